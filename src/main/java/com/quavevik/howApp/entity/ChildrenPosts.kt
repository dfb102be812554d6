/*
 * Holds a post record as strings: an id, the post and a done date.
 */
package com.quavevik.howApp.entity

data class ChildrenPosts(
    val _id: String,
    val post: String,
    val done_date: String
)
