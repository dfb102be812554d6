/*
 * Dismisses the given dialog when the clicked view is tapped, but only while it is showing.
 */
package com.quavevik.howApp.ui.dashboard

import android.app.AlertDialog
import android.view.View

internal class DismissDialogClickListener(val alertDialog: AlertDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        if(alertDialog.isShowing){
            alertDialog.dismiss()
        }
    }
}
