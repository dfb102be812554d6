/*
 * Robolectric tests of planning another user's post into one of my routines, checked against the
 * BackendRule server. assignScreenFor walks from the planning home, through the stored routines
 * and the post's details and its add-to-calendar button, to the assign fragment. At each step it
 * waits for the view the next step needs. Each test then acts on the assign screen and reads back
 * what the server recorded.
 */
package com.quavevik.howApp.ui.primer

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kizitonwose.calendarview.CalendarView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.routineActivity.signInPaid
import com.quavevik.howApp.ui.primer.routineActivity.tapDay
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AssignPostJobsTest {
    @get:Rule
    val backend = BackendRule()

    /** The planning home once visited (routines stored), then a post's details and its "add to routine". */
    private fun assignScreenFor(post: String, title: String): MainContainerActivity {
        val main = openPlanningHome()
        // The routines must be stored in tbl_routine before the assign screen opens: with one
        // routine on the server this waits for one stored row, and with none it passes at once.
        waitUntil { column("SELECT routineId FROM tbl_routine").size == backend.server.read { it.routines.size } }
        main.onPostClicked(post, "home")
        waitUntil { main.supportFragmentManager.findFragmentByTag("ContentDetailsFragment")?.view != null }
        waitUntil { main.findViewById<TextView>(R.id.fragment_content_details_title_text_view)?.text == title }
        main.findViewById<android.view.View>(R.id.fragment_content_details_add_to_calendar_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("AssignOtherActivityToRoutineFragment")?.view != null }
        // Waiting for the post name on the assign screen makes sure the fragment has bound this
        // post before the test taps anything.
        waitUntil { main.findViewById<TextView>(R.id.fragment_assign_post_name_text_view).text == title }
        return main
    }

    @Test
    fun aPostIsPlannedIntoMyRoutineOnTheChosenDay() {
        val ann = backend.signInPaid()
        val morning = backend.server.routine(ann.id, "Morning")
        val rita = backend.server.createUser("rita@example.com", "secret1", "Rita")
        val post = backend.server.createPost(rita.id, "Paper boats") { multipleSteps = mutableListOf("Fold", "Float") }
        val main = assignScreenFor(post, "Paper boats")
        // The single Morning routine has to be listed before a day and a reminder are set.
        waitUntil { main.findViewById<RecyclerView>(R.id.fragment_assign_post_routine_recycler_view).childCount == 1 }
        val day = LocalDate.now().plusDays(1)

        main.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).tapDay(day, R.id.weeklyCalendarDayTextView)
        main.findViewById<android.view.View>(R.id.fragment_assign_post_add_reminder_button).performClick()
        // The reminder dialog is saved as it opens; the check below expects the reminder at
        // midnight UTC of the chosen day, as "<day>T00:00:00.000Z".
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.view_reminder_save_button).performClick()
        main.findViewById<android.view.View>(R.id.fragment_assign_post_done_text_view).performClick()

        // Success shows as the system message dialog with the activityAddedToRoutine text, and
        // only then is the server read.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.view_system_message_text_view)?.text == main.getString(R.string.activityAddedToRoutine) }
        // single() also fails the test unless exactly one activity was planned in Morning.
        val planned = backend.server.activitiesOf(morning).single()
        assertEquals(post, planned.postId)
        assertEquals("Paper boats", planned.title)
        assertEquals(listOf("Fold", "Float"), planned.steps)
        assertEquals(day.toString(), planned.planDate)
        assertTrue(planned.reminders.contains("${day}T00:00:00.000Z"))

        // Tapping the message closes the assign fragment and must leave the planning tab selected.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.view_system_message_root_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("AssignOtherActivityToRoutineFragment") == null }
        assertEquals(R.id.bottom_navbar_menu_planning,
            main.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId)
    }

    @Test
    fun assigningNeedsARoutineWhichCanBeAddedRightThere() {
        val ann = backend.signInPaid()
        val rita = backend.server.createUser("rita@example.com", "secret1", "Rita")
        val post = backend.server.createPost(rita.id, "Paper boats")
        val main = assignScreenFor(post, "Paper boats")

        // With no routine yet, Done only shows the emptyRoutine toast, and the server must hold no
        // activity.
        main.findViewById<android.view.View>(R.id.fragment_assign_post_done_text_view).performClick()

        assertEquals(main.getString(R.string.emptyRoutine), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.read { it.activities.isEmpty() })

        main.findViewById<android.view.View>(R.id.fragment_assign_post_add_routine_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.view_add_routine_edit_text).setText("Weekend")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.view_add_routine_done_text_view).performClick()
        val routines = main.findViewById<RecyclerView>(R.id.fragment_assign_post_routine_recycler_view)
        // Done is tapped again only once the new routine is listed; otherwise it would meet an
        // empty list again.
        waitUntil { routines.texts(R.id.item_assign_routine_name_text_view) == listOf("Weekend") }
        main.findViewById<android.view.View>(R.id.fragment_assign_post_done_text_view).performClick()

        // The routine's id is looked up on the server by name; single fails if there is no routine
        // named Weekend or more than one.
        val weekend = backend.server.routinesOf(ann.id).single { it.name == "Weekend" }.id
        waitUntil { backend.server.activitiesOf(weekend).map { it.postId } == listOf(post) }
    }
}
