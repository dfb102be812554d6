/*
 * Bundles one hosted event post, made of its text, counters, flags, author, location, price and
 * media list, nesting the other HostedEvent types as values.
 */
package com.quavevik.howApp.entity

/**
 * Counts are Long, while is_bookmarked, is_clapped and you_clap_count are Int and the timestamps
 * stay strings. As a data class, equality compares all twenty-six fields.
 */
data class HostedEventPostList(
    val _id: String,
    val tags: List<String>,
    val claps_count: Long,
    val comments_count: Long,
    val bookmarks_count: Long,
    val language: String,
    val paid_content: Boolean,
    val hosted_event: Boolean,
    val type: String,
    val title: String,
    val category: String,
    val description: String,
    val author: HostedEventAuthor,
    val location: HostedEventLocation,
    val event_loc: HostedEventEventLocation,
    val event_address: String,
    val event_amount: HostedEventAmount,
    val level: String,
    val media: String,
    val multiple_media: List<HostedEventMultipleMedia>,
    val created_at: String,
    val updated_at: String,
    val __v: Long,
    val is_bookmarked: Int,
    val is_clapped: Int,
    val you_clap_count: Int
)
