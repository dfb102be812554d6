/*
 * Groups a post's address parts, each held as a non-null string.
 */
package com.quavevik.howApp.entity

data class ForYouPostLocation(
    val country: String,
    val address: String,
    val state: String,
    val address2: String,
    val city: String,
    val zip_code: String,
)
