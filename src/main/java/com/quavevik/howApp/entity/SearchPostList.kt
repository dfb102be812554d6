/*
 * Describes one search post with its counts, text fields, tags, a nested SearchPostAuthor and an
 * ArrayList of SearchPostMultipleMedia entries.
 */
package com.quavevik.howApp.entity

import java.util.ArrayList

/**
 * age_group is typed Any, so readers must cast it; is_bookmarked and is_clapped are Int, while
 * paid_content is Boolean.
 */
data class SearchPostList(
    val __v: Long,
    val _id: String,
    val age_group: Any,
    val author: SearchPostAuthor,
    val bookmarks_count: Long,
    val category: String,
    val claps_count: Long,
    val comments_count: Long,
    val created_at: String,
    val description: String,
    val is_bookmarked: Int,
    val is_clapped: Int,
    val language: String,
    val level: String,
    val media: String,
    val multiple_media: ArrayList<SearchPostMultipleMedia>,
    val paid_content: Boolean,
    val tags: ArrayList<String>,
    val title: String,
    val type: String,
    val updated_at: String
)
