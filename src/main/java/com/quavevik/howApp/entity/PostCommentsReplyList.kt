/*
 * Pairs an integer position with a list of comment records; both stay fixed once built.
 */
package com.quavevik.howApp.entity

data class PostCommentsReplyList(
    val position: Int,
    val list: List<PostCommentsList>
)
