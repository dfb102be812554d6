/*
 * Lists reminders that are each given as a timestamp string, showing only the hour and minute.
 * Each row has a cancel icon that hands the original string back through OnItemCallbacks.
 */
package com.quavevik.howApp.ui.primer

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import java.text.SimpleDateFormat

class ItemReminderAdapter(
    val context: Context,
    val listOfReminder: List<String>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<ItemReminderAdapter.ItemReminderViewHolder>() {
    class ItemReminderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.item_reminder_name_text_view)
        val removeImageView: ImageView = view.findViewById(R.id.item_reminder_cancel_image_view)

    }

    interface OnItemCallbacks {
        fun onCancelClicked(reminder: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemReminderViewHolder =
        ItemReminderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false)
        )


    override fun getItemCount(): Int {
        return listOfReminder.size
    }

    override fun onBindViewHolder(holder: ItemReminderViewHolder, position: Int) {
        val reminder = listOfReminder[position]
        // The listener receives the exact string from the list rather than the formatted time
        // shown in the row.
        holder.removeImageView.setOnClickListener {
            listener.onCancelClicked(reminder)
        }
        // The Z is a quoted literal, so the time is read in the device's default time zone rather
        // than as UTC. A string that does not fit the pattern makes parse throw ParseException.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val date = simpleDateFormat.parse(reminder)
        // HH gives the two-digit 24-hour hour, so a timestamp ending T07:05:00.000Z shows as
        // 07:05.
        val hour = DateFormat.format("HH", date).toString()
        val minute = DateFormat.format("mm", date).toString()
        holder.nameTextView.text = "$hour:$minute"
    }
}
