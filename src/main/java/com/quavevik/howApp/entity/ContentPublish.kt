/*
 * Holds the fields of one content post to publish, with a single category and theme given as plain
 * strings.
 */
package com.quavevik.howApp.entity

/**
 * Only title and category must be given; omitted lists default to empty and other fields to null,
 * though a caller may still pass null for a list.
 */
data class ContentPublish(
        val access_token: String? = null,
        val media_id: String? = null,
        val media_ids: List<String>? = ArrayList(),
        val title: String,
        val description: String? = null,
        val ageGroup: List<String>? = ArrayList(),
        val category: String,
        val theme: String? = null,
        val level: String? = null,
        val activityLocation: String? = null,
        val type: String? = null,
        val newType: String? = null,
        val location: String? = null
)
