/*
 * Pairs a required post id with an access token that defaults to null when omitted.
 */
package com.quavevik.howApp.entity

data class DeletePostRequestModel(
    val access_token: String?=null,
    val post_id: String
)
