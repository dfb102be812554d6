package com.quavevik.howApp.ui.primer.activityDetails

/**
 * Key strings; the same constant must be used wherever these entries are written and read.
 */
const val ROUTINE_NAME: String = "routineName"
const val CALENDAR_DATE: String = "calendar_date"
