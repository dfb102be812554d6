/*
 * Groups the Long values count, page_no and max_page with a nullable list of AdminConversationList
 * items, so a null list stays distinct from an empty one.
 */
package com.quavevik.howApp.entity

data class AdminConversationExtras(
    val count:Long,
    val page_no:Long,
    val max_page:Long,
    val conversations:List<AdminConversationList>?,
)
