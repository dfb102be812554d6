package com.quavevik.howApp.entity

/**
 * Reply of GET icons: one page of the icon catalogue.
 */
data class IconModel(
        val data: List<IconData>?
)
