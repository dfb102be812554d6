package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View

/** Dismisses the download dialog on click */
internal class DownloadDialogDismissListener(private val dialog: AlertDialog)
    : View.OnClickListener {
    /**
     * The clicked view is unused; any click closes the dialog.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
