/*
 * Plays the button effect on every click, guests included, then either shows the login dialog to
 * guests or pauses media and starts sharing the post.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View
import com.quavevik.howApp.utils.Helper

internal class InitializeShareClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        Helper.buttonEffect(view)

        if (this.outer.isGuest) {
            this.outer.fragment.showLoginDialogForGuest()
        } else {
            this.outer.fragment.mediaPause()
            this.outer.fragment.sharePost()
        }
    }
}
