/*
 * Shows age-group labels as checkable cards and reports each check or uncheck to the listener,
 * which owns the list of chosen groups. The `selectedAgeGroup` list given at construction decides
 * which cards start checked. The card and text colours follow the checkbox state.
 */
package com.quavevik.howApp.ui.share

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

/**
 * `selectedAgeGroup` is read on every bind. If the caller passes the same list that its callbacks
 * change, later binds show the current choices.
 */
class AgeSelectionAdapter(
        val context: Context,
        private val listOfAgeGroup: Array<String>,
        private val selectedAgeGroup: List<String>,
        val listener: AgeSelectionAdapterNavigationInterface
) : RecyclerView.Adapter<AgeSelectionAdapter.AgeSelectionViewHolder>() {

    interface AgeSelectionAdapterNavigationInterface {
        fun onAgeGroupSelected(ageGroup: String)
        fun onAgeGroupUnSelected(ageGroup: String)
    }

    private val listOfAge: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeSelectionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sort_by_age_group, parent, false)
        return AgeSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: AgeSelectionViewHolder, position: Int) {

        val model = listOfAgeGroup[position]

        holder.textView.text = model
        // The old listener is removed before `isChecked` is reset. Otherwise a recycled holder
        // would fire its previous row's listener with that row's model, and wrongly select or
        // unselect another group.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = false
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white))
        holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black))

        // A preselected row calls `onAgeGroupSelected` again on every bind. The receiver must
        // therefore ignore duplicates. Matching is by exact string equality.
        selectedAgeGroup.forEach {
            if (it == model) {
                holder.checkBox.isChecked = true
                listener.onAgeGroupSelected(model)
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }

        // The new state is read from `holder.checkBox.isChecked` rather than from the lambda
        // arguments. `model` is captured for this bind, so a recycled row reports its current
        // label.
        holder.checkBox.setOnCheckedChangeListener { _, _ ->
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


    /**
     * The view lookups run once per holder. A layout missing any of the three ids fails when the
     * typed field is first used.
     */
    class AgeSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.item_sort_by_age_group_card_view)
        val checkBox: CheckBox = view.findViewById(R.id.item_sort_by_age_group_checkbox)
        val textView: TextView = view.findViewById(R.id.item_sort_by_age_group_textView)
    }


}
