/*
 * Extras wrapper holding the recommended posts list, which itself may be null.
 */
package com.quavevik.howApp.entity

data class RecommendedPostExtras (
    val posts: List<RecommendedPostLists>?,
)
