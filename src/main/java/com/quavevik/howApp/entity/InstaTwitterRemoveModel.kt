package com.quavevik.howApp.entity

/**
 * Body of removeUsername: unlinks the Twitter or Instagram handle that type names.
 */
data class InstaTwitterRemoveModel(
        val access_token: String,
        val type: String
)
