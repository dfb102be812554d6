/*
 * Shows a list of strings as numbered rows in a RecyclerView. Each row is inflated from
 * item_step_in_post_details and shows a 1-based number beside its text, and `type` chooses how
 * that number is labelled.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R

/**
 * Any `type` other than "steps" gives a bare number label.
 */
class ItemStepsAdapter(
    private val listOfSteps : List<String>,
    val type : String
)
    : RecyclerView.Adapter<ItemStepsAdapter.ItemStepsViewHolder>() {

    /**
     * Both TextViews are looked up once per holder, so rebinding does no view search.
     */
    class ItemStepsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val stepNumberTextView: TextView
        val stepTextView: TextView
        init {
            stepNumberTextView = view.findViewById(R.id.item_step_in_post_details_number_text_view)
            stepTextView = view.findViewById(R.id.item_step_in_post_details_text_view)
        }
 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemStepsViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_step_in_post_details, parent, false)
        return ItemStepsViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return listOfSteps.size
    }

    override fun onBindViewHolder(holder: ItemStepsViewHolder, position: Int) {
        val step = listOfSteps[position]
        if(type == "steps") {
            // Position is zero-based, so position 0 shows "Step 1:", or "1:" in the else branch.
            holder.stepNumberTextView.text = "Step ${position + 1}:"
        } else {
            holder.stepNumberTextView.text = "${position + 1}:"
        }
        holder.stepTextView.text = step
    }
}
