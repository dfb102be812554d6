/*
 * Gson maps the JSON "_id" key onto themeId, so one translated theme name keeps its id.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

data class ThemeName(
    @SerializedName("_id")
    val themeId: String,
    val language: String,
    val translation: String
)
