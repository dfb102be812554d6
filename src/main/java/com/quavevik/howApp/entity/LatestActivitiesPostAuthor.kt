/*
 * Immutable value holder for an author's id, name and follow flag.
 */
package com.quavevik.howApp.entity

data class LatestActivitiesPostAuthor(
    val _id: String,
    val name: String,
    val is_followed: Boolean
)
