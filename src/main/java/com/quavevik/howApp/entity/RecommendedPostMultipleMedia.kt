/*
 * Pairs one media string with its type under an _id key.
 */
package com.quavevik.howApp.entity

data class RecommendedPostMultipleMedia(
    val _id: String,
    val media: String,
    val type: String
)
