/*
 * Cancel button of the report sheet; it only dismisses the sheet.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View

class ReportDismissListener(private val dialog: AlertDialog):View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
