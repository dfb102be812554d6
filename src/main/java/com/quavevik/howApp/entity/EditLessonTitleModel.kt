/*
 * Immutable value with a required lesson_id and title, plus an optional access_token.
 */
package com.quavevik.howApp.entity

data class EditLessonTitleModel(
    val access_token: String? = null,
    val lesson_id: String,
    val title: String
)
