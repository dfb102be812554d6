/*
 * Shows a row of color strings as round swatches and lets the user pick one. Each swatch draws the
 * parsed color under a bar drawable, with a black border marking the current pick.
 * lastSelectedPosition starts at 0, so the first color is highlighted until another is tapped. A
 * tap rebinds the old and the new position so the border moves, then reports the color string to
 * the listener.
 */
package com.quavevik.howApp.ui.primer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import de.hdodenhof.circleimageview.CircleImageView

class ItemColorAdapter(
    val context: Context,
    private val listOfColor: List<String>,
    val selectedColor: String?,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<ItemColorAdapter.ItemColorViewHolder>() {

    /**
     * The index of the bordered swatch.
     */
    private var lastSelectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemColorViewHolder =
        ItemColorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_color_picker, parent, false)
        )

    /**
     * One swatch per color string.
     */
    override fun getItemCount(): Int = listOfColor.size

    override fun onBindViewHolder(holder: ItemColorViewHolder, position: Int) {
        val model = listOfColor[position]

        Log.i("sdkjfhsk", "$model $selectedColor")
        holder.colorView.setBorderColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        ) // default color
        holder.colorView.setBorderWidth(0) // default border width
        // Color.parseColor needs text such as #RRGGBB and throws IllegalArgumentException on
        // anything it cannot read.
        val color = ColorDrawable(Color.parseColor(model) )
        val bar = context.resources.getDrawable(R.drawable.bar, null)
        // The bar drawable is layered on top of the solid color.
        val layers = arrayOf<Drawable>(color, bar)
        val layerDrawable = LayerDrawable(layers)
        holder.colorView.setImageDrawable(layerDrawable)
        // The old position is notified before the index changes so its border is removed; then the
        // new position is notified so it gets the border.
        holder.rootLayout.setOnClickListener {
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            notifyItemChanged(lastSelectedPosition)
            listener.onColorSelected(model)// report the selected item color
        }

        // Runs on every bind, so a recycled holder always ends up with the right border.
        if (lastSelectedPosition == position) {
            holder.colorView.setBorderColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )// last selected item color (black)
            holder.colorView.setBorderWidth((4))// circleimage border width
        } else {
            holder.colorView.setBorderColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )// default color
            holder.colorView.setBorderWidth(0)// default border width
        }

    }

    /**
     * Caches the swatch image and the tappable root.
     */
    class ItemColorViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val colorView: CircleImageView = view.findViewById(R.id.view_color_picker)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.view_color_picker_root_layout)
    }

    /**
     * Receives the color string of each tapped swatch.
     */
    interface OnItemCallbacks {
        fun onColorSelected(colorValue: String)
    }
}
