/*
 * Pairs a nullable access_token with a required Payload; neither has a default, so both must be
 * passed.
 */
package com.quavevik.howApp.entity

data class UpdateCountModel(
    val access_token: String?,
    val payload: Payload
)
