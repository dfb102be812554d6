/*
 * Report option of the report sheet: dismisses the sheet, resets reportPostResponse, sends the
 * report and observes the result.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View

class ReportPostClickListener(

    val fragment: PostDetailsFragment,
    private val dialog: AlertDialog
):View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
        val response = fragment.postDetailsViewModel.reportPostResponse
        // Clearing the old result means the new observer first sees null, which shows nothing.
        response.removeObservers(fragment)
        response.value = null
        fragment.postDetailsViewModel.reportPost(fragment.postId!!)

        response.observe(fragment, ReportPostResponseObserver(this))
    }
}
