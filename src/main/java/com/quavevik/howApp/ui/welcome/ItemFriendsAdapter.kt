/*
 * Shows a paged list of users as rows with an avatar, a name and a follow button, and lets each
 * row follow or unfollow its user. DIFF_UTILS diffs the rows as pages load. On each bind,
 * listOfFollowingUser decides the button look, which showFollowState draws. A tap calls
 * followingViewModel.follow and then observes its follow response with the fragment as lifecycle
 * owner. Only a "success" value changes the shared id list and the button, while "error" shows a
 * toast.
 */
package com.quavevik.howApp.ui.welcome

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.ui.following.FollowingViewModel
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.textColor

/**
 * Two rows count as the same user when their _id values match. A row is redrawn only when the
 * items are not equal by equals, so a changed name or image on the same id updates in place
 * instead of being re-inserted.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<SearchUserExtras>() {
    override fun areItemsTheSame(
        oldItem: SearchUserExtras,
        newItem: SearchUserExtras
    ): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(
        oldItem: SearchUserExtras,
        newItem: SearchUserExtras
    ): Boolean {
        return oldItem == newItem
    }
}

class ItemFriendsAdapter(val context: Context,
                         val fragment: ConnectToFriendsFragment,
                         val followingViewModel: FollowingViewModel,
                         val listener: OnItemCallback) : PagedListAdapter<SearchUserExtras, ItemFriendsAdapter.ItemFriendsViewHolder>(DIFF_UTILS) {


    /**
     * Holds the ids of users shown as followed. It changes only after a success response, and
     * every bind reads it, so a recycled row takes its button state from here rather than from its
     * old view.
     */
    val listOfFollowingUser = mutableListOf<String>()

    interface OnItemCallback {
        fun onFollowClicked(otherUserId: String, name: String)
    }

    /** The follow button as "following" (green, white text) or "follow" (outlined, primary text). */
    private fun showFollowState(holder: ItemFriendsViewHolder, following: Boolean) {
        holder.followTextView.text = context.resources.getString(if (following) R.string.following else R.string.follow)
        holder.followTextView.setBackgroundResource(if (following) R.drawable.button_green_filled_background else R.drawable.blue_button_boundry)
        holder.followTextView.textColor = ContextCompat.getColor(context, if (following) R.color.white else R.color.colorPrimary)
    }

    class ItemFriendsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val imageView: CircleImageView = view.findViewById(R.id.item_connect_friends_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_connect_friends_name_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_connect_state_text_view)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemFriendsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_connect_friends, parent, false)
        return ItemFriendsViewHolder(view)
    }


    override fun onBindViewHolder(holder: ItemFriendsViewHolder, position: Int) {
        // Each bound position must hold a loaded item, because a null from getItem, as for an
        // unloaded placeholder, throws here.
        val item = getItem(position)!!

        if (item.image != null) {
            val imageUri = Uri.Builder()
                .scheme("https")
                .authority("cdn.example")
                .appendPath("thumbnail")
                .appendPath(item.image)
                .build()
            Glide.with(context).load(imageUri).into(holder.imageView)
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
        }

        holder.nameTextView.text = item.name

        showFollowState(holder, listOfFollowingUser.contains(item._id))

        holder.followTextView.setOnClickListener {

            // Already followed: unfollow; otherwise follow
            if (listOfFollowingUser.contains(item._id)) {
                // The second argument is true when the id is already in the list and false on the
                // follow branch below. The list itself changes only once the response arrives.
                followingViewModel.follow(item._id, true)
                followingViewModel.getFollowResponse().observe(fragment, Observer { response ->
                    when (response) {
                        "success" -> {
                            listOfFollowingUser.remove(item._id)
                            showFollowState(holder, false)
                        }
                        "error" -> {
                            Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            } else {
                followingViewModel.follow(item._id, false)
                followingViewModel.getFollowResponse().observe(fragment, Observer { response ->
                    when (response) {
                        "success" -> {
                            // Keeps the list free of duplicate ids.
                            if (!listOfFollowingUser.contains(item._id)) {
                                listOfFollowingUser.add(item._id)
                            }
                            showFollowState(holder, true)

                        }
                        "error" -> {
                            Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }

        }

    }

}
