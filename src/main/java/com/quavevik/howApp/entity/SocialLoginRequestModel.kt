/*
 * Bundles social sign-in fields into one value; every field is required except referrerId, which
 * may be null, and debug, which defaults to false when omitted.
 */
package com.quavevik.howApp.entity

data class SocialLoginRequestModel(
    val clientID: String,
    val email: String,
    val fcmId: String,
    val idToken: String,
    val language: String,
    val name: String,
    val provider: String,
    val providerId: String,
    val referrer_Id: String,
    val signupType: String,
    val password: String,
    val referrerId: String?,
    val debug: Boolean = false
)
