/*
 * Holds a required request type string and an access token that defaults to null.
 */
package com.quavevik.howApp.entity

data class AccountActionModel(
    val access_token: String? = null,
    val request_type: String
)
