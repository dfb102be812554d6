/*
 * Binds a paged list of posts into rows that show a title, a clap count and a thumbnail chosen by
 * media type, and forwards taps to a navigation listener. onBindViewHolder picks one media id per
 * post and passes it to both setUpThumbnail and createMediaUri, so the preview and the played
 * media refer to the same item. Image thumbnails and played media carry the adapter's access token
 * as a query parameter, but video thumbnails do not.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.content.Context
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
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import android.graphics.drawable.Drawable

/**
 * Lets PagedListAdapter work out list changes: rows are matched by _id, and a matched row is
 * rebound only when equals reports a difference.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<DiscoverPostList>(){
    override fun areItemsTheSame(oldItem: DiscoverPostList, newItem: DiscoverPostList): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: DiscoverPostList, newItem: DiscoverPostList): Boolean {
        return oldItem == newItem
    }
}

class ExploreItemSeeAllAdapter(val context: Context, val accessToken: String, private val listOfCategory: List<CategoriesModel>,
                               val listener: ExploreItemSeeAllAdapterNavigationInterface, val bookMarkViewModel: BookMarkViewModel,
                               val isGuest: Boolean): PagedListAdapter<DiscoverPostList, ExploreItemSeeAllAdapter.ExploreItemSeeAllAdapterViewHolder>(DIFF_UTILS) {

    /**
     * Looks up the row views once per inflated layout, so binding does not repeat findViewById.
     * Each !! throws if item_search_list lacks one of these ids.
     */
    class ExploreItemSeeAllAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var totalClapTextView: TextView
        var postTitleTextView: TextView
        var playMediaImageView: ImageView
        var thumbnailImageView: ImageView
        var progressBar: ProgressBar
        init {
            totalClapTextView = view.findViewById<TextView>(R.id.item_search_total_clap_count_text_view)!!
            postTitleTextView = view.findViewById<TextView>(R.id.item_search_title_text_view)!!
            playMediaImageView = view.findViewById<ImageView>(R.id.item_search_play_media_image_view)!!
            thumbnailImageView = view.findViewById<ImageView>(R.id.item_search_thumbnail_image_view)!!
            progressBar = view.findViewById<ProgressBar>(R.id.item_search_progress_bar)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreItemSeeAllAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_list, parent, false)
        return ExploreItemSeeAllAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExploreItemSeeAllAdapterViewHolder, position: Int) {
        // getItem returns null for a placeholder position that is not loaded yet, and the !! turns
        // that into an exception.
        val currentItem = getItem(position)!!
        holder.postTitleTextView.text = currentItem.title
        holder.totalClapTextView.text = currentItem.claps_count.toString()
        // The thumbnail uses the first of several media when the post has them
        val mediaId = if (!currentItem.multiple_media.isNullOrEmpty()){
            currentItem.multiple_media!![0].media
        } else {
            currentItem.media
        }
        setUpThumbnail(currentItem.type, mediaId, currentItem._id, holder.progressBar, holder.thumbnailImageView, holder.playMediaImageView)
        holder.playMediaImageView.setOnClickListener {
            // Plays the same media id that the thumbnail was built from.
            listener.onPlayButtonClicked(createMediaUri(mediaId, currentItem._id))
        }
        // Title taps and thumbnail taps report the same id, type and post, so either one opens the
        // same item.
        holder.postTitleTextView.setOnClickListener {
            listener.onItemClicked(currentItem._id, currentItem.type, currentItem)
        }
        holder.thumbnailImageView.setOnClickListener {
            listener.onItemClicked(currentItem._id, currentItem.type, currentItem)
        }
    }

    /**
     * Sets the visibility of the play button, thumbnail and progress bar for the post type, then
     * either shows a local image and returns or starts a Glide load. For mediaId "m1" and postId
     * "p1", VIDEO builds the path thumbnail/m1 and IMAGE builds media/m1/p1 plus the access_token
     * query parameter, both on the same https host.
     */
    private fun setUpThumbnail(mediaType: String, mediaId: String, postId: String, progressBar: ProgressBar, thumbnailImageView: ImageView, playMediaImageView: ImageView){
        val glideUrl: Uri?
        val uriBuilder = Uri.Builder()
        when (mediaType) {
            "URL" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // Clearing cancels any Glide load still pending on this recycled view, so an image
                // for an earlier row cannot later replace the placeholder.
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
                return
            }
            "VIDEO" -> {
                // Only video rows show the play button, and its click handler is set in
                // onBindViewHolder.
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder
                    .scheme("https")
                    .authority("media-host.example")
                    .appendPath("thumbnail")
                    .appendPath(mediaId)
            }
            "IMAGE" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder
                    .scheme("https")
                    .authority("media-host.example")
                    .appendPath("media")
                    .appendPath(mediaId)
                    .appendPath(postId)
                    .appendQueryParameter("access_token", accessToken)
            }
            "AUDIO" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
                return
            }
        }
        // The VIDEO and IMAGE branches fall through to here. The progress bar they show stays
        // visible until one of the listener callbacks below hides it.
        glideUrl = uriBuilder.build()
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(glideUrl)
            .listener(object: RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide go on to handle the failure itself, such as
                    // applying any error drawable to the target. This callback only hides the
                    // progress bar.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide set the loaded drawable into thumbnailImageView
                    // as usual.
                    return false
                }
            })
            .into(thumbnailImageView)
    }

    /**
     * Builds the same path and query as the IMAGE thumbnail, media/mediaId/postId with the access
     * token, so a video's play button points at the media path and not the thumbnail path.
     */
    private fun createMediaUri(mediaId: String, postId: String): Uri {
        val uriBuilder = Uri.Builder()
        uriBuilder
            .scheme("https")
            .authority("media-host.example")
            .appendPath("media")
            .appendPath(mediaId)
            .appendPath(postId)
            .appendQueryParameter("access_token", accessToken)
        return uriBuilder.build()
    }

    /**
     * Implemented by the listener passed to the adapter. The adapter only reports taps and never
     * navigates itself.
     */
    interface ExploreItemSeeAllAdapterNavigationInterface {
        fun onItemClicked(postId: String, mediaType: String, model: DiscoverPostList)
        fun onPlayButtonClicked(mediaUri: Uri)
    }
}
