/*
 * Shows children as rows of name and age-group label, drawing the selected row in black and the
 * rest in grey. Position 0 starts selected, and binding the selected row calls ItemCallbacks with
 * the current childSelected flag. That flag stays false until a row is tapped or setChildSelected
 * changes it. A tap sets the flag, moves lastSelectedPosition and redraws the list, so the
 * callback fires again with true for the new row.
 */
package com.quavevik.howApp.ui.addChild

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ChildrenData
import com.quavevik.howApp.utils.Constants

class ItemChildrenAdapter(val context: Context,
                          val listOfChildren: List<ChildrenData>,
                          val listener: ItemCallbacks
) : RecyclerView.Adapter<ItemChildrenAdapter.ItemChildrenHeaderViewHolder>() {

    interface ItemCallbacks {
        fun onChildrenItemClicked(clicked: Boolean, childrenData: ChildrenData, position: Int)
    }

    /**
     * Starts at 0, so the first child is highlighted and reported on its first bind; with an empty
     * list no row binds and nothing is reported.
     */
    var lastSelectedPosition: Int = 0
    var childSelected = false

    /**
     * The property childSelected already makes a JVM setter named setChildSelected with the same
     * signature, so this method needs a different JVM name.
     */
    @JvmName("setChildSelectedOf")
    fun setChildSelected(value: Boolean) { childSelected = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemChildrenHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_children_header_view, parent, false)

        return ItemChildrenHeaderViewHolder(view)
    }

    override fun getItemCount() = listOfChildren.count()

    override fun onBindViewHolder(holder: ItemChildrenHeaderViewHolder, position: Int) {
        val data = listOfChildren[position]
        if (lastSelectedPosition == position) {
            holder.nameTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.ageTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            // The listener is told on every bind of the selected row, not only on taps, so it can
            // be called repeatedly for the same child.
            if (childSelected) {
                listener.onChildrenItemClicked(true, data, position)
            }
            else {
                listener.onChildrenItemClicked(false, data, position)
            }
        } else {
            holder.nameTextView.setTextColor(Color.parseColor("#C4C4C4"))
            holder.ageTextView.setTextColor(Color.parseColor("#C4C4C4"))
        }
        holder.nameTextView.text = data.name
        // The stored age_group is turned into its display label through Constants before it is
        // shown.
        holder.ageTextView.text = Constants.getAgeGroupKeys(data.age_group)

        holder.rootLayout.setOnClickListener {
            childSelected = true
            lastSelectedPosition = position
            notifyDataSetChanged()
        }
    }

    class ItemChildrenHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: ConstraintLayout = view.findViewById(R.id.item_children_root_view)
        val nameTextView: TextView = view.findViewById(R.id.item_children_name_text_view)
        val ageTextView: TextView = view.findViewById(R.id.item_children_age_text_view)
    }

    class ItemChildrenFooterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val addImageView: ImageView = view.findViewById(R.id.item_children_add_image_view)
    }
}
