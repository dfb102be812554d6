/*
 * Shows a fixed list of stories as grid cells in a RecyclerView, each with a thumbnail, a title
 * and two badges, and passes a tapped story to a callback. onCreateViewHolder inflates the grid
 * item layout, and the view holder looks up its child views once. onBindViewHolder picks a media
 * id for the row, hands it to setThumbnail to build a thumbnail URI and load it with Glide, and
 * sets each badge's visibility from the story's fields.
 */
package com.quavevik.howApp.ui.coin

import android.content.Context
import android.net.Uri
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
import com.quavevik.howApp.entity.DiscoverPostList

class ItemPaidStoriesAdapter(
    val context: Context,
    val listOfStories: List<DiscoverPostList>,
    val listener: ItemCallback
) : RecyclerView.Adapter<ItemPaidStoriesAdapter.ItemPaidStoriesViewHolder>() {
    /**
     * Implemented by the screen hosting the grid; it receives the bound story object when its cell
     * is tapped.
     */
    interface ItemCallback {
        fun onItemClicked(post: DiscoverPostList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPaidStoriesViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_paid_stories_grid, parent, false
        )
        return ItemPaidStoriesViewHolder(view)
    }

    override fun getItemCount() = listOfStories.size

    override fun onBindViewHolder(holder: ItemPaidStoriesViewHolder, position: Int) {
        val inflatedLayout = holder

        val currentStory = listOfStories[position]
        // Use the first of the multiple media if there are any, otherwise the single media
        val mId: String? =
            if (!currentStory.multiple_media.isNullOrEmpty()) {
                // With a non-empty multiple_media, the first entry's media is used and
                // currentStory.media is ignored; with null or an empty list the fallback may
                // itself be null, which gives the placeholder image.
                currentStory.multiple_media!![0].media
            } else {
                currentStory.media
            }
        setThumbnail(inflatedLayout.postImageView, mId)
        inflatedLayout.titleTextView.text = currentStory.title
        // Both branches set visibility because holders are recycled; setting only VISIBLE would
        // leave a badge from an earlier row showing.
        if (currentStory.printable_available) {
            inflatedLayout.printableImageView.visibility = View.VISIBLE
        } else {
            inflatedLayout.printableImageView.visibility = View.GONE
        }
        // For example, coins = 5 shows the coin badge, while 0 or a negative value hides it.
        if (currentStory.coins > 0) {
            inflatedLayout.coinImageView.visibility = View.VISIBLE
        } else {
            inflatedLayout.coinImageView.visibility = View.GONE
        }
        // The lambda captures this bind's story, so each rebind replaces the listener and a
        // recycled cell reports the row it now shows.
        inflatedLayout.rootLayout.setOnClickListener {
            Log.i("woeiuwoewewe", "$currentStory")
            listener.onItemClicked(currentStory)
        }
    }

    /**
     * A null id loads the launcher icon instead; otherwise the id becomes the last segment of an
     * https path under "thumbnail", and appendPath encodes it so a "/" in the id stays within that
     * one segment.
     */
    private fun setThumbnail(imageView: ImageView, mediaId: String?) {
        if (mediaId == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView)
        } else {
            val builder: Uri.Builder = Uri.Builder()
            builder.scheme("https")
                .authority("media-host.example")
                .appendPath("thumbnail")
                .appendPath(mediaId)
            val myUri: Uri = builder.build()
            Log.i("weuiwpeqeq", "$mediaId $myUri")
            Glide.with(context).load(myUri).into(imageView)
        }
    }

    /**
     * The casts assume the inflated layout holds views of these types at these ids.
     */
    class ItemPaidStoriesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout = view.findViewById(R.id.item_paid_stories_root_layout) as ConstraintLayout
        val postImageView = view.findViewById(R.id.item_paid_stories_image_view) as ImageView
        val printableImageView =
            view.findViewById(R.id.item_paid_stories_printable_image_view) as ImageView
        val coinImageView = view.findViewById(R.id.item_paid_stories_coin_image_view) as ImageView
        val titleTextView = view.findViewById(R.id.item_paid_stories_title_text_view) as TextView
    }
}
