package com.quavevik.howApp.ui.comments

/**
 * Key for passing a comment id; sender and reader share this one string.
 */
const val COMMENT_ID = "comment_id"
