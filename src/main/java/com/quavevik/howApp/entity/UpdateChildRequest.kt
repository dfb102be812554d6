/*
 * Holds a child's id, name and ageGroup, all required non-null; access_token defaults to null.
 */
package com.quavevik.howApp.entity

data class UpdateChildRequest(
    val access_token: String? =null,
    val child_id: String,
    val name: String,
    val ageGroup: String
)
