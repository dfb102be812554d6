/*
 * Describes one media item by its id, media string and type string.
 */
package com.quavevik.howApp.entity

data class HostedEventMultipleMedia(
    val _id: String,
    val media: String,
    val type: String
)
