/*
 * Holds a required user_id; access_token defaults to null, so callers may leave it out.
 */
package com.quavevik.howApp.entity

data class UpdateParentsSuggestionsRecommendation(
    val access_token: String?=null,
    val user_id: String
)
