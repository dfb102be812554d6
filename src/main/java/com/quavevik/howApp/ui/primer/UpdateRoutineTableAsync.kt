/*
 * Background task that stores a loaded routine's activities under the routine id of the
 * DeleteActivityObserver. The activities must be non-null, which RoutineListObserver checks before
 * queuing the task.
 */
package com.quavevik.howApp.ui.primer

import com.quavevik.howApp.entity.RoutineModel
import org.jetbrains.anko.AnkoAsyncContext

internal class UpdateRoutineTableAsync(private val routine: RoutineModel, private val listObserver: RoutineListObserver) :
    (AnkoAsyncContext<PlanActivityFragment>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<PlanActivityFragment>) {
        //updating the routine table with the activities of the loaded routine
        listObserver.activityObserver.fragment.routineViewModel.updateRoutineTable(listObserver.activityObserver.routineModel.routineId, routine.activities!!)

    }
}
