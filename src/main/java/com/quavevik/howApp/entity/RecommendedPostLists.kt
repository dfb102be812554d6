/*
 * Holds one recommended post parsed from JSON with Gson, where @SerializedName maps the keys _id,
 * type and media onto post_id, post_type and post_media, and the author, followers, clap users and
 * multiple media arrive as their own nested types.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

/**
 * Defaults take effect only when Kotlin code calls this constructor, since Gson can build the
 * object without it and leave missing keys null, 0 or false. Only claps_count and your_clap_count
 * are var, so clap totals can change after parsing.
 */
data class RecommendedPostLists(
    @SerializedName(value = "_id")
    val post_id: String,
    val tags: List<String>?=ArrayList(),
    var claps_count: Long = 0L,
    val bookmarks_count: Long = 0L,
    val language: String?,
    val paid_content: Boolean = false,
    @SerializedName("type")
    val post_type: String?,
    val title: String,
    val category: String?,
    val description: String?,
    val level: String?,
    @SerializedName("media")
    val post_media: String?,
    val created_at: String?,
    val updated_at: String?,
    val __v: Long = 0L,
    val comments_count: Long = 0L,
    val sortField: Long = 0L,
    val author: RecommendedPostAuthor?,
    val is_clapped: Int = 0,
    val is_bookmarked: Int = 0,
    var your_clap_count: Int = 0,
    val playing_time: Int = 0,
    val prep_time: Int = 0,
    val multiple_steps: List<String>? = ArrayList(),
    val multiple_items: List<String>?= ArrayList(),
    val medias: String?,
    val multiple_media: List<ForYouPostMultipleMedia>?,
    val materials_needed: String?,
    val steps: String?,
    val recommendation: Boolean = false,
    val learning_activity: Boolean = false,
    val planning_activity: Boolean = false,
    val is_quick_post: Boolean = false,
    val hosted_event: Boolean = false,
    val clap_users: List<RecommendedPostClapUser>?,
    val followers: RecommendedPostFollowers?,
    val age_group: List<String>? = ArrayList(),
    val printable_available: Boolean = false,
    val printables: String?,
    val coins : Int = 0
)
