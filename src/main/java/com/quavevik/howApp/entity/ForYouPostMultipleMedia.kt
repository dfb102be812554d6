/*
 * Immutable value holder for one media entry: an _id, a media string and a type, all non-null
 * strings.
 */
package com.quavevik.howApp.entity

data class ForYouPostMultipleMedia (
        val _id : String,
        val media : String,
        val type : String
)
