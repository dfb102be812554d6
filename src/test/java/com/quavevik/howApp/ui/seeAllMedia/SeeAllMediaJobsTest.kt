/*
 * Robolectric tests for the see-all list of one category, reached from the search tab's "Bedtime
 * Stories" tile, and for the see-all list of hosted experiences. story seeds posts in that
 * category with age group "2-3", and the init lambda sets further fields. The tests read the
 * titles of the list's rows in order after using the level filter and the sort dialogs, load a
 * long category, check the empty state and the login prompt shown to guests, and check that a
 * failed fetch shows the no-data text instead of the progress bar.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Clap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.dashboard.launchMain
import com.quavevik.howApp.ui.dashboard.row
import com.quavevik.howApp.ui.dashboard.rows
import com.quavevik.howApp.ui.dashboard.signInAsGuest
import com.quavevik.howApp.ui.dashboard.text
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class SeeAllMediaJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * This is a getter, so backend.server is read again on each use.
     */
    private val server get() = backend.server
    /**
     * first matches on the first name entry's translation and throws NoSuchElementException if no
     * category has that name.
     */
    private val stories by lazy { server.read { s -> s.categories.first { it.names[0].translation == "Bedtime Stories" }.id } }

    private fun story(title: String, init: backend.Post.() -> Unit = {}) =
        server.createPost(server.read { it.users.keys.first() }, title) { categories = mutableListOf(stories); ageGroups = mutableListOf("2-3"); init() }

    /** Search tab → "Bedtime Stories" tile: the see-all list of that category. */
    private fun openStories(): MainContainerActivity = launchMain().also { main ->
        main.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_search
        val name = R.id.item_explore_category_name_text_view
        // The tile is found by its name text among the search rows; the code waits until it is
        // there, then clicks its root layout.
        waitUntil { main.row(R.id.fragment_search_by_activities_recycler_view, name, "Bedtime Stories") != null }
        main.row(R.id.fragment_search_by_activities_recycler_view, name, "Bedtime Stories")!!.findViewById<View>(R.id.item_explore_root_layout).performClick()
        // This waits only for the fragment to be added, not for its view; the tests then wait on
        // the list contents themselves.
        waitUntil { main.supportFragmentManager.findFragmentByTag("SeeAllMediaFragment") != null }
    }

    private fun MainContainerActivity.titles() =
        findViewById<RecyclerView>(R.id.fragment_see_all_posts_recycler_view).rows().map { it.text(R.id.item_search_title_text_view) }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun theLevelFilterAndTheSortOrderReachTheServer() {
        val ann = backend.signIn()
        // Star story gets a clap of 3 from Ann below; none of the other posts has claps.
        val star = story("Star story") { level = "ADVANCED" }
        story("Moon story") { level = "BASIC" }
        story("Sun story") { level = "ADVANCED" }
        server.read { s -> s.claps += Clap(s.newId(), star, ann.id, 3, s.now()) }
        val main = openStories()
        // With no sort chosen, the list shows the stories in reverse order of creation.
        waitUntil { main.titles() == listOf("Sun story", "Moon story", "Star story") }

        main.findViewById<View>(R.id.fragment_see_all_post_filter_age).performClick()
        // Choosing the difficult level keeps only the ADVANCED posts, Sun and Star, in the same
        // order.
        dialogView(R.id.view_multiple_filter_difficult_button).performClick()
        dialogView(R.id.view_multiple_filter_done_text_view).performClick()
        waitUntil { main.titles() == listOf("Sun story", "Star story") }

        main.findViewById<View>(R.id.fragment_see_all_post_sort_by).performClick()
        dialogView(R.id.view_sort_by_likes_layout).performClick()
        dialogView(R.id.view_sort_by_next_text_view).performClick()
        // Sorting by likes puts Star story, the one with the clap, ahead of Sun story.
        waitUntil { main.titles() == listOf("Star story", "Sun story") }
        assertEquals("Like", main.findViewById<android.widget.TextView>(R.id.fragment_see_all_post_sort_by).text.toString())
    }

    @Test
    fun aLongCategoryLoadsPageByPageToItsEnd() {
        backend.signIn()
        // This creates the titles "Story 00" to "Story 29"; the test passes once all 30 rows are
        // in the list.
        repeat(30) { story("Story %02d".format(it)) }
        val main = openStories()
        waitUntil { main.titles().size == 30 }
    }

    @Test
    fun anEmptyCategorySaysSoAndGuestsAreAskedToLogInToFilter() {
        server.createUser("bob@example.com", "secret1", "Bob")
        backend.signInAsGuest()
        val main = openStories()
        // Bob exists on the server, but no post is in the category, so the no-data text appears
        // and the progress bar must be hidden.
        waitUntil { main.findViewById<View>(R.id.fragment_see_all_post_no_data_text_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_see_all_posts_progress_bar).visibility)

        main.findViewById<View>(R.id.fragment_see_all_post_filter_age).performClick()
        // For a guest, tapping the filter opens an alert with the login prompt instead of the
        // filter dialog.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<View>(R.id.view_guest_login_text_view) != null }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun hostedEventsThatCannotBeFetchedSaySoInsteadOfLoadingOn() {
        backend.signIn()
        val main = launchMain()
        // The coordinates are written before the call, and the tokens are cleared so that the
        // fetch of hosted events is refused.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(Constants.LATITUDE, "53.3").putString(Constants.LONGITUDE, "-6.2").apply()
        server.read { s -> s.tokens.clear() }
        main.onSeeAllExperienceClicked("HostedExperience")
        waitUntil { main.findViewById<View>(R.id.fragment_see_all_post_no_data_text_view)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_see_all_posts_progress_bar).visibility)
    }
}
