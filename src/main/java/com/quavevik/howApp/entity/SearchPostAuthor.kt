/*
 * Holds the single non-null is_followed flag used as SearchPostList's author.
 */
package com.quavevik.howApp.entity

data class SearchPostAuthor(
    val is_followed: Boolean
)
