/*
 * Holds a feed post reply: a message, a numeric code and a FeedPostExtras payload.
 */
package com.quavevik.howApp.entity

data class FeedPostModel(
    val message: String,
    val code: Long,
    val extras: FeedPostExtras
)
