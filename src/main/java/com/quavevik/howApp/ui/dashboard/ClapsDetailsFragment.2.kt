package com.quavevik.howApp.ui.dashboard

/**
 * Key names shared across the package; each value must stay distinct.
 */
const val POST_ID = "post_id"
const val COMMENT_ID = "comment_id"
const val REPLY_ID = "reply_id"
const val FROM = "from"
