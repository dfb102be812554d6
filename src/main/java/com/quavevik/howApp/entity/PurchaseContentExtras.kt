/*
 * Holds one required integer, total_newCoins, which has no default.
 */
package com.quavevik.howApp.entity

data class PurchaseContentExtras(
    val total_newCoins: Int
)
