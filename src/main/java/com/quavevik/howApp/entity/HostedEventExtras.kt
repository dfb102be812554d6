/*
 * Bundles a count, page number, maximum page and a list of posts.
 */
package com.quavevik.howApp.entity

data class HostedEventExtras(
    val count: Long,
    val page_no: Long,
    val max_page: Long,
    val posts: List<HostedEventPostList>
)
