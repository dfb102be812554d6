/*
 * Shows one editable material row per list entry, using only the list's size. Each bind wires the
 * row's EditText so that pressing done adds the typed text or deletes an empty row, the delete
 * icon deletes the row, and each text change reports the content. All of these callbacks use the
 * position captured at bind time. clearEditText sets a flag and rebinds every row so that the
 * fields are emptied.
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

class AddMaterialAdapter(
    val context: Context,
    val list: List<Int>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<AddMaterialAdapter.AddMaterialViewHolder>() {

    interface OnItemCallbacks {
        fun onMaterialViewAdded(item: String, position: Int)
        fun onMaterialViewDeleted(position: Int)
        fun onMaterialViewContentChanged(item: String?, position: Int)
    }

    var clearEditText: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMaterialViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_add, parent, false)
        return AddMaterialViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AddMaterialViewHolder, position: Int) {
        // The watcher from this view's previous bind is detached first; it is null on a fresh
        // holder. This keeps the clear below and the new watcher from firing a stale row's
        // callback.
        holder.textWatcher?.let { holder.editText.removeTextChangedListener(it) }
        holder.editText.hint = context.resources.getString(R.string.itemsAdd)
        holder.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        holder.editText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        // Once clearEditText has set the flag, each bind empties the field and restores the hint.
        if (clearEditText) {
            holder.editText.text.clear()
            holder.editText.hint = context.resources.getString(R.string.itemsAdd)
        }

        /*OnEnter(done/return) press Action*/
        holder.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Example: done on row 2 holding Flour calls onMaterialViewAdded("Flour", 2), and
                // done on an empty row 2 calls onMaterialViewDeleted(2).
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Creating new material view
                    val text = holder.editText.text.toString()
                    if (text.isNotEmpty())
                        listener.onMaterialViewAdded(text, position)
                    else
                        listener.onMaterialViewDeleted(position)
                }
                // Clearing runs for any editor action and, with the watcher attached, also reports
                // empty content for this position. Returning false keeps the default action
                // handling.
                holder.editText.text.clear()
                return false
            }
        })
        holder.deleteImageView.setOnClickListener {
            listener.onMaterialViewDeleted(position)
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                listener.onMaterialViewContentChanged(p0.toString(), position)
            }

        }
        // Kept on the holder so that the next bind of this recycled view can remove it.
        holder.textWatcher = textWatcher
        holder.editText.addTextChangedListener(textWatcher)
    }

    class AddMaterialViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val editText: EditText = view.findViewById(R.id.item_edit_text)
        val deleteImageView: ImageView = view.findViewById(R.id.item_add_delete_image_view)
        var textWatcher: TextWatcher? = null
    }

    fun clearEditText() {
        clearEditText = true
        notifyDataSetChanged()
    }

}
