/*
 * Names a comment and its post; access_token defaults to null if it isn't passed.
 */
package com.quavevik.howApp.entity

data class CommentDeleteRequestModel(val access_token: String? = null,
                                     val comment_id: String,
                                     val post_id: String)
