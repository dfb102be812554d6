/*
 * Reacts to the result code of an activity edit: zero counts as success, and null or any other
 * value shows the system error toast. On success it builds an ActivityModel from the fragment's
 * edited fields plus the unchanged fields of fragment.activityModel and hands it to
 * userActionViewModel. It then sets up reminders and, on a background thread, rewrites the
 * matching entry in the owning routine's activity list. Both paths hide the progress container and
 * then call listener.onActivityDataUpdated(), so the fragment's view must still exist when the
 * result arrives.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityAssignedToRoutineModel
import com.quavevik.howApp.entity.ActivityModel
import org.jetbrains.anko.doAsync

internal class ActivityEditObserver(private val fragment: EditActivityFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        // A null result is handled as a failure rather than ignored.
        if (integer == null || integer != 0) {
            val activity = fragment.requireActivity()
            Toast.makeText(activity, R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                .show()
            fragment.requireView().findViewById<View>(R.id.fragment_edit_activity_progress_bar_container).visibility =
                View.GONE
            // The listener is called on failure too, after the progress container is hidden.
            fragment.listener.onActivityDataUpdated()
        } else {
            // Name, icon, color, purposes, items, steps and reminders come from the fragment's
            // edit state; id, routine, done, favourite, timestamps, medias, plan date and post id
            // are carried over from the loaded model.
            val editedActivity = ActivityModel(
                fragment.activityModel?.activityId.toString(),
                fragment.activityName,
                fragment.iconData,
                fragment.selectedColor,
                fragment.listOfPurpose,
                fragment.listOfItems,
                fragment.listOfSteps,
                fragment.activityModel?.routineId,
                fragment.listOfReminder,
                fragment.activityModel?.done,
                fragment.activityModel?.favourite,
                fragment.activityModel?.createdAt,
                fragment.activityModel?.updatedAt,
                fragment.activityModel?.medias,
                fragment.activityModel?.plan_date,
                fragment.activityModel?.post_id
            )

            fragment.userActionViewModel.setActivityToEdit(editedActivity)

            //create the reminder if any
            fragment.setUpReminder()

            //update the routine of this activity as well
            fragment.apply {
                // This block runs on a background thread, so the calendar assignment, the progress
                // hiding and the listener call below run at once without waiting for the routine
                // write.
                doAsync {
                    val activitiesToBeUpdated = mutableListOf<ActivityModel>()

                    activityModel?.let {
                        // Here routineId is the fragment's own property; an empty id means the
                        // activity sits in no routine, so nothing is rewritten.
                        routineId?.let { routineId ->
                            if (routineId.isNotEmpty()) {

                                val updateThisRoutine =
                                    routineViewModel.getRoutineDataById(fragment.routineId!!)

                                //update the editedActivityModel with new data in  routineId
                                updateThisRoutine.activities?.let { activitiesList ->
                                    if (activitiesList.isNotEmpty()) {
                                        // The copy keeps the routine's order, so index i names the
                                        // same entry in both lists.
                                        activitiesToBeUpdated.addAll(activitiesList)
                                        for (i in 0 until activitiesList.size) {
                                            // Only the first entry with a matching id is replaced,
                                            // in place: [A, B, C] with B edited becomes [A, B', C]
                                            // through removeAt(1) then add(1, ...).
                                            if (activitiesList[i].activityId == activityModel?.activityId) {
                                                activitiesToBeUpdated.removeAt(i)
                                                activitiesToBeUpdated.add(
                                                    i, ActivityModel(
                                                        activityModel?.activityId!!,
                                                        fragment.activityName,
                                                        fragment.iconData,
                                                        fragment.selectedColor,
                                                        fragment.listOfPurpose,
                                                        fragment.listOfItems,
                                                        fragment.listOfSteps,
                                                        activityModel?.routineId,
                                                        fragment.listOfReminder,
                                                        activityModel?.done,
                                                        activityModel?.favourite,
                                                        activityModel?.createdAt,
                                                        activityModel?.updatedAt,
                                                        activityModel?.medias,
                                                        activityModel?.plan_date,
                                                        activityModel?.post_id
                                                    )
                                                )
                                                break
                                            }
                                        }
                                        // Written back even when no entry matched, leaving the
                                        // stored list as it was; an empty or null activity list is
                                        // never written.
                                        routineViewModel.updateRoutineTable(
                                            fragment.routineId,
                                            activitiesToBeUpdated
                                        )
                                    }
                                }

                            }
                        }
                    }
                }

                //The activity is assigned to new routine by user on calendar
                userActionViewModel
                    .setActivityAssignedToRoutine(
                        ActivityAssignedToRoutineModel(
                            calendarDate,
                            activityModel?.routineId
                        )
                    )

                requireView().findViewById<View>(R.id.fragment_edit_activity_progress_bar_container).visibility =
                    View.GONE
                listener.onActivityDataUpdated()
            }
        }
    }
}
