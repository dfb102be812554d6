/*
 * Holds one comment: text, creation time string, author, ids of liking users, and a clapped flag.
 */
package com.quavevik.howApp.entity

data class CommentReplyData(
    val _id: String,
    val comment_likes_users: List<String>,
    val comment_user: CommentFrom,
    val comment_text: String,
    val comment_created_at: String,
    val comment_id: String,
    val is_clapped: Boolean
){
}
