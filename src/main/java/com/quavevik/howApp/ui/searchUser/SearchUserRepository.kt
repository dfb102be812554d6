/*
 * Serves the user search screen as a thin data layer: each method returns the Observable from one
 * of two network services without subscribing to it, so threading and subscription are left to the
 * caller. Search and direct messages go through apiService, and topic messages go through
 * apiServiceInterface.
 */
package com.quavevik.howApp.ui.searchUser

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.MessageSendRequestModel
import com.quavevik.howApp.entity.SearchUserRequestModel
import com.quavevik.howApp.entity.SearchUserResponseModel
import com.quavevik.howApp.fcm.ApiServiceInterface
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject
import io.reactivex.Observable
import javax.inject.Inject

class SearchUserRepository @Inject constructor(val apiService: ApiService, val sharedPreferences: SharedPreferences,
                                               val apiServiceInterface: ApiServiceInterface): BaseRepository(sharedPreferences){
    fun searchUser(searchUserRequestModel: SearchUserRequestModel): Observable<SearchUserResponseModel>{
        return apiService.searchUser(searchUserRequestModel)
    }

    fun sendMessage(userId: String, message: String): Observable<JsonObject>{
        val accessToken = getAccessToken()
        // The !! throws at call time when getAccessToken returns null, before any Observable
        // exists, so the failure reaches the caller as an exception and not through onError.
        val messageSendModel = MessageSendRequestModel(accessToken!!, userId, message)
        return apiService.sendMessage(messageSendModel)
    }

    fun sendTopicMessage(token: String, fcmModel: FcmModel): Observable<JsonObject>{
        return apiServiceInterface.sendTopicMessage(token, fcmModel)
    }
}
