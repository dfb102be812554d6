/*
 * Shows a fixed list of posts as cards in a RecyclerView. Each card gets a thumbnail loaded by
 * Glide, a title, and printable and coin badges. Tapping a card passes its post to the navigation
 * listener. Items are read by position, and the count comes from the list's size.
 */
package com.quavevik.howApp.ui.explore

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

class ItemCategoryAdapter(val context: Context, val accessToken: String, private val listOfPostByCategory: List<DiscoverPostList>, private val clickedListener: ItemCategoryAdapterNavigationInterface) : RecyclerView.Adapter<ItemCategoryAdapter.ItemCategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryViewHolder {
        return ItemCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_paid_stories, parent, false))
    }

    override fun onBindViewHolder(holder: ItemCategoryViewHolder, position: Int) {
        var postInfo: DiscoverPostList = listOfPostByCategory[position]
        // The thumbnail comes from the first of several media, if there are any
        var mediaId = if (postInfo.multiple_media.isNullOrEmpty()) {
            postInfo.media
        } else {
            postInfo.multiple_media!![0].media
        }
        setThumbnail(holder.postImageView, mediaId)
        holder.titleTextView.text = postInfo.title
        // Both branches set visibility because holders are recycled, and a badge shown for an
        // earlier item would otherwise stay visible.
        if (postInfo.printable_available) {
            holder.printableImageView.visibility = View.VISIBLE
        } else {
            holder.printableImageView.visibility = View.GONE
        }

        // Only a positive coin count shows the coin, so zero or negative hides it.
        if (postInfo.coins > 0) {
            holder.coinImageView.visibility = View.VISIBLE
        } else {
            holder.coinImageView.visibility = View.GONE
        }

        // The listener captures this bind's postInfo, and rebinding the holder replaces it.
        holder.rootLayout.setOnClickListener {
            Log.i("woeiuwoewewe", postInfo.toString())
            clickedListener.onItemCategoryPostClicked(postInfo)
        }
    }

    private fun setThumbnail(postImageView: ImageView, mediaId: String?) {
        if (mediaId == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(postImageView)
        } else {
            var uri = Uri.Builder().scheme("https").authority("media.example")
                    .appendPath("thumbnail").appendPath(mediaId)
                    .build()
            Log.i("weuiwpeqeq", "$mediaId $uri")
            Glide.with(context).load(uri).into(postImageView)

        }
    }

    override fun getItemCount(): Int {
        return listOfPostByCategory.size
    }

    /**
     * Views are looked up once per holder, not on every bind.
     */
    class ItemCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: ConstraintLayout = view.findViewById(R.id.item_paid_stories_root_layout)
        val postImageView: ImageView = view.findViewById(R.id.item_paid_stories_image_view)
        val printableImageView: ImageView = view.findViewById(R.id.item_paid_stories_printable_image_view)
        val coinImageView: ImageView = view.findViewById(R.id.item_paid_stories_coin_image_view)
        val titleTextView: TextView = view.findViewById(R.id.item_paid_stories_title_text_view)
    }

    /**
     * The host implements this to handle a tapped post.
     */
    interface ItemCategoryAdapterNavigationInterface {
        fun onItemCategoryPostClicked(post: DiscoverPostList)
    }
}
