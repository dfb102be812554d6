/*
 * Checks the shelf title when save is tapped. Only when the title has a non-blank character does
 * it log the event, hide the keyboard and dismiss the dialog; it sends no create request itself.
 */
package com.quavevik.howApp.ui.primer

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard

/**
 * Save button of the create-shelf dialog of the planning screen. A blank title leaves the dialog
 * open; otherwise the new-shelf event is logged and the dialog closes.
 */
internal class LessonPlanSaveListener(
    private val fragment: PlanActivityFragment,
    private val dialogView: View,
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val title = dialogView.findViewById<EditText>(R.id.view_create_lesson_title_edit_text)
        if (title.text.isNotBlank()) {
            fragment.startMixPanel("shelf", null, null, null)
            // activity is null once the fragment is detached, and then only the keyboard step is
            // skipped.
            fragment.activity?.let { hideSoftKeyboard(it) }
            alertDialog.dismiss()
        }
    }
}
