/*
 * Clap user whose JSON keys _id, name and image are mapped by Gson onto prefixed properties; only
 * the image is declared nullable.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

data class RecommendedPostClapUser (
    @SerializedName("_id")
    val clapUser_id: String,
    @SerializedName(value = "name")
    val clapUser_name: String,
    @SerializedName("image")
    val clapUser_image: String?
)
