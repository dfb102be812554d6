/*
 * Shows a numbered list of material strings in RecyclerView rows, each of which can switch between
 * a read-only TextView and an EditText. The `editable` flag is read only while binding, so it
 * shows or hides the edit and delete icons on rows as they are bound. Tapping the edit icon swaps
 * in the editor, and the editor action then reports any change through OnItemCallbacks, restores
 * the label and hides the keyboard through the Activity. The adapter never changes listOfMaterial
 * itself; edits and deletes only go to the listener with the row's text and bind position.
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

class RoutineMaterialAdapter(
    val context: Activity,
    val listOfMaterial: List<String>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<RoutineMaterialAdapter.RoutineMaterialViewHolder>() {


    /**
     * pos is the adapter position captured when the row was bound, and the adapter does not touch
     * the list, so applying the change and refreshing the rows is left to the implementer.
     */
    interface OnItemCallbacks {
        fun onDeleteItemClicked(item: String, pos: Int)
        fun onMaterialItemEdited(newValue: String, pos: Int)
    }

    /**
     * Read only in onBindViewHolder, so a new value reaches a visible row only when that row is
     * bound again.
     */
    var editable: Boolean = false
    var counter: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutineMaterialViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_routine_edit_steps, parent, false)
        return RoutineMaterialViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfMaterial.size
    }

    override fun onBindViewHolder(holder: RoutineMaterialViewHolder, position: Int) {

        if (listOfMaterial.isNotEmpty()) {
            counter = listOfMaterial.size + 1

            val model = listOfMaterial[position]
            // Numbering is 1-based: position 0 shows "1." and position 4 shows "5.".
            holder.materialsNumberTextView.text = (position + 1).toString() + "."
            holder.materialsTextView.text = model
            // The editor is pre-filled with the current value, so editing starts from the existing
            // text.
            holder.materialsEditText.setText(model)
            // Every bind starts out of edit mode, so a recycled row cannot commit an edit that began
            // on another row.
            holder.materialsEditText.visibility = View.GONE
            holder.materialsTextView.visibility = View.VISIBLE

            if (editable) {
                holder.deleteMaterialsImageView.visibility = View.VISIBLE
                holder.editMaterialsImageView.visibility = View.VISIBLE
            } else {
                holder.deleteMaterialsImageView.visibility = View.GONE
                holder.editMaterialsImageView.visibility = View.GONE
            }

            // A new listener is set on every bind and closes over this bind's model and position,
            // so a recycled holder reports on its current row.
            holder.editMaterialsImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    holder.materialsEditText.visibility = View.VISIBLE
                    holder.materialsTextView.visibility = View.GONE
                    // The input type and the Done action are set on each tap, before the action
                    // listener is attached, so the keyboard offers Done for this field.
                    holder.materialsEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                    holder.materialsEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    holder.materialsEditText.setOnEditorActionListener(object :
                        TextView.OnEditorActionListener {
                        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                            // The edit is committed on the IME Done action, and also whenever a
                            // key event arrives (event is non-null), such as Enter from a hardware
                            // keyboard.
                            if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {

                                val s = holder.materialsEditText.text.toString()

                                // The typed text is compared with the string captured at bind: a
                                // row bound as "Flour" and submitted as "Flour" only closes the
                                // editor and sends no callback.
                                if (model != s) {
                                    listener.onMaterialItemEdited(s, position)
                                }
                                holder.materialsEditText.visibility = View.GONE
                                holder.materialsTextView.visibility = View.VISIBLE
                                context.hideSoftKeyboard()
                            }
                            // Returning false leaves the action unconsumed, so the platform's
                            // default handling still runs after the commit.
                            return false
                        }

                    })
                }
            })

            holder.deleteMaterialsImageView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    // The row stays on screen until the implementer removes the item and notifies
                    // the adapter.
                    listener.onDeleteItemClicked(model, position)
                }

            })

        }

    }


    /**
     * Each child view is looked up once when the holder is created, so binds reuse the references;
     * the layout is the same one RoutineStepsAdapter inflates.
     */
    class RoutineMaterialViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val materialsLayout: RelativeLayout =
            view.findViewById(R.id.item_routine_steps_layout)
        val materialsNumberTextView: TextView =
            view.findViewById(R.id.item_routine_steps_number_text_view)
        val materialsTextView: TextView = view.findViewById(R.id.item_routine_steps_text_view)
        val materialsEditText: EditText = view.findViewById(R.id.item_routine_steps_edit_text)
        val deleteMaterialsImageView: ImageView =
            view.findViewById(R.id.item_routine_steps_delete_image_view)
        val editMaterialsImageView: ImageView =
            view.findViewById(R.id.item_routine_steps_edit_image_view)
    }
}
