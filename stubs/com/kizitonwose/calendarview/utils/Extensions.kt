// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
package com.kizitonwose.calendarview.utils

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/** The month of the date. */
val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)

/** The month after. */
val YearMonth.next: YearMonth
    get() = this.plusMonths(1)

/** The month before. */
val YearMonth.previous: YearMonth
    get() = this.minusMonths(1)
