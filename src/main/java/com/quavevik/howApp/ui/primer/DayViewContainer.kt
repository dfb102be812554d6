/*
 * Caches the views of one calendar day cell so the day binder can update them without repeated
 * lookups. The calendar library creates one container per cell view and reuses it when the cell is
 * rebound to another day. That is why day is a lateinit property rewritten on each bind rather
 * than a constructor argument. Every view lookup runs once, in the constructor, and the binder
 * reads and changes the views through these fields.
 */
package com.quavevik.howApp.ui.primer

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Holds the views of one day cell of the planning week strip: the day number, the month name, the
 * cell background, the selection indicator and twelve colour strips, one per planned post.
 */
class DayViewContainer(view: View) : ViewContainer(view) {
    /**
     * Set by the day binder each time the cell is bound.
     */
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
}
