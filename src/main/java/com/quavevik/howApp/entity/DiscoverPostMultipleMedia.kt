/*
 * Immutable value pairing an id string with a media string and a type string.
 */
package com.quavevik.howApp.entity

data class DiscoverPostMultipleMedia(
    val _id: String,
    val media: String,
    val type: String
)
