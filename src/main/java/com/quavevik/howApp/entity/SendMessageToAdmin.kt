/*
 * Message payload for the admin, with access_token defaulting to null and message required.
 */
package com.quavevik.howApp.entity

data class SendMessageToAdmin(val access_token: String?=null,val message:String)
