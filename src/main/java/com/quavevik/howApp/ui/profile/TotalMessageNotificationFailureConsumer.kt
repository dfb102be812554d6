/*
 * Rx error consumer that logs a fixed failure line and ignores the throwable it receives.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import io.reactivex.functions.Consumer

internal object TotalMessageNotificationFailureConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.i("Repnse","failure")
    }
}
