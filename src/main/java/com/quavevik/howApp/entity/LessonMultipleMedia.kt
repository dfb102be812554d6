/*
 * Value holder for one media entry: its id, media string and type string.
 */
package com.quavevik.howApp.entity

data class LessonMultipleMedia(
    val _id: String,
    val media: String,
    val type: String
)
