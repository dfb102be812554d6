/*
 * Immutable value holding six address parts, all as non-null strings.
 */
package com.quavevik.howApp.entity

data class DiscoverPostLocation(
    val country: String,
    val address: String,
    val state: String,
    val address2: String,
    val city: String,
    val zip_code: String
)
