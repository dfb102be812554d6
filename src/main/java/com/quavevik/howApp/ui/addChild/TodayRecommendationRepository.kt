/*
 * Turns add-child screen actions into ApiService calls, adding the accessToken from
 * BaseRepository. Some calls pass the token as its own argument and others put it inside a request
 * object. Each call returns the service's Observable unchanged, so subscribing and threading are
 * up to the caller.
 */
package com.quavevik.howApp.ui.addChild

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.AddChildRequest
import com.quavevik.howApp.entity.ChildrenDataResponse
import com.quavevik.howApp.entity.DeleteChildRequestModel
import com.quavevik.howApp.entity.DeletePostResponseModel
import com.quavevik.howApp.entity.MarkDonePostRequest
import com.quavevik.howApp.entity.TodayRecommendationModel
import com.quavevik.howApp.entity.UpdateChildRequest
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Dagger or another javax.inject container supplies the dependencies, and sharedPreferences is
 * also passed to BaseRepository.
 */
class TodayRecommendationRepository @Inject constructor(
    val apiService: ApiService,
    val database: AppDatabase,
    val sharedPreferences: SharedPreferences
) : BaseRepository(sharedPreferences) {


    /**
     * dateTime and ageGroup are passed through exactly as given, with no formatting or checks
     * here.
     */
    fun getTodayRecommendation(
        dateTime: String,
        ageGroup: String
    ): Observable<TodayRecommendationModel> {
        return apiService.getTodayRecommendation(accessToken, dateTime, ageGroup)
    }

    fun addChild(name: String, ageGroup: String): Observable<JsonObject> {
        return apiService.addChild(AddChildRequest(accessToken, name, ageGroup))
    }

    fun getChildData(): Observable<ChildrenDataResponse> {
        return apiService.getChildData(accessToken)
    }

    /**
     * The token, childId and postId travel together in a single MarkDonePostRequest body.
     */
    fun markPostAsDone(childId: String, postId: String): Observable<JsonObject> {
        return apiService.markPostAsDone(MarkDonePostRequest(accessToken, childId, postId))
    }

    fun updateChild(childId: String, name: String, ageGroup: String): Observable<JsonObject> {
        return apiService.updateChild(UpdateChildRequest(accessToken, childId, name, ageGroup))
    }

    fun deleteChild(childId: String): Observable<DeletePostResponseModel> {
        return apiService.deleteChild(DeleteChildRequestModel(accessToken, childId))
    }
}
