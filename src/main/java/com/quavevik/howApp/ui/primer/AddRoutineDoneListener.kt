/*
 * Handles the done tap of the add-routine dialog by starting a server request and watching its
 * result once. It registers a one-shot observer on createRoutineResponse before calling
 * createRoutine, and the observer removes itself on the first result it accepts. The ready flag is
 * set only after observe returns, so a value that LiveData hands over during observe is skipped.
 */
package com.quavevik.howApp.ui.primer

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Done button of the add-routine dialog of the planning screen: creates a routine named by the
 * typed text. The dialog is hidden whether or not anything was sent.
 */
internal class AddRoutineDoneListener(
    val fragment: PlanActivityFragment,
    val editText: EditText?,
    val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The !! throws if the fragment is no longer attached to an activity.
        hideSoftKeyboard(fragment.lifecycleActivity!!)
        // Null or empty input sends nothing.
        if (editText?.text?.isNotEmpty() == true) {
            fragment.requireView()
                .findViewById<ConstraintLayout>(R.id.fragment_plan_activity_progress_bar_container).visibility =
                View.VISIBLE
            // On code 0 the event is logged and the planning screen reloads its routines through
            // onPlanActivityUpdated; any other result shows the error toast. The progress bar is
            // hidden on both outcomes.
            val observer = object : Observer<Int?> {
                // A value already held when observing starts belongs to an earlier request.
                var ready = false
                override fun onChanged(result: Int?) {
                    if (!ready) return
                    // Removed first, so this observer handles exactly one result.
                    fragment.routineViewModel.createRoutineResponse.removeObserver(this)
                    if (result != null && result == 0) {
                        fragment.startMixPanel("routine", null, null, null)
                        fragment.userActionViewModel.setPlannedActivityUpdated(true)
                    } else {
                        Toast.makeText(
                            fragment.requireActivity(),
                            fragment.resources.getString(R.string.systemErrorMessage),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_plan_activity_progress_bar_container).visibility =
                        View.GONE
                }
            }
            // The fragment is the owner, so an observer still waiting is dropped when the fragment
            // is destroyed.
            fragment.routineViewModel.createRoutineResponse.observe(fragment, observer)
            observer.ready = true
            fragment.routineViewModel.createRoutine(editText.text.toString())
        }
        // hide only makes the dialog invisible and does not dismiss it, so the dialog object stays
        // usable.
        alertDialog.hide()
    }
}
