/*
 * Binds a paged list of notifications into rows that show an avatar, a relative time, an optional
 * section header and a styled sentence. onBindViewHolder reads the item, sets the header by
 * comparing its seen flag with the previous item's, and loads the avatar. It then builds the
 * sentence from the item's title and attaches clickable spans whose targets depend on
 * notification_type. Every tap goes to OnItemCallbacks.onNotificationItemClicked with a post id,
 * type, user id, media type and seen flag, and binding position 0 also calls updateSeenStatus. The
 * userId passed in decides the coin-invite wording and which part of the row is clickable.
 */
package com.quavevik.howApp.ui.notification

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.NotificationList
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

/**
 * Notifications carry no id, so a row is the same notification when its specific id and its time
 * match. Any change seen by equals rebinds the row.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<NotificationList>() {
    override fun areItemsTheSame(oldItem: NotificationList, newItem: NotificationList): Boolean {
        return oldItem.specific_id == newItem.specific_id && oldItem.created_at == newItem.created_at
    }

    override fun areContentsTheSame(oldItem: NotificationList, newItem: NotificationList): Boolean {
        return oldItem == newItem
    }
}

class ItemNotificationAdapter(
    context: Context,
    userId: String?,
    val listener: OnItemCallbacks
) :
    PagedListAdapter<NotificationList, ItemNotificationAdapter.ItemNotificationViewHolder>(
        DIFF_UTILS
    ) {

    /**
     * Used for string resources, for colour lookup and as the Glide request context for every row.
     */
    val context = context
    /**
     * Compared with acceptor and inviter on coin-invite rows to pick the wording and span layout;
     * under Kotlin's == a null userId also matches a null acceptor or inviter.
     */
    val userId = userId


    /**
     * Implemented by the screen that hosts the list. updateSeenStatus runs whenever row 0 is
     * bound. onNotificationItemClicked receives whichever ids the tapped part of the row supplies,
     * with null for the fields that part leaves out.
     */
    interface OnItemCallbacks {
        fun updateSeenStatus()
        fun onNotificationItemClicked(
            postId: String?,
            notificationType: String?,
            userId: String?,
            mediaType: String?,
            isSeen: Boolean?
        )
    }

    /**
     * Looks up the four child views once when the holder is created, so rebinding only assigns
     * values.
     */
    class ItemNotificationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: CircleImageView = view.findViewById(R.id.item_notification_image_view)
        val timeTextView: TextView = view.findViewById(R.id.item_notification_time_text_view)
        val notificationTextView: TextView = view.findViewById(R.id.item_notification_text_view)
        val seenStatusTextView: TextView =
            view.findViewById(R.id.item_notification_seen_status_text_view)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemNotificationViewHolder {
        return ItemNotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_notification, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ItemNotificationViewHolder,
        position: Int
    ) {
        // getItem returns null for a placeholder the paged list has not loaded yet, and then
        // nothing in this method touches the row.
        val model = getItem(position)
        if (model != null) {

            // Runs on every bind of the first row, including rebinds after scrolling back to it,
            // not just once.
            if (position == 0) {
                listener.updateSeenStatus()
            }

            Log.i("wieouwoew", model.is_seen().toString())
            // Row 0 shows the new header if unseen and the earlier header if seen. A later row
            // shows the earlier header only where its flag differs from the row above. For
            // example, flags false, false, true give the headers new, none, earlier.
            if (model.is_seen() != null) {
                if (model.is_seen() == false && position == 0) {
                    holder.seenStatusTextView.visibility = View.VISIBLE
                    holder.seenStatusTextView.text =
                        context.resources.getString(R.string.newNotification)
                } else if (model.is_seen() == true && position == 0) {
                    holder.seenStatusTextView.visibility = View.VISIBLE
                    holder.seenStatusTextView.text =
                        context.resources.getString(R.string.earlier)
                } else if (position > 0) {
                    // If the previous item is an unloaded placeholder, its flag reads as null,
                    // which differs from this non-null flag, so the header is shown.
                    if (model.is_seen() != getItem(position - 1)?.is_seen()) {
                        holder.seenStatusTextView.visibility = View.VISIBLE
                        holder.seenStatusTextView.text =
                            context.resources.getString(R.string.earlier)
                    } else {
                        holder.seenStatusTextView.visibility = View.GONE
                    }
                } else {
                    holder.seenStatusTextView.visibility = View.GONE
                }
            }


            // Builds an https thumbnail URI with user_image appended as a single path segment,
            // which Uri.Builder encodes. Without an image the launcher icon is loaded instead.
            if (model.user_image != null) {


                val builder = Uri.Builder()
                builder.scheme("https")
                    .authority("app-content.example")
                    .appendPath("thumbnail")
                    .appendPath(model.user_image)
                val myUri: Uri = builder.build()
                Glide.with(context).load(myUri).into(holder.imageView)
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
            }

            // Tapping the avatar always reports the sender with no post id, whatever the
            // notification type.
            holder.imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onNotificationItemClicked(
                        null,
                        model.notification_type,
                        model.sender,
                        model.post_type,
                        model.is_seen()
                    )
                }
            })


            // Starts true and is cleared only on coin-invite rows where the current user is the
            // acceptor, or is neither acceptor nor inviter. It then chooses the span layout below.
            var isInviter = true


            // The wording is chosen by the human-readable title, while the click handlers below
            // switch on notification_type, so text and click targets come from two different
            // fields.
            val sb = SpannableStringBuilder()


            when (model.title) {
                "New Follower" -> {


                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    // The bold name goes first, so it occupies indices 0 until user_name.length.
                    // The click spans and the colour search below rely on that offset.
                    model.user_name?.let { sb.append(it, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
                    sb.append(" ")
                    sb.append(context.resources.getString(R.string.notification_following))


                }


                "New Content" -> {

                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    // Like the other post titles below, this follows the layout name, space,
                    // phrase, space, post_title, which is the layout the span offsets assume.
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(
                        context.resources.getString(R.string.notification_publish_new_content)
                    )
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    // post_title is appended last, so it ends at sb.length; the colour span later
                    // runs from its start to the end of the text.
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }


                "New Comment" -> {

                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(context.resources.getString(R.string.notification_comment))
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }
                "New Post From HowApp" -> {


                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(
                        context.resources.getString(R.string.notification_publish_new_content)
                    )
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }
                "New Reply" -> {


                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(context.resources.getString(R.string.notification_comment_reply))
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }
                "New clap on comment" -> {

                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(context.resources.getString(R.string.notification_comment_clap))
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }

                "Clapped Content" -> {

                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(context.resources.getString(R.string.notification_clapped))
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }

                "Content Bookmarked" -> {

                    sb.clear()

                    val userName = StyleSpan(Typeface.BOLD)
                    sb.append(model.user_name, userName, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    sb.append(" ")
                    sb.append(context.resources.getString(R.string.notification_bookmark))
                    sb.append(" ")
                    val content = StyleSpan(Typeface.BOLD)
                    sb.append(model.post_title, content, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                }

                "Received a coin" -> {

                    sb.clear()

                    // Only the two coin types produce text here; any other type under this title
                    // leaves the sentence empty.
                    when (model.notification_type) {
                        "COIN_RECEIVED_INVITE" -> {

                            // The acceptor is checked first. The acceptor, or a user who is
                            // neither party, sees only the fixed acceptance text. Only the inviter
                            // sees user_name plus the success text, and keeps isInviter true.
                            if (userId == model.acceptor) {
                                isInviter = false
                                sb.append(context.resources.getString(R.string.invitationAcceptNotification))


                            } else {
                                // Example: userId u1, acceptor u2, inviter u1 fails the acceptor
                                // test, passes this one, and keeps isInviter true, so the whole
                                // sentence becomes one span below.
                                if (userId == model.inviter) {
                                    val userName = StyleSpan(Typeface.BOLD)
                                    sb.append(
                                        model.user_name,
                                        userName,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                    sb.append(" ")
                                    sb.append(
                                        context.resources.getString(
                                            R.string.invitationSuccessNotification
                                        )
                                    )
                                } else {
                                    isInviter = false
                                    sb.append(context.resources.getString(R.string.invitationAcceptNotification))

                                }
                            }


                        }
                        "COIN_RECEIVED_SUBSCRIPTION" -> {

                            // Only fixed text is added and isInviter stays true, so subscription
                            // coin rows always get a single whole-sentence span.
                            sb.append(context.resources.getString(R.string.coinReceivedForSubscription))


                        }
                    }
                    Log.i(
                        "weiouwoewe",
                        (model.acceptor == userId).toString() + " " + (model.inviter == userId).toString() + " " + sb
                    )
                }
            }


            // Computed against the current Date only at bind time, so the label changes only when
            // the row is rebound.
            holder.timeTextView.text =
                calcDifference(convertTimeToMillsInDeviceTime(model.created_at), Date())


            // Gives the length of the name prefix, or 0 when user_name is null. With wholeTitle it
            // splits the sentence into the name part [0, userName) and the rest [userName + 1,
            // wholeTitle), skipping the space. For example, Ann likes Trip gives userName 3 and
            // wholeTitle 14.
            val userName = model.user_name?.length ?: 0
            val wholeTitle = sb.length


            // The SpannableString constructor copies the built text together with its bold spans,
            // and the result still accepts the click and colour spans added below.
            val spannableString = SpannableString(sb)


            // Reports a user tap with no post id. The user is the acceptor or the sender, chosen
            // by the same coin-and-isInviter test used when the spans are attached below.
            val userNameClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if ((model.notification_type == "COIN_RECEIVED_INVITE" || model.notification_type == "COIN_RECEIVED_SUBSCRIPTION") && isInviter) {
                        listener.onNotificationItemClicked(
                            null,
                            model.notification_type,
                            model.acceptor,
                            model.post_type,
                            model.is_seen()
                        )
                    } else {
                        listener.onNotificationItemClicked(
                            null,
                            model.notification_type,
                            model.sender,
                            model.post_type,
                            model.is_seen()
                        )
                    }
                }

                // super applies the link colour from the paint and turns the underline on; the
                // underline is then switched off again.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }


            // Maps notification_type to the arguments for a tap on the rest of the sentence.
            // Comment, reply and clap types pass the post id and sender, FOLLOW passes only the
            // sender, and coin types pass neither post nor user. Any other type passes the post id
            // with no user.
            val contentTitleClick: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    when (model.notification_type) {


                        "COMMENT" -> {
                            listener.onNotificationItemClicked(
                                model.post_id,
                                model.notification_type,
                                model.sender,
                                model.post_type,
                                model.is_seen()
                            )
                        }

                        "REPLIED" -> {
                            listener.onNotificationItemClicked(
                                model.post_id,
                                model.notification_type,
                                model.sender,
                                model.post_type,
                                model.is_seen()
                            )
                        }

                        "COMMENT_CLAPPED" -> {
                            listener.onNotificationItemClicked(
                                model.post_id,
                                model.notification_type,
                                model.sender,
                                model.post_type,
                                model.is_seen()
                            )
                        }

                        "FOLLOW" -> {
                            listener.onNotificationItemClicked(
                                null,
                                model.notification_type,
                                model.sender,
                                model.post_type,
                                model.is_seen()
                            )
                        }
                        "COIN_RECEIVED_SUBSCRIPTION" -> {
                            listener.onNotificationItemClicked(
                                null,
                                model.notification_type,
                                null,
                                null,
                                model.is_seen()
                            )
                        }

                        "COIN_RECEIVED_INVITE" -> {
                            listener.onNotificationItemClicked(
                                null,
                                model.notification_type,
                                null,
                                null,
                                model.is_seen()
                            )
                        }

                        "REPLY_CLAPPED" -> {
                            listener.onNotificationItemClicked(
                                model.post_id,
                                model.notification_type,
                                model.sender,
                                model.post_type,
                                model.is_seen()
                            )
                        }

                        else -> {
                            listener.onNotificationItemClicked(
                                model.post_id,
                                model.notification_type,
                                null,
                                model.post_type,
                                model.is_seen()
                            )
                        }


                    }

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }


            Log.i("woeiweuwiewew", model.notification_type + " " + isInviter)

            // Subscription coin rows, and invite rows seen by the inviter, get one content span
            // over the whole sentence. Every other row gets a name span and then a content span
            // that starts after the space.
            if ((model.notification_type == "COIN_RECEIVED_INVITE" || model.notification_type == "COIN_RECEIVED_SUBSCRIPTION") && isInviter) {
                spannableString.setSpan(
                    contentTitleClick,
                    0,
                    wholeTitle,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // Over Ann likes Trip, this span covers indices 0 until 3, which is Ann.
                spannableString.setSpan(
                    userNameClick,
                    0,
                    userName,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Over Ann likes Trip, this span covers indices 4 until 14, which is likes Trip.
                spannableString.setSpan(
                    contentTitleClick,
                    userName + 1,
                    wholeTitle,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }




            // Searches for post_title case-insensitively from just after the name and colours it
            // through the end of the text. Because the title was appended last, the match starts
            // no later than its real position; in Ann likes Trip the match is 10, coloured 10
            // until 14.
            if (model.post_title != null) {

                val contentTitle =
                    spannableString.indexOf(model.post_title!!, userName + 1, true)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    ), contentTitle, wholeTitle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }



            // LinkMovementMethod routes taps on the text to the ClickableSpans' onClick; without
            // it the spans would draw but not respond.
            holder.notificationTextView.text = spannableString
            holder.notificationTextView.movementMethod = LinkMovementMethod.getInstance()

            // Tapping the time reports the post, type and media type with no user, whatever the
            // notification type.
            holder.timeTextView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onNotificationItemClicked(
                        model.post_id,
                        model.notification_type,
                        null,
                        model.post_type,
                        model.is_seen()
                    )
                }
            })


        }


    }

}
