// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
package com.kizitonwose.calendarview.model

/**
 * Which months start with the days of the previous month that fill their first week:
 * every month, only the first month of the calendar, or none.
 */
enum class InDateStyle {
    ALL_MONTHS, FIRST_MONTH, NONE
}
