/*
 * Starts a post deletion and waits for its outcome through an observer on deletePostResponse. The
 * observer stays until a "success" or "error" string arrives. The request is sent before the
 * observer is added, and any other value, including null, leaves the observer in place.
 */
package com.quavevik.howApp.ui.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

/**
 * The delete row of a published post's options. Closes the options and asks the server to delete
 * the post; the outcome is shown in a response banner.
 */
class DeletePostClickListener(val fragment: ProfileFragment, val dialog: AlertDialog, val postId: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        fragment.profileViewModel.deletePost(postId)
        fragment.profileViewModel.deletePostResponse.observe(fragment, object : Observer<String?> {
            override fun onChanged(it: String?) {
            when (it) {
                "success" -> {
                    fragment.profileViewModel.deletePostResponse.removeObserver(this)
                    // Resetting to null clears the used outcome, so a later observer on the same
                    // LiveData does not take it as its own result.
                    fragment.profileViewModel.deletePostResponse.value = null
                    fragment.startMixPanel("delete", null, postId, "published", null, null, null)
                    fragment.showResponseDialog("deletePost", true, fragment.resources.getString(R.string.deleteSuccessful))
                }
                "error" -> {
                    fragment.profileViewModel.deletePostResponse.removeObserver(this)
                    fragment.profileViewModel.deletePostResponse.value = null
                    fragment.showResponseDialog("deletePost", false, fragment.resources.getString(R.string.deleteFailed))
                }
            }
            }
        })
    }
}
