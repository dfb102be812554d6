/*
 * Handles the reply to the Facebook me request. It reads the name and, if present, the email from
 * the JSON, then fetches the friend list. It then registers the account with the access token and
 * user id kept from the LoginResult.
 */
package com.quavevik.howApp.ui.register

import android.util.Log
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import org.json.JSONObject
import timber.log.Timber

internal class FacebookMeRequestCallback(private val signUpCallback: FacebookSignUpCallback, private val loginResult: LoginResult) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(`object`: JSONObject?, response: GraphResponse) {
        var email = ""
        Log.i("skdjfskd", "login success $response")

        var name = ""
        // A null object or a missing name throws here and is caught, so registration still runs
        // with empty strings.
        try {
            name = `object`!!.getString("name")
            if (`object`.has("email")) {
                email = `object`.getString("email")
            }
        } catch (exception: Exception) {
            Timber.i("Error while getting email ${exception.message} ${exception.localizedMessage}")
            exception.printStackTrace()
        }

        signUpCallback.activity.getListOfFriends()

        signUpCallback.activity.registerAccount("", email, loginResult.accessToken.token, loginResult.accessToken.userId, name, "FB",
                "social", "")
    }
}
