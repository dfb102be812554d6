/*
 * Dismisses the AlertDialog it was built with on any click of its view.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.view.View

class AgeGroupDialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {

  override fun onClick(view: View) {
    dialog.dismiss()
  }
}
