/*
 * Describes a currency's names, symbols and rounding; every field is nullable and defaults to
 * null.
 */
package com.quavevik.howApp.entity

data class LocalCurrency(
        val symbol:String? = null,
        val name:String? = null,
        val symbol_native:String? = null,
        val decimal_digits:Int? = null,
        val rounding:Int? = null,
        val code:String? = null,
        val name_plural:String? = null
)
