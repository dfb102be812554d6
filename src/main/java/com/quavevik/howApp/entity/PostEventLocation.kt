/*
 * A location as a type string plus a list of Double coordinates; the list may have any length.
 */
package com.quavevik.howApp.entity

data class PostEventLocation(
    val type: String,
    val coordinates: List<Double>
)
