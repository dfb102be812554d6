package com.quavevik.howApp.entity

/**
 * A picture or video found on the device: name is its file path, fileType its kind, and
 * isChecked whether the picker has it selected.
 */
data class ImageModel(
        val name: String,
        val fileType: String,
        var isChecked: Boolean = false
)
