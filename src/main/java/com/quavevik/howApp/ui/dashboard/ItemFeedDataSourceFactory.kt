/*
 * Hands Paging a new ItemFeedActivityDataSource on every create call and also publishes that
 * instance through mutableLiveData.
 */
package com.quavevik.howApp.ui.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.ui.profile.ProfileRepository

class ItemFeedDataSourceFactory (private val profileRepository: ProfileRepository): DataSource.Factory<Int, RecommendedPostLists>() {
    val mutableLiveData = MutableLiveData<DataSource<Int, RecommendedPostLists>>()
    override fun create(): DataSource<Int, RecommendedPostLists> {
        val itemActivitySource = ItemFeedActivityDataSource(profileRepository)
        // postValue passes the value to the main thread later, so create may run off the main
        // thread and observers receive the source asynchronously.
        mutableLiveData.postValue(itemActivitySource)
        return itemActivitySource
    }
}
