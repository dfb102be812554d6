/*
 * A click listener that dismisses the AlertDialog it was built with, whichever view is clicked.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class SortingDialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
