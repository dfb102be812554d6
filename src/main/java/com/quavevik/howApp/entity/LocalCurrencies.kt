/*
 * Wraps exactly one non-null LocalCurrency value under the currency property.
 */
package com.quavevik.howApp.entity

data class LocalCurrencies(
    val currency: LocalCurrency
)
