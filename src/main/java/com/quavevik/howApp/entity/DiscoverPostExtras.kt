/*
 * Groups a nullable name and nullable post list with count and paging numbers that each default to
 * zero.
 */
package com.quavevik.howApp.entity

data class DiscoverPostExtras (
        val name: String?,
        val count: Long = 0,
        val page_no: Long = 0,
        val max_page: Long = 0,
        val posts: List<DiscoverPostList>?
        )
