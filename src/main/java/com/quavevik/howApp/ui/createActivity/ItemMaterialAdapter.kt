/*
 * Shows a numbered list of material strings in a RecyclerView. Each row can switch between a
 * read-only TextView and an EditText for inline editing. The adapter never changes listOfMaterial
 * itself: edits and deletes go to the OnItemCallback listener with the row's position, and the
 * owner updates the list and refreshes the adapter. Click and editor listeners are attached again
 * on every bind, so they capture that bind's text and position.
 */
package com.quavevik.howApp.ui.createActivity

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

class ItemMaterialAdapter(val context: Activity, val listOfMaterial: List<String>, val listener: OnItemCallback) : RecyclerView.Adapter<ItemMaterialAdapter.ItemMaterialViewHolder>() {


    /**
     * Set to the list size plus one on each bind, for example 4 for three materials.
     */
    var counter = 1

    class ItemMaterialViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val materialsLayout: RelativeLayout = view.findViewById(R.id.item_added_materials_layout)
        val materialsNumberTextView: TextView = view.findViewById(R.id.item_added_materials_number_text_view)
        val materialsTextView: TextView = view.findViewById(R.id.item_added_materials_text_view)
        val materialsEditText: EditText = view.findViewById(R.id.item_added_materials_edit_text)
        val deleteMaterialsImageView: ImageView = view.findViewById(R.id.item_added_materials_delete_image_view)
        val editMaterialsImageView: ImageView = view.findViewById(R.id.item_added_materials_edit_image_view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMaterialViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_items, parent, false)
        return ItemMaterialViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfMaterial.size
    }

    override fun onBindViewHolder(holder: ItemMaterialViewHolder, position: Int) {
        // With an empty list getItemCount returns 0, so no row is bound anyway.
        if (listOfMaterial.isNotEmpty()) {

            counter = listOfMaterial.size + 1
            val model = listOfMaterial[position]

            // Numbers are one-based: position 0 shows "1.".
            holder.materialsNumberTextView.text = (position + 1).toString() + "."
            holder.materialsTextView.text = model
            // The EditText is pre-filled with the current text, so editing starts from it.
            holder.materialsEditText.setText(model)
            // Every bind starts out of edit mode, so a recycled row cannot commit an edit that began
            // on another row.
            holder.materialsEditText.visibility = View.GONE
            holder.materialsTextView.visibility = View.VISIBLE

            holder.editMaterialsImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    holder.materialsEditText.visibility = View.VISIBLE
                    holder.materialsTextView.visibility = View.GONE

                    // The Done action and the multi-line, sentence-capitalized input are set each
                    // time editing starts.
                    holder.materialsEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                    holder.materialsEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

                    holder.materialsEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                            var handled = false
                            // Commits on the Done action or on any key event, such as a hardware
                            // Enter press.
                            if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {
                                val editedItem = holder.materialsEditText.text.toString()
                                // Compares against the text captured at bind time, so the listener
                                // is called only when the text actually changed; either way the
                                // row returns to read-only and the keyboard is hidden.
                                if (model != editedItem) {
                                    listener.onMaterialItemEdited(editedItem, position)
                                }
                                holder.materialsEditText.visibility = View.GONE
                                holder.materialsTextView.visibility = View.VISIBLE

                                hideSoftKeyboard(context)
                            }
                            // Always false, so the action is not reported as consumed.
                            return handled
                        }

                    })
                }
            })

            holder.deleteMaterialsImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Passes the bound text and position; removing the item is left to the
                    // listener.
                    listener.onDeleteItemClicked(model, position)
                }
            })
        }
    }

    /**
     * Implemented by the list's owner, which must apply edits and deletions itself.
     */
    interface OnItemCallback {
        fun onDeleteItemClicked(item: String, pos: Int)
        fun onMaterialItemEdited(newValue: String, pos: Int)
    }
}
