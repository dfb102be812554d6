/*
 * Holds an optional postal location in which every address part may be null.
 */
package com.quavevik.howApp.entity

data class RecommendedPostLocation(
    val country: String?,
    val address: String?,
    val state: String?,
    val address2: String?,
    val city: String?,
    val zip_code: String?
)
