/*
 * Pairs a message and numeric code with a required NotificationCountExtras count.
 */
package com.quavevik.howApp.entity

data class NotificationCountResponse(val message: String, val code: Long, val extras: NotificationCountExtras)
