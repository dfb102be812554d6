/*
 * One page of messages with total count, page number and last page.
 */
package com.quavevik.howApp.entity

data class MessageExtras(
	val count: Long,
	val page_no: Long,
	val max_page: Long,
	val messages: List<MessageList>
)
