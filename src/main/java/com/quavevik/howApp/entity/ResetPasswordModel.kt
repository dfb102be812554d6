/*
 * Carries a single non-null email address for a password reset.
 */
package com.quavevik.howApp.entity

data class ResetPasswordModel(
    val email: String
)
