/*
 * Displays a paged list of hosted posts, each with a title, a clap count and a thumbnail chosen by
 * post type, and passes play and open actions to the host screen. Rows are diffed by diff_utils.
 * Binding picks one media id per post, and setUpThumbnail turns that id into either a fixed
 * placeholder or a Glide load of a built HTTPS URI. createMediaUri builds the URI handed out when
 * play is pressed. accessToken goes into image and playback URIs as a query parameter but is left
 * out of video thumbnail URIs.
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
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.HostedEventPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import android.graphics.drawable.Drawable

/**
 * Hosted posts are matched by _id, and full equality decides whether a matched row is rebound.
 */
val diff_utils = object : DiffUtil.ItemCallback<HostedEventPostList>() {
    override fun areItemsTheSame(oldItem: HostedEventPostList, newItem: HostedEventPostList): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: HostedEventPostList, newItem: HostedEventPostList): Boolean {
        return oldItem == newItem
    }
}

/**
 * accessToken becomes the access_token query parameter. listener receives every row click.
 */
class HostEventSeeAllAdapter(
    val context: Context,
    val accessToken : String,
    val listener: HostEventSeeAllAdapterNavigationInterface,
    val bookMarkViewModel: BookMarkViewModel,
    val isGuest: Boolean
) : PagedListAdapter<HostedEventPostList, HostEventSeeAllAdapter.HostEventSeeAllAdapterViewHolder>(diff_utils) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HostEventSeeAllAdapterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_list, parent, false)
        return HostEventSeeAllAdapterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HostEventSeeAllAdapterViewHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet. Because of the !!,
        // this method requires the item at that position to be loaded when it is bound.
        val model = getItem(position)!!
        holder.postTitleTextView.text = model.title
        holder.totalClapTextView.text = model.claps_count.toString()

        // The first entry of multiple_media wins when that list is non-null and non-empty;
        // otherwise the single media field is used. For example, [m1, m2] gives m1, while null or
        // [] gives media.
        val mediaId = if (model.multiple_media.isNullOrEmpty()) {
            model.media
        } else {
            model.multiple_media!![0].media
        }

        // This runs on every bind, so recycled holders get their visibility and image set again
        // for the new post.
        setUpThumbnail(model.type, mediaId, model._id, holder.progressBar, holder.thumbnailImageView ,holder.playMediaImageView)

        holder.playMediaImageView.setOnClickListener {
            // Plays the same media id that the thumbnail was built from.
            listener.onPlayButtonClicked(createMediaUri(mediaId, model._id))
        }

        // The title and the thumbnail both open the same post, passing its id and type.
        holder.postTitleTextView.setOnClickListener {
            listener.onItemClicked(model._id, model.type)
        }

        holder.thumbnailImageView.setOnClickListener {
            listener.onItemClicked(model._id, model.type)
        }

    }

    private fun setUpThumbnail(mediaType: String, mediaId: String, postId: String, progressBar: ProgressBar, thumbnailImageView : ImageView, playMediaImageView: ImageView){
        var mediaUri: Uri? = null
        val uriBuilder = Uri.Builder()

        // Only four type strings are handled. AUDIO and URL return early with a local drawable,
        // while VIDEO and IMAGE fill uriBuilder for the Glide load below. Any other string matches
        // no branch: it leaves the views as the last bind set them and reaches the load with the
        // builder unset.
        when (mediaType) {
            "AUDIO" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // Clearing cancels any Glide request still pending on this recycled ImageView, so
                // a late result cannot replace the placeholder.
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
                return
            }
            "VIDEO" -> {
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE

                with(uriBuilder) {
                    scheme("https")
                    authority("media-host.example")
                    appendPath("thumbnail")
                    appendPath(mediaId)
                }
            }
            "IMAGE" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE

                with(uriBuilder) {
                    scheme("https")
                    authority("media-host.example")
                    appendPath("media")
                    appendPath(mediaId)
                    appendPath(postId)
                    appendQueryParameter("access_token", accessToken)
                }
            }

            "URL" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // This is the same clearing as the AUDIO branch, but with the launcher icon as the
                // placeholder.
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
                return
            }
        }

        mediaUri = uriBuilder.build()

        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(mediaUri)
            .listener(object : RequestListener<Drawable> {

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

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(thumbnailImageView)
    }

    private fun createMediaUri(
        mediaFileID: String,
        mediaPostId: String
    ): Uri {
        // This is reached only through the play button, which setUpThumbnail makes visible only in
        // the VIDEO branch. A video therefore plays from the tokened media path, not from the
        // thumbnail path its preview used.
        return Uri.Builder()
            .scheme("https")
            .authority("media-host.example")
            .appendPath("media")
            .appendPath(mediaFileID)
            .appendPath(mediaPostId)
            .appendQueryParameter("access_token", accessToken)
            .build()
    }

    class HostEventSeeAllAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * With !!, a view id missing from item_search_list throws when the holder is created
         * rather than later at bind time.
         */
        var totalClapTextView = itemView.findViewById<TextView>(R.id.item_search_total_clap_count_text_view)!!
        var postTitleTextView = itemView.findViewById<TextView>(R.id.item_search_title_text_view)!!
        var playMediaImageView = itemView.findViewById<ImageView>(R.id.item_search_play_media_image_view)!!
        var thumbnailImageView = itemView.findViewById<ImageView>(R.id.item_search_thumbnail_image_view)!!
        var progressBar = itemView.findViewById<ProgressBar>(R.id.item_search_progress_bar)!!
    }

    interface HostEventSeeAllAdapterNavigationInterface{

        /**
         * The URI arrives fully built, including the access token.
         */
        fun onPlayButtonClicked(mediaUri: Uri)

        fun onItemClicked(postId: String, mediaType: String)

    }
}
