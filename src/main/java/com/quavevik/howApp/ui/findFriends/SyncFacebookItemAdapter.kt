/*
 * Shows suggested Facebook contacts in item_connect_friends rows of a RecyclerView, reusing the
 * same row layout and view ids as the contacts list. Each bind sets the name and loads a thumbnail
 * through Glide, either from an https URL whose last path segment is the contact's image name or
 * from the launcher icon when the image is null. The row's follow text forwards clicks to
 * onFollowFbContactClicked on the owner's callback.
 */
package com.quavevik.howApp.ui.findFriends

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.ui.following.FollowingViewModel

import de.hdodenhof.circleimageview.CircleImageView

class SyncFacebookItemAdapter(
    val context: Context, val suggestedContact: List<SuggestedContactsUser>,
    val followingViewModel: FollowingViewModel, val listener: OnItemCallback
) :
    RecyclerView.Adapter<SyncFacebookItemAdapter.SyncFacebookViewHolder>() {
            val listOfFollowingUser: List<String> = arrayListOf()
    var isFollowed: Boolean? = null

    /**
     * Holds the row's image, name and follow views, found once per inflated row.
     */
    class SyncFacebookViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<CircleImageView>(R.id.item_connect_friends_image_view)
        val nameTextView =
            view.findViewById<TextView>(R.id.item_connect_friends_name_text_view)
        val followTextView =
            view.findViewById<TextView>(R.id.item_connect_state_text_view)

    }

    interface OnItemCallback {
        fun onFollowFbContactClicked(
            otherUserId: String, invert: Boolean,
            position: Int, model: SuggestedContactsUser
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncFacebookViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_connect_friends, parent, false)
        return SyncFacebookViewHolder(view)
    }

    override fun onBindViewHolder(holder: SyncFacebookViewHolder, position: Int) {
        val model = suggestedContact[position]
        if (model.image != null) {
            // appendPath encodes the name as a single segment, so an image named "a b.jpg" becomes
            // thumbnail/a%20b.jpg.
            val path = Uri.Builder()
                .scheme("https")
                .authority("cdn.example")
                .appendPath("thumbnail")
                .appendPath(model.image)
                .build()
            Glide.with(context)
                .load(path)
                .into(holder.imageView)

        }else {
            Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .into(holder.imageView)
        }
        holder.nameTextView.text = model.name
        // A new listener replaces the old one on every bind and passes the contact id, invert as
        // false and the position seen at bind time.
        holder.followTextView.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                listener.onFollowFbContactClicked(model._id, false, position , model)

            }

        }  )

    }

    /**
     * Row count is the size of the list passed to the constructor.
     */
    override fun getItemCount() = suggestedContact.size
}
