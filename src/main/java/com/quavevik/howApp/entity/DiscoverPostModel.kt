/*
 * Immutable value holding a message string, a numeric code and DiscoverPostExtras.
 */
package com.quavevik.howApp.entity

data class DiscoverPostModel(
    val message: String,
    val code: Long,
    val extras: DiscoverPostExtras,
)
