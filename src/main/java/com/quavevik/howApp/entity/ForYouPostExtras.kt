/*
 * Holds one page of ForYouPostList posts; page_no may be null and posts defaults to null.
 */
package com.quavevik.howApp.entity

data class ForYouPostExtras(
    val page_no: Int? ,
    val max_page: Int,
    val posts: List<ForYouPostList>?=null
)
