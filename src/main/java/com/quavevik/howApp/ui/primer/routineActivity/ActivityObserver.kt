/*
 * Regroups a changed activity list by routine and saves each group onto its routine. For every
 * selected routine it refills the fragment's shared list with matching, non-duplicate activities,
 * takes a snapshot, and writes that snapshot through the view model on a new single-thread
 * executor.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import androidx.lifecycle.Observer

import com.quavevik.howApp.entity.ActivityModel

import java.util.concurrent.Executors

internal class ActivityObserver(private val fragment: RoutineActivityFragment) : Observer<List<ActivityModel>> {
    override fun onChanged(listOfActivity: List<ActivityModel>?) {
        fragment.listOfSelectedRoutine.forEach {
            // The list is cleared for each routine, so each saved group holds only that routine's
            // activities.
            fragment.listOfActivityForRoutine.clear()
            listOfActivity?.forEach { model ->
                if (model.routineId != null) {
                    if (model.routineId == it.routineId) {
                        if (!fragment.listOfActivityForRoutine.contains(model)) {
                            fragment.listOfActivityForRoutine.add(model)
                        }
                    }
                }
            }
            // Snapshot, since the shared list is cleared again for the next routine
            val activitiesForRoutine = fragment.listOfActivityForRoutine.toList()
            Executors.newSingleThreadExecutor().execute {
                fragment.routineViewModel.updateRoutineTable(it.routineId, activitiesForRoutine)
            }
        }
    }
}
