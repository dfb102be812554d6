/*
 * Holds one calendar entry decoded from JSON, with nearly every field nullable so missing keys
 * stay null.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to property names, but id is read from "_id"; created_at and createdAt
 * both exist so either key spelling is kept.
 */
data class CalendarPostData (
    @SerializedName("_id")
    val id: String,
    val created_at: String?,
    val createdAt: String?,
    val medias: List<String>?,
    val multiple_media: List<ForYouPostMultipleMedia>?,
    val title: String?,
    val type: String?,
    val color_code: String?,
    val done: Boolean?,
    val favourite: Boolean?,
    val icon_id: String?,
    val multiple_items: List<String>?,
    val multiple_steps: List<String>?,
    val purpose_of_activity: List<String>?,
    val reminders: List<String>?,
    val plan_date: String?,
    val routine_id: String?
)
