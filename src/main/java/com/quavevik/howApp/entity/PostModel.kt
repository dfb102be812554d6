/*
 * Holds a message, a Long code and extras that may be null, so readers must handle missing extras.
 */
package com.quavevik.howApp.entity

data class PostModel(val message: String, val code: Long, val extras: PostExtras?)
