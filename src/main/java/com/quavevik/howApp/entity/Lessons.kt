/*
 * Groups Lesson items under an optional id, and rowId defaults to 0 when omitted.
 */
package com.quavevik.howApp.entity

data class Lessons(
    val rowId: Int = 0,
    val _id: String?,
    val lesson: List<Lesson>
)
