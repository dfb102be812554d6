/*
 * Response envelope with a message, a numeric code and a count payload.
 */
package com.quavevik.howApp.entity

data class MessageCountResponse(
	val message: String,
	val code: Long,
	val extras: MessageCountExtras
)
