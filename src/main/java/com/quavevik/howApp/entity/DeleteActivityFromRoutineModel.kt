/*
 * Names one activity to remove from one routine; the access token is optional.
 */
package com.quavevik.howApp.entity

data class DeleteActivityFromRoutineModel(
        val access_token: String? = null,
        val routine_id: String,
        val activity_id: String
)
