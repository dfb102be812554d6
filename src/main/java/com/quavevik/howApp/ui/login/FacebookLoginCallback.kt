/*
 * Receives the outcome of a Facebook login for a LoginActivity. On success it asks the Graph API
 * for the user's id, name and email, then passes them with the access token and the provider tag
 * "FB" to handleSocialLogin. Cancel or error closes the activity.
 */
package com.quavevik.howApp.ui.login

import android.os.Bundle
import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import org.json.JSONException
import timber.log.Timber

class FacebookLoginCallback(private val loginActivity: LoginActivity) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(
            loginResult.accessToken, GraphRequest.GraphJSONObjectCallback { `object`, response ->
            var email = ""
            Log.i("skdjfskd", "login success ${response.toString()}")
            var name = ""
            // Name is read before email, so a profile without an email keeps its name. getString
            // throws JSONException for the missing key, and the catch only resets email.
            try {
                name = `object`?.getString("name") ?: ""
                if (`object`?.getString("email") != null) email = `object`.getString("email")
            } catch (e: JSONException) {
                Timber.i("Email not found")
                email = ""
                e.printStackTrace()
            }
            loginActivity.handleSocialLogin(
                "",
                email,
                "",
                loginResult.accessToken.token,
                name,
                "FB",
                loginResult.accessToken.userId)
        })
        // The field list must be attached before executeAsync. The callback above runs only once
        // the response arrives.
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }


    override fun onCancel() {
        loginActivity.finish()
    }

    override fun onError(error: FacebookException) {
        error.printStackTrace()
        loginActivity.finish()
    }
}
