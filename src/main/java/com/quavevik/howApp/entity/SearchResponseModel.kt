/*
 * Search reply holding a message, a numeric code and a SearchExtras payload.
 */
package com.quavevik.howApp.entity

data class SearchResponseModel(val message: String,
                               val code: Long,
                               val extras: SearchExtras)
