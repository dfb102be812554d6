/*
 * Wraps a message, a numeric code and a RecommendedPostExtras payload, none of them nullable.
 */
package com.quavevik.howApp.entity

data class RecommendedPostModel(
    val message: String,
    val code: Long,
    val extras: RecommendedPostExtras
)
