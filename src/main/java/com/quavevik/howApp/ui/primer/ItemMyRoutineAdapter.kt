/*
 * Shows a list of routines, each row holding the routine's name, an expand arrow, a nested
 * vertical list of its activities and a horizontal strip with one marker per activity. At most one
 * row is open at a time. selectedPosition names that row, and tapping a closed row's arrow stores
 * that row and rebinds the whole list, which closes every other row. Each bind builds fresh child
 * adapters for the two nested lists from the row's RoutineModel, and the private filterContent can
 * rebuild them from only the activities that match the calendar date string.
 */
package com.quavevik.howApp.ui.primer

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.extensions.getActualDateFromCalendar

class ItemMyRoutineAdapter(
    val context: Context,
    val listOfRoutines: List<RoutineModel>,
    val listOfIcon: List<IconData>,
    val listener: OnItemCallbacks,
    private val clickedListener: ItemRoutineContentsAdapter.OnItemCallbacks
) : RecyclerView.Adapter<ItemMyRoutineAdapter.ItemMyRoutineViewHolder>() {
    /**
     * Index of the row allowed to show its contents. -1 matches no adapter position, so every row
     * starts closed.
     */
    var selectedPosition = -1
    /**
     * Kotlin already emits a JVM setter named setSelectedPosition(int) for the property above, so
     * this function needs another JVM name to avoid a signature clash. Both paths just assign the
     * field.
     */
    @JvmName("setSelectedPositionOf") fun setSelectedPosition(value: Int) { selectedPosition = value }
    var dataChanged = false
    /**
     * Date string that filterContent compares with each activity's converted createdAt. While it
     * is null, filterContent does nothing.
     */
    var calendar: String? = null

    /**
     * Looks up the row's views once at creation, so every rebind of a recycled holder reuses them.
     */
    class ItemMyRoutineViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val routineTextView: TextView = view.findViewById(R.id.item_my_routine_text_view)
        val itemNumberRecyclerView: RecyclerView =
            view.findViewById(R.id.item_my_routine_count_recycler_view)
        val expandImageView: ImageView = view.findViewById(R.id.item_my_routine_expand_image_view)
        val contentRecyclerView: RecyclerView =
            view.findViewById(R.id.item_my_routine_contents_recycler_view)
        val dividerView: View = view.findViewById(R.id.item_my_routine_contents_view1)
    }

    interface OnItemCallbacks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemMyRoutineViewHolder =
        ItemMyRoutineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_routine, parent, false)
        )

    override fun getItemCount(): Int {
        return listOfRoutines.size
    }

    override fun onBindViewHolder(holder: ItemMyRoutineViewHolder, position: Int) {
        Log.i("skdjhfksfs", "called")
        val model = listOfRoutines[position]
        holder.routineTextView.text = model.name
        // Holders are recycled, so the content list and divider are reset to hidden before this
        // row's own state is applied.
        holder.dividerView.visibility = View.GONE
        holder.contentRecyclerView.visibility = View.GONE
        val listOfActivities = model.activities
        // No arrow is shown when there is nothing to expand, whether the activity list is null or
        // empty.
        if (listOfActivities.isNullOrEmpty()) {
            holder.expandImageView.visibility = View.GONE
        } else {
            holder.expandImageView.visibility = View.VISIBLE
        }
        // Only the selected row with at least one activity opens and gets the up arrow. For
        // example, with selectedPosition 2, rows 0, 1 and 3 fall to the else branch and show the
        // down arrow.
        if (selectedPosition == position) {
            if (model.activities != null) {
                if (model.activities!!.isNotEmpty()) {
                    holder.dividerView.visibility = View.VISIBLE
                    holder.contentRecyclerView.visibility = View.VISIBLE
                    holder.expandImageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                } else {
                    holder.dividerView.visibility = View.GONE
                    holder.contentRecyclerView.visibility = View.GONE
                    holder.expandImageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                }
            }

        } else {
            holder.contentRecyclerView.visibility = View.GONE
            holder.dividerView.visibility = View.GONE
            holder.expandImageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
        }

        // Collapse an open item in place; otherwise make this the only expanded item
        holder.expandImageView.setOnClickListener {
            // Closing here changes only this holder and leaves selectedPosition as it was, so a
            // later full rebind shows this row open again.
            if (holder.contentRecyclerView.visibility == View.VISIBLE) {
                holder.contentRecyclerView.visibility = View.GONE
                holder.dividerView.visibility = View.GONE
                holder.expandImageView.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            } else {
                // position is the value captured at bind time, and notifyDataSetChanged rebinds
                // every row so that the previously open one closes.
                selectedPosition = position
                notifyDataSetChanged()
            }
        }

        // A new contents adapter is made on every bind and receives the activities, the routine,
        // its row position, the icon list and the click listener passed to this adapter.
        val itemContentAdapter = ItemRoutineContentsAdapter(context, model.activities, model, position,listOfIcon, clickedListener)
        holder.contentRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ItemMyRoutineAdapter.context)
            adapter = itemContentAdapter
        }
        // With null activities this is null, so the number strip gets no adapter and shows
        // nothing. Otherwise it shows one marker per activity.
        val itemNUmberAdapter = model.activities?.size?.let { ItemNumberAdapter(it) }
        holder.itemNumberRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ItemMyRoutineAdapter.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = itemNUmberAdapter
        }
    }

    /**
     * Rebuilds a row's two nested lists from only the activities created on the date held in
     * calendar.
     */
    private fun filterContent(
        routineName: RoutineModel,
        listOfActivites: List<ActivityModel>?,
        position: Int,
        recyclerView: RecyclerView,
        numberRecyclerView: RecyclerView
    ) {
        calendar?.let {
            val list = mutableListOf<ActivityModel>()
            // Activities with a null createdAt, or one that getActualDateFromCalendar turns into
            // null, are skipped. The rest are kept only on an exact string match, so three
            // activities of which one matches give a list of one.
            listOfActivites?.forEach { activityModel ->
                if (activityModel.createdAt != null) {
                    val actualDate = activityModel.createdAt!!.getActualDateFromCalendar()
                    if (actualDate != null) {
                        if (actualDate == it) {
                            list.add(activityModel)
                        }
                    }
                }
            }
            val itemContentAdapter = ItemRoutineContentsAdapter(context, list, routineName, position,listOfIcon, clickedListener)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@ItemMyRoutineAdapter.context)
                adapter = itemContentAdapter
                // The cache size equals the filtered count, so up to that many off-screen rows are
                // kept without being rebound.
                setItemViewCacheSize(list.size)
            }
            // The marker count follows the filtered list, not the routine's full activity list.
            val itemNumberAdapter = ItemNumberAdapter(list.size)
            numberRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@ItemMyRoutineAdapter.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = itemNumberAdapter
            }
        }
    }
}
