/*
 * Tests the password-reset form inside LoginActivity. openResetForm builds the login screen with
 * FROM_SPLASH_ACTIVITY set and opens the form from its link. reset types an address and presses
 * the button, and latestDialogMessage reads the newest alert's text. Outcomes are checked in the
 * shadowed dialogs and toasts, the form's views and the test server's sent mails.
 */
package com.quavevik.howApp.ui.forgotPassword

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobsTest {
    @get:Rule
    val backend = BackendRule()

    /** The login screen with the reset form opened from its "forgot password" link. */
    private fun openResetForm(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().putExtra("FROM_SPLASH_ACTIVITY", true)).setup().get()
        login.findViewById<TextView>(R.id.activity_login_forgot_password_text_view).performClick()
        waitUntil { login.supportFragmentManager.findFragmentByTag("ForgotPasswordFragment")?.view != null }
        return login
    }

    private fun LoginActivity.reset(email: String) {
        // The !! requires the form to be open; reset is only called after openResetForm.
        val form = supportFragmentManager.findFragmentByTag("ForgotPasswordFragment")!!.requireView()
        form.findViewById<EditText>(R.id.fragment_forgot_password_email_edit_text).setText(email)
        form.findViewById<Button>(R.id.fragment_forgot_password_reset_button).performClick()
    }

    private fun latestDialogMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun aResetRequestMailsTheLinkAndReturnsToTheLogin() {
        backend.server.createUser("ann@example.com", "secret1", "Ann")
        val login = openResetForm()
        // While the form is open the login's scroll view is hidden; it must be visible again once
        // the form closes.
        assertEquals(View.GONE, login.findViewById<ScrollView>(R.id.scrollView).visibility)

        login.reset("ann@example.com")

        waitUntil { latestDialogMessage() == login.getString(R.string.mailSentSuccessfully) }
        // single fails unless exactly one mail went to Ann's address.
        assertEquals("Reset your password", backend.server.mails().single { it.to == "ann@example.com" }.subject)
        // Pressing OK on the success dialog closes the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { login.supportFragmentManager.findFragmentByTag("ForgotPasswordFragment") == null }
        assertEquals(View.VISIBLE, login.findViewById<ScrollView>(R.id.scrollView).visibility)
    }

    @Test
    fun anUnknownAddressShowsTheErrorAndSendsNoMail() {
        val login = openResetForm()

        login.reset("nobody@example.com")

        // Waits for any toast and then compares, so a wrong message fails with its text instead of
        // a timeout.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(login.getString(R.string.systemErrorMessage), ShadowToast.getTextOfLatestToast())
        val form = login.supportFragmentManager.findFragmentByTag("ForgotPasswordFragment")!!.requireView()
        // The progress container must be hidden again after the error.
        assertEquals(View.GONE, form.findViewById<View>(R.id.fragment_forgot_password_progress_bar_container).visibility)
        assertTrue(backend.server.mails().isEmpty())
    }

    @Test
    fun anInvalidAddressIsAskedForAgainWithoutARequest() {
        val login = openResetForm()

        login.reset("ann@")

        // Checked without waiting: the dialog must already be up when the click returns, and no
        // mail may be sent.
        assertEquals(login.getString(R.string.enterEmailAddress), latestDialogMessage())
        assertTrue(backend.server.mails().isEmpty())
    }
}
