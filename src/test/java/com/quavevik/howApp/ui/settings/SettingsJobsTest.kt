/*
 * Robolectric tests that drive the settings screen by clicking its views and then check three
 * things: which fragment is found by tag, what the BackendRule server holds for the user, and what
 * is in default shared preferences. Every test calls backend.signIn() before openSettings(). The
 * Twitter tests put an account on TwitterCore before opening settings, and the @After hook clears
 * it. Fragments are located through the private top helper by their tag strings, so these tags
 * must match the ones the app uses when it adds the fragments.
 */
package com.quavevik.howApp.ui.settings

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.editProfile.click
import com.quavevik.howApp.ui.editProfile.openSettings
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.profile.texts
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import com.twitter.sdk.android.core.TwitterCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class SettingsJobsTest {
    /**
     * JUnit applies the rule around every test; tests reach the fake server through backend.server
     * and create a signed-in user through backend.signIn().
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Runs after every test, so an account set through TwitterCore.setAccount in one test is gone
     * before the next test opens settings.
     */
    @After
    fun signOutOfTwitter() = TwitterCore.clearAccount()

    /**
     * Returns null both when no fragment has the tag and when its view is not created yet, so the
     * waits below use it to detect a screen opening and closing.
     */
    private fun MainContainerActivity.top(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    @Test
    fun settingsRowsOpenTheirScreens() {
        backend.signIn()
        val activity = openSettings()
        // Each settings row id is paired with the tag of the fragment that a click on it must
        // show.
        val rows = mapOf(
            R.id.fragment_settings_account_text_view to "EditProfileFragment",
            R.id.fragment_settings_change_language_text_view to "ChangeLanguageFragment",
            R.id.fragment_settings_select_age_group_text_view to "EditAgeGroupFragment",
            R.id.fragment_settings_social_media_text_view to "DisconnectSocialMediaFragment",
            R.id.fragment_settings_subscription_text_view to "SubscriptionFragment"
        )
        // Each round clicks the row, waits for the screen, pops it off the back stack and waits
        // until it is gone, so the next click starts from the settings screen alone.
        for ((row, screen) in rows) {
            activity.click(row)
            waitUntil { activity.top(screen) != null }
            activity.supportFragmentManager.popBackStack()
            waitUntil { activity.top(screen) == null }
        }

        activity.click(R.id.fragment_settings_contact_support_button)
        // Contact support starts an activity whose EXTRA_INTENT wraps the mail intent, the way a
        // chooser intent does; the !! fails the test when nothing is wrapped.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail intent must carry exactly one recipient.
        assertEquals(listOf("hello@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun privacyPolicyAndTermsShowTheirTextAndCloseWithTheBackArrow() {
        backend.signIn()
        val activity = openSettings()
        // Each triple holds the settings row to click, the tag of the page it opens, and the id of
        // that page's back arrow.
        val pages = listOf(
            Triple(R.id.fragment_settings_privacy_policy_text_view, "PrivacyPolicyFragment", R.id.fragment_privacy_policy_back_image_view),
            Triple(R.id.fragment_settings_terms_and_condition_text_view, "TermsAndConditionsFragment", R.id.fragment_terms_and_conditions_back_image_view)
        )
        // Parallel to pages by index: the privacy text belongs to the first page and the terms
        // text to the second.
        val texts = listOf(R.string.privacyPolicyText, R.string.termsAndConditionsText)
        for ((i, page) in pages.withIndex()) {
            activity.click(page.first)
            waitUntil { activity.top(page.second) != null }
            // The page must show the whole string resource as one of its texts.
            assertTrue(activity.getString(texts[i]) in activity.top(page.second)!!.texts())
            activity.top(page.second)!!.findViewById<View>(page.third).performClick()
            // The back arrow must remove the page and also leave SettingsFragment in place, so
            // closing returns to settings.
            waitUntil { activity.top(page.second) == null && activity.top("SettingsFragment") != null }
        }
    }

    @Test
    fun connectingAndDisconnectingTwitterInSettings() {
        val ann = backend.signIn()
        // Gives the Twitter SDK an account whose user name is the one the server is expected to
        // store after connecting.
        TwitterCore.setAccount(42L, "ann_tweets", "ann@example.com")
        val activity = openSettings()
        val twitter = activity.findViewById<TextView>(R.id.fragment_settings_connect_twitter)
        assertEquals("Connect Twitter", twitter.text.toString())

        twitter.performClick()
        // The wait requires both the server record and the button label, because the label flips
        // only after the link completes.
        waitUntil { backend.server.user(ann.id)!!.twitter == "ann_tweets" && twitter.text == "Disconnect Twitter" }
        settle() // the connect sends the name twice; both are answered before the disconnect

        twitter.performClick()
        waitUntil { backend.server.user(ann.id)!!.twitter == null }
        assertEquals("Connect Twitter", twitter.text.toString())
        // The default of true makes a missing key fail, so the flag must be stored explicitly as
        // false.
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(Constants.TWITTER_SYNCED, true))
    }

    @Test
    fun disconnectingALinkedInstagramAccountInSettings() {
        val ann = backend.signIn()
        // read is used here to change the stored user directly, which links Instagram on the
        // server before the screen opens.
        backend.server.read { it.users[ann.id]!!.instagram = "ann_makes" }
        // The preferences are set before openSettings so that the screen reads a synced account
        // when it is built and labels the button Disconnect.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(Constants.INSTA_SYNCED, true).putString(Constants.INSTA_USER_NAME, "ann_makes").commit()
        val activity = openSettings()
        val insta = activity.findViewById<TextView>(R.id.fragment_settings_connect_insta)
        assertEquals("Disconnect Instagram", insta.text.toString())

        insta.performClick()

        waitUntil { backend.server.user(ann.id)!!.instagram == null }
        assertEquals("Connect Instagram", insta.text.toString())
    }

    @Test
    fun connectingTwitterFromTheSocialMediaScreen() {
        val ann = backend.signIn()
        TwitterCore.setAccount(42L, "ann_tweets", "ann@example.com")
        val activity = openSettings()
        activity.click(R.id.fragment_settings_social_media_text_view)
        waitUntil { activity.top("DisconnectSocialMediaFragment") != null }

        // Choosing the Twitter option alone does nothing until the select button confirms it.
        activity.click(R.id.fragment_disconnect_social_twitter)
        activity.click(R.id.fragment_disconnect_social_media_select_button)

        waitUntil { backend.server.user(ann.id)!!.twitter == "ann_tweets" }
        // A connect from this screen also keeps the user name locally.
        assertEquals("ann_tweets", PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.TWITTER_USER_NAME, null))
    }

    @Test
    fun choosingALanguageStoresItAndRestartsTheHomeScreen() {
        backend.signIn()
        val activity = openSettings()
        activity.click(R.id.fragment_settings_change_language_text_view)
        waitUntil { activity.top("ChangeLanguageFragment") != null }

        // The language is only applied when the select button is pressed after choosing it.
        activity.click(R.id.fragment_change_language_german)
        activity.click(R.id.fragment_change_language_select_button)

        // Selecting stores the language code, finishes this activity and starts a fresh
        // MainContainerActivity.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.LANG_CODE, null))
        assertTrue(activity.isFinishing)
        assertEquals(MainContainerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
