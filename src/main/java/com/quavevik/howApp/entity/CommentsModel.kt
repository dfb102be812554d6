/*
 * Pairs message and code strings with a CommentsExtras page of comments.
 */
package com.quavevik.howApp.entity

data class CommentsModel(
    val message: String,
    val code: String,
    val extras: CommentsExtras
) {
}
