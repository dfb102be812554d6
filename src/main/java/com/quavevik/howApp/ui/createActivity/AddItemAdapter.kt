/*
 * Shows one editable step row per entry of list, using only its size, and reports row edits
 * through OnItemCallbacks. Each bind wires the row's EditText: pressing done adds the typed text
 * or deletes an empty row, the delete icon deletes the row, and each text change reports the
 * current content. Every callback gets the position captured when the row was bound. clearEditText
 * sets a flag and rebinds all rows so that their fields are emptied.
 */
package com.quavevik.howApp.ui.createActivity

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R

class AddItemAdapter(
    val context: Context,
    val list: List<Int>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<AddItemAdapter.AddItemViewHolder>() {

    interface OnItemCallbacks {
        fun onItemAdded(item: String, position: Int)
        fun onViewDeleted(position: Int)
        fun onItemViewContentChanged(item: String?, position: Int)
    }

    /**
     * While true, each bind empties the row's text and restores the hint.
     */
    var clearEditText: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_add, parent, false)
        return AddItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AddItemViewHolder, position: Int) {
        if (list.isNotEmpty()) {
            holder.editText.hint = context.resources.getString(R.string.stepsAdd)
            holder.editText.imeOptions = EditorInfo.IME_ACTION_DONE
            holder.editText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            // The old watcher is removed before the field is cleared and rewired, so neither the
            // clear below nor the recycled view's earlier row reports a change under a stale
            // position.
            holder.editText.removeTextChangedListener(holder.yourTextWatcher)
            if (clearEditText) {
                holder.editText.text.clear()
                holder.editText.hint = context.resources.getString(R.string.stepsAdd)
            }

            /*OnEnter(done/return) press Action*/
            holder.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Example: pressing done on row 1 holding Boil water calls onItemAdded("Boil
                    // water", 1), and pressing it on an empty row 1 calls onViewDeleted(1).
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Create list item
                        val text = holder.editText.text.toString()
                        if (text.isNotEmpty())
                            listener.onItemAdded(text, position)
                        else
                            listener.onViewDeleted(position)
                    }
                    // The field is cleared after any editor action. The watcher is attached by
                    // then, so this also reports empty content for this position, and returning
                    // false leaves the default action handling in place.
                    holder.editText.text.clear()
                    return false
                }
            })
            holder.deleteImageView.setOnClickListener {
                listener.onViewDeleted(position)
            }
            holder.yourTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    listener.onItemViewContentChanged(p0.toString(), position)
                }

            }
            holder.editText.addTextChangedListener(holder.yourTextWatcher)
        }
    }

    class AddItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val editText: EditText = view.findViewById(R.id.item_edit_text)
        val deleteImageView: ImageView = view.findViewById(R.id.item_add_delete_image_view)
        /**
         * Starts as a no-op watcher so the first bind can remove it without a null check.
         */
        var yourTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {

            }

        }
    }

    /**
     * Rebinds every row so the flag takes effect on all visible fields.
     */
    fun clearEditText() {
        clearEditText = true
        notifyDataSetChanged()
    }

}
