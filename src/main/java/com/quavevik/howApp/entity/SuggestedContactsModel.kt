/*
 * Wraps a message and a code around the suggested-contacts extras, and none of them may be null.
 */
package com.quavevik.howApp.entity

data class SuggestedContactsModel(val message: String, val code: Int, val extras: SuggestedContactsExtras)
