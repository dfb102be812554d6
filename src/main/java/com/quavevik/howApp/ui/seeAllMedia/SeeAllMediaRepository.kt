/*
 * Supplies the see-all screens with two kinds of data. Lists cached as JSON in SharedPreferences
 * are decoded with Gson, and network calls are handed straight to ApiService as RxJava streams.
 * Each property getter reruns its decode on every read, so a read after the stored JSON changes
 * sees the new list. The two paging calls need the access token to be set before they are called.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.EditPreferenceAgeFilter
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.ForYouPostModel
import com.quavevik.howApp.entity.LatestActivitiesModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.Observable
import java.lang.reflect.Type
import javax.inject.Inject

class SeeAllMediaRepository @Inject constructor(
    val apiService: ApiService,
    val sharedPreferences: SharedPreferences
) : BaseRepository(sharedPreferences) {

    val gson : Gson = Gson()

    /**
     * The JVM name keeps this getter from clashing with the getSharedPreferenceData() function,
     * which would otherwise compile to the same Java signature.
     */
    @get:JvmName("sharedPreferenceDataOf")
    val sharedPreferenceData get() = getSharedPreferenceData()

    /**
     * The categories, age-group and theme readers share one pattern: read the key, decode it with
     * a TypeToken for the generic list type, and keep the empty list if Gson throws on malformed
     * JSON, logging the stack trace.
     */
    fun getSharedPreferenceData(): List<CategoriesModel>{
        var list : List<CategoriesModel> = emptyList()
        val json: String? = sharedPreferences.getString(Constants.CATEGORIES, null)
        val type: Type = object : TypeToken<List<CategoriesModel>>() {}.type
        try {
            list = gson.fromJson(json, type)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return list
    }

    @get:JvmName("selectedAgeGroupOf")
    val selectedAgeGroup get() = getSelectedAgeGroup()

    fun getSelectedAgeGroup(): List<String> {
        var list : List<String> = emptyList()
        val json: String? = sharedPreferences.getString(Constants.SORT_ACTIVITY_BY_AGE_GROUP, null)
        val type: Type = object : TypeToken<List<String>>() {}.type
        try {
            list = gson.fromJson(json, type)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return list
    }

    @get:JvmName("themesOf")
    val themes get() = getThemes()

    fun getThemes(): List<ThemesModel> {
        var list : List<ThemesModel> = emptyList()
        val json: String? = sharedPreferences.getString(Constants.THEMES, null)
        val type: Type = object : TypeToken<List<ThemesModel>>() {}.type
        try {
            list = gson.fromJson(json, type)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return list
    }

    /**
     * The filter and edit calls pass their model bodies unchanged and add no token of their own.
     */
    fun editPreferenceAgeFilter(editPreferenceAgeFilter: EditPreferenceAgeFilter): Observable<JsonObject> = apiService.editPreferenceAgeFilter(editPreferenceAgeFilter)

    fun filterForYouActivities(filterActivitiesModel: FilterActivitiesModel): Flowable<LatestActivitiesModel> = apiService.filterForYouActivities(filterActivitiesModel)

    fun filterLatestActivities(filterActivitiesModel: FilterActivitiesModel): Flowable<LatestActivitiesModel> = apiService.filterLatestActivities(filterActivitiesModel)

    fun filterLatestActivitiesNew(filterActivitiesModel: FilterActivitiesModel): Flowable<LatestActivitiesModel> = apiService.filterLatestActivitiesNew(filterActivitiesModel)

    fun filterActivities(filterActivitiesModel: FilterActivitiesModel): Flowable<DiscoverPostModel> = apiService.filterActivities(filterActivitiesModel)

    /**
     * pageNo and pageSize go to the API unchanged, and a null access token throws before any
     * request is built.
     */
    fun getLatestActivities(pageNo: Int, pageSize: Int): Flowable<LatestActivitiesModel> = apiService.getLatestActivity(accessToken!!,pageNo,pageSize)

    fun getPostsForCategories(type: String, pageNo: Int, pageSize: Int): Flowable<ForYouPostModel> = apiService.getForYouPostsByCategory(accessToken!!,type,pageNo,pageSize)

}
