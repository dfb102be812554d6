/*
 * Rx success consumer that logs a fixed success line and ignores its value.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import io.reactivex.functions.Consumer

internal object TotalNotificationSuccessConsumer : Consumer<Unit> {
    override fun accept(t: Unit?) {
        Log.i("Repnse","success")
    }
}
