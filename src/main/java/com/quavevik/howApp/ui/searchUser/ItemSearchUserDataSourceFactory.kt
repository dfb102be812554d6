/*
 * Gives the paging library a new ItemSearchUserDataSource on each request, each built from the
 * same search settings that this factory holds.
 */
package com.quavevik.howApp.ui.searchUser

import androidx.paging.DataSource

import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemSearchUserDataSourceFactory(
    private val apiService: ApiService,
    val accessToken: String,
    val query: String,
    val caller: String,
    val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, SearchUserExtras>() {
    /**
     * Paging calls this again after a data source is invalidated, so each call builds a fresh
     * instance.
     */
    override fun create(): DataSource<Int, SearchUserExtras> {
        return ItemSearchUserDataSource(apiService, accessToken, query, caller, userActionViewModel)
    }
}
