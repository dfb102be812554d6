/*
 * Holds draft hosting details as plain strings, even the price; every field defaults to empty, and
 * only language and tag reject null.
 */
package com.quavevik.howApp.entity

data class TemporaryHostData(
    val title: String?="",
    val category: String?="",
    val description: String?="",
    val language: String="",
    val theme: String? = "",
    val tag: String="",
    val location:String? ="",
    val eventLocation:String? ="",
    val pricePerPerson:String? ="",
    val currency:String? ="",
    val ageGroup:String? ="",
)
