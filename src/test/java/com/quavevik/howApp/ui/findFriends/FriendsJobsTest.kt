/*
 * Tests finding and inviting friends from the invite hub reached by the home tab's invite icon.
 * FakeContacts stands in for the phone's address book: registered under the contacts authority, it
 * answers every query with the rows in its shared people list, which each test sets first.
 * Facebook friends come from LoginManager's test account, cleared after each test. SMS and mail
 * invites are checked as the intents the activity starts, read off its shadow.
 */
package com.quavevik.howApp.ui.findFriends

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import com.facebook.login.LoginManager
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.dashboard.launchMain
import com.quavevik.howApp.ui.dashboard.row
import com.quavevik.howApp.ui.main.MainContainerActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The phone's address book: [people] (id, name, number), all with a phone number. */
class FakeContacts : ContentProvider() {
    /**
     * Shared by every provider instance and kept across tests in the same process, so each test
     * sets it before registering the provider.
     */
    companion object { var people = emptyList<Triple<Int, String, String>>() }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            // Every row claims the phone-number MIME type, so each person reads as a contact with
            // a phone number.
            val phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            for ((id, name, number) in people) {
                // A null projection throws here, and any column not matched below is filled with
                // null.
                addRow(projection!!.map { when (it) {
                    ContactsContract.Data.MIMETYPE -> phone
                    ContactsContract.Data.CONTACT_ID -> id
                    ContactsContract.Data.DISPLAY_NAME -> name
                    ContactsContract.CommonDataKinds.Phone.NUMBER -> number
                    else -> null
                } })
            }
        }
    /**
     * The address book is read-only: inserts return null, and deletes and updates touch no rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class FriendsJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter, so each use reads backend.server afresh.
     */
    private val server get() = backend.server

    @After
    fun signOutOfFacebook() = LoginManager.clearAccount()

    /** The top bar's invite icon on the home tab. */
    private fun openFriendsHub(): MainContainerActivity = launchMain().also { main ->
        main.findViewById<View>(R.id.activity_main_container_invite_friends_image_view).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("FragmentInviteFriends")?.view != null }
    }

    private fun MainContainerActivity.friend(list: Int, name: String) = row(list, R.id.item_connect_friends_name_text_view, name)

    /**
     * Registers an activity for ACTION_SENDTO with the smsto scheme and the default category, so
     * the app's SMS intent can resolve to something.
     */
    private fun phoneCanSendSms() = shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
        val sms = ComponentName("com.example.sms", "Compose")
        addActivityIfNotPresent(sms)
        addIntentFilterForActivity(sms, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
    }

    @Test
    fun facebookFriendsWhoUseTheAppAreSuggestedAndCanBeFollowed() {
        val ann = backend.signIn()
        val fiona = server.createUser("fiona@example.com", "secret1", "Fiona")
        // Fiona's provider id matches a key in the Facebook friend map below, while fb-gus has no
        // user; both ids must still end up in Ann's synced set.
        server.read { it.users[fiona.id]!!.apply { provider = "facebook"; providerId = "fb-fiona" } }
        LoginManager.setAccount("fb-ann", "Ann", "ann@example.com", null, mapOf("fb-fiona" to "Fiona", "fb-gus" to "Gus"))
        val main = openFriendsHub()

        main.findViewById<View>(R.id.view_facebook_tab_connect_button).performClick()

        waitUntil { main.friend(R.id.view_facebook_tab_recycler_view, "Fiona") != null }
        assertEquals(setOf("fb-fiona", "fb-gus"), server.user(ann.id)!!.syncedFbIds)
        // Tapping the row's state text follows Fiona, which must leave her as Ann's only followee.
        main.friend(R.id.view_facebook_tab_recycler_view, "Fiona")!!.findViewById<View>(R.id.item_connect_state_text_view).performClick()
        waitUntil { server.followingOf(ann.id) == listOf(fiona.id) }
    }

    @Test
    fun phoneContactsAreListedFilteredAndInvitedBySmsAndSuggestionsFollowed() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        // Granting the permission up front means reading contacts needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        FakeContacts.people = listOf(Triple(1, "Greta Green", "4915100001"), Triple(2, "Hugo Hill", "4915100002"))
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        phoneCanSendSms()
        val main = openFriendsHub()
        val contacts = R.id.view_contacts_tab_recycler_view
        val name = R.id.textView_invite_name

        main.findViewById<View>(R.id.view_contacts_tab_connect_button).performClick()
        waitUntil { main.row(contacts, name, "Greta Green") != null && main.row(contacts, name, "Hugo Hill") != null }
        // After a sync the CONTACT_SYNCED preference must be true.
        assertEquals(true, android.preference.PreferenceManager.getDefaultSharedPreferences(main).getBoolean(com.quavevik.howApp.utils.Constants.CONTACT_SYNCED, false))

        // The search "hug" must hide Greta Green and keep Hugo Hill.
        main.findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).setText("hug")
        waitUntil { main.row(contacts, name, "Greta Green") == null }
        main.row(contacts, name, "Hugo Hill")!!.findViewById<View>(R.id.button_invite_invite).performClick()

        // peek leaves the intent queued, so nextStartedActivity can then take it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val sms = shadowOf(main).nextStartedActivity
        assertEquals(Uri.parse("smsto:4915100002"), sms.data)
        // Only the start of the body is checked, so text after the invitation message is allowed.
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith(main.getString(R.string.invitationMessage)))

        val suggested = R.id.view_suggested_contacts_recycler_view
        waitUntil { main.friend(suggested, "Bob") != null }
        // Found by id across the whole activity, so it is the first view in the hierarchy with
        // that id.
        main.findViewById<View>(R.id.view_suggested_contacts_state_text_view).performClick()
        waitUntil { server.followingOf(ann.id) == listOf(bob.id) }

        // The find-friends screen's contact option must list the already synced contacts again in
        // its own list.
        main.findViewById<View>(R.id.fragment_invite_friends_invite_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("FindFriendsFragment")?.view != null }
        main.findViewById<View>(R.id.fragment_find_friends_contact_text_view).performClick()
        waitUntil { main.row(R.id.fragment_invite_recycler_view, name, "Greta Green") != null }
    }

    @Test
    fun withoutContactsTheHubSaysSoAndInvitingByMailOpensAChooser() {
        backend.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        FakeContacts.people = emptyList()
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        val main = openFriendsHub()

        main.findViewById<View>(R.id.view_contacts_tab_connect_button).performClick()
        // With an empty address book the sync shows the noContact toast and no rows.
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == main.getString(R.string.noContact) }
        assertNull(main.row(R.id.view_contacts_tab_recycler_view, R.id.textView_invite_name, "Greta Green"))

        main.findViewById<View>(R.id.fragment_invite_friends_invite_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("FindFriendsFragment")?.view != null }
        main.findViewById<View>(R.id.fragment_find_friends_email_text_view).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        // The mail invite goes through a chooser whose wrapped intent carries the invitation
        // subject.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(main.getString(R.string.invitationSubject), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
