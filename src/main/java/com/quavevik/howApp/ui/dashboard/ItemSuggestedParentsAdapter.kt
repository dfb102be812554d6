/*
 * Binds a list of suggested users to rows that show an avatar, a name, a post count and close and
 * follow controls, and passes every tap to an OnItemCallback supplied by the host.
 * onCreateViewHolder inflates item_suggested_parents, and the view holder looks up the row's views
 * once. onBindViewHolder then fills those views from the list entry at that position and sets new
 * click listeners that send the entry's id and name back out.
 */
package com.quavevik.howApp.ui.dashboard

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedParentsToFollowList

import de.hdodenhof.circleimageview.CircleImageView

class ItemSuggestedParentsAdapter(
    val context: Context,
    val listOfUser: List<SuggestedParentsToFollowList>,
    val listener: OnItemCallback
) : RecyclerView.Adapter<ItemSuggestedParentsAdapter.ItemSuggestedParentsViewHolder>() {

    /**
     * Callback that the host implements; close and follow also receive the adapter position so the
     * host can act on that row.
     */
    interface OnItemCallback {
        fun onCloseClicked(otherUserId: String, position: Int, otherUserName: String)

        fun onFollowClicked(otherUserId: String, position: Int, otherUserName: String)

        fun onProfileClicked(otherUserId: String, otherUserName: String)
    }

    /**
     * Caches the view lookups so that rebinding a recycled row does not search the layout again.
     */
    class ItemSuggestedParentsViewHolder( val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: CircleImageView = view.findViewById(R.id.item_suggested_parent_user_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_suggested_parent_user_name_text_view)
        val totalActivitiesTextView: TextView = view.findViewById(R.id.item_suggested_parent_from_text_view)
        val closeImageView: ImageView = view.findViewById(R.id.item_suggested_parent_close_image_view)
        val followTextView: TextView = view.findViewById(R.id.item_suggested_parent_follow_text_view)
    }

    /**
     * Instantiates a new View Holder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemSuggestedParentsViewHolder {
        return ItemSuggestedParentsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_suggested_parents, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listOfUser.size
    }

    override fun onBindViewHolder(holder: ItemSuggestedParentsViewHolder, position: Int) {
        val model = listOfUser[position]

        // When an image value exists, the avatar loads from an https URI that has a fixed
        // thumbnail segment followed by that value as the last path segment; otherwise the
        // launcher icon is shown.
        if (model.image != null) {
            val uri = Uri.Builder()
                .scheme("https")
                .authority("howapp.example")
                .appendPath("thumbnail")
                .appendPath(model.image)
                .build()
            Glide.with(context).load(uri).into(holder.imageView)
        } else Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)

        holder.nameTextView.text = model.name
        // For a post_count of 5 this reads "5 " followed by the activities string resource.
        holder.totalActivitiesTextView.text = "${model.post_count} ${context.resources.getString(R.string.activities)}"

        // Listeners are replaced on every bind, so a recycled holder reports the entry it
        // currently shows.
        holder.closeImageView.setOnClickListener {
            listener.onCloseClicked(
                model._id,
                position,
                model.name
            )
        }
        holder.followTextView.setOnClickListener {
            listener.onFollowClicked(
                model._id,
                position,
                model.name
            )
        }
        // Tapping either the avatar or the name triggers the same profile callback.
        holder.imageView.setOnClickListener {
            listener.onProfileClicked(model._id, model.name)
        }
        holder.nameTextView.setOnClickListener {
            listener.onProfileClicked(model._id, model.name)
        }
    }
}
