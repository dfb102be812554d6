/*
 * Facebook login callback for the register activity. On success it sends an asynchronous Graph me
 * request for name, email and id, and FacebookMeRequestCallback handles the reply. Cancelling or
 * failing closes the activity instead.
 */
package com.quavevik.howApp.ui.register

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import timber.log.Timber

class FacebookSignUpCallback(val activity: RegisterActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        val request1 = GraphRequest.newMeRequest(loginResult.accessToken, FacebookMeRequestCallback(this, loginResult))
        val parameters = Bundle()
        parameters.putString("fields", "name,email,id")
        request1.parameters = parameters
        request1.executeAsync()
    }

    override fun onCancel() {
        Timber.i("cancel")
        activity.finish()
    }

    override fun onError(exception: FacebookException?) {
        Timber.i("error")
        activity.finish()
        exception!!.printStackTrace()
    }
}
