/*
 * Holds one page of replies with paging counts, plus a single CommentReplyData comment; replies
 * may be null.
 */
package com.quavevik.howApp.entity

data class CommentsRepliesExtras(
    val count: Long,
    val page_no: Long,
    val max_page: Long,
    val replies: List<PostCommentsList>?,
    val comment: CommentReplyData,
){
}
