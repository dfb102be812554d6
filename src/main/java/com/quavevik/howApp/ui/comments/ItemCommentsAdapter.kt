/*
 * Binds a paged list of comments into rows showing the author's avatar and name, linkified text,
 * relative time, clap colour and count, reply count and an optional attached image. Every tap or
 * long press is passed out through ItemCallbacks, and the adapter itself only edits the bound item
 * in memory. Two pieces of outside state, replied and the isClapped/clappedPosition pair, are
 * one-shot values: the next matching bind applies them and resets them to null. A clap tap changes
 * the item's liker list, calls notifyItemChanged so onBindViewHolder redraws the count from that
 * list, and then reports the change.
 */
package com.quavevik.howApp.ui.comments

import android.content.Context
import android.preference.PreferenceManager
import android.net.Uri
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.entity.PostCommentsReplyList
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.utils.removeLinksUnderline

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.Date

import org.jetbrains.anko.textColor

/**
 * Rows with the same comment_id are the same comment. Any change seen by equals (text, claps,
 * reply count...) rebinds the row in place.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<PostCommentsList>() {

    override fun areItemsTheSame(oldItem: PostCommentsList, newItem: PostCommentsList): Boolean {
        return oldItem.comment_id == newItem.comment_id
    }

    override fun areContentsTheSame(oldItem: PostCommentsList, newItem: PostCommentsList): Boolean {
        return oldItem == newItem
    }

}

/**
 * The progress bar is supplied by the host; every bind hides it, so it stays visible only until
 * the first row is drawn.
 */
class ItemCommentsAdapter(
    val context: Context,
    val listener: ItemCallbacks,
    val progressBar: ProgressBar,
    val activity: FragmentActivity
) : PagedListAdapter<PostCommentsList, ItemCommentsAdapter.ItemCommentsViewHolder>(DIFF_UTILS) {

    /**
     * Pending reply count. It is not tied to a position, so the first row bound while it is
     * non-null takes it as reply_count, clears its reply box and hides its publish layout. It is
     * then reset to null.
     */
    var replied: Int? = null
    /**
     * One-shot clap state for the row at clappedPosition: true adds a clap, false removes one, and
     * null leaves the bound row untouched.
     */
    var isClapped: Boolean? = null
    /**
     * Starts at NO_POSITION, so a pending clap matches no row until setClapped supplies a real
     * position.
     */
    private var clappedPosition = RecyclerView.NO_POSITION
    /** The signed-in user: the one whose clap a tap adds or takes back. */
    private val userId: String = PreferenceManager.getDefaultSharedPreferences(context).getString(Constants.USER_ID, null) ?: ""
    /**
     * Sets the value and the position together so the pair cannot disagree. The caller must then
     * rebind that position for the value to take effect. Java callers see this method as
     * setClappedOf.
     */
    @JvmName("setClappedOf") fun setClapped(value: Boolean?, position: Int) { isClapped = value; clappedPosition = position }
    var listOfCommentsList : PostCommentsReplyList?= null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCommentsViewHolder {
        return ItemCommentsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_comments, parent, false)
        )
    }

    /**
     * getItem returns null for a paging placeholder that has not loaded yet; such a row is left
     * exactly as it was last bound.
     */
    override fun onBindViewHolder(holder: ItemCommentsViewHolder, position: Int) {
        progressBar.visibility = View.GONE
        val itemCommentsList = getItem(position)
        if (itemCommentsList != null) {
            Log.i("woeirwwew", itemCommentsList.toString())
            // The avatar URI is built by appending the user's image name under a thumbnail path; a
            // null name falls back to the launcher icon.
            if (itemCommentsList.user.image != null) {
                val imageUriLoad = Uri.Builder()
                    .scheme("https")
                    .authority("cdn.example")
                    .appendPath("thumbnail")
                    .appendPath(itemCommentsList.user.image)
                    .build()
                Glide.with(context)
                    .load(imageUriLoad)
                    .into(holder.imageView)
            } else {
                Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .into(holder.imageView)
            }

            holder.nameTextView.text = itemCommentsList.user.name
            holder.commentTextView.text = itemCommentsList.text
            // Linkify must run first so that the link spans already exist when
            // removeLinksUnderline is applied to the text.
            Linkify.addLinks(holder.commentTextView, Linkify.ALL)
            holder.commentTextView.removeLinksUnderline()
            holder.dateTextView.text = getDate(itemCommentsList.created_at)

            holder.rootLayout.setOnClickListener {
                listener.onItemClicked(itemCommentsList.user._id)
            }
            // Returning true consumes the long press, so the plain click handler above does not
            // also fire.
            holder.rootLayout.setOnLongClickListener {
                listener.onItemLongPressed(itemCommentsList.comment_id, itemCommentsList.user._id)
                true
            }

            // Base colour comes from the server flag; a pending clap below may repaint it on the
            // same bind.
            if (itemCommentsList.is_clapped) {
                holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
            } else {
                holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.light_gray)
            }

            // A fresh copy of the likers is made on each bind. The clap listener below captures
            // this copy and assigns it back to the item after each change.
            var usersList = ArrayList<String>()

            if (!itemCommentsList.comment_likes_users.isNullOrEmpty()) {
                usersList.addAll(itemCommentsList.comment_likes_users!!)
            }

            // Applies a pending clap only to its target row. For example, after setClapped(true,
            // 3) a row at position 3 with 2 likers gets is_clapped = true and the user appended,
            // so the count below shows 3. Clearing isClapped stops a later bind of row 3 from
            // appending again.
            if (isClapped!=null && position == clappedPosition){
                if (isClapped==true){
                    itemCommentsList.is_clapped = true
                    usersList.add(userId)
                    itemCommentsList.comment_likes_users = usersList
                    if (itemCommentsList.is_clapped) {
                        holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    } else {
                        holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.light_gray)
                    }
                    isClapped=null
                }else{
                    itemCommentsList.is_clapped = false
                    // remove drops only the first occurrence of userId and does nothing if the
                    // user is not in the list.
                    usersList.remove(userId)
                    itemCommentsList.comment_likes_users = usersList
                    if (itemCommentsList.is_clapped) {
                        holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    } else {
                        holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.light_gray)
                    }
                    isClapped=null
                }

            }

            // The shown count is the size of the liker list, not a separate number, so adding or
            // removing the user changes it by one. A null or empty list shows "0".
            holder.totalClapCountTextView.text = if(!itemCommentsList.comment_likes_users.isNullOrEmpty()){
                itemCommentsList.comment_likes_users!!.size.toString()
            }else{
                "0"
            }



            // The click updates the item at once for the UI, then rebinds the row's current position
            // and reports the change. The invert argument is false when adding a clap and true
            // when removing one.
            holder.ownClapImageView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or a layout pass
                // is pending; a tap in that window is ignored.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (itemCommentsList.is_clapped == false) {
                    holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.light_gray)
                    // The item is changed before notifyItemChanged so the rebind reads the new
                    // list and flag. On that rebind the colour is repainted from is_clapped,
                    // replacing the one set just above.
                    itemCommentsList.is_clapped = true
                    usersList.add(userId)
                    itemCommentsList.comment_likes_users = usersList
                    notifyItemChanged(currentPosition)
                    listener.onClapClicked(
                        itemCommentsList,
                        false,
                        currentPosition
                    )
                } else {
                    holder.ownClapImageView.textColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    itemCommentsList.is_clapped = false
                    usersList.remove(userId)
                    itemCommentsList.comment_likes_users = usersList
                    notifyItemChanged(currentPosition)
                    listener.onClapClicked(
                        itemCommentsList,
                        true,
                        currentPosition
                    )
                }
            }


            // The count text and the clap icon beside it both open the list of users who clapped
            // this comment.
            holder.totalClapCountTextView.setOnClickListener {
                listener.getCommentClapUser(itemCommentsList.comment_id)
            }

            holder.totalClapCountImageView.setOnClickListener {
                listener.getCommentClapUser(itemCommentsList.comment_id)
            }

            holder.repliesTextView.visibility = View.VISIBLE
            // The label is the replies string followed by the count in brackets, e.g. a count of 4
            // yields the string then "(4)". The label is hidden at zero.
            if (itemCommentsList.reply_count > 0) {
                holder.repliesTextView.visibility = View.VISIBLE
                holder.repliesTextView.text =
                    context.getResources().getString(R.string.replies) + "(" + itemCommentsList.reply_count + ")"
            } else {
                holder.repliesTextView.visibility = View.GONE
            }

            // The zero check keeps a tap from asking for replies that do not exist.
            holder.repliesTextView.setOnClickListener {
                if (itemCommentsList.reply_count > 0) {
                    listener.getCommentReplies(itemCommentsList.comment_id, itemCommentsList)
                }
            }

            if (replied != null) {
                // Clearing the box and hiding the publish layout closes the reply input once a
                // reply has been posted.
                holder.replyEditTextView.text.clear()
                holder.publishLayout.visibility = View.GONE
                itemCommentsList.reply_count = replied!!
                if (itemCommentsList.reply_count > 0) {
                    holder.repliesTextView.visibility = View.VISIBLE
                    holder.repliesTextView.text =
                        context.getResources().getString(R.string.replies) + "(" + itemCommentsList.reply_count + ")"
                } else {
                    holder.repliesTextView.visibility = View.GONE
                }
                replied = null
            }

            // Passes empty text and the position captured at this bind, whereas the clap tap reads
            // adapterPosition at click time.
            holder.replyView.setOnClickListener {
                listener.onReplyClicked(
                    itemCommentsList.comment_id,
                    "",
                    itemCommentsList.reply_count,
                    position
                )
            }


            // The attached image is shown only for a non-empty name. Otherwise it is hidden so a
            // recycled row cannot keep a previous comment's picture.
            if (!itemCommentsList.post_image.isNullOrEmpty()){
                val imageUriLoad = Uri.Builder()
                    .scheme("https")
                    .authority("cdn.example")
                    .appendPath("thumbnail")
                    .appendPath(itemCommentsList.post_image)
                    .build()

                Log.i("ewuiwew",imageUriLoad.toString())

                holder.postImageView.visibility = View.VISIBLE
                Glide.with(context)
                    .load(imageUriLoad)
                    .into(holder.postImageView)
            }else{
                holder.postImageView.visibility = View.GONE
            }

        }

    }

    /**
     * Converts the server timestamp to device-time milliseconds, then formats its difference from
     * the current moment for display.
     */
    private fun getDate(date: String): String =
        calcDifference(convertTimeToMillsInDeviceTime(date), Date())


    /**
     * Looks up each child view once per inflated row, so binding never searches the view tree.
     * ownClapImageView is a TextView whose text colour shows the clap state.
     */
    class ItemCommentsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: CircleImageView = view.findViewById(R.id.item_comments_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_comments_from_text_view)
        val commentTextView: TextView = view.findViewById(R.id.item_comments_text_view)
        val dateTextView: TextView = view.findViewById(R.id.item_comments_post_comments_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_comments_root_layout)
        val ownClapImageView: TextView = view.findViewById(R.id.item_comments_post_clap_icon)
        val repliesTextView: TextView = view.findViewById(R.id.item_comments_replies_text_view)
        val replyEditTextView: EditText = view.findViewById(R.id.item_comments_edit_text)
        val replyPublishImageView: ImageView = view.findViewById(R.id.item_comments_publish_image_view)
        val replyView: TextView = view.findViewById(R.id.item_comments_reply_text_view)
        val publishLayout: RelativeLayout = view.findViewById(R.id.item_comments_publish_layout)
        val totalClapCountTextView: TextView = view.findViewById(R.id.item_comments_total_clap_text_view)
        val totalClapCountImageView: ImageView = view.findViewById(R.id.item_comments_post_total_clap_icon)
        val postImageView: ImageView = view.findViewById(R.id.item_comments_post_image_view)
    }

    /**
     * The host implements every user action here; the adapter only forwards ids, the item and
     * positions.
     */
    interface ItemCallbacks {
        fun onItemClicked(userId: String)
        fun onItemLongPressed(commentId: String, userId: String)
        fun onClapClicked(model: PostCommentsList, invert: Boolean, itemPosition: Int)
        fun getCommentClapUser(commentId: String)
        fun getCommentReplies(commentId: String, comment: PostCommentsList)
        fun onReplyClicked(
            commentId: String,
            text: String,
            replyCount: Int,
            position: Int
        )
    }
}
