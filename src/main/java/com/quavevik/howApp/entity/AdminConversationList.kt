/*
 * Immutable record holding a message, the created_at and updatedAt strings, and the from_howApp
 * and clicked flags, none of which may be null.
 */
package com.quavevik.howApp.entity

data class AdminConversationList(
    val _id:String,
    val message:String,
    val from_howApp:Boolean,
    val created_at:String,
    val updatedAt:String,
    val clicked:Boolean,
)
