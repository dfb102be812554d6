/*
 * Holds one post's data as a value object: counts, tags, flags, text fields, a nested location, a
 * media list, and timestamps kept as strings.
 */
package com.quavevik.howApp.entity

/**
 * Every property is non-null and has no default, so all 28 values must be supplied when the object
 * is built.
 */
data class ForYouPostList(
    val _id: String,
    val tags: List<String>,
    val claps_count: Long,
    val comments_count: Long,
    val bookmarks_count: Long,
    val flagged: List<String>,
    val soft_delete: Boolean,
    val language: String,
    val learning_activity: Boolean,
    val paid_content: Boolean,
    val type: String,
    val title: String,
    val category: String,
    val description: String,
    val level: String,
    val author: String,
    val location: ForYouPostLocation,
    val activity_location: String,
    val media: String,
    val multiple_media: List<ForYouPostMultipleMedia>,
    val created_at: String,
    val updated_at: String,
    val __v: Int,
    val age_group: List<String>,
    val theme: String,
    val is_clapped: Int,
    val you_clap_count: Int,
    val sortField: Long,
)
