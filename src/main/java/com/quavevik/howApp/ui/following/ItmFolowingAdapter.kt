/*
 * Shows a paged list of followed users as rows with a name, a thumbnail and a follow toggle, and
 * passes taps to a callback. The paging adapter diffs pages with DIFF_UTILS and inflates one row
 * layout per holder. Each bind fills the views from the item and sets both click listeners. The
 * optional progress bar is hidden whenever any row is bound.
 */
package com.quavevik.howApp.ui.following

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.FollowingUsers

import org.jetbrains.anko.textColor

/**
 * Followed users are matched by _id, and full equality decides whether a matched row is rebound.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<FollowingUsers>() {
    override fun areItemsTheSame(oldItem: FollowingUsers, newItem: FollowingUsers): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: FollowingUsers, newItem: FollowingUsers): Boolean {
        return oldItem == newItem
    }
}

class ItmFolowingAdapter(val context: Context,val listener:ItemClickCallbacks,val progressBar:ProgressBar?) :
    PagedListAdapter<FollowingUsers, ItmFolowingAdapter.ItemFollowingViewHolder>(
        DIFF_UTILS
    ) {

    interface ItemClickCallbacks{

        /**
         * invert is true when the row's user is currently followed, telling the handler to undo
         * the follow.
         */
        fun onFollowClicked(itemPosition: Int,followId:String,invert:Boolean)
        fun onUserClicked(userId:String,name: String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemFollowingViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_user, parent, false)
        return ItemFollowingViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemFollowingViewHolder, position: Int) {

        progressBar?.visibility= View.GONE
        // getItem returns null for a placeholder that is not loaded yet, and the !! would then
        // throw.
        val model =getItem(position)!!
        holder.nameTextView.text=model.name
        if(model.image!=null){
            val builder = Uri.Builder()
            builder.scheme("https")
                .authority("images.example")
                .appendPath("thumbnail")
                .appendPath(model.image)
            val imageUrl = builder.build()
            Glide.with(context).load(imageUrl).into(holder.userImageView)
        }
        else{
            // Loading the launcher icon here keeps a recycled holder from showing the previous
            // user's picture.
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.userImageView)

        }

        // Both branches set the background, text and colour, so a recycled row never keeps the
        // other state's styling.
        if(model.is_followed){
            holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
            holder.followTextView.text = context.resources.getString(R.string.following)
            holder.followTextView.textColor= ContextCompat.getColor(context,R.color.colorPrimary)

        }
        else{
            holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
            holder.followTextView.text = context.resources.getString(R.string.follow)
            holder.followTextView.textColor= ContextCompat.getColor(context,R.color.white)
        }

        holder.followTextView.setOnClickListener {

            Log.i("sioeowejweweww","adapter ${model.name} ${model.is_followed} ${model._id} " )
            // The position is read at click time because rows can shift after binding, and
            // NO_POSITION means the holder is detached, so the tap is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // model is the item captured at bind time, so is_followed is the state from when this
            // row was last bound.
            if(!model.is_followed)
                listener.onFollowClicked(currentPosition,model._id,false)
            else
                listener.onFollowClicked(currentPosition,model._id,true)
        }

        holder.userDetailsLayout.setOnClickListener {
            listener.onUserClicked(model._id,model.name)
        }




}

    class ItemFollowingViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The lookups run once per holder, and !! fails at creation if the row layout lacks one of
         * these ids.
         */
        val nameTextView =view.findViewById<TextView>(R.id.item_follow_user_name_text_view)!!
        val userImageView =view.findViewById<ImageView>(R.id.item_follow_user_image_view)!!
        val followTextView =view.findViewById<TextView>(R.id.item_follow_state_text_view)!!
        val userDetailsLayout =view.findViewById<ConstraintLayout>(R.id.item_follow_detail_layout)!!
    }



}
