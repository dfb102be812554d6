/*
 * Logs the error's localized message at info level, then prints its stack trace.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log

internal object InstaTokenErrorHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Log.i("hello", it.localizedMessage)
        it.printStackTrace()
    }

}
