/*
 * Supplies the explore screen's data by passing ApiService calls through as Flowable streams and
 * adding the access token that BaseRepository reads from shared preferences to the post queries.
 * It also reads a category list cached in the same preferences as JSON and parses it with Gson.
 */
package com.quavevik.howApp.ui.explore

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Flowable

import javax.inject.Inject

import timber.log.Timber

class ExploreRepository @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val apiService: ApiService
) : BaseRepository(sharedPreferences){

    /**
     * The constructor property already creates a JVM getter called getSharedPreferences, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("sharedPreferencesOf")
    fun getSharedPreferences() = sharedPreferences

    fun getAllCategories(): Flowable<List<CategoriesModel>> {
        return apiService.getAllCategory()
    }

    fun getAllThemes(): Flowable<List<ThemesModel>> {
        return apiService.getAllThemes()
    }

    /**
     * Asks for page 1 with 100 posts; a missing access token makes the !! throw before any request
     * is made.
     */
    fun getPostByCategory(categoryId: String): Flowable<DiscoverPostModel> {
        val accessToken = getAccessToken()!!
        return apiService.getPostByCategory(accessToken, 1, categoryId, 100)
    }

    /**
     * Same call shape as getPostByCategory, but for library content with a page size of 10.
     */
    fun getLibraryContentByCategory(categoryId: String): Flowable<DiscoverPostModel> {
        val accessToken = getAccessToken()!!
        return apiService.getLibraryContentByCategory(accessToken, 1, categoryId, 10)
    }

    fun getCategories_2(): List<CategoriesModel> {
        var listOfCategory: List<CategoriesModel> = emptyList()
        val json = sharedPreferences.getString(Constants.CATEGORIES,null)
        var gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CategoriesModel objects rather than plain maps.
        var typeToken = object : TypeToken<List<CategoriesModel>>() {}.type
        try {
            listOfCategory = gson.fromJson(json, typeToken)
            Timber.d("Log",listOfCategory.toString())
        }catch (e:Exception){
            Timber.e("error while getting data ${e.message}")
        }
        return listOfCategory
    }
}
