/*
 * One calendar row; data-class equality lets getPostsForTheDay skip exact duplicates.
 */
package com.quavevik.howApp.ui.primer.calendarView

import org.threeten.bp.LocalDate

data class CalendarModel(
    val time: LocalDate,
    val name: String?,
    val icon: String?,
    val color: String?,
    val media: String?,
    val done: Boolean,
    val routineId: String?,
)
