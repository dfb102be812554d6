/*
 * Shows a list of RoutineModel rows, each inside a SwipeRevealLayout whose hidden edit and delete
 * panels pass that row's model to OnItemCallbacks. The list given at construction is read on every
 * count and bind, so the caller changes it and then notifies the adapter.
 */
package com.quavevik.howApp.ui.primer.editRoutine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.RoutineModel

class ItemEditRoutineAdapter(private val listOfRoutine: List<RoutineModel>, val listener: OnItemCallbacks) : RecyclerView.Adapter<ItemEditRoutineAdapter.ItemEditRoutineViewHolder>(){


    interface OnItemCallbacks {
        fun onRoutineItemEditClicked(routineModel: RoutineModel)
        fun onRoutineItemDeleteClicked(routineModel: RoutineModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemEditRoutineViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_edit_routine, parent, false)
        return ItemEditRoutineViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfRoutine.size
    }

    override fun onBindViewHolder(
        holder: ItemEditRoutineViewHolder,
        position: Int
    ) {
        // The click lambdas capture the model bound here, so a recycled holder reports whichever
        // model it was last bound to.
        val model = listOfRoutine[position]
        holder.nameTextView.text = model.name

        holder.deleteLayout.setOnClickListener {
            listener.onRoutineItemDeleteClicked(model)
            // close(false) shuts the swipe panel without animation after the callback, so a reused
            // row does not appear already open.
            holder.swipeLayout.close(false)
        }

        holder.editLayout.setOnClickListener {
            listener.onRoutineItemEditClicked(model)
            holder.swipeLayout.close(false)
        }

    }

    class ItemEditRoutineViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, and these ids must exist in item_edit_routine; a
         * null from findViewById fails when it is assigned to these non-null properties.
         */
        val nameTextView: TextView = view.findViewById<TextView>(R.id.item_edit_routine_text_view)
        val deleteLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_edit_routine_delete)
        val editLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.item_edit_routine_edit)
        val swipeLayout: SwipeRevealLayout = view.findViewById<SwipeRevealLayout>(R.id.item_edit_routine_swipe_root_layout)

    }
}
