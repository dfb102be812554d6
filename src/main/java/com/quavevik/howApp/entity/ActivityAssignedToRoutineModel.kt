/*
 * Holds calendar and routine strings, and either one may be null.
 */
package com.quavevik.howApp.entity

data class ActivityAssignedToRoutineModel(
    val calendar: String?,
    val routine: String?
)
