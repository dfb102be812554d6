package com.quavevik.howApp.ui.following

/**
 * Key strings; every reader and writer must use these same constants.
 */
const val FROM = "from"
const val USER_ID = "user_id"
