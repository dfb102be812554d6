/*
 * Holds a hosted event's postal address as six plain, non-null strings.
 */
package com.quavevik.howApp.entity

data class HostedEventLocation(
    val zip_code: String,
    val country: String,
    val city: String,
    val address1: String,
    val state: String,
    val address2: String
)
