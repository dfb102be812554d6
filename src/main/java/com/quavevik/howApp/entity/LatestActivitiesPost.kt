/*
 * Immutable record of one latest-activities post with counters, text, media and an optional
 * author; the clap and bookmark flags are Ints.
 */
package com.quavevik.howApp.entity

data class LatestActivitiesPost(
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
    val __v: Int,
    val comments_count: Long,
    val multiple_media: List<LatestActivitiesMultipleMedia>,
    val sortField: Any,
    val author: LatestActivitiesPostAuthor?,
    val is_clapped: Int,
    val your_clap_count: Int,
    val is_bookmarked: Int
) {
    /**
     * The _id property already produces a JVM getter named get_id, so this function is given the
     * JVM name get_idOf to avoid a signature clash.
     */
    @JvmName("get_idOf") fun get_id() = _id
}
