/*
 * Carries a message and code beside extras that hold today's recommended posts.
 */
package com.quavevik.howApp.entity

data class TodayRecommendationModel(
    val message: String,
    val code: Int,
    val extras: TodayRecommendationExtras
)
