/*
 * Holds the id, name and nullable image of a comment's user; CommentReplyData uses it as
 * comment_user.
 */
package com.quavevik.howApp.entity

data class CommentFrom(
    val _id: String,
    val name: String,
    val image: String?
)
