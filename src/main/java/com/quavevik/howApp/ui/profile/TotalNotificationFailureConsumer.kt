/*
 * Logs a failure line with the throwable's message, which reads "null" when the message is
 * missing.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import io.reactivex.functions.Consumer

internal object TotalNotificationFailureConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.i("Repnse","failure "+t?.message)
    }
}
