package com.quavevik.howApp.entity

/**This class stares userInfo of suggested Parents*/
data class SuggestedParentsToFollowList(
    val _id: String,
    val name: String,
    val image: String?,
    val post_count: Int?
)
