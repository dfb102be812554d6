/*
 * Wraps a non-null list of RoutineModel entries under the key routine.
 */
package com.quavevik.howApp.entity

data class RoutineExtras(
    val routine: List<RoutineModel>
)
