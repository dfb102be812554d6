/*
 * Value holder for a lesson post author's id, name and image string.
 */
package com.quavevik.howApp.entity

data class LessonPostAuthor(
    val _id: String,
    val name: String,
    val image: String
)
