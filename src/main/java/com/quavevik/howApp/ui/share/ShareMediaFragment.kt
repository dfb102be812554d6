package com.quavevik.howApp.ui.share

/**
 * Shared key strings; every reader must use the same text.
 */
const val SELECTED_IMAGE_LIST = "listOfSelectedImage"
const val VIDEO_FILE = "videoFile"
const val FROM = "from"
const val IMAGE = "image"
