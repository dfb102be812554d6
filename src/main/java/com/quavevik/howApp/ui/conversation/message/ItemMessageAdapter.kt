/*
 * Renders a paged list of chat messages in a RecyclerView, diffing pages by message _id.
 * getItemViewType compares each message's local day with the one above it and picks a plain
 * message row (type 1) or a row that also carries a date header (type 0). onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it. Both row kinds show the sender's
 * avatar and name, the linkified text and a local HH:mm time. An avatar tap reports the sender and
 * recipient ids through MessageItemCallback.
 */
package com.quavevik.howApp.ui.conversation.message

import android.content.Context
import android.net.Uri
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.MessageList
import com.quavevik.howApp.utils.removeLinksUnderline

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Messages with the same _id are the same message. Any change seen by equals rebinds the row.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<MessageList>() {
    override fun areItemsTheSame(oldItem: MessageList, newItem: MessageList): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: MessageList, newItem: MessageList): Boolean {
        return oldItem == newItem
    }
}

/**
 * Items come from a PagedList, so getItem can return null for a position whose page has not loaded
 * yet; both the bind and view-type code end in an exception in that case.
 */
class ItemMessageAdapter(
    val context: Context,
    val listener: MessageItemCallback,
    val userName: String?,
    val progressBar: ProgressBar?
) :
    PagedListAdapter<MessageList, ViewHolder>(DIFF_UTILS) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val holder: ViewHolder
        // Type 1 gets the plain message layout; any other value, in practice 0 from
        // getItemViewType, gets the layout with a date header.
        if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message, parent, false)
            holder = ItemMessageViewHolder(view)
        }else{
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_date_type, parent, false)
            holder = ItemMessageDateViewHolder(view)
        }

        return holder
    }

    // 1 when the message is on the same day as the previous one, 0 when a date header is needed
    override fun getItemViewType(position: Int): Int {
        var data = false
        if (position>0){
            // Two messages match when their updatedAt timestamps fall on the same calendar day in
            // the device zone. Position 0 never compares and always gets a date header. A null
            // item or updatedAt makes parse throw.
            data = getLocalDay(getItem(position)?.updatedAt) == getLocalDay(getItem(position - 1)?.updatedAt)
        }
        return if (data) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.i("skjdfhskdwew", "$holder ${holder is ItemMessageDateViewHolder}")
        // The progress bar, when one was given, is hidden on every bind, so it disappears as soon
        // as the first row is drawn.
        progressBar?.visibility = View.GONE
        val model = getItem(position)

        if (holder is ItemMessageViewHolder) {
            if (model==null) {
                throw KotlinNullPointerException()
            }else if (model.to == null || model.from == null) {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
                holder.nameTextView.text = context.resources.getString(R.string.app_name)
            } else {
                // The sender's image value is appended as one encoded path segment after
                // thumbnail.
                val uri =  Uri.Builder()
                    .scheme("https")
                    .authority("media.example")
                    .appendPath("thumbnail")
                    .appendPath(model.from?.image)
                    .build()
                if (model.from?.image != null) {
                    Glide.with(context).load(uri)
                        .into(holder.imageView)
                } else {
                    Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
                }
                holder.nameTextView.text = model.from?.name
                holder.imageView.setOnClickListener {
                    // The first argument is the sender id and the second the recipient id. A
                    // missing id throws when the avatar is tapped, not at bind time.
                    listener.userProfileClicked(model.from?._id ?: throw KotlinNullPointerException(), model.to?._id ?: throw KotlinNullPointerException())
                }
            }
            holder.messageTextView.text = model.message
            // Linkify turns the recognised patterns in the text into clickable spans, and
            // removeLinksUnderline is then applied to that text.
            Linkify.addLinks(holder.messageTextView, Linkify.ALL)
            holder.messageTextView.removeLinksUnderline()
            // Plain rows show created_at as a local time, while header rows show updatedAt.
            holder.dateTextView.text = getDate(model.created_at)
        } else if (holder is ItemMessageDateViewHolder) {
            if (model==null) {
                throw KotlinNullPointerException()
            }else if (model.to == null || model.from == null) {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
                holder.nameTextView.text = context.resources.getString(R.string.app_name)
            } else {

                // Same avatar and name handling as the plain row; the header layout reuses the
                // message view ids, so both holder kinds expose these views.
                val uri =  Uri.Builder()
                    .scheme("https")
                    .authority("media.example")
                    .appendPath("thumbnail")
                    .appendPath(model.from?.image)
                    .build()

                if (model.from?.image != null) {
                    Glide.with(context).load(uri).into(holder.imageView)
                } else {
                    Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
                }
                holder.nameTextView.text = model.from?.name
                holder.imageView.setOnClickListener {
                    listener.userProfileClicked(model.from?._id ?: throw KotlinNullPointerException(), model.to?._id ?: throw KotlinNullPointerException())
                }
            }
            holder.messageTextView.text = model.message
            Linkify.addLinks(holder.messageTextView, Linkify.ALL)
            holder.messageTextView.removeLinksUnderline()
            holder.timeTextView.text = getDate(model.updatedAt)
            // Shows the device-zone day of updatedAt as dd.MM.yyyy for the header. This is
            // the same day that getItemViewType compares.
            val outputFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Takes the start of that local day in the device zone and converts it to
            // java.util.Date so that SimpleDateFormat can print it.
            val date: Date = DateTimeUtils.toDate(getLocalDay(model.updatedAt).atStartOfDay(ZoneId.systemDefault()).toInstant())
            val outputText: String = outputFormat.format(date)
            holder.dateTextView.text = outputText
        }
    }

    /**
     * Accepts only timestamps with exactly three fractional digits and a literal Z, reads them as
     * UTC and prints the device-zone hour and minute. For example, 22:30:00.000 UTC prints 00:30
     * on a device at UTC+2. Any other shape throws DateTimeParseException.
     */
    private fun getDate(date: String): String {
        val dateTime: LocalDateTime = LocalDateTime.parse(
            date,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        )

        val utcDateTime: OffsetDateTime = dateTime.atOffset(ZoneOffset.UTC)
        val localDateTime: ZonedDateTime = utcDateTime.atZoneSameInstant(ZoneId.systemDefault())

        return localDateTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
    }

    /**
     * Parses like getDate but keeps the local calendar date. In the example above, the date moves
     * forward one day, so the local day can differ from the date written in the string.
     */
    private fun getLocalDay(date: String?): LocalDate {
        return LocalDateTime.parse(
            date,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        ).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
    }

    /**
     * Views of a plain row; dateTextView holds the time.
     */
    class ItemMessageViewHolder(val view: View) : ViewHolder(view) {
        val imageView: CircleImageView = view.findViewById(R.id.item_message_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_message_to_text_view)
        val messageTextView: TextView = view.findViewById(R.id.item_message_text_view)
        val dateTextView: TextView = view.findViewById(R.id.item_message_date_text_view)
    }

    /**
     * Header rows hold the full message views plus a separate header date view; timeTextView uses
     * the same view id as the plain row's dateTextView.
     */
    class ItemMessageDateViewHolder(val view: View) : ViewHolder(view) {
        val dateTextView: TextView = view.findViewById(R.id.view_date_type_text_view)
        val imageView: CircleImageView = view.findViewById(R.id.item_message_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_message_to_text_view)
        val messageTextView: TextView = view.findViewById(R.id.item_message_text_view)
        val timeTextView: TextView = view.findViewById(R.id.item_message_date_text_view)
    }

    /**
     * Called only from avatar taps in this adapter.
     */
    interface MessageItemCallback {
        fun userProfileClicked(otherUserId: String, userId: String)
    }

}
