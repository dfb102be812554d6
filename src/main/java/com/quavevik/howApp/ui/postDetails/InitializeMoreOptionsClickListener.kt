/*
 * Pauses media and then shows the more-options dialog for signed-in users; guests only get the
 * login dialog.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializeMoreOptionsClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.outer.isGuest) {
            this.outer.fragment.showLoginDialogForGuest()
        } else {
            this.outer.fragment.mediaPause()
            this.outer.fragment.showMoreOptionsDialog()
        }
    }
}
