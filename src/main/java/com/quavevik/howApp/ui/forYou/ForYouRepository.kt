/*
 * Wraps ApiService calls for the For You screen and reads the category list cached as JSON in
 * SharedPreferences. Methods that need authorisation fetch the token from BaseRepository's
 * getAccessToken. If no token is stored, they throw NullPointerException synchronously, before any
 * Flowable or Observable exists. Callers must therefore guard the call itself, since the stream's
 * error path never sees this. getAllThemes and registerFcmToken send no token.
 */
package com.quavevik.howApp.ui.forYou

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.ForYouPostModel
import com.quavevik.howApp.entity.HostedEventModel
import com.quavevik.howApp.entity.LatestActivitiesModel
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.entity.TimeSpentModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

class ForYouRepository @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val apiService: ApiService
) : BaseRepository(sharedPreferences) {

    /**
     * The Kotlin property sharedPreferences already produces a JVM getSharedPreferences() getter.
     * Renaming this function avoids a clash between the two signatures.
     */
    @JvmName("sharedPreferencesOf")
    fun getSharedPreferences() = sharedPreferences

    val gson = Gson()

    /**
     * Any exception while parsing the cached JSON is printed and swallowed, so the method returns
     * the empty list.
     */
    fun getSharedPreferenceData(): List<CategoriesModel> {
        var list: List<CategoriesModel> = emptyList()
        val json = sharedPreferences.getString(Constants.CATEGORIES, null)
        val type = object : TypeToken<List<CategoriesModel>>() {}.type
        try {
            list = gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    fun getPostsForCategories(type: String): Flowable<ForYouPostModel>{
        // getAccessToken is called twice, once for the null check and once for the value passed
        // on.
        if(getAccessToken()!= null) {
            return apiService.getForYouPosts(getAccessToken()!!, type)
        }
        else{
            throw NullPointerException()
        }
    }

    /**
     * Paged overload of the call above, with page number and page size passed through unchanged.
     */
    fun getPostsForCategories(type: String, pageNo: Int, pageSize: Int):Flowable<ForYouPostModel>{
        if(getAccessToken()!= null) {
            return apiService.getForYouPostsByCategory(getAccessToken()!!, type, pageNo, pageSize)
        }
        else{
            throw NullPointerException()
        }
    }

    fun getLatestActivityPosts(): Flowable<LatestActivitiesModel> {
        if(getAccessToken()!= null) {
            return apiService.getLatestActivityPosts(getAccessToken()!!)
        }
        else{
            throw NullPointerException()
        }
    }

    fun getLatestActivities(pageNo: Int, pageSize: Int): Flowable<LatestActivitiesModel> {
        if(getAccessToken()!= null) {
            return apiService.getLatestActivity(getAccessToken()!!, pageNo, pageSize)
        }
        else{
            throw NullPointerException()
        }
    }

    fun getAllThemes(): Flowable<List<ThemesModel>>  {
        return apiService.getAllThemes()
    }

    fun getHostedEvents(latitude: String, longitude: String): Observable<HostedEventModel> {
        if(getAccessToken()!= null) {
            // Always asks for the first page of 10 hosted events near the given coordinates.
            return apiService.getHostedEvents(getAccessToken()!!, latitude, longitude, 1, 10)
        }
        else{
            throw NullPointerException()
        }
    }

    fun trackTimeSpentByUser(timeSpent: Int): Observable<JsonObject>{
        if(getAccessToken()!= null) {
            // Here the token travels inside the TimeSpentModel request body instead of as a
            // separate argument.
            return apiService.trackTimeSpentByUser(TimeSpentModel(getAccessToken()!!, timeSpent))
        }
        else{
            throw NullPointerException()
        }

    }

    fun registerFcmToken(fcmTokenRegisterModel: FcmTokenRegisterModel): Observable<JsonObject>{
        return apiService.registerFCM(fcmTokenRegisterModel)
    }

    fun getSuggestedContacts(): Observable<SuggestedContactsModel>{
        if(getAccessToken()!= null) {
            return apiService.getSuggestionsContact(getAccessToken()!!)
        }
        else{
            throw NullPointerException()
        }
    }
}
