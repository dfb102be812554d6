/*
 * Binds a list of suggested contacts to item_connect_friends rows in a RecyclerView, showing each
 * contact's thumbnail and name. Images load through Glide, either from an https thumbnail URL
 * built from the contact's image name or from the launcher icon when there is none. Tapping a
 * row's follow text reports the contact, its id and its position to the OnItemCallback owner,
 * which decides what following means.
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

class SyncContactItemAdapter(
    val context: Context, val suggestedContact: List<SuggestedContactsUser>,
    val followingViewModel: FollowingViewModel, val listener: OnItemCallback
) :
    RecyclerView.Adapter<SyncContactItemAdapter.SyncContactViewHolder>() {
    val listOfFollowingUser: List<String> = arrayListOf()
    var isFollowed: Boolean? = null

    /**
     * Looks up the row's three views once when the holder is created, so binding only has to set
     * content.
     */
    class SyncContactViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<CircleImageView>(R.id.item_connect_friends_image_view)
        val nameTextView =
            view.findViewById<TextView>(R.id.item_connect_friends_name_text_view)
        val followTextView =
            view.findViewById<TextView>(R.id.item_connect_state_text_view)

    }

    interface OnItemCallback {
        fun onFollowClicked(
            otherUserId: String, invert: Boolean, position: Int,
            model: SuggestedContactsUser
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_connect_friends, parent, false)
        return SyncContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: SyncContactViewHolder, position: Int) {
        val model = suggestedContact[position]
        // A null image falls back to the app icon, which also replaces any picture left over from
        // a recycled row.
        if (model.image != null) {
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
        // A new listener is set on each bind, replacing the one from the row's previous item.
        // invert is always false here, and position is the value at bind time.
        holder.followTextView.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                listener.onFollowClicked(model._id, false, position, model)
            }

        }  )
    }

    /**
     * Row count is the size of the list passed to the constructor.
     */
    override fun getItemCount() = suggestedContact.size
}
