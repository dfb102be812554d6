/*
 * Wraps the ApiService calls for the welcome flow (user search, contact sync, suggested parents to
 * follow, updating a suggestion, and paging claps on a post), returning each as an RxJava
 * Observable without choosing threads or subscribing, so callers decide scheduling. Calls that
 * need authorisation get the access token from BaseRepository, which is built on the same injected
 * SharedPreferences that also store the cancelled-user list read locally here.
 */
package com.quavevik.howApp.ui.welcome

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.ClapsDetailsModel
import com.quavevik.howApp.entity.SearchUserRequestModel
import com.quavevik.howApp.entity.SearchUserResponseModel
import com.quavevik.howApp.entity.SuggestionsParentsToFollow
import com.quavevik.howApp.entity.SyncContactsModel
import com.quavevik.howApp.entity.UpdateParentsSuggestionsRecommendation
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class WelcomeRepository @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val apiService: ApiService
) : BaseRepository(sharedPreferences) {


    fun searchUser(searchUserRequestModel: SearchUserRequestModel): Observable<SearchUserResponseModel> =
        apiService.searchUser(searchUserRequestModel)


    fun syncContact(syncContactsModel: SyncContactsModel): Observable<JsonObject> =
        apiService.syncContacts(syncContactsModel)


    fun suggestionsParentsToFollow(): Observable<SuggestionsParentsToFollow> =
        apiService.suggestionsParentsToFollow(getAccessToken()!!)

    // Reads the stored JSON list of cancelled users; falls back to an empty list on any failure
    fun getCancelledUser(): List<String> {
        var cancelledUsers: List<String> = emptyList()
        val gson = Gson()
        try {
            val json = sharedPreferences.getString(Constants.CANCELLED_USER, null)
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so
            // Gson knows the element type to build.
            val type = object : TypeToken<List<String>>() {}.type
            cancelledUsers = gson.fromJson(json, type)
        } catch (e: Exception) {
            Timber.e("error while getting data " + e.message)
        }
        return cancelledUsers
    }

    fun updateParentsSuggestionsRecommendation(userId:String):Observable<JsonObject> =
        apiService.updateParentsSuggestionsRecommendation(UpdateParentsSuggestionsRecommendation(getAccessToken()!!,userId))

    /**
     * Unlike the other calls, the token comes from the caller and may be null; pageNo and pageSize
     * are passed to the API unchanged.
     */
    fun getClapsForPost(postId:String,access_token:String?,pageNo:Int,pageSize:Int):Observable<ClapsDetailsModel> = apiService.getClapsForThePost(postId,access_token,pageNo,pageSize)

}
