/*
 * Wraps the post-detail network calls and the cached category list for the post details screen.
 * Each server call reads the stored access token from BaseRepository, then either passes it beside
 * the post id or packs it into a request model. It returns the ApiService Observable as is, with
 * no scheduling, so the caller picks the threads. Categories come from a JSON string in
 * SharedPreferences under Constants.CATEGORIES, parsed with Gson, while topic messages go through
 * ApiServiceInterface with a token the caller supplies.
 */
package com.quavevik.howApp.ui.postDetails

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DeletePostRequestModel
import com.quavevik.howApp.entity.DeletePostResponseModel
import com.quavevik.howApp.entity.EditPostRequestModel
import com.quavevik.howApp.entity.EditPostResponseModel
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.MessageSendRequestModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.ReportPostRequestModel
import com.quavevik.howApp.entity.ReportPostResponseModel
import com.quavevik.howApp.fcm.ApiServiceInterface
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import java.lang.reflect.Type

import javax.inject.Inject

import timber.log.Timber

class PostDetailsRepository @Inject constructor(
    val apiService: ApiService,
    val sharedPreferences: SharedPreferences,
    val apiServiceInterface: ApiServiceInterface,
) : BaseRepository(sharedPreferences) {

    val gson = Gson()

    fun getPostDetailsById(postId: String): Observable<PostModel> {
        // getAccessToken() must yield a stored token, or the !! throws NullPointerException before
        // any request is sent; every method below that builds a request model has the same
        // precondition.
        return apiService.getPostById(getAccessToken()!!, postId)
    }

    fun getCategories_2(): List<CategoriesModel> {
        var listOfCategory: List<CategoriesModel> = emptyList()
        val gson = Gson()
        try {
            val json = sharedPreferences.getString(Constants.CATEGORIES, null)
            // The anonymous TypeToken subclass keeps the List<CategoriesModel> element type that
            // erasure would otherwise drop; malformed JSON throws, is caught and logged, and the
            // empty list is returned.
            listOfCategory = gson.fromJson(
                json,
                object : TypeToken<List<CategoriesModel>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e("error while getting data ${e.message}")
        }
        return listOfCategory
    }

    fun getSharedPreferenceData(): List<CategoriesModel> {
        var data: List<CategoriesModel> = emptyList()
        val json2 = sharedPreferences.getString(Constants.CATEGORIES, null)
        // Same parse of the same preferences entry as getCategories_2, but with the shared gson
        // field, and a failure prints the stack trace and returns the empty list.
        val type2: Type = object : TypeToken<List<CategoriesModel>>() {}.type
        try {
            data = gson.fromJson(json2, type2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    fun editPost(
        postId: String,
        title: String,
        description: String,
    ): Observable<EditPostResponseModel> {
        return apiService.editPost(
            EditPostRequestModel(
                access_token = getAccessToken()!!,
                post_id = postId,
                title = title,
                description = description
            )
        )
    }

    fun deletePost(postId: String): Observable<DeletePostResponseModel> {
        return apiService.deletePost(
            DeletePostRequestModel(
                access_token = getAccessToken()!!,
                post_id = postId
            )
        )
    }

    fun reportPost(postId: String): Observable<ReportPostResponseModel> {
        return apiService.reportPost(
            ReportPostRequestModel(
                access_token = getAccessToken()!!,
                post_id = postId
            )
        )
    }

    fun sendMessage(
        userId: String,
        message: String,
    ): Observable<JsonObject> {
        return apiService.sendMessage(
            MessageSendRequestModel(
                access_token = getAccessToken()!!,
                user_id = userId,
                message = message
            )
        )
    }

    /**
     * Uses the caller's token rather than the stored access token, and goes to ApiServiceInterface
     * instead of ApiService.
     */
    fun sendTopicMessage(token: String, fcmModel: FcmModel): Observable<JsonObject> {
        return apiServiceInterface.sendTopicMessage(token, fcmModel)
    }

}
