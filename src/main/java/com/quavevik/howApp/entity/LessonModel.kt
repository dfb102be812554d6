/*
 * Wraps a LessonExtras payload together with a message string and integer code.
 */
package com.quavevik.howApp.entity

data class LessonModel(
    val message: String,
    val code: Int,
    val extras: LessonExtras
)
