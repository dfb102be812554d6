package com.quavevik.howApp.ui.lessonPlan.savePostToLesson

/**
 * Argument keys. POST_ID has the same value as the editPostInLesson POST_ID.
 */
const val POST_ID = "post_id"
const val POST_TITLE = "post_title"
const val CALLED_FROM = "called_from"
