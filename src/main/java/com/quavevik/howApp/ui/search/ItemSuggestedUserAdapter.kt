/*
 * Shows suggested users page by page. PagedListAdapter takes rows from its current PagedList and
 * compares updates with DIFF_UTILS. Each bind loads the thumbnail with Glide, or the launcher icon
 * when there is no image name, and fills in the name and title. It sends row taps to
 * OnItemCallback with the user's id and name.
 */
package com.quavevik.howApp.ui.search

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.ui.searchUser.DIFF_UTILS

import de.hdodenhof.circleimageview.CircleImageView

class ItemSuggestedUserAdapter(val context: Context, val listener: OnItemCallback) : PagedListAdapter<SearchUserExtras, ItemSuggestedUserAdapter.ItemSuggestedUserViewHolder>(DIFF_UTILS) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSuggestedUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_user,parent,false)
        return ItemSuggestedUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemSuggestedUserViewHolder, position: Int) {
        // getItem returns null for a placeholder position when the PagedList uses placeholders.
        // The !! means binding relies on every bound position already being loaded.
        val item = getItem(position)!!
        // Builds the same fixed https thumbnail path as the search user adapter, ending in
        // item.image.
        if (item.image != null){
            val builder = Uri.Builder()
            builder.scheme("https")
                    .authority("images.example")
                    .appendPath("thumbnail")
                    .appendPath(item.image)
            val uri = builder.build()
            Glide.with(context).load(uri).into(holder.imageView)
        }
        else{
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
        }
        holder.nameTextView.text = item.name
        holder.titleTextView.text = item.title

        holder.rootLayout.setOnClickListener {
            listener.onItemClicked(item._id,item.name)
        }
    }

    /**
     * The one host callback: a row tap, carrying the id and the display name.
     */
    interface OnItemCallback{
        fun onItemClicked(otherUserId: String, name: String)
    }

    /**
     * Holds the row views for the shared item_suggested_user layout; the follow view in that
     * layout is not used here.
     */
    class ItemSuggestedUserViewHolder(val view: View): RecyclerView.ViewHolder(view){
        val imageView: CircleImageView = view.findViewById(R.id.item_suggested_user_profile_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_suggested_user_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_suggested_user_layout)
        val titleTextView: TextView = view.findViewById(R.id.item_suggested_user_title_text_view)

    }

}
