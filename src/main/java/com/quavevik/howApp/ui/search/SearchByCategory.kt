package com.quavevik.howApp.ui.search

/**
 * Keys shared by the sender and reader; both must use these exact strings.
 */
const val CALLED_FROM = "called_from"
const val CALENDAR_DATE = "calendar_date"
