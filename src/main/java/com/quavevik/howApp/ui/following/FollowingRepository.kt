/*
 * Passes follow-list, search and follow-toggle requests straight to ApiService and returns the
 * Observables unsubscribed, so the caller chooses the schedulers. The two list calls take the
 * token from the caller. The follow and search calls read the token with getAccessToken() from
 * BaseRepository.
 */
package com.quavevik.howApp.ui.following

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.FollowRequestModel
import com.quavevik.howApp.entity.FollowingModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject

import io.reactivex.Observable

import javax.inject.Inject

class FollowingRepository  @Inject constructor(
    val apiService : ApiService,
    val sharedPreferences : SharedPreferences
): BaseRepository(sharedPreferences) {

    fun getFollowingList(accessToken : String?, userId: String?): Observable<FollowingModel>{
        return apiService.getFollowingList(accessToken,1,5,userId)
    }

    fun getFollowersList(accessToken : String?, userId: String?): Observable<FollowingModel>{
        return apiService.getFollowersList(accessToken, 1,5,userId)
    }

    /**
     * invert is sent inside FollowRequestModel as the text "true" or "false". A null token throws
     * NullPointerException before any request is built.
     */
    fun follow(followId : String,invert : Boolean): Observable<JsonObject>{
        return apiService.follow(FollowRequestModel(getAccessToken()!!,followId,invert.toString()))
    }

    /**
     * userId.toString() turns a null id into the text "null" rather than failing.
     */
    fun searchFollowerList(userId: String?, query : String): Observable<FollowingModel>{
        return apiService.searchFollowerList(getAccessToken()!!,userId.toString(),query,1,50)
    }

    fun searchFollowingList(userId: String?, query : String): Observable<FollowingModel>{
        return apiService.searchFollowingList(getAccessToken()!!,userId.toString(),query,1,50)
    }

}
