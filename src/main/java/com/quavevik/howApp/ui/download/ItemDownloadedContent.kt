/*
 * Binds each downloaded item to a grid cell that shows a thumbnail and a title, and forwards card
 * clicks and delete taps to ItemCallbacks. It reads listOfStories by reference and keeps no copy,
 * so the owner must change that list and call notifyDataSetChanged for changes to appear. The
 * thumbnail comes from the first entry of multipleFilePath when that list has entries, and from
 * filePath otherwise.
 */
package com.quavevik.howApp.ui.download

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DownloadContentModel
import java.io.File

class ItemDownloadedContent(
    val context: Context,
    val listOfStories: List<DownloadContentModel>,
    val listener: ItemCallbacks
) : RecyclerView.Adapter<ItemDownloadedContent.ItemDownloadedContentViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemDownloadedContent.ItemDownloadedContentViewHolder {
        return ItemDownloadedContentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_downloaded_content, parent, false)

        )
    }

    override fun getItemCount(): Int {
        return listOfStories.size
    }

    override fun onBindViewHolder(
        holder: ItemDownloadedContent.ItemDownloadedContentViewHolder,
        position: Int
    ) {
        val model = listOfStories[position]
        // Both badges are hidden on every bind, so a recycled holder never shows them.
        holder.printableImageView.visibility = View.GONE
        holder.coinImageView.visibility = View.GONE
        var path: String? = ""
        // For example, a multipleFilePath of [a.jpg, b.jpg] loads a.jpg, while a null or empty
        // list falls back to filePath.
        if (model.multipleFilePath.isNullOrEmpty()) {
            path = model.filePath
        } else {
            path = model.multipleFilePath[0]
        }
        // Glide loads the chosen local path into the thumbnail view of this holder.
        Glide
            .with(context)
            .load(path)
            .into(holder.postImageView)
        Log.i("skldjwoewe", " " + path + " " + model.multipleFilePath)

        // delete
        holder.deleteImageView.setOnClickListener {
            // The owning screen deletes the file and drops the row from its list.
            listener.onItemDeleted(model)
            // Runs after the callback; if the callback already removed the file, exists() is false
            // and this step does nothing.
            try {
                val file = File(model.filePath)
                if (file.exists()) {
                    file.delete()
                    Log.i("skldjwoewe", "deleted " + model.filePath)

                }
            } catch (e: Exception) {
                Log.i("skldjwoewe", e.message.toString())
            }
        }
        holder.titleTextView.text = model.title

        // click
        holder.cardView.setOnClickListener {
            // Listeners are set again on every bind, so each one captures the model for the
            // current position rather than one from a recycled row.
            listener.onItemClicked(model)
        }

    }

    /**
     * Looks up its child views once, when the holder is created, so binding does no view searches.
     */
    class ItemDownloadedContentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val postImageView: ImageView =
            view.findViewById(R.id.item_downloaded_content_image_view)
        val printableImageView: ImageView =
            view.findViewById(R.id.item_downloaded_content_printable_image_view)
        val coinImageView: ImageView =
            view.findViewById(R.id.item_downloaded_content_coin_image_view)
        val deleteImageView: ImageView =
            view.findViewById(R.id.item_downloaded_content_delete_image_view)
        val titleTextView: TextView =
            view.findViewById(R.id.item_downloaded_content_title_text_view)
        val cardView: CardView = view.findViewById(R.id.cardView)

    }

    /**
     * Implemented by the screen that owns the list; onItemDeleted is called before this adapter's
     * own file check.
     */
    interface ItemCallbacks {
        fun onItemClicked(model: DownloadContentModel)
        fun onItemDeleted(model: DownloadContentModel)
    }


}
