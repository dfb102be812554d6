/*
 * Holds a total with its currency and symbol, all as strings.
 */
package com.quavevik.howApp.entity

data class HostedEventAmount(
    val total: String,
    val currency: String,
    val symbol: String
)
