/*
 * Logs the error message, or the throwable's text when there is none, then prints its stack trace.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log

internal object RemoveUsernameErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Log.i("hello", it.localizedMessage ?: it.toString())
        it.printStackTrace()
    }
}
