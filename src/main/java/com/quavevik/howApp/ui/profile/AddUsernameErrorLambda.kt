/*
 * A stateless, shared error handler that can be passed wherever a (Throwable) -> Unit callback is
 * expected.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log

object AddUsernameErrorLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The error is only logged and printed; nothing is rethrown.
        Log.i("hello",p1.localizedMessage ?: p1.toString())
    p1.printStackTrace()
    }
}
