/*
 * One named child entry with an age group and its list of posts.
 */
package com.quavevik.howApp.entity

data class ChildrenData(
    val _id: String,
    val name: String,
    val age_group: String,
    val posts: List<ChildrenPosts>
)
