/*
 * Dismisses the dialog whose button was pressed, whatever button it was; a null dialog makes the
 * call throw.
 */
package com.quavevik.howApp.ui.createActivity

import android.content.DialogInterface

class ErrorDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
            dialog!!.dismiss()
}
