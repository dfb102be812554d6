/*
 * Logs a message only when the subscription flag arrives as true; null and false are ignored.
 */
package com.quavevik.howApp.ui.postDetails

import android.util.Log
import androidx.lifecycle.Observer

internal class ContentDetailsSubscriptionObserver: Observer<Boolean> {
    override fun onChanged(hasSubscribed: Boolean?) {
        if (hasSubscribed != null) {
            if (hasSubscribed)
                Log.i("woeiwpeiwewew", "content detials fragment is subscribed")
        }
    }
}
