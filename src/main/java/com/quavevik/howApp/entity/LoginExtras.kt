/*
 * Holds the session and account state returned with a login, such as token, expiry, subscription,
 * sync flags and profile details.
 */
package com.quavevik.howApp.entity

/**
 * Only coins is mutable and defaults to 0; image and post_count are the only nullable fields.
 */
data class LoginExtras(
        val access_token:String,
        val expiry:String,
        val is_ambassador:Boolean,
        val is_extended:Boolean,
        val is_paid:Boolean,
        val user_id:String,
        val is_first: Boolean,
        val fb_synced: Boolean,
        val phone_synced: Boolean,
        val recommendation: Boolean,
        val cancelled_or_expired: Boolean,
        val accountHold: Boolean,
        val age_group: List<String>,
        val name: String,
        val email: String,
        val image: String?,
        val post_count: String?,
        var coins: Long = 0L,
        val created_at: String
)
