/*
 * Pairs a required lesson title with an access token that defaults to null.
 */
package com.quavevik.howApp.entity

data class CreateLessonModel(
        val title: String,
        val access_token: String? = null
)
