package com.quavevik.howApp.ui.primer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.RoutineModel
import org.jetbrains.anko.doAsync

//observer that is needed after an activity is checked on the activity list
internal class CheckClickedObserver(
    val fragment: PlanActivityFragment,
    val isChecked: Boolean,
    val activityModel: ActivityModel,
    val routineModel: RoutineModel,
    val position: Int
) :
    Observer<Int> {
    override fun onChanged(result: Int?) {
        // Only a result of exactly 0 counts as success; null or any other code shows the error
        // toast and changes nothing.
        if (result == null || result != 0) {

            //show error toast
            val error = fragment.requireActivity().let {
                Toast.makeText(
                    it,
                    fragment.resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                )
            }
            error.show()

        } else {

            //refresh the date list
            fragment.dateAdapter.notifyDataSetChanged()

            // The plan or post task and the routine update below run as separate background tasks;
            // nothing here waits for one to finish before starting the next.
            if (!isChecked) {
                //delete the plan for that activity and that date
                fragment.doAsync(task = DeleteCalendarPlanAsync(this))
            } else {
                //save the post for that activity and that date
                fragment.doAsync(task = SaveCalendarPostAsync(this))
            }


            fragment.setFromNetwork(position)

            //update activity on the routine table json
            fragment.doAsync(task = UpdateRoutineAsync(this))
        }
    }

}
