package com.quavevik.howApp.entity

/**This class stares Extra data into Extras List*/
data class SuggestedParentsToFollowExtras(
    val users: List<SuggestedParentsToFollowList>
)
