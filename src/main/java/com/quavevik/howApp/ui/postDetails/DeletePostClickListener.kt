/*
 * Delete option of the more-options sheet: it dismisses the sheet, asks the view model to delete
 * the post and watches for the result.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View

class DeletePostClickListener (


    val fragment: PostDetailsFragment,
    private val dialog: AlertDialog

):View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
        fragment.postDetailsViewModel.deletePost(fragment.postId!!)

        // The observer is attached only when none exists yet, so repeated deletes reuse a single
        // DeletePostResponseObserver.
        if (!fragment.postDetailsViewModel.deletePostResponse.hasObservers())
            fragment.postDetailsViewModel.deletePostResponse.observe(fragment,
                DeletePostResponseObserver(this))
    }
}
