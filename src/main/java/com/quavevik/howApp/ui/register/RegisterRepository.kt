/*
 * Gathers the register flow's data access. Network calls go to ApiService and return its RxJava
 * Observable or Flowable streams without added operators. Icon data is written synchronously
 * through AppDatabase's iconDao. The same SharedPreferences instance is handed to BaseRepository.
 */
package com.quavevik.howApp.ui.register

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.IconModel
import com.quavevik.howApp.entity.SignUpBodyRequestModel
import com.quavevik.howApp.entity.SignUpResponse
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject

import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject

class RegisterRepository @Inject constructor(
    val sharedPreferences: SharedPreferences,
    private val apiService: ApiService,
    val database: AppDatabase
) : BaseRepository(sharedPreferences) {

    @JvmName("sharedPreferencesOf")
    fun getSharedPreferences() = sharedPreferences

    fun signUp(model: SignUpBodyRequestModel) : Observable<SignUpResponse> {
        return apiService.signUp(model)
    }

    fun getAllCategories() : Flowable<List<CategoriesModel>> {
        return apiService.getAllCategory()
    }

    fun getAllThemes() : Flowable<List<ThemesModel>> {
        return apiService.getAllThemes()
    }

    /**
     * Runs on whatever thread calls it; nothing here switches threads.
     */
    fun saveIconDataIntoDb(iconData: IconData){
        database.iconDao().saveIconData(iconData)
    }

    fun registerFcmToken(fcmTokenRegisterModel: FcmTokenRegisterModel) : Observable<JsonObject>{
        return apiService.registerFCM(fcmTokenRegisterModel)
    }

    fun getIconFromServer() : Observable<IconModel>{
        // The !! throws NullPointerException when getAccessToken returns null; getIcons always
        // gets the fixed arguments 1 and 50.
        return apiService.getIcons(getAccessToken()!!, 1, 50)
    }

    fun saveIconIntoDb(iconData: List<IconData>){
        database.iconDao().saveIcon(iconData)
    }

    fun bulkSaveIconData(iconData: List<IconData>){
        val dao = database.iconDao()
        // bulkSave takes a vararg, so the list is copied into an array and spread with *; an empty
        // list passes zero arguments.
        dao.bulkSave(*iconData.toTypedArray())
    }

}
