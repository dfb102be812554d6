/*
 * Keeps a save button's enabled state in step with a text field's content after every edit. The
 * two earlier callbacks are left empty.
 */
package com.quavevik.howApp.ui.primer

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Enables the save button of the create-shelf dialog only while the title has a non-blank
 * character. The save listener checks the title again before acting.
 */
internal class LessonPlanTitleWatcher(private val saveButton: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Text made only of spaces, such as "   ", counts as blank.
        saveButton.isEnabled = !s.isNullOrBlank()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
