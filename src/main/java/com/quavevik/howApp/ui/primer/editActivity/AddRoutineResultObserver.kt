/*
 * Handles the result code of adding a routine. Zero marks the planned activity as updated through
 * the fragment's view model. Null or any other value shows a short system error toast.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

class AddRoutineResultObserver(private val owner: AddRoutineDialogClickListener) :
    Observer<Int?> {
    override fun onChanged(t: Int?) {
        if (t == null || t != 0) {
            val errorMessage: CharSequence =
                owner.fragment.resources.getString(R.string.systemErrorMessage)
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(owner.fragment.requireActivity(), errorMessage, duration)
            toast.show()
        } else {
            owner.fragment.userActionViewModel.setPlannedActivityUpdated(true)
        }
        // This runs after both branches, so the progress overlay is hidden whether the add
        // succeeded or failed.
        owner.fragment.view!!
            .findViewById<View>(R.id.fragment_edit_activity_progress_bar_container)
            .visibility = View.GONE
    }
}
