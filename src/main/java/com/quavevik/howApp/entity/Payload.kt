/*
 * Holds two optional last-seen strings, both null unless set.
 */
package com.quavevik.howApp.entity

data class Payload(
    val notification_last_seen: String? = null,
    val message_last_seen: String? = null
)
