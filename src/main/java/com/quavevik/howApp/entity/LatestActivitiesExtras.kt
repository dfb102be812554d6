/*
 * Holds one page of latest activities with a count, page_no and max_page; posts is nullable, so
 * callers must check it.
 */
package com.quavevik.howApp.entity

data class LatestActivitiesExtras(
    val count: Long,
    val page_no: Int,
    val max_page: Int,
    val posts: List<LatestActivitiesPost>?
)
