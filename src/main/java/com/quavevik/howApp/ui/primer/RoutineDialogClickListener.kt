/*
 * Handles the done button of the new-routine dialog. It hides the keyboard and creates a routine
 * only when the name field has text; otherwise it just closes the dialog.
 */
package com.quavevik.howApp.ui.primer

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

internal class RoutineDialogClickListener(
    val fragment: AssignOtherActivityToRoutineFragment, val editText: EditText?,
    val alertDialog: AlertDialog
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        hideSoftKeyboard(fragment.lifecycleActivity!!)
        val text = editText?.text
        // A null field or empty text skips creation and shows no overlay.
        if (text != null && text.isNotEmpty()) {
            fragment.requireView()
                .findViewById<View>(R.id.fragment_assign_post_progress_bar_container).visibility =
                View.VISIBLE
            fragment.routineViewModel.createRoutine(editText?.text.toString())
            // The result arrives later; RoutineCreatedObserver hides the progress overlay shown
            // above.
            // Earlier observers go, and a result held from an earlier routine is skipped.
            val observer = RoutineCreatedObserver(this)
            fragment.routineViewModel.createRoutineResponse.observeFresh(fragment, observer)
            // This redraws the current routines right away; the new routine appears only when the
            // database observer delivers it.
            fragment.assignRoutineAdapter.notifyDataSetChanged()

        }
        // The dialog is closed whether or not a routine was created.
        alertDialog.hide()
    }
}
