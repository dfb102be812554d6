/*
 * Sender summary for a message, holding an id, a name and an image string.
 */
package com.quavevik.howApp.entity

data class MessageFrom(
	val _id: String,
	val name: String,
	val image: String
)
