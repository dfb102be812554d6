/*
 * Runs on a one-shot Timer. It closes the banner dialog, and on success reloads and selects the
 * matching profile tab on the main thread. Last, it cancels its own Timer.
 */
package com.quavevik.howApp.ui.profile

import android.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import java.util.Timer
import java.util.TimerTask

/**
 * Closes the response banner of the profile once its time is up. After a successful action the
 * tab that shows its result is loaded again: "createShelf" the shelves, "deletePost" the shares.
 */
class ResponseDialogTimerTask(
    private val fragment: ProfileFragment,
    private val dialog: AlertDialog,
    private val success: Boolean,
    private val responseOf: String,
    private val timer: Timer
) : TimerTask() {
    /**
     * Runs once on the Timer thread; the views are touched on the main thread only.
     */
    override fun run() {
        dialog.dismiss()
        // isAdded is checked before requireActivity, which throws when the fragment is detached.
        if (success && fragment.isAdded) {
            fragment.requireActivity().runOnUiThread {
                // Any other responseOf maps to null, so no tab is reloaded.
                val type = when (responseOf) {
                    "createShelf" -> "bookmark"
                    "deletePost" -> "share"
                    else -> null
                }
                // The view can be gone while the fragment is still added, and requireView would
                // then throw.
                if (type != null && fragment.view != null) {
                    // The tab's data is reloaded first, then selectedButtonType is set, then its
                    // button layout is passed to onButtonClicked, so the selection matches the
                    // loaded type.
                    fragment.initialize(type)
                    fragment.selectedButtonType = type
                    fragment.onButtonClicked(
                        fragment.requireView().findViewById<ConstraintLayout>(
                            if (type == "bookmark") R.id.fragment_profile_bookmarks_button_layout
                            else R.id.fragment_profile_shares_button_layout
                        )
                    )
                }
            }
        }
        // The Timer is cancelled on every path, including failure, which ends its thread after
        // this one run.
        timer.cancel()
    }
}
