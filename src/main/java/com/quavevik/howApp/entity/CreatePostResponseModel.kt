/*
 * Holds a post-creation reply: a message, a numeric code and extras that may be null.
 */
package com.quavevik.howApp.entity

data class CreatePostResponseModel(
        val message: String,
        val code: Long,
        val extras: CreatePostExtras?
)
