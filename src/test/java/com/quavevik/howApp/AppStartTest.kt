/*
 * Checks a cold start under Robolectric: the application, built through its own dependency graph,
 * holds no access token, and the launcher splash screen shows its start button, its sign-in link
 * and its skip text.
 */
package com.quavevik.howApp

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quavevik.howApp.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theAppStartsThroughItsOwnGraphAndTheSplashShowsItsButtons() {
        val app = RuntimeEnvironment.getApplication() as howapp
        // No sign-in has been stored in this fresh test application, so the repository starts
        // without a token.
        assertTrue(app.viewModel.repository.accessToken == null)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val start = splash.findViewById<Button>(R.id.button_splash_getting_started1)
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.VISIBLE, splash.findViewById<TextView>(R.id.textView_splash_already_have_account).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<TextView>(R.id.activity_splash_skip_text_view).visibility)
    }
}
