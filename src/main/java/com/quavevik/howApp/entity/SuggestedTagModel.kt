/*
 * Response holding a message, a numeric code and suggested tag users.
 */
package com.quavevik.howApp.entity

data class SuggestedTagModel(
    val message: String,
    val code: Int,
    val extras: SuggestedTagExtras
)
