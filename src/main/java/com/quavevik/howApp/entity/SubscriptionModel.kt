/*
 * Carries purchase details, where only access_token is optional and defaults to null when omitted.
 */
package com.quavevik.howApp.entity

data class SubscriptionModel(
    val access_token: String? = null,
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val subscription: Boolean
)
