/*
 * Binds reply comments into rows that show the author's avatar, name, linkified text, relative
 * time, clap count and an optional attached image, and forwards taps to ItemCallbacks. Clap state
 * lives on each PostCommentsList. A tap on the clap view edits the model's like list and clapped
 * flag, queues a rebind of the row, and then tells the listener. A caller can also queue a
 * one-shot change through setClapped, which the matching row applies on its next bind. The id
 * added or removed is userId, read once from the default shared preferences.
 */
package com.quavevik.howApp.ui.comments

import android.content.Context
import android.preference.PreferenceManager
import android.net.Uri
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.utils.removeLinksUnderline
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.Date

class ItemCommentReplyAdapter(
    val context: Context,
    val list: List<PostCommentsList>,
    val listener: ItemCallbacks
) : RecyclerView.Adapter<ItemCommentReplyAdapter.ItemCommentsReplyViewHolder>() {


    /**
     * One-shot clap change: null means nothing pending. The row at clappedPosition applies it when
     * it next binds and sets it back to null, so it affects a single bind of that row.
     */
    var isClapped: Boolean? = null
    private var clappedPosition = RecyclerView.NO_POSITION
    /** The signed-in user: the one whose clap a tap adds or takes back. */
    private val userId: String = PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.USER_ID, null) ?: ""
    /**
     * Stores the change and its target row together, and is seen from Java as setClappedOf.
     * Nothing here rebinds the row, so the change waits until that row next binds.
     */
    @JvmName("setClappedOf") fun setClapped(value: Boolean?, position: Int) { isClapped = value; clappedPosition = position }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCommentsReplyViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(
            R.layout.item_comments, parent, false
        )
        return ItemCommentsReplyViewHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: ItemCommentsReplyViewHolder, position: Int) {
        val model = list[position]
        if (model != null) {

            // Replies cannot be replied to, so the reply action is hidden on every row.
            holder.replyView.visibility = View.GONE
            if (model.user.image != null) {

                // The user's image value becomes one path segment after "thumbnail",
                // percent-encoded by Uri.Builder. Users without an image get the launcher icon
                // instead.
                val builder = Uri.Builder()
                    .scheme("https")
                    .authority("media.example")
                    .appendPath("thumbnail")
                    .appendPath(model.user.image)

                val myUrl = builder.build()

                Glide.with(context)
                    .load(myUrl)
                    .into(holder.imageView)

            } else {
                Glide.with(context)
                    .load(R.mipmap.ic_launcher).into(holder.imageView)
            }

            holder.rootLayout.setOnLongClickListener { v ->
                listener.onItemLongPressed(
                    model,
                    model.user._id
                )

                true
            }

            holder.nameTextView.text = model.user.name
            holder.commentTextView.text = model.text
            val matcher = 15
            Linkify.addLinks(holder.commentTextView, matcher)
            removeLinksUnderline(holder.commentTextView)
            holder.dateTextView.text = getDate(model.created_at)
            holder.rootLayout.setOnClickListener { view -> listener.onItemClicked(model.user._id) }
            // A view keeps a single long-click listener, so this one replaces the one set above.
            // Returning true consumes the press, so the click listener does not also fire.
            holder.rootLayout.setOnLongClickListener { view ->
                listener.onItemLongPressed(
                    model,
                    model.user._id
                ); true
            }

            // A working copy of the current likes, which starts empty when the list is null. Clap
            // changes add or remove userId in this copy and assign it back to the model, replacing
            // the list object.
            val totalClap = ArrayList<String>()
            val clap = model.comment_reply_likes
            if (clap != null && clap.isNotEmpty()) {
                totalClap.addAll(model.comment_reply_likes!!)
            }
            // The count comes from the likes as they are at this bind, e.g. ["a","b"] shows "2". A
            // null or empty list shows "0".
            holder.totalClapCountTextView.text = if (clap != null && clap.isNotEmpty()) {
                model.comment_reply_likes!!.size.toString()
            } else {
                "0"
            }
            // The base color is colorPrimary when the model reports clapped and light_gray
            // otherwise.
            if (model.is_clapped()) {
                holder.ownClapImageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            } else {
                holder.ownClapImageView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_gray
                    )
                )
            }
            // The pending change adds or removes the signed-in user's id and recolors from is_clapped()
            // right after set_clapped, so the color always matches the new state.
            if (isClapped != null && position == clappedPosition) {
                // The count text was already set from the list before this change, so the new size
                // appears only at the row's next bind. The remove in the other branch takes out a
                // single occurrence of userId.
                if (isClapped == true) {
                    model.set_clapped(true)
                    totalClap.add(userId)
                    model.comment_reply_likes = totalClap
                    if (model.is_clapped()) {
                        holder.ownClapImageView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                    } else {
                        holder.ownClapImageView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.light_gray
                            )
                        )
                    }
                    isClapped = null
                } else {
                    model.set_clapped(false)
                    totalClap.remove(userId)
                    model.comment_reply_likes = totalClap
                    if (model.is_clapped()) {
                        holder.ownClapImageView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                    } else {
                        holder.ownClapImageView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.light_gray
                            )
                        )
                    }
                    isClapped = null
                }
            }

            // The toggle reads the model's own flag. It updates the model first, then
            // notifyItemChanged queues a rebind that recolors and recounts from it, and only then
            // is the listener told. invert carries the state before the tap: with likes ["a"] and
            // not clapped, a tap makes them ["a", userId], the rebind shows "2" in colorPrimary,
            // and onClapClicked gets invert=false.
            holder.ownClapImageView.setOnClickListener {
                if (!model.is_clapped()) {
                    // This immediate color matches the state before the tap, and the queued rebind
                    // replaces it with the new state's color.
                    holder.ownClapImageView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.light_gray
                        )
                    )
                    model.set_clapped(true)
                    totalClap.add(userId)
                    model.comment_reply_likes = totalClap
                    notifyItemChanged(position)
                    listener.onClapClicked(model, false, position)
                } else {
                    holder.ownClapImageView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                    model.set_clapped(false)
                    totalClap.remove(userId)
                    model.comment_reply_likes = totalClap
                    notifyItemChanged(position)
                    listener.onClapClicked(model, true, position)
                }
            }

            // Both the clap count icon and its text request the clap users for this model's
            // comment_id.
            holder.totalClapCountImageView.setOnClickListener {
                listener.getCommentClapUser(model.comment_id)
            }

            holder.totalClapCountTextView.setOnClickListener {
                listener.getCommentClapUser(model.comment_id)
            }

            // The attached image is shown only when post_image is non-empty. Otherwise the view is
            // hidden, so a recycled row does not show an image from an earlier item.
            if (model.post_image != null && model.post_image!!.isNotEmpty()) {
                val builder = Uri.Builder()
                    .scheme("https")
                    .authority("media.example")
                    .appendPath("thumbnail")
                    .appendPath(model.post_image)

                val myUrl = builder.build()

                holder.postImageView.visibility = View.VISIBLE
                Glide.with(context).load(myUrl).into(holder.postImageView)
            } else {
                holder.postImageView.visibility = View.GONE
            }

        }
    }

    /**
     * Converts the stored timestamp string to device-time milliseconds and formats its difference
     * from now through calcDifference. The text is computed at bind time, so it only changes when
     * the row rebinds.
     */
    private fun getDate(date: String): String {
        val modelTimeInMills = convertTimeToMillsInDeviceTime(date)
        return calcDifference(modelTimeInMills, Date())
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemCommentsReplyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: CircleImageView = view.findViewById(R.id.item_comments_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_comments_from_text_view)
        val commentTextView: TextView = view.findViewById(R.id.item_comments_text_view)
        val dateTextView: TextView = view.findViewById(R.id.item_comments_post_comments_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_comments_root_layout)
        val ownClapImageView: TextView = view.findViewById(R.id.item_comments_post_clap_icon)
        val replyView: TextView = view.findViewById(R.id.item_comments_reply_text_view)
        val totalClapCountTextView: TextView =
            view.findViewById(R.id.item_comments_total_clap_text_view)
        val totalClapCountImageView: ImageView =
            view.findViewById(R.id.item_comments_post_total_clap_icon)
        val postImageView: ImageView =
            view.findViewById(R.id.item_comments_post_image_view)

    }


    /**
     * Every callback receives values taken from the bound model. Clicks pass the author's
     * user._id, long presses pass the model plus that id, and clap-list requests pass comment_id.
     */
    interface ItemCallbacks {
        fun getCommentClapUser(replyId: String)

        fun onClapClicked(model: PostCommentsList, invert: Boolean, itemPosition: Int)

        fun onItemLongPressed(reply: PostCommentsList, userId: String)

        fun onItemClicked(userId: String)
    }
}
