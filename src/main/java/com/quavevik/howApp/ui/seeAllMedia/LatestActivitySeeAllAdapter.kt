/*
 * Binds paged latest-activity posts into search-style rows showing a title, a clap count and a
 * thumbnail chosen by the post's type. DIFFUTILS lets the paging adapter match posts by _id and
 * rebind only rows whose data changed. On bind, one media id is picked per post and used both for
 * the thumbnail request and for the play URI passed to the listener. Taps on the title or
 * thumbnail report the post id and type. Thumbnails load through Glide, and each row's progress
 * bar is hidden when loading ends, whether it succeeds or fails.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel

/**
 * Posts with the same _id count as the same item, and equals decides whether that item's row must
 * be rebound.
 */
val DIFFUTILS = object : DiffUtil.ItemCallback<LatestActivitiesPost>() {
    override fun areItemsTheSame(oldItem: LatestActivitiesPost, newItem: LatestActivitiesPost): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: LatestActivitiesPost, newItem: LatestActivitiesPost): Boolean {
        return oldItem == newItem
    }
}

class LatestActivitySeeAllAdapter(
    val context: Context,
    val accessToken: String,
    private val listOfCategory: List<CategoriesModel>,
    val listener: LatestActivitySeeAllAdapterNavigationInterface,
    val bookMarkViewModel: BookMarkViewModel,
    val isGuest: Boolean
) : PagedListAdapter<LatestActivitiesPost, LatestActivitySeeAllAdapter.LatestActivitySeeAllAdapterViewHolder>(DIFFUTILS) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LatestActivitySeeAllAdapterViewHolder {
        return LatestActivitySeeAllAdapterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_list, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: LatestActivitySeeAllAdapterViewHolder,
        position: Int
    ) {
        // Requires the post at this position to be loaded, since a null item throws here.
        val discoverPostModel = getItem(position)!!
        holder.postTitleTextView.text = discoverPostModel.title
        holder.totalClapTextView.text = "${discoverPostModel.claps_count}"

        // Prefer the first entry of multiple_media when present
        val mediaId = when {
            // For example, multiple_media [x, y] gives x.media, while a null or empty
            // multiple_media falls back to the post's own media field.
            discoverPostModel.multiple_media.isNullOrEmpty() -> discoverPostModel.media
            discoverPostModel.multiple_media.isNotEmpty() -> {
                discoverPostModel.multiple_media[0].media
            }
            else -> discoverPostModel.media
        }

        setUpThumbnail(
            discoverPostModel.type,
            mediaId,
            discoverPostModel._id,
            holder.progressBar,
            holder.thumbnailImageView,
            holder.playMediaImageView
        )

        holder.playMediaImageView.setOnClickListener {
            // The play URI is built from the same mediaId as the thumbnail.
            listener.onPlayButtonClicked(createMediaUri(mediaId,discoverPostModel._id))
        }

        // Title and thumbnail taps do the same thing: they open the post by its id and type.
        holder.postTitleTextView.setOnClickListener {
            listener.onItemClicked(discoverPostModel._id,discoverPostModel.type)
        }

        holder.thumbnailImageView.setOnClickListener {
            listener.onItemClicked(discoverPostModel._id,discoverPostModel.type)
        }
    }

    /**
     * Every type branch sets the visibility of all three views, because a recycled holder keeps
     * whatever an earlier post left. VIDEO and IMAGE build a URI and fall through to the Glide
     * load, while AUDIO and URL show a fixed drawable and return early.
     */
    private fun setUpThumbnail(
        type: String?,
        mediaId: String?,
        postId: String,
        progressBar: ProgressBar,
        thumbnailImageView: ImageView,
        playMediaImageView: ImageView
    ) {
        val uriBuilder = Uri.Builder()
        when (type) {
            "VIDEO" -> {
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder.apply {
                    scheme("https")
                    authority("media-host.example")
                    appendPath("thumbnail")
                    // Video thumbnails are fetched by media id alone, with no post id or access
                    // token.
                    appendPath(mediaId)
                }
            }
            "AUDIO" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // Clearing cancels any load still pending from an earlier bind of this holder, so
                // a late image cannot replace the placeholder.
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
                return
            }
            "IMAGE" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder.apply {
                    scheme("https")
                    authority("media-host.example")
                    appendPath("media")
                    appendPath(mediaId)
                    appendPath(postId)
                    // This is the same URI that createMediaUri builds for these ids.
                    appendQueryParameter("access_token", accessToken)
                }
            }
            "URL" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
                return
            }
        }

        val imageUri = uriBuilder.build()

        // Both listener callbacks only hide the spinner. They return false, so Glide still handles
        // setting the image or the failure itself.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(imageUri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            }).into(thumbnailImageView)
    }

    private fun createMediaUri(mediaId: String, postId: String) : Uri {
        return Uri.Builder().apply {
            scheme("https")
            authority("media-host.example")
            appendPath("media")
            appendPath(mediaId)
            appendPath(postId)
            appendQueryParameter("access_token", accessToken)
        }.build()
    }

    class LatestActivitySeeAllAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per inflated row, so a layout missing any of these ids fails
         * when the holder is created rather than on bind.
         */
        var totalClapTextView: TextView = view.findViewById<TextView>(R.id.item_search_total_clap_count_text_view)!!
        var postTitleTextView: TextView = view.findViewById<TextView>(R.id.item_search_title_text_view)!!
        var playMediaImageView: ImageView = view.findViewById<ImageView>(R.id.item_search_play_media_image_view)!!
        var thumbnailImageView: ImageView = view.findViewById<ImageView>(R.id.item_search_thumbnail_image_view)!!
        var progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.item_search_progress_bar)!!
    }

    /**
     * The host screen implements this to decide what playing a media URI or opening a post does.
     */
    interface LatestActivitySeeAllAdapterNavigationInterface {
        fun onPlayButtonClicked(mediaUri: Uri)
        fun onItemClicked(postId: String, mediaType: String)
    }
}
