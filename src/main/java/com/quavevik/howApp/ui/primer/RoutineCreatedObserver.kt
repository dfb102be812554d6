/*
 * Handles the result of creating a routine. 0 counts as success; null or any other value shows the
 * system error toast. On success it logs the routine event and flags the planned-activity update
 * on the shared model. In both cases it hides the progress overlay.
 */
package com.quavevik.howApp.ui.primer

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

internal class RoutineCreatedObserver(private val listener: RoutineDialogClickListener) :
    Observer<Int> {
    override fun onChanged(isCreated: Int?) {
        // Only an exact 0 takes the success branch.
        if (isCreated == null || isCreated != 0)
            listener.fragment.run {
                Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()
            }
        else {
            listener.fragment.startMixPanel("routine", null, null, null)
            listener.fragment.userActionViewModel.setPlannedActivityUpdated(true)
        }
        listener.fragment.requireView()
            .findViewById<View>(R.id.fragment_assign_post_progress_bar_container).visibility =
            View.GONE
    }

}
