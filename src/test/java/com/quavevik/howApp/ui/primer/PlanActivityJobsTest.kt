/*
 * Robolectric tests of the planning home. They seed a BackendRule server with routines and planned
 * activities, sign in, open the planning tab and act on the routine list. They then check that the
 * server, the app's own database and the views agree. routine and plan write straight into the
 * server's maps inside read and return the new ids, and openPlanningHome navigates to
 * PlanActivityFragment. column and appDatabase read tables such as tbl_routine and
 * tbl_calendar_posts through a fresh database instance, and a routine's activities are checked as
 * substrings of its stored text.
 */
package com.quavevik.howApp.ui.primer

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.PlannedActivity
import backend.Routine
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.di.modules.AppModule
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.Executors

/** A routine of [userId] on the server. */
fun BackendServer.routine(userId: String, name: String): String = read { s ->
    Routine(s.newId(), userId, name, s.now()).also { s.routines[it.id] = it }.id
}

/** An activity planned in [routineId] for [date] (today by default). */
fun BackendServer.plan(routineId: String, title: String, date: LocalDate = LocalDate.now(), init: PlannedActivity.() -> Unit = {}): String =
    read { s ->
        PlannedActivity(s.newId(), routineId, s.now()).apply {
            // init runs after the defaults, so it can override title, date or colour, or set flags
            // such as done = true.
            this.title = title; planDate = date.toString(); colorCode = "#F5D76E"; init()
        }.also { s.activities[it.id] = it }.id
    }

/** Opens the planning tab and its planning home (PlanActivityFragment). */
fun openPlanningHome(): MainContainerActivity {
    val main = openMain(R.id.bottom_navbar_menu_planning)
    // In these tests this menu entry is what opens PlanActivityFragment from the planning tab.
    main.findViewById<View>(R.id.fragment_recommendation_for_a_child_menu_layout).performClick()
    waitUntil { main.supportFragmentManager.findFragmentByTag("PlanActivityFragment")?.view != null }
    settle()
    return main
}

/** Texts of the views with [id] among the children of the recycler [list]. */
fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

/** A query on the app's own database (the file the app uses). */
fun <T> appDatabase(block: (com.quavevik.howApp.database.AppDatabase) -> T): T {
    val db = AppModule().provideDatabase(RuntimeEnvironment.getApplication())
    // The block runs on its own single thread; get() blocks the test until it ends and rethrows
    // any failure wrapped in ExecutionException.
    val io = Executors.newSingleThreadExecutor()
    // finally shuts down the executor and closes this database instance on every call, even when
    // the block throws, so no instance outlives one query.
    try { return io.submit<T> { block(db) }.get() } finally { io.shutdown(); db.close() }
}

@RunWith(RobolectricTestRunner::class)
class PlanActivityJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun thePlanningHomeShowsMyRoutinesWithTodaysActivities() {
        val ann = backend.signIn()
        val morning = backend.server.routine(ann.id, "Morning")
        backend.server.plan(morning, "Paper boats")
        // Yesterday's activity is seeded so that the expanded routine can be shown to list only
        // today's activity.
        backend.server.plan(morning, "Yesterday's walk", LocalDate.now().minusDays(1))

        val main = openPlanningHome()

        val routines = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        waitUntil { routines.texts(R.id.item_my_routine_text_view) == listOf("Morning") }
        // The activity titles appear only once the routine row is expanded.
        routines.getChildAt(0).findViewById<View>(R.id.item_my_routine_expand_image_view).performClick()
        waitUntil { routines.texts(R.id.item_my_routine_contents_text_view) == listOf("Paper boats") }
        // The routine must also be stored in the app's database, not just shown.
        assertEquals(listOf("Morning"), column("SELECT name FROM tbl_routine"))
    }

    @Test
    fun aRoutineAddedFromTheMenuIsCreatedOnTheServerAndListed() {
        val ann = backend.signIn()
        val main = openPlanningHome()

        // This menu entry opens the add-routine dialog, which is then reached as the latest
        // dialog.
        main.findViewById<View>(R.id.fragment_plan_activity_add_routine_menu_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.view_add_routine_edit_text).setText("Evening")
        dialog.findViewById<View>(R.id.view_add_routine_done_text_view).performClick()

        val routines = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        waitUntil { routines.texts(R.id.item_my_routine_text_view) == listOf("Evening") }
        assertEquals(listOf("Evening"), backend.server.routinesOf(ann.id).map { it.name })
        assertEquals(listOf("Evening"), column("SELECT name FROM tbl_routine"))
    }

    @Test
    fun anEmptyRoutineNameSendsNothingAndARefusedOneShowsTheError() {
        val ann = backend.signIn()
        val main = openPlanningHome()
        main.findViewById<View>(R.id.fragment_plan_activity_add_routine_menu_layout).performClick()
        // Done with an empty field must send nothing to the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_add_routine_done_text_view).performClick()
        waitUntil { true }
        assertTrue(backend.server.routinesOf(ann.id).isEmpty())

        main.findViewById<View>(R.id.fragment_plan_activity_add_routine_menu_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A name of only spaces, unlike an empty one, gets past the dialog; the refusal must
        // surface as the systemErrorMessage toast, with no routine created and the progress bar
        // hidden again.
        dialog.findViewById<EditText>(R.id.view_add_routine_edit_text).setText("   ")
        dialog.findViewById<View>(R.id.view_add_routine_done_text_view).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.systemErrorMessage) }
        assertTrue(backend.server.routinesOf(ann.id).isEmpty())
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_plan_activity_progress_bar_container).visibility)
    }

    /** Opens the planning home with one routine holding "Paper boats" today, expanded. */
    private fun homeWithOneActivity(init: PlannedActivity.() -> Unit = {}): Pair<MainContainerActivity, String> {
        val ann = backend.signIn()
        val activity = backend.server.plan(backend.server.routine(ann.id, "Morning"), "Paper boats", init = init)
        val main = openPlanningHome()
        val routines = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        // One child means the single routine row is laid out; expanding it then adds the activity
        // row.
        waitUntil { routines.childCount == 1 }
        routines.getChildAt(0).findViewById<View>(R.id.item_my_routine_expand_image_view).performClick()
        waitUntil { routines.texts(R.id.item_my_routine_contents_text_view).isNotEmpty() }
        return main to activity
    }

    /**
     * findViewById returns the first match in the whole list, and with one routine holding one
     * activity that match is the activity's row.
     */
    private fun MainContainerActivity.row(id: Int): View =
        findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view).findViewById(id)

    /**
     * single() requires exactly one stored routine; its activities column holds the activities as
     * text, so the checks look for pieces such as "done":true.
     */
    private fun storedActivities() = column("SELECT activities FROM tbl_routine").single()

    @Test
    fun tickingAnActivityMarksItDoneOnTheServerAndInTheStoredRoutine() {
        val (main, activity) = homeWithOneActivity()

        main.row(R.id.item_my_routine_contents_check_box).performClick()

        // Both the server and the stored routine have to show the tick.
        waitUntil { backend.server.read { it.activities[activity]!!.done } && storedActivities().contains("\"done\":true") }
        assertTrue((main.row(R.id.item_my_routine_contents_check_box) as CheckBox).isChecked)
    }

    @Test
    fun untickingADoneActivityDropsItsCalendarPlan() {
        val (main, activity) = homeWithOneActivity { done = true }
        // A done activity has a row in tbl_calendar_posts, which unticking must remove.
        waitUntil { column("SELECT title FROM tbl_calendar_posts") == listOf("Paper boats") }

        main.row(R.id.item_my_routine_contents_check_box).performClick()

        waitUntil { !backend.server.read { it.activities[activity]!!.done } && storedActivities().contains("\"done\":false") }
        // The calendar row is checked in a later wait, after the server and the stored flag have
        // changed.
        waitUntil { column("SELECT title FROM tbl_calendar_posts").isEmpty() }
    }

    @Test
    fun theHeartMakesAnActivityAFavourite() {
        val (main, activity) = homeWithOneActivity()
        // Ticked and unticked first (each time until the screen shows the stored routine again):
        // each tap's response is handled once, by that tap alone.
        val routines = (main.supportFragmentManager.findFragmentByTag("PlanActivityFragment") as PlanActivityFragment).listOfRoutine
        main.row(R.id.item_my_routine_contents_check_box).performClick()
        waitUntil { backend.server.read { it.activities[activity]!!.done } && routines.single().activities?.single()?.done == true }
        // Advancing the main looper clock by one second runs the tasks this tap posted with a
        // delay before the next tap happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.row(R.id.item_my_routine_contents_check_box).performClick()
        waitUntil { !backend.server.read { it.activities[activity]!!.done } && routines.single().activities?.single()?.done == false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        main.row(R.id.swipe_row_list_fav).performClick()

        // The favourite flag is checked on the server, in the stored text and, below, by the
        // heart's drawable.
        waitUntil { backend.server.read { it.activities[activity]!!.favourite } && storedActivities().contains("\"favourite\":true") }
        waitUntil { shadowOf((main.row(R.id.swipe_row_list_fav) as ImageView).drawable).createdFromResId == R.drawable.ic_fav_green_24dp }
        Thread.sleep(200) // time for a stray handler's background write
        waitUntil { true }
        // The favourite tap must not bring back the earlier tick: done stays false and the
        // calendar table stays empty.
        assertTrue(storedActivities().contains("\"done\":false"))
        assertTrue(column("SELECT title FROM tbl_calendar_posts").isEmpty())
    }

    @Test
    fun deletingAnActivityAsksFirstAndThenRemovesItEverywhere() {
        val (main, activity) = homeWithOneActivity()

        main.row(R.id.swipe_row_list_delete).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.activity_delete_confirm), shadowOf(ask).message)
        // The negative button keeps the activity on the server.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { !ask.isShowing }
        assertTrue(backend.server.read { it.activities.containsKey(activity) })

        main.row(R.id.swipe_row_list_delete).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Only after confirming does the activity leave the server and the stored routine text,
        // and then the list rows; the progress bar must end hidden.
        waitUntil { !backend.server.read { it.activities.containsKey(activity) } && !storedActivities().contains("Paper boats") }
        val routines = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        waitUntil { routines.texts(R.id.item_my_routine_contents_text_view).isEmpty() }
        assertEquals(View.GONE, main.findViewById<View>(R.id.fragment_plan_activity_progress_bar_container).visibility)
    }
}

/** The first column of each row of [sql] in the app's database. */
fun column(sql: String): List<String> = appDatabase { db ->
    db.query(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) ?: "" else null }.toList() }
}
