/*
 * Holds an author's id, name and image strings plus a followed flag, with every field required.
 */
package com.quavevik.howApp.entity

data class DiscoverPostAuthor (
        val _id: String,
        val name: String,
        val image: String,
        val is_followed: Boolean
      )
