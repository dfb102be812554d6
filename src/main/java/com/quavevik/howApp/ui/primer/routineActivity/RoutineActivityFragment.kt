package com.quavevik.howApp.ui.primer.routineActivity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Holds the views of one calendar day cell. Reading day before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class DayViewContainer(private val fragment: RoutineActivityFragment, view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay

    val selectedTextView: TextView = view.findViewById(R.id.weeklyCalendarDayTextView)
    val selectedMonth: TextView = view.findViewById(R.id.weeklyCalendarMonthTextView)
    val selectedDateBackground: ConstraintLayout = view.findViewById(R.id.weeklyCalendarRootLayout)
    val selectedDateIndicator: View = view.findViewById(R.id.weeklyCalendarSelectedDayIndicator)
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
        // Selects a tapped day of the current month and refreshes both the new and the previous selection
        view.setOnClickListener {
            // Days shown from neighbouring months are ignored, and tapping the date that is
            // already selected does nothing.
            if (day.owner == DayOwner.THIS_MONTH && fragment.selectedDates != day.date) {
                // calendarDate keeps the date's string form, which is what later gets sent with
                // plan requests.
                fragment.calendarDate = day.date.toString()
                // The old selection is captured before it is overwritten, so its cell can be
                // redrawn as unselected.
                val previousDate = fragment.selectedDates
                fragment.selectedDates = day.date
                fragment.requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).notifyDayChanged(day)
                // This is null on the first selection, so only the new cell is refreshed then.
                if (previousDate != null) {
                    fragment.requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).notifyDateChanged(previousDate)
                }
            }
        }
    }
}
