/*
 * Carries a purchase-content reply: numeric code, message text and optional extras payload.
 */
package com.quavevik.howApp.entity

data class PurchaseContentResponse(
    val code: Int,
    val message: String,
    val extras: PurchaseContentExtras?
)
