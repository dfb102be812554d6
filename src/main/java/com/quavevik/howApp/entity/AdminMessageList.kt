/*
 * One admin message: from_howApp flags its sender, and timestamps stay raw strings.
 */
package com.quavevik.howApp.entity

data class AdminMessageList(val _id: String, val from_howApp: Boolean,val message : String, val created_at: String, val updatedAt: String)
