/*
 * Pairs a required post_id and user_device with an optional location and an access_token that
 * defaults to null.
 */
package com.quavevik.howApp.entity

data class StoreDeepLinkModel(
    val access_token: String? = null,
    val post_id: String,
    val location: String?,
    val user_device: String
)
