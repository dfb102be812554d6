/*
 * Robolectric tests for the home feed on MainContainerActivity's dashboard: the followed and
 * recommended posts, claps and clap limits, follows, hiding, suggested parents, the subscribe
 * prompt, offline mode and the clap list. Each test seeds users, follows, posts and claps on the
 * BackendRule server and opens the screen with launchMain. It then finds cards by title with
 * feedRow or by text inside a given list with row, and polls with waitUntil until views and server
 * state agree. Some tests change server state after the feed has loaded, such as soft deleting a
 * post or deleting a user, so the next tap hits a refusal and the app's error path runs.
 */
package com.quavevik.howApp.ui.dashboard

import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Clap
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class DashboardJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter rather than a stored value, so backend.server is read again on every use.
     */
    private val server get() = backend.server

    /**
     * Resolves the app's string resources so toast and card texts can be compared exactly.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun theHomeFeedShowsPostsOfFollowedAuthorsAndPullToRefreshBringsNewOnes() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        // Ann follows Bob so that his posts, which are not recommended, appear in her feed.
        backend.follow(ann.id, bob.id)
        server.createPost(bob.id, "Paper boats")

        val main = launchMain()
        waitUntil { main.feedRow("Paper boats") != null }
        assertEquals("Bob", main.feedRow("Paper boats")!!.text(R.id.item_recommended_post_author_name_text_view))

        // This post is created after the feed has loaded, so it should appear only through the
        // pull to refresh on the next line.
        server.createPost(bob.id, "Leaf prints")
        main.findViewById<SwipeRefreshLayout>(R.id.refresh_recyclerView).pull()
        waitUntil { main.feedRow("Leaf prints") != null }
    }

    @Test
    fun aGuestSeesTheRecommendedPosts() {
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        // Only posts flagged as recommendations reach a guest, and the post on the next line stays
        // unflagged to show that.
        server.createPost(bob.id, "Paper boats") { recommendation = true }
        server.createPost(bob.id, "Not for guests")
        // The guest sign-in happens after seeding, so the first feed load already sees both posts.
        backend.signInAsGuest()

        val main = launchMain()

        waitUntil { main.feedRow("Paper boats") != null }
        assertNull(main.feedRow("Not for guests"))
    }

    @Test
    fun clappingAPostCountsOnTheServerAndOnTheCard() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        backend.follow(ann.id, bob.id)
        val post = server.createPost(bob.id, "Paper boats")
        val main = launchMain()
        waitUntil { main.feedRow("Paper boats") != null }

        main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_clap_icon).performClick()

        // clapsOf maps each user id to that user's clap count on the post, so one tap must give
        // ann a count of 1.
        waitUntil { server.clapsOf(post)[ann.id] == 1 }
        waitUntil { main.feedRow("Paper boats")?.text(R.id.item_recommended_post_clap_count_text_view) == "1" }
        // textView1 shows the count and the claps string separated by a space, for example "1
        // claps" when that string reads "claps".
        assertEquals("1 " + string(R.string.claps), main.feedRow("Paper boats")!!.text(R.id.textView1))
    }

    @Test
    fun theTenthClapIsTheLastAndFailuresUndoTheClap() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        backend.follow(ann.id, bob.id)
        val full = server.createPost(bob.id, "Full")
        // read is also used to change server state. Here it stores a single clap record with a
        // count of 10 for ann on the Full post.
        server.read { s -> s.claps += Clap(s.newId(), full, ann.id, 10, s.now()) }
        val gone = server.createPost(bob.id, "Gone")
        val main = launchMain()
        waitUntil { main.feedRow("Full") != null && main.feedRow("Gone") != null }

        main.feedRow("Full")!!.findViewById<View>(R.id.item_recommended_post_clap_icon).performClick()
        // At 10 claps the tap gives the clapQuotaReached toast, which is asserted with no wait,
        // and the server count stays 10.
        assertEquals(string(R.string.clapQuotaReached), ShadowToast.getTextOfLatestToast())
        assertEquals(10, server.clapsOf(full)[ann.id])

        // The post is soft deleted after the feed loaded it, so the card is still there but the
        // server refuses the clap.
        server.read { it.posts[gone]!!.softDelete = true }
        main.feedRow("Gone")!!.findViewById<View>(R.id.item_recommended_post_clap_icon).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.systemErrorMessage) }
        // The error toast appears and no clap is left stored for the refused post.
        assertTrue(server.clapsOf(gone).isEmpty())
    }

    @Test
    fun aGuestWhoClapsOrFollowsIsAskedToLogIn() {
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        val post = server.createPost(bob.id, "Paper boats") { recommendation = true }
        backend.signInAsGuest()
        val main = launchMain()
        waitUntil { main.feedRow("Paper boats") != null }

        main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_author_follow_state_text_view).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Dismissing the first dialog lets the next waitUntil see the dialog opened by the clap.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_clap_icon).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.view_guest_login_text_view).performClick()

        // The dialog's login link starts LoginActivity, and neither the follow nor the clap
        // reached the server.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(server.clapsOf(post).isEmpty())
        assertTrue(server.read { it.follows.isEmpty() })
    }

    @Test
    fun followingTheAuthorOfARecommendedPostAndHidingARecommendation() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        val carl = server.createUser("carl@example.com", "secret1", "Carl")
        server.createPost(bob.id, "Paper boats") { recommendation = true }
        val hidden = server.createPost(carl.id, "Mud pies") { recommendation = true }
        val main = launchMain()
        waitUntil { main.feedRow("Paper boats") != null && main.feedRow("Mud pies") != null }

        main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_author_follow_state_text_view).performClick()
        waitUntil { server.followingOf(ann.id) == listOf(bob.id) }
        // Once the follow succeeds, the card hides its follow button.
        waitUntil { main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_author_follow_state_text_view).visibility == View.GONE }

        main.feedRow("Mud pies")!!.findViewById<View>(R.id.item_recommended_hide_recommended_post_image_view).performClick()
        waitUntil { main.feedRow("Mud pies") == null }
        // Hiding a recommendation removes the card and records the post id in ann's hiddenPosts on
        // the server.
        assertTrue(hidden in server.user(ann.id)!!.hiddenPosts)
    }

    @Test
    fun aFollowTheServerRefusesShowsAnErrorAndOffersTheButtonAgain() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        server.createPost(bob.id, "Paper boats") { recommendation = true }
        val main = launchMain()
        waitUntil { main.feedRow("Paper boats") != null }
        // Bob is marked deleted after the feed loaded, so the follow request is refused.
        server.read { it.users[bob.id]!!.deleted = true }

        main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_author_follow_state_text_view).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == string(R.string.systemErrorMessage) }
        // After the refusal, the follow button is visible again, so the user can retry.
        waitUntil { main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_author_follow_state_text_view).visibility == View.VISIBLE }
        assertTrue(server.followingOf(ann.id).isEmpty())
    }

    @Test
    fun suggestedParentsCanBeFollowedOrDismissed() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        val carl = server.createUser("carl@example.com", "secret1", "Carl")
        server.createPost(bob.id, "Paper boats")
        val main = launchMain()
        val strip = R.id.fragment_dashboard_feed_suggested_parents_recycler_view
        val name = R.id.item_suggested_parent_user_name_text_view
        // Both other users appear in the suggested parents strip, found by name inside that list.
        waitUntil { main.row(strip, name, "Bob") != null && main.row(strip, name, "Carl") != null }

        main.row(strip, name, "Carl")!!.findViewById<View>(R.id.item_suggested_parent_close_image_view).performClick()
        // Closing a suggestion stores Carl in ann's dismissedUsers and removes his card.
        waitUntil { carl.id in server.user(ann.id)!!.dismissedUsers }
        assertNull(main.row(strip, name, "Carl"))

        main.row(strip, name, "Bob")!!.findViewById<View>(R.id.item_suggested_parent_follow_text_view).performClick()
        waitUntil { server.followingOf(ann.id) == listOf(bob.id) }
        waitUntil { main.feedRow("Paper boats") != null }
        // Following Bob brings his non-recommended post into the feed and hides the whole
        // suggested parents section.
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_dashboard_suggested_parents_layout).visibility)
    }

    @Test
    fun theSubscribePromptOpensTheSubscriptionScreenAndIsHiddenForSubscribers() {
        backend.signIn()
        val main = launchMain()
        val prompt = main.findViewById<View>(R.id.fragment_dashboard_subscribe_text_view)
        // A signed-in user who has not paid sees the prompt as soon as the screen is launched.
        assertEquals(View.VISIBLE, prompt.visibility)

        prompt.performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("SubscriptionFragment") != null }

        // commit writes the flag synchronously, so the fresh launch on the next line already reads
        // IS_PAID as true.
        android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean(Constants.IS_PAID, true).commit()
        assertEquals(View.GONE, launchMain().findViewById<View>(R.id.fragment_dashboard_subscribe_text_view).visibility)
    }

    @Test
    fun offlineTheHomeTabOffersTheDownloads() {
        backend.signIn()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = launchMain()
        waitUntil { main.findViewById<View>(R.id.fragment_dashboard_offline_view).visibility == View.VISIBLE }
        // Offline, the offline view replaces the main feed layout, and its button opens the
        // downloads screen.
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_dashboard_main_layout).visibility)

        main.findViewById<View>(R.id.view_offline_message_go_to_download_button).performClick()

        waitUntil { main.supportFragmentManager.findFragmentByTag("DownloadedContentFragment") != null }
    }

    @Test
    fun theClapListShowsEveryClapperPageByPageFollowsOneAndHidesWhenNobodyClapped() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        backend.follow(ann.id, bob.id)
        server.createPost(bob.id, "Quiet")
        val post = server.createPost(bob.id, "Paper boats")
        // Twelve users named "Fan 01" to "Fan 12"; %02d pads the number, so 1 becomes "01".
        val clappers = (1..12).map { server.createUser("fan$it@example.com", "secret1", "Fan %02d".format(it)).id }
        // Clap counts cycle through i % 3 + 1: index 0 gets 1, index 1 gets 2, index 2 gets 3 and
        // index 3 gets 1 again. The index also serves as the clap time.
        server.read { s -> clappers.forEachIndexed { i, id -> s.claps += Clap(s.newId(), post, id, i % 3 + 1, i.toLong()) } }
        val main = launchMain()
        waitUntil { main.feedRow("Paper boats") != null && main.feedRow("Quiet") != null }

        main.feedRow("Paper boats")!!.findViewById<View>(R.id.item_recommended_post_claps_details_view).performClick()

        val list = R.id.fragment_claps_details_recycler_view
        val name = R.id.item_claps_details_user_name_text_view
        waitUntil { main.row(list, name, "Fan 01") != null }
        // Fan 01 is index 0, so the list shows a count of 1.
        assertEquals("1", main.row(list, name, "Fan 01")!!.text(R.id.item_claps_details_clap_count_text_view))
        main.row(list, name, "Fan 02")!!.findViewById<View>(R.id.item_claps_details_follow_state_text_view).performClick()
        // Fan 02 is index 1 in clappers, so following that row must add clappers[1] to ann's
        // follows.
        waitUntil { server.followingOf(ann.id).contains(clappers[1]) }
        // The adapter ends up holding all 12 clappers.
        assertEquals(12, main.findViewById<RecyclerView>(list).adapter!!.itemCount)

        // Returns to the feed so the clap list of the Quiet post, which nobody clapped, can be
        // opened.
        main.supportFragmentManager.popBackStackImmediate()
        main.feedRow("Quiet")!!.findViewById<View>(R.id.item_recommended_post_claps_details_view).performClick()
        // The safe call allows for the list's views not being attached yet. With no clappers, the
        // refresh view and the progress bar both end hidden.
        waitUntil { main.findViewById<View>(R.id.fragment_claps_details_refresh)?.visibility == View.GONE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_claps_details_progress_bar).visibility)
    }
}
