/*
 * A single message in which from and to may be null and from_howApp defaults to false.
 */
package com.quavevik.howApp.entity

data class MessageList(
	val _id: String,
	val from_howApp: Boolean = false,
	val from: MessageFrom?,
	val to: MessageTo?,
	val message: String,
	val created_at: String,
	val updatedAt: String
)
