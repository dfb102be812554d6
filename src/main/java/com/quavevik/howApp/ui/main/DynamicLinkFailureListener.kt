/*
 * Failure callback for a dynamic link request that writes one info log line and ignores the
 * exception.
 */
package com.quavevik.howApp.ui.main

import android.util.Log

import com.google.android.gms.tasks.OnFailureListener

object DynamicLinkFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Log.i("MainActivityData", "oops!! couldn't receive the dynamic link ")
    }

}
