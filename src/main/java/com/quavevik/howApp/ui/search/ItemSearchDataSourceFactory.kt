/*
 * Builds the paging source for searched posts: each create() call returns a new
 * ItemSearchDataSource holding the stored service, token, filters and optional query.
 */
package com.quavevik.howApp.ui.search

import androidx.paging.DataSource

import com.quavevik.howApp.entity.SearchPostList
import com.quavevik.howApp.networking.ApiService

class ItemSearchDataSourceFactory (val apiService: ApiService, val accessToken: String, val difficultyLevel: String, val ageGroup: ArrayList<String>?, val query:String? = null): DataSource.Factory<Int, SearchPostList>(){
    override fun create(): DataSource<Int, SearchPostList> {
        return ItemSearchDataSource(apiService, accessToken, ageGroup, difficultyLevel, query)
    }
}
