/*
 * Closes the given alert dialog when the view it is attached to is tapped.
 */
package com.quavevik.howApp.ui.profile

import android.view.View

import androidx.appcompat.app.AlertDialog

class DismissClickListener(val dialog : AlertDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
