/*
 * Lists routines as toggleable pills, keeps the chosen ones in selectedRoutine and reports each
 * toggle to OnItemCallbacks. Routines whose routineId appears in preSelectedRoutine join the
 * selection when their row is bound. Every bind and every click paints the row green with white
 * text when selected, or gray with black text otherwise.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.RoutineModel
import org.jetbrains.anko.textColor

class ItemAssignRoutineAdapter(
    val context: Context,
    val listOfRoutine: List<RoutineModel>,
    val preSelectedRoutine: List<String>,
    val listener: OnItemCallbacks
) :
    RecyclerView.Adapter<ItemAssignRoutineAdapter.ItemAssignRoutineViewHolder>() {
    /**
     * Holds the current selection, with membership decided by RoutineModel's equals. Entries join
     * only when a preselected row is bound or a row is clicked, so a preselected routine whose row
     * has not been bound yet is not in it.
     */
    val selectedRoutine = mutableListOf<RoutineModel>()
    class ItemAssignRoutineViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView =
            view.findViewById(R.id.item_assign_routine_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_assign_routine_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAssignRoutineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_assign_routine,
            parent, false
        )
        return ItemAssignRoutineViewHolder(view)
    }

    override fun getItemCount() = listOfRoutine.size

    override fun onBindViewHolder(holder: ItemAssignRoutineViewHolder, position: Int) {

        val model = listOfRoutine[position]
        holder.nameTextView.text = model.name
        Log.i(
            "skdjhfsk",
            " ${preSelectedRoutine.size} ${model.routineId}${preSelectedRoutine.contains(model.routineId)}"
        )
        // The contains guard keeps a routine from being added twice when its row is bound again
        // after scrolling.
        if (model.routineId != null && preSelectedRoutine.contains(model.routineId)) {
            if (!selectedRoutine.contains(model)) selectedRoutine.add(model)
        }
        // Colours are set on every bind because the holder may have shown another routine before.
        if (selectedRoutine.contains(model)) {
            holder.rootLayout.background = context.getDrawable(R.drawable.button_green_filled_background)
            holder.nameTextView.textColor = ContextCompat.getColor(context, R.color.white)
        } else {
            holder.rootLayout.background = context.getDrawable(R.drawable.button_filled_gray_background)
            holder.nameTextView.textColor = ContextCompat.getColor(context, R.color.black)
        }
        holder.rootLayout.setOnClickListener {
            Log.i("sdhfsk",(!selectedRoutine.contains(model)).toString())
            // The click reads the selection at click time, not bind time. A first tap on a gray
            // row calls onRoutineSelected and adds it; a second tap calls onRoutineUnSelected and
            // removes it. The listener runs before selectedRoutine changes, so inside the callback
            // the list still shows the old state.
            if (!selectedRoutine.contains(model)) {

                listener.onRoutineSelected(model)
                holder.rootLayout.background = context.getDrawable(R.drawable.button_green_filled_background)
                holder.nameTextView.textColor = ContextCompat.getColor(context, R.color.white)
                selectedRoutine.add(model)

            } else {
                listener.onRoutineUnSelected(model)
                holder.rootLayout.background = context.getDrawable(R.drawable.button_filled_gray_background)
                holder.nameTextView.textColor = ContextCompat.getColor(context, R.color.black)
                selectedRoutine.remove(model)
            }
        }

    }

    interface OnItemCallbacks {
        fun onRoutineSelected(routineModel: RoutineModel)
        fun onRoutineUnSelected(routineModel: RoutineModel)

    }

}
