package com.quavevik.howApp.ui.primer

import com.quavevik.howApp.entity.ActivityModel
import org.jetbrains.anko.AnkoAsyncContext

internal class DeleteActivityAsync(private val observer: DeleteActivityObserver) :
    (AnkoAsyncContext<PlanActivityFragment>) -> Unit {
    /**
     * The plan is deleted even when the stored routine has no activities; the table is only
     * rewritten when it has some.
     */
    override fun invoke(p1: AnkoAsyncContext<PlanActivityFragment>) {

        //delete the plan for that activity and that date
        observer.fragment.routineViewModel.deleteCalendarPlanById(observer.activityModel.activityId, observer.routineModel.routineId)

        //updating the routine table with the updated activity list

        val newActivityList = ArrayList<ActivityModel>()
        //get routine from database
        val routine = observer.fragment.routineViewModel.getRoutineDataById(observer.routineModel.routineId)


        if (!routine.activities.isNullOrEmpty()) {

            newActivityList.addAll(routine.activities)
            for (i in 0..(routine.activities.size - 1)) {
                // Only the first activity with this id is removed; if none matches, the list is
                // written back unchanged.
                if (routine.activities[i].activityId == observer.activityModel.activityId) {
                    newActivityList.removeAt(i)

                    break
                }
            }


            //update routine table with the new activity list
            observer.fragment.routineViewModel.updateRoutineTable(observer.routineModel.routineId, newActivityList)

        }
    }
}
