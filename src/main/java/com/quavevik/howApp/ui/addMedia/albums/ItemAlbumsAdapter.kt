/*
 * Binds a list of albums to RecyclerView rows, one row per AlbumsModel. Each row shows the album's
 * folder name and its media count. It also shows a cover image that Glide loads from the name of
 * the album's last ImageModel. A tap on the row passes the album's name and media list to the
 * OnItemClickCallbacks given at construction, so the hosting screen decides what a pick does.
 */
package com.quavevik.howApp.ui.addMedia.albums

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AlbumsModel
import com.quavevik.howApp.entity.ImageModel

class ItemAlbumsAdapter(
    val context: Context,
    private val listOfAlbums: List<AlbumsModel>,
    val listener: OnItemClickCallbacks
) :
    RecyclerView.Adapter<ItemAlbumsAdapter.ItemAlbumsViewHolder>() {

    class ItemAlbumsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: ConstraintLayout = view.findViewById(R.id.item_albums_root)
        val imageView: ImageView = view.findViewById(R.id.item_albums_imageView)
        val nameTextView: TextView = view.findViewById(R.id.item_albums_name_text_view)
        val totalCountTextView: TextView = view.findViewById(R.id.item_albums_total_count_text_view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAlbumsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_albums, parent, false)
        return ItemAlbumsViewHolder(view)
    }


    override fun onBindViewHolder(holder: ItemAlbumsViewHolder, position: Int) {
        Log.i("AlbumsAdapter", listOfAlbums[position].toString())
        val currentItem = listOfAlbums[position]
        holder.nameTextView.text = currentItem.folderName
        // The count is the number of media items in the album, shown as text.
        holder.totalCountTextView.text = currentItem.listOfMedia.size.toString()


        // The album cover is the last media item of the album
        if (currentItem.listOfMedia.size != 0)
        // Skipped for an empty album, where index size - 1 would be -1 and throw.
        Glide.with(context)
            .load(currentItem.listOfMedia[currentItem.listOfMedia.size - 1].name)
            .into(holder.imageView)

        // The click listener is set again at every bind and captures the album at this position.
        holder.rootLayout.setOnClickListener {
            listener.onAlbumsItemClickedListener(currentItem.folderName, currentItem.listOfMedia)
        }
    }


    override fun getItemCount(): Int {
        return listOfAlbums.size
    }


    /**
     * Implemented by the screen hosting the list to receive the tapped album.
     */
    interface OnItemClickCallbacks {
        fun onAlbumsItemClickedListener(
            albumName: String, listOfMedia: ArrayList<ImageModel>
        )
    }
}
