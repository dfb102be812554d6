/*
 * Holds one notification entry as plain data. Every field may be null except created_at, so
 * readers must handle absent values. is_seen() simply returns the nullable is_seen property.
 */
package com.quavevik.howApp.entity

data class NotificationList(

    val multiple_media: Boolean?,
    val claps_count: Long?,
    val specific_id: String?,
    val paid_content: Boolean?,
    val sender: String?,
    val body: String?,
    val title: String?,
    val post_id: String?,
    val post_type: String?,
    val user_image: String?,
    val user_name: String?,
    val post_title: String?,
    val notification_type: String?,
    val comment_text: String?,
    val comment_id: String?,
    val created_at: String,
    val is_seen: Boolean?,
    val inviter: String?,
    val acceptor: String?

) {
    /**
     * Kotlin's getter for the is_seen property already compiles to a JVM method named is_seen, so
     * this function gets a different JVM name to avoid that clash.
     */
    @JvmName("is_seenOf")
    fun is_seen() = is_seen
}
