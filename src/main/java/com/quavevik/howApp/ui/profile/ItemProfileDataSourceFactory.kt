/*
 * Gives the Paging library a fresh ItemProfileDataSource on each create call, passing all six
 * constructor values through unchanged, so every source shares the same repository, view model,
 * type, userId and caller tag.
 */
package com.quavevik.howApp.ui.profile

import androidx.paging.DataSource

import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemProfileDataSourceFactory(val profileRepository: ProfileRepository, val accessToken: String,
                                   val type : String, val userId : String? = null,
                                   val caller: String,
                                   val userActionViewModel: UserActionViewModel)
    : DataSource.Factory<Int,DiscoverPostList>() {

    override fun create(): DataSource<Int, DiscoverPostList> {
        return ItemProfileDataSource(profileRepository, accessToken, type,userId, caller, userActionViewModel)
    }
}
