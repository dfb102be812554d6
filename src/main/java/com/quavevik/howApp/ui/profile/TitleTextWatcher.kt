/*
 * Toggles the save button after each edit, based only on the current text.
 */
package com.quavevik.howApp.ui.profile

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Watches the title field of the create-shelf dialog. Save is enabled only for a non-blank title.
 */
class TitleTextWatcher(val saveButton: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Text that is only whitespace counts as blank: "  " disables save, while " a" enables it.
        saveButton.isEnabled = !s.isNullOrBlank()
    }
}
