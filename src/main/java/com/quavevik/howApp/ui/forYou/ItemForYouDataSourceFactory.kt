/*
 * Supplies the Paging library with for-you data sources and passes each one the same service,
 * filter model, caller tag and view model.
 */
package com.quavevik.howApp.ui.forYou

import androidx.paging.DataSource

import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemForYouDataSourceFactory(
    private val apiService: ApiService,
    private val filterActivitiesModel: FilterActivitiesModel,
    private val caller: String,
    private val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, LatestActivitiesPost>() {

    override fun create(): DataSource<Int, LatestActivitiesPost> {
        // A new instance is returned on every call, because Paging needs a fresh source after
        // invalidation.
        return ItemForYouDataSource(
            apiService,
            filterActivitiesModel,
            caller,
            userActionViewModel
        )
    }
}
