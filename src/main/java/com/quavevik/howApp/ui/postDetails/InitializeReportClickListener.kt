/*
 * Guests get the login dialog. Others have media paused before the report dialog opens, and the
 * dialog receives the fragment's current isClapped value.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializeReportClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.outer.isGuest) {
            this.outer.fragment.showLoginDialogForGuest()
        } else {
            this.outer.fragment.mediaPause()
            this.outer.fragment.showReportDialog(this.outer.fragment.isClapped)
        }
    }
}
