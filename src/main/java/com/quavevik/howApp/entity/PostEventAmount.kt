/*
 * Holds an amount as three strings: the total, currency and symbol, with no numeric parsing done
 * here.
 */
package com.quavevik.howApp.entity

data class PostEventAmount(
    val total: String,
    val currency: String,
    val symbol: String
)
