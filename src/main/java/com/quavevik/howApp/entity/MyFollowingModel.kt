/*
 * Pairs a message and a numeric code with an optional MyFollowingExtras payload.
 */
package com.quavevik.howApp.entity

data class MyFollowingModel(val message: String, val code: Long, val extras: MyFollowingExtras?)
