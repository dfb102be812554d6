/*
 * Runs once, 3000 ms after showResponseDialog, on its Timer's thread. It dismisses the banner,
 * posts back navigation to the UI thread after a successful delete, and reloads the post after any
 * success. Finally it cancels its timer.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ResponseDialogTask(

    val fragment: PostDetailsFragment,
    private val alert: AlertDialog,
    private val success: Boolean,
    private val responseOf: String,
    private val timer: Timer
) : TimerTask() {

    override fun run() {

        alert.dismiss()

        if(success and (responseOf == "delete")){
            fragment.requireActivity().runOnUiThread(BackPressOnUiThread(this))
        }

        if(success){
            fragment.postDetailsViewModel.getPostDetailsById(fragment.postId!!)
        }

        timer.cancel()
    }
}
