package com.quavevik.howApp.ui.splash

import android.preference.PreferenceManager
import android.widget.TextView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun continuingAsGuestGetsATemporaryTokenAndOpensTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        splash.findViewById<TextView>(R.id.activity_splash_skip_text_view).performClick()

        waitUntil { shadowOf(splash).nextStartedActivity?.component?.className == MainContainerActivity::class.java.name }
        val preferences = PreferenceManager.getDefaultSharedPreferences(splash)
        val token = preferences.getString(Constants.ACCESS_TOKEN, null)!!
        assertEquals(true, backend.server.read { store -> store.tokens.containsKey(token) })
        assertNull(preferences.getString(Constants.USER_LOGIN_TYPE, null))
    }
}
