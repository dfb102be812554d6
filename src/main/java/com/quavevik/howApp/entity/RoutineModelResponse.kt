/*
 * Pairs a message and integer code with RoutineExtras, all non-null.
 */
package com.quavevik.howApp.entity

data class RoutineModelResponse(
    val message: String,
    val code: Int,
    val extras: RoutineExtras
)
