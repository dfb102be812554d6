/*
 * Click listener that dismisses the AlertDialog passed to its constructor, ignoring which view was
 * clicked.
 */
package com.quavevik.howApp.ui.register

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class AgeGroupDialogDismissListener(private val dialog: AlertDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
