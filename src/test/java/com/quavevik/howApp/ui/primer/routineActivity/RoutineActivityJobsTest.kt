/*
 * Covers planning a new activity into a routine from the planning home. Two top-level helpers are
 * shared with other calendar tests: one signs in a paid user and the other taps a given day on a
 * CalendarView. The tests open the new-activity fragment from the home menu, fill in its name,
 * steps, day strip and reminders, save, and check the server, the scheduled alarms and the local
 * tables. Other tests cover the validation messages, a refusal by the server, the redirect for
 * unpaid or expired users, and choosing an icon stored on the device. One test changes the default
 * time zone, so the zone is saved per instance and restored after each test.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.app.AlarmManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ReminderAlarm.ReminderAlarm
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.column
import com.quavevik.howApp.ui.primer.openPlanningHome
import com.quavevik.howApp.ui.primer.routine
import com.quavevik.howApp.ui.primer.texts
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.TimeZone
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

/** Signs in a user who has paid (server and the prefs a paid user's login stores). */
fun BackendRule.signInPaid(): backend.TestUser = signIn().also { user ->
    server.setPaid(user.id, true)
    // commit() writes synchronously, so the paid flag is stored before this function returns and
    // the test goes on.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(Constants.IS_PAID, true).commit()
}

/** Taps [date] on a week strip whose cells show the day number in [dayTextId]. */
fun CalendarView.tapDay(date: LocalDate, dayTextId: Int) {
    // The CalendarView API takes org.threeten.bp dates, so the java.time date is rebuilt field by
    // field.
    scrollToDate(org.threeten.bp.LocalDate.of(date.year, date.monthValue, date.dayOfMonth))
    // An always-true wait sits between the scroll and the search, so the search runs on the strip
    // after it has scrolled.
    waitUntil { true }
    // Collects, depth first, every descendant whose id is dayTextId; a view with that id is not
    // searched any further.
    fun cells(v: View): List<View> = if (v.id == dayTextId) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cells(g.getChildAt(it)) } } ?: emptyList()
    // The same day number may appear in more than one cell, so only a cell that is shown is taken;
    // for the 5th of a month the text looked for is 5.
    var cell: View = cells(this).first { (it as TextView).text == date.dayOfMonth.toString() && it.isShown }
    // The click listener may sit on a parent of the text view, so the loop climbs until it reaches
    // a view that has one.
    while (!cell.hasOnClickListeners()) cell = cell.parent as View
    cell.performClick()
    waitUntil { true }
}

@RunWith(RobolectricTestRunner::class)
class RoutineActivityJobsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * JUnit makes a new instance for each test, so this holds the zone in force before that test
     * changes anything.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun openNewActivity(main: MainContainerActivity): View {
        main.findViewById<View>(R.id.fragment_plan_activity_plan_new_activity_menu_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment")!!.requireView()
    }

    /**
     * Saves the reminder dialog with its starting time; the first test's assertions show this as
     * midnight of the selected day.
     */
    private fun View.addMidnightReminder() {
        findViewById<View>(R.id.fragment_routine_activity_add_reminder_button).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.view_reminder_save_button).performClick()
        waitUntil { true }
    }

    /**
     * Uses the default zone in force at the time of the call, so after the zone change it gives
     * midnight in Berlin.
     */
    private fun midnight(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun aNewActivityIsPlannedIntoMyRoutineWithTwoReminderAlarms() {
        // A zone whose name (CET) Date(String) cannot read.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        val ann = backend.signInPaid()
        val morning = backend.server.routine(ann.id, "Morning")
        val main = openPlanningHome()
        waitUntil { column("SELECT name FROM tbl_routine") == listOf("Morning") }
        val screen = openNewActivity(main)
        val routines = screen.findViewById<RecyclerView>(R.id.fragment_routine_activity_routine_recycler_view)
        waitUntil { routines.texts(R.id.item_assign_routine_name_text_view) == listOf("Morning") }
        val strip = screen.findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view)
        val day1 = LocalDate.now().plusDays(1)
        val day2 = LocalDate.now().plusDays(2)

        screen.findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setText("Kite flying")
        screen.findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).setText("Find wind")
        screen.findViewById<View>(R.id.fragment_routine_activity_add_steps_button).performClick()
        // Each reminder added after a tap takes the tapped day, giving one reminder for day1 and
        // one for day2; the plan date ends up as the last day tapped.
        strip.tapDay(day1, R.id.weeklyCalendarDayTextView)
        screen.addMidnightReminder()
        strip.tapDay(day2, R.id.weeklyCalendarDayTextView)
        screen.addMidnightReminder()
        screen.findViewById<View>(R.id.fragment_routine_activity_save_text_view).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.view_system_message_text_view)?.text == main.getString(R.string.activityAddedToRoutine) }
        val planned = backend.server.activitiesOf(morning).single()
        assertEquals("Kite flying", planned.title)
        assertEquals(listOf("Find wind"), planned.steps)
        assertEquals(day2.toString(), planned.planDate)
        // Only the last two reminders are compared, so the stored list may hold earlier entries.
        assertEquals(listOf("${day1}T00:00:00.000Z", "${day2}T00:00:00.000Z"), planned.reminders.takeLast(2))
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == ReminderAlarm::class.java.name }
        assertEquals(setOf(midnight(day1), midnight(day2)), alarms.map { it.triggerAtTime }.filter { it >= midnight(day1) }.toSet())
        // The intent of day2's alarm must carry the activity name and the fixed reminder message.
        val extras = shadowOf(alarms.first { it.triggerAtTime == midnight(day2) }.operation).savedIntent
        assertEquals("Kite flying", extras.getStringExtra("ActivityName"))
        assertEquals("Reminder: Don't forget to do your activity.", extras.getStringExtra("Message"))
        // The local tbl_reminders table must hold at least two rows for the title, one per
        // reminder.
        waitUntil { column("SELECT activityName FROM tbl_reminders").count { it == "Kite flying" } >= 2 }

        // Tapping the system message closes it, after which the new-activity fragment is removed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_system_message_root_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment") == null }
        val home = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        home.getChildAt(0).findViewById<View>(R.id.item_my_routine_expand_image_view).performClick()
        waitUntil { home.texts(R.id.item_my_routine_contents_text_view) == listOf("Kite flying") }
        // The home date label is the day number, a space and the first three letters of the
        // upper-case Month name, so day 7 of MARCH gives 7 MAR.
        assertEquals("${day2.dayOfMonth} ${day2.month.name.take(3)}", main.findViewById<TextView>(R.id.fragment_plan_activity_date_text_view).text.toString())
    }

    @Test
    fun planningNeedsARoutineANameAndAReminderInTheFuture() {
        val ann = backend.signInPaid()
        val main = openPlanningHome()
        val screen = openNewActivity(main)

        screen.findViewById<View>(R.id.fragment_routine_activity_save_text_view).performClick()
        // With no routine yet, saving is refused before the name is checked.
        assertEquals(main.getString(R.string.emptyRoutine), ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.fragment_routine_activity_add_routine_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.view_add_routine_edit_text).setText("Weekend")
        dialog.findViewById<View>(R.id.view_add_routine_done_text_view).performClick()
        val routines = screen.findViewById<RecyclerView>(R.id.fragment_routine_activity_routine_recycler_view)
        waitUntil { routines.texts(R.id.item_assign_routine_name_text_view) == listOf("Weekend") }
        assertEquals(listOf("Weekend"), backend.server.routinesOf(ann.id).map { it.name })

        screen.findViewById<View>(R.id.fragment_routine_activity_save_text_view).performClick()
        assertEquals(main.getString(R.string.emptyActivityName), ShadowToast.getTextOfLatestToast())

        val reminders = screen.findViewById<RecyclerView>(R.id.fragment_routine_activity_reminder_recycler_view)
        val before = reminders.adapter!!.itemCount
        // With no day tapped, a midnight reminder is rejected with invalidTime and the reminder
        // list keeps its count.
        screen.addMidnightReminder()
        assertEquals(main.getString(R.string.invalidTime), ShadowToast.getTextOfLatestToast())
        assertEquals(before, reminders.adapter!!.itemCount)
        // None of the refused saves reached the server.
        assertTrue(backend.server.read { it.activities.isEmpty() })
    }

    @Test
    fun aPlanTheServerRefusesShowsTheErrorAndLeavesTheScreen() {
        val ann = backend.signInPaid()
        val gone = backend.server.routine(ann.id, "Old")
        val main = openPlanningHome()
        waitUntil { column("SELECT name FROM tbl_routine") == listOf("Old") }
        // The routine is removed from the server only after it has reached the local table, so the
        // screen still offers it while the server refuses the plan.
        backend.server.read { it.routines.remove(gone) }
        val screen = openNewActivity(main)
        waitUntil { screen.findViewById<RecyclerView>(R.id.fragment_routine_activity_routine_recycler_view).childCount == 1 }

        screen.findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setText("Kite flying")
        screen.findViewById<View>(R.id.fragment_routine_activity_save_text_view).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.systemErrorMessage) }
        waitUntil { main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment") == null }
        assertTrue(backend.server.read { it.activities.isEmpty() })
    }

    @Test
    fun onlyPaidUsersMayPlanANewActivity() {
        backend.signIn()
        val main = openPlanningHome()
        main.findViewById<View>(R.id.fragment_plan_activity_plan_new_activity_menu_layout).performClick()
        // An unpaid user is sent to SubscriptionFragment instead of the new-activity screen.
        waitUntil { main.supportFragmentManager.findFragmentByTag("SubscriptionFragment") != null }

        // With CANCELLED_OR_EXPIRED set, the same menu item opens BillingFragment, and the
        // new-activity fragment is never added.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean(Constants.CANCELLED_OR_EXPIRED, true).commit()
        main.findViewById<View>(R.id.fragment_plan_activity_plan_new_activity_menu_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("BillingFragment") != null }
        assertNull(main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment"))
    }

    @Test
    fun theIconCatalogueIsStoredOnTheDeviceAndAChosenIconIsPlanned() {
        val ann = backend.signInPaid()
        val morning = backend.server.routine(ann.id, "Morning")
        val icons = backend.server.read { s -> s.icons.map { it.id } }
        val main = openPlanningHome()
        // The server's icon ids must all be stored in tbl_icon; they are compared as sets, so
        // their order does not matter here.
        waitUntil { column("SELECT iconId FROM tbl_icon").toSet() == icons.toSet() }
        waitUntil { column("SELECT name FROM tbl_routine") == listOf("Morning") }
        val screen = openNewActivity(main)

        screen.findViewById<View>(R.id.fragment_routine_activity_icon_text_view).performClick()
        val grid = screen.findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view)
        // Position 2 must have a bound view holder before it can be clicked, so a matching item
        // count alone is not enough.
        waitUntil { grid.adapter!!.itemCount == icons.size && grid.findViewHolderForAdapterPosition(2) != null }
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.view_icon_picker_root_layout).performClick()
        // The third iconId returned by the query is taken as the icon at grid position 2; the
        // assertion below holds only when both orders agree.
        val chosen = column("SELECT iconId FROM tbl_icon")[2]
        screen.findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setText("Kite flying")
        screen.findViewById<View>(R.id.fragment_routine_activity_save_text_view).performClick()

        waitUntil { backend.server.activitiesOf(morning).isNotEmpty() }
        assertEquals(chosen, backend.server.activitiesOf(morning).single().iconId)
    }
}
