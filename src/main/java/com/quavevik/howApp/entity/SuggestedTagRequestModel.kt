/*
 * Request naming the post for tag suggestions; the token defaults to null.
 */
package com.quavevik.howApp.entity

data class SuggestedTagRequestModel(
    val access_token: String? = null,
    val post_id: String
)
