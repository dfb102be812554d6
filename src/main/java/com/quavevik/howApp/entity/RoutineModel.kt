/*
 * Holds a routine record in which only routineId is non-null.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys _id and activity onto routineId and activities.
 */
data class RoutineModel(
        @SerializedName("_id")
        val routineId: String,
        val name: String?,
        val created_by: String?,
        @SerializedName(value = "activity")
        val activities: List<ActivityModel>?,
        val __v: Int?
)
