/*
 * Drives the profile tab of the main screen through Robolectric against the backend held by the
 * JUnit rule, checking both what the screen shows and what reaches the server or the local Room
 * database. The top-level helpers are shared with other screens' tests: openMain builds the main
 * activity and can switch its bottom bar, shown finds the live fragment of a type, texts collects
 * the visible text of a view tree after running the main looper, and offMain runs database calls
 * on a worker thread. Each test seeds server or local state first, then opens the screen and
 * clicks. It polls with waitUntil until the asynchronous results have arrived, and only then
 * asserts.
 */
package com.quavevik.howApp.ui.profile

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Clap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.di.modules.AppModule
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.extensions.updateMediaInfo
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import com.twitter.sdk.android.core.TwitterCore
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.quavevik.howApp.ui.dashboard.PHONE

/** Launches the home screen of the signed-in user and opens the bottom-bar item [menuId], if any. */
fun openMain(menuId: Int? = null): MainContainerActivity {
    // setup() takes the activity through create, start, resume and visible, so its views and first
    // fragment exist before the context is changed below.
    val activity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()
    // Robolectric gives an activity a non-UI base context; on a device it is an activity context (getDisplay works).
    var base: Context = activity
    // Unwraps every ContextWrapper layer down to the innermost base context, because the field
    // written next is declared on ContextImpl and not on any wrapper.
    while (base is ContextWrapper) base = base.baseContext
    // Writes the private context-type field by reflection on that innermost object, after setup()
    // so the activity and its base context already exist.
    Class.forName("android.app.ContextImpl").getDeclaredField("mContextType").apply { isAccessible = true }.setInt(base, 2)
    settle()
    // With no menuId the activity stays on the tab it opens on; a non-null id goes through
    // selectedItemId, which runs the same item-selection path as a tap on that bottom-bar item.
    if (menuId != null) {
        activity.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = menuId
        settle()
    }
    return activity
}

/** Every text shown under this view (visible views only), after the next frame has been drawn. */
fun View.texts(): List<String> {
    // Runs everything due on the main looper within the next 20 ms, so posted layout passes and
    // adapter updates reach the views before they are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    return visibleTexts()
}

/**
 * Walks the tree depth-first in child order, and a view that is not VISIBLE drops its whole
 * subtree, children included. EditText and Button are TextViews, so their text counts too. For
 * example, a visible layout holding a visible title and a GONE label yields just the title.
 */
private fun View.visibleTexts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}

/** The fragment of type [T] shown last. */
inline fun <reified T : Fragment> MainContainerActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view != null }

/** Runs [block] off the main thread (Room refuses the main thread) and waits for it. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().run { submit(block).get().also { shutdown() } }

/**
 * Each test adds only the users, posts, claps or drafts it needs, and the PHONE qualifiers set the
 * device configuration the layouts are resolved against.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ProfileJobsTest {
    /**
     * The rule holds the server state each test reads and changes, and it is exposed through a
     * public getter because JUnit only accepts public rules.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Clears the Twitter account after every test, so an account set by one test cannot be picked
     * up by another, such as the failed sign-in test, which needs there to be none.
     */
    @After
    fun signOutOfTwitter() = TwitterCore.clearAccount()

    /** A draft as the create screens save it (every list present). */
    private fun draft(title: String) = CreateActivityModel(
        title = title, material = listOf(), steps = listOf(), categories = listOf(), age_group = listOf(),
        themes = listOf(), multipleMedia = listOf(), tags = arrayListOf(), multiple_media = listOf()
    )

    /**
     * Throws if no ProfileFragment with a view is showing, so code that may run before the
     * fragment exists uses shown() with safe calls instead.
     */
    private fun MainContainerActivity.profile() = shown<ProfileFragment>()!!.requireView()

    @Test
    fun ownProfileShowsTheHeaderFromTheServer() {
        val ann = backend.signIn()
        // Changes the stored title directly in server state before the screen opens, so the header
        // can only get it by loading the profile.
        backend.server.read { it.users[ann.id]!!.title = "Mother of two" }
        val activity = openMain(R.id.bottom_navbar_menu_profile)

        // Waits for the name before checking the title and the edit control, so the assertions
        // never run against the header as it is before loading.
        waitUntil { activity.profile().findViewById<TextView>(R.id.fragment_profile_name).text == "Ann" }
        assertEquals("Mother of two", activity.profile().findViewById<TextView>(R.id.fragment_profile_title).text.toString())
        assertEquals(View.VISIBLE, activity.profile().findViewById<View>(R.id.fragment_profile_edit_text_view).visibility)
    }

    @Test
    fun aGuestsProfileTabOffersSigningUpInstead() {
        // Creates a guest user with an empty email and issues its token in the same read block, so
        // the token belongs to that guest.
        val token = backend.server.read { s -> s.issueToken(s.newUser("", "Guest").apply { guest = true }).value }
        // commit() writes synchronously, so the token is stored before openMain builds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Constants.ACCESS_TOKEN, token).commit()
        val activity = openMain(R.id.bottom_navbar_menu_profile)

        // For a guest the profile content layout is GONE, and the getting-started button is what
        // the tab offers.
        assertEquals(View.GONE, activity.profile().findViewById<View>(R.id.fragment_profile_linear_layout).visibility)
        activity.profile().findViewById<View>(R.id.button_splash_getting_started1).performClick()

        // nextStartedActivity hands back the intent the click started, so the register screen is
        // checked without being run.
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun followAndUnfollowAnotherUserFromTheirProfile() {
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        val ann = backend.signIn()
        val activity = openMain()
        // Opens another user's profile through the activity's own callback; the wait uses safe
        // calls because the fragment and its view may not exist yet.
        activity.onUserClicked(bob.id)
        waitUntil { activity.shown<ProfileFragment>()?.view?.findViewById<TextView>(R.id.fragment_profile_name)?.text == "Bob" }
        val profile = activity.profile()
        val button = profile.findViewById<TextView>(R.id.fragment_profile_find_friends_button)
        val followers = profile.findViewById<TextView>(R.id.fragment_profile_followers_count)
        assertEquals("Follow", button.text.toString())

        // The first click follows. The wait needs the button both enabled and relabelled, so the
        // server's follow list and the follower count (now 1) are read only after the click is
        // fully handled.
        profile.findViewById<View>(R.id.fragment_profile_find_friends_layout).performClick()
        waitUntil { button.isEnabled && button.text == "Unfollow" }
        assertEquals(listOf(bob.id), backend.server.followingOf(ann.id))
        assertEquals("1", followers.text.toString())

        // The second click on the same layout unfollows; the server's empty follow list is part of
        // the wait, so the count of 0 is checked only once the server has dropped the follow.
        profile.findViewById<View>(R.id.fragment_profile_find_friends_layout).performClick()
        waitUntil { button.isEnabled && button.text == "Follow" && backend.server.followingOf(ann.id).isEmpty() }
        assertEquals("0", followers.text.toString())
    }

    @Test
    fun sharesTabListsPublishedPostsAndDrafts() {
        val ann = backend.signIn()
        // One post lives on the server and one draft only in the local database, so the shares tab
        // must combine both sources to show the two titles.
        backend.server.createPost(ann.id, "Paper boats")
        // Opens the database through the app module's provider and saves the draft via offMain
        // before the screen is opened.
        val db = AppModule().provideDatabase(RuntimeEnvironment.getApplication())
        offMain { db.createActivityDao().saveActivity(draft("Kite day")) }
        val activity = openMain(R.id.bottom_navbar_menu_profile)

        waitUntil { activity.profile().texts().containsAll(listOf("Paper boats", "Kite day")) }
        // The tab labels count each source on its own: one published post and one draft give
        // Published(1) and Draft(1).
        assertTrue(activity.profile().texts().containsAll(listOf("Published(1)", "Draft(1)")))
    }

    @Test
    fun clapsTabListsThePostsTheUserClapped() {
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        val ann = backend.signIn()
        val post = backend.server.createPost(bob.id, "Finger painting")
        backend.server.createPost(bob.id, "Not clapped")
        // Adds a clap by the signed-in user on the first post only, so the second post shows that
        // unclapped posts are left out.
        backend.server.read { s -> s.claps += Clap(s.newId(), post, ann.id, 3, s.now()) }
        val activity = openMain(R.id.bottom_navbar_menu_profile)

        activity.profile().findViewById<View>(R.id.fragment_profile_following_button_layout).performClick()

        // The clapped title is waited for first, so the check that the other title is absent
        // cannot pass on a list that has not loaded yet.
        waitUntil { "Finger painting" in activity.profile().texts() }
        assertTrue("Not clapped" !in activity.profile().texts())
    }

    @Test
    fun creatingAShelfFromTheShelvesTabStoresItAndListsIt() {
        val ann = backend.signIn()
        val activity = openMain(R.id.bottom_navbar_menu_profile)
        // Switches to the shelves tab; its create row turns visible only once the switch is
        // handled, which the wait covers.
        activity.profile().findViewById<View>(R.id.fragment_profile_bookmarks_button_layout).performClick()
        waitUntil { activity.profile().findViewById<View>(R.id.fragment_profile_create_lesson_layout).visibility == View.VISIBLE }

        // The create button opens a dialog; getLatestDialog returns it, and its title field and
        // save control are used as a user would use them.
        activity.profile().findViewById<View>(R.id.view_create_lesson_plan_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.view_create_lesson_title_edit_text).setText("Rainy days")
        dialog.findViewById<View>(R.id.view_create_lesson_title_save_text_view).performClick()

        // Two waits in order: first the server holds exactly one lesson with that title, then the
        // list on screen shows it.
        waitUntil { backend.server.lessonsOf(ann.id).map { it.title } == listOf("Rainy days") }
        waitUntil { "Rainy days" in activity.profile().texts() }
    }

    @Test
    fun sharingTheProfileOffersItsLink() {
        val ann = backend.signIn()
        val activity = openMain(R.id.bottom_navbar_menu_profile)

        activity.profile().findViewById<View>(R.id.fragment_profile_share_image_view).performClick()

        // The share click starts a chooser. The intent carrying the text is nested in it as
        // EXTRA_INTENT, and it is unwrapped before its text is read. The expected text ends with
        // the signed-in user's id.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://sharelink.example/profile/${ann.id}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun deletingADraftAndAPublishedPostFromTheirOptions() {
        val ann = backend.signIn()
        val post = backend.server.createPost(ann.id, "Paper boats")
        val db = AppModule().provideDatabase(RuntimeEnvironment.getApplication())
        // As in the shares test, one draft is local and one post is on the server, and both must
        // be on screen before any row is picked.
        offMain { db.createActivityDao().saveActivity(draft("Kite day")) }
        val activity = openMain(R.id.bottom_navbar_menu_profile)
        waitUntil { activity.profile().texts().containsAll(listOf("Paper boats", "Kite day")) }

        val drafts = activity.profile().findViewById<RecyclerView>(R.id.fragment_profile_draft_recycler_view)
        // getChildAt(0) is the first bound row, and each list holds a single item here. The option
        // clicked in the dialog is the one that removes the item, as the checks below show.
        drafts.getChildAt(0).findViewById<View>(R.id.item_profile_activity_more_options_image_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_post_share_text_view).performClick()
        waitUntil { "Kite day" !in activity.profile().texts() }
        // The deleted draft is gone from the local table, leaving a count of 0, which is read off
        // the main thread again.
        assertEquals(0, offMain { db.createActivityDao().getTotalCount() })

        val shares = activity.profile().findViewById<RecyclerView>(R.id.fragment_profile_shares_recycler_view)
        shares.getChildAt(0).findViewById<View>(R.id.item_profile_activity_more_options_image_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_post_share_text_view).performClick()
        // The published post is not removed from the server but flagged softDelete; the flag is
        // awaited before the list is checked.
        waitUntil { backend.server.post(post)!!.softDelete }
        waitUntil { "Paper boats" !in activity.profile().texts() }
    }

    @Test
    fun anotherUsersInstagramRowOpensTheirInstagramProfile() {
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        // Sets the other user's Instagram handle directly in server state, before sign-in and
        // launch.
        backend.server.read { it.users[bob.id]!!.instagram = "bob_makes" }
        backend.signIn()
        val activity = openMain()
        activity.onUserClicked(bob.id)
        waitUntil { activity.shown<ProfileFragment>()?.view?.findViewById<TextView>(R.id.fragment_profile_name)?.text == "Bob" }

        assertEquals("bob_makes", activity.profile().findViewById<TextView>(R.id.fragment_profile_add_instagram_text_view).text.toString())
        activity.profile().findViewById<View>(R.id.fragment_profile_add_instagram_text_layout).performClick()

        // The row's click starts an ACTION_VIEW intent whose data is an Instagram profile address
        // built from the stored handle.
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://instagram.com/_u/bob_makes", open.dataString)
    }

    @Test
    fun connectingTwitterLinksTheHandleToTheProfile() {
        val ann = backend.signIn()
        // The Twitter account is set before launch, yet the row still reads Add Twitter, so having
        // an account links nothing until the row is clicked.
        TwitterCore.setAccount(42L, "ann_tweets", "ann@example.com")
        val activity = openMain(R.id.bottom_navbar_menu_profile)
        val row = activity.profile().findViewById<TextView>(R.id.fragment_profile_add_twitter_text_view)
        waitUntil { row.text == "Add Twitter" }

        activity.profile().findViewById<View>(R.id.fragment_profile_add_twitter_text_layout).performClick()

        // After the click the server stores the handle, and the same row, held from before the
        // click, now shows the handle instead of the prompt.
        waitUntil { backend.server.user(ann.id)!!.twitter == "ann_tweets" }
        assertEquals("ann_tweets", row.text.toString())
    }

    @Test
    fun aFailedTwitterSignInSaysSoAndLinksNothing() {
        val ann = backend.signIn()
        val activity = openMain(R.id.bottom_navbar_menu_profile)

        activity.profile().findViewById<View>(R.id.fragment_profile_add_twitter_text_layout).performClick()

        // No Twitter account is set, so the sign-in fails, only the toast appears, and the
        // server's twitter field stays null.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Failed to authenticate. Please try again." }
        assertEquals(null, backend.server.user(ann.id)!!.twitter)
    }

    @Test
    fun choosingANewPictureUploadsItAndSetsItOnTheProfile() {
        val ann = backend.signIn()
        val activity = openMain(R.id.bottom_navbar_menu_profile)
        waitUntil { activity.profile().findViewById<TextView>(R.id.fragment_profile_name).text == "Ann" }

        // The edit control on the picture opens the media picker fragment, which is found by its
        // tag once added.
        activity.profile().findViewById<View>(R.id.profile_image_edit).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("AddMediaFragment") != null }
        // What the gallery's "next" button hands on for one picked image.
        val picture = File(activity.cacheDir, "me.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }.path
        // Calls the activity's gallery callback directly with the file path, its media info and
        // the tag of the fragment to return to, bypassing the picker's own UI.
        activity.onNextButtonClicked(picture, arrayListOf(updateMediaInfo(picture)), "ProfileFragment")

        // The upload is done once the user has an image id. That id keys the media map, whose
        // stored bytes match the 7 bytes written to the file.
        waitUntil { backend.server.user(ann.id)!!.image != null }
        val image = backend.server.user(ann.id)!!.image!!
        assertEquals(7, backend.server.read { it.media[image]!!.bytes.size })
        // Once the picture is set, the picker fragment has been removed, so nothing answers to its
        // tag.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("AddMediaFragment"))
    }
}
