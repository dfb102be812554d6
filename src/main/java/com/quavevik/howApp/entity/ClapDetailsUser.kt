package com.quavevik.howApp.entity

/**
 * is_followed is the only var, so it can change after construction; image may be null.
 */
data class ClapDetailsUser(
    val _id: String,
    val name: String,
    val image: String?,
    var is_followed: Boolean
)
