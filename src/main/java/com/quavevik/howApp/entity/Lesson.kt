/*
 * Pairs a lesson's id and title with a single LessonPosts record.
 */
package com.quavevik.howApp.entity

data class Lesson(
    val _id: String,
    val title: String,
    val posts: LessonPosts
)
