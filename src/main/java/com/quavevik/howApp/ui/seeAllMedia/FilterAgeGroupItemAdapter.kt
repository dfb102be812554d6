/*
 * Shows each age-group label as a toggleable chip and reports every selection change to the host
 * through ItemCallbacks. The starting selection comes from the list passed in and is applied
 * during binding. After that, each bound row keeps its own on/off flag inside its click handler.
 * The callbacks are the only way selection changes leave the adapter.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R

/**
 * listOfAgeGroup sets the order and number of rows. listOfSelectedAgeGroup is only read during
 * binding, so clicks never change it.
 */
class FilterAgeGroupItemAdapter(
    val context: Context,
    val listOfAgeGroup: Array<String>,
    val listOfSelectedAgeGroup: List<String>,
    val listener: ItemCallbacks
) : RecyclerView.Adapter<FilterAgeGroupItemAdapter.FilterAgeGroupAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterAgeGroupAdapterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_age_group, parent, false)
        return FilterAgeGroupAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: FilterAgeGroupAdapterViewHolder,
        position: Int
    ) {
        val model = listOfAgeGroup[position]
        // The click listener below captures this bind-local flag, so each bound row toggles its
        // own state. A later rebind of the same position recomputes the flag from
        // listOfSelectedAgeGroup.
        var isSelected = false
        holder.textView.text = model
        // Holders are recycled, so every bind first resets to the outlined, unselected style.
        // Without this reset, a row could keep the filled style of the item it showed before.
        holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.border_button_background)
        holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // A match applies the filled style and also calls onAgeGroupSelected while binding. As a
        // result, every bind of a preselected group reports it again, and a duplicate entry in the
        // list gives one call per match.
        listOfSelectedAgeGroup.forEach { ageGroup ->
            if (ageGroup == model) {
                isSelected = true
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.button_host_experience)
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                listener.onAgeGroupSelected(model)
            }
        }

        // A click flips the captured flag. Selected goes to the outlined style and
        // onAgeGroupUnSelected; unselected goes to the filled style and onAgeGroupSelected. These
        // use the same drawables and colors as the bind-time styling above.
        holder.cardView.setOnClickListener {
            if (isSelected) {
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.border_button_background)
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                isSelected = false
                listener.onAgeGroupUnSelected(model)
            } else {
                holder.constraintLayout.background = ContextCompat.getDrawable(context, R.drawable.button_host_experience)
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                isSelected = true
                listener.onAgeGroupSelected(model)
            }

        }

    }

    override fun getItemCount(): Int {
        return listOfAgeGroup.size
    }

    class FilterAgeGroupAdapterViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.item_filter_age_group_card_view)
        val textView: TextView = view.findViewById(R.id.item_filter_age_group_name_text_view)
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.item_filter_age_group_constraint_layout_boundary)
    }

    interface ItemCallbacks {

        fun onAgeGroupSelected(selectedAgeGroup: String)

        fun onAgeGroupUnSelected(selectedAgeGroup: String)
    }
}
