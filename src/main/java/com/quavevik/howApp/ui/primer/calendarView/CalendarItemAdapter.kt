/*
 * Binds a fixed list of CalendarModel entries into timeline rows. Each row shows an image, a
 * title, a done or pending marker and a line to the next row. The image comes from the entry's
 * icon id matched against listOfIcon, or else from the entry's own media path. Either way Glide
 * loads it from a thumbnail URL.
 */
package com.quavevik.howApp.ui.primer.calendarView

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData

class CalendarItemAdapter(val context: Context, val flights: List<CalendarModel>, val listOfIcon: List<IconData>) :
    RecyclerView.Adapter<CalendarItemAdapter.Example5FlightsViewHolder>() {
    var icon = false
    /**
     * Looks up the four child views once per inflated row, so each rebind reuses them.
     */
    class Example5FlightsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.eventImageView)
        val lineView: View = itemView.findViewById(R.id.event_item_line_view)
        val circularImageView: ImageView = itemView.findViewById(R.id.event_item_circular_image_view)
        val titleTextView: TextView = itemView.findViewById(R.id.eventTitleTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Example5FlightsViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_event_item_view, parent, false)
        return Example5FlightsViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Example5FlightsViewHolder, position: Int) {
        val flight: CalendarModel = flights[position]
        Log.i("skjfskdf", "$flight ${flights.size}")
        // Rows are recycled, so the previous image and any pending load are cleared first;
        // otherwise an entry with no matching icon or media would show an earlier row's picture.
        Glide.with(context).clear(viewHolder.imageView)
        if (flight.icon != null) {
            // Every matching icon starts a load and the last one wins. If the icon id matches
            // nothing, the image stays empty, and media is not tried because that branch runs only
            // when icon is null.
            for (icn in listOfIcon) {
                if (icn.iconId == flight.icon) {
                    icon = true
                    val uri: Uri = Uri.Builder()
                        .scheme("https")
                        .authority("media.example")
                        .appendPath("thumbnail")
                        .appendPath(icn.media)
                        .build()
                    Glide.with(context).load(uri).into(viewHolder.imageView)
                }
            }
        } else if (flight.media != null) {
            val uri: Uri = Uri.Builder()
                .scheme("https")
                .authority("media.example")
                .appendPath("thumbnail")
                .appendPath(flight.media)
                .build()
            Glide.with(context).load(uri).into(viewHolder.imageView)
        }
        if (flight.color != null) {
            // The color must be a string Color.parseColor accepts, such as #00b197, or it throws
            // IllegalArgumentException.
            viewHolder.imageView.setBackgroundColor(Color.parseColor(flight.color))
        }
        if (flight.done) {
            viewHolder.circularImageView.setImageResource(R.drawable.notification_circular_green_border)
        } else {
            viewHolder.circularImageView.setImageResource(R.drawable.event_not_done_dots)
        }

        // Only the last row hides its connecting line; with three entries that is position 2.
        // Other rows set the line visible again because a recycled row may have hidden it.
        if (position == flights.size - 1) {
            viewHolder.lineView.visibility = View.GONE
        } else {
            viewHolder.lineView.visibility = View.VISIBLE
        }
        viewHolder.titleTextView.text = flight.name
    }

    override fun getItemCount(): Int {
        return flights.size
    }

}
