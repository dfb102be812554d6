/*
 * One user entry in a user search result, holding profile fields and account flags.
 */
package com.quavevik.howApp.entity

/**
 * The four status flags default to false, while is_followed has no default and is the only var, so
 * it can change after creation.
 */
data class SearchUserExtras (
    val guest: Boolean = false,
    val is_ambassador: Boolean = false,
    val soft_delete: Boolean = false,
    val deactivated: Boolean = false,
    val unseen_notification_count: Long,
    val subscribed_posts: List<String>?,
    val _id: String,
    val name: String,
    val verified: String,
    val image: String?,
    val address: String?,
    val title: String?,
    var is_followed: Boolean

    )
