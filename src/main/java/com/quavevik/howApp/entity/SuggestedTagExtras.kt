/*
 * Wraps the list of users suggested for tagging in a post.
 */
package com.quavevik.howApp.entity

data class SuggestedTagExtras(
    val users: List<SuggestedTagUser>
)
