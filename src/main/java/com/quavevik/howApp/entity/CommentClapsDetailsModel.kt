/*
 * Wraps CommentClapsExtras with a message and a String code.
 */
package com.quavevik.howApp.entity

data class CommentClapsDetailsModel(
    val message: String,
    val code: String,
    val extras: CommentClapsExtras
)
