/*
 * Opens the comments for the shown post. Guests get the login dialog instead, and nothing happens
 * when postId is null.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializeCommentsClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.outer.isGuest) {
            this.outer.fragment.showLoginDialogForGuest()
        } else {
            if (this.outer.fragment.postId != null) {
                this.outer.fragment.listener.onPostCommentsClicked(this.outer.fragment.postId!!)
            }
        }
    }
}
