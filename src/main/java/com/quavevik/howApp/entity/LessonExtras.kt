/*
 * Holds nullable paging numbers alongside a non-null list of Lessons groups.
 */
package com.quavevik.howApp.entity

data class LessonExtras(
    val page_no: Int?,
    val max_page: Int?,
    val lessons: List<Lessons>
)
