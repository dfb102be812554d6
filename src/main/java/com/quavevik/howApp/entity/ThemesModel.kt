/*
 * Mirrors a theme record with per-language names; field names match raw JSON keys, and timestamps
 * stay strings.
 */
package com.quavevik.howApp.entity

data class ThemesModel(
    val seasonal_theme: Boolean,
    val _id: String,
    val names: List<ThemeName>,
    val __v: Int,
    val created_at: String,
    val updated_at: String,
    val thumbnail: String,
)
