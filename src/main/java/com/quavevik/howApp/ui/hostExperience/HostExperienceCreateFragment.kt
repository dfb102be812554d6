package com.quavevik.howApp.ui.hostExperience

/**
 * Shared key strings; renaming the text breaks readers using the same key.
 */
const val IMAGE = "image"
const val VIDEO_FILE = "videoFile"
const val SELECTED_IMAGE_LIST = "listOfSelectedImage"

const val FROM = "from"
