/*
 * Holds the id and name of one user tagged in content.
 */
package com.quavevik.howApp.entity

data class TaggedUser(
    val id: String,
    val name: String
)
