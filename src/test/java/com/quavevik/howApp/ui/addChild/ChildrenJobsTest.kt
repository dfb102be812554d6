/*
 * Tests the planning tab's child recommendations against the backend server. It covers listing
 * children and the activities for their age group, adding, renaming and deleting a child, marking
 * an activity done and adding it to a routine. Helpers write children, posts and ambassador status
 * straight into the server's store, and openMain opens the main screen on the planning tab. Adding
 * a child needs ambassador status, and adding to a routine needs the paid flag; without them the
 * subscription screen opens. The PHONE qualifier fixes the screen configuration, and the Firebase
 * test topics are reset after each test.
 */
package com.quavevik.howApp.ui.addChild

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import backend.Child
import com.google.firebase.messaging.FirebaseMessaging
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.coin.clickRow
import com.quavevik.howApp.ui.editProfile.click
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.profile.shown
import com.quavevik.howApp.ui.profile.texts
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ChildrenJobsTest {
    @get:Rule
    val backend = BackendRule()

    @After
    fun forgetTopics() = FirebaseMessaging.resetForTest()

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * The view of the FragmentRecommendation on screen; the null assertion fails if that fragment
     * is not shown.
     */
    private fun MainContainerActivity.today() = shown<FragmentRecommendation>()!!.requireView()

    /**
     * The view of a fragment found by tag, or null when there is no such fragment or it has no
     * view yet.
     */
    private fun MainContainerActivity.top(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    /** A learning activity by Bob for the age group [age] (a value, e.g. "C" for 4-5). */
    private fun activity(title: String, age: String): String {
        // Reuses the author account when an earlier call already created it, so several activities
        // in one test share one author and createUser never gets the same email twice.
        val bob = backend.server.read { s -> s.userByEmail("bob@example.com")?.id } ?: backend.server.createUser("bob@example.com", "secret1", "Bob").id
        // ageGroups holds group letters, not the labels shown, so "C" here appears on screen as
        // "4-5".
        return backend.server.createPost(bob, title) { ageGroups = mutableListOf(age) }
    }

    /**
     * Runs inside read, which hands over the server's store; the child is put there directly with
     * a new id, without a request through the app.
     */
    private fun child(parent: String, name: String, age: String) = backend.server.read { s ->
        Child(s.newId(), parent, name, age).also { s.children[it.id] = it }
    }

    /** An ambassador on the server, as login stored it on the device. */
    private fun ambassador(userId: String) {
        backend.server.read { it.users[userId]!!.isAmbassador = true }
        // Sets the flag on the device as a login would store it, alongside the server record
        // above.
        prefs().edit().putBoolean(Constants.PROFILE_IS_AMBASSADOR, true).commit()
    }

    private fun openToday(): MainContainerActivity = openMain(R.id.bottom_navbar_menu_planning)

    @Test
    fun todayShowsTheChildrenAndTheActivitiesForTheirAge() {
        val ann = backend.signIn()
        child(ann.id, "Mia", "C")
        activity("Leaf prints", "C")
        activity("Toddler tower", "A")

        val activity = openToday()

        // The child's group "C" shows as its label "4-5", and only posts for that group are
        // listed, so the group "A" post must be absent.
        waitUntil { activity.today().texts().containsAll(listOf("Mia", "4-5", "Leaf prints")) }
        assertTrue("Toddler tower" !in activity.today().texts())
        // Opening the tab subscribes to the HOWAPP_TODAY topic, which is the type PushJobsTest
        // routes to the planning tab.
        assertTrue(Constants.HOWAPP_TODAY in FirebaseMessaging.getSubscribedTopicsForTest())
    }

    @Test
    fun anAmbassadorAddsAChild() {
        val ann = backend.signIn()
        ambassador(ann.id)
        val activity = openToday()
        // With no children the empty view shows; waiting for it means the first load has finished
        // before the add tap.
        waitUntil { activity.findViewById<View>(R.id.fragment_recommendation_for_a_child_empty_view).visibility == View.VISIBLE }

        activity.click(R.id.fragment_recommendation_for_a_child_add_text_view)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fragment_add_a_child_name_edit_text).setText("Leo")
        // Choosing the row labelled "2-3" stores the group letter "B", as the server check below
        // shows.
        dialog.findViewById<View>(R.id.fragment_add_a_child_age_recycler_view).clickRow("2-3", R.id.item_filter_age_group_card_view)
        dialog.window!!.decorView.texts()
        dialog.findViewById<View>(R.id.fragment_add_a_child_done_text_view).performClick()

        waitUntil { backend.server.childrenOf(ann.id).map { it.name to it.ageGroup } == listOf("Leo" to "B") }
        waitUntil { activity.today().texts().containsAll(listOf("Leo", "2-3")) }
    }

    @Test
    fun aChildNeedsAnAgeGroup() {
        val ann = backend.signIn()
        ambassador(ann.id)
        val activity = openToday()

        activity.click(R.id.fragment_recommendation_for_a_child_add_text_view)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.fragment_add_a_child_name_edit_text).setText("Leo")
        dialog.findViewById<View>(R.id.fragment_add_a_child_done_text_view).performClick()

        // The toast and the dialog that is still open show the save was refused without an age
        // group. The idle pass then lets any request run before the server is checked.
        assertEquals(activity.getString(R.string.emptyAgeGroup), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        waitUntil { true }
        assertTrue(backend.server.childrenOf(ann.id).isEmpty())
    }

    @Test
    fun withoutAmbassadorStatusAddingAChildShowsTheSubscriptionPitch() {
        val ann = backend.signIn()
        val activity = openToday()

        // Without ambassador status this tap opens the subscription fragment and creates nothing.
        activity.click(R.id.fragment_recommendation_for_a_child_add_text_view)

        waitUntil { activity.top("SubscriptionFragment") != null }
        assertTrue(backend.server.childrenOf(ann.id).isEmpty())
    }

    @Test
    fun tappingTheSelectedChildAgainEditsOrDeletesIt() {
        val ann = backend.signIn()
        child(ann.id, "Mia", "C")
        val activity = openToday()
        waitUntil { "Mia" in activity.today().texts() }

        // The only child is already selected, so this tap on it opens the edit dialog filled with
        // its name.
        activity.today().clickRow("Mia", R.id.item_children_root_view)
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Mia", dialog.findViewById<EditText>(R.id.fragment_add_a_child_name_edit_text).text.toString())
        // Delete removes the child on the server, and the list falls back to the empty view.
        dialog.findViewById<View>(R.id.fragment_add_a_child_delete_text_view).performClick()

        waitUntil { backend.server.childrenOf(ann.id).isEmpty() }
        waitUntil { activity.findViewById<View>(R.id.fragment_recommendation_for_a_child_empty_view).visibility == View.VISIBLE }
    }

    @Test
    fun tappingTheSelectedChildAgainRenamesIt() {
        val ann = backend.signIn()
        child(ann.id, "Mia", "C")
        val activity = openToday()
        waitUntil { "Mia" in activity.today().texts() }

        activity.today().clickRow("Mia", R.id.item_children_root_view)
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.texts()
        // Only the name changes; the age group stays "C", as the server check below expects.
        dialog.findViewById<EditText>(R.id.fragment_add_a_child_name_edit_text).setText("Mila")
        dialog.findViewById<View>(R.id.fragment_add_a_child_done_text_view).performClick()

        waitUntil { backend.server.childrenOf(ann.id).map { it.name to it.ageGroup } == listOf("Mila" to "C") }
        waitUntil { "Mila" in activity.today().texts() }
    }

    @Test
    fun markingAnActivityDoneIsStoredForTheChild() {
        val ann = backend.signIn()
        child(ann.id, "Mia", "C")
        val leaves = activity("Leaf prints", "C")
        val activity = openToday()
        waitUntil { "Leaf prints" in activity.today().texts() }

        // Checking the box records the post id in the child's done list on the server and shows
        // the selected indicator.
        activity.click(R.id.item_recommendation_for_child_checkbox)

        waitUntil { backend.server.childrenOf(ann.id).single().done.map { it.postId } == listOf(leaves) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.item_recommendation_for_child_selected_indicator).visibility)
    }

    @Test
    fun addingTodaysActivityToARoutineNeedsASubscription() {
        val ann = backend.signIn()
        child(ann.id, "Mia", "C")
        activity("Leaf prints", "C")
        val activity = openToday()
        waitUntil { "Leaf prints" in activity.today().texts() }

        // Without the paid flag this opens the subscription screen and not the routine picker.
        activity.click(R.id.item_recommendation_for_child_add_to_calendar_image_view)

        waitUntil { activity.top("SubscriptionFragment") != null }
        assertEquals(null, activity.top("AssignOtherActivityToRoutineFragment"))
    }

    @Test
    fun aSubscriberAddsTodaysActivityToARoutine() {
        val ann = backend.signIn()
        // The paid flag stored on the device is enough for the routine picker to open.
        prefs().edit().putBoolean(Constants.IS_PAID, true).commit()
        child(ann.id, "Mia", "C")
        activity("Leaf prints", "C")
        val activity = openToday()
        waitUntil { "Leaf prints" in activity.today().texts() }

        activity.click(R.id.item_recommendation_for_child_add_to_calendar_image_view)

        waitUntil { activity.top("AssignOtherActivityToRoutineFragment") != null }
    }
}
