/*
 * Binds paged posts into rows of item_search_list, each showing the title, the clap count and a
 * thumbnail that depends on the post type. On each bind, the code picks a media id and passes it
 * to setUpThumbnail. That method either puts in a placeholder for URL and AUDIO posts or builds an
 * https Uri and starts a Glide load, and the progress bar is hidden whether the load succeeds or
 * fails. A click on the title or the thumbnail sends the post id and type to the listener. The
 * play button sends a Uri from createMediaUri, which has the same path and token shape as the
 * IMAGE thumbnail.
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
 * context is used for every Glide request, and accessToken is added to the IMAGE thumbnail Uri and
 * the play Uri; every row click goes to listener.
 */
class SeeAllPostAdapter(
    val context: Context,
    val accessToken: String,
    private val listOfCategory: List<CategoriesModel>,
    val listener: SeeAllPostAdapterNavigationInterface,
    val bookMarkViewModel: BookMarkViewModel,
    val isGuest: Boolean
) :
    PagedListAdapter<LatestActivitiesPost,
            SeeAllPostAdapter.SeeAllPostAdapterViewHolder>(DIFFUTILS) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeeAllPostAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_search_list, parent, false
        )
        return SeeAllPostAdapterViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: SeeAllPostAdapterViewHolder, position: Int) {
        // Expects the item at position to be loaded, because a null item from the paged list makes
        // the !! throw.
        val model = getItem(position)!!
        holder.postTitleTextView.text = model.title
        holder.totalClapTextView.text = model.claps_count.toString()
        // The thumbnail uses the first of several media when there are any
        val mediaIdToLoad = if (model.multiple_media.isNullOrEmpty()) {
            model.media
        } else {
            model.multiple_media.elementAt(0).media
        }
        setUpThumbnail(
            model.type,
            mediaIdToLoad,
            model.get_id(),
            holder.progressBar,
            holder.thumbnailImageView,
            holder.playMediaImageView
        )

        // The click handlers are set again on every bind, so a recycled holder acts on the post
        // now bound to it and not on the one it showed before.
        holder.playMediaImageView.setOnClickListener {
            // Plays the same media id that the thumbnail was built from.
            listener.onPlayButtonClicked(createMediaUri(mediaIdToLoad, model.get_id()))
        }

        holder.postTitleTextView.setOnClickListener {
            listener.onItemClicked(model.get_id(), model.type)
        }

        holder.thumbnailImageView.setOnClickListener {
            listener.onItemClicked(model.get_id(), model.type)
        }
    }

    /**
     * Sets the play overlay, thumbnail and progress bar visibility for the row and then either
     * shows a fixed drawable or loads the built Uri into thumbnailImageView.
     */
    private fun setUpThumbnail(
        mediaType: String, mediaId: String,
        postId: String, progressBar: ProgressBar,
        thumbnailImageView: ImageView, playMediaImageView: ImageView
    ) {
        // Only IMAGE and VIDEO fill this builder. URL and AUDIO return before the Glide load
        // below; any other type reaches it with an empty Uri.
        val baseUrl: Uri.Builder = Uri.Builder()
        when (mediaType) {
            "IMAGE" -> {
                // IMAGE rows have no play overlay; the progress bar stays visible until one of the
                // Glide listener callbacks hides it.
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                baseUrl.scheme("https")
                    .authority("media-server.example")
                    .appendPath("media")
                    .appendPath(mediaId)
                    .appendPath(postId)
                    .appendQueryParameter("access_token", accessToken)

            }
            "VIDEO" -> {
                // VIDEO shows the play overlay, and its thumbnail path has only the thumbnail
                // segment and mediaId, with no post id and no access_token.
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                baseUrl.scheme("https")
                    .authority("media-server.example")
                    .appendPath("thumbnail")
                    .appendPath(mediaId)
            }

            "URL" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // Clearing the Glide request on this recycled view stops a load started by an
                // earlier bind from replacing the launcher icon set next.
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
                // Returning here skips the Glide load, so the progress bar is hidden by hand just
                // above.
                return
            }

            "AUDIO" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                Glide.with(context).clear(thumbnailImageView)
                // Cleared for the same reason as in the URL branch, so that an earlier load cannot
                // replace the music placeholder.
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
                return
            }
        }
        val url = baseUrl.build()
        val glideOptions = RequestOptions()
        Glide.with(context)
            .setDefaultRequestOptions(glideOptions)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target; the listener only hides the progress bar.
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
                    // Returning false lets Glide set the drawable into thumbnailImageView itself.
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(thumbnailImageView)
    }

    /**
     * Builds an https Uri with the path segments media, mediaId and postId plus an access_token
     * query parameter; for example, mediaId m1 and postId p1 give the path /media/m1/p1.
     */
    private fun createMediaUri(mediaId: String, postId: String): Uri {
        val baseUrl: Uri.Builder = Uri.Builder()
        baseUrl.scheme("https")
            .authority("media-server.example")
            .appendPath("media")
            .appendPath(mediaId)
            .appendPath(postId)
            .appendQueryParameter("access_token", accessToken)

        return baseUrl.build()
    }

    /**
     * Implemented by the owner of the adapter; onItemClicked gets the post id and type string, and
     * onPlayButtonClicked gets a finished media Uri.
     */
    interface SeeAllPostAdapterNavigationInterface {
        fun onItemClicked(postId: String, mediaType: String)
        fun onPlayButtonClicked(mediaUri: Uri)
    }

    /**
     * Each view is looked up once when the holder is created, and the !! makes creation throw if
     * the inflated layout lacks any of these ids.
     */
    class SeeAllPostAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var totalClapTextView = view.findViewById<TextView>(R.id.item_search_total_clap_count_text_view)!!
        var postTitleTextView = view.findViewById<TextView>(R.id.item_search_title_text_view)!!
        var playMediaImageView = view.findViewById<ImageView>(R.id.item_search_play_media_image_view)!!
        var thumbnailImageView = view.findViewById<ImageView>(R.id.item_search_thumbnail_image_view)!!
        var progressBar = view.findViewById<ProgressBar>(R.id.item_search_progress_bar)!!
    }
}
