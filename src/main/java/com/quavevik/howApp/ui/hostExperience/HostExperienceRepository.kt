/*
 * Wraps ApiService calls for uploading media, uploading an experience and listing hosted events,
 * and reads the cached category list from SharedPreferences. The network methods return the
 * service's Observable without subscribing, so threading and error handling are left to the
 * caller. Hosted-event requests add the access token from BaseRepository.
 */
package com.quavevik.howApp.ui.hostExperience

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.HostExperience
import com.quavevik.howApp.entity.HostedEventModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HostExperienceRepository @Inject constructor(
    val apiService: ApiService,
    val sharedPreferences: SharedPreferences
) :
    BaseRepository(sharedPreferences) {
    val gson = Gson()

    /**
     * Parses the JSON stored under Constants.CATEGORIES with CategoriesTypeToken. A parse failure
     * is logged and gives an empty list instead of an exception.
     */
    fun getSharedPreferenceData(): List<CategoriesModel> {
        val categoriesString = sharedPreferences.getString(Constants.CATEGORIES, null)
        val type = CategoriesTypeToken().type
        val categoriesModelList: List<CategoriesModel>
        try {
            categoriesModelList = gson.fromJson(categoriesString, type)

        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList<CategoriesModel>()
        }
        return categoriesModelList
    }

    /**
     * Uploads one file; all three parts are already RequestBody values built by the caller.
     */
    fun getMediaId(
        accessToken: RequestBody,
        mediaFile: RequestBody,
        mediaType: RequestBody
    ): Observable<JsonObject> {
        return apiService.uploadMedia(
            accessToken, mediaFile, mediaType
        )
    }

    /**
     * Uploads several files in one request, each as a multipart part, with a single media type for
     * all of them.
     */
    fun uploadMedia(
        accessToken: RequestBody,
        mediaFiles: MutableList<MultipartBody.Part>,
        mediaType: RequestBody
    ): Observable<JsonObject> {
        return apiService.uploadMultipleMedia(
            accessToken, mediaFiles, mediaType
        )
    }

    fun uploadSingleContent(hostExperience: HostExperience): Observable<JsonObject> {
        return apiService.uploadExperience(hostExperience)
    }

    fun getHostedEvents(
        pageNo: Int,
        pageSize: Int,
        latitude: String,
        longitude: String
    ): Observable<HostedEventModel> {
        return apiService.getHostedEvents(
            getAccessToken()!!,
            latitude,
            longitude,
            pageNo,
            pageSize
        )
    }

    /**
     * Same request as getHostedEvents, fixed to page 1 with a page size of 10.
     */
    fun getHostedEventsNearYou(
        latitude: String,
        longitude: String
    ): Observable<HostedEventModel> {
        return apiService.getHostedEvents(
            getAccessToken()!!,
            latitude,
            longitude,
            1,
            10
        )
    }

}
