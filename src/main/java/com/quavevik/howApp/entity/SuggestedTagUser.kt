/*
 * One user suggested for tagging, with an id, name and nullable image.
 */
package com.quavevik.howApp.entity

data class SuggestedTagUser(
    val _id: String,
    val name: String,
    val image: String?
)
