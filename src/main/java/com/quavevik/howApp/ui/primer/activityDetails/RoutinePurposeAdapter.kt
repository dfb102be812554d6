/*
 * Shows purpose strings one per row, with a delete icon that is visible only when `editable` is
 * true at bind time. A tap on the icon passes the bound string to OnItemCallbacks. The adapter
 * never changes listOfPurpose, so removing the item and refreshing the rows are up to the
 * implementer.
 */
package com.quavevik.howApp.ui.primer.activityDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R

class RoutinePurposeAdapter(
    val listOfPurpose: List<String>,
    val listener: OnItemCallbacks
) :
    RecyclerView.Adapter<RoutinePurposeAdapter.RoutinePurposeViewHolder>() {

    interface OnItemCallbacks {
        /**
         * Only the string is passed, with no position, so the implementer must find it in its own
         * list; if two purposes are equal, the implementer decides which one goes.
         */
        fun onDeleteItemPurposeClicked(purpose: String)
    }

    var editable: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutinePurposeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_routine_activity_details, parent, false)
        return RoutinePurposeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfPurpose.size
    }

    override fun onBindViewHolder(holder: RoutinePurposeViewHolder, position: Int) {
        val model = listOfPurpose[position]
        holder.textView.text = model

        if (editable) {
            holder.imageView.visibility = View.VISIBLE
        } else {
            holder.imageView.visibility = View.GONE
        }

        // The click listener is replaced on every bind, so a recycled row always reports the
        // string it currently shows.
        holder.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onDeleteItemPurposeClicked(model)
            }
        })

    }


    class RoutinePurposeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView =
            view.findViewById(R.id.item_routine_activity_details_text_view)
        val imageView: ImageView =
            view.findViewById(R.id.item_routine_activity_details_delete_image_view)
    }
}
