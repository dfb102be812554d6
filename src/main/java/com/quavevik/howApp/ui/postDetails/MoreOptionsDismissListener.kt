/*
 * Cancel button of the more-options sheet; it only dismisses the sheet.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View

class MoreOptionsDismissListener(
    private val dialog: AlertDialog
):View.OnClickListener{
    override fun onClick(view: View?) {

        dialog.dismiss()
    }

}
