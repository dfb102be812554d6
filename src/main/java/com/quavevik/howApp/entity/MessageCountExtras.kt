/*
 * Wraps the message count carried in a count response's extras.
 */
package com.quavevik.howApp.entity

data class MessageCountExtras(
	val count: Long
)
