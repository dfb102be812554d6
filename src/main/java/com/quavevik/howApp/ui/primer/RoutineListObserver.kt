/*
 * When a routine list arrives, each routine whose id matches the DeleteActivityObserver's routine
 * and whose activities are non-null has its activity list written to the routine table in the
 * background.
 */
package com.quavevik.howApp.ui.primer

import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.RoutineModel
import org.jetbrains.anko.doAsync

//observer for routine response
internal class RoutineListObserver(
    val activityObserver: DeleteActivityObserver
) :
    Observer<List<RoutineModel>> {
    override fun onChanged(routines: List<RoutineModel>?) {
        if (routines != null) {
            for (routine in routines) {
                if (routine.routineId == activityObserver.routineModel.routineId && routine.activities != null) {

                    activityObserver.fragment.doAsync(task = UpdateRoutineTableAsync(routine, this))
                }
            }
        }
    }
}
