package com.quavevik.howApp.ui.lessonPlan.editLessonPlan

/**
 * Argument keys for this screen; readers must use these same strings.
 */
const val ID = "id"
const val NAME = "name"
const val LIST_OF_LESSON = "list_of_lesson"
