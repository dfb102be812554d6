/*
 * Checks that leaving the main screen after a period of use sends the time spent to the backend
 * and clears the first-run flag. The test signs in and marks the first run. It then rebuilds the
 * Dagger graph so the app's injected objects use the server URL, opens the main screen, moves the
 * looper clock forward, and pauses and stops the activity.
 */
package com.quavevik.howApp

import android.os.Looper
import android.preference.PreferenceManager
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.quavevik.howApp.di.DaggerAppComponent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HowAppJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun leavingTheAppRecordsTheTimeSpentInIt() {
        val ann = backend.signIn()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(Constants.IS_FRIST, true).commit()
        // The application was injected before the test pointed the app at the backend stand-in.
        val app = RuntimeEnvironment.getApplication() as howapp
        DaggerAppComponent.builder().application(app).build().inject(app)
        val main = Robolectric.buildActivity(MainContainerActivity::class.java).setup()

        // idleFor moves Robolectric's clock forward by 90 seconds, which is the value the server
        // is then expected to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        main.pause().stop()

        waitUntil { backend.server.user(ann.id)!!.timeSpent > 0 }
        assertEquals(90L, backend.server.user(ann.id)!!.timeSpent)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main.get()).getBoolean(Constants.IS_FRIST, true))
    }
}
