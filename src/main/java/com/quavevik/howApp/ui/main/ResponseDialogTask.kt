/*
 * Timer task that closes the response dialog when it fires and, after a successful "edit"
 * response, reloads the user profile.
 */
package com.quavevik.howApp.ui.main

import android.app.AlertDialog

import java.util.Timer
import java.util.TimerTask

class ResponseDialogTask(
    val activity: MainContainerActivity,
    private val alert11: AlertDialog,
    private val success: Boolean,
    private val responseOf: String,
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        alert11.dismiss()
        if (success && responseOf == "edit") {
            // Timer tasks run off the main thread, so the reload is handed to the UI thread.
            activity.runOnUiThread( FetchProfileRunnable(this))
        }
        // Stops the timer so it schedules no further tasks.
        timer.cancel()
    }

}
