package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View

/** Dismisses the unlock dialog on click */
internal class UnlockDialogDismissListener(
    private val dialog: AlertDialog)
: View.OnClickListener {
    /**
     * The clicked view is unused; any click closes the dialog.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
