/*
 * Holds a required post_id; access_token defaults to null, so callers may leave it out.
 */
package com.quavevik.howApp.entity

data class UpdateRecommendationModel(
    val access_token: String?=null,
    val post_id: String
)
