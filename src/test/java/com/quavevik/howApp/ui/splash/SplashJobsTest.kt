/*
 * Robolectric tests of the splash activity's start-up paths: continuing as a guest, the onboarding
 * pager, resuming a stored session, renewing an expired one, and following incoming links. Each
 * test builds SplashActivity, usually through launch(). It then reads what the activity started
 * from the shadow's started-activity queue, what it wrote to default shared preferences, and what
 * the BackendRule server stored. forgetTopicsAndAnalytics resets the Firebase topic subscriptions
 * and the Mixpanel events before every test, so assertions on them see only the current test.
 * expireSession writes a past timestamp under Constants.EXPIRY, which sends start-up down the
 * renewal path.
 */
package com.quavevik.howApp.ui.splash

import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {
    /**
     * JUnit applies the rule around every test, and the fake server is reached through
     * backend.server.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun continuingAsGuestGetsATemporaryTokenAndOpensTheHomeScreen() {
        // Built the same way launch() builds it; setup() runs the activity through create, start
        // and resume before the click.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        splash.findViewById<TextView>(R.id.activity_splash_skip_text_view).performClick()

        // The guest token arrives asynchronously. The null-safe chain keeps the wait false until
        // some activity has been started.
        waitUntil { shadowOf(splash).nextStartedActivity?.component?.className == MainContainerActivity::class.java.name }
        val preferences = PreferenceManager.getDefaultSharedPreferences(splash)
        val token = preferences.getString(Constants.ACCESS_TOKEN, null)!!
        // The stored token must be one that the server issued, not one made up on the device.
        assertEquals(true, backend.server.read { store -> store.tokens.containsKey(token) })
        // A guest leaves the login type unset, unlike a manual or social login.
        assertNull(preferences.getString(Constants.USER_LOGIN_TYPE, null))
    }

    /**
     * JUnit runs this before every test, whatever its position in the class.
     */
    @Before
    fun forgetTopicsAndAnalytics() {
        FirebaseMessaging.resetForTest()
        MixpanelAPI.resetForTest()
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Pops the next started activity and describes it as its class name, plus " from splash" when
     * the intent carries FROM_SPLASH_ACTIVITY as true. For example, RegisterActivity started with
     * the flag reads as its class name followed by " from splash". It returns null when nothing
     * was started. Because it consumes the queue, calling it a second time checks that nothing
     * else was started.
     */
    private fun SplashActivity.opened(): String? = shadowOf(this).nextStartedActivity?.let {
        it.component!!.className + if (it.getBooleanExtra("FROM_SPLASH_ACTIVITY", false)) " from splash" else ""
    }

    /**
     * commit writes synchronously, so the next launch() already reads the expired timestamp.
     */
    private fun expireSession() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(Constants.EXPIRY, "2001-01-01T00:00:00.000Z").commit()

    @Test
    fun continuingAsGuestWithoutTheServerShowsTheErrorAndStaysOnTheSplash() {
        val splash = launch()
        // The server is stopped after launch, so only the guest request made by the click fails.
        backend.server.stop()

        splash.findViewById<TextView>(R.id.activity_splash_skip_text_view).performClick()

        // The failure toast is posted asynchronously, so the test waits for it before asserting.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(splash.getString(R.string.systemErrorMessage), ShadowToast.getTextOfLatestToast())
        // After the error the progress bar is hidden again and no screen has opened.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.activity_splash_progress_bar).visibility)
        assertNull(splash.opened())

        // Tapped again once the server is back, the home screen opens once.
        backend.server.start(URL(Constants.BASE_URL).port)
        splash.findViewById<TextView>(R.id.activity_splash_skip_text_view).performClick()
        // peekNextStartedActivity waits without consuming the start. settle() then lets any
        // duplicate start arrive before the two opened() calls count them.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        settle()
        assertEquals(MainContainerActivity::class.java.name, splash.opened())
        assertNull(splash.opened())
        // The one toast is the earlier error, so the successful retry shows none.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun theOnboardingPagesLeadToSignUpLogInOrTheTour() {
        val splash = launch()
        val pager = splash.findViewById<ViewPager>(R.id.activity_on_boarding_viewpager)
        val dots = splash.findViewById<LinearLayout>(R.id.fragment_on_boarding_slider_dots)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.activity_splash_progress_bar).visibility)

        // Both entry buttons start their screens with FROM_SPLASH_ACTIVITY set, which opened()
        // reports as " from splash".
        splash.findViewById<Button>(R.id.button_splash_getting_started1).performClick()
        assertEquals(RegisterActivity::class.java.name + " from splash", splash.opened())
        splash.findViewById<TextView>(R.id.textView_splash_already_have_account).performClick()
        assertEquals(LoginActivity::class.java.name + " from splash", splash.opened())

        // Index 7 is the page holding view_on_boarding_eight_getting_started1, and the dot at the
        // same child index must switch to the active drawable.
        pager.currentItem = 7
        waitUntil { pager.currentItem == 7 }
        val activeDot = (dots.getChildAt(7) as ImageView).drawable
        // createdFromResId tells which drawable resource each dot image was made from: the current
        // dot is active and the first dot inactive.
        assertEquals(shadowOf(activeDot).createdFromResId, R.drawable.active_dots)
        assertEquals(shadowOf((dots.getChildAt(0) as ImageView).drawable).createdFromResId, R.drawable.non_activie_dot)
        splash.findViewById<Button>(R.id.view_on_boarding_eight_getting_started1).performClick()
        assertEquals(RegisterActivity::class.java.name + " from splash", splash.opened())

        // Open tour resets the pager to its first page and swaps the info layout in for the login
        // layout.
        splash.findViewById<Button>(R.id.view_on_boarding_open_tour).performClick()
        assertEquals(0, pager.currentItem)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.activity_splash_info_constraintLayout).visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.activity_splash_login_constraintLayout).visibility)
        // The three clicks above must each have recorded their Mixpanel event.
        val mixpanel = MixpanelAPI.getInstance(splash, Constants.MIXPANEL_TOKEN).trackedEventNamesForTest
        assertTrue(mixpanel.containsAll(listOf(Constants.GET_STARTED, Constants.ALREADY_HAVE_ACCOUNT, Constants.OPEN_TOUR)))
    }

    @Test
    fun aStoredValidSessionOpensTheHomeScreenAndMovesToTodaysTopic() {
        backend.signIn()
        // A stale date topic is stored under IN_ACTIVE and subscribed. A valid session must
        // replace it with today's topic, named HOWAPP_DATE_ plus the date in yyyy_MM_dd form.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Constants.IN_ACTIVE, "HOWAPP_DATE_2001_01_01").commit()
        FirebaseMessaging.getInstance().subscribeToTopic("HOWAPP_DATE_2001_01_01")

        val splash = launch()

        // A valid session opens the home screen directly, without the splash flag.
        assertEquals(MainContainerActivity::class.java.name, splash.opened())
        val today = "HOWAPP_DATE_" + SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
        // The set must hold exactly today's topic, so the stale topic has been unsubscribed.
        assertEquals(setOf(today), FirebaseMessaging.getSubscribedTopicsForTest())
        assertEquals(today, PreferenceManager.getDefaultSharedPreferences(splash).getString(Constants.IN_ACTIVE, null))
    }

    @Test
    fun aStoredSessionOnAnArabicDeviceOpensTheHomeScreenAndJoinsTodaysTopic() {
        backend.signIn()
        // The default locale is saved and restored in finally, so later tests do not run under
        // Arabic.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ar"))
        try {
            val splash = launch()

            assertEquals(MainContainerActivity::class.java.name, splash.opened())
            // The expected name is formatted with Locale.US. The app must therefore build the
            // topic with ASCII digits even when the default locale is Arabic.
            val today = "HOWAPP_DATE_" + SimpleDateFormat("yyyy_MM_dd", Locale.US).format(Date())
            assertEquals(setOf(today), FirebaseMessaging.getSubscribedTopicsForTest())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun anExpiredManualSessionIsRenewedByLoggingInAgain() {
        val user = backend.signIn()
        expireSession()

        val splash = launch()

        // Renewal is a network round trip before the home screen starts.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainContainerActivity::class.java.name, splash.opened())
        val prefs = PreferenceManager.getDefaultSharedPreferences(splash)
        // The renewed token differs from the original one but is bound on the server to the same
        // user.
        assertNotEquals(user.token, prefs.getString(Constants.ACCESS_TOKEN, null))
        assertTrue(backend.server.read { it.tokens[prefs.getString(Constants.ACCESS_TOKEN, null)]?.userId == user.id })
        // A plain string comparison works because the stored timestamp begins with the year, so
        // this checks the new expiry is later than the forced one.
        assertTrue(prefs.getString(Constants.EXPIRY, null)!! > "2002")
    }

    @Test
    fun anExpiredSocialSessionIsRenewedThroughTheSocialSignUp() {
        val user = backend.signIn()
        // Turns the server user into a Google-provider account whose provider id matches the
        // preferences set below.
        backend.server.read { s -> s.users[user.id]!!.apply { provider = "google"; providerId = "g-42" } }
        // With LOGIN_SOCIAL as the login type, renewal goes through the social sign-up, which
        // needs the client id, the provider and the provider id.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Constants.USER_LOGIN_TYPE, Constants.LOGIN_SOCIAL).putString(Constants.CLIENT_ID, "web-client")
            .putString(Constants.USER_PROVIDER, "google").putString(Constants.USER_PROVIDER_ID, "g-42").commit()
        expireSession()

        val splash = launch()

        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainContainerActivity::class.java.name, splash.opened())
        val token = PreferenceManager.getDefaultSharedPreferences(splash).getString(Constants.ACCESS_TOKEN, null)
        assertTrue(backend.server.read { it.tokens[token]?.userId == user.id })
    }

    @Test
    fun aRenewalTheServerRefusesKeepsTheUserOnTheSplash() {
        val user = backend.signIn()
        // Changing the password on the server makes the stored credentials fail, so the renewal is
        // refused.
        backend.server.read { s -> s.setPassword(s.users[user.id]!!, "changed") }
        expireSession()

        val splash = launch()

        // The refusal shows a toast. Nothing is started, the progress bar is hidden, and the login
        // entry stays visible.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNull(splash.opened())
        assertEquals(View.GONE, splash.findViewById<View>(R.id.activity_splash_progress_bar).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.textView_splash_already_have_account).visibility)
    }

    @Test
    fun anInvitationLinkKeepsTheReferrerForTheSignUp() {
        val referrer = backend.server.createUser("rita@example.com", "secret1", "Rita")
        // The invite URL is encoded into the link query parameter, and the splash reads referId
        // from that inner URL.
        val link = Uri.parse("https://learnapp.example/?link=" + Uri.encode("https://learnapp.example/invite?referId=${referrer.id}"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // The referrer id is already in preferences when setup() returns.
        assertEquals(referrer.id, PreferenceManager.getDefaultSharedPreferences(splash).getString(Constants.DYNAMIC_LINK_REFER_ID, null))

        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Dismisses the dialog RegisterActivity shows on start, so the fields can be filled and
        // submitted.
        ShadowDialog.getLatestDialog().dismiss()
        register.findViewById<EditText>(R.id.activity_register_name_editText).setText("Ann")
        register.findViewById<EditText>(R.id.activity_register_email_editText).setText("ann@example.com")
        register.findViewById<EditText>(R.id.activity_register_password_editText).setText("secret1")
        register.findViewById<Button>(R.id.activity_register_signUp_button).performClick()

        waitUntil { backend.server.read { it.userByEmail("ann@example.com") } != null }
        // The stored referrer id travels with the sign-up and is saved on the new user.
        assertEquals(referrer.id, backend.server.read { it.userByEmail("ann@example.com") }!!.referrerId)
    }

    @Test
    fun aContentLinkIsStoredOnTheServerAndOpensThePostOnTheHomeScreen() {
        val user = backend.signIn()
        val post = backend.server.createPost(user.id, "Paper boats")
        // A paid ambassador sees no ad banner, whose sizing needs a display that Robolectric's activities lack.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(Constants.IS_PAID, true).putBoolean(Constants.PROFILE_IS_AMBASSADOR, true).commit()
        // The inner URL names the post through its param query value.
        val link = Uri.parse("https://learnapp.example/?link=" + Uri.encode("https://learnapp.example/post?param=$post"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        // The splash reports the link to the server, which records it against that post.
        waitUntil { backend.server.read { s -> s.deepLinks.any { it.postId == post } } }
        // Robolectric does not launch started activities, so the intent the splash started is fed
        // into a new MainContainerActivity by hand.
        val main = Robolectric.buildActivity(MainContainerActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitUntil { main.supportFragmentManager.findFragmentByTag("ContentDetailsFragment") is ContentDetailsFragment }
        // After the post opens, the stored link is cleared, so a later start does not open it
        // again.
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString(Constants.DEEP_LINK_URL, null))
    }
}
