/*
 * Carries an activity post's fields, all optional or defaulted so that partial posts can be built.
 * Several concepts appear both as lists and as single strings, such as categories/category,
 * themes/theme and steps/step.
 */
package com.quavevik.howApp.entity

import java.util.ArrayList

/**
 * Material, steps and categories default to empty lists, while age_group, themes and tags default
 * to null, so callers must handle both.
 */
data class CreateActivityModel(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val preparationTime: String? = null,
    val playingTime: String? = null,
    val material: List<String>? = ArrayList(),
    val steps: List<String>? = ArrayList(),
    val difficultLevel: String? = null,
    val categories: List<String>? = ArrayList(),
    val age_group: List<String>? = null,
    val themes: List<String>? = null,
    val media: MediaInfoModel? = null,
    val multipleMedia: List<MediaInfoModel>? = null,
    val tags: ArrayList<String>? = null,
    val type: String? = null,
    val quickPost: Boolean = false,
    val isEditPost: Boolean = false,
    val category: String? = null,
    val selectedMedia: String? = null,
    val multiple_media:List<ForYouPostMultipleMedia>? = null,
    val theme:String? = null,
    val materials_needed:String? = null,
    val step:String? = null,
    val postId:String? = null,
    val fromDraft:Boolean = false
)
