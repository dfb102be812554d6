package com.quavevik.howApp.ui.comments

/**
 * Keys for passing a post's id and author; both sides share these strings.
 */
const val POST_ID = "post_id"
const val POST_AUTHOR = "post_author"
