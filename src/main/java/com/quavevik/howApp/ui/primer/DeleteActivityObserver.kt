package com.quavevik.howApp.ui.primer

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.RoutineModel
import android.widget.Toast
import org.jetbrains.anko.doAsync

//observer for the activity delete
internal class DeleteActivityObserver(val fragment: PlanActivityFragment, val routineModel: RoutineModel, val position: Int, val activityModel: ActivityModel) :
    Observer<Int> {
    override fun onChanged(result: Int?) {
        // Only 0 is success. The progress bar is hidden on both paths, so it never stays visible
        // after a response.
        if (result == null || result != 0) {

            //remove progress bar
            fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_plan_activity_progress_bar_container).visibility = View.GONE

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

            //remove progress bar
            fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_plan_activity_progress_bar_container).visibility = View.GONE


            //load routine from network for specific day
            fragment.routineViewModel.getRoutineFromApi(fragment.calendarDate)

            //observe the routine response
            fragment.routineViewModel.routineByDateResponse.observe(fragment, RoutineListObserver(this))


            // Both the network reload, through RoutineListObserver, and DeleteActivityAsync
            // rewrite the routine table, and nothing here orders the two writes.
            fragment.setFromNetwork(position)

            //updating the routine table with the updated activity list
            fragment.doAsync(task = DeleteActivityAsync(this))


            //reload the plans and posts for the month
            fragment.routineViewModel.getCalendarPlans(
                "${fragment.calendarMonth}-01", "${fragment.calendarMonth}-${fragment.calendarMonth.lengthOfMonth()}"
            )


            // Uses the same month range as the plans, from day 01 to lengthOfMonth. For example, a
            // 30-day month gives day 01 through day 30.
            fragment.routineViewModel.getCalendarPosts(
                "${fragment.calendarMonth}-01", "${fragment.calendarMonth}-${fragment.calendarMonth.lengthOfMonth()}"
            )


        }
    }

}
