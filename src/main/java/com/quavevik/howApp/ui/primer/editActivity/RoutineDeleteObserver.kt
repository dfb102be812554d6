/*
 * Handles the result code of removing an activity from its routine: zero means success, while null
 * or any other value only shows the system error toast. On success a background block deletes the
 * activity's calendar plan for the fragment's routineId. It then rewrites that routine's activity
 * list without the activity. No UI update or listener call follows the success path.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import org.jetbrains.anko.doAsync

/**
 * An observer to determine whether the deletion of activity from the routine is successful
 */
internal class RoutineDeleteObserver(private val fragment: EditActivityFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        if (integer == null || integer != 0) {
            Toast.makeText(fragment.requireActivity(),
                fragment.resources.getString(R.string.systemErrorMessage), Toast.LENGTH_SHORT).show()
        } else {
            fragment.apply {
                doAsync {
                    //delete activity from remind plan data
                    val calendarPlanData = activityModel?.activityId
                    // Reads the fragment's routineId once, so the plan deletion and the routine
                    // lookup use the same value.
                    val routineId = routineId
                    // The plan is deleted only when both the activity id and the routine id are
                    // non-null.
                    calendarPlanData?.let { activityId ->
                        routineId?.let { routineId ->
                            routineViewModel.deleteCalendarPlanById(
                                activityId,
                                routineId
                            )
                        }
                    }

                    //retrieve the routineViewModel to delete the selected Activity from the routine
                    val updateThisRoutine = routineId?.let { routineId ->
                        routineViewModel.getRoutineDataById(
                            routineId
                        )
                    }
                    // Stays empty, and nothing is written, when the routine id is null or the
                    // routine has no activities.
                    val activitiesToBeUpdated = mutableListOf<ActivityModel>()
                    //delete the selected ActivityModel from the routine
                    updateThisRoutine?.let { routine ->
                        routine.activities?.let { activitiesList ->
                            if (activitiesList.isNotEmpty()) {
                                activitiesToBeUpdated.addAll(activitiesList)
                                //find the position of the selected activity to be deleted
                                for (i in 0 until activitiesList.size) {
                                    // Only the first entry with a matching id is removed: deleting
                                    // B from [A, B, C] gives [A, C]. The copy keeps the routine's
                                    // order, so index i points at the same entry in both lists.
                                    if (activitiesList[i].activityId == activityModel?.activityId) {
                                        activitiesToBeUpdated.removeAt(i)
                                        break
                                    }
                                }
                                // Written back under activityModel's routineId, even when no entry
                                // matched and the list is unchanged.
                                routineViewModel.updateRoutineTable(
                                    activityModel?.routineId,
                                    activitiesToBeUpdated
                                )
                            }
                        }
                    }
                }

            }

        }
    }
}
