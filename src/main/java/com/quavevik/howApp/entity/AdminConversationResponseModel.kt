/*
 * Holds an admin conversation reply: message text, numeric code, and AdminConversationExtras.
 */
package com.quavevik.howApp.entity

data class AdminConversationResponseModel(val message: String, val code: Long,val extras : AdminConversationExtras)
