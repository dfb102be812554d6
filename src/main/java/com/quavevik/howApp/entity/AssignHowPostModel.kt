/*
 * Holds a how-to post whose fields are all nullable, so each needs a null check.
 */
package com.quavevik.howApp.entity

/**
 * Steps come both as the multiple_steps list and the steps string, and media as medias and
 * multiple_media.
 */
data class AssignHowPostModel(
        val title: String?,
        val purpose_of_activity: List<String>?,
        val multiple_steps: List<String>?,
        val multiple_items: List<String>?,
        val post_id: String?,
        val medias: List<String>?,
        val multiple_media: List<ForYouPostMultipleMedia>?,
        val materials_needed: String?,
        val steps: String?,
        val description: String?,
        val color_code: String?,
        val icon: String?
)
