/*
 * Presents paged user search results. A PagedListAdapter receives pages of SearchUserExtras, uses
 * DIFF_UTILS to decide which rows changed, and binds each row's avatar and name. Taps on the row
 * and taps on the avatar go to separate OnItemCallback methods, and the optional progress bar
 * passed in is hidden as soon as any row is bound.
 */
package com.quavevik.howApp.ui.searchUser

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SearchUserExtras
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Items count as the same user when their _id values match. Contents are compared with
 * SearchUserExtras.equals, so an unchanged result keeps its row without a change being dispatched.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<SearchUserExtras>() {


    override fun areItemsTheSame(oldItem: SearchUserExtras, newItem: SearchUserExtras): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: SearchUserExtras, newItem: SearchUserExtras): Boolean {
        return oldItem.equals(newItem)
    }

}

class ItemSearchUserAdapter(
        val context: Context,
        val progressBar: ProgressBar?,
        val listener: OnItemCallback
)
    : PagedListAdapter<SearchUserExtras, ItemSearchUserAdapter.ItemSearchUserViewHolder>(DIFF_UTILS) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_user, parent, false)
        return ItemSearchUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemSearchUserViewHolder, position: Int) {


// Runs on every bind, so the first row shown hides the loading indicator and later calls just set
// it to GONE again.
progressBar?.visibility = View.GONE

        val model = getItem(position)!!

        // The image value becomes an encoded path segment under "thumbnail"; otherwise the
        // launcher icon is loaded, overwriting a recycled row's previous image.
        if(model.image != null){
            val uri = Uri.Builder()
                    .scheme("https")
                    .authority("media-host.example")
                    .appendPath("thumbnail")
                    .appendPath(model.image)
                    .build()

            Glide.with(context)
                    .load(uri)
                    .into(holder.imageView)

        }else{
            Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .into(holder.imageView)

        }

        holder.nameTextView.text = model.name

        holder.conversationLayout.setOnClickListener {
            listener.onItemClicked(model._id, model.name)

        }

        // The avatar has its own listener, so a tap on it calls onUserImageCicked rather than the
        // enclosing row's onItemClicked.
        holder.imageView.setOnClickListener {
            listener.onUserImageCicked(model._id, model.name)

        }

    }

    interface OnItemCallback {
        fun onItemClicked(otherUserId: String, name: String)
        fun onUserImageCicked(otherUserId: String, name: String)
    }

    /**
     * Caches the views of the item_search_user row once per inflation.
     */
    class ItemSearchUserViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        val imageView: CircleImageView = view.findViewById(R.id.item_search_user_profile_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_search_user_name_text_view)
        val conversationLayout: RelativeLayout = view.findViewById(R.id.item_search_user_layout)
        val nextImageView: ImageView = view.findViewById(R.id.item_search_user_next_image_view)

    }

}
