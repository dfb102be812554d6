/*
 * Request body pairing a child id with a post id; the access token defaults to null.
 */
package com.quavevik.howApp.entity

data class MarkDonePostRequest(
    val access_token: String? = null,
    val child_id: String,
    val post_id: String
)
