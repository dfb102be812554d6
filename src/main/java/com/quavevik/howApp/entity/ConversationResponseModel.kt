/*
 * Wraps a conversation reply: message text, numeric code and conversation extras.
 */
package com.quavevik.howApp.entity

data class ConversationResponseModel(
    val message: String,
    val code: Long,
    val extras: ConversationExtras
)
