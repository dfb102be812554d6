/*
 * Carries only a message string and a numeric Long code.
 */
package com.quavevik.howApp.entity

data class ReportPostResponseModel(
    val message: String,
    val code: Long
)
