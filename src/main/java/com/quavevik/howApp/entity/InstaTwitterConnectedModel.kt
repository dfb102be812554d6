package com.quavevik.howApp.entity

/**
 * Whether a Twitter or Instagram account is linked, and its user name when it is.
 */
data class InstaTwitterConnectedModel(
        val isConnected: Boolean,
        val userName: String?
)
