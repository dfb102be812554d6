/*
 * Binds one day cell of the edit fragment's calendar. It holds that cell's CalendarDay and its
 * child views. A click on a day of the current month makes that day the fragment's selected date.
 * The click updates calendarDate (the date as a string) and selectedDates. It then asks the
 * calendar view to redraw the newly chosen day and, if one existed, the previously selected date,
 * so both cells reflect the new selection.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(
    private val fragment: EditActivityFragment,
    view: View
) : ViewContainer(view) {
    /**
     * This must be assigned through setDay before the cell can be clicked. Because the property is
     * lateinit, reading it earlier throws.
     */
    lateinit var day: CalendarDay
    /**
     * The property's own setter already compiles to a JVM method setDay with this signature, so
     * this function gets a different JVM name to avoid the clash. Kotlin callers still write
     * setDay.
     */
    @JvmName("setDayOf") fun setDay(value: CalendarDay) { day = value }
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
        view.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {

                // Days shown from a neighbouring month, and clicks on the date that is already
                // selected, are ignored, so nothing is redrawn in those cases.
                if (day.owner == DayOwner.THIS_MONTH && fragment.selectedDates != day.date) {
                    fragment.calendarDate = day.date.toString()
                    // The previous date must be captured before selectedDates is overwritten,
                    // otherwise its cell could not be told to redraw without the selection.
                    val oldDate = fragment.selectedDates
                    fragment.selectedDates = day.date
                    fragment.view!!
                        .findViewById<CalendarView>(R.id.fragment_edit_activity_calendar_view)
                        .notifyDayChanged(day)
                    // On the first selection there is no earlier date, so only the new day is
                    // refreshed.
                    if (oldDate != null) {
                        fragment.view!!
                            .findViewById<CalendarView>(R.id.fragment_edit_activity_calendar_view)
                            .notifyDateChanged(oldDate)
                    }

                }
            }
        })
    }

}
