/*
 * Background task that rewrites a routine's stored activity list so the FavoriteObserver's
 * activity carries the new favorite flag. It loads the routine with getRoutineDataById and copies
 * its activities. It then swaps the matching entry for a rebuilt ActivityModel at the same index
 * and saves the list with updateRoutineTable.
 */
package com.quavevik.howApp.ui.primer

import com.quavevik.howApp.entity.ActivityModel
import org.jetbrains.anko.AnkoAsyncContext

internal class UpdateFavoriteAsync(private val observer: FavoriteObserver) :
    (AnkoAsyncContext<PlanActivityFragment>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<PlanActivityFragment>) {
        //update activity on the routine table json
        val newActivityList = ArrayList<ActivityModel>()
        //get routine from database
        val routine =
            observer.fragment.routineViewModel.getRoutineDataById(observer.routineModel.routineId)


        // With a null or empty activity list the update is skipped and nothing is written to the
        // table.
        if (!routine.activities.isNullOrEmpty()) {

            newActivityList.addAll(routine.activities)

            for (i in 0..(routine.activities.size - 1)) {
                if (routine.activities[i].activityId == observer.activityModel.activityId) {

                    //replace the activity with the updated one at the same position
                    newActivityList.removeAt(i)
                    // Every field comes from the observer's activity except favourite, which takes
                    // isFavorite. Inserting at i keeps the list order, so a match at index 2 of 5
                    // stays at index 2.
                    newActivityList.add(
                        i,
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
                            done = observer.activityModel.done,
                            favourite = observer.isFavorite,
                            createdAt = observer.activityModel.createdAt,
                            updatedAt = observer.activityModel.updatedAt,
                            medias = observer.activityModel.medias,
                            plan_date = observer.activityModel.plan_date,
                            post_id = observer.activityModel.post_id
                        )
                    )

                    // Stops after the first match; if no id matches, the copied list is saved
                    // unchanged.
                    break

                }
            }


            //update routine table
            observer.fragment.routineViewModel.updateRoutineTable(observer.routineModel.routineId, newActivityList)
        }
    }
}
