/*
 * Carries the fields for publishing a post activity; only access_token has a default, so every
 * other argument must be passed, even as null.
 */
package com.quavevik.howApp.entity

data class PublishPostActivityModel(
    val access_token: String? = null,
    val title: String?,
    val purpose_of_activity: List<String>?,
    val multiple_steps: List<String>?,
    val multiple_items: List<String>?,
    val color_code: String?,
    val icon_id: String?,
    val routine_id: String?,
    val post_id: String?,
    val medias: List<String>?,
    val reminders: List<String>?,
    val plan_date: String?
)
