/*
 * Holds a start_date and end_date as strings, with access_token nullable and defaulting to null so
 * callers may omit it.
 */
package com.quavevik.howApp.entity

data class GetCalendarPostRequestModel(
    val access_token : String ?= null,
    val start_date : String,
    val end_date : String
)
