// Stand-in for the kizitonwose CalendarView (com.github.kizitonwose:CalendarView 0.3.x, package
// com.kizitonwose.calendarview, threetenbp types), which no registry here serves. Written from the
// app's calls only.
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the views of a day cell or a month header, made once per cell view. */
open class ViewContainer(val view: View)
