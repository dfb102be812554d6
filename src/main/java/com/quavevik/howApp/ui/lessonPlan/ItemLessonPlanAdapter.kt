/*
 * Shows lessons as list rows with a title, a clap count and a thumbnail, and reports taps back
 * through a callback. onCreateViewHolder inflates a row whose views the holder looks up once.
 * onBindViewHolder picks a media id for the lesson's post and passes it, with the post type, to
 * setUpThumbnail. setUpThumbnail either shows a local drawable or loads a remote image with Glide.
 * Rows are recycled, so each bind resets view visibility and clears earlier Glide requests before
 * it sets new content.
 */
package com.quavevik.howApp.ui.lessonPlan

import android.graphics.drawable.Drawable
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson

/**
 * listOfPost is read by position on each bind and by size for the item count; the access token is
 * used only when building IMAGE thumbnail URLs.
 */
class ItemLessonPlanAdapter(
    val context: Context,
    val accessToken: String,
    val listOfPost: List<Lesson>,
    val listener: OnItemCallbacks,
) : RecyclerView.Adapter<ItemLessonPlanAdapter.ItemLessonPlanViewHolder>() {


    /**
     * Receives the post id and post type of the tapped row; both parameters are nullable.
     */
    interface OnItemCallbacks {
        fun onItemClicked(postId: String?, mediaType: String?)
    }

    /**
     * Looks up the row's child views once per inflated layout, so later binds reuse them instead
     * of searching the view tree again.
     */
    class ItemLessonPlanViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var postTitleTextView: TextView = view.findViewById(R.id.item_search_title_text_view)
        var thumbnailImageView: ImageView = view.findViewById(R.id.item_search_thumbnail_image_view)
        var playMediaImageView: ImageView =
            view.findViewById(R.id.item_search_play_media_image_view)
        var progressBar: ProgressBar = view.findViewById(R.id.item_search_progress_bar)
        var totalClapTextView: TextView =
            view.findViewById(R.id.item_search_total_clap_count_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemLessonPlanViewHolder {
        return ItemLessonPlanViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemLessonPlanViewHolder, position: Int) {
        val lesson = listOfPost.get(position)
        // A missing or empty post id skips binding; the title, clap count, thumbnail and click
        // listeners from a previous binding are cleared first.
        if (lesson.posts._id.isNullOrEmpty()) {
            holder.postTitleTextView.text = ""
            holder.totalClapTextView.text = ""
            holder.postTitleTextView.setOnClickListener(null)
            holder.thumbnailImageView.setOnClickListener(null)
            holder.progressBar.visibility = View.GONE
            holder.playMediaImageView.visibility = View.GONE
            Glide.with(context).clear(holder.thumbnailImageView)
            return
        }
        holder.postTitleTextView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onItemClicked(
                    postId = lesson.posts._id,
                    mediaType = lesson.posts.type
                )
            }

        })
        holder.postTitleTextView.text = lesson.posts.title
        holder.totalClapTextView.text = lesson.posts.claps_count.toString()
        // Prefer the single media id; otherwise fall back to the first of the multiple media
        var media = if ((lesson.posts.multiple_media == null || lesson.posts.multiple_media.isEmpty()) && lesson.posts.media != null) {
            lesson.posts.media
        } else if (lesson.posts.multiple_media != null && lesson.posts.multiple_media.isNotEmpty()) {
            lesson.posts.multiple_media[0].media
        } else {
            lesson.posts.media
        }
        setUpThumbnail(
            mediaType = lesson.posts.type,
            mediaId = media,
            postId = lesson.posts._id,
            progressBar = holder.progressBar,
            thumbnailImageView = holder.thumbnailImageView,
            playMediaImageView = holder.playMediaImageView
        )
        holder.postTitleTextView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onItemClicked(
                    postId = lesson.posts._id,
                    mediaType = lesson.posts.type
                )
            }

        })
        // A thumbnail tap reports the same id and type as a title tap.
        holder.thumbnailImageView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onItemClicked(
                    postId = lesson.posts._id,
                    mediaType = lesson.posts.type
                )
            }

        })
    }

    /**
     * Chooses by mediaType between a local drawable and a remote load. For remote loads the
     * progress bar is shown here and hidden by the Glide listener once the load finishes, whether
     * it succeeds or fails.
     */
    private fun setUpThumbnail(
        mediaType: String?,
        mediaId: String?,
        postId: String?,
        progressBar: ProgressBar,
        thumbnailImageView: ImageView,
        playMediaImageView: ImageView,
    ) {
        // With no media id nothing is fetched. Going through Glide rather than setImageResource
        // makes this load replace any request still pending on the recycled view.
        if (mediaId == null) {
            progressBar.visibility = View.GONE
            Glide.with(context).load(R.mipmap.ic_launcher).into(thumbnailImageView)
            return
        }
        val imageUriBuilder = Uri.Builder()
        // Cancels the previous request on this recycled view, so a late result from an earlier row
        // cannot overwrite this one.
        Glide.with(context).clear(thumbnailImageView)
        // Each known type sets the visibility of all three views, because a recycled row still
        // carries the state of its last binding.
        var isMediaLoaded = when (mediaType) {
            "IMAGE" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                // For example, mediaId "m1" and postId "p1" give the path media/m1/p1 with the
                // token as the access_token query parameter; postId is non-empty here because
                // onBindViewHolder returns early otherwise.
                imageUriBuilder.scheme("https").authority("media-host.example")
                    .appendPath("media").appendPath(mediaId).appendPath(postId)
                    .appendQueryParameter("access_token", accessToken)
                true
            }

            "VIDEO" -> {
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                // VIDEO builds the path thumbnail/<mediaId> with no token and shows the play icon
                // over the thumbnail.
                imageUriBuilder.scheme("https").authority("media-host.example")
                    .appendPath("thumbnail")
                    .appendPath(mediaId)
                true
            }

            "AUDIO" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
                true
            }

            "URL" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
                true
            }

            else -> {
                false
            }
        }
        // Any other type value, including null, shows the launcher icon with the overlay and the
        // progress bar hidden.
        if (!isMediaLoaded) {
            playMediaImageView.visibility = View.GONE
            thumbnailImageView.visibility = View.VISIBLE
            thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
            progressBar.visibility = View.GONE
        }
        // Only IMAGE and VIDEO have a remote thumbnail; loading the empty builder would clear the
        // local drawable set above.
        if (mediaType != "IMAGE" && mediaType != "VIDEO") return
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(imageUriBuilder.build())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide carry on with its normal handling, so the target
                    // still gets any error drawable.
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide set the loaded drawable on the image view itself.
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(thumbnailImageView)
    }

    /**
     * The count follows the current size of listOfPost, including lessons whose rows bind empty
     * because they have no post id.
     */
    override fun getItemCount(): Int {
        return listOfPost.size
    }
}
