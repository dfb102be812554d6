/*
 * Binds a list of MyCalendar entries to date-picker rows and keeps one row drawn as selected.
 * lastSelectedPosition holds the index of that row. A tap stores the tapped position and calls
 * notifyDataSetChanged, which rebinds every visible row. The selected row reports its entry
 * through OnItemCallbacks while it is being bound, so the listener runs on each rebind of that
 * row, including the first layout.
 */
package com.quavevik.howApp.ui.quickShare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.extensions.getMonthStr
import java.util.Calendar

class ItemDateAdapter(val listOfCalendar: List<MyCalendar>, val listener: OnItemCallbacks) : RecyclerView.Adapter<ItemDateAdapter.DateViewHolder>() {

    /**
     * Starts at 4, so row 4 shows as selected and is reported to the listener before any tap; a
     * list with fewer than five entries has no selected row until one is tapped.
     */
    var lastSelectedPosition=4

    interface OnItemCallbacks{
        fun onDateItemClicked(calendar: MyCalendar)
    }

    class DateViewHolder(val view: View):RecyclerView.ViewHolder(view){

        val dayNameTextView: TextView = view.findViewById(R.id.item_date_picker_day_text_view)
        val dateNameTextView: TextView = view.findViewById(R.id.item_date_picker_date_text_view)
        val selectedDateNameTextView: TextView = view.findViewById(R.id.item_date_picker_selected_date_text_view)
        val monthTextView: TextView = view.findViewById(R.id.item_date_picker_month_text_view)
        val selectedDateLayout: ConstraintLayout = view.findViewById(R.id.item_date_picker_selected_date_layout)
        val dateLayout: ConstraintLayout = view.findViewById(R.id.item_date_picker_date_layout)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.item_date_picker_root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.item_date_picker,parent,false)
        return DateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfCalendar.size
    }

    /**
     * Each call resets both layouts' visibility in the if/else below, so a recycled holder does
     * not keep the state of its previous row.
     */
    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val model=listOfCalendar.get(position)
        val c= Calendar.getInstance()
        // Matches only when the entry's date, month string and year string all equal today's
        // values as built from Calendar; Calendar.MONTH is zero-based before it goes through
        // getMonthStr.
        if(model.date==c.get(Calendar.DAY_OF_MONTH).toString()&&model.month==c.get(Calendar.MONTH).getMonthStr().toString()&&model.year==c.get(Calendar.YEAR).toString()){
            holder.selectedDateLayout.visibility = View.VISIBLE
            holder.dateLayout.visibility = View.VISIBLE
            holder.dateNameTextView.text=model.date
        }

        if (lastSelectedPosition == position){
            holder.selectedDateLayout.visibility = View.VISIBLE
            holder.dateLayout.visibility = View.GONE
            holder.selectedDateNameTextView.text=model.date
            holder.monthTextView.text=model.month
            // The listener is called from binding rather than from the click, so it receives the
            // entry only after notifyDataSetChanged rebinds the tapped row.
            listener.onDateItemClicked(model)
        }else{
            // When another row is selected, row 4 keeps a filled, green-bordered circle, so it
            // stays marked apart from plain rows.
            if (position == 4 ){
                holder.selectedDateLayout.visibility = View.VISIBLE
                holder.dateLayout.visibility = View.GONE
                holder.selectedDateLayout.setBackgroundResource(R.drawable.circular_background_with_green_border)
                holder.dateNameTextView.text=model.date

            }else{
                holder.selectedDateLayout.visibility = View.GONE
                holder.dateLayout.visibility = View.VISIBLE
                holder.dateNameTextView.text=model.date
            }
        }

        holder.dateNameTextView.text = model.date
        // Shows only the first character of the day name; a null day leaves the text null, and an
        // empty string makes substring throw.
        holder.dayNameTextView.text  = model.day?.substring(0,1)

        holder.rootLayout.setOnClickListener {
            holder.selectedDateLayout.visibility = View.VISIBLE
            holder.selectedDateNameTextView.text=model.date
            holder.monthTextView.text=model.month
            holder.dateLayout.visibility = View.GONE
            // The position captured at bind time is stored; the full refresh then redraws the old
            // and new selected rows.
            lastSelectedPosition = position
            notifyDataSetChanged()
        }

    }
}
