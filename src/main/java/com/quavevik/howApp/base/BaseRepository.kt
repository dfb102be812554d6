/*
 * Exposes stored client, user, token and category strings from shared preferences as properties,
 * plus getter functions renamed for Java callers. The repository registers itself as a change
 * listener on construction and stays attached until unregisterSharedPreferenceOnBaseRepository is
 * called.
 */
package com.quavevik.howApp.base

import android.content.SharedPreferences
import com.quavevik.howApp.utils.Constants
import javax.inject.Singleton

@Singleton
open class BaseRepository(
    private val sharedPreferences: SharedPreferences
) : SharedPreferences.OnSharedPreferenceChangeListener {

    // Values are read once when the repository is created; only the access token follows later changes
    val clientId: String? = sharedPreferences.getString(Constants.CLIENT_ID, null)

    val userId: String? = sharedPreferences.getString(Constants.USER_ID, null)

    /**
     * JvmName gives this function its own JVM name, since the property's generated getter already
     * takes getUserId.
     */
    @JvmName("userIdOf")
    fun getUserId(): String? = userId

    val username: String? = sharedPreferences.getString(Constants.USER_NAME, null)

    @JvmName("usernameOf")
    fun getUsername(): String? = username

    val userEmail: String? = sharedPreferences.getString(Constants.USER_EMAIL, null)

    val provider: String? = sharedPreferences.getString(Constants.USER_PROVIDER, null)

    val providerId: String? = sharedPreferences.getString(Constants.USER_PROVIDER_ID, null)

    val loginType: String? = sharedPreferences.getString(Constants.USER_LOGIN_TYPE, null)

    var accessToken: String? = sharedPreferences.getString(Constants.ACCESS_TOKEN, null)

    @JvmName("accessTokenOf")
    fun getAccessToken(): String? = accessToken

    val expiryDate: String? = sharedPreferences.getString(Constants.EXPIRY, null)

    val password: String? = sharedPreferences.getString(Constants.USER_PASSWORD, null)

    val referId: String? = sharedPreferences.getString(Constants.DYNAMIC_LINK_REFER_ID, null)

    val fcmId: String? = sharedPreferences.getString(Constants.FCM_TOKEN, null)

    /**
     * Checks only that a key is present, so a stored empty string for any of the three keys still
     * counts as a previous login.
     */
    val hasPreviouslyLoggedIn: Boolean = sharedPreferences.contains(Constants.USER_NAME)
            || sharedPreferences.contains(Constants.USER_EMAIL)
            || sharedPreferences.contains(Constants.USER_ID)

    val categories: String? = sharedPreferences.getString(Constants.CATEGORIES, null)

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    fun unregisterSharedPreferenceOnBaseRepository() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The key check means only changes to ACCESS_TOKEN reach accessToken. If that key is removed,
     * getString falls back to its null default, so the property becomes null.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == Constants.ACCESS_TOKEN)
            accessToken = sharedPreferences!!.getString(Constants.ACCESS_TOKEN, null)
    }
}
