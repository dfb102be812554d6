/*
 * Presents the activity's Google API client as a Kotlin property reference: get returns the
 * current field value and set writes it back. set only accepts a non-null GoogleApiClient, because
 * any other value fails the cast.
 */
package com.quavevik.howApp.ui.register

import com.google.android.gms.common.api.GoogleApiClient
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Reflective reference to RegisterActivity.mGoogleApiClient.
internal class GoogleSignUpClientProperty(activity: RegisterActivity) : MutablePropertyReference0Impl(activity, RegisterActivity::class.java, "mGoogleApiClient", "getMGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;", 0) {

    override fun get(): Any?{
        return (receiver as RegisterActivity).mGoogleApiClient
    }

    override fun set(set: Any?){
        (receiver as RegisterActivity).mGoogleApiClient = set as GoogleApiClient
    }
}
