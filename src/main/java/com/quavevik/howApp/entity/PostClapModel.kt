/*
 * Same fields as PostBookMarkModel: optional token, required post id and invert.
 */
package com.quavevik.howApp.entity

data class PostClapModel(
    val access_token: String?,
    val post_id: String,
    val invert: String
)
