/*
 * A single shared observer for message-send results that only logs on "error"; "success", null and
 * any other value are ignored.
 */
package com.quavevik.howApp.ui.postDetails

import android.util.Log
import androidx.lifecycle.Observer

internal object ShowMessageDialogLogObserver : Observer<String> {
    override fun onChanged(it: String?) {
        if (it != null) {
            when (it) {
                "error" -> {
                    Log.i("MessageSendingFailed", "Message Sending Failed")
                }
                "success" -> {
                }
            }
        }
    }

}
