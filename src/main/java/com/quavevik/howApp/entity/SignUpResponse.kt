/*
 * Pairs a message and a numeric code with the account details in extras.
 */
package com.quavevik.howApp.entity

data class SignUpResponse(
    val message: String,
    val code: Long,
    val extras:SignUpExtras
)
