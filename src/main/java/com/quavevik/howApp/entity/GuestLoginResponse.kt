/*
 * Pairs a message and a Long code, unlike the Int code in GetCalendarPostModel, with a
 * GuestLoginExtras payload.
 */
package com.quavevik.howApp.entity

data class GuestLoginResponse (
        val message: String,
        val code: Long,
        val extras: GuestLoginExtras
)
