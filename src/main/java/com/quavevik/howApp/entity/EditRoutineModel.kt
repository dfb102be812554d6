/*
 * Carries a required routine_id and name, while the access token defaults to null.
 */
package com.quavevik.howApp.entity

data class EditRoutineModel(
    val access_token: String? = null,
    val name: String,
    val routine_id: String
)
