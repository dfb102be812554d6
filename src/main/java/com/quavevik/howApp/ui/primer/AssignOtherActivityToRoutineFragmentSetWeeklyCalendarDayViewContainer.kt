/*
 * Holds the views of one day cell in the weekly calendar and reacts to taps on it. The fragment's
 * binder sets day and paints the cell; this class only changes the selection. A tap on a day of
 * the displayed month that is not already selected updates the fragment's calendarDate and
 * selectedDates, then asks the calendar to rebind the new and the old day so both restyle. Taps on
 * days of other months and repeated taps on the selected day do nothing.
 */
package com.quavevik.howApp.ui.primer

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Keeps the fragment so the tap handler can write its selection fields and find the calendar view.
 */
class AssignOtherActivityToRoutineFragmentSetWeeklyCalendarDayViewContainer(
    private val fragment: AssignOtherActivityToRoutineFragment,
    view: View
) :
    ViewContainer(view) {
    /**
     * Assigned in the binder's bind before the cell can be tapped.
     */
    lateinit var day: CalendarDay
    /**
     * The day number, the month label, the cell background and the selection indicator, in that
     * order.
     */
    val selectedTextView: TextView = view.findViewById(R.id.weeklyCalendarDayTextView)
    val selectedMonth: TextView = view.findViewById(R.id.weeklyCalendarMonthTextView)
    val selectedDateBackground: ConstraintLayout = view.findViewById(R.id.weeklyCalendarRootLayout)
    val selectedDateIndicator: View = view.findViewById(R.id.weeklyCalendarSelectedDayIndicator)
    /**
     * Twelve bars that the binder colors, one per event on the day.
     */
    val weeklyDate1: View = view.findViewById(R.id.weeklyCalendarDayView1)
    val weeklyDate2: View = view.findViewById(R.id.weeklyCalendarDayView2)
    val weeklyDate3: View = view.findViewById(R.id.weeklyCalendarDayView3)
    val weeklyDate4: View = view.findViewById(R.id.weeklyCalendarDayView4)
    val weeklyDate5: View = view.findViewById(R.id.weeklyCalendarDayView5)
    val weeklyDate6: View = view.findViewById(R.id.weeklyCalendarDayView6)
    val weeklyDate7: View = view.findViewById(R.id.weeklyCalendarDayView7)
    val weeklyDate8: View = view.findViewById(R.id.weeklyCalendarDayView8)
    val weeklyDate9: View = view.findViewById(R.id.weeklyCalendarDayView9)
    val weeklyDate10: View = view.findViewById(R.id.weeklyCalendarDayView10)
    val weeklyDate11: View = view.findViewById(R.id.weeklyCalendarDayView11)
    val weeklyDate12: View = view.findViewById(R.id.weeklyCalendarDayView12)

    init {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (day.owner == DayOwner.THIS_MONTH) {
                    // Tapping the day that is already selected triggers no rebind.
                    if (fragment.selectedDates != day.date) {
                        // day.date.toString gives yyyy-MM-dd, the form the reminder dialog parses.
                        fragment.setCalendarDate(day.date.toString())
                        val oldDate = fragment.selectedDates
                        fragment.selectedDates = day.date
                        // Rebinding the new day lets bind see that selectedDates matches it and
                        // apply the selected style.
                        fragment.requireView()
                            .findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view)
                            .notifyDayChanged(day)
                        // refresh the previously selected date so its selection is cleared
                        oldDate?.let {
                            fragment.requireView()
                                .findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view)
                                .notifyDateChanged(
                                    oldDate
                                )
                        }
                    }
                }
            }
        })
    }
}
