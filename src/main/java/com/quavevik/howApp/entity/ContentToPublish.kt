/*
 * Holds one content post to publish, with lists for categories, themes, tags, items and steps,
 * plus time texts and a quick-post flag.
 */
package com.quavevik.howApp.entity

/**
 * Only title is required; omitted lists start empty, quickPost starts false and the other strings
 * start null. tags is typed ArrayList, so callers must pass that concrete type.
 */
data class ContentToPublish(
        val access_token: String? = null,
        val media_id: String? = null,
        val media_ids: List<String>? = ArrayList(),
        val title: String,
        val description: String? = null,
        val ageGroup: List<String>? = ArrayList(),
        val categories: List<String>? = ArrayList(),
        val level: String? = null,
        val type: String? = null,
        val newType: String? = null,
        val location: String? = null,
        val playingTime: String? = null,
        val prepTime: String? = null,
        val multipleItems: List<String>? = ArrayList(),
        val multipleSteps: List<String>? = ArrayList(),
        val tags: ArrayList<String>? = ArrayList(),
        val theme: List<String>? = ArrayList(),
        val quickPost: Boolean? = false
)
