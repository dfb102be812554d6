/*
 * Request payload carrying a user ID and an optional access token.
 */
package com.quavevik.howApp.entity

data class UserDataRequestModel(val access_token: String? = null,
                                val user_id: String
)
