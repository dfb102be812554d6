/*
 * Immutable value pairing a lesson_id with a post_id; access_token is optional and defaults to
 * null.
 */
package com.quavevik.howApp.entity

data class AddPostToLessonRequestModel(
    val access_token:String?=null,
    val lesson_id:String,
    val post_id:String,
)
