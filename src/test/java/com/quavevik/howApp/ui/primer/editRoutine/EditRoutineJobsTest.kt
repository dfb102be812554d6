/*
 * Tests renaming and deleting routines on the edit-routines screen opened from the planning home.
 * Two private helpers open that screen and find a list row by the name it shows. Each test seeds
 * routines on the server and waits for them in the local tbl_routine table. It then acts through
 * the rename dialog or the delete confirmation and checks the list, the server, the local table
 * and, after going back, the planning home.
 */
package com.quavevik.howApp.ui.primer.editRoutine

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditRoutineJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Returns the list only after the fragment found by its tag has a view, so callers can wait on
     * its rows.
     */
    private fun openEditRoutines(main: MainContainerActivity): RecyclerView {
        main.findViewById<View>(R.id.fragment_plan_activity_routine_edit_routine).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("EditRoutineFragment")?.view != null }
        return main.findViewById(R.id.fragment_edit_routine_recycler_view)
    }

    /**
     * Only rows currently attached as children are searched, and first throws if no row shows the
     * name.
     */
    private fun RecyclerView.rowOf(name: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.item_edit_routine_text_view).text == name }

    @Test
    fun renamingAndDeletingRoutinesChangesTheServerTheStoreAndThePlanningHome() {
        val ann = backend.signIn()
        val morning = backend.server.routine(ann.id, "Morning")
        val evening = backend.server.routine(ann.id, "Evening")
        backend.server.plan(evening, "Bath")
        val main = openPlanningHome()
        waitUntil { column("SELECT name FROM tbl_routine").size == 2 }
        val list = openEditRoutines(main)
        waitUntil { list.texts(R.id.item_edit_routine_text_view).toSet() == setOf("Morning", "Evening") }

        list.rowOf("Morning").findViewById<View>(R.id.item_edit_routine_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The rename dialog opens already filled with the current name.
        assertEquals("Morning", dialog.findViewById<EditText>(R.id.view_add_routine_edit_text).text.toString())
        dialog.findViewById<EditText>(R.id.view_add_routine_edit_text).setText("Early morning")
        dialog.findViewById<View>(R.id.view_add_routine_done_text_view).performClick()
        waitUntil { list.texts(R.id.item_edit_routine_text_view).toSet() == setOf("Early morning", "Evening") }
        assertEquals("Early morning", backend.server.read { it.routines[morning]!!.name })

        list.rowOf("Evening").findViewById<View>(R.id.item_edit_routine_delete).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.routineDeleteConfirm), org.robolectric.Shadows.shadowOf(ask).message)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list.texts(R.id.item_edit_routine_text_view) == listOf("Early morning") }
        assertEquals(listOf("Early morning"), backend.server.routinesOf(ann.id).map { it.name })
        // Deleting a routine also leaves no activities under its id, so the Bath activity planned
        // into Evening is gone.
        assertTrue(backend.server.activitiesOf(evening).isEmpty())
        assertEquals(listOf("Early morning"), column("SELECT name FROM tbl_routine"))

        main.findViewById<View>(R.id.fragment_edit_routine_back_image_view).performClick()
        val home = main.findViewById<RecyclerView>(R.id.fragment_plan_activity_routine_recycler_view)
        // Going back must show the renamed routine on the home list, without the deleted one.
        waitUntil { home.texts(R.id.item_my_routine_text_view) == listOf("Early morning") }
    }

    @Test
    fun aRenameTheServerRefusesKeepsTheOldNameAndShowsTheError() {
        val ann = backend.signIn()
        val morning = backend.server.routine(ann.id, "Morning")
        val main = openPlanningHome()
        waitUntil { column("SELECT name FROM tbl_routine") == listOf("Morning") }
        val list = openEditRoutines(main)
        waitUntil { list.childCount == 1 }
        // Removing the routine from the server store after the screen has loaded makes the later
        // rename request refer to a routine the server no longer has.
        backend.server.read { it.routines.remove(morning) }

        list.rowOf("Morning").findViewById<View>(R.id.item_edit_routine_edit).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.view_add_routine_edit_text).setText("Late")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_add_routine_done_text_view).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.systemErrorMessage) }
        // After the error, the local table and the list both keep the old name.
        assertEquals(listOf("Morning"), column("SELECT name FROM tbl_routine"))
        assertEquals(listOf("Morning"), list.texts(R.id.item_edit_routine_text_view))
    }
}
