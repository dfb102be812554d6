/*
 * Dismisses the AlertDialog it holds whenever its attached view is clicked.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.view.View

class SelectCategoryDialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {


  override fun onClick(view: View) {
    dialog.dismiss()
  }
}
