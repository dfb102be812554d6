/*
 * Immutable data holder pairing a text message with a Long code.
 */
package com.quavevik.howApp.entity

data class EditPostResponseModel(
    val message: String,
    val code: Long
)
