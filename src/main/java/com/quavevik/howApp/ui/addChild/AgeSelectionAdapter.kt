/*
 * Lists age-group labels as tappable cards and highlights at most one of them. A preselected
 * group, mapped through Constants.getAgeGroupKeys, is matched against each label as rows bind, and
 * the first match becomes lastSelectedPosition. After that, a tap sets lastSelectedPosition and
 * redraws the whole list. Every bind of the selected row reports its label to ItemCallbacks, so
 * the listener can hear the same group several times as rows rebind or scroll back into view.
 */
package com.quavevik.howApp.ui.addChild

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
import com.quavevik.howApp.utils.Constants

class AgeSelectionAdapter(val context: Context,
                          val listOfAgeGroup: Array<String>,
                          val selectedAgeGroup: String?,
                          val listener: ItemCallbacks
) : RecyclerView.Adapter<AgeSelectionAdapter.AgeSelectionViewHolder>() {

   /**
    * Receives the label of the highlighted row each time that row is bound.
    */
   interface ItemCallbacks {
        fun onAgeGroupSelected(ageGroup: String)
    }

    /**
     * Null until either the preselected group is found or a card is tapped; once it is set, the
     * preselection branch below no longer runs.
     */
    var lastSelectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_age_group, parent, false)

        return AgeSelectionViewHolder(view)
    }

    override fun getItemCount() = listOfAgeGroup.count()

    override fun onBindViewHolder(holder: AgeSelectionViewHolder, position: Int) {
        val childrenData = listOfAgeGroup[position]
        holder.textView.text = childrenData

        // Only runs while nothing is selected yet, so the preselection cannot override a tap that
        // happened earlier.
        if(selectedAgeGroup != null &&
            Constants.getAgeGroupKeys(selectedAgeGroup!!) == childrenData &&
            lastSelectedPosition == null
        ) {
            lastSelectedPosition = position
            val drawableSelected = ContextCompat.getDrawable(context, R.drawable.button_host_experience)
            holder.constraintLayout.background = drawableSelected
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            listener.onAgeGroupSelected(childrenData)
        }

        holder.cardView.setOnClickListener {
            lastSelectedPosition = position
            // Rebinds every row so the previously highlighted card is repainted with the
            // unselected style.
            notifyDataSetChanged()
        }

        if (lastSelectedPosition != null && lastSelectedPosition == position) {
            val drawableSelected = ContextCompat.getDrawable(context, R.drawable.button_host_experience)
            holder.constraintLayout.background = drawableSelected
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            listener.onAgeGroupSelected(childrenData)
        }
        else {
            // Any row that is not selected is reset here, since recycled holders may still carry
            // the selected background.
            val drawableUnSelected = ContextCompat.getDrawable(context, R.drawable.border_button_background)
            holder.constraintLayout.background = drawableUnSelected
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }

    class AgeSelectionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.item_filter_age_group_card_view)
        val textView: TextView = view.findViewById(R.id.item_filter_age_group_name_text_view)
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.item_filter_age_group_constraint_layout_boundary)
    }
}
