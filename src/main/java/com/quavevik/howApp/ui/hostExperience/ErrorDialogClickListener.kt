/*
 * Dialog button listener that dismisses the dialog it was clicked in; a null dialog throws.
 */
package com.quavevik.howApp.ui.hostExperience

import android.content.DialogInterface

class ErrorDialogClickListener: DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        p0!!.dismiss()
    }
}
