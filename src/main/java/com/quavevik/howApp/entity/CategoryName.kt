/*
 * One language's translated category name, with its id read from the "_id" key.
 */
package com.quavevik.howApp.entity

import com.google.gson.annotations.SerializedName

data class CategoryName(
    @SerializedName("_id")
    val categoryId: String,
    val language: String,
    val translation: String
)
