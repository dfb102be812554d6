/*
 * Tests the favourites screen opened from the planning home. One test seeds favourite and
 * non-favourite activities and removes a favourite with its swipe delete action. The other reuses
 * a favourite through its refresh action, which opens the assign screen, and then checks the new
 * copy planned on the server and its reminder alarm.
 */
package com.quavevik.howApp.ui.primer.favorites

import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.column
import com.quavevik.howApp.ui.primer.openPlanningHome
import com.quavevik.howApp.ui.primer.plan
import com.quavevik.howApp.ui.primer.routine
import com.quavevik.howApp.ui.primer.texts
import com.quavevik.howApp.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Waits for the fragment found by its tag before returning its list, so callers can wait on
     * the rows.
     */
    private fun openFavourites(main: MainContainerActivity): RecyclerView {
        main.findViewById<View>(R.id.fragment_plan_activity_favorites_image_view).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("FavoritesActivityFragment")?.view != null }
        return main.findViewById(R.id.fragment_favorite_activity_recycler_view)
    }

    @Test
    fun myFavouritesAreListedAndOneCanBeUnfavoured() {
        val ann = backend.signIn()
        val morning = backend.server.routine(ann.id, "Morning")
        val boats = backend.server.plan(morning, "Paper boats") { favourite = true }
        backend.server.plan(morning, "Kite flying") { favourite = true }
        backend.server.plan(morning, "Bath")
        val list = openFavourites(openPlanningHome())
        // Only the two activities planned with favourite set are expected; Bath is left out.
        waitUntil { list.texts(R.id.swipe_favorite_activity_text_view).toSet() == setOf("Paper boats", "Kite flying") }

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.swipe_favorite_activity_text_view).text == "Paper boats" }
            .findViewById<View>(R.id.swipe_favorite_activity_delete).performClick()

        waitUntil { list.texts(R.id.swipe_favorite_activity_text_view) == listOf("Kite flying") }
        // Unfavouring clears the flag on the server but keeps the activity, since it can still be
        // read back by its id.
        assertEquals(false, backend.server.read { it.activities[boats]!!.favourite })
    }

    @Test
    fun reusingAFavouritePlansItAgainOnItsDateWithTheMorningReminder() {
        val ann = backend.signIn()
        val morning = backend.server.routine(ann.id, "Morning")
        val day = LocalDate.now().plusDays(1)
        val original = backend.server.plan(morning, "Paper boats", day) { favourite = true; steps = listOf("Fold") }
        val main = openPlanningHome()
        waitUntil { column("SELECT name FROM tbl_routine") == listOf("Morning") }
        val list = openFavourites(main)
        // The original's date and steps set what the copy must have below.
        waitUntil { list.childCount == 1 }

        list.getChildAt(0).findViewById<View>(R.id.swipe_favorite_activity_refresh).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("AssignOtherActivityToRoutineFragment")?.view != null }
        // The assign screen must show the favourite's title and one routine row before done is
        // tapped.
        waitUntil { main.findViewById<TextView>(R.id.fragment_assign_post_name_text_view).text == "Paper boats" }
        waitUntil { main.findViewById<RecyclerView>(R.id.fragment_assign_post_routine_recycler_view).childCount == 1 }
        main.findViewById<View>(R.id.fragment_assign_post_done_text_view).performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.view_system_message_text_view)?.text == main.getString(R.string.activityAddedToRoutine) }
        // The copy is told apart from the original by its id; single() also requires that only one
        // new activity was added.
        val again = backend.server.activitiesOf(morning).single { it.id != original }
        assertEquals("Paper boats", again.title)
        assertEquals(day.toString(), again.planDate)
        assertEquals(listOf("Fold"), again.steps)
        // The copy's reminder is at 08:00 on the plan day, written with a Z suffix, while the
        // alarm is matched against 08:00 in the device's default zone.
        assertEquals(listOf("${day}T08:00:00.000Z"), again.reminders)
        val at = day.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(true, shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms.any { it.triggerAtTime == at })
    }
}
