/*
 * Holds a list of conversations together with a count and page numbers.
 */
package com.quavevik.howApp.entity

data class ConversationExtras(
        val count: Long,
        val page_no: Long,
        val max_page: Long,
        val conversations: List<ConversationList>?
)
