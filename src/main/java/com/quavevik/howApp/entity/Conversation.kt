/*
 * Holds one conversation's id and name, with an optional image.
 */
package com.quavevik.howApp.entity

data class Conversation(
        val _id: String,
        val name: String,
        val image: String? = null
)
