/*
 * Checks that opening an activity planned in a routine shows its details screen. A server-side
 * routine with one activity, holding steps, items and purpose, is set up before the planning home
 * opens. The test then expands the routine's row, taps its contents and reads the details
 * fragment, found by its tag. Each step waits for the view produced by the step before it, because
 * rows and fragments appear asynchronously.
 */
package com.quavevik.howApp.ui.primer.activityDetails

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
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

@RunWith(RobolectricTestRunner::class)
class RoutineActivityDetailsJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun tappingAPlannedActivityShowsItsDetails() {
        val ann = backend.signIn()
        backend.server.plan(backend.server.routine(ann.id, "Morning"), "Paper boats") {
            steps = listOf("Fold", "Float"); items = listOf("Paper"); purpose = listOf("Fun")
        }
        val main = openPlanningHome()
        val routines = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        // Exactly one row is expected, since the signed-in user has only the Morning routine.
        waitUntil { routines.childCount == 1 }
        routines.getChildAt(0).findViewById<View>(R.id.item_my_routine_expand_image_view).performClick()
        // The contents layout exists only after the row is expanded, so its presence shows that
        // the expand click took effect.
        waitUntil { routines.findViewById<View>(R.id.item_my_routine_contents_root_layout) != null }

        routines.findViewById<View>(R.id.item_my_routine_contents_root_layout).performClick()

        waitUntil { main.supportFragmentManager.findFragmentByTag("RoutineActivityDetailsFragment")?.view != null }
        val details = main.supportFragmentManager.findFragmentByTag("RoutineActivityDetailsFragment")!!.requireView()
        // Waiting for the routine name first means the fragment has been filled before the other
        // fields are read without waiting.
        waitUntil { details.findViewById<TextView>(R.id.fragment_routine_activity_details_routine_name_text_view).text == "Morning" }
        assertEquals("Paper boats", details.findViewById<EditText>(R.id.fragment_routine_activity_details_name_edit_text).text.toString())
        assertEquals(listOf("Fold", "Float"), details.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_steps_recycler_view).texts(R.id.item_routine_steps_text_view))
        // The items given to plan appear in the materials list, whose rows reuse the steps row's
        // text view id.
        assertEquals(listOf("Paper"), details.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_materials_recycler_view).texts(R.id.item_routine_steps_text_view))
        assertEquals(listOf("Fun"), details.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_purpose_recycler_view).texts(R.id.item_routine_activity_details_text_view))
    }
}
