/*
 * Covers the sign-up screen as launched from the splash screen: the age-group dialog that opens
 * with it, email sign-up with its form checks, and sign-up through Google, Facebook and a WeChat
 * broadcast. Each test either picks an age group in that dialog or dismisses it before using the
 * form. It then waits for the outcome on screen and reads the created account from the server,
 * including the provider name and the letter code stored for the chosen age group.
 */
package com.quavevik.howApp.ui.register

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.login.LoginActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Clears any Google or Facebook account a test set, so a later test cannot find a signed-in
     * account it did not set.
     */
    @After
    fun forgetAccounts() {
        GoogleSignIn.clearAccount()
        LoginManager.clearAccount()
    }

    /**
     * Every test launches with the FROM_SPLASH_ACTIVITY extra set to true and runs setup(), so the
     * screen is resumed and its age-group dialog is already the latest dialog.
     */
    private fun launch(): RegisterActivity =
        Robolectric.buildActivity(RegisterActivity::class.java, Intent().putExtra("FROM_SPLASH_ACTIVITY", true)).setup().get()

    /** Ticks [ageGroup] in the age-group dialog that opens with the screen, and closes it with Done. */
    private fun pickAgeGroup(ageGroup: String) {
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.view_sort_by_recycler_view)
        // Waits until rows are laid out, since first() below would throw on an empty list.
        waitUntil { list.childCount > 0 }
        // Only attached rows are searched; first() throws NoSuchElementException if no row carries
        // the label.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_sort_by_age_group_textView).text == ageGroup }
        row.findViewById<CheckBox>(R.id.item_sort_by_age_group_checkbox).performClick()
        dialog.findViewById<TextView>(R.id.view_sort_by_done_text_view).performClick()
    }

    private fun RegisterActivity.signUp(name: String, email: String, password: String) {
        findViewById<EditText>(R.id.activity_register_name_editText).setText(name)
        findViewById<EditText>(R.id.activity_register_email_editText).setText(email)
        findViewById<EditText>(R.id.activity_register_password_editText).setText(password)
        // Fields are filled with setText, so no keyboard or focus change is involved before the
        // sign-up click.
        findViewById<Button>(R.id.activity_register_signUp_button).performClick()
    }

    private fun snackbarText(activity: Activity): String? {
        // A Snackbar's text view exists in the tree only once it is shown, so the lookup waits for
        // it before reading.
        waitUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        return activity.findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    @Test
    fun signingUpWithEmailCreatesTheAccountAndLeadsToTheLogin() {
        val register = launch()
        pickAgeGroup("2-3")

        register.signUp("Ann", "ann@example.com", "secret1")

        // Compared to true because the latest alert dialog is null until one has been created.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(register.getString(R.string.sign_in_success),
            dialog.findViewById<TextView>(R.id.alert_dialog_message_text_view).text.toString())
        val account = backend.server.read { it.userByEmail("ann@example.com") }!!
        assertEquals("Ann", account.name)
        // The age group ticked as 2-3 is stored on the account as the code B.
        assertEquals(listOf("B"), account.ageGroups)
        // Sign-up also leaves a mail to the new address in the server's mail list.
        assertTrue(backend.server.mails().any { it.to == "ann@example.com" })

        dialog.findViewById<TextView>(R.id.alert_dialog_action_text_view).performClick()
        // Clicking the dialog's action starts the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFormIsCheckedBeforeAnythingIsSent() {
        val register = launch()
        // Dismisses the age-group dialog so the form can be used without picking a group.
        ShadowDialog.getLatestDialog().dismiss()

        // Each submit trips a different check in turn: an empty email, an email with nothing after
        // the @, then a five-character password, and the snackbar text tells them apart.
        register.signUp("Ann", "", "secret1")
        assertEquals("Empty email address", snackbarText(register))
        register.signUp("Ann", "ann@", "secret1")
        assertEquals(register.getString(R.string.invalid_email), snackbarText(register))
        register.signUp("Ann", "ann@example.com", "12345")
        assertEquals(register.getString(R.string.small_password), snackbarText(register))

        // None of the rejected submits reached the server, so no account exists for the address.
        assertTrue(backend.server.read { it.userByEmail("ann@example.com") } == null)
    }

    @Test
    fun aTakenAddressShowsNoSuccessDialog() {
        backend.server.createUser("ann@example.com", "secret1", "Ann")
        val register = launch()
        ShadowDialog.getLatestDialog().dismiss()

        register.signUp("Other Ann", "ann@example.com", "secret2")

        // The progress view going GONE marks the end of the request; no success dialog was ever
        // created, and the existing account keeps its name.
        waitUntil { register.findViewById<View>(R.id.activity_register_signup_container_progress).visibility == View.GONE }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Ann", backend.server.read { it.userByEmail("ann@example.com") }!!.name)
    }

    @Test
    fun signingUpWithGoogleCreatesTheSocialAccountAndOpensTheProfileSetUp() {
        // The Google account is set before launch. The button starts sign-in for a result, which
        // is answered with RESULT_OK by hand.
        GoogleSignIn.setAccount("g-42", "google-id-token", "gina@example.com", "Gina", null)
        val register = launch()
        pickAgeGroup("4-5")

        register.findViewById<Button>(R.id.view_social_login_google_button).performClick()
        val signIn = shadowOf(register).nextStartedActivityForResult
        shadowOf(register).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        waitUntil { register.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") is SetUpProfileFragment }
        val account = backend.server.read { it.userByEmail("gina@example.com") }!!
        assertEquals("google", account.provider)
        // 4-5 is stored as C, the provider is google, and the new account id and a login type of
        // social are written to the default preferences.
        assertEquals(listOf("C"), account.ageGroups)
        val prefs = PreferenceManager.getDefaultSharedPreferences(register)
        assertEquals(account.id, prefs.getString(Constants.USER_ID, null))
        assertEquals("social", prefs.getString(Constants.USER_LOGIN_TYPE, null))
    }

    @Test
    fun signingUpWithFacebookCreatesTheFacebookAccount() {
        LoginManager.setAccount("fb-7", "Fred", "fred@example.com", null, null)
        val register = launch()
        ShadowDialog.getLatestDialog().dismiss()

        // Facebook needs no result to be answered; the account set before launch supplies id, name
        // and email, stored with provider FB.
        register.findViewById<Button>(R.id.view_social_login_facebook_button).performClick()

        waitUntil { register.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") != null }
        val account = backend.server.read { it.userByEmail("fred@example.com") }!!
        assertEquals("FB", account.provider)
        assertEquals("fb-7", account.providerId)
        assertEquals("Fred", account.name)
    }

    @Test
    fun aCancelledGoogleSignUpClosesTheScreenWithAMessage() {
        val register = launch()
        ShadowDialog.getLatestDialog().dismiss()

        register.findViewById<Button>(R.id.view_social_login_google_button).performClick()
        val signIn = shadowOf(register).nextStartedActivityForResult
        // RESULT_CANCELED with no data makes the screen show the unsuccessful sign-in toast and
        // finish.
        shadowOf(register).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)

        assertEquals(register.getString(R.string.unsuccessFulSignIn), ShadowToast.getTextOfLatestToast())
        assertTrue(register.isFinishing)
    }

    @Test
    fun theWeChatResultBroadcastSignsTheWeChatUserUp() {
        val register = launch()
        pickAgeGroup("Under 2")

        // What wxapi/WXEntryActivity broadcasts once WeChat's web service has given the user.
        register.sendBroadcast(Intent(Constants.WECHAT_RESULT_AUTH).setPackage(register.packageName)
            .putExtra("accessToken", "wx-token").putExtra("openID", "wx-open-1").putExtra("nickname", "Wei"))

        // The broadcast carries no email, so the account is found by its provider id. single()
        // fails unless exactly one user has it, and Under 2 is stored as A.
        waitUntil { register.supportFragmentManager.findFragmentByTag("SetUpProfileFragment") != null }
        val account = backend.server.read { s -> s.users.values.single { it.providerId == "wx-open-1" } }
        assertEquals("wechat", account.provider)
        assertEquals("Wei", account.name)
        assertEquals(listOf("A"), account.ageGroups)
    }
}
