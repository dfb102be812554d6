/*
 * Pairs a nullable user id with a nullable fcmId string.
 */
package com.quavevik.howApp.entity

data class FcmTokenRegisterModel(
    val userId: String?,
    val fcmId: String?
)
