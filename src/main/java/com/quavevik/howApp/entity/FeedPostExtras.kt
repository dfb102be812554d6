/*
 * Pairs count, max_page and page_no integers with a nullable, mutable list of
 * RecommendedPostLists.
 */
package com.quavevik.howApp.entity

data class FeedPostExtras(
    val count: Int,
    val max_page: Int,
    val page_no: Int,
    val posts: MutableList<RecommendedPostLists>?
)
