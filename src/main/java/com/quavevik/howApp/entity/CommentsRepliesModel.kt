/*
 * Has the same shape as CommentsModel, but carries a CommentsRepliesExtras page of replies.
 */
package com.quavevik.howApp.entity

data class CommentsRepliesModel(
    val message: String,
    val code: String,
    val extras: CommentsRepliesExtras
){
}
