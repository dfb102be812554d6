/*
 * Gives the Paging library search data sources. Each create call builds a new
 * ItemSearchFollowingDataSource from the same stored arguments, so after invalidation the reload
 * keeps the same query and list type.
 */
package com.quavevik.howApp.ui.following

import androidx.paging.DataSource
import com.quavevik.howApp.entity.FollowingUsers
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemSearchFollowingDataSourceFactory(
    val apiService: ApiService,
    val accessToken: String?,
    val from: String,
    val otherUserId: String?,
    val caller: String,
    val query: String,
    val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, FollowingUsers>() {

    override fun create(): DataSource<Int, FollowingUsers> {
        return ItemSearchFollowingDataSource(apiService, accessToken, from,otherUserId,caller,query,userActionViewModel)
    }

}
