/*
 * Fetches suggested contacts from the API, passing the access token kept by BaseRepository.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.networking.ApiService
import io.reactivex.Observable
import javax.inject.Inject

class SeeAllSuggestedUserRepository @Inject constructor(val
                                                        sharedPreferences: SharedPreferences,
                                                        val apiService: ApiService) : BaseRepository(sharedPreferences) {
    fun getSuggestedContacts(): Observable<SuggestedContactsModel> {
        // The !! throws a NullPointerException at call time when accessToken is null, before any
        // request is made.
        return apiService.getSuggestionsContact(accessToken!!)
    }
}
