/*
 * Holds the fields of one activity update as an immutable value; activity_id is the only property
 * that can never be null.
 */
package com.quavevik.howApp.entity

/**
 * Only access_token has a default, so every other argument must be passed explicitly, even if only
 * as null.
 */
data class UpdateActivityModel(
    val access_token: String? = null,
    val title: String?,
    val purpose_of_activity: List<String>?,
    val multiple_steps: List<String>?,
    val multiple_items: List<String>?,
    val color_code: String?,
    val icon_id: String?,
    val routine_id: String?,
    val activity_id: String,
    val favourite: Boolean?,
    val done: Boolean?,
    val reminders: List<String>?,
    val plan_date: String?,
    val post_id: String?,
    val medias: List<String>?
)
