/*
 * Supplies the paging library with data sources of LatestActivitiesPost keyed by nullable Int.
 * Each create() call builds a fresh ItemLatestActivityDataSource from the same repository, filter,
 * caller and view model, because paging asks for a new source after invalidating the old one.
 */
package com.quavevik.howApp.ui.forYou

import androidx.paging.DataSource

import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaRepository

class ItemLatestActivitiesDataSourceFactory(
    private val seeAllMediaRepository: SeeAllMediaRepository,
    private val filterActivitiesModel: FilterActivitiesModel,
    private val caller: String,
    private val userActionViewModel: UserActionViewModel
) :
    DataSource.Factory<Int?, LatestActivitiesPost>() {
    override fun create(): DataSource<Int?, LatestActivitiesPost> {
        return ItemLatestActivityDataSource(
            seeAllMediaRepository,
            filterActivitiesModel,
            caller,
            userActionViewModel
        )
    }
}
