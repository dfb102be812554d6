/*
 * Collects every field for creating a post; only access_token, multipleMedia and age_group may be
 * omitted, and they default to null.
 */
package com.quavevik.howApp.entity

data class CreatePostModel(
        val access_token: String? = null,

        val title: String,
        val categories: ArrayList<String>,
        val description: String,
        val media_id: String,
        val multipleMedia: List<MediaInfoModel>? = null,
        val type: String,
        val location: String,
        val level: String,
        val prepTime: Int,
        val playingTime: Int,
        val multipleSteps: ArrayList<String>,
        val multipleItems: ArrayList<String>,
        val age_group: List<String>? = null
)
