/*
 * Binds a list of ImageModel entries into RecyclerView rows and marks one row at a time as
 * selected. Only "IMAGE" entries get a Glide load by name. The selection lives in
 * lastSelectedPosition. A tap rebinds the old and new rows so the indicator moves, then reports
 * the tapped item to OnItemClickCallbacks. Because the selection starts at 0, the first row
 * reports itself when it binds, with no tap needed.
 */
package com.quavevik.howApp.ui.comments

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ImageModel

class ItemCommentImageAdapter(
    val context: Context,
    private val allMedia: ArrayList<ImageModel>,
    private val listener: OnItemClickCallbacks,
) :
    RecyclerView.Adapter<ItemCommentImageAdapter.ItemCommentImageViewHolder>() {

    var selectedMedia: ImageModel? = null
    /**
     * Set to 0 each time a view holder is created, and nothing else in this adapter writes it.
     */
    var count: MutableLiveData<Int> = MutableLiveData()
    /**
     * Index of the selected row. It starts at 0, so the first row shows the indicator before any
     * tap.
     */
    var lastSelectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCommentImageViewHolder {
        count.value = 0
        val viewHolder = LayoutInflater.from(parent.context).inflate(
            R.layout.item_comment_image, parent, false
        )
        return ItemCommentImageViewHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: ItemCommentImageViewHolder, position: Int) {
        if (allMedia.size > 0) {
            try {
                val images = allMedia[position]
                Log.i("sdjfhskj", images.fileType + " " + allMedia.size)
                // Any fileType other than "IMAGE" binds without loading an image.
                when (images.fileType) {
                    "IMAGE" -> {
                        Glide.with(context)
                            .load(images.name)
                            .into(holder.imageView)
                    }
                }
                holder.imageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The old index is rebound first so it hides its indicator, then the new
                        // one rebinds and shows it. position is the value captured at this bind.
                        notifyItemChanged(lastSelectedPosition)
                        lastSelectedPosition = position
                        notifyItemChanged(position)
                        listener.onItemSelectedListener(images)
                    }

                })
                if (lastSelectedPosition == position) {
                    // While row 0 is selected it reports itself on every bind. A tap on row 0
                    // therefore reaches the listener twice: once from the click and once from the
                    // rebind.
                    if (lastSelectedPosition == 0) {
                        listener.onItemSelectedListener(images)
                    }
                    holder.imageSelectedIndicator.visibility = View.VISIBLE
                } else {
                    holder.imageSelectedIndicator.visibility = View.GONE
                }

            } catch (ex: Exception) {
                // A failure while binding is only printed, and the row keeps whatever it had been
                // given so far.
                ex.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return allMedia.size
    }

    override fun onViewRecycled(holder: ItemCommentImageViewHolder) {
        super.onViewRecycled(holder)
    }

    class ItemCommentImageViewHolder(public val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.item_comment_image_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_comment_image_root_view)
        val imageSelectedIndicator: ImageView =
            view.findViewById(R.id.item_comment_image_selected_indicator)
    }

    interface OnItemClickCallbacks {
        fun onItemSelectedListener(item: ImageModel)
    }
}
