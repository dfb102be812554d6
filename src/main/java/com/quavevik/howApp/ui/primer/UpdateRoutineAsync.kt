/*
 * Background task run after a check box change. It loads the routine from the database and
 * replaces the CheckClickedObserver's activity with a copy whose done flag equals isChecked. It
 * then sorts the list by done and writes it back with updateRoutineTable. Only the first entry
 * with a matching activityId is replaced, and with a null or empty list nothing is written.
 */
package com.quavevik.howApp.ui.primer

import com.quavevik.howApp.entity.ActivityModel
import org.jetbrains.anko.AnkoAsyncContext

internal class UpdateRoutineAsync(private val observer: CheckClickedObserver) :
    (AnkoAsyncContext<PlanActivityFragment>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<PlanActivityFragment>) {
        //update activity on the routine table json
        val newActivityList = ArrayList<ActivityModel>()


        //get routine from database
        val routine = observer.fragment.routineViewModel.getRoutineDataById(observer.routineModel.routineId)

        //check if there are activities
        if (!routine.activities.isNullOrEmpty()) {

            // Only the copy is edited while routine.activities is just read, so the index i found
            // in the loop still points at the same entry when removeAt runs on the copy.
            newActivityList.addAll(routine.activities)


            // The scan goes by index because the removal needs the position of the match, not just
            // the element.
            for (i in 0..(routine.activities.size - 1)) {

                //find the activity
                if (routine.activities[i].activityId == observer.activityModel.activityId) {

                    //remove the old activity
                    newActivityList.removeAt(i)
                    // Both branches build the same model with done set to isChecked, so the result
                    // is the same whichever branch runs. The rebuilt entry is appended at the end
                    // rather than put back at index i, and the later sort decides where it lands.
                    if (observer.isChecked) {

                        //add new activity back that is edited
                        newActivityList.add(
                            ActivityModel(
                                activityId = observer.activityModel.activityId,
                                title = observer.activityModel.title,
                                icon = observer.activityModel.icon,
                                color_code = observer.activityModel.color_code,
                                purpose_of_activity = observer.activityModel.purpose_of_activity,
                                multiple_items = observer.activityModel.multiple_items,
                                multiple_steps = observer.activityModel.multiple_steps,
                                routineId = observer.activityModel.routineId,
                                reminders = observer.activityModel.reminders,
                                done = observer.isChecked,
                                favourite = observer.activityModel.favourite,
                                createdAt = observer.activityModel.createdAt,
                                updatedAt = observer.activityModel.updatedAt,
                                medias = observer.activityModel.medias,
                                plan_date = observer.activityModel.plan_date,
                                post_id = observer.activityModel.post_id
                            )
                        )
                    } else {


                        //add new activity back that is edited
                        newActivityList.add(
                            ActivityModel(
                                activityId = observer.activityModel.activityId,
                                title = observer.activityModel.title,
                                icon = observer.activityModel.icon,
                                color_code = observer.activityModel.color_code,
                                purpose_of_activity = observer.activityModel.purpose_of_activity,
                                multiple_items = observer.activityModel.multiple_items,
                                multiple_steps = observer.activityModel.multiple_steps,
                                routineId = observer.activityModel.routineId,
                                reminders = observer.activityModel.reminders,
                                done = observer.isChecked,
                                favourite = observer.activityModel.favourite,
                                createdAt = observer.activityModel.createdAt,
                                updatedAt = observer.activityModel.updatedAt,
                                medias = observer.activityModel.medias,
                                plan_date = observer.activityModel.plan_date,
                                post_id = observer.activityModel.post_id

                            )
                        )
                    }




                    // After the loop the list is sorted by done, and the sort keeps the existing
                    // order among equal values. For example, checking A in [A false, B false, C
                    // true] first gives [B false, C true, A true] once A is appended. The sort
                    // leaves that order as it is, so a newly checked activity lands after the
                    // activities already done.
                    break
                }
            }

            //sorting activities by done
            newActivityList.sortWith(ActivityDoneComparator())

            //update routine table with the new activity list
            observer.fragment.routineViewModel.updateRoutineTable(observer.routineModel.routineId, newActivityList)

        }
    }
}
