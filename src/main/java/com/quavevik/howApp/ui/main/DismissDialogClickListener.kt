/*
 * Click handler that dismisses its dialog every time, without first checking whether it is
 * showing.
 */
package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.view.View

class DismissDialogClickListener(private val alertDialog: AlertDialog):View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.dismiss()
    }

}
