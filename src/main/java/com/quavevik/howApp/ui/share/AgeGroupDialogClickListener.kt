/*
 * Dismisses the wrapped AlertDialog whenever the view it is attached to is clicked.
 */
package com.quavevik.howApp.ui.share

import android.app.AlertDialog
import android.view.View

internal class AgeGroupDialogClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
