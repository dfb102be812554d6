/*
 * Reacts to the plan-activity response code. Any null or nonzero value hides the progress overlay,
 * shows a system error toast and backs out of the screen. A 0 records the assignment, hides the
 * overlay, sets up the reminder, shows the result and calls startMixPanel. It reaches the fragment
 * only through the PlanClickListener that registered it.
 */
package com.quavevik.howApp.ui.primer

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityAssignedToRoutineModel
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.extensions.getLifecycleActivity

class PlanResponseObserver internal constructor(private val outer: PlanClickListener) : Observer<Int?> {
    override fun onChanged(response: Int?) {
        // 0 is the only success code; a response of 1 or null takes the error path.
        if (response == null || response != 0) {
            outer.fragment.view!!.findViewById<View>(R.id.fragment_assign_post_progress_bar_container)
                .visibility = View.GONE
            Toast.makeText(outer.fragment.requireActivity(), outer.fragment.resources.getString(R.string.systemErrorMessage), Toast.LENGTH_SHORT)
                .show()
            val activity: FragmentActivity? = outer.fragment.getLifecycleActivity()
            // If the fragment has no activity any more, back navigation is skipped rather than
            // throwing.
            activity?.onBackPressed()
        } else {
            if(outer.fragment.isFromHome()) {
                outer.fragment.startMixPanel("activityAdded", null, outer.fragment.getPostId(), outer.fragment.getPostModel()?.title)
            }

            // Only the first assigned routine is recorded with the calendar date: with routines
            // [7, 9] the model carries 7, and with none it carries null.
            outer.fragment.getUserActionViewModel().setActivityAssignedToRoutine(
                ActivityAssignedToRoutineModel(
                    outer.fragment.getCalendarDate(),
                    if (outer.fragment.getListOfAssignedRoutine().isNullOrEmpty() == false && outer.fragment.getListOfAssignedRoutine().size > 0) outer.fragment.getListOfAssignedRoutine()[0] else null
                )
            )

            outer.fragment.view!!
                .findViewById<View>(R.id.fragment_assign_post_progress_bar_container).visibility =
                View.GONE
            outer.fragment.setUpReminder()
            outer.fragment.showResponse()
            // Rebuilds, for each routine, the same request model PlanClickListener sent, reading
            // the token again, and passes it with the post id and title to startMixPanel as
            // "assignActivity".
            for (routineId in outer.fragment.getListOfAssignedRoutine()) {
                val sharedPreferences: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(outer.fragment.getLifecycleActivity()!!)
                val token: String? =
                    sharedPreferences.getString(Constants.ACCESS_TOKEN, null)
                val model: PublishPostActivityModel = PublishPostActivityModel(
                    token,
                    outer.fragment.getPostModel()?.title,
                    outer.fragment.getPostModel()?.purpose_of_activity,
                    outer.fragment.getListOfSteps(),
                    outer.fragment.getListOfItems(),
                    outer.fragment.getPostModel()?.color_code,
                    outer.fragment.getPostModel()?.icon,
                    routineId,
                    outer.fragment.getPostModel()?.post_id,
                    outer.fragment.getMedias(),
                    outer.fragment.getListOfReminder(),
                    outer.fragment.getCalendarDate()
                )
                outer.fragment.startMixPanel("assignActivity", model, outer.fragment.getPostModel()?.post_id, outer.fragment.getPostModel()?.title)
            }

        }
    }
}
