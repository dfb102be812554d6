/*
 * Holds a required message string alongside a required numeric code.
 */
package com.quavevik.howApp.entity

data class DeletePostResponseModel(
    val message: String,
    val code: Long
)
