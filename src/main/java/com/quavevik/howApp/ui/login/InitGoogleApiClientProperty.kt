/*
 * Wraps LoginActivity.mGoogleApiClient of one activity instance as a bound, writable Kotlin
 * property reference. Reads and writes through it go straight to that field on the receiver given
 * to the constructor.
 */
package com.quavevik.howApp.ui.login

import com.google.android.gms.common.api.GoogleApiClient
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to LoginActivity.mGoogleApiClient
class InitGoogleApiClientProperty(loginActivity: LoginActivity) : MutablePropertyReference0(loginActivity) {
    override fun get() = (receiver as LoginActivity).mGoogleApiClient

    /**
     * The cast makes a null or non-GoogleApiClient value throw instead of being stored.
     */
    override fun set(value: Any?) {
        (receiver as LoginActivity).mGoogleApiClient = value as GoogleApiClient
    }

    override val name: String get() = "mGoogleApiClient"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(LoginActivity::class.java)

    override fun getSignature(): String =
        "getMGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;"
}
