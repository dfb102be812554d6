/*
 * Groups a nullable message, a non-null CalendarPostExtra payload and an Int code.
 */
package com.quavevik.howApp.entity

data class GetCalendarPostModel(
    val message: String?,
    val extras : CalendarPostExtra,
    val code : Int
)
