/*
 * Holds three non-null strings: an access token, its expiry and a user id.
 */
package com.quavevik.howApp.entity

data class GuestLoginExtras (
        val access_token: String,
        val expiry: String,
        val user_id: String
)
