/*
 * Dismisses the dialog whose button was clicked; a null dialog argument throws.
 */
package com.quavevik.howApp.ui.share

import android.content.DialogInterface

class ErrorDialogClickListener internal constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
