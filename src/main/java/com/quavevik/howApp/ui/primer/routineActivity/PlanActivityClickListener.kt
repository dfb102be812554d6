/*
 * Runs the save flow for the activity form. It first checks that at least one routine is assigned
 * and that a name is set, and otherwise shows a toast. For a valid form it shows the progress
 * overlay and sends one plan request per assigned routine id, each built from the stored access
 * token and the fragment's current fields. One observer on the plan response, replaced on every
 * click, finishes the flow. On 0 it records the assignment, schedules reminders, shows the
 * confirmation and logs one analytics event per routine. On any other value it shows an error and
 * leaves the screen.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityAssignedToRoutineModel
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity

class PlanActivityClickListener(private val fragment: RoutineActivityFragment) : View.OnClickListener {

    /**
     * Holds the observer from the previous click, so the next click can unregister it before
     * adding a new one.
     */
    private var responseObserver: Observer<Int?>? = null

    override fun onClick(v: View?) {
        if(fragment.listOfAssignedRoutine.isNullOrEmpty()){
            val emptyRoutineToastMessage = fragment.resources.getString(R.string.emptyRoutine)
            Toast.makeText(fragment.requireActivity(), emptyRoutineToastMessage, Toast.LENGTH_SHORT).show()
        }
        else{
            fragment.lifecycleActivity?.hideSoftKeyboard()
            // An empty name stops the requests, but the observer below is still registered,
            // because that code sits after both branches of this check.
            if(fragment.activityName == null || fragment.activityName!!.isEmpty()){
                val emptyActivityNameToastMessage = fragment.resources.getString(R.string.emptyActivityName)
                Toast.makeText(fragment.requireActivity(), emptyActivityNameToastMessage, Toast.LENGTH_SHORT).show()
            } else {
                fragment.requireView().findViewById<View>(R.id.fragment_routine_activity_progress_bar_container).visibility = View.VISIBLE
                fragment.listOfAssignedRoutine.forEach {
                    // The requests differ only in the routine id. The access token is read with a
                    // null default, so a missing token is sent as null.
                    fragment.routineViewModel.planActivity(PublishPostActivityModel(
                        PreferenceManager.getDefaultSharedPreferences(
                            fragment.lifecycleActivity
                        ).getString(
                            Constants.ACCESS_TOKEN, null
                        ), fragment.activityName, fragment.purposeOfActivity, fragment.listOfSteps, fragment.listOfItems, fragment.selectedColor, fragment.iconData, it,
                        null, null, fragment.listOfReminder, fragment.calendarDate), fragment.listOfAssignedRoutine.size)
                }
            }

            // Each click replaces the previous observer, tied to the fragment's lifecycle.
            responseObserver?.let { fragment.routineViewModel.planActivityResponse.removeObserver(it) }
            fragment.routineViewModel.planActivityResponse.observe(fragment, object :
                Observer<Int?> {
                override fun onChanged(t: Int?) {
                    if(t != null && t == 0){
                        // Only the first assigned routine id is reported, together with the chosen
                        // calendar date. If the list has emptied by the time the response arrives,
                        // null is reported instead.
                        fragment.userActionViewModel.setActivityAssignedToRoutine(ActivityAssignedToRoutineModel(fragment.calendarDate, if(fragment.listOfAssignedRoutine != null && fragment.listOfAssignedRoutine!!.isNotEmpty() && fragment.listOfAssignedRoutine!!.size > 0) fragment.listOfAssignedRoutine!![0] else null))
                        fragment.requireView().findViewById<View>(R.id.fragment_routine_activity_progress_bar_container).visibility = View.GONE
                        // setUpReminder schedules alarms for every entry in listOfReminder.
                        // showResponse then opens the confirmation, and tapping it leaves the
                        // screen.
                        fragment.setUpReminder()
                        fragment.showResponse()

                        // Each payload is rebuilt from the fragment's fields at response time, not
                        // at click time, so it reflects any edits made while waiting.
                        fragment.listOfAssignedRoutine!!.forEach { sut->
                            fragment.startMixPanel(
                                "assignActivity"
                                , PublishPostActivityModel(

                                PreferenceManager.getDefaultSharedPreferences(
                                    fragment.lifecycleActivity
                                ).getString(
                                    Constants.ACCESS_TOKEN, null
                                ), fragment.activityName, fragment.purposeOfActivity, fragment.listOfSteps, fragment.listOfItems, fragment.selectedColor, fragment.iconData, sut,
                                null, null, fragment.listOfReminder, fragment.calendarDate)
                            )
                        }
                    } else {
                        fragment.requireView().findViewById<View>(R.id.fragment_routine_activity_progress_bar_container).visibility = View.GONE
                        val errorMessage = fragment.resources.getString(R.string.systemErrorMessage)
                        Toast.makeText(fragment.requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
                        // On failure the screen is closed after the toast.
                        fragment.lifecycleActivity?.onBackPressed()
                    }
                }
            }.also { responseObserver = it })
        }
    }
}
