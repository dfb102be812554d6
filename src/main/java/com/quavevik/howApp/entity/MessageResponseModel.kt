/*
 * Response envelope carrying a message, a code and a page of messages.
 */
package com.quavevik.howApp.entity

data class MessageResponseModel(
	val message: String,
	val code: Long,
	val extras: MessageExtras
)
