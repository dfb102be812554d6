/*
 * Wraps one RoutineModel, which ActivityEditResponseModel nests as its extras.
 */
package com.quavevik.howApp.entity

data class ActivityEditExtras(
    val routine: RoutineModel
)
