/*
 * Holds a single Long count of notifications.
 */
package com.quavevik.howApp.entity

data class NotificationCountExtras(val count: Long)
