/*
 * Shows a paged grid of icon thumbnails with one selected cell and reports the chosen IconData to
 * OnItemCallbacks. POST_COMPARATOR lets PagedListAdapter work out which cells changed when a new
 * paged list arrives. lastSelectedPosition, starting at 0, decides which bound cell draws the
 * black selection border. A tap makes the old and new positions rebind, so the highlight moves
 * through onBindViewHolder rather than by editing views directly.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData

/**
 * Icons with the same iconId are the same item; any change seen by equals rebinds the cell.
 */
val POST_COMPARATOR = object : DiffUtil.ItemCallback<IconData>() {
    override fun areItemsTheSame(oldItem: IconData, newItem: IconData): Boolean {
        return oldItem.iconId == newItem.iconId
    }

    override fun areContentsTheSame(oldItem: IconData, newItem: IconData): Boolean {
        return oldItem == newItem
    }
}

class ItemIconAdapter(
    val context: Context,
    val listener: OnItemCallbacks
) :
    PagedListAdapter<IconData, ItemIconAdapter.ItemIconViewHolder>(
        POST_COMPARATOR
    ) {
    class ItemIconViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.view_icon_picker)
        val imageViewContainer: RelativeLayout = view.findViewById(R.id.view_icon_picker_layout)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.view_icon_picker_root_layout)

    }

    /**
     * Adapter position of the highlighted cell; starting at 0 makes the first icon selected before
     * any tap.
     */
    private var lastSelectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemIconViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_icon,
            parent, false
        )
        return ItemIconViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemIconViewHolder, position: Int) {
        // getItem may return null for a placeholder of a page not yet loaded. In that case no
        // thumbnail load starts and a tap sends no callback.
        val model = getItem(position)
        model?.media?.let { setThumbnail(holder.imageView, it) }

        // Both notifyItemChanged calls are needed: the first rebinds the old cell so it drops the
        // border, the second rebinds the new one so it gains it. Tapping 7 while 3 is selected
        // rebinds 3 with the faded green background and 7 with the black boundary.
        holder.rootLayout.setOnClickListener {
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position
            notifyItemChanged(lastSelectedPosition)
            if (model != null) {
                listener.onIconSelected(model)
            }
        }
        if (lastSelectedPosition == position) {
            // Position 0 reports itself each time it is bound while still selected. The listener
            // thus hears of the default icon without a tap, and may hear of it more than once.
            if (lastSelectedPosition == 0) {//first one
                if (model != null) {
                    listener.onIconSelected(model)
                }
            }
            holder.imageViewContainer.background = context.resources.getDrawable(
                R.drawable.black_button_boundary,
                null
            )
        } else {
            holder.imageViewContainer.background = context.resources.getDrawable(
                R.drawable.rounded_faded_green_background,
                null
            )
        }
    }


    private fun setThumbnail(imageView: ImageView, mediaId: String) {
        val uri = Uri.Builder()
            .scheme("https")
            .authority("media.example")
            .appendPath("thumbnail")
            .appendPath(mediaId)
            .build()

        Log.i("sdjfsl", "media id for icon ${uri}")
        // thumbnail(0.25f) first shows the image at a quarter of its size while the full one
        // loads.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(uri)
            .thumbnail(0.25f)
            .into(imageView)
    }


    override fun onViewRecycled(holder: ItemIconViewHolder) {
        super.onViewRecycled(holder)
    }

    interface OnItemCallbacks {
        fun onIconSelected(iconData: IconData)
    }
}
