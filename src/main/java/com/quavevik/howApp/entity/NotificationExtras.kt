/*
 * Describes one page of notifications: total count, Int page_no, Long max_page and an optional
 * list.
 */
package com.quavevik.howApp.entity

data class NotificationExtras(
    val count: Long,
    val page_no: Int,
    val max_page: Long,
    val notification: List<NotificationList>?
)
