/*
 * Wraps a page of admin messages with a message string and a Long code.
 */
package com.quavevik.howApp.entity

data class AdminMessageResponseModel(val message: String, val code: Long,val extras : AdminMessageExtras)
