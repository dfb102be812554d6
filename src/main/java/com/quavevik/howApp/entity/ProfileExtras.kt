/*
 * Holds a user's profile details, counts and coin balance; every field has a default, so an empty
 * instance can be built with no arguments.
 */
package com.quavevik.howApp.entity

/**
 * Some fields are var and can be changed after construction, while the others are fixed once
 * built.
 */
data class ProfileExtras(
    var followers_count: Int = 0,
    var following_count: Int = 0,
    val name: String? = null,
    val image: String? = null,
    val title: String? = null,
    val address: String? = null,
    val url: String? = null,
    var is_followed: Boolean = false,
    val is_ambassador: Boolean = false,
    var age_group: List<String>? = ArrayList(),
    var instagram: String? = null,
    var twitter: String? = null,
    var coins: Long = 0,
    val post_count: Long = 0L,
    var purchased_contents: List<String> = ArrayList()
)
