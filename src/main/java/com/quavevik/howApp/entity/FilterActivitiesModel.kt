/*
 * Gathers category, theme, age, level, sort, search and paging values for an activity query.
 */
package com.quavevik.howApp.entity

data class FilterActivitiesModel(
    val access_token: String? = null,
    val categoryIds: List<String>? = arrayListOf(),
    val themeIds: List<String>? = arrayListOf(),
    val ageGroup: List<String>? = arrayListOf(),
    val level: String?,
    val sortBy: String?,
    val type: String? = null,
    val searchText: String? = null,
    val howAppContent: Boolean = false,
    val page_no: Int?,
    val page_size: Int?,
)
