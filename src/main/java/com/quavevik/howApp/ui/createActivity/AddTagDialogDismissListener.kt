/*
 * Closes the AlertDialog given at construction whenever the attached view is clicked.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.view.View

class AddTagDialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {

  override fun onClick(view: View) {
    dialog.dismiss()
  }
}
