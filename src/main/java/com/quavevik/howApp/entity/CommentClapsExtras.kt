/*
 * Holds a count and a list of users that may be null.
 */
package com.quavevik.howApp.entity

data class CommentClapsExtras(
    val count: Long,
    val users: List<ClapDetailsUser>?
)
