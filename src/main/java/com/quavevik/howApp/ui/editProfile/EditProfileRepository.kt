/*
 * Gives the edit-profile screens three kinds of access: cached lists from shared preferences,
 * downloaded content from the app database, and profile and age-filter edits through ApiService as
 * Observables. Each list reader parses a JSON string with Gson. Each one logs any exception and
 * returns an empty list in that case.
 */
package com.quavevik.howApp.ui.editProfile

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.entity.EditPreferenceAgeFilter
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class EditProfileRepository @Inject constructor(
    val apiService: ApiService,
    val sharedPreferences: SharedPreferences,
    val database: AppDatabase
) : BaseRepository(sharedPreferences) {

    /**
     * A missing or malformed CATEGORIES entry that makes Gson throw ends in the catch, so callers
     * get the empty list instead of an exception.
     */
    fun getCategories(): List<CategoriesModel> {
        var categoriesModelList = emptyList<CategoriesModel>()
        val gson: Gson = Gson()
        try {
            val json: String? = sharedPreferences.getString(Constants.CATEGORIES, null)
            val type = object : TypeToken<List<CategoriesModel>>() {}.type
            categoriesModelList = gson.fromJson(json, type)
        } catch (exception: java.lang.Exception) {
            Timber.e("error while getting data ${exception.message}")
        }
        return categoriesModelList
    }

    /**
     * Re-reads and re-parses preferences on every access. The JvmName annotation keeps the
     * generated getter from clashing with getFollowingList on the JVM.
     */
    @get:JvmName("followingListOf")
    val followingList get() = getFollowingList()

    fun getFollowingList(): List<String> {
        var myFollowingList = emptyList<String>()
        val gson: Gson = Gson()
        try {
            val json: String? = sharedPreferences.getString(Constants.MYFOLLOWINGLIST, null)
            val type = object : TypeToken<List<String>>() {}.type
            myFollowingList = gson.fromJson(json, type)
        } catch (exception: java.lang.Exception) {
            Timber.e("error while getting data ${exception.message}")
        }
        return myFollowingList
    }

    /**
     * Same pattern as followingList, so each access parses the stored JSON again.
     */
    @get:JvmName("ageGroupOf")
    val ageGroup get() = getAgeGroup()

    /**
     * Returns the age-group values that EditAgeGroupFragment writes after a successful save, in
     * the order they were selected.
     */
    fun getAgeGroup(): List<String> {
        var sortByAgeGroup = emptyList<String>()
        val gson: Gson = Gson()
        try {
            val json: String? =
                sharedPreferences.getString(Constants.SORT_ACTIVITY_BY_AGE_GROUP, null)
            val type = object : TypeToken<List<String>>() {}.type
            sortByAgeGroup = gson.fromJson(json, type)
        } catch (exception: java.lang.Exception) {
            Timber.e("error while getting data ${exception.message}")
        }
        return sortByAgeGroup
    }

    fun getAllDownloadedFiles(): LiveData<List<DownloadContentModel?>?>? {
        return database.downloadedContentDao().getVideo()
    }

    /**
     * Removes every shared-preference entry, including tokens and cached lists, and then empties
     * all database tables.
     */
    fun clearSharedPreference() {
        sharedPreferences.edit().clear().apply()
        database.clearAllTables()
    }

    fun editProfile(editProfile: EditProfile): Observable<JsonObject> {
        return apiService.editProfile(editProfile)
    }

    /**
     * Passes the request straight to ApiService. The fragment learns the outcome through
     * EditProfileViewModel, which calls this method.
     */
    fun editPreferenceAgeFilter(editPreferenceAgeFilter: EditPreferenceAgeFilter): Observable<JsonObject> {
        return apiService.editPreferenceAgeFilter(editPreferenceAgeFilter)
    }

    fun deleteDownloadedFileFromStorage() {
    }
}
