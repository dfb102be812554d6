/*
 * Runs the Done tap of the add-routine dialog. For non-empty text it shows the fragment's progress
 * overlay, watches the create-routine result once and asks the view model to create the routine. A
 * result of 0 logs a "routine" analytics event and marks planned activities as updated. Null or
 * any other value shows the system error toast. Either way the overlay is hidden, and every tap
 * hides the dialog, even with empty input.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity

class AddRoutineClickListener(private val fragment: RoutineActivityFragment, private val editText: EditText?, private val alertDialog:  AlertDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.lifecycleActivity!!.hideSoftKeyboard()
        if(editText?.text != null && editText?.text?.isNotEmpty() == true) {
            fragment.requireView().findViewById<View>(R.id.fragment_routine_activity_progress_bar_container).visibility = View.VISIBLE
            val response = fragment.routineViewModel.createRoutineResponse
            var listening = false
            // Registering on an active owner can deliver the last stored result at once. The
            // listening flag is still false at that moment, so that old value is skipped and the
            // observer stays attached for the real response.
            response.observe(fragment, object : Observer<Int?> {
                override fun onChanged(t: Int?) {
                    if (!listening) return
                    // The observer is removed on the first value it counts, so each tap handles
                    // exactly one response.
                    response.removeObserver(this)
                    if(t != null && t == 0) {
                        fragment.startMixPanel("routine", null)
                        fragment.userActionViewModel.setPlannedActivityUpdated(true)
                    } else {
                        val errorMessage = fragment.resources.getString(R.string.systemErrorMessage)
                        Toast.makeText(fragment.requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                    fragment.requireView().findViewById<View>(R.id.fragment_routine_activity_progress_bar_container).visibility = View.GONE
                }
            })
            listening = true
            fragment.routineViewModel.createRoutine(editText?.text.toString())

            // This runs right after the request is sent, before the observer has seen any result.
            fragment.assignRoutineAdapter.notifyDataSetChanged()
        }

        alertDialog.hide()
    }
}
