/*
 * Exercises the search tab of the main screen: category tiles that open a see-all list, and text
 * search over activities and over users. openSearchTab launches the main activity and switches the
 * bottom bar to search. search types into the shared search field and fires the keyboard's search
 * action, and noData reads the no-result message only while its layout is visible. Rows are found
 * by list id, text view id and exact text, and each test waits for the expected row before
 * asserting what is absent.
 */
package com.quavevik.howApp.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.dashboard.launchMain
import com.quavevik.howApp.ui.dashboard.row
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class SearchJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter, so each use reads the rule's server rather than a value captured when the test
     * class is built.
     */
    private val server get() = backend.server

    private fun openSearchTab(): MainContainerActivity = launchMain().also {
        it.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_search
    }

    private fun MainContainerActivity.search(text: String) = findViewById<EditText>(R.id.fragment_search_by_category_edit_text).run {
        setText(text)
        // onEditorAction runs the field's editor-action handling with IME_ACTION_SEARCH, as a
        // keyboard search press would; the same field serves both activity and user search.
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Returns null while the no-data layout is hidden, so a wait on it succeeds only when the
     * layout is visible and holds the expected message.
     */
    private fun MainContainerActivity.noData() = findViewById<View>(R.id.fragment_search_by_category_no_data_layout).takeIf { it.visibility == View.VISIBLE }
        ?.let { findViewById<TextView>(R.id.fragment_search_by_category_no_data_view).text.toString() }

    @Test
    fun aCategoryTileOpensAllActivitiesOfThatCategory() {
        backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        // Finds the category id by the translation of its first name.
        val stories = server.read { s -> s.categories.first { it.names[0].translation == "Bedtime Stories" }.id }
        // Both posts have age group A but only one is in the category, so the see-all list must
        // filter by category.
        server.createPost(bob.id, "Moon story") { categories = mutableListOf(stories); ageGroups = mutableListOf("A") }
        server.createPost(bob.id, "Paper boats") { ageGroups = mutableListOf("A") }
        val main = openSearchTab()
        val tiles = R.id.fragment_search_by_activities_recycler_view
        waitUntil { main.row(tiles, R.id.item_explore_category_name_text_view, "Bedtime Stories") != null }
        // A Science tile must not appear among the tiles.
        assertNull("official categories are not offered here", main.row(tiles, R.id.item_explore_category_name_text_view, "Science"))

        main.row(tiles, R.id.item_explore_category_name_text_view, "Bedtime Stories")!!.findViewById<View>(R.id.item_explore_root_layout).performClick()

        waitUntil { main.row(R.id.fragment_see_all_posts_recycler_view, R.id.item_search_title_text_view, "Moon story") != null }
        assertNull(main.row(R.id.fragment_see_all_posts_recycler_view, R.id.item_search_title_text_view, "Paper boats"))
    }

    @Test
    fun searchingActivitiesByTextShowsMatchesOrTheNoResultMessage() {
        backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bob")
        server.createPost(bob.id, "Paper boats")
        server.createPost(bob.id, "Leaf prints")
        val main = openSearchTab()
        val results = R.id.fragment_search_by_activities_result_recycler_view

        main.search("boat")
        // boat matches Paper boats as part of its title, and Leaf prints must not be listed.
        waitUntil { main.row(results, R.id.item_search_title_text_view, "Paper boats") != null }
        assertNull(main.row(results, R.id.item_search_title_text_view, "Leaf prints"))

        main.search("volcano")
        // A search with no matches shows the no-such-activity message.
        waitUntil { main.noData() == main.getString(R.string.noSuchActivity) }
    }

    @Test
    fun searchingUsersFindsThemAndFollowsOneOrSaysNoSuchPerson() {
        val ann = backend.signIn()
        val bob = server.createUser("bob@example.com", "secret1", "Bobby Tables")
        server.createUser("carl@example.com", "secret1", "Carl")
        val main = openSearchTab()
        // Switches to user search; the same field and search action now search people.
        main.findViewById<View>(R.id.fragment_search_by_users_text_view).performClick()
        val users = R.id.fragment_search_by_users_recycler_view

        main.search("bob")
        waitUntil { main.row(users, R.id.item_suggested_user_name_text_view, "Bobby Tables") != null }
        assertNull(main.row(users, R.id.item_suggested_user_name_text_view, "Carl"))
        // Follows from the result row, after which the server's following list holds just that
        // user.
        main.row(users, R.id.item_suggested_user_name_text_view, "Bobby Tables")!!.findViewById<View>(R.id.item_suggested_user_follow_text_view).performClick()
        waitUntil { server.followingOf(ann.id) == listOf(bob.id) }

        main.search("nobody")
        waitUntil { main.noData() == main.getString(R.string.noSuchPerson) }
        // With no users found, the list is GONE and the no-such-person message is shown instead.
        assertEquals(View.GONE, main.findViewById<View>(users).visibility)
    }
}
