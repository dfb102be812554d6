/*
 * Tests the following and followers lists opened from the profile tab. openList selects that tab,
 * clicks the chosen count's layout and waits for the FollowingFragment tag, and person finds a row
 * by name. Follows are written straight into the test server before launch, and results are read
 * back from the server or the list's rows.
 */
package com.quavevik.howApp.ui.following

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.dashboard.follow
import com.quavevik.howApp.ui.dashboard.launchMain
import com.quavevik.howApp.ui.dashboard.row
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class FollowingJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server

    /** Profile tab → the following (or followers) count. */
    private fun openList(layout: Int): MainContainerActivity = launchMain().also { main ->
        main.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_profile
        main.findViewById<View>(layout).performClick()
        // Waits only for the fragment to exist; the rows are awaited by each test.
        waitUntil { main.supportFragmentManager.findFragmentByTag("FollowingFragment") != null }
    }

    private fun MainContainerActivity.person(name: String) = row(R.id.fragment_following_recycler_view, R.id.item_follow_user_name_text_view, name)

    @Test
    fun theFollowingListCanBeSearchedAndSomeoneUnfollowed() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        val carla = server.createUser("carla@example.com", "secret1", "Carla")
        backend.follow(ann.id, bob.id)
        backend.follow(ann.id, carla.id)
        val main = openList(R.id.fragment_profile_following_layout)
        waitUntil { main.person("Bob") != null && main.person("Carla") != null }
        assertEquals(main.getString(R.string.following), main.findViewById<TextView>(R.id.fragment_following_title_text_view).text)

        main.findViewById<EditText>(R.id.fragment_following_search_edit_text).setText("car")
        // The search "car" must drop Bob and keep Carla.
        waitUntil { main.person("Bob") == null && main.person("Carla") != null }

        main.person("Carla")!!.findViewById<View>(R.id.item_follow_state_text_view).performClick()
        // Unfollowing Carla leaves Bob as Ann's only followee.
        waitUntil { server.followingOf(ann.id) == listOf(bob.id) }
    }

    @Test
    fun theFollowersListLoadsPageByPageToTheEndAndAnEmptySearchSaysSo() {
        val ann = backend.signIn()
        // The %02d pads the number, giving names Fan 01 through Fan 12.
        val fans = (1..12).map { server.createUser("fan$it@example.com", "secret1", "Fan %02d".format(it)) }
        fans.forEach { backend.follow(it.id, ann.id) }
        val main = openList(R.id.fragment_profile_followers_layout)
        // Waiting for both the first and the last fan means the list has loaded to its end.
        waitUntil { main.person("Fan 01") != null && main.person("Fan 12") != null }
        // The adapter must hold exactly the 12 followers, with none repeated or missing.
        assertEquals(12, main.findViewById<RecyclerView>(R.id.fragment_following_recycler_view).adapter!!.itemCount)

        // No follower's name contains "zed", so the search comes back empty.
        main.findViewById<EditText>(R.id.fragment_following_search_edit_text).setText("zed")
        // The empty search's message and its empty list arrive separately.
        waitUntil { main.findViewById<View>(R.id.fragment_following_no_data_text_view).visibility == View.VISIBLE && main.person("Fan 01") == null }
        // The empty followers list shows the noFollowers text.
        assertEquals(main.getString(R.string.noFollowers), main.findViewById<TextView>(R.id.fragment_following_no_data_text_view).text)
    }
}
