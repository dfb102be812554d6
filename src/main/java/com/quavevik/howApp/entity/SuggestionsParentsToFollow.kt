/*
 * Response holding a message, a numeric code and suggested parents to follow.
 */
package com.quavevik.howApp.entity

data class SuggestionsParentsToFollow(
    val message: String,
    val code: Int,
    val extras: SuggestedParentsToFollowExtras
)
