/*
 * Carries login credentials and client details; only referrerId may be null.
 */
package com.quavevik.howApp.entity

data class LoginRequestModel (
        val loginType:String,
        val email:String,
        val fcmId: String,
        val language:String,
        val password:String,
        val referrerId: String?
)
