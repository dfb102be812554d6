/*
 * Hands Paging a new ItemRecommendedActivityDataSource on every create call and keeps the latest
 * instance in mutableLiveData for observers.
 */
package com.quavevik.howApp.ui.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.ui.profile.ProfileRepository

class ItemRecommendedDataSourceFactory (private val profileRepository: ProfileRepository): DataSource.Factory<Int, RecommendedPostLists>() {
    val mutableLiveData = MutableLiveData<DataSource<Int, RecommendedPostLists>>()
    override fun create(): DataSource<Int, RecommendedPostLists> {
        val itemActivitySource = ItemRecommendedActivityDataSource(profileRepository)
        // postValue delivers on the main thread asynchronously, so observers may get the source
        // after create has already returned it to Paging.
        mutableLiveData.postValue(itemActivitySource)
        return itemActivitySource
    }
}
