/*
 * Drives the monthly calendar screen reached from the planning home, against server data created
 * before the app opens. Each test signs in, seeds routines, activities or posts on the server,
 * opens the planning home and taps into the calendar. It then waits until fragment lookups by tag,
 * list texts or local table rows show the expected state. The tests cover which day's items are
 * listed and how their done state is drawn, loading a later month, adding a routine from the menu,
 * and planning a new activity on a day chosen in the calendar.
 */
package com.quavevik.howApp.ui.primer.calendarView

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.primer.column
import com.quavevik.howApp.ui.primer.openPlanningHome
import com.quavevik.howApp.ui.primer.plan
import com.quavevik.howApp.ui.primer.routine
import com.quavevik.howApp.ui.primer.routineActivity.signInPaid
import com.quavevik.howApp.ui.primer.routineActivity.tapDay
import com.quavevik.howApp.ui.primer.texts
import com.quavevik.howApp.settle
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** A phone-sized screen, so that a day's list shows all its rows. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theMonthlyCalendarListsTheDaysPlansAndPostsWithTheirDoneState() {
        val ann = backend.signIn()
        val today = LocalDate.now()
        // Picks a second day in the same month as today so the calendar shows it without paging.
        // Days 1 to 14 move forward 7, days 15 to 28 move back 7 and days 29 to 31 move back 14,
        // so day 30 gives day 16.
        val other = today.dayOfMonth.let { if (it <= 14) today.plusDays(7) else if (it <= 28) today.minusDays(7) else today.minusDays(14) }
        val morning = backend.server.routine(ann.id, "Morning")
        backend.server.plan(morning, "Paper boats") { done = true }
        backend.server.plan(morning, "Kite flying", other)
        backend.server.createPost(ann.id, "My drawing")
        val main = openPlanningHome()

        main.findViewById<View>(R.id.fragment_plan_activity_calendar_image_view).performClick()

        waitUntil { main.supportFragmentManager.findFragmentByTag("CalendarFragment")?.view != null }
        settle()
        val list = main.findViewById<RecyclerView>(R.id.exFiveRv)
        // Compared as sets because the post and today's done activity may be listed in either
        // order; Kite flying is planned on the other day and must not appear.
        waitUntil { list.texts(R.id.eventTitleTextView).toSet() == setOf("Paper boats", "My drawing") }
        val boats = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.eventTitleTextView).text == "Paper boats" }
        // createdFromResId names the drawable the image was built from; a done activity is
        // expected to show the green-bordered circle.
        assertEquals(R.drawable.notification_circular_green_border,
            shadowOf(boats.findViewById<ImageView>(R.id.event_item_circular_image_view).drawable).createdFromResId)

        main.findViewById<CalendarView>(R.id.exFiveCalendar).tapDay(other, R.id.exFiveDayText)

        // After the tap the list holds only the other day's activity, and with done left unset its
        // image is the not-done dots.
        waitUntil { list.texts(R.id.eventTitleTextView) == listOf("Kite flying") }
        assertEquals(R.drawable.event_not_done_dots,
            shadowOf(list.getChildAt(0).findViewById<ImageView>(R.id.event_item_circular_image_view).drawable).createdFromResId)
        assertEquals(true, main.findViewById<TextView>(R.id.exFiveCurrentDate).text.startsWith(main.getString(R.string.myDay)))
    }

    @Test
    fun theNextMonthFetchesItsPlansAndTheMenuAddsARoutine() {
        val ann = backend.signIn()
        val day = LocalDate.now().plusMonths(1).withDayOfMonth(10)
        backend.server.plan(backend.server.routine(ann.id, "Morning"), "Kite flying", day)
        val main = openPlanningHome()
        main.findViewById<View>(R.id.fragment_plan_activity_calendar_image_view).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("CalendarFragment")?.view != null }
        settle()
        val list = main.findViewById<RecyclerView>(R.id.exFiveRv)

        main.findViewById<View>(R.id.exFiveNextMonthImage).performClick()
        // The next month's plan must reach the local tbl_calendar_posts table before the day is
        // tapped, or that day's list could still be empty.
        waitUntil { "Kite flying" in column("SELECT title FROM tbl_calendar_posts") }
        settle()
        main.findViewById<CalendarView>(R.id.exFiveCalendar).tapDay(day, R.id.exFiveDayText)
        waitUntil { list.texts(R.id.eventTitleTextView) == listOf("Kite flying") }

        main.findViewById<View>(R.id.fragment_calendar_menu_image_view).performClick()
        main.findViewById<View>(R.id.fragment_calendar_add_routine_menu_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.view_add_routine_edit_text).setText("Evening")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_add_routine_done_text_view).performClick()
        // The new routine is checked both on the server and in the local tbl_routine table, each
        // time as a set that also holds the existing Morning.
        waitUntil { backend.server.routinesOf(ann.id).map { it.name }.toSet() == setOf("Morning", "Evening") }
        waitUntil { column("SELECT name FROM tbl_routine").toSet() == setOf("Morning", "Evening") }
    }

    @Test
    fun planningANewActivityFromTheCalendarPlansItOnTheChosenDay() {
        val ann = backend.signInPaid()
        val morning = backend.server.routine(ann.id, "Morning")
        val day = LocalDate.now().plusMonths(1).withDayOfMonth(12)
        val main = openPlanningHome()
        // Waits until the routine is stored locally before opening the calendar, so the plan
        // screen opened later can list it.
        waitUntil { column("SELECT name FROM tbl_routine") == listOf("Morning") }
        // The day is passed as its ISO string, the same form the saved activity's planDate is
        // compared with below.
        main.onCalendarClicked(day.toString())
        waitUntil { main.supportFragmentManager.findFragmentByTag("CalendarFragment")?.view != null }
        settle()

        main.findViewById<View>(R.id.fragment_calendar_menu_image_view).performClick()
        main.findViewById<View>(R.id.fragment_calendar_plan_new_activity_menu_layout).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment")?.view != null }
        val screen = main.supportFragmentManager.findFragmentByTag("RoutineActivityFragment")!!.requireView()
        waitUntil { screen.findViewById<RecyclerView>(R.id.fragment_routine_activity_routine_recycler_view).texts(R.id.item_assign_routine_name_text_view) == listOf("Morning") }
        screen.findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setText("Kite flying")
        screen.findViewById<View>(R.id.fragment_routine_activity_save_text_view).performClick()

        waitUntil { backend.server.activitiesOf(morning).isNotEmpty() }
        // single() also requires that exactly one activity was created.
        assertEquals(day.toString(), backend.server.activitiesOf(morning).single().planDate)
    }
}
