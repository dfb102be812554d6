package com.quavevik.howApp.entity

/**
 * Reply of Instagram's token exchange for an authorization code.
 */
data class InstaGetProfileNameModel(
        val access_token: String?
)
