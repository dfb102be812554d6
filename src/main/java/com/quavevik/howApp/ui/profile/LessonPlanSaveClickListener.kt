/*
 * Sends a create-shelf request for a non-blank title and reports its outcome. The observer reacts
 * only to the strings "success" and "error" and resets the LiveData to null after each, so the
 * same outcome is not shown again. The dialog is dismissed right after the request is sent,
 * without waiting for the result.
 */
package com.quavevik.howApp.ui.profile

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.utils.hideSoftKeyboard

/**
 * Save button of the create-shelf dialog of the profile. A blank title leaves the dialog open;
 * otherwise the shelf is created on the server and the result is shown in a response banner.
 */
class LessonPlanSaveClickListener(val dialogView: View, val dialog: AlertDialog, val fragment: ProfileFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Read as a String so that isNotBlank treats a title of only spaces as empty.
        val title = dialogView.findViewById<EditText>(R.id.view_create_lesson_title_edit_text).text.toString()
        if (title.isNotBlank()) {
            fragment.startMixPanel("createShelf", null, null, null, null, null, null)
            fragment.lifecycleActivity?.hideSoftKeyboard()
            fragment.profileViewModel.createLesson(title)
            fragment.profileViewModel.createLessonResponse.observe(fragment, Observer {
                when (it) {
                    "success" -> {
                        fragment.profileViewModel.createLessonResponse.value = null
                        fragment.showResponseDialog("createShelf", true, fragment.resources.getString(R.string.shelfCreated))
                    }
                    "error" -> {
                        fragment.profileViewModel.createLessonResponse.value = null
                        fragment.showResponseDialog("createShelf", false, fragment.resources.getString(R.string.systemErrorMessage))
                    }
                }
            })
            dialog.dismiss()
        }
    }
}
