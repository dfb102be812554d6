/*
 * Wraps a message, an integer code and a ForYouPostExtras payload.
 */
package com.quavevik.howApp.entity

data class ForYouPostModel(
    val message: String,
    val code: Int,
    val extras: ForYouPostExtras,
)
