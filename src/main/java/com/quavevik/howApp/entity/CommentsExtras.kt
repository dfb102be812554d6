/*
 * Holds one page of comments with total count, page number and max page; the comment list may be
 * null.
 */
package com.quavevik.howApp.entity

data class CommentsExtras(
    val count: Long,
    val page_no: Long,
    val max_page: Long,
    val comments: List<PostCommentsList>?
) {
}
