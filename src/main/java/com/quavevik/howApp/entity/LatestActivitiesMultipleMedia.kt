/*
 * Describes one media entry of a post by its id, media string and type.
 */
package com.quavevik.howApp.entity

data class LatestActivitiesMultipleMedia(
    val _id: String,
    val media: String,
    val type: String
)
