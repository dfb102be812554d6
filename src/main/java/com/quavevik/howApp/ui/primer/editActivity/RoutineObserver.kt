/*
 * Watches the routine list. When the fragment's activity carries a routine id, it looks for the
 * routine with the same id, stores that id as the fragment's routineId and adds it to
 * listOfAssignedRoutine. A null list, or an activity with a null or empty routine id, leaves the
 * fragment unchanged.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.util.Log
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.RoutineModel

class RoutineObserver(private val owner: SetUpDataToEditObserver) : Observer<List<RoutineModel>?> {
    override fun onChanged(t: List<RoutineModel>?) {
        if (t != null) {

            if (!owner.fragment.activityModel?.routineId.isNullOrEmpty()) {
                for (routine in t) {
                    Log.i(
                        "dlksfcmvx",
                        "${owner.fragment.activityModel?.routineId} ${routine.routineId}"
                    )
                    if (owner.fragment.activityModel?.routineId == routine.routineId) {
                        owner.fragment.routineId = routine.routineId
                        // The membership check keeps the id from being added twice when the
                        // routine list is emitted again.
                        if (!owner.fragment.listOfAssignedRoutine.contains(routine.routineId)) {
                            owner.fragment.listOfAssignedRoutine.add(routine.routineId)
                        }
                    }
                }
            }
        }
    }
}
