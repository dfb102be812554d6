/*
 * Builds an ItemFollowingDataSource on each request from the paging library, passing through the
 * constructor values unchanged. As a result, every source from one factory queries the same list
 * type, user and caller.
 */
package com.quavevik.howApp.ui.following

import androidx.paging.DataSource

import com.quavevik.howApp.entity.FollowingUsers
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemFollowingDataSourceFactory(
    val apiService: ApiService,
    val accessToken: String?,
    val from: String,
    val otherUserId: String?,
    val caller: String,
    val userActionViewModel: UserActionViewModel) :
    DataSource.Factory<Int, FollowingUsers>() {
    /**
     * A new instance is returned each time because an invalidated PageKeyedDataSource cannot be
     * reused.
     */
    override fun create(): DataSource<Int, FollowingUsers> {
        return ItemFollowingDataSource(
            apiService,
            accessToken,
            from,
            otherUserId,
            caller,
            userActionViewModel
        )
    }

}
