/*
 * Holds one media entry of a post: an id, media string and type.
 */
package com.quavevik.howApp.entity

data class SearchPostMultipleMedia(
    val _id: String,
    val media: String,
    val type: String
)
