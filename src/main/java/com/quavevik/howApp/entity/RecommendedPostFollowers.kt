/*
 * Follower record mapping the JSON keys _id and is_followed; the follow state defaults to false.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

data class RecommendedPostFollowers (
    @SerializedName("_id")
    val follower_id: String?,
    @SerializedName("is_followed")
    val follower_state: Boolean = false
)
