package com.quavevik.howApp.entity

/**
 * The authorization code that Instagram's sign-in dialog returns.
 */
data class InstaGetTokenModel(
        val code: String
)
