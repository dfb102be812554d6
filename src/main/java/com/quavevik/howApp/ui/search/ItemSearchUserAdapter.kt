/*
 * Shows a fixed list of searched users in a RecyclerView. Each row has a thumbnail, a name, a
 * title and a follow toggle. Binding reads the row's item and loads its image with Glide. It sends
 * row taps and follow taps to the OnItemCallback listener. The follow button flips the item's
 * is_followed flag in place and restyles itself at once, and the listener gets the flag value from
 * before the flip. isFollowed is a one-shot style override that the host sets through setFollowed,
 * and the bind that uses it clears it.
 */
package com.quavevik.howApp.ui.search

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SearchUserExtras

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.textColor

class ItemSearchUserAdapter(val context: Context, val listOfData: List<SearchUserExtras?>, val listener: OnItemCallback) : RecyclerView.Adapter<ItemSearchUserAdapter.ItemSearchUserViewHolder>() {

    /**
     * One-shot override: when it is false, the next bound row is forced to the unfollowed look and
     * the field goes back to null. A value of null or true leaves binding unchanged.
     */
    var isFollowed: Boolean? = null
    /**
     * JvmName avoids a JVM signature clash with the setter that Kotlin generates for isFollowed,
     * which is also named setFollowed.
     */
    @JvmName("setFollowedOf") fun setFollowed(value: Boolean?) { isFollowed = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_user, parent, false)
        return ItemSearchUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemSearchUserViewHolder, position: Int) {

        // The list may hold nulls by its type, but binding requires every shown entry to be
        // non-null; a null entry throws here.
        val item = listOfData[position]!!
        // With an image name, the URI is https on a fixed host with the path thumbnail/<image>.
        // Without one, the launcher icon is loaded instead.
        if (item.image != null) {
            val builder = Uri.Builder()
            builder.scheme("https")
                    .authority("images.example")
                    .appendPath("thumbnail")
                    .appendPath(item.image)
            val uri = builder.build()
            Glide.with(context).load(uri).into(holder.imageView)
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
        }

        holder.nameTextView.text = item.name
        holder.titleTextView.text = item.title

        holder.rootLayout.setOnClickListener {
            listener.onItemClicked(item._id, item.name)
        }

        // The style changes before any server answer. The listener receives the old is_followed
        // value (false when the user is now following), and only then is the item flipped, so the
        // next bind and the next tap see the new state.
        holder.followTextView.setOnClickListener {

            if (!item.is_followed) {
                holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                holder.followTextView.text = context.resources.getString(R.string.following)
                holder.followTextView.textColor = ContextCompat.getColor(context, R.color.white)
                listener.onFollowUserClicked(item._id, item.name,item.is_followed, position)
                item.is_followed = true
            } else {
                holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                holder.followTextView.text = context.resources.getString(R.string.follow)
                holder.followTextView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                listener.onFollowUserClicked(item._id, item.name,item.is_followed, position)
                item.is_followed = false
            }
        }



        // Style is set from is_followed on every bind, because a recycled holder keeps whatever
        // style its previous row left on it.
        if (item.is_followed) {
            holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
            holder.followTextView.text = context.resources.getString(R.string.following)
            holder.followTextView.textColor = ContextCompat.getColor(context, R.color.white)
        } else {
            holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
            holder.followTextView.text = context.resources.getString(R.string.follow)
            holder.followTextView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
        }
        // Runs only when the override is false. It forces the Follow look on this row and resets
        // the override, so a single bind is affected; item.is_followed itself is left as it is.
        if (isFollowed != null && isFollowed!!.not()) {
            if (isFollowed==false) {
                holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                holder.followTextView.text = context.resources.getString(R.string.follow)
                holder.followTextView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                isFollowed=null
            } else {
                holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                holder.followTextView.text = context.resources.getString(R.string.following)
                holder.followTextView.textColor = ContextCompat.getColor(context, R.color.white)
                isFollowed=null
            }

        }
    }

    /**
     * Counts null entries too, so every null position still reaches onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return listOfData.size
    }

    /**
     * Host callbacks. onFollowUserClicked gets the pre-toggle follow flag as invert, plus the
     * adapter position.
     */
    interface OnItemCallback {
        fun onItemClicked(otherUserId: String, name: String)
        fun onFollowUserClicked(userId: String, username: String,invert: Boolean, itemPosition: Int)
    }


    /**
     * Looks up the row's views once per holder, so later binds reuse them.
     */
    class ItemSearchUserViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val imageView: CircleImageView = view.findViewById(R.id.item_suggested_user_profile_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_suggested_user_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_suggested_user_layout)
        val titleTextView: TextView = view.findViewById(R.id.item_suggested_user_title_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_suggested_user_follow_text_view)

    }
}
