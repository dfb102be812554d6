/*
 * Immutable sign-up input; as a data class, equality and copy cover every field.
 */
package com.quavevik.howApp.entity

/**
 * Only ageGroup, referrerId and debug have defaults, so every other argument must be passed.
 */
data class SignUpBodyRequestModel(
    val clientID: String?,
    val email: String,
    val fcmId: String,
    val idToken: String,
    val language: String,
    val name: String,
    val provider: String,
    val providerId: String,
    val referrer_Id: String,
    val signupType: String,
    val password: String?,
    val ageGroup: List<String>? = ArrayList(),
    val referrerId: String? = null,
    val debug: Boolean = false
)
