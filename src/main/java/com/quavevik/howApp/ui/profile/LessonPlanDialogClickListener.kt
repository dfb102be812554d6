package com.quavevik.howApp.ui.profile

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity

class LessonPlanDialogClickListener(val dialog: AlertDialog, val fragment: ProfileFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        // The keyboard is hidden before dismissing, so it does not stay open over the screen once
        // the dialog closes.
        fragment.lifecycleActivity!!.hideSoftKeyboard()
        dialog.dismiss()
    }
}
