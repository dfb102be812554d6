/*
 * Pairs a required routine id with an access token that defaults to null when omitted.
 */
package com.quavevik.howApp.entity

data class DeleteRoutineModel(
    val access_token: String? = null,
    val routine_id: String
)
