/*
 * Holds one post's content, counters, author, media, event details and clap and bookmark flags as
 * an immutable data class, plus an extra accessor for its id.
 */
package com.quavevik.howApp.entity

/**
 * Equality, hashCode, toString and copy cover every constructor parameter, so two posts differing
 * only in claps_count are unequal. Only is_quick_post, printable_available and coins have
 * defaults, and only the ?-typed fields accept null.
 */
data class PostExtras(
    val _id: String,
    val tags: ArrayList<String>,
    val claps_count: Long,
    val comments_count: Long,
    val bookmarks_count: Long,
    val flagged:List<String>,
    val soft_delete: Boolean,
    val language: String,
    val learning_activity: Boolean,
    val paid_content: Boolean,
    val type: String,
    val title: String,
    val category: String,
    val description: String?,
    val level: String?,
    val author: PostAuthor?,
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
    val is_bookmarked: Int,
    val your_clap_count: Int,
    val sortField: Long,
    val users_notify: List<String>,
    val event_address: String,
    val event_amount: PostEventAmount,
    val event_loc: PostEventLocation,
    val hosted_event: Boolean?,
    val playing_time: String?,
    val prep_time: String?,
    val materials_needed: String?,
    val steps: String?,
    val is_quick_post: Boolean? = false,
    val multiple_items: List<String>?,
    val multiple_steps: List<String>?,
    val categories: List<String>?,
    val themes: List<String>,
    val purpose_of_activity: List<String>?,
    val clap_users: List<ClapDetailsUser>,
    val printable_available: Boolean = false,
    val printables: String,
    val coins:Int = 0

) {
    // The _id property already compiles to a JVM getter named get_id(), which this function would
    // clash with. JvmName exposes this function to Java as get_idOf(), while Kotlin callers still
    // write get_id().
    @JvmName("get_idOf") fun get_id() = _id
}
