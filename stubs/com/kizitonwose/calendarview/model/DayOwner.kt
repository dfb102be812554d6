// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
package com.kizitonwose.calendarview.model

/** Which month a day cell belongs to, relative to the month (or range) it is shown in. */
enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
