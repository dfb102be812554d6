// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

/** A day cell: its date and whether it belongs to the month shown. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner)
