package com.quavevik.howApp.ui.conversation

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ConversationList
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Conversations with the same _id are the same conversation. Any change seen by equals rebinds the
 * row.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<ConversationList>() {
    override fun areItemsTheSame(oldItem: ConversationList, newItem: ConversationList): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: ConversationList, newItem: ConversationList): Boolean {
        return oldItem == newItem
    }
}

/**
 * Paged list of conversations. A conversation from HowApp (or without both participants) is the
 * admin conversation; every other row shows the participant who is not userId. Unread rows
 * (clicked false) are drawn in bold until tapped.
 */
class ItemConversationAdapter(
    val context: Context,
    val userId: String,
    val listener: ConversationItemCallback
) : PagedListAdapter<ConversationList, ItemConversationAdapter.ItemConversationViewHolder>(DIFF_UTILS) {

    interface ConversationItemCallback {
        fun unReadConversationClicked(conversationId: String, position: Int)
        fun conversationDetails(userId: String, otherUserId: String)
        fun userProfileClicked(otherUserId: String, userId: String)
        fun adminConversationDetails(conversation: ConversationList, position: Int)
    }

    /**
     * Set to false when marking a conversation as read failed on the server. The next bound row
     * (the one redrawn through notifyItemChanged) goes back to unread, and the flag is cleared.
     */
    var messageRead: Boolean? = null

    @JvmName("setMessageReadOf")
    fun setMessageRead(value: Boolean?) { messageRead = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemConversationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false)
        return ItemConversationViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemConversationViewHolder, position: Int) {
        // Placeholders of the paged list are left empty until their page arrives.
        val model = getItem(position) ?: return

        if (messageRead == false) {
            model.clicked = false
            messageRead = null
        }

        val from = model.from
        val to = model.to
        if (model.from_howApp || from == null || to == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
            holder.nameTextView.text = context.resources.getString(R.string.app_name)
            holder.imageView.setOnClickListener(null)
            holder.rootLayout.setOnClickListener {
                listener.adminConversationDetails(model, position)
                model.clicked = true
                notifyItemChanged(position)
            }
        } else {
            val otherUser = if (from._id == userId) to else from
            if (otherUser.image != null) {
                val uri = Uri.Builder()
                    .scheme("https")
                    .authority("media.example")
                    .appendPath("thumbnail")
                    .appendPath(otherUser.image)
                    .build()
                Glide.with(context).load(uri).into(holder.imageView)
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
            }
            holder.nameTextView.text = otherUser.name
            holder.imageView.setOnClickListener {
                listener.userProfileClicked(from._id, to._id)
            }
            holder.rootLayout.setOnClickListener {
                if (!model.clicked) {
                    model.clicked = true
                    notifyItemChanged(position)
                    listener.unReadConversationClicked(model._id, position)
                }
                listener.conversationDetails(from._id, to._id)
            }
        }

        holder.messageTextView.text = model.message
        holder.dateTextView.text = model.updatedAt.substringBefore("T")
        val style = if (model.clicked) Typeface.NORMAL else Typeface.BOLD
        holder.nameTextView.setTypeface(null, style)
        holder.messageTextView.setTypeface(null, style)
    }

    class ItemConversationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: LinearLayout = view.findViewById(R.id.item_conversation_root_layout)
        val imageView: CircleImageView = view.findViewById(R.id.item_conversation_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_conversation_name_text_view)
        val messageTextView: TextView = view.findViewById(R.id.item_conversation_message_text_view)
        val dateTextView: TextView = view.findViewById(R.id.item_conversation_date_text_view)
    }
}
