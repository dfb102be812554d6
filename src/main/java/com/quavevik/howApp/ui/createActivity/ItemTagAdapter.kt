/*
 * Lists tag strings followed by one footer row that asks for a new tag. getItemViewType returns
 * layout resource ids as view types, so onCreateViewHolder inflates that layout directly and
 * onBindViewHolder casts the holder to the matching class. Only the footer gets a click handler,
 * which forwards to OnItemTagCallbacks.onAddNewTagClicked; tag rows only show text.
 */
package com.quavevik.howApp.ui.createActivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R

class ItemTagAdapter(
        private val tags: List<String>,
        val listener: OnItemTagCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagTextView: TextView = view.findViewById(R.id.item_add_tag_text_view)
    }

    class ItemTagFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addNewTagTextView: TextView = view.findViewById(R.id.view_add_tag_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_add_tag -> {
                val view =
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.item_add_tag, parent, false
                        )
                ItemTagViewHolder(view)
            }
            R.layout.view_add_tag_footer -> {
                val view2 =
                        LayoutInflater.from(parent.context).inflate(
                                R.layout.view_add_tag_footer, parent, false
                        )
                ItemTagFooterViewHolder(view2)
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_add_tag -> {
                // The cast smart-casts holder for the rest of the branch; the view type check
                // makes it match what onCreateViewHolder built.
                holder as ItemTagViewHolder
                val model = tags[position]
                holder.tagTextView.text = model
            }
            R.layout.view_add_tag_footer -> {
                holder as ItemTagFooterViewHolder
                holder.addNewTagTextView.setOnClickListener {
                    listener.onAddNewTagClicked()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the footer, so an empty tag list still shows one row: the footer at
        // position 0.
        return tags.size + 1
    }

    // the last position holds the "add new tag" footer
    override fun getItemViewType(position: Int): Int {
        // With three tags, positions 0 to 2 are tags and position 3, equal to tags.size, is the
        // footer.
        return if (position == tags.size) {
            R.layout.view_add_tag_footer
        } else {
            R.layout.item_add_tag
        }
    }

    interface OnItemTagCallbacks {
        fun onAddNewTagClicked()
    }
}
