/*
 * Supplies the paging library with pages of discover posts keyed by Int, building each data source
 * from the constructor values, which are passed along unchanged.
 */
package com.quavevik.howApp.ui.explore

import androidx.paging.DataSource

import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemCategoryDataSourceFactory(
    val apiService: ApiService,
    val accessToken: String,
    val type: String,
    val categoryId: String?,
    private val filterActivitiesModel: FilterActivitiesModel?,
    val caller : String,
    val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, DiscoverPostList>() {

    /**
     * Paging asks for a new source after each invalidation, so every call builds a fresh one from
     * the same arguments.
     */
    override fun create(): DataSource<Int, DiscoverPostList> {
        return ItemCategoryDataSource(
            apiService, accessToken, type, categoryId, filterActivitiesModel, caller, userActionViewModel
        )
    }
}
