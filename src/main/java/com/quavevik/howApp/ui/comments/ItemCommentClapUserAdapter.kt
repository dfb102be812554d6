/*
 * Binds the users who clapped a comment to rows with avatar, name and a follow button. Taps on the
 * avatar or the name, and follow taps, go to ItemClickCallbacks. A follow tap redraws its own row
 * and flips model.is_followed right away, reporting the state from before the flip. isFollowed is
 * a one-time override that outside code sets before a rebind and that the next bind consumes. The
 * clap count text and icon are hidden on every row.
 */
package com.quavevik.howApp.ui.comments

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ClapDetailsUser

import org.jetbrains.anko.textColor

class ItemCommentClapUserAdapter(
    val context: Context,
    val listOfUser: List<ClapDetailsUser>,
    val userId: String?, val listener: ItemClickCallbacks
) :
    RecyclerView.Adapter<ItemCommentClapUserAdapter.ItemCommentClapUserViewHolder>() {

    var isClapped: Boolean? = null
    /**
     * When non-null, the next bound row is drawn as followed (true) or not followed (false), and
     * then it is reset to null.
     */
    var isFollowed: Boolean? = null


    private var clapCount: Int? = 0


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemCommentClapUserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_claps_details, parent, false)
        return ItemCommentClapUserViewHolder(view)
    }

    /**
     * Every visual property is set on each bind, because recycled holders keep whatever the
     * previous row left.
     */
    override fun onBindViewHolder(holder: ItemCommentClapUserViewHolder, position: Int) {
        val model = listOfUser[position]

        if (model == null) {
            return
        }

        holder.clapCountTextView.visibility = View.GONE
        holder.clapCountImageView.visibility = View.GONE

        holder.userImageLayout.setOnClickListener {
            listener.onItemClicked(model._id, model.name)
        }

        holder.userNameTextView.setOnClickListener {
            listener.onItemClicked(model._id, model.name)
        }

        if (model.image != null) {
            // Builds an https URI with the image value as the last path segment, which appendPath
            // percent-encodes. Users without an image get the launcher icon.
            val uri = Uri.Builder()
            uri.scheme("https")
                .authority("cdn.example")
                .appendPath("thumbnail")
                .appendPath(model.image)

            Glide.with(context).load(uri.build()).into(holder.userImageView)
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.userImageView)
        }

        holder.userNameTextView.text = model.name

        // The viewing user's own row hides clapCountLayout, and every other row shows it.
        if (model._id == userId) {
            holder.clapCountLayout.visibility = View.GONE
        } else {
            holder.clapCountLayout.visibility = View.VISIBLE
        }

        // Redraws the button directly without notifying the adapter. It reports is_followed from
        // before the flip: a user who was not followed is drawn as following, invert false is
        // sent, and the model becomes true.
        holder.followTextView.setOnClickListener {
            if (!model.is_followed) {
                holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                holder.followTextView.text = context.resources.getString(R.string.following)
                holder.followTextView.textColor = ContextCompat.getColor(context, R.color.white)
                listener.onFollowClicked(
                    model._id,
                    model.name,
                    model.is_followed,
                    position
                )
                model.is_followed = true
            } else {
                holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                holder.followTextView.text = context.resources.getString(R.string.follow)
                holder.followTextView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                listener.onFollowClicked(
                    model._id,
                    model.name,
                    model.is_followed,
                    position
                )
                model.is_followed = false
            }
        }

        // Draws the stored follow state, so a bound row always matches its model unless isFollowed
        // overrides it below.
        if (model.is_followed) {
            holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
            holder.followTextView.text = context.resources.getString(R.string.following)
            holder.followTextView.textColor = ContextCompat.getColor(context, R.color.white)
        } else {
            holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
            holder.followTextView.text = context.resources.getString(R.string.follow)
            holder.followTextView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
        }

        // Apply a pending follow-state override set from outside, then clear it
        if (isFollowed != null) {
                if (isFollowed == false) {
                    holder.followTextView.setBackgroundResource(R.drawable.blue_button_boundry)
                    holder.followTextView.text = context.resources.getString(R.string.follow)
                    holder.followTextView.textColor =
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    isFollowed = null
                } else {
                    holder.followTextView.setBackgroundResource(R.drawable.button_green_filled_background)
                    holder.followTextView.text = context.resources.getString(R.string.following)
                    holder.followTextView.textColor = ContextCompat.getColor(context, R.color.white)
                    isFollowed = null
                }
        }

    }

    override fun getItemCount(): Int {
        return listOfUser.size
    }

    /**
     * Looks up each row's views once when the holder is created, so binding does no view searches.
     */
    class ItemCommentClapUserViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val userImageView: ImageView =
            view.findViewById(R.id.item_claps_details_user_image_view)

        val userNameTextView: TextView =
            view.findViewById(R.id.item_claps_details_user_name_text_view)

        val clapCountTextView: TextView =
            view.findViewById(R.id.item_claps_details_clap_count_text_view)

        val clapCountImageView: ImageView =
            view.findViewById(R.id.item_claps_details_clap_icon)

        val clapCountLayout: LinearLayout =
            view.findViewById(R.id.item_claps_details_clap_layout)

        val followTextView: TextView =
            view.findViewById(R.id.item_claps_details_follow_state_text_view)

        val userImageLayout: RelativeLayout =
            view.findViewById(R.id.item_claps_details_user_image_view_layout)
    }

    var yourClapCount = 0

    /**
     * Implemented by whoever owns the list. onItemClicked passes the tapped user's id and name.
     * onFollowClicked passes the follow state from before the tap as invert, along with the row
     * position.
     */
    interface ItemClickCallbacks {
        fun onItemClicked(userId: String, name: String)
        fun onFollowClicked(
            userId: String,
            username: String,
            invert: Boolean,
            itemPosition: Int
        )
    }
}
