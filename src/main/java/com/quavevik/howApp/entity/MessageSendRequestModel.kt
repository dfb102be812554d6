/*
 * Request body sending a message to a user, with the token defaulting to null.
 */
package com.quavevik.howApp.entity

data class MessageSendRequestModel(
    val access_token: String? = null,
    val user_id: String,
    val message: String,
)
