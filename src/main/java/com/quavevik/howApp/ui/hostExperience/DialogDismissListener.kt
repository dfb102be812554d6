/*
 * Click listener that dismisses the AlertDialog it was built with, whatever view was clicked.
 */
package com.quavevik.howApp.ui.hostExperience

import android.app.AlertDialog
import android.view.View

class DialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }

}
