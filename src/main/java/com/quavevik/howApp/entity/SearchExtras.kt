/*
 * Carries a result count and page numbers with a nullable SearchPostList list.
 */
package com.quavevik.howApp.entity

data class SearchExtras(
    val count: Long,
    val max_page: Long,
    val page_no: Long,
    val posts: List<SearchPostList>?
)
