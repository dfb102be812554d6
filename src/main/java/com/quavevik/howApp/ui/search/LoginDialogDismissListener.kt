/*
 * On any tap, closes the given dialog, but only if it is still showing.
 */
package com.quavevik.howApp.ui.search

import android.app.AlertDialog
import android.view.View

internal class LoginDialogDismissListener(private val alertDialog: AlertDialog)
    : View.OnClickListener
{

    override fun onClick(view: View?)
    {
        if (alertDialog.isShowing)
        {
            alertDialog.dismiss()
        }
    }
}
