/*
 * Hands the Paging library a new ItemHostedEventDataSource on each request, built from the same
 * repository, coordinates and view model.
 */
package com.quavevik.howApp.ui.hostExperience

import androidx.paging.DataSource

import com.quavevik.howApp.entity.HostedEventPostList
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemHostedEventDataSourceFactory(val hostExperienceRepository: HostExperienceRepository,
                                       val latitude: String,
                                       val longitude: String,
                                       val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, HostedEventPostList>() {

    /**
     * A new instance is needed here because Paging discards an invalidated data source and asks
     * the factory again.
     */
    override fun create(): DataSource<Int, HostedEventPostList> {
        return ItemHostedEventDataSource(hostExperienceRepository, latitude, longitude, userActionViewModel)
    }

}
