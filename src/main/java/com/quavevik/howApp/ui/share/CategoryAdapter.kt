/*
 * Lists plain strings as clickable rows. Each click reports the adapter's fixed `itemType` tag
 * with the clicked string to `ItemSelectedCallbacks`, so one callback can serve several different
 * pick-lists and tell them apart by tag.
 */
package com.quavevik.howApp.ui.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R

class CategoryAdapter(private val itemType: String,
                      private val listOfCategory: Array<String>,
                      val listener: ItemSelectedCallbacks) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    interface ItemSelectedCallbacks {
        fun onItemClickedListener(itemType: String, item: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val model = listOfCategory[position]

        holder.categoryNameTextView.text = model

        // Only the text view is clickable, not the whole row. The listener is replaced on every
        // bind, so a recycled row reports the item it now shows.
        holder.categoryNameTextView.setOnClickListener {
            listener.onItemClickedListener(itemType, model)
        }
    }

    override fun getItemCount(): Int {
        return listOfCategory.size
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The `!!` makes holder creation fail at once if the layout lacks this id.
         */
        val categoryNameTextView: TextView = view.findViewById<TextView>(R.id.item_category_name_text_view)!!
    }
}
