/*
 * Holds a post author's id, name and image as required strings.
 */
package com.quavevik.howApp.entity

data class PostAuthor(
    val _id: String,
    val name: String,
    val image: String
)
