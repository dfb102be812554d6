/*
 * Serves the create-activity screen from three sources. Category and theme lists are read from
 * JSON strings in shared preferences. Upload requests are forwarded unchanged to ApiService as
 * Observables. Draft activities are saved, observed and deleted through the database's
 * createActivityDao. The methods share no state except the one Gson instance, so they can be
 * called in any order.
 */
package com.quavevik.howApp.ui.createActivity

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ContentPublish
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class CreateActivityRepository @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val apiService: ApiService,
    val database: AppDatabase
) : BaseRepository(sharedPreferences) {

    /**
     * One Gson instance is reused by both preference readers.
     */
    val gson = Gson()

    /**
     * Returns the categories stored under Constants.CATEGORIES; if parsing throws, the stack trace
     * is printed and the empty list set on the next line is returned.
     */
    fun getSharedPreferenceData(): List<CategoriesModel> {
        var categorieList = listOf<CategoriesModel>()
        val json = sharedPreferences.getString(Constants.CATEGORIES, null)
        // TypeToken keeps the List element type at runtime, so Gson builds CategoriesModel items
        // rather than generic maps.
        val type = object : TypeToken<List<CategoriesModel>>() {}.type
        try {
            categorieList = gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return categorieList
    }

    /**
     * Follows the same pattern as getSharedPreferenceData, reading Constants.THEMES into
     * ThemesModel items.
     */
    fun getThemes(): List<ThemesModel> {
        var themesList = listOf<ThemesModel>()
        val json = sharedPreferences.getString(Constants.THEMES, null)
        val type = object : TypeToken<List<ThemesModel>>() {}.type
        try {
            themesList = gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return themesList
    }

    /**
     * Sends one media file, with the token and type as request bodies; uploadMedia below does the
     * same for several multipart parts.
     */
    fun getMediaId(
        accessToken: RequestBody,
        mediaFile: RequestBody,
        mediaType: RequestBody
    ): Observable<JsonObject> {
        return apiService.uploadMedia(accessToken, mediaFile, mediaType)
    }

    fun uploadMedia(
        accessToken: RequestBody,
        mediaFiles: List<MultipartBody.Part>,
        mediaType: RequestBody
    ): Observable<JsonObject> {
        return apiService.uploadMultipleMedia(accessToken, mediaFiles, mediaType)
    }

    fun uploadSingleContent(contentPublish: ContentPublish): Observable<JsonObject> {
        return apiService.uploadSinglePost(contentPublish)
    }

    fun saveDatabase(createActivityModel: CreateActivityModel) {
        database.createActivityDao().saveActivity(createActivityModel)
    }

    /**
     * Returns the DAO's LiveData directly, with no mapping or caching here.
     */
    fun getActivityFromDrafts(): LiveData<List<CreateActivityModel>> {
        return database.createActivityDao().getActivity()
    }

    fun deleteActivityFromDB(id: Int?) {
        database.createActivityDao().deleteActivity(id)
    }
}
