/*
 * Builds the Dagger component for injection and loads ThreeTen time zone data. It also counts
 * started activities to measure each foreground session. When that count falls back to zero and
 * the repository holds an access token, it sets the Constants.IS_FRIST preference to false. It
 * then passes the session length in whole seconds to ForYouViewModel.tractTimeSpentByUser.
 */
package com.quavevik.howApp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import com.quavevik.howApp.di.DaggerAppComponent
import com.quavevik.howApp.ui.forYou.ForYouViewModel
import com.quavevik.howApp.utils.Constants
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject

class howapp : DaggerApplication() {

    /**
     * Dagger fills this in during super.onCreate, before the tracker that reads it is registered.
     */
    @Inject
    lateinit var viewModel: ForYouViewModel

    override fun onCreate() {
        super.onCreate()

        // Loads the time zone data that the ThreeTen backport needs before its zone-based classes
        // are used.
        AndroidThreeTen.init(this)

        registerActivityLifecycleCallbacks(AppLifecycleTracker())

    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder().application(this).build()
    }


    inner class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
        /**
         * This counts activities that are started but not yet stopped. When the app switches
         * between its own activities, the next one starts before the previous one stops, so the
         * count stays above zero.
         */
        private var numStarted : Int = 0
        var startTime:Long=0

        override fun onActivityStarted(activity: Activity) {
            if (numStarted == 0) {
                // app went to foreground
                startTime=SystemClock.uptimeMillis()
            }
            numStarted++
        }

        override fun onActivityStopped(activity: Activity) {
            numStarted--
            if (numStarted == 0) {
                // app went to background
                val stopTime=SystemClock.uptimeMillis()
                // uptimeMillis does not advance during deep sleep, and integer division drops the
                // remainder; for example, 125400 ms gives 125 seconds.
                val betweenTime=(stopTime-startTime)/1000
                // Without an access token the session is neither recorded nor marked.
                if (viewModel.repository.accessToken!=null) {
                    val sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this@howapp)
                    val editor=sharedPreferences.edit()
                    editor.putBoolean(Constants.IS_FRIST,false)
                    editor.apply()
                    viewModel.tractTimeSpentByUser(betweenTime.toInt())
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

    }


}
