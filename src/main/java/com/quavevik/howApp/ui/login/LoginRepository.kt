/*
 * Passes login, following and icon requests to ApiService and returns its Observables unchanged,
 * so subscribing and threading are left to the caller. The following and icon requests send the
 * accessToken inherited from BaseRepository. Fetched icon data can then be written to the local
 * database through iconDao.
 */
package com.quavevik.howApp.ui.login

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.IconModel
import com.quavevik.howApp.entity.LoginRequestModel
import com.quavevik.howApp.entity.LoginResponse
import com.quavevik.howApp.entity.MyFollowingModel
import com.quavevik.howApp.entity.SignUpResponse
import com.quavevik.howApp.entity.SocialLoginRequestModel
import com.quavevik.howApp.networking.ApiService

import io.reactivex.Observable

import javax.inject.Inject

class LoginRepository @Inject constructor(val sharedPreferences: SharedPreferences
                                          ,val apiService: ApiService,
                                          val database: AppDatabase
) : BaseRepository(sharedPreferences) {

    fun manualLogin(model: LoginRequestModel): Observable<LoginResponse> {
        return apiService.login(model)
    }

    fun socialLogin(model: SocialLoginRequestModel): Observable<SignUpResponse> {
        return apiService.socialLogin(model)
    }

    fun getFollowingList(): Observable<MyFollowingModel> {
        // The non-null assertion throws NullPointerException synchronously when no token is
        // stored, before any Observable exists for the caller to handle.
        return apiService.getMyFollowings(accessToken!!)
    }

    fun getIconFromServer(): Observable<IconModel> {
        return apiService.getIcons(accessToken!!,1,50)
    }

    fun saveIconIntoDb(iconData: List<IconData>) {
        return  database.iconDao().saveIcon(iconData)

    }

    fun saveIconDataIntoDb(iconData: IconData) {
        return  database.iconDao().saveIconData(iconData)

    }

    fun bulkSaveIconData(iconData: List<IconData>) {
        // The spread operator turns the list into a vararg array, so every item goes in one call.
        return  database.iconDao().bulkSave(*iconData.toTypedArray())

    }
}
