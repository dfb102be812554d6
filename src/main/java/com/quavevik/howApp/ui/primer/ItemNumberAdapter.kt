/*
 * Draws a row of identical count markers, inflating one marker view for each unit of number. A
 * value of 3 yields three markers, and 0 yields an empty list.
 */
package com.quavevik.howApp.ui.primer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R

class ItemNumberAdapter(val number: Int) :
    RecyclerView.Adapter<ItemNumberAdapter.ItemNumberViewHolder>() {

    class ItemNumberViewHolder(val view: View, ) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.item_routine_item_count_image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemNumberViewHolder =
        ItemNumberViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_routine_item_count, parent, false)
        )

    override fun getItemCount(): Int {
        return number
    }

    /**
     * Nothing is bound per item. Each marker keeps the image from its layout, and this call only
     * logs the count.
     */
    override fun onBindViewHolder(holder: ItemNumberViewHolder, position: Int) {
        Log.i("sfjslf", "$number")
    }
}
