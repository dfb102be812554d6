/*
 * On each emission of all activities, refills the fragment's listOfActivityForRoutine with those
 * whose routineId equals the fragment's routineId. Entries already present by equals are skipped.
 * The list is then written through UpdateRoutineTableRunnable.
 */
package com.quavevik.howApp.ui.primer.editActivity

import androidx.lifecycle.Observer

import com.quavevik.howApp.entity.ActivityModel

import java.util.concurrent.Executors

class UpdateRoutineTableObserver(val fragment: EditActivityFragment) : Observer<List<ActivityModel>> {
    override fun onChanged(listOfAllRoutine: List<ActivityModel>?) {
        fragment.listOfActivityForRoutine.clear()
        // A null emission leaves the list empty, but the table update still runs.
        listOfAllRoutine?.forEach { activityModel ->
            if (activityModel.routineId !=null && activityModel.routineId == fragment.routineId && !fragment.listOfActivityForRoutine.contains(activityModel)) {
                fragment.listOfActivityForRoutine.add(activityModel)
            }
        }
        // The routine table is written off the main thread
        Executors.newSingleThreadExecutor().execute(UpdateRoutineTableRunnable(this))
    }

}
