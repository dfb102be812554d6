/*
 * Groups a category id and name with its list of DiscoverPostList entries.
 */
package com.quavevik.howApp.entity

data class ExploreCategoryModel(
    val categoryId: String,
    val categoryName: String,
    val posts: List<DiscoverPostList>
)
