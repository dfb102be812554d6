// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
// The app also calls getYearMonth(date) as a plain function. It is declared in this file of its
// own: in Extensions.kt it would clash with the JVM getter of LocalDate.yearMonth.
package com.kizitonwose.calendarview.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/** The month of [date]. */
fun getYearMonth(date: LocalDate): YearMonth = date.yearMonth
