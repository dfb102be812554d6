package com.quavevik.howApp.ui.profile

/**
 * Key strings; a writer and a reader must use the same literal value.
 */
const val OTHER_USER = "other_user"
const val PROFILE_PICTURE = "profile_picture"
const val FROM = "called_from"
