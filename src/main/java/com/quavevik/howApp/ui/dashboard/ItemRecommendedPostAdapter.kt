/*
 * Shows recommended posts as RecyclerView rows, each with a thumbnail, title, author, clap count,
 * comment count and follow button. The row count and row data come from the listOfPost constructor
 * list, while DIFF_UTILS is handed to the paging base class. Each bind fills a reused
 * ItemRecommendedPostViewHolder, loads images with Glide, and sets click listeners that capture
 * the row's post and position and pass them to ItemClickCallbacks. Claps from signed-in users go
 * straight to BookMarkViewModel.clapPost, while guest claps go to the callback. The fields
 * isClapped, yourClapCount and clapCount are shared by all rows and are overwritten on every bind.
 */
package com.quavevik.howApp.ui.dashboard

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every row's post image gets the height argument, isGuest picks the clap path, and ownId hides
 * the follow button on the user's own posts.
 */
class ItemRecommendedPostAdapter(
    val context: Context,
    val height: Int,
    val listOfPost: List<RecommendedPostLists>,
    val listener: ItemClickCallbacks,
    val bookMarkViewModel: BookMarkViewModel,
    private val isGuest: Boolean,
    val ownId: String?
) : PagedListAdapter<RecommendedPostLists, ItemRecommendedPostAdapter.ItemRecommendedPostViewHolder>(
    DIFF_UTILS
) {

    /**
     * Null leaves follow visibility to each post's author data, and true changes nothing. False
     * forces the follow button visible on every row bound afterwards.
     */
    var isFollowed: Boolean? = null
    /**
     * The property isFollowed already produces a JVM setter named setFollowed that takes Boolean?,
     * so this function needs another JVM name to avoid a signature clash. Kotlin callers still
     * call setFollowed.
     */
    @JvmName("setFollowedOf") fun setFollowed(value: Boolean?) { isFollowed = value }
    /**
     * These are adapter-wide, not per row: each bind overwrites them, so they hold the values of
     * the most recently bound post.
     */
    var isClapped: Boolean = false
    var yourClapCount: Int = 0
    private var clapCount: Int? = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendedPostAdapter.ItemRecommendedPostViewHolder {
        return ItemRecommendedPostViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_recommended_for_you,
                parent,
                false
            )
        )
    }

    /**
     * Counting listOfPost keeps the count in step with the list that onBindViewHolder reads from.
     */
    override fun getItemCount() = listOfPost.size

    override fun onBindViewHolder(
        holder: ItemRecommendedPostAdapter.ItemRecommendedPostViewHolder,
        position: Int
    ) {
        // Listeners below capture this post object and this position, so they act on what was
        // shown when the row was bound.
        val lists: RecommendedPostLists = listOfPost[position]

        // The height is written on every bind, so each reused holder ends up with the same image
        // height.
        holder.postImageView.layoutParams.height = height

        // Both branches set visibility, so a reused holder never keeps the video badge of an
        // earlier post.
        if (lists.post_type == "VIDEO"){
            holder.videoImageView.visibility = View.VISIBLE
        } else {
            holder.videoImageView.visibility = View.GONE
        }
        Log.i("sdhfsfsf", " $height ${lists.post_media } ${lists.multiple_media}")
        holder.postNameTextView.text = lists.title

        holder.hideRecommendedPostImageView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener.hideRecommendedPostClicked(lists,position)
            }

        })

        var authorName: String? = "Acme"

        // The fixed fallback is used when the author is missing or has a null or empty name, so
        // the text view is never blank.
        if (lists.author != null && !lists.author.name.isNullOrEmpty()) {
            authorName = lists.author.name
        } else {
            authorName = "Acme"
        }

        // The icon depends on the post's total clap count, not the user's own. With claps_count 3
        // the outline icon shows and your_clap_count is stored, while 0 shows the plain icon and
        // resets yourClapCount to 0.
        if (lists.claps_count > 0L) {
            isClapped = true
            yourClapCount = lists.your_clap_count
            holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
        } else {
            isClapped = false
            yourClapCount = 0
            holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_24)
        }


        clapCount = lists.claps_count.toInt()


        holder.authorNameTextView.text = authorName

        holder.clapCountTextView.text = lists.claps_count.toString()


        // The author's image id is added as a path segment under thumbnail on the CDN host, and
        // appendPath encodes it. Without an id, the launcher icon is shown.
        if (lists.author?.image != null) {
            val imageUri = Uri.Builder()
                .scheme("https")
                .authority("cdn.example")
                .appendPath("thumbnail")
                .appendPath(lists.author.image)
                .build()

            Glide.with(context)
                .load(imageUri)
                .into(holder.authorImageView)
        } else {
            Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .into(holder.authorImageView)
        }

        // A post with several media shows the first entry as its thumbnail. When multiple_media is
        // null or empty, it falls back to post_media, which may itself be null.
        val mediaId: String? = if (lists.multiple_media.isNullOrEmpty()) {
            lists.post_media
        } else {
            lists.multiple_media!![0].media
        }


            setThumbnail(holder.postImageView, mediaId)

        /*
        Hide the follow button without an author name, for own posts and for followed authors
         */

        holder.followStateTextView.visibility = View.VISIBLE

        // The button was just made visible to clear a reused holder's state, and these checks then
        // run in order, so the last matching one wins.
        if (lists.author?.name == null || lists.author.name.isEmpty()) {
            holder.followStateTextView.visibility = View.GONE
        }

        if (lists.author != null && (lists.author._id == ownId || lists.author.is_followed)) {
            holder.followStateTextView.visibility = View.GONE
        }

        // This check runs last, so a false isFollowed overrides both hide rules above, even for
        // the user's own post or a nameless author.
        if (isFollowed != null && isFollowed == false) {
            holder.followStateTextView.visibility = View.VISIBLE
        }

        holder.followStateTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Following only happens for an unfollowed author who has both an id and a name.
                // The button hides at once, before the callback, which gets invert false and
                // "RecommendAdapter" as the source.
                if (lists.author?._id != null && !lists.author.is_followed && lists.author.name != null) {
                    holder.followStateTextView.visibility = View.GONE
                    listener.onFollowClicked(
                        position,
                        lists.author._id,
                        false,
                        "RecommendAdapter",
                        lists.author.name
                    )
                }
            }
        })

        /*
        Check if comments count is greater than 0
         */
        if (lists.comments_count > 0L) {
            holder.commentsTextView.visibility = View.VISIBLE

            // Inside this branch the count is at least 1, so 1 gets the singular string and 2 or
            // more the plural.
            if (lists.comments_count.toInt() == 0 || lists.comments_count.toInt() == 1) {
                holder.commentsTextView.text = lists.comments_count.toString() + " " + context.resources.getString(R.string.comment)
            } else {
                holder.commentsTextView.text = lists.comments_count.toString() + " " + context.resources.getString(R.string.comments)
            }
        } else {
            holder.commentsTextView.visibility = View.GONE
        }


        // Both the lesson plan and routine buttons pass the whole post to the callback.
        holder.lessonPlanImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onAddToLessonPlanClicked(lists)
            }
        })
        holder.routineImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onAddToRoutineClicked(lists)
            }
        })

        // The comment count text and the comment box open the same comments callback.
        holder.commentsTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onViewCommentsClicked(lists)
            }
        })
        holder.commentsEditText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onViewCommentsClicked(lists)
            }

        })

        // The image and the title both open the post details.
        holder.postImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onPostDetailsClicked(lists)
            }
        })
        holder.postNameTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onPostDetailsClicked(lists)
            }
        })

        // This hides only this holder's suggestion layout and reports nothing. Bind never makes
        // the layout visible again, so a reused holder keeps it hidden.
        holder.closeSuggestionImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                holder.findFriendsLayout.visibility = View.GONE
            }
        })
        // The author opens only when both id and name are non-empty; otherwise the tap does
        // nothing.
        holder.authorDetailLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (lists.author != null && !lists.author._id.isNullOrEmpty() && !lists.author.name.isNullOrEmpty()) {
                    listener.onRecommendPostAuthorDetailsClicked(lists.author._id, lists.author.name)
                }

            }

        })

        holder.clapIconImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Guests don't clap here: the callback gets "true" and the shared yourClapCount,
                // which holds the value from the most recently bound row.
                if (isGuest) {
                    listener.onFeedPostClapClicked(lists, position, "true", yourClapCount)
                } else if (lists.your_clap_count < 10) {
                    isClapped = true
                    holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                    bookMarkViewModel.clapPost(lists.post_id, "false")
                } else {
                    Log.i("sdlkjfsl", "greater than 10")
                    Toast.makeText(context, R.string.clapQuotaReached, Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * The owning screen implements these, and each method receives data captured when the row was
     * bound.
     */
    interface ItemClickCallbacks {
        fun onPostDetailsClicked(model: RecommendedPostLists)
        fun onViewCommentsClicked(model: RecommendedPostLists)
        fun onAddToLessonPlanClicked(model: RecommendedPostLists)
        fun onAddToRoutineClicked(model: RecommendedPostLists)
        fun onFollowClicked(
            itemPosition: Int,
            followId: String,
            invert: Boolean,
            adapter: String,
            followName: String
        )

        fun onRecommendPostAuthorDetailsClicked(authorId: String, authorName: String)
        fun hideRecommendedPostClicked(model: RecommendedPostLists, position: Int)
        fun onFeedPostClapClicked(
            model: RecommendedPostLists,
            position: Int,
            invert: String,
            yourTotalCount: Int
        )
    }

    /**
     * Each child view is looked up once when the holder is created, so binds only set content.
     * Each id must exist in item_recommended_for_you, or assigning the null result to a non-null
     * property throws.
     */
    class ItemRecommendedPostViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        val postImageView: ImageView =
            view.findViewById(R.id.item_recommended_post_image_view)
        val postNameTextView: TextView =
            view.findViewById(R.id.item_recommended_post_title_text_view)
        val clapCountTextView: TextView =
            view.findViewById(R.id.item_recommended_post_clap_count_text_view)
        val clapIconImageView: ImageView =
            view.findViewById(R.id.item_recommended_post_clap_icon)
        val authorImageView: CircleImageView =
            view.findViewById(R.id.item_recommended_post_author_image_view)
        val authorNameTextView: TextView =
            view.findViewById(R.id.item_recommended_post_author_name_text_view)
        val followStateTextView: TextView =
            view.findViewById(R.id.item_recommended_post_author_follow_state_text_view)
        val commentsTextView: TextView =
            view.findViewById(R.id.item_recommended_post_comments_text_view)
        val lessonPlanImageView: ImageView =
            view.findViewById(R.id.item_recommended_post_add_to_shelf_image_view)
        val routineImageView: ImageView =
            view.findViewById(R.id.item_recommended_post_add_to_calendar_image_view)
        val commentsEditText: TextView =
            view.findViewById(R.id.item_recommended_post_add_comments_edit_text)

        val findFriendsLayout: RelativeLayout =
            view.findViewById(R.id.item_recommended_post_find_friends_layout)
        val closeSuggestionImageView: ImageView =
            view.findViewById(R.id.item_recommended_post_close_suggestion_image_view)

        val authorDetailLayout: ConstraintLayout =
            view.findViewById(R.id.item_recommended_post_author_detail_layout)

        val hideRecommendedPostImageView: ImageView = view.findViewById(R.id.item_recommended_hide_recommended_post_image_view)

        val videoImageView: ImageView = view.findViewById(R.id.item_recommended_post_video_image_view)
    }

    /**
     * Builds a thumbnail URI from a media id the same way as the author image, or loads the
     * launcher icon when the id is null.
     */
    private fun setThumbnail(imageView: ImageView, mediaId: String?) {
        // !== compares references, which against null has the same result as !=.
        if (mediaId !== null) {
            val imageUri = Uri.Builder()
                .scheme("https")
                .authority("cdn.example")
                .appendPath("thumbnail")
                .appendPath(mediaId)
                .build()
            Glide.with(context)
                .load(imageUri)
                .into(imageView)

        } else {
            Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .into(imageView)
        }
    }


}
