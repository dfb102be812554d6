/*
 * Holds one page of followed users with count, page_no and max_page; users may be null.
 */
package com.quavevik.howApp.entity

data class FollowingListExtras(
    val count: Long,
    val page_no: Long,
    val max_page: Long,
    val users: List<FollowingUsers>?
)
