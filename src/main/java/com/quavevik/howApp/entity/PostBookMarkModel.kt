/*
 * Pairs a post id and invert string with an optional access token.
 */
package com.quavevik.howApp.entity

data class PostBookMarkModel(
    val access_token: String?,
    val post_id: String,
    val invert: String
)
