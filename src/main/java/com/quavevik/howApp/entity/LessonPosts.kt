/*
 * All fields are nullable, so callers must null-check each one; claps_count alone is a Long.
 */
package com.quavevik.howApp.entity

data class LessonPosts(
    val _id: String?,
    val claps_count: Long?,
    val paid_content: Boolean?,
    val type: String?,
    val title: String?,
    val media: String?,
    val multiple_media: List<ForYouPostMultipleMedia>?,
    val is_clapped: Int?,
    val your_clap_count: Int?,
    val author: PostAuthor?
)
