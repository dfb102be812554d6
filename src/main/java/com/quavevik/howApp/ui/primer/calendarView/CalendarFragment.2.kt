package com.quavevik.howApp.ui.primer.calendarView

/**
 * String keys. Changing a value breaks any lookup that still uses the old string.
 */
const val SELECTED_DATE = "selected_date"
const val CALENDAR_DATE = "calendar_date"
