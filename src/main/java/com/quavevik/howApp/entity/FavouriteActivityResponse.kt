/*
 * Wraps a message, an Int code and a FavouriteExtras payload, and every field may be null.
 */
package com.quavevik.howApp.entity

data class FavouriteActivityResponse(
    val message: String?,
    val code: Int?,
    val extras: FavouriteExtras?
)
