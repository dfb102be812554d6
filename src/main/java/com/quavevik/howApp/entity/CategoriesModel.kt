/*
 * One category with its id, thumbnail, flag and per-language name translations.
 */
package com.quavevik.howApp.entity

data class CategoriesModel(
    val how_app_category: Boolean,
    val _id: String,
    val names: List<CategoryName>,
    val thumbnail: String,
    val __v: Int
)
