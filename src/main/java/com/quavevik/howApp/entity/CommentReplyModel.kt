/*
 * Pairs a comment id with an integer reply count and position value.
 */
package com.quavevik.howApp.entity

data class CommentReplyModel(
    val comment_id: String,
    val replyCount: Int,
    val position: Int
    ) {
}
