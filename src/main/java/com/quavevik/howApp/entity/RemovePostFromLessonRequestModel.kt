/*
 * Names the lesson and the post; access_token defaults to null when omitted.
 */
package com.quavevik.howApp.entity

data class RemovePostFromLessonRequestModel(
    val access_token: String? = null,
    val lesson_id: String,
    val post_id: String
)
