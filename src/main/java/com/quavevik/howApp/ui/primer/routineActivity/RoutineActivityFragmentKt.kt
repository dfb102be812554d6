/*
 * String keys for passing an activity id and a routine id.
 */
package com.quavevik.howApp.ui.primer.routineActivity

const val ACTIVITY_ID: String = "ID"
const val ROUTINE_ID = "routine_id"
