/*
 * Wraps a FollowingListExtras page with a message and a numeric code.
 */
package com.quavevik.howApp.entity

data class FollowingModel(
    val message: String,
    val code: Long,
    val extras: FollowingListExtras
)
