/*
 * Holds a reminder with a date and message; id defaults to 0 and activityName may be null.
 */
package com.quavevik.howApp.entity

import java.util.Date

data class ReminderModel(
        val id: Int = 0,
        val date: Date,
        val message: String,
        val activityName: String?
)
