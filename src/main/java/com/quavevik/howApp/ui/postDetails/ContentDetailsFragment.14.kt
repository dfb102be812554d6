package com.quavevik.howApp.ui.postDetails

/**
 * These strings are shared names, so any code that writes or reads them by value must use
 * identical text.
 */
const val POST_ID = "post_id"
const val SOURCE = "source"
