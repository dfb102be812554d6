/*
 * Shows icons from a paged list of IconData, loads each thumbnail from its media id with Glide,
 * and frames one icon with a black boundary. The selected icon comes either from a preset iconId
 * in hasSelectedIcon, matched as rows bind, or from a tap. A tap clears the preset, rebinds the
 * old and new rows and reports the icon through OnItemCallbacks.
 */
package com.quavevik.howApp.ui.primer.editActivity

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
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.ui.primer.routineActivity.POST_COMPARATOR

class RoutineIconAdapter(
    val context: Context,
    val listener: OnItemCallbacks
) : PagedListAdapter<IconData, RoutineIconAdapter.RoutineIconViewHolder>(POST_COMPARATOR) {
    private var lastSelectedPosition = -1

    var hasSelectedIcon: String? = null
    /**
     * This is renamed for the JVM because the var's generated setter already takes the name
     * setHasSelectedIcon.
     */
    @JvmName("setHasSelectedIconOf") fun setHasSelectedIcon(value: String?) { hasSelectedIcon = value }

    class RoutineIconViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.view_icon_picker)
        val imageViewContainer: RelativeLayout = view.findViewById(R.id.view_icon_picker_layout)
        val rootLayout: ConstraintLayout = view.findViewById(R.id.view_icon_picker_root_layout)
    }

    interface OnItemCallbacks {
        fun onIconSelected(iconData: IconData)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RoutineIconViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_icon, parent, false)
        return RoutineIconViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoutineIconViewHolder, position: Int) {
        // getItem can return null for a row whose data is not loaded yet. Such a row loads no
        // thumbnail and never matches the preset, and a tap on it reports nothing.
        val item = getItem(position)
        val uri = item?.media
        if (uri != null) {
            setThumbnail(holder.imageView, uri)
        }
        if (hasSelectedIcon != null && hasSelectedIcon == item?.iconId) {
            lastSelectedPosition = position
        }
        holder.rootLayout.setOnClickListener {
            hasSelectedIcon = null
            notifyItemChanged(lastSelectedPosition)
            lastSelectedPosition = position

            notifyItemChanged(lastSelectedPosition)
            item?.let { listener.onIconSelected(it) }
        }

        if (lastSelectedPosition == position) {
            // A selected first icon is reported to the listener while binding
            if (lastSelectedPosition == 0 && item != null) {
                // This fires on each rebind of row 0 while that row is selected. A tap on row 0
                // therefore reports the icon once from the click and again when the row rebinds.
                listener.onIconSelected(item)
            }

            holder.imageViewContainer.background =
                context.resources.getDrawable(R.drawable.black_button_boundary, null)
        } else {
            holder.imageViewContainer.background =
                context.resources.getDrawable(R.drawable.rounded_faded_green_background, null)
        }
    }

    /**
     * Builds an https URI on a fixed host with the path thumbnail/<mediaId>. appendPath encodes
     * the id, so a slash inside it becomes %2F. Glide first shows a quarter-size version of the
     * same load.
     */
    private fun setThumbnail(imageView: ImageView, mediaId: String) {
        val builder = Uri.Builder()
        builder
            .scheme("https")
            .authority("media-host.example")
            .appendPath(
                "thumbnail"
            )
            .appendPath(mediaId)

        val uri = builder
            .build()
        Log.i("sdjfsl", "media id for icon $uri")
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(uri)
            .thumbnail(0.25f)
            .into(imageView)
    }

    override fun onViewRecycled(holder: RoutineIconViewHolder) {
        super.onViewRecycled(holder)
    }
}
