/*
 * Wraps ApiService calls for contact syncing and friend suggestions, returning each observable
 * unsubscribed so the view model chooses the threads.
 */
package com.quavevik.howApp.ui.findFriends

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.entity.SyncContactsModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject

import io.reactivex.Observable

import javax.inject.Inject

class FindFriendsRepository @Inject constructor(val sharedPreferences: SharedPreferences,val apiService :ApiService) : BaseRepository(sharedPreferences) {

    fun syncContact(syncContactsModel: SyncContactsModel) : Observable<JsonObject> {
        return apiService.syncContacts(syncContactsModel)
    }

    fun syncFbContact(listOfContact: List<String>) : Observable<JsonObject> {
        // Unlike syncContact, this builds the request model here from the stored token.
        // accessToken comes from BaseRepository, and !! throws if it is null.
        return apiService.syncFbContacts(SyncContactsModel(accessToken!!,listOfContact))
    }

    fun getSuggestedContacts() : Observable<SuggestedContactsModel> {
        // The same null rule for the token applies to both suggestion calls.
        return apiService.getSuggestionsContact(accessToken!!)
    }

    fun getFacebookSuggestions() : Observable<SuggestedContactsModel> {
        return apiService.getFbSuggestions(accessToken!!)
    }
}
