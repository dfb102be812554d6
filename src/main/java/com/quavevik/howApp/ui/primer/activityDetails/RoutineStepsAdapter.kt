/*
 * Shows a list of steps labelled "Step N:" in RecyclerView rows, each of which can switch between
 * a read-only TextView and an EditText. The `editable` flag, read only while binding, controls the
 * edit and delete icons. Tapping edit reveals the editor, and its editor action reports changed
 * text through OnItemCallbacks with the bind position, then restores the label and hides the
 * keyboard through the Activity. Deletes report only the step text. The adapter never modifies
 * listOfSteps itself.
 */
package com.quavevik.howApp.ui.primer.activityDetails

import android.app.Activity
import android.text.InputType
import android.view.KeyEvent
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

class RoutineStepsAdapter(val listOfSteps: List<String>, val context: Activity, val listener: OnItemCallbacks) :
    RecyclerView.Adapter<RoutineStepsAdapter.RoutineStepsViewHolder>() {

    interface OnItemCallbacks {
        /**
         * The parameter is nullable, but this adapter always passes the bound non-null string; no
         * position is given, so the implementer has to locate the step, and it decides which copy
         * to remove when steps are equal.
         */
        fun onDeleteStepsClicked(step: String?)
        /**
         * position is the adapter position at bind time; updating the list and notifying the
         * adapter is left to the implementer.
         */
        fun onItemEdited(newValue: String, position: Int)
    }

    var editable: Boolean = false
    var counter:Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutineStepsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_routine_edit_steps, parent, false)
        return RoutineStepsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfSteps.size
    }

    override fun onBindViewHolder(holder: RoutineStepsViewHolder, position: Int) {

        if (listOfSteps.isNotEmpty()) {
            // Icon visibility is decided only here, so changing `editable` shows on a row only
            // after that row is rebound.
            if (editable) {
                holder.deleteStepImageView.visibility = View.VISIBLE
                holder.editStepImageView.visibility = View.VISIBLE
            } else {
                holder.deleteStepImageView.visibility = View.GONE
                holder.editStepImageView.visibility = View.GONE
            }


            counter = listOfSteps.size + 1

            val model = listOfSteps[position]
            // The label is 1-based: position 0 reads "Step 1:" and position 2 reads "Step 3:".
            holder.stepsNumberTextView.text = "Step " + (position+1).toString() + ":"
            holder.stepsTextView.text = model
            holder.stepsEditText.setText(model)
            // Every bind starts out of edit mode, so a recycled row cannot commit an edit that began
            // on another row.
            holder.stepsEditText.visibility = View.GONE
            holder.stepsTextView.visibility = View.VISIBLE

            // The listener is set again on every bind and captures this bind's model and position.
            holder.editStepImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    holder.stepsEditText.visibility = View.VISIBLE
                    holder.stepsTextView.visibility = View.GONE
                    // The raw input type and the Done action are set when editing starts, so the
                    // keyboard shows a Done key for this field.
                    holder.stepsEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                    holder.stepsEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    holder.stepsEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                            // Commits on the IME Done action, and also on any key event that
                            // reaches the listener, such as a hardware Enter.
                            if(event != null || actionId == EditorInfo.IME_ACTION_DONE){

                                val s = holder.stepsEditText.text.toString()

                                // Only text that differs from the string bound to this row
                                // triggers onItemEdited; unchanged text simply closes the editor.
                                if(model != s){
                                    listener.onItemEdited(s, position)
                                }
                                holder.stepsEditText.visibility = View.GONE
                                holder.stepsTextView.visibility = View.VISIBLE
                                context.hideSoftKeyboard()
                            }
                            // Returning false does not consume the action, so the default editor
                            // handling still runs.
                            return false
                        }

                    })
                }
            })

            holder.deleteStepImageView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    listener.onDeleteStepsClicked(model)
                }

            })

        }

    }


    /**
     * The layout and view ids are the same ones RoutineMaterialAdapter uses, and each view is
     * found once per holder rather than on every bind.
     */
    class RoutineStepsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val stepsLayout: RelativeLayout =
            view.findViewById(R.id.item_routine_steps_layout)
        val stepsNumberTextView: TextView =
            view.findViewById(R.id.item_routine_steps_number_text_view)
        val stepsTextView: TextView = view.findViewById(R.id.item_routine_steps_text_view)
        val stepsEditText: EditText = view.findViewById(R.id.item_routine_steps_edit_text)
        val deleteStepImageView: ImageView =
            view.findViewById(R.id.item_routine_steps_delete_image_view)
        val editStepImageView: ImageView =
            view.findViewById(R.id.item_routine_steps_edit_image_view)
    }
}
