/*
 * Dismisses the given dialog on any click, whichever view was tapped.
 */
package com.quavevik.howApp.ui.primer

import android.app.AlertDialog
import android.view.View

/**
 * Close button of the routine info dialog.
 */
internal class RoutineInfoCloseListener(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
    }
}
