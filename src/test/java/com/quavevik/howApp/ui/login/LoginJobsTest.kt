/*
 * Robolectric tests of the login screen against the fake backend: email and password login, the
 * first-login and unverified branches, form checks, and Google, Facebook and WeChat sign-in. Each
 * test launches LoginActivity with the FROM_SPLASH_ACTIVITY extra, acts on its views, then checks
 * which activity was started, which fragment is shown, what went into default shared preferences
 * and what the server holds. GoogleSignIn, LoginManager and FirebaseMessaging keep account and
 * topic state in static members, so forgetAccounts clears that state after every test.
 */
package com.quavevik.howApp.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.messaging.FirebaseMessaging
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Static account and topic state would otherwise carry into the next test and change which
     * sign-in succeeds or which topics are joined.
     */
    @After
    fun forgetAccounts() {
        GoogleSignIn.clearAccount()
        LoginManager.clearAccount()
        FirebaseMessaging.resetForTest()
    }

    /**
     * setup takes the activity through create, start and resume, so its views are ready to be
     * filled.
     */
    private fun launch(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("FROM_SPLASH_ACTIVITY", true)).setup().get()

    /**
     * Both fields are overwritten on every call, so repeated calls on one activity test one input
     * pair at a time.
     */
    private fun LoginActivity.logIn(email: String, password: String) {
        findViewById<EditText>(R.id.activity_login_email_editText).setText(email)
        findViewById<EditText>(R.id.activity_login_password_editText).setText(password)
        findViewById<Button>(R.id.activity_login_button).performClick()
    }

    /**
     * peek leaves the started intent in the queue, so this can be called again and again inside
     * waitUntil; it returns null when nothing was started.
     */
    private fun LoginActivity.opened(): String? = shadowOf(this).peekNextStartedActivity()?.component?.className

    private fun snackbarText(activity: Activity): String? {
        // The snackbar is added after the click, so the text view is looked up only once it
        // exists.
        waitUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        return activity.findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    @Test
    fun loggingInWithEmailAndPasswordOpensTheHomeScreenAndRegistersTheDevice() {
        val user = backend.server.createUser("ann@example.com", "secret1", "Ann")
        // isFirst is false, so a successful login goes to the home screen instead of the profile
        // setup shown for a first login.
        backend.server.read { it.users[user.id]!!.isFirst = false }
        val login = launch()

        login.logIn("ann@example.com", "secret1")

        waitUntil { login.opened() == MainContainerActivity::class.java.name }
        val prefs = PreferenceManager.getDefaultSharedPreferences(login)
        assertEquals(user.id, prefs.getString(Constants.USER_ID, null))
        assertEquals(Constants.LOGIN_MANUAL, prefs.getString(Constants.USER_LOGIN_TYPE, null))
        val token = prefs.getString(Constants.ACCESS_TOKEN, null)
        // The stored access token must be one the server issued, not just any non-null value.
        assertTrue(backend.server.read { it.tokens.containsKey(token) })
        // The device's push token reaches the server and the user's own topics are joined.
        waitUntil { backend.server.user(user.id)!!.fcmIds.isNotEmpty() }
        // The first registered FCM id must equal the token stored locally under FCM_TOKEN.
        assertEquals(prefs.getString(Constants.FCM_TOKEN, null), backend.server.user(user.id)!!.fcmIds.first())
        // Two topics are joined: the user's id and the id followed by "S".
        assertTrue(FirebaseMessaging.getSubscribedTopicsForTest().containsAll(listOf(user.id, "${user.id}S")))
    }

    @Test
    fun loggingInOnAnArabicDeviceOpensTheHomeScreenAndJoinsTodaysTopic() {
        val user = backend.server.createUser("ann@example.com", "secret1", "Ann")
        backend.server.read { it.users[user.id]!!.isFirst = false }
        // The default locale is saved and restored in finally, so later tests run in the original
        // locale even if this one fails.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ar"))
        try {
            val login = launch()

            login.logIn("ann@example.com", "secret1")

            waitUntil { login.opened() == MainContainerActivity::class.java.name }
            // Locale.US keeps the digits Latin even though the default locale is Arabic, so the
            // expected topic has the form HOWAPP_DATE_yyyy_MM_dd.
            val today = "HOWAPP_DATE_" + SimpleDateFormat("yyyy_MM_dd", Locale.US).format(Date())
            assertTrue(today in FirebaseMessaging.getSubscribedTopicsForTest())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aFirstLoginLeadsToTheProfileSetUpInsteadOfTheHomeScreen() {
        // A new user keeps the default isFirst, so the first login shows SetUpProfileFragment
        // inside the login activity and starts no other activity.
        backend.server.createUser("ann@example.com", "secret1", "Ann")
        val login = launch()

        login.logIn("ann@example.com", "secret1")

        waitUntil { login.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") is SetUpProfileFragment }
        assertNull(login.opened())
    }

    @Test
    fun aWrongPasswordShowsTheIncorrectCredentialsMessageAndStoresNoSession() {
        backend.server.createUser("ann@example.com", "secret1", "Ann")
        val login = launch()

        login.logIn("ann@example.com", "wrong")

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // A wrong password shows the incorrect credentials toast, hides the progress overlay,
        // stores no token and opens nothing.
        assertEquals(login.getString(R.string.incorrectUserNamePassword), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, login.findViewById<View>(R.id.loginProgressContainer).visibility)
        assertNull(PreferenceManager.getDefaultSharedPreferences(login).getString(Constants.ACCESS_TOKEN, null))
        assertNull(login.opened())
    }

    @Test
    fun anUnverifiedAddressShowsTheVerificationDialog() {
        backend.server.createUser("ann@example.com", "secret1", "Ann")
        // Marking the address unverified makes a correct password lead to the verification dialog
        // instead of the home screen.
        backend.server.read { it.userByEmail("ann@example.com")!!.verified = false }
        val login = launch()

        login.logIn("ann@example.com", "secret1")

        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(login.getString(R.string.email_not_verified),
            dialog.findViewById<TextView>(R.id.alert_dialog_message_text_view).text.toString())
        assertNull(login.opened())
    }

    @Test
    fun theFormIsCheckedBeforeAnythingIsSent() {
        val login = launch()

        // The three attempts exercise the checks in turn: empty email, malformed email, empty
        // password; each message is read right after its own attempt.
        login.logIn("", "secret1")
        assertEquals("Empty email address", snackbarText(login))
        login.logIn("not-an-address", "secret1")
        assertEquals("Please entry a valid email address", snackbarText(login))
        login.logIn("ann@example.com", "")
        assertEquals("Empty password", snackbarText(login))

        // None of the attempts reached a request, so the progress overlay is still hidden.
        assertEquals(View.GONE, login.findViewById<View>(R.id.loginProgressContainer).visibility)
    }

    @Test
    fun loggingInWithGoogleCreatesTheSocialAccountOnTheServer() {
        // The account is given a Google id, id token, email, display name and picture URL; the id
        // and picture must reach the server and preferences.
        GoogleSignIn.setAccount("g-42", "google-id-token", "gina@example.com", "Gina", Uri.parse("https://media.example/gina.png"))
        val login = launch()

        login.findViewById<Button>(R.id.view_social_login_google_button).performClick()
        // Google sign-in starts another activity for a result; handing RESULT_OK back to the login
        // activity completes it.
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        waitUntil { login.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") != null }
        // A new account is created on the server with provider "google" and the Google id as
        // providerId, then profile setup is shown.
        val account = backend.server.read { it.userByEmail("gina@example.com") }!!
        assertEquals("google", account.provider)
        assertEquals("g-42", account.providerId)
        val prefs = PreferenceManager.getDefaultSharedPreferences(login)
        assertEquals(account.id, prefs.getString(Constants.USER_ID, null))
        assertEquals(Constants.LOGIN_SOCIAL, prefs.getString(Constants.USER_LOGIN_TYPE, null))
        assertEquals("https://media.example/gina.png", prefs.getString(Constants.PROFILE_PICTURE, null))
    }

    @Test
    fun aGoogleAccountWithoutADisplayNameOrPictureLogsInToo() {
        // Null display name and picture must not stop the account from being created.
        GoogleSignIn.setAccount("g-43", "google-id-token", "gus@example.com", null, null)
        val login = launch()

        login.findViewById<Button>(R.id.view_social_login_google_button).performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        waitUntil { login.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") != null }
        assertEquals("google", backend.server.read { it.userByEmail("gus@example.com") }!!.provider)
    }

    @Test
    fun loggingInWithFacebookSignsInTheExistingFacebookAccount() {
        val known = backend.server.createUser("fred@example.com", "secret1", "Fred")
        // An existing user with the same email and isFirst false, so the Facebook login links to
        // this user and goes straight to the home screen.
        backend.server.read { it.users[known.id]!!.apply { isFirst = false } }
        LoginManager.setAccount("fb-7", "Fred", "fred@example.com", null, null)
        val login = launch()

        // Unlike Google, no activity result is handed back; the click alone completes the Facebook
        // login.
        login.findViewById<Button>(R.id.view_social_login_facebook_button).performClick()

        waitUntil { login.opened() == MainContainerActivity::class.java.name }
        // The existing user's provider becomes "FB" with the Facebook id, and the same user id is
        // stored locally instead of a new account.
        assertEquals("FB", backend.server.user(known.id)!!.provider)
        assertEquals("fb-7", backend.server.user(known.id)!!.providerId)
        assertEquals(known.id, PreferenceManager.getDefaultSharedPreferences(login).getString(Constants.USER_ID, null))
    }

    @Test
    fun aSocialLoginAfterAWrongPasswordShowsNoLeftOverMessage() {
        val known = backend.server.createUser("fred@example.com", "secret1", "Fred")
        backend.server.read { it.users[known.id]!!.isFirst = false }
        LoginManager.setAccount("fb-7", "Fred", "fred@example.com", null, null)
        val login = launch()
        login.logIn("fred@example.com", "wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        login.findViewById<Button>(R.id.view_social_login_facebook_button).performClick()

        waitUntil { login.opened() == MainContainerActivity::class.java.name }
        // Only the wrong-password toast was ever shown; the Facebook login must add none.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aCancelledGoogleSignInClosesTheScreenWithAMessage() {
        val login = launch()

        login.findViewById<Button>(R.id.view_social_login_google_button).performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        // RESULT_CANCELED with null data must show the unsuccessful sign-in toast and finish the
        // login screen.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)

        assertEquals(login.getString(R.string.unsuccessfulSignin), ShadowToast.getTextOfLatestToast())
        assertTrue(login.isFinishing)
    }

    @Test
    fun theWeChatResultBroadcastLogsTheWeChatUserIn() {
        val login = launch()

        // What wxapi/WXEntryActivity broadcasts once WeChat's web service has given the user.
        login.sendBroadcast(Intent(Constants.WECHAT_RESULT_AUTH).setPackage(login.packageName)
            .putExtra("accessToken", "wx-token").putExtra("openID", "wx-open-1").putExtra("nickname", "Wei"))

        // The broadcast creates an account with provider "wechat", the open id as providerId and
        // the nickname as name, then shows profile setup.
        waitUntil { login.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") != null }
        // single fails if no user or several users carry that open id, so the account must be
        // created exactly once.
        val account = backend.server.read { s -> s.users.values.single { it.providerId == "wx-open-1" } }
        assertEquals("wechat", account.provider)
        assertEquals("Wei", account.name)
    }
}
