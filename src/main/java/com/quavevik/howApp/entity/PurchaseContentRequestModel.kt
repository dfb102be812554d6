/*
 * Pairs an optional access token with a required, non-null post_id.
 */
package com.quavevik.howApp.entity

data class PurchaseContentRequestModel(
    val access_token: String? = null,
    val post_id: String
)
