/*
 * Models an activity for Gson. @SerializedName maps the keys _id, icon_id and routine_id to
 * activityId, icon and routineId, and the other fields match their keys exactly as written. Only
 * activityId is declared non-nullable.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

data class ActivityModel(
    @SerializedName("_id") val activityId: String,
    val title: String?,
    @SerializedName("icon_id") val icon: String?,
    val color_code: String?,
    val purpose_of_activity: List<String>?,
    val multiple_items: List<String>?,
    val multiple_steps: List<String>?,
    @SerializedName("routine_id") val routineId: String?,
    val reminders: List<String>?,
    val done: Boolean?,
    val favourite: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,
    val medias: List<String>?,
    val plan_date: String?,
    val post_id: String?
)
