/*
 * Pairs a follow_id with an invert string; only the access token may be left out.
 */
package com.quavevik.howApp.entity

data class FollowRequestModel(
    val access_token: String? = null,
    val follow_id: String,
    val invert: String
)
