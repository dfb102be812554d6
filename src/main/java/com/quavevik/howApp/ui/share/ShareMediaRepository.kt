/*
 * Provides the share screen's data access. It reads the cached category list stored as JSON in
 * SharedPreferences, and saves calendar posts through the database DAO. Media uploads, post
 * creation and edits go to `ApiService`. Their RxJava `Observable`s are returned without being
 * subscribed here, so threading and error handling are up to the caller.
 */
package com.quavevik.howApp.ui.share

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ContentPublish
import com.quavevik.howApp.entity.ContentToPublish
import com.quavevik.howApp.entity.CreatePostResponseModel
import com.quavevik.howApp.entity.EditActivityModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ShareMediaRepository @Inject constructor(val sharedPreferences: SharedPreferences,
                                               val apiService: ApiService,
                                               val database: AppDatabase) : BaseRepository(sharedPreferences) {

    /**
     * One shared Gson instance is used for every parse in this repository.
     */
    val gson = Gson()

    /**
     * The `TypeToken` keeps the element type, so Gson builds `CategoriesModel` objects rather than
     * maps. Malformed JSON is caught, logged and returns an empty list.
     */
    fun getSharedPreferenceData(): List<CategoriesModel> {
        var list: List<CategoriesModel> = emptyList()
        val response = sharedPreferences.getString(Constants.CATEGORIES, null)
        val type = object : TypeToken<List<CategoriesModel>>() {}.type

        try {
            list = gson.fromJson<List<CategoriesModel>>(response, type)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return list
    }

    /**
     * Sends one file's request bodies. The `JsonObject` is returned as is, and pulling any id out
     * of it is left to the caller.
     */
    fun getMediaId(accessToken: RequestBody, mediaFile: RequestBody, mediaType: RequestBody): Observable<JsonObject> {
        return apiService.uploadMedia(accessToken, mediaFile, mediaType)
    }

    /**
     * Sends all files as multipart parts in one request, with one shared media type.
     */
    fun uploadMedia(accessToken: RequestBody, mediaFiles: List<MultipartBody.Part>, mediaType: RequestBody): Observable<JsonObject> {
        return apiService.uploadMultipleMedia(accessToken, mediaFiles, mediaType)

    }

    /**
     * Single-post upload with a `ContentPublish` body. `uploadContent` below uses a different body
     * type and a typed response.
     */
    fun uploadSingleContent(contentPublish: ContentPublish): Observable<JsonObject> {
        return apiService.uploadSinglePost(contentPublish)
    }

    fun uploadContent(contentPublish: ContentToPublish): Observable<CreatePostResponseModel> {
        return apiService.uploadPost(contentPublish)
    }

    fun editActivityPost(editActivityModel: EditActivityModel): Observable<JsonObject> {
        return apiService.editActivityPost(editActivityModel)
    }

    /**
     * Writes straight through the DAO, with no scheduling here; the caller's thread is used.
     */
    fun saveCalendarPost(calendarPostData: CalendarPostData) {
        database.calendarPostsDao().saveCalendarPost(calendarPostData)
    }
}
