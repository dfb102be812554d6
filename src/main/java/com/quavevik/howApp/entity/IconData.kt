package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

/**
 * An icon of the catalogue (GET icons), stored in tbl_icon. Gson maps JSON "_id" to iconId and
 * "__v" to iconV; media is the media key of the icon's image.
 */
data class IconData(
        @SerializedName("_id")
        val iconId: String,
        val media: String,
        @SerializedName("__v")
        val iconV: Int
)
