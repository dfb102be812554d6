/*
 * Groups a message, a numeric code and a NotificationExtras object.
 */
package com.quavevik.howApp.entity

data class NotificationModel (

    val message : String,
    val code : Long,
    val extras: NotificationExtras
)
