/*
 * Wraps the email in a ResetPasswordModel and returns the API service's reply as an Observable of
 * raw JSON without subscribing to it. The SharedPreferences are handed on to BaseRepository.
 */
package com.quavevik.howApp.ui.forgotPassword

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.ResetPasswordModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject
import io.reactivex.Observable
import javax.inject.Inject

class ForgotPasswordRepository @Inject constructor(val apiService: ApiService, val sharedPreferences: SharedPreferences) : BaseRepository(sharedPreferences) {

    fun resetPassword(email: String): Observable<JsonObject> {
        return apiService.resetPassword(ResetPasswordModel(email))
    }
}
