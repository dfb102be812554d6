/*
 * Holds the shared test plumbing: a JUnit rule that runs a local backend server for each test and
 * points Constants.BASE_URL at it, a helper that stores a signed-in user in the default
 * preferences, and two waiting helpers. The rule's before starts the server and records every
 * activity that gets created; after stops the server and tears those activities down. waitUntil
 * drives the Robolectric main looper and the instrumentation in a loop. settle repeats that with
 * short sleeps, so tests call these helpers after any step that starts background work.
 */
package com.quavevik.howApp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import backend.TestUser
import com.quavevik.howApp.utils.Constants
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in on a free loopback port for each test and points the app at it.
 */
class BackendRule : ExternalResource() {
    /**
     * Set in before; reading it before the rule has run throws, as for any unset lateinit.
     */
    lateinit var server: BackendServer

    private val activities = ArrayList<Activity>()

    override fun before() {
        // The activities a test opens, closed after it so that nothing of one test's app outlives it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        server = BackendServer().start()
        // BASE_URL is one shared mutable value, so it must be set before the test builds anything
        // that reads it.
        Constants.BASE_URL = server.baseUrl
    }

    override fun after() {
        server.stop()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Already destroyed activities are skipped. Each lifecycle step and the window removal
        // runs inside runCatching, so one failing step stops neither the remaining steps nor the
        // other activities.
        activities.filter { !it.isDestroyed }.forEach { activity ->
            runCatching { instrumentation.callActivityOnPause(activity) }
            runCatching { instrumentation.callActivityOnStop(activity) }
            runCatching { instrumentation.callActivityOnDestroy(activity) }
            runCatching { activity.windowManager.removeViewImmediate(activity.window.decorView) }
        }
    }

    /**
     * A registered user, signed in on the device the way a manual login leaves it.
     */
    fun signIn(email: String = "ann@example.com", name: String = "Ann"): TestUser {
        val user = server.createUser(email, "secret1", name)
        // commit writes synchronously, unlike apply, so the screens a test opens next already read
        // these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Constants.ACCESS_TOKEN, user.token)
            .putString(Constants.USER_ID, user.id)
            .putString(Constants.USER_NAME, name)
            .putString(Constants.PROFILE_NAME, name)
            .putString(Constants.USER_EMAIL, email)
            .putString(Constants.USER_PASSWORD, "secret1")
            .putString(Constants.USER_LOGIN_TYPE, Constants.LOGIN_MANUAL)
            .putString(Constants.EXPIRY, "2099-01-01T00:00:00.000Z")
            .putString(Constants.LANG_CODE, "en")
            .commit()
        return user
    }
}

/**
 * Runs the main looper and waits for the app's background work until [condition] holds.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        InstrumentationRegistry.getInstrumentation().waitForIdleSync()
        // The condition is checked after the looper and instrumentation are idle, so it sees the
        // effects of queued main-thread work. The deadline is tested only after a failed check, so
        // a condition that already holds returns even when the time is past.
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for the app")
        Thread.sleep(20)
    }
}

/**
 * Gives the loads that a screen starts time to answer, so that none lands after the test's next
 * step (a screen may fetch the same data twice while it opens).
 */
fun settle() = repeat(5) { Thread.sleep(50); waitUntil { true } }
