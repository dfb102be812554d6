/*
 * Robolectric tests that drive the profile, edit-profile, account and settings screens of
 * MainContainerActivity against the fake server held by BackendRule, then check both the UI and
 * the server's records. The top-level helpers build on each other: openOwnProfile opens the
 * profile tab and waits for its edit link, openSettings continues from there, and openEditProfile
 * does the same for the edit screen. Each test signs in, opens a screen, enters text and clicks by
 * view id, then asserts toasts, shared preferences, server user fields and FirebaseMessaging topic
 * subscriptions. Some tests change server state mid-flow through backend.server.read, for example
 * by clearing tokens so that the next request is refused.
 */
package com.quavevik.howApp.ui.editProfile

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.profile.shown
import com.quavevik.howApp.ui.profile.texts
import com.quavevik.howApp.ui.splash.SplashActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The profile tab of the signed-in user, with its header loaded. */
fun openOwnProfile(): MainContainerActivity {
    val activity = openMain(R.id.bottom_navbar_menu_profile)
    // The safe-call chain gives null, which never equals VISIBLE, while the fragment or its view
    // is not there yet, so the condition stays false until the edit link has been laid out and
    // made visible.
    waitUntil { activity.shown<ProfileFragment>()?.view?.findViewById<View>(R.id.fragment_profile_edit_text_view)?.visibility == View.VISIBLE }
    return activity
}

/** Profile tab → settings. */
fun openSettings(): MainContainerActivity {
    val activity = openOwnProfile()
    activity.shown<ProfileFragment>()!!.requireView().findViewById<View>(R.id.fragment_profile_settings_image_view).performClick()
    // The lookup is by fragment tag, and the tag only matches once the fragment has been added;
    // checking view for null also waits for onCreateView to have run.
    waitUntil { activity.supportFragmentManager.findFragmentByTag("SettingsFragment")?.view != null }
    settle()
    return activity
}

/**
 * Activity.findViewById returns the first match in the whole window, so the id must be unique
 * among the fragments on screen; the Boolean result of performClick is returned but never used.
 */
fun MainContainerActivity.click(id: Int) = findViewById<View>(id).performClick()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class EditProfileJobsTest {
    // Because it is a JUnit rule, the backend is set up around each test method, and tests reach
    // the fake server through backend.server.
    @get:Rule
    val backend = BackendRule()

    // Topic subscriptions made in one test, such as the logout and age-group tests, would
    // otherwise still be reported by getSubscribedTopicsForTest in the next test.
    @After
    fun forgetTopics() = FirebaseMessaging.resetForTest()

    private fun openEditProfile(): MainContainerActivity {
        val activity = openOwnProfile()
        activity.shown<ProfileFragment>()!!.requireView().findViewById<View>(R.id.fragment_profile_edit_text_view).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("EditProfileFragment")?.view != null }
        return activity
    }

    // setText replaces the field's contents in one step without key events, although attached
    // TextWatchers still fire.
    private fun MainContainerActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun editingTheProfileSavesItAndTheHeaderShowsIt() {
        val ann = backend.signIn()
        val activity = openEditProfile()
        assertEquals("Ann", activity.findViewById<EditText>(R.id.fragment_edit_profile_name_edit_text).text.toString())

        activity.type(R.id.fragment_edit_profile_description_edit_text, "Mother of two")
        activity.type(R.id.fragment_edit_profile_website_edit_text, "ann.example")
        activity.type(R.id.fragment_edit_profile_country_edit_text, "Eire")
        // The tokens are copied into a new HashMap before the clear; without the copy, the saved
        // value would be the same map that is emptied. With no tokens, the first save fails with
        // systemErrorMessage.
        val tokens = backend.server.read { s -> HashMap(s.tokens).also { s.tokens.clear() } }
        activity.click(R.id.fragment_edit_profile_save_textInputLayout)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.systemErrorMessage) }
        // Putting the saved tokens back lets the second click succeed without any edit being
        // retyped.
        backend.server.read { s -> s.tokens.putAll(tokens) }
        // The same edits, unchanged, are saved again.
        activity.click(R.id.fragment_edit_profile_save_textInputLayout)

        waitUntil { activity.supportFragmentManager.findFragmentByTag("EditProfileFragment") == null }
        // shownToastCount counts every toast shown in the test, so a count of 1 means only the
        // earlier error toast appeared and the successful save added none.
        assertEquals(1, ShadowToast.shownToastCount())
        val user = backend.server.user(ann.id)!!
        // This traces the field mapping: description goes to title, website to url, and country to
        // address.
        assertEquals(listOf("Mother of two", "ann.example", "Eire"), listOf(user.title, user.url, user.address))
        waitUntil { activity.shown<ProfileFragment>()!!.requireView().texts().containsAll(listOf("Mother of two", "ann.example")) }
    }

    @Test
    fun nothingIsSentWithoutANameOrWithoutAChange() {
        val ann = backend.signIn()
        val activity = openEditProfile()

        // This first save is made with nothing changed; the second is made with the name blanked
        // and the description changed, and neither may reach the server.
        activity.click(R.id.fragment_edit_profile_save_textInputLayout)
        activity.type(R.id.fragment_edit_profile_name_edit_text, "")
        activity.type(R.id.fragment_edit_profile_description_edit_text, "Mother of two")
        activity.click(R.id.fragment_edit_profile_save_textInputLayout)
        waitUntil { true }

        // A GONE progress bar together with the unchanged server fields below shows that no save
        // request was started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_edit_profile_edit_progressbar).visibility)
        assertNull(backend.server.user(ann.id)!!.title)
        assertEquals("Ann", backend.server.user(ann.id)!!.name)
    }

    @Test
    fun loggingOutClearsTheSessionAndReturnsToTheStart() {
        val ann = backend.signIn()
        // The subscription is made here so that the last assertion can prove that logging out
        // removes it.
        FirebaseMessaging.getInstance().subscribeToTopic(ann.id)
        val activity = openEditProfile()

        activity.click(R.id.fragment_edit_profile_log_out_button)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Clearing the access token is the condition waited on; the login type is expected to be
        // cleared by the same logout.
        waitUntil { preferences.getString(Constants.ACCESS_TOKEN, null) == null }
        assertNull(preferences.getString(Constants.USER_LOGIN_TYPE, null))
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // getBooleanExtra falls back to false, so the check fails both when the extra is missing
        // and when it is false.
        assertTrue(next.getBooleanExtra("reset", false))
        assertTrue(ann.id !in FirebaseMessaging.getSubscribedTopicsForTest())
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndSignsOut() {
        val ann = backend.signIn()
        val activity = openEditProfile()
        activity.click(R.id.fragment_edit_profile_manage_account_view)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("DeleteAccountFragment")?.view != null }

        activity.click(R.id.fragment_manage_account_delete_account_view)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { activity.isFinishing }
        // The server keeps the user record and sets its deleted flag.
        assertTrue(backend.server.user(ann.id)!!.deleted)
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null))
    }

    @Test
    fun aRefusedDeletionSaysSoAndKeepsTheSession() {
        val ann = backend.signIn()
        val activity = openEditProfile()
        activity.click(R.id.fragment_edit_profile_manage_account_view)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("DeleteAccountFragment")?.view != null }
        // The tokens are cleared only after DeleteAccountFragment has loaded, so that the delete
        // request is the call the server refuses.
        backend.server.read { s -> s.tokens.clear() }

        activity.click(R.id.fragment_manage_account_delete_account_view)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.deleteFailed) }
        assertTrue(!activity.isFinishing && !backend.server.user(ann.id)!!.deleted)
        // The stored access token is still exactly the one issued at sign-in.
        assertEquals(ann.token, PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null))
    }

    @Test
    fun choosingPreferredAgeGroupsStoresThemAndFollowsTheirTopics() {
        val ann = backend.signIn()
        val activity = openSettings()
        activity.click(R.id.fragment_settings_select_age_group_text_view)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("EditAgeGroupFragment")?.view != null }
        val groups = activity.findViewById<RecyclerView>(R.id.view_sort_by_age_group_recycler_view)
        // Rows are searched among the RecyclerView's attached children, so the code waits until
        // "4-5" is among the texts before looking for the row holding it.
        waitUntil { groups.texts().contains("4-5") }

        (0 until groups.childCount).map { groups.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_sort_by_age_group_textView).text == "4-5" }
            .findViewById<View>(R.id.item_sort_by_age_group_checkbox).performClick()
        activity.click(R.id.view_sort_by_age_group_next_text_view)

        // Checking the "4-5" row is stored on the server as the single group "C", and the next
        // assertion expects the topic "AGE_GROUP_C" for it.
        waitUntil { backend.server.user(ann.id)!!.ageGroups == listOf("C") }
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ageGroupSelected) }
        assertTrue("AGE_GROUP_C" in FirebaseMessaging.getSubscribedTopicsForTest())
    }
}
