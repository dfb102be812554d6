/*
 * Dismisses the clicked dialog, doing nothing when the dialog is null.
 */
package com.quavevik.howApp.ui.primer

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0?.dismiss()
    }
}
