/*
 * Handles the plan button on the assign fragment. It checks that routines are selected and the
 * name field is filled, shows a progress overlay, and sends one plan request per assigned routine
 * through RoutineViewModel. On the first valid click it attaches a PlanResponseObserver to the
 * response LiveData. The fragment is exposed so that observer can read its state and update its
 * views.
 */
package com.quavevik.howApp.ui.primer

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.extensions.getLifecycleActivity

internal class PlanClickListener internal constructor(internal val fragment: AssignOtherActivityToRoutineFragment): View.OnClickListener {

    /**
     * Lives as long as this listener; a different listener instance would register its own
     * observer.
     */
    private var planResponseObserved = false

    override fun onClick(p0: View?) {
        // An empty routine list is checked before an empty name, so at most one toast shows per
        // click.
        if (fragment.getListOfAssignedRoutine().isNullOrEmpty()) {
            Toast.makeText(fragment.requireActivity(), fragment.resources.getString(
                            R.string.emptyRoutine
                        ), Toast.LENGTH_SHORT
                    ).show()
        } else if (fragment.view!!
                .findViewById<TextView>(R.id.fragment_assign_post_name_text_view).text.isNullOrEmpty()
        ) {
            Toast.makeText(
                fragment.requireActivity(),
                fragment.resources.getString(
                    R.string.emptyActivityName
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            fragment.view!!
                .findViewById<View>(R.id.fragment_assign_post_progress_bar_container)
                .visibility = View.VISIBLE

            // Each routine gets its own request built from the same post data, steps, items,
            // medias, reminders and date; only routineId differs, and the routine count is passed
            // with every call.
            for (routineId in fragment.getListOfAssignedRoutine()) {
                val viewModel: RoutineViewModel = fragment.getRoutineViewModel()

                // The access token is read again for every request; a missing token is sent as
                // null rather than stopping the request.
                val sharedPreferences: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(fragment.getLifecycleActivity()!!)
                val token: String? =
                    sharedPreferences.getString(Constants.ACCESS_TOKEN, null)
                viewModel.planActivity(
                    PublishPostActivityModel(
                        token,
                        fragment.getPostModel()?.title,
                        fragment.getPostModel()?.purpose_of_activity,
                        fragment.getListOfSteps(),
                        fragment.getListOfItems(),
                        fragment.getPostModel()?.color_code,
                        fragment.getPostModel()?.icon,
                        routineId,
                        fragment.getPostModel()?.post_id,
                        fragment.getMedias(),
                        fragment.getListOfReminder(),
                        fragment.getCalendarDate()
                    ), fragment.getListOfAssignedRoutine().size
                )
            }

            // The response observer is registered once, on the first click that passes
            // validation.
            if (!planResponseObserved) {
                planResponseObserved = true
                fragment.getRoutineViewModel().getPlanActivityResponse()
                    .observe(fragment, PlanResponseObserver(this))
            }
        }
        // Runs after the branch, so the shared post model is cleared even when validation only
        // showed a toast.
        fragment.getUserActionViewModel().getPostModel().value = null
    }

}
