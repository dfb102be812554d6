/*
 * A thin data layer for the search screens. Each method forwards to ApiService and returns its Rx
 * stream unchanged, so the caller chooses the threads. filterUser is the one method that builds
 * its own request, using the access token inherited from BaseRepository.
 */
package com.quavevik.howApp.ui.search

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.SearchUserRequestModel
import com.quavevik.howApp.entity.SearchUserResponseModel
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.networking.ApiService

import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

class SearchRepository @Inject constructor(val apiService: ApiService, val sharedPreferences: SharedPreferences) : BaseRepository(sharedPreferences){


    fun searchUser(
        searchUserRequestModel: SearchUserRequestModel
    ): Observable<SearchUserResponseModel> {
        return apiService.searchUser(searchUserRequestModel)
    }


    fun getSuggestedContacts(accessToken : String): Observable<SuggestedContactsModel> {
        return apiService.getSuggestionsContact(accessToken)
    }


    fun filterActivities(filterActivitiesModel: FilterActivitiesModel):Flowable<DiscoverPostModel>{
        return apiService.filterActivities(filterActivitiesModel)
    }

    /**
     * Builds a user search from the inherited accessToken with a fixed page size of 10. pageNo is
     * sent exactly as given.
     */
    fun filterUser(query:String,pageNo:Int):Observable<SearchUserResponseModel>{
        return apiService.searchUser(SearchUserRequestModel(accessToken,query,pageNo,10))
    }



}
