/*
 * Names a new routine; the access token may be omitted and then stays null.
 */
package com.quavevik.howApp.entity

data class CreateRoutineModel(
        val access_token: String? = null,
        val routine_name: String
)
