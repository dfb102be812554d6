/*
 * Wraps the ApiService calls used at app start-up: social sign-up, email login, a guest token
 * request, storing a deep link and fetching a referrer's profile. Each method returns the
 * service's Observable unchanged, so threading and subscription are left to the caller. Only the
 * referrer lookup adds anything of its own: the repository's stored accessToken.
 */
package com.quavevik.howApp.ui.splash

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.entity.GuestLoginResponse
import com.quavevik.howApp.entity.LoginRequestModel
import com.quavevik.howApp.entity.LoginResponse
import com.quavevik.howApp.entity.SignUpBodyRequestModel
import com.quavevik.howApp.entity.SignUpResponse
import com.quavevik.howApp.entity.StoreDeepLinkModel
import com.quavevik.howApp.entity.UserDataRequestModel
import com.quavevik.howApp.entity.UserDataResponseModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject
import io.reactivex.Observable
import javax.inject.Inject

class SplashRepository @Inject constructor(
    val sharedPreferences: SharedPreferences,
    val apiService: ApiService
) : BaseRepository(sharedPreferences) {

    fun socialLogin(model: SignUpBodyRequestModel): Observable<SignUpResponse> {
        return apiService.signUp(model)
    }

    fun manualLogin(model: LoginRequestModel): Observable<LoginResponse> {
        return apiService.login(model)
    }

    fun getTempToken(): Observable<GuestLoginResponse> {

        return apiService.getTemporaryToken()
    }

    fun storeDeepLink(storeDeepLinkModel: StoreDeepLinkModel): Observable<JsonObject> {
        return apiService.storeDeepLink(storeDeepLinkModel)

    }

    /**
     * Builds the request from the currently stored accessToken and the given userId, so it should
     * run after a login or guest token has been saved.
     */
    fun getReferrerUserData(userId: String): Observable<UserDataResponseModel> {
        return apiService.getReferrerUserData(UserDataRequestModel(access_token = accessToken, user_id = userId))
    }
}
