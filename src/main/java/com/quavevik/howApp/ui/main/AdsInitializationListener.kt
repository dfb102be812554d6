/*
 * Single shared callback for ads SDK initialization that ignores the reported status, so
 * completion triggers nothing.
 */
package com.quavevik.howApp.ui.main

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdsInitializationListener: OnInitializationCompleteListener{
    override fun onInitializationComplete(status: InitializationStatus) {
        //do nothing
    }

}
