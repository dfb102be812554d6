/*
 * Click handler that closes the given alert dialog, but only while it is still showing.
 */
package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.view.View

class AccountOnHoldClickListener(private val alertDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }
}
