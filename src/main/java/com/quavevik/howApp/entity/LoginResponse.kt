/*
 * Pairs a numeric code and message with the required LoginExtras payload.
 */
package com.quavevik.howApp.entity

data class LoginResponse(
        val code: Long,
        val message: String,
        val extras:LoginExtras
)
