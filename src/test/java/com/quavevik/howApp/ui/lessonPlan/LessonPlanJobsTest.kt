/*
 * Robolectric tests for shelves, which the server keeps as Lesson records: saving a post to a
 * shelf from the post's details, and renaming, deleting and moving posts between shelves from the
 * profile tab. The helpers seed the server directly: rita is created lazily as the author of every
 * post, post creates a post, and shelf builds a Lesson inside server.read and stores it. openShelf
 * and saveToShelf set main, and shown, toast and the tests read it afterwards, so one of those two
 * must run first. Each test clicks through the screens, finding them by fragment tag, then checks
 * the server's lessons; some remove a lesson mid-flow to force an error path.
 */
package com.quavevik.howApp.ui.lessonPlan

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Lesson
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.texts
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A phone-sized screen, so that shelves and their posts show all their rows. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class LessonPlanJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * This field is only assigned by openShelf and saveToShelf; reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainContainerActivity

    /**
     * JUnit creates a new test-class instance for each test method, so each test makes Rita at
     * most once, on first use.
     */
    private val rita by lazy { backend.server.createUser("rita@example.com", "secret1", "Rita").id }

    private fun post(title: String): String = backend.server.createPost(rita, title)

    /**
     * postIds keeps the vararg order; for example, shelf(ann.id, "Summer", boats, kites) gives
     * postIds [boats, kites]. The Lesson is stored in s.lessons under its new id, and that id is
     * returned.
     */
    private fun shelf(owner: String, title: String, vararg posts: String): String = backend.server.read { s ->
        Lesson(s.newId(), owner, title, s.now()).also { it.postIds += posts; s.lessons[it.id] = it }.id
    }

    private fun shown(tag: String): View {
        // The view is checked too, because a fragment found by tag may not have created its view
        // yet.
        waitUntil { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    private fun RecyclerView.row(textId: Int, text: String): View {
        // first only sees attached children, so the code waits until the text appears before
        // searching. The ?. makes a child without textId compare as null instead of throwing, and
        // first throws NoSuchElementException if no child matches.
        waitUntil { texts(textId).contains(text) }
        return (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(textId)?.text == text }
    }

    /**
     * This compares against the resolved string, so the expected message has to be the latest
     * toast, not just any toast shown earlier.
     */
    private fun toast(id: Int) = waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(id) }

    /** The profile's shelves tab, then the shelf [title] (LessonPlanFragment). */
    private fun openShelf(title: String): View {
        main = openMain(R.id.bottom_navbar_menu_profile)
        main.findViewById<View>(R.id.fragment_profile_bookmarks_button_layout).performClick()
        main.findViewById<RecyclerView>(R.id.fragment_profile_lesson_recycler_view)
            .row(R.id.item_lesson_plan_title_text_view, title).findViewById<View>(R.id.item_lesson_plan_root_layout).performClick()
        return shown("LessonPlanFragment")
    }

    /** A post's details, then its "add to shelf" (SavePostToLessonFragment). */
    private fun saveToShelf(post: String, title: String): View {
        main = openMain()
        // The title parameter is the post's title, used to tell when the details screen has
        // loaded; it is not a shelf title.
        main.onPostClicked(post, "home")
        waitUntil { main.findViewById<TextView>(R.id.fragment_content_details_title_text_view)?.text == title }
        main.findViewById<View>(R.id.fragment_content_details_add_to_shelf_layout).performClick()
        return shown("SavePostToLessonFragment")
    }

    @Test
    fun savingAPostWithoutShelvesCreatesTheFirstShelfAndShowsItsPosts() {
        val ann = backend.signIn()
        val boats = post("Paper boats")
        val screen = saveToShelf(boats, "Paper boats")
        // The default-shelf entry becoming visible is what shows that Ann has no shelves yet.
        waitUntil { screen.findViewById<View>(R.id.fragment_save_activity_default_shelf_root_layout).visibility == View.VISIBLE }

        screen.findViewById<View>(R.id.fragment_save_activity_default_shelf_root_layout).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.view_system_message_root_layout) != null }
        // single fails unless exactly one lesson exists, so saving must not have made more than
        // one shelf.
        val first = backend.server.lessonsOf(ann.id).single()
        assertEquals(main.getString(R.string.firstShelf), first.title)
        assertEquals(listOf(boats), first.postIds)
        // Tapping the system message opens the new shelf, which the lines below check.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_system_message_root_layout).performClick()
        val shelf = shown("LessonPlanFragment")
        assertEquals(main.getString(R.string.firstShelf), shelf.findViewById<TextView>(R.id.fragment_lesson_plan_title_text_view).text)
        waitUntil { shelf.findViewById<RecyclerView>(R.id.fragment_lesson_plan_recycler_view).texts(R.id.item_search_title_text_view) == listOf("Paper boats") }
    }

    @Test
    fun aPostGoesOnTheChosenShelfOnceAndANewShelfCanBeMadeThere() {
        val ann = backend.signIn()
        val boats = post("Paper boats")
        val summer = shelf(ann.id, "Summer", boats)
        val winter = shelf(ann.id, "Winter")
        val list = saveToShelf(boats, "Paper boats").findViewById<RecyclerView>(R.id.fragment_save_activity_recycler_view)

        list.row(R.id.item_all_lesson_title_text_view, "Summer").findViewById<View>(R.id.item_all_lesson_root_layout).performClick()
        // Boats is already on Summer, so this tap only gives activityAlreadyAdded and does not add
        // the post a second time.
        toast(R.string.activityAlreadyAdded)
        list.row(R.id.item_all_lesson_title_text_view, "Winter").findViewById<View>(R.id.item_all_lesson_root_layout).performClick()
        waitUntil { backend.server.read { it.lessons[winter]!!.postIds } == listOf(boats) }
        // Adding boats to Winter leaves it on Summer as well; saving copies the post to the shelf,
        // it does not move it.
        assertEquals(listOf(boats), backend.server.read { it.lessons[summer]!!.postIds })

        main.findViewById<View>(R.id.fragment_save_activity_create_new_lesson_text_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.view_create_lesson_title_edit_text).setText("Rainy days")
        dialog.findViewById<View>(R.id.view_create_lesson_title_save_text_view).performClick()
        toast(R.string.shelfCreated)
        // A shelf made from this dialog starts empty, even though it was opened from a post's save
        // screen.
        assertTrue(backend.server.lessonsOf(ann.id).any { it.title == "Rainy days" && it.postIds.isEmpty() })
        list.row(R.id.item_all_lesson_title_text_view, "Rainy days")
    }

    @Test
    fun aShelfIsRenamedAndThenDeletedAfterConfirming() {
        val ann = backend.signIn()
        val summer = shelf(ann.id, "Summer", post("Paper boats"))
        openShelf("Summer").findViewById<View>(R.id.fragment_lesson_plan_edit_text_view).performClick()
        val edit = shown("EditLessonPlanFragment")

        edit.findViewById<EditText>(R.id.fragment_edit_lesson_title_edit_text).setText("Sunny summer")
        edit.findViewById<View>(R.id.fragment_edit_lesson_save_text_view).performClick()
        toast(R.string.titleEdited)
        assertEquals("Sunny summer", backend.server.read { it.lessons[summer]!!.title })
        // Going back must show the new title on the shelf screen, not only on the server.
        edit.findViewById<View>(R.id.fragment_edit_lesson_plan_back_text_view).performClick()
        val shelf = shown("LessonPlanFragment")
        waitUntil { shelf.findViewById<TextView>(R.id.fragment_lesson_plan_title_text_view).text == "Sunny summer" }

        shelf.findViewById<View>(R.id.fragment_lesson_plan_edit_text_view).performClick()
        shown("EditLessonPlanFragment").findViewById<View>(R.id.fragment_edit_lesson_delete_text_view).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // android.R.id.message is the standard message view of an AlertDialog.
        assertEquals(main.getString(R.string.deleteActivityShelf), ask.findViewById<TextView>(android.R.id.message)!!.text)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        toast(R.string.deleteSuccessful)
        assertTrue(backend.server.lessonsOf(ann.id).isEmpty())
        // After a shelf is deleted, the bottom navigation still has the profile tab selected.
        assertEquals(R.id.bottom_navbar_menu_profile, main.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId)
    }

    @Test
    fun aRenameTheServerRefusesShowsTheError() {
        val ann = backend.signIn()
        val summer = shelf(ann.id, "Summer", post("Paper boats"))
        openShelf("Summer").findViewById<View>(R.id.fragment_lesson_plan_edit_text_view).performClick()
        val edit = shown("EditLessonPlanFragment")
        // The shelf is removed only after the edit screen has loaded, so the screen still shows it
        // while the server rejects the rename.
        backend.server.read { it.lessons.remove(summer) }

        edit.findViewById<EditText>(R.id.fragment_edit_lesson_title_edit_text).setText("Sunny summer")
        edit.findViewById<View>(R.id.fragment_edit_lesson_save_text_view).performClick()

        toast(R.string.systemErrorMessage)
        // On failure, the progress overlay must be hidden again.
        assertEquals(View.GONE, edit.findViewById<View>(R.id.fragment_edit_lesson_plan_progress_bar_container).visibility)
    }

    @Test
    fun aPostIsMovedToAnotherShelfAndAnotherRemovedFromItsShelf() {
        val ann = backend.signIn()
        val boats = post("Paper boats")
        val kites = post("Kites")
        val summer = shelf(ann.id, "Summer", boats, kites)
        val winter = shelf(ann.id, "Winter")
        val spring = shelf(ann.id, "Spring")
        openShelf("Summer").findViewById<View>(R.id.fragment_lesson_plan_edit_text_view).performClick()
        val posts = shown("EditLessonPlanFragment").findViewById<RecyclerView>(R.id.fragment_edit_lesson_recycler_view)

        posts.row(R.id.item_post_in_lesson_title_text_view, "Paper boats").findViewById<View>(R.id.item_post_in_lesson_root_layout).performClick()
        val shelves = shown("EditPostInLessonFragment").findViewById<RecyclerView>(R.id.fragment_edit_post_in_lesson_recycler_view)
        // Choosing the shelf the post is already on gives activityAlreadyAdded and changes
        // nothing.
        shelves.row(R.id.item_all_lesson_title_text_view, "Summer").findViewById<View>(R.id.item_all_lesson_root_layout).performClick()
        toast(R.string.activityAlreadyAdded)
        // Spring is removed while its row is still listed, so choosing it fails with
        // systemErrorMessage; the check after this shows that boats stays on Summer.
        backend.server.read { s -> s.lessons.remove(spring) }
        shelves.row(R.id.item_all_lesson_title_text_view, "Spring").findViewById<View>(R.id.item_all_lesson_root_layout).performClick()
        toast(R.string.systemErrorMessage)
        waitUntil { backend.server.read { s -> boats in s.lessons[summer]!!.postIds } }
        shelves.row(R.id.item_all_lesson_title_text_view, "Winter").findViewById<View>(R.id.item_all_lesson_root_layout).performClick()

        toast(R.string.movedToAnotherShelf)
        // Moving takes the post off its old shelf, so Summer goes from [boats, kites] to [kites]
        // and Winter becomes [boats].
        assertEquals(listOf(kites), backend.server.read { it.lessons[summer]!!.postIds })
        assertEquals(listOf(boats), backend.server.read { it.lessons[winter]!!.postIds })
        waitUntil { main.supportFragmentManager.findFragmentByTag("EditPostInLessonFragment") == null }
        // The reused posts list must drop the moved post once EditPostInLessonFragment has closed.
        waitUntil { posts.texts(R.id.item_post_in_lesson_title_text_view) == listOf("Kites") }

        posts.row(R.id.item_post_in_lesson_title_text_view, "Kites").findViewById<View>(R.id.item_post_in_lesson_root_layout).performClick()
        shown("EditPostInLessonFragment").findViewById<View>(R.id.fragment_edit_lesson_remove_post_text_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        toast(R.string.removedSuccessfully)
        // After the confirmed remove, Summer has no posts left.
        assertTrue(backend.server.read { it.lessons[summer]!!.postIds.isEmpty() })
    }
}
