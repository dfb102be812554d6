/*
 * Pairs a message and an integer code with ActivityEditExtras, which carry a RoutineModel.
 */
package com.quavevik.howApp.entity

data class ActivityEditResponseModel(
    val message: String,
    val code: Int,
    val extras: ActivityEditExtras
)
