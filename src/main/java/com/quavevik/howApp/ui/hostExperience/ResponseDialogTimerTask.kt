/*
 * Timer task that closes an AlertDialog held in a Kotlin ObjectRef when it runs. On success only,
 * it marks events as added and closes the fragment on the UI thread. It then cancels its Timer.
 */
package com.quavevik.howApp.ui.hostExperience

import android.app.AlertDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ResponseDialogTimerTask(
    private val fragment: HostExperienceCreateFragment,
    private val alert11: Ref.ObjectRef<*>,
    private val success: Boolean,
    private val timer: Timer
) :
    TimerTask() {
    override fun run() {
        (alert11.element as AlertDialog).dismiss()
        if (success) {
            fragment.requireActivity().runOnUiThread {
                fragment.userActionViewModel.setEventsAdded(true)
                fragment.listener.onHostExperienceCreateFragmentCloseClicked()
            }
        }
        timer.cancel()
    }
}
