/*
 * Pairs a category's id and display name with its list of discover posts.
 */
package com.quavevik.howApp.entity

data class ItemInsideItem(
    val categoryId: String,
    val categoryName: String,
    val posts: List<DiscoverPostList>
)
