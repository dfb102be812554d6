package com.quavevik.howApp.ui.primer

/**
 * Shared key strings; changing a value breaks every lookup that uses the old string.
 */
const val ROUTINE_ID = "routine_id"
const val POST_ID = "post_id"
const val CALENDAR = "calendar"
