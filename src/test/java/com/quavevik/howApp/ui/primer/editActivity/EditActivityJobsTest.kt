/*
 * Exercises the edit screen for an activity already planned in a routine. A shared helper seeds
 * one or more routines with one activity and opens the planning home. It then expands the row that
 * can be expanded, taps the swipe edit action and waits until the edit fragment shows the
 * activity's name. Each test changes fields on that screen, saves, and checks the activity stored
 * on the server, the scheduled alarms and the local routine table.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.app.AlarmManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.column
import com.quavevik.howApp.ui.primer.openPlanningHome
import com.quavevik.howApp.ui.primer.plan
import com.quavevik.howApp.ui.primer.routine
import com.quavevik.howApp.ui.primer.routineActivity.tapDay
import com.quavevik.howApp.ui.primer.texts
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class EditActivityJobsTest {
    @get:Rule
    val backend = BackendRule()

    /** The planning home with [routines], the first holding "Paper boats" today; its edit screen opened. */
    private fun editScreen(vararg routines: String, reminders: List<String> = emptyList()): Pair<MainContainerActivity, View> {
        val ann = backend.signIn()
        // Routines are created in the order given, and the activity always goes into the first
        // one.
        val ids = routines.map { backend.server.routine(ann.id, it) }
        backend.server.plan(ids[0], "Paper boats") { steps = listOf("Fold"); this.reminders = reminders }
        val main = openPlanningHome()
        val home = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        // Both the home list and the local tbl_routine table must hold every routine before a row
        // is chosen, so later lookups are not made against a partly loaded list.
        waitUntil { home.childCount == routines.size && column("SELECT name FROM tbl_routine").size == routines.size }
        (0 until home.childCount).map { home.getChildAt(it) }.first { it.findViewById<View>(R.id.item_my_routine_expand_image_view).visibility == View.VISIBLE }
            .findViewById<View>(R.id.item_my_routine_expand_image_view).performClick()
        waitUntil { home.findViewById<View>(R.id.swipe_row_list_edit) != null }
        home.findViewById<View>(R.id.swipe_row_list_edit).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("EditActivityFragment")?.view != null }
        val screen = main.supportFragmentManager.findFragmentByTag("EditActivityFragment")!!.requireView()
        // The name field showing the seeded title proves the fragment has been filled before the
        // caller reads or edits it.
        waitUntil { screen.findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text).text.toString() == "Paper boats" }
        return main to screen
    }

    @Test
    fun editingAPlannedActivityChangesItOnTheServerAndSetsTheNewReminder() {
        val (main, screen) = editScreen("Morning")
        // With exactly one activity seeded, single() gives its id, used to read the stored copy
        // after saving.
        val activity = backend.server.read { it.activities.keys.single() }
        val day = LocalDate.now().plusDays(1)
        assertEquals(listOf("Fold"), screen.findViewById<RecyclerView>(R.id.fragment_edit_activity_steps_recycler_view).texts(R.id.item_added_steps_text_view))

        screen.findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text).setText("Paper ships")
        screen.findViewById<EditText>(R.id.fragment_edit_activity_steps_edit_text).setText("Sail")
        screen.findViewById<View>(R.id.fragment_edit_activity_add_steps_button).performClick()
        // Picking tomorrow in the week strip before adding the reminder makes the reminder's date
        // follow the selected day.
        screen.findViewById<CalendarView>(R.id.fragment_edit_activity_calendar_view).tapDay(day, R.id.weeklyCalendarDayTextView)
        screen.findViewById<View>(R.id.fragment_edit_activity_add_reminder_button).performClick()
        // The reminder dialog is saved without changing its time; the assertions below show that
        // time as midnight.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.view_reminder_save_button).performClick()
        screen.findViewById<View>(R.id.fragment_edit_activity_save_text_view).performClick()

        waitUntil { main.supportFragmentManager.findFragmentByTag("EditActivityFragment") == null }
        val edited = backend.server.read { it.activities[activity]!! }
        assertEquals("Paper ships", edited.title)
        assertEquals(listOf("Fold", "Sail"), edited.steps)
        assertEquals(day.toString(), edited.planDate)
        // The stored reminder keeps the day with a zero time and a Z suffix, while the alarm below
        // is matched against midnight in the device's default zone.
        assertEquals(listOf("${day}T00:00:00.000Z"), edited.reminders)
        val midnight = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertTrue(shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms.any { it.triggerAtTime == midnight })
        // The activities column of the local tbl_routine table is read as text and only has to
        // contain the new title.
        waitUntil { column("SELECT activities FROM tbl_routine").single().contains("Paper ships") }
    }

    @Test
    fun movingAnActivityToAnotherRoutinePlansItThereAndRemovesItFromTheOld() {
        val reminder = "${LocalDate.now().plusDays(1)}T08:00:00.000Z"
        val (main, screen) = editScreen("Morning", "Evening", reminders = listOf(reminder))
        val morning = backend.server.read { s -> s.routines.values.single { it.name == "Morning" }.id }
        val evening = backend.server.read { s -> s.routines.values.single { it.name == "Evening" }.id }
        val routines = screen.findViewById<RecyclerView>(R.id.fragment_edit_activity_routine_recycler_view)
        waitUntil { routines.texts(R.id.item_assign_routine_name_text_view).size == 2 }
        fun tap(name: String) = (0 until routines.childCount).map { routines.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.item_assign_routine_name_text_view).text == name }
            .findViewById<View>(R.id.item_assign_routine_layout).performClick()

        // Morning starts out as the activity's routine. After these two taps, saving leaves the
        // activity only in Evening, as the wait below checks.
        tap("Evening")
        tap("Morning")
        screen.findViewById<View>(R.id.fragment_edit_activity_save_text_view).performClick()

        waitUntil { backend.server.activitiesOf(morning).isEmpty() && backend.server.activitiesOf(evening).map { it.title } == listOf("Paper boats") }
        assertEquals(listOf("Fold"), backend.server.activitiesOf(evening).single().steps)
        // The steps and the 08:00 reminder move with the activity unchanged.
        assertEquals(listOf(reminder), backend.server.activitiesOf(evening).single().reminders)
        waitUntil { main.supportFragmentManager.findFragmentByTag("EditActivityFragment") == null }
    }
}
