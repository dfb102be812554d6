/*
 * Holds the views of one weekly calendar day cell and handles taps on it. A tap on a day of the
 * current month that is not already selected stores that date in the activity's selectedDates, and
 * the calendar redraws both the new day and the previously selected one. If the tapped day is not
 * today, a user with no stored login type gets the guest login dialog. Otherwise the main screen's
 * add button, add-post layout and top bar menu are hidden, and CalendarFragment opens for that
 * date.
 */
package com.quavevik.howApp.ui.main

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.quavevik.howApp.R
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment
import com.quavevik.howApp.utils.Constants
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

class WeeklyCalendarDayViewContainer(private val activity: MainContainerActivity, view: View) :
    ViewContainer(view) {
    /**
     * The child views are looked up once per container when it is created, not on each tap.
     */
    val selectedTextView: TextView =
        view.findViewById(R.id.weeklyCalendarDayTextView) as TextView
    val selectedMonth: TextView =
        view.findViewById(R.id.weeklyCalendarMonthTextView) as TextView
    val selectedDateBackground: ConstraintLayout =
        view.findViewById(R.id.weeklyCalendarRootLayout) as ConstraintLayout
    val selectedDateIndicator: View =
        view.findViewById(R.id.weeklyCalendarSelectedDayIndicator) as View
    val weeklyDate1: View = view.findViewById(R.id.weeklyCalendarDayView1) as View
    val weeklyDate2: View = view.findViewById(R.id.weeklyCalendarDayView2) as View
    val weeklyDate3: View = view.findViewById(R.id.weeklyCalendarDayView3) as View
    val weeklyDate4: View = view.findViewById(R.id.weeklyCalendarDayView4) as View
    val weeklyDate5: View = view.findViewById(R.id.weeklyCalendarDayView5) as View
    val weeklyDate6: View = view.findViewById(R.id.weeklyCalendarDayView6) as View
    val weeklyDate7: View = view.findViewById(R.id.weeklyCalendarDayView7) as View
    val weeklyDate8: View = view.findViewById(R.id.weeklyCalendarDayView8) as View
    val weeklyDate9: View = view.findViewById(R.id.weeklyCalendarDayView9) as View
    val weeklyDate10: View = view.findViewById(R.id.weeklyCalendarDayView10) as View
    val weeklyDate11: View = view.findViewById(R.id.weeklyCalendarDayView11) as View
    val weeklyDate12: View = view.findViewById(R.id.weeklyCalendarDayView12) as View
    lateinit var day: CalendarDay // Will be set when this container is bound.

    /**
     * The listener is on the cell's root view, so the whole cell is tappable, and it reads day
     * when the tap happens, so it sees the day that was bound most recently.
     */
    init {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                // Days that belong to the previous or next month are ignored, and tapping the date
                // that is already selected does nothing. For example, if the 5th is selected,
                // tapping the 5th again returns without any effect.
                if (day.owner == DayOwner.THIS_MONTH &&
                    activity.selectedDates != day.date
                ) {
                    // The old date is saved before it is overwritten so that its cell can be
                    // redrawn without the selection mark.
                    val oldDate = activity.selectedDates
                    activity.selectedDates = day.date
                    // notifyDayChanged rebinds the tapped cell and notifyDateChanged rebinds the
                    // previous one; oldDate is null before the first selection, so that step is
                    // skipped.
                    activity.findViewById<CalendarView>(R.id.activity_main_container_calendar_view)
                        .notifyDayChanged(day)
                    if (oldDate != null) {
                        activity.findViewById<CalendarView>(R.id.activity_main_container_calendar_view)
                            .notifyDateChanged(oldDate)
                    }
                    // Tapping today only moves the selection, and no fragment or login prompt
                    // follows.
                    if (day.date != activity.today) {
                        val prefs: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(activity)
                        // A missing USER_LOGIN_TYPE is treated as a guest, so the login prompt
                        // replaces opening the day.
                        if (prefs.getString(Constants.USER_LOGIN_TYPE, null) == null) {
                            activity.showLoginDialogForGuest()
                        } else {
                            activity.findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).visibility =
                                View.GONE
                            activity.findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout).visibility =
                                View.GONE
                            activity.findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
                                View.GONE
                            activity.startMixPanel("calendar", day.date.toString(), null, null)
                            // The same date string is passed as both arguments of newInstance.
                            activity.showFragment(
                                CalendarFragment.newInstance(
                                    day.date.toString(),
                                    day.date.toString()
                                ) as Fragment,
                                "CalendarFragment"
                            )
                            activity.findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).hide()
                        }
                    }
                }
            }
        })
    }
}
