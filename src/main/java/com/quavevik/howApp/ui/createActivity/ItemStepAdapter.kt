/*
 * Shows a list of step strings, one row per step, with its number, its text and buttons to edit or
 * delete it. The adapter never changes listOfSteps itself: edits and deletes go to OnItemCallback,
 * which has to update the list and notify the adapter. Editing swaps the row's text view for an
 * edit text. The keyboard's done action then sends the new text and the bound position back and
 * hides the keyboard through the activity.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard

class ItemStepAdapter(
        val listOfSteps: MutableList<String>,
        val context: Activity, val listener: OnItemCallback
) : RecyclerView.Adapter<ItemStepAdapter.ItemStepViewHolder>() {
    /**
     * Set on every bind to one past the list size, so three steps give 4; nothing in this class
     * reads it.
     */
    var counter = 1

    class ItemStepViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val stepsLayout: RelativeLayout = view.findViewById(R.id.item_added_steps_layout)
        val stepsNumberTextView: TextView = view.findViewById(R.id.item_added_steps_number_text_view)
        val stepsTextView: TextView = view.findViewById(R.id.item_added_steps_text_view)
        val stepsEditText: EditText = view.findViewById(R.id.item_added_steps_edit_text)
        val deleteStepImageView: ImageView = view.findViewById(R.id.item_added_steps_delete_image_view)
        val editStepImageView: ImageView = view.findViewById(R.id.item_added_steps_edit_image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemStepViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_add_steps, parent, false)
        return ItemStepViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfSteps.size
    }

    override fun onBindViewHolder(holder: ItemStepViewHolder, position: Int) {
        if (listOfSteps.isNotEmpty()) {
            counter = listOfSteps.size + 1
            val model = listOfSteps[position]
            // Positions are zero-based, so position 0 shows "Step 1:".
            holder.stepsNumberTextView.text = "Step ${position + 1}:"
            holder.stepsTextView.text = model
            holder.stepsEditText.setText(model)
            // Every bind starts out of edit mode, so a recycled row cannot commit an edit that began
            // on another row.
            holder.stepsEditText.visibility = View.GONE
            holder.stepsTextView.visibility = View.VISIBLE

            with(holder) {
                // switch the step into edit mode; the edit is committed on the keyboard's done action
                editStepImageView.setOnClickListener {
                    stepsEditText.visibility = View.VISIBLE
                    stepsTextView.visibility = View.GONE
                    stepsEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                    stepsEditText.setRawInputType(
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    )
                    stepsEditText.setOnEditorActionListener { _, actionId, event ->
                        if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
                            val newStep = stepsEditText.text.toString()
                            // Unchanged text skips the callback. The position is the one captured
                            // when this row was bound.
                            if (model != newStep)
                                listener.onItemEdited(newStep, position)
                            stepsEditText.visibility = View.GONE
                            stepsTextView.visibility = View.VISIBLE
                            context.hideSoftKeyboard()

                        }

                        // Returning false leaves the action unconsumed, so the default editor
                        // handling still runs after the commit.
                        return@setOnEditorActionListener false
                    }

                }

                deleteStepImageView.setOnClickListener {
                    // The step is passed by its text rather than its position, so the callback
                    // decides which entry to remove when two steps are equal.
                    listener.onDeleteStepsClicked(model)
                }
            }
        }
    }

    /**
     * Implemented by the host that owns listOfSteps; it applies edits and deletions and must
     * refresh the adapter.
     */
    interface OnItemCallback {
        fun onItemEdited(newValue: String, position: Int)
        fun onDeleteStepsClicked(step: String?)
    }
}
