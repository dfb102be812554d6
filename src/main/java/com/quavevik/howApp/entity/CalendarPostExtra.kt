/*
 * Wraps the list of calendar entries read from a "data" key.
 */
package com.quavevik.howApp.entity

data class CalendarPostExtra(
    val data: List<CalendarPostData>
)
