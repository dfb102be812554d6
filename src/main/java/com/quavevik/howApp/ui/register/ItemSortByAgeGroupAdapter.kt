/*
 * A RecyclerView adapter that shows each age-group string as a card with a checkbox and reports
 * checks and unchecks to an ItemCallbacks listener. Entries that appear in listOfSelectedAgeGroup
 * start checked, with a highlighted card and white text. Each bind first resets the row to the
 * unchecked look, because view holders are reused across positions.
 */
package com.quavevik.howApp.ui.register

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R

class ItemSortByAgeGroupAdapter(val context: Context, val listOfAgeGroup: Array<String>,
                                val listOfSelectedAgeGroup: List<String>, val listener: ItemCallbacks)
    : RecyclerView.Adapter<ItemSortByAgeGroupAdapter.ItemSortByAgeGroupAdapterViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSortByAgeGroupAdapterViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sort_by_age_group,parent,false)

        return ItemSortByAgeGroupAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemSortByAgeGroupAdapterViewHolder, position: Int) {

        val model = listOfAgeGroup[position]

        holder.textView.text = model

        // The old listener is detached first, so the reset and pre-check below cannot fire a
        // recycled row's listener and report the wrong age group.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = false
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white))
        holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))

        // This compares against every selected entry, so a duplicate in the selected list calls
        // onAgeGroupSelected more than once for the same row.
        listOfSelectedAgeGroup.forEach {
            if (it == model){
                holder.checkBox.isChecked = true
                // The listener is told during binding, so every rebind of a pre-selected row, such
                // as scrolling back to it, reports the same selection again.
                listener.onAgeGroupSelected(model)

                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }

        // This is registered after the initial state is set, so only later toggles reach the
        // listener; the selected list itself is never updated here.
        holder.checkBox.setOnCheckedChangeListener { button, isChecked ->
            if (holder.checkBox.isChecked) {
                listener.onAgeGroupSelected(model)

                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {

                listener.onAgeGroupUnSelected(model)

                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }


    }

    override fun getItemCount(): Int {
        return listOfAgeGroup.size
    }

    interface ItemCallbacks {
        fun onAgeGroupSelected(selectedAgeGroup: String)
        fun onAgeGroupUnSelected(selectedAgeGroup: String)
    }

    /**
     * The three child views are looked up once when the holder is created, so binding does not
     * search the layout each time.
     */
    class ItemSortByAgeGroupAdapterViewHolder(val view: View) : RecyclerView.ViewHolder(view){

        val cardView : CardView = view.findViewById(R.id.item_sort_by_age_group_card_view)
        val checkBox : CheckBox = view.findViewById(R.id.item_sort_by_age_group_checkbox)
        val textView : TextView = view.findViewById(R.id.item_sort_by_age_group_textView)
    }
}
