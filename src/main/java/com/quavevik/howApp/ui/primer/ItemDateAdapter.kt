/*
 * Shows one cell per entry of listOfCalendar as a date strip, with a single highlighted cell whose
 * position is kept in lastSelectedPosition. selectedDatePosition, set from outside, overrides that
 * position on every bind until a click clears it to null; from then on, clicks alone move the
 * highlight. A click updates its own cell at once, reports the MyCalendar to the listener, and
 * rebinds every cell so the old highlight is redrawn. When listOfColor holds entries, each cell
 * also gets a nested ItemDoneColorAdapter grid of that date's colors.
 */
package com.quavevik.howApp.ui.primer

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.extensions.convertCalendarToDate
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel

import org.threeten.bp.LocalDate

class ItemDateAdapter(
    val context: Context,
    val listOfCalendar: List<MyCalendar>,
    var selectedDatePosition: Int?,
    var languageCode: String?,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<ItemDateAdapter.DateViewHolder>() {
    interface OnItemCallbacks {
        fun onDateItemClicked(calendar: MyCalendar)
    }

    /**
     * Keyed by date, this map gives the CalendarModel colors for each cell; while it is null or
     * empty, onBindViewHolder does not touch the color grid.
     */
    var listOfColor: Map<LocalDate, List<CalendarModel>>? = null
    /**
     * Starts at 4, the same position that onBindViewHolder gives the blue outlined style when it
     * is not selected.
     */
    var lastSelectedPosition: Int = 4

    class DateViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        val dayNameTextView = view.findViewById<TextView>(R.id.item_date_picker_day_text_view)

        val dateNameTextView = view.findViewById<TextView>(R.id.item_date_picker_date_text_view)
        val selectedDateNameTextView =
            view.findViewById<TextView>(R.id.item_date_picker_selected_date_text_view)

        val monthTextView = view.findViewById<TextView>(R.id.item_date_picker_month_text_view)

        val selectedDateLayout =
            view.findViewById<ConstraintLayout>(R.id.item_date_picker_selected_date_layout)
        val dateLayout = view.findViewById<ConstraintLayout>(R.id.item_date_picker_date_layout)
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.item_date_picker_root_layout)
        val dateView = view.findViewById<View>(R.id.item_date_picker_date_view)
        val selectedDateView =
            view.findViewById<ConstraintLayout>(R.id.item_date_picker_selected_date_view)

        val colorRecyclerView =
            view.findViewById<RecyclerView>(R.id.item_date_picker_color_recycler_view)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_date_picker, parent, false)
        return DateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfCalendar.size
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        // This local shadows the map property, so the map is reached through this.listOfColor
        // below.
        val listOfColor: List<CalendarModel>?
        val newModel = listOfCalendar[position]


        // As long as selectedDatePosition is non-null, it overwrites lastSelectedPosition on every
        // bind, so a click only takes effect because the click handler nulls it first.
        if(selectedDatePosition != null){
            lastSelectedPosition = selectedDatePosition!!
        }
        if(lastSelectedPosition == position){
            Log.i("skdfsk", "last selected position and position ${lastSelectedPosition} $position ${newModel}")
            holder.selectedDateLayout.visibility = View.VISIBLE
            holder.selectedDateView.setBackgroundResource(R.drawable.date_green_background)
            holder.dateLayout.visibility = View.GONE
            holder.selectedDateNameTextView.text = newModel.date
            holder.selectedDateNameTextView.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            holder.monthTextView.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            holder.monthTextView.text = newModel.month
            holder.dateView.visibility = View.VISIBLE
        } else {
            // An unselected position 4 gets the blue outlined style with black text and its
            // dateView hidden; every other unselected position shows the plain dateLayout.
            if(position != 4){
                holder.selectedDateLayout.visibility = View.GONE
                holder.dateLayout.visibility = View.VISIBLE
                holder.dateNameTextView.text = newModel.date
            } else {
                holder.selectedDateLayout.visibility = View.VISIBLE
                holder.dateLayout.visibility = View.GONE
                holder.selectedDateView.setBackgroundResource(R.drawable.blue_button_boundry)
                holder.dateView.visibility = View.GONE
                holder.selectedDateNameTextView.text = newModel.date
                holder.dateNameTextView.text = newModel.date
                holder.monthTextView.text = newModel.month
                holder.selectedDateNameTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.black)
                )
                holder.monthTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.black)
                )
            }
        }

        holder.dateNameTextView.text = newModel.date
        // For "zh" the day label is the character at index 1, so day must be at least two
        // characters long; otherwise it is the first character, e.g. "Mon" gives "M". A shorter
        // string makes substring throw.
        if(languageCode == "zh"){
            holder.dayNameTextView.text = newModel?.day?.substring(1, 2)
        } else {
            holder.dayNameTextView.text = newModel?.day?.substring(0, 1)
        }

        // The click handler uses the position captured when the cell was bound. Clearing
        // selectedDatePosition lets the new lastSelectedPosition survive the notifyDataSetChanged
        // rebind, which redraws the previously selected cell as unselected.
        holder.rootLayout.setOnClickListener {
            holder.selectedDateLayout.visibility = View.VISIBLE
            holder.dateView.visibility = View.VISIBLE
            holder.selectedDateNameTextView.text = newModel.date
            holder.monthTextView.text = newModel.month
            holder.dateLayout.visibility = View.GONE
            selectedDatePosition = null
            lastSelectedPosition = position
            listener.onDateItemClicked(newModel)
            notifyDataSetChanged()
        }

        if(!this.listOfColor.isNullOrEmpty()){
            // The year, month number and day are joined as "year-monthNumber-date" and passed to
            // convertCalendarToDate; LocalDate.parse then expects an ISO yyyy-MM-dd result and
            // throws if it gets anything else. The parsed date is the key into the map.
            val localDate = LocalDate.parse(convertCalendarToDate("${newModel.year}-${newModel.monthNumber}-${newModel.date}"))
            listOfColor = this.listOfColor?.get(localDate)
            if(listOfColor != null && listOfColor.isNotEmpty()){
                holder.colorRecyclerView.visibility = View.VISIBLE
                val newAdapter = ItemDoneColorAdapter(context, listOfColor)
                // With three columns, and ItemDoneColorAdapter showing at most six colors, the
                // grid has at most two rows.
                holder.colorRecyclerView.layoutManager = GridLayoutManager(context, 3)
                holder.colorRecyclerView.adapter = newAdapter
                newAdapter.notifyDataSetChanged()
            } else {
                holder.colorRecyclerView.visibility = View.GONE
            }
        }
    }
}
