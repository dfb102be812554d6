/*
 * Binds paged clap rows, each showing a user's thumbnail, name, clap count and a follow toggle,
 * into a RecyclerView list. The DiffUtil callback lets the paged adapter decide which rows change,
 * and onBindViewHolder fills every recycled holder from its ClapDetailsList item. Follow taps and
 * taps on the avatar or name go back to the host through ItemClickCallbacks. The host can set
 * isFollowed to false to force the next bound row into the "follow" style once.
 */
package com.quavevik.howApp.ui.dashboard

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ClapDetailsList

/**
 * Clap rows are matched by _id, and full equality decides whether a matched row is rebound.
 */
fun getDiffUtil(): DiffUtil.ItemCallback<ClapDetailsList> = object : DiffUtil.ItemCallback<ClapDetailsList>() {
    override fun areItemsTheSame(oldItem: ClapDetailsList, newItem: ClapDetailsList): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: ClapDetailsList, newItem: ClapDetailsList): Boolean {
        return oldItem == newItem
    }
}

class ItemClapDetailsAdapter(
    val context: Context,
    val userId: String?,
    val listener: ItemClickCallbacks
) : PagedListAdapter<ClapDetailsList, ItemClapDetailsAdapter.ItemClapDetailsAdapterViewHolder>(getDiffUtil()){

    private var clapCount:Int?= 0
    var isFollowed:Boolean ?= null
    /**
     * Kotlin already gives the "is"-prefixed property isFollowed a JVM setter named setFollowed,
     * so this explicit function needs a different JVM name to avoid a clash.
     */
    @JvmName("setFollowedOf") fun setFollowed(value: Boolean?) { isFollowed = value }
    var isClapped:Boolean ?= null
    var yourClapCount: Int = 0

    /**
     * Each row's child views are looked up once, when the row is inflated, and reused on every
     * rebind.
     */
    class ItemClapDetailsAdapterViewHolder(val view: View): RecyclerView.ViewHolder(view){
        val userImageView: ImageView = view.findViewById(R.id.item_claps_details_user_image_view)
        val userNameTextView: TextView = view.findViewById(R.id.item_claps_details_user_name_text_view)
        val clapCountTextView: TextView = view.findViewById(R.id.item_claps_details_clap_count_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_claps_details_follow_state_text_view)
        val userImageLayout: RelativeLayout = view.findViewById(R.id.item_claps_details_user_image_view_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemClapDetailsAdapterViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        return ItemClapDetailsAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_claps_details, parent, false)
        )

    }

    override fun onBindViewHolder(holder: ItemClapDetailsAdapterViewHolder, position: Int) {
        val model = getItem(position)
        // A paged list returns null for placeholder items that are not loaded yet, so such rows
        // are left unbound.
        if(model != null){
            Log.i("weopirwpe", "${model.user.name}")
            holder.userImageLayout.setOnClickListener { listener.onItemClicked(model) }
            holder.userNameTextView.setOnClickListener { listener.onItemClicked(model) }


            if(model.user != null && model.user.image != null){
                val uri = Uri.Builder()
                    .scheme("https")
                    .authority("images.example")
                    .appendPath("thumbnail")
                    .appendPath(model.user.image)
                    .build()
                Glide.with(context).load(uri).into(holder.userImageView)
            }else {
                // Loading the launcher icon when there is no image stops a recycled holder from
                // keeping the previous user's picture.
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.userImageView)
            }
            holder.userNameTextView.text = model.user.name
            holder.clapCountTextView.text = "${model.count}"

            // The follow button is hidden on the viewer's own row, matched by the userId passed to
            // the adapter.
            if(model.user._id == userId){
               holder.followTextView.visibility = View.GONE
            }else{
                holder.followTextView.visibility = View.VISIBLE
            }

            // The listener captures the position and model from this bind. It restyles the button
            // at once, without waiting for a rebind. The host receives the follow state from
            // before the tap, and only then is the model flipped. For an unfollowed user, the host
            // gets false and the model becomes followed.
            holder.followTextView.setOnClickListener {
                if(!model.user.is_followed()){
                    holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                    holder.followTextView.text = context.resources.getString(R.string.following)
                    holder.followTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    listener.onFollowClicked(
                        model.user_id,
                        model.user.name,
                        model.user.is_followed(),
                        position
                    )
                    model.user.set_followed(true)
                }else{
                    holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                    holder.followTextView.text = context.resources.getString(R.string.follow)
                    holder.followTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    listener.onFollowClicked(
                        model.user_id,
                        model.user.name,
                        model.user.is_followed(),
                        position
                    )
                    model.user.set_followed(false)
                }
            }

            // Holders are recycled, so the button style is always reset from the model's current
            // follow state, whatever the previous row showed.
            if (model.user.is_followed()){
                holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                holder.followTextView.text = context.resources.getString(R.string.following)
                holder.followTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }else{
                holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                holder.followTextView.text = context.resources.getString(R.string.follow)
                holder.followTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            }

            // A false isFollowed overrides the model's style for one row only: it is set back to
            // null after that row is bound, so later rows use their own state again.
            if(isFollowed != null && isFollowed == false){
                if(isFollowed == false){
                    holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                    holder.followTextView.text = context.resources.getString(R.string.follow)
                    holder.followTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    isFollowed = null
                }else{
                    holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                    holder.followTextView.text = context.resources.getString(R.string.following)
                    holder.followTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    isFollowed = null
                }
            }


        }
    }


    interface ItemClickCallbacks{
        /**
         * invert carries the follow state as it was before the tap. itemPosition is the adapter
         * position captured when the row was bound.
         */
        fun onFollowClicked(userId: String, username:String, invert: Boolean, itemPosition: Int)
        fun onItemClicked(userId: ClapDetailsList)
    }
}
