/*
 * Describes one listed user by id, name, optional image and an is_followed flag.
 */
package com.quavevik.howApp.entity

data class FollowingUsers(
    val _id: String,
    val name: String,
    val image: String?,
    val is_followed: Boolean
)
