/*
 * Shows routines by name, with one row highlighted green with white text and the rest gray with
 * black text. A preset routine id in hasSelectedRoutine picks the highlighted row as rows bind. A
 * tap moves the highlight, drops the preset and reports the routine through OnItemCallbacks.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.content.Context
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

class ItemEditActivityRoutineAdapter(
    val context: Context,
    val listOfRoutine: List<RoutineModel>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<ItemEditActivityRoutineAdapter.ItemEditActivityRoutineViewHolder>() {
    /**
     * Adapter position of the highlighted row; -1 means no row is highlighted.
     */
    private var lastSelectedPosition = -1

    var hasSelectedRoutine:String?=null

    class ItemEditActivityRoutineViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.item_assign_routine_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_assign_routine_layout)
    }
    interface OnItemCallbacks{
        fun onRoutineSelected(routineModel: RoutineModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemEditActivityRoutineViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_assign_routine, parent, false)
        return ItemEditActivityRoutineViewHolder(view)
    }

    override fun getItemCount() = listOfRoutine.size
    override fun onBindViewHolder(holder: ItemEditActivityRoutineViewHolder, position: Int) {
        val item = listOfRoutine[position]
        holder.nameTextView.text=item.name
        // Matching needs an exact routineId, and the preset takes effect only once its row is
        // actually bound.
        if (hasSelectedRoutine!=null && hasSelectedRoutine==item.routineId){
            lastSelectedPosition=position
        }
        // The old row is notified first and the new one second, so both rebind with their new
        // colors. Clearing the preset stops its row from taking the highlight back on a later
        // bind. For example, with the preset on row 3 and a tap on row 1, row 3 rebinds gray.
        holder.rootLayout.setOnClickListener {
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            notifyItemChanged(lastSelectedPosition)
            hasSelectedRoutine=null
            listener.onRoutineSelected(item)
        }
        // Both branches set the background and the text color, because a recycled holder keeps
        // whatever its previous row had.
        if (lastSelectedPosition == position) {
            holder.rootLayout.background=context.getDrawable(R.drawable.button_green_filled_background)
            holder.nameTextView.textColor = ContextCompat.getColor(context, R.color.white)
        } else {
            holder.rootLayout.background=context.getDrawable(R.drawable.button_filled_gray_background)
            holder.nameTextView.textColor = ContextCompat.getColor(context, R.color.black)
        }
    }
}
