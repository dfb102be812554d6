/*
 * Holds mutable calendar text fields, each null by default, plus a pos index starting at 0.
 */
package com.quavevik.howApp.entity

data class MyCalendar(
    var day: String? = null,
    var date: String? = null,
    var month: String? = null,
    var monthNumber: String? = null,
    var year: String? = null,
    var pos: Int = 0
)
