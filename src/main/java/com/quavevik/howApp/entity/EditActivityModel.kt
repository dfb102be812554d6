/*
 * Immutable value whose only required field is title, with every other field optional and given a
 * default.
 */
package com.quavevik.howApp.entity

import java.util.ArrayList

/**
 * Each default is evaluated per construction, so a caller who supplies only title gets fresh empty
 * lists and quickPost false rather than nulls, while the string fields stay null. Only tags is
 * typed as a mutable ArrayList.
 */
data class EditActivityModel(
    val access_token: String? = null,
    val media_id: String? = null,
    val media_ids: List<String>? = arrayListOf(),
    val title: String,
    val description: String? = null,
    val ageGroup: List<String>? = arrayListOf(),
    val categories: List<String>? = arrayListOf(),
    val level: String? = null,
    val type: String? = null,
    val playingTime: String? = null,
    val prepTime: String? = null,
    val multipleItems: List<String>? = arrayListOf(),
    val multipleSteps: List<String>? = arrayListOf(),
    val tags: ArrayList<String>? = arrayListOf(),
    val themes: List<String>? = arrayListOf(),
    val quickPost: Boolean? = false,
    val post_id: String? = null,
    val materials_needed: String? = null,
    val step: String? = null,
    val category: String? = null,
    val theme: String? = null,
)
