package com.quavevik.howApp.ui.addMedia.multipleImage

/**
 * Bundle keys shared by sender and receiver; changing either value breaks existing lookups.
 */
internal const val CALLED_FROM = "called_from"
internal const val SELECTED_MEDIA = "selectedMedia"
