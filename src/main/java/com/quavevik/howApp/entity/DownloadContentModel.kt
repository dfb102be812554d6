/*
 * Holds one post as an immutable value that Gson fills from JSON. Each property reads the JSON key
 * of the same name, except post_id and post_type, which read "_id" and "type". Alongside the
 * post's content, counters and per-user flags, it carries fileName, filePath and multipleFilePath.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so there is no no-argument constructor, and Gson builds the
 * object without calling the constructor. The defaults therefore apply only when Kotlin code
 * creates it. Absent JSON keys leave null, 0 or false, even in non-null properties such as title.
 */
data class DownloadContentModel(
    @SerializedName("_id") val post_id: String,
    val tags: ArrayList<String>? = ArrayList(),
    val claps_count: Long = 0,
    val comments_count: Long = 0,
    val bookmarks_count: Long = 0,
    val flagged: List<String>,
    val soft_delete: Boolean = false,
    val language: String?,
    val learning_activity: Boolean = false,
    val paid_content: Boolean = false,
    @SerializedName ("type") val post_type: String?,
    val title: String,
    val category: String?,
    val description: String?,
    val level: String?,
    val author: PostAuthor?,
    val activity_location: String?,
    val media: String?,
    val multiple_media: List<ForYouPostMultipleMedia>? = emptyList(),
    val created_at: String?,
    val updated_at: String?,
    val __v: Int = 0,
    val age_group: List<String>? = emptyList(),
    val theme: String?,
    val is_clapped: Int = 0,
    val is_bookmarked: Int = 0,
    val your_clap_count: Int = 0,
    val sortField: Long=0,
    val users_notify: List<String>? = emptyList(),
    val hosted_event: Boolean? = false,
    val playing_time: String?,
    val prep_time: String?,
    val materials_needed: String?,
    val steps: String?,
    val is_quick_post: Boolean? = false,
    val multiple_items: List<String>? = emptyList(),
    val multiple_steps: List<String>? = emptyList(),
    val categories: List<String>? = emptyList(),
    val themes: List<String>? = emptyList(),
    val purpose_of_activity: List<String>? = emptyList(),
    val clap_users: List<ClapDetailsUser>? = emptyList(),
    val printable_available: Boolean? = false,
    val printables: String?,
    val coins: Int = 0,
    val fileName:String?,
    val filePath: String?,
    val multipleFilePath:List<String>?=emptyList(),
)
