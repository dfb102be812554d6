/*
 * Wraps the non-null LatestActivitiesExtras payload together with a message and an integer code.
 */
package com.quavevik.howApp.entity

data class LatestActivitiesModel(
    val message: String,
    val code: Int,
    val extras: LatestActivitiesExtras
)
