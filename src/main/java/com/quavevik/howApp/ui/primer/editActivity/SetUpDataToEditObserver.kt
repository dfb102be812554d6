/*
 * Fills the edit screen from an observed ActivityModel. A model with a post_id hides the
 * icon/colour, purpose, materials, steps and publish sections; otherwise those sections are shown.
 * It then copies the title, reminders, colour, first media thumbnail, materials, steps and
 * purposes into the fragment's fields and lists, refreshing any adapters that already exist. It
 * also starts observing icons and routines. RoutineObserver receives this observer so it can reach
 * the fragment. Finally it builds the reminder adapter and a three-column grid for the reminder
 * list.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.ui.primer.ItemReminderAdapter

class SetUpDataToEditObserver(val fragment: EditActivityFragment) :
    Observer<ActivityModel> {
    override fun onChanged(t: ActivityModel?) {
        // The emitted model must not be null, because it is force-unwrapped here. A null or empty
        // post_id selects the branch that shows the editing sections.
        if (!t!!.post_id.isNullOrEmpty()) {
            fragment.view!!
                .findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text).isFocusable =
                false
            fragment.view!!
                .findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text).isFocusableInTouchMode =
                false

            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_add_icon_color_layout).visibility =
                View.GONE
            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_purpose_title_layout).visibility =
                View.GONE
            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_add_materials_layout).visibility =
                View.GONE
            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_add_steps_layout).visibility =
                View.GONE
            fragment.view!!
                .findViewById<Button>(R.id.fragment_edit_activity_publish_button).visibility =
                View.GONE
        }else{
            fragment.view!!
                .findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text).isFocusable =
                false
            fragment.view!!
                .findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text).isFocusableInTouchMode =
                true

            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_add_icon_color_layout).visibility =
                View.VISIBLE
            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_purpose_title_layout).visibility =
                View.VISIBLE
            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_add_materials_layout).visibility =
                View.VISIBLE
            fragment.view!!
                .findViewById<ConstraintLayout>(R.id.fragment_edit_activity_add_steps_layout).visibility =
                View.VISIBLE
            fragment.view!!
                .findViewById<Button>(R.id.fragment_edit_activity_publish_button).visibility =
                View.VISIBLE
        }

        // The model is stored before the later blocks run, since they read it back through
        // fragment.activityModel rather than t. activityName and previousTitle both start as the
        // loaded title.
        fragment.activityModel = t
        fragment.activityName = t.title
        fragment.previousTitle = t.title
        fragment.view!!
            .findViewById<EditText>(R.id.fragment_edit_activity_name_edit_text)
            .setText(t.title)

        // Entries already in listOfReminder are skipped by equality, so a repeated emission of the
        // same model adds no duplicates.
        if (!t.reminders.isNullOrEmpty()) {
            for (i in t.reminders!!) {
                if (!fragment.listOfReminder.contains(i))
                    fragment.listOfReminder.add(i)
            }
        }
        // color_code must be in a form Color.parseColor accepts, such as "#FF0000"; otherwise
        // parseColor throws IllegalArgumentException.
        if (!t.color_code.isNullOrEmpty()) {
            fragment.selectedColor = t.color_code
            Log.i("xnbzcz", fragment.selectedColor.toString())
            fragment.view!!
                .findViewById<CardView>(R.id.fragment_edit_activity_selected_icon_card_view)
                .setCardBackgroundColor(Color.parseColor(t.color_code))
            // The colour adapter may not have been created yet. When it exists, it is told the
            // selected colour and redrawn so the matching swatch is marked.
            if (fragment.colorAdapter != null) {
                fragment.colorAdapter!!.setHasSelectedColor(t.color_code)
                fragment.colorAdapter!!.notifyDataSetChanged()
            }
        }
        // Icons are observed with the fragment as lifecycle owner, so IconListObserver only gets
        // updates while the fragment is at least started.
        fragment.routineViewModel.iconFromDb.observe(fragment,
            IconListObserver(fragment)
        )
        // Only the first media entry is used. Its value becomes the last path segment of an https
        // thumbnail URI, which Glide loads into the selected-icon image.
        if (!fragment.activityModel!!.medias.isNullOrEmpty()) {
            val http = Uri.Builder()
            val httpsUri = http.scheme("https")
                .authority("app-host.example")
                .appendPath("thumbnail")
                .appendPath(fragment.activityModel!!.medias!![0])
                .build()

            // The fragment must be attached to a context; if it is not, this throws
            // NullPointerException before any load starts.
            Glide.with(fragment.context ?: throw NullPointerException())
                .load(httpsUri)
                .into(fragment.view!!.findViewById<ImageView>(R.id.fragment_edit_activity_selected_icon_image_view))
        }
        // Materials are merged without duplicates, the same way as reminders. The adapter is
        // refreshed only if it already exists.
        if (!fragment.activityModel!!.multiple_items.isNullOrEmpty()) {
            for (i in fragment.activityModel!!.multiple_items!!) {
                if (!fragment.listOfItems.contains(i)) {
                    fragment.listOfItems.add(i)
                }
            }

            fragment.materialAdapter?.notifyDataSetChanged()
        }
        // Steps follow the same merge-and-refresh rule as materials.
        if (!fragment.activityModel!!.multiple_steps.isNullOrEmpty()) {
            for (i in fragment.activityModel!!.multiple_steps!!) {
                if (!fragment.listOfSteps.contains(i)) {
                    fragment.listOfSteps.add(i)
                }
            }
            fragment.stepsAdapter?.notifyDataSetChanged()
        }
        // Purposes follow the same merge-and-refresh rule as materials.
        if (!fragment.activityModel!!.purpose_of_activity.isNullOrEmpty()) {
            for (i in fragment.activityModel!!.purpose_of_activity!!) {
                if (!fragment.listOfPurpose.contains(i)) {
                    fragment.listOfPurpose.add(i)
                }
            }
            fragment.itemPurposeAdapter?.notifyDataSetChanged()
        }
        Log.i(
            "lckvclvx",
            "${fragment.listOfPurpose} ${fragment.listOfItems} ${fragment.listOfSteps} ${fragment.listOfPurpose} $t"
        )
        // RoutineObserver reads fragment.activityModel through this observer, so this call must
        // come after activityModel is assigned above.
        fragment.routineViewModel.routineFromDb.observe(
            fragment,
            RoutineObserver(this)
        )
        // A new reminder adapter is built on each emission and replaces the previous one. It wraps
        // listOfReminder itself, so the reminders merged above appear in it.
        fragment.reminderAdapter = ItemReminderAdapter(
            fragment.context ?: throw NullPointerException(),
            fragment.listOfReminder,
            fragment
        )
        // The reminder list is laid out as a grid of three columns, so for example seven reminders
        // fill three rows.
        fragment.view!!
            .findViewById<RecyclerView>(R.id.fragment_edit_activity_reminder_recycler_view)
            .layoutManager = GridLayoutManager(
            fragment.context ?: throw NullPointerException(), 3
        )
        fragment.view!!
            .findViewById<RecyclerView>(R.id.fragment_edit_activity_reminder_recycler_view)
            .adapter = fragment.reminderAdapter
    }
}
