/*
 * Holds a comment_id with nullable text and media; access_token is optional and defaults to null.
 */
package com.quavevik.howApp.entity

data class AddReplyToCommentModel(
    val access_token:String?=null,
    val comment_id:String,
    val text:String?,
    val media:String?
)
