/*
 * Wraps only a nullable access_token, so calling UpdateStatusRequest() with no arguments gives a
 * null token.
 */
package com.quavevik.howApp.entity

data class UpdateStatusRequest(
    val access_token: String?=null
)
