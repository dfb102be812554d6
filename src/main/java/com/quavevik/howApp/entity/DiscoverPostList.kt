/*
 * Immutable record of one post as a plain value, holding counts, text fields, media references and
 * a nested DiscoverPostAuthor, with structural equality and copy from the data class.
 */
package com.quavevik.howApp.entity

/**
 * Only the six steps, items, media and materials fields are nullable; printable_available defaults
 * to false when omitted, and is_clapped and is_bookmarked are Int rather than Boolean.
 */
data class DiscoverPostList(
    val _id: String,
    val tags: List<String>,
    val claps_count: Long,
    val bookmarks_count: Long,
    val language: String,
    val paid_content: Boolean,
    val type: String,
    val title: String,
    val category: String,
    val description: String,
    val level: String,
    val media: String,
    val created_at: String,
    val updated_at: String,
    val __v: Long,
    val comments_count: Long,
    val author: DiscoverPostAuthor,
    val is_clapped: Int,
    val is_bookmarked: Int,
    val your_clap_count: Int,
    val playing_time: Int,
    val prep_time: Int,
    val categories: List<String>,
    val multiple_steps: List<String>?,
    val multiple_items: List<String>?,
    val medias: String?,
    val multiple_media: List<ForYouPostMultipleMedia>?,
    val materials_needed: String?,
    val steps: String?,
    val printable_available: Boolean = false,
    val printables: String,
    val coins: Int
)
