/*
 * Draws a small grid of color swatches, one per CalendarModel, by setting each swatch's background
 * from the model's color string. ItemDateAdapter creates one per date cell and shows at most six
 * entries of the list it is given.
 */
package com.quavevik.howApp.ui.primer

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel

class ItemDoneColorAdapter (
    val context: Context,
    private val listOfColor: List<CalendarModel>
) : RecyclerView.Adapter<ItemDoneColorAdapter.ItemDoneColorViewHolder>(){

    class ItemDoneColorViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val colorView = view.findViewById<View>(R.id.item_post_color_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDoneColorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_color, parent, false)
        return ItemDoneColorViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is capped at six: a list of 8 shows its first 6, and a list of 3 shows all 3.
        return if(listOfColor.size < 6)
            listOfColor.size
        else
            6
    }

    override fun onBindViewHolder(holder: ItemDoneColorViewHolder, position: Int) {
        val newModel = listOfColor[position]
        Log.i("sdlkfslfkljsfl", "${newModel.color.toString()}")
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        holder.colorView.setBackgroundColor(Color.parseColor(newModel.color))
    }
}
