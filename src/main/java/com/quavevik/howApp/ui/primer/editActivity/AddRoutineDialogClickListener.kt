/*
 * Handles the add-routine dialog's button. It hides the keyboard, and when the field holds text it
 * shows the fragment's progress bar, asks routineViewModel to create a routine with that name,
 * watches the result through AddRoutineResultObserver and refreshes the assign-routine list.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

class AddRoutineDialogClickListener(
    val fragment: EditActivityFragment,
    private val editText: EditText?,
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        hideSoftKeyboard(fragment.lifecycleActivity!!)
        // A null editText counts as empty, while text made only of spaces still passes.
        if (editText?.text?.isNotEmpty() == true) {
            fragment.view!!.findViewById<View>(R.id.fragment_edit_activity_progress_bar_container).visibility =
                View.VISIBLE

            fragment.routineViewModel.createRoutine(editText?.text.toString())
            // Earlier observers go, and a result held from an earlier routine is skipped.
            val observer = AddRoutineResultObserver(this)
            fragment.routineViewModel.createRoutineResponse.observeFresh(fragment, observer)
            fragment.assignRoutineAdapter.notifyDataSetChanged()

        }

        // This runs outside the check, so an empty name simply closes the dialog.
        alertDialog.hide()

    }

}
