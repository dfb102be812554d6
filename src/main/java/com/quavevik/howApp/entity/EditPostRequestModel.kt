/*
 * Immutable value with a required post_id, title and description, plus an optional access_token.
 */
package com.quavevik.howApp.entity

data class EditPostRequestModel(
    val access_token: String? = null,
    val post_id: String,
    val title: String,
    val description: String
)
