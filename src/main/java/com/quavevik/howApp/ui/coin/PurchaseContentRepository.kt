/*
 * Supplies data for the coin-purchase screen by wrapping ApiService calls and attaching the access
 * token from BaseRepository's getAccessToken. It also reads a string list stored as JSON in shared
 * preferences. Each network method returns the ApiService Observable unchanged, so subscribing and
 * threading are left to the caller.
 */
package com.quavevik.howApp.ui.coin

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.AddCoinRequestModel
import com.quavevik.howApp.entity.DiscoverPostModel
import com.quavevik.howApp.entity.FeedPostModel
import com.quavevik.howApp.entity.PurchaseContentRequestModel
import com.quavevik.howApp.entity.PurchaseContentResponse
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class PurchaseContentRepository @Inject constructor(
    val apiService: ApiService,
    val database: AppDatabase,
    val sharedPreferences: SharedPreferences
) : BaseRepository(sharedPreferences) {

    /**
     * Decodes the JSON stored under PURCHASE_CONTENT_LIST into a List<String> with a Gson
     * TypeToken; if parsing throws, the error is logged and the initial empty list is returned.
     */
    fun getPurchaseContentList():List<String> {
        var list= listOf<String>()

        val json = sharedPreferences.getString(Constants.PURCHASE_CONTENT_LIST,null)
        val gson = Gson()
        val listType = object : TypeToken<List<String>>() {}.type
        try{
            list= gson.fromJson(json,listType)
        }
        catch (e: Exception) {
            Timber.e("error while getting data " + e.message)
        }

        return list
    }

    fun addCoins(addCoinRequestModel:AddCoinRequestModel): Observable<JsonObject> = apiService.addCoins(addCoinRequestModel)

    fun getPurchaseContent(): Observable<DiscoverPostModel> = apiService.getPurchaseContent(getAccessToken())

    /**
     * Sends the token and post id together in one PurchaseContentRequestModel body.
     */
    fun purchaseContentWithCoins(postId:String): Observable<PurchaseContentResponse> = apiService.purchaseContentWithCoins(PurchaseContentRequestModel(getAccessToken(),postId))

    fun getRecommendedCoinsContent(): Observable<FeedPostModel> = apiService.getRecommendedCoinsContent(getAccessToken())
}
