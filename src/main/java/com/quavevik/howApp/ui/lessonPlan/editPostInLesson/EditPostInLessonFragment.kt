package com.quavevik.howApp.ui.lessonPlan.editPostInLesson

/**
 * Argument keys naming the post and its lesson for this screen.
 */
const val POST_ID = "post_id"
const val LESSON_ID = "lesson_id"
