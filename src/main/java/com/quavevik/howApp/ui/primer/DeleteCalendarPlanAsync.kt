package com.quavevik.howApp.ui.primer

import org.jetbrains.anko.AnkoAsyncContext

internal class DeleteCalendarPlanAsync(private val observer: CheckClickedObserver) :
    (AnkoAsyncContext<PlanActivityFragment>) -> Unit {
    /**
     * Runs off the main thread and removes the plan matching both this activity id and this
     * routine id.
     */
    override fun invoke(p1: AnkoAsyncContext<PlanActivityFragment>) {
        //delete the plan for that activity and that date
        observer.fragment.routineViewModel.deleteCalendarPlanById(observer.activityModel.activityId, observer.routineModel.routineId)
    }
}
