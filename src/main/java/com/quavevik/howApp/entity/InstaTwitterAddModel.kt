package com.quavevik.howApp.entity

/**
 * Body of addUsername: links the Twitter or Instagram handle (type says which) to the profile.
 */
data class InstaTwitterAddModel(
        val access_token: String,
        val type: String,
        val twitter: String?,
        val instagram: String?
)
