/*
 * Pairs a required lesson id with an access token that defaults to null when omitted.
 */
package com.quavevik.howApp.entity

data class DeleteLessonRequestModel (
    val lesson_id: String,
    val access_token: String?=null
        )
