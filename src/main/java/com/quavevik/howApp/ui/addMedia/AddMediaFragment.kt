package com.quavevik.howApp.ui.addMedia

/**
 * Tab tags. TabSelectedListener compares tab.tag against these and posts the selected tag as text.
 */
const val GALLERY = "gallery"
const val PHOTO = "photo"
const val VIDEO = "video"
const val CALLED_FROM = "called_from"
