/*
 * Immutable value pairing a comment_id with a reply_id; access_token is optional and defaults to
 * null.
 */
package com.quavevik.howApp.entity

data class AddClapToCommentReplyModel(
    val access_token:String?=null,
    val comment_id:String,
    val reply_id:String,
)
