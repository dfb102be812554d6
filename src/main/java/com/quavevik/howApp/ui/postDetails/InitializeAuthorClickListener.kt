/*
 * Opens the message dialog for the post author's id when clicked; a null anywhere in
 * postModel.extras.author throws.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View

internal class InitializeAuthorClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        this.outer.fragment.showMessageDialog(this.outer.fragment.postModel!!.extras!!.author!!._id)
    }
}
