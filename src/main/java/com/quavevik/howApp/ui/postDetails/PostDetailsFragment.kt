package com.quavevik.howApp.ui.postDetails

/**
 * The key for the post id. Code that passes the id and code that reads it must use this same
 * constant.
 */
const val POSTID = "post_id"
