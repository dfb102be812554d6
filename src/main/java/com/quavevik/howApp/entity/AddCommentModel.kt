/*
 * Holds a post_id with nullable text and media; access_token defaults to null, so callers may
 * leave it out.
 */
package com.quavevik.howApp.entity

data class AddCommentModel(
    val post_id:String,
    val text:String?,
    val media:String?,
    val access_token:String?=null,
)
