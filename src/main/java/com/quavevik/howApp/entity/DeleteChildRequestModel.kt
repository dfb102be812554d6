/*
 * Names the child to delete; the access token defaults to null.
 */
package com.quavevik.howApp.entity

data class DeleteChildRequestModel(
        val access_token: String? = null,
        val child_id: String
)
