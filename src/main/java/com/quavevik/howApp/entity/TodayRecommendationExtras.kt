/*
 * Wraps the posts list that a recommendation response carries in its extras.
 */
package com.quavevik.howApp.entity

data class TodayRecommendationExtras(
    val posts: List<DiscoverPostList>
)
