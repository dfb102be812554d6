/*
 * Click handler that closes its alert dialog only while the dialog is showing, so a repeat click
 * does nothing.
 */
package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.view.View

class GuestLoginDialogClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

}
