/*
 * Shows color swatches and marks one with a black border of width 4. Each swatch is a circle
 * filled with a color string parsed by Color.parseColor, with the bar drawable on top. A preset
 * color in hasSelectedColor selects the matching swatch as it binds. A tap moves the border, drops
 * the preset and passes the color string to OnItemCallbacks.
 */
package com.quavevik.howApp.ui.primer.editActivity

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

class RoutineColorAdapter(
    val context: Context,
    private val listOfColor: List<String>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<RoutineColorAdapter.RoutineColorViewHolder>() {
    /**
     * Position of the bordered swatch; -1 while no swatch is selected.
     */
    private var lastSelectedPosition = -1

    var hasSelectedColor:String?=null
    /**
     * The var's own generated setter already has the JVM name setHasSelectedColor, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("setHasSelectedColorOf") fun setHasSelectedColor(value: String?) { hasSelectedColor = value }

    class RoutineColorViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val colorView: CircleImageView = view.findViewById(R.id.view_color_picker)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.view_color_picker_root_layout)
    }

    interface OnItemCallbacks {
        fun onColorSelected(colorValue: String)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoutineColorViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_color_picker, parent, false)
        return RoutineColorViewHolder(view)
    }

    override fun getItemCount() = listOfColor.size

    override fun onBindViewHolder(holder: RoutineColorViewHolder, position: Int) {
        val item = listOfColor[position]
        holder.colorView.borderColor =
            ContextCompat.getColor(context, android.R.color.transparent)
        holder.colorView.borderWidth = 0

        // The solid color is layered under the bar drawable
        val colorView: Drawable = ColorDrawable(Color.parseColor(item))
        val drawable = context.resources.getDrawable(R.drawable.bar, null)
        holder.colorView.setImageDrawable(LayerDrawable(arrayOf(colorView, drawable)))
        Log.i("vnxcmnv","$hasSelectedColor ${hasSelectedColor==item} $item")
        // The comparison is exact text, so a preset "#ff0000" does not match an entry "#FF0000".
        if (hasSelectedColor!=null && hasSelectedColor==item){
            lastSelectedPosition=position
        }

        // notifyItemChanged only schedules rebinds, so clearing the preset between the two calls
        // still takes effect before either row binds again.
        holder.rootLayout.setOnClickListener {
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            hasSelectedColor=null
            notifyItemChanged(lastSelectedPosition)

            listener.onColorSelected(item)
        }

        if (lastSelectedPosition == position) {
            holder.colorView.borderColor =
                ContextCompat.getColor(context, R.color.black)
            holder.colorView.borderWidth = 4
        } else {
            holder.colorView.borderColor =
                ContextCompat.getColor(context, android.R.color.transparent)
            holder.colorView.borderWidth = 0
        }
    }

}
