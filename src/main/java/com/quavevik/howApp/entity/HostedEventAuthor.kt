/*
 * Holds an author's id, name, image and followed flag, none nullable.
 */
package com.quavevik.howApp.entity

data class HostedEventAuthor(
    val _id: String,
    val name: String,
    val image: String,
    val is_followed: Boolean
)
