// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
package com.kizitonwose.calendarview.model

import org.threeten.bp.Month
import org.threeten.bp.YearMonth

/**
 * One page of the calendar: the month it shows and its rows of days (weeks). A month with more
 * rows than the calendar's maxRowCount is shown on several pages.
 */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    internal val indexInSameMonth: Int,
    internal val numberOfSameMonth: Int
) {
    val month: Month get() = yearMonth.month
}
