/*
 * Binds a list of posts into grid cells that show a title, a clap count and a thumbnail chosen by
 * the post type. onBindViewHolder takes the first entry of multiple_media when there is one,
 * otherwise the single media field, and passes it to setUpThumbnail. For URL and AUDIO posts,
 * setUpThumbnail sets a local placeholder; for IMAGE and VIDEO posts, it builds an https URI and
 * loads it with Glide, hiding the progress bar once the load ends either way. Clicks go out
 * through OnItemCallbacks, and listOfData is read at every call rather than copied.
 */
package com.quavevik.howApp.ui.postsFromFollowedUser

import android.content.Context
import android.graphics.drawable.Drawable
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
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel

/**
 * accessToken is appended to media URIs, context drives every Glide call, and listener receives
 * all click events from the rows.
 */
class PostFromFollowedUserAdapter(
    val context: Context,
    val accessToken: String,
    val listOfData: List<DiscoverPostList>,
    val listener: OnItemCallbacks,
    val bookMarkViewModel: BookMarkViewModel
) :
    RecyclerView.Adapter<PostFromFollowedUserAdapter.PostFromFollowedUserAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostFromFollowedUserAdapterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because the RecyclerView attaches each row itself.
        val view = layoutInflater.inflate(R.layout.item_search_list, parent, false)

        return PostFromFollowedUserAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: PostFromFollowedUserAdapterViewHolder, position: Int) {
        val postData = listOfData[position]

        holder.postTitleTextView.text = postData.title
        holder.totalClapTextView.text = postData.claps_count.toString()
        // A post whose multiple_media holds three items takes the first item's media and ignores
        // the other two; a null or empty multiple_media falls back to postData.media.
        var mediaUrl: String?

        if (postData.multiple_media.isNullOrEmpty()) {
            mediaUrl = postData.media
        } else {
            mediaUrl = postData.multiple_media?.first()?.media
        }
        /**
         * Setup thumb nail to the view
         */

        setUpThumbnail(
            postData.type,
            mediaUrl,
            postData._id,
            holder.progressBar,
            holder.thumbnailImageView,
            holder.playMediaImageView
        )


        // Listeners are replaced on every bind, so a recycled holder never keeps the handler of
        // the post it showed before.
        holder.playMediaImageView.setOnClickListener {

            val uri = createMediaUri(postData.media, postData._id)

            listener.onPlayButtonClicked(uri)
        }


        // The title and the thumbnail both report the same post id and type string.
        holder.postTitleTextView.setOnClickListener {
            listener.onItemClicked(postData._id, postData.type)
        }

        holder.thumbnailImageView.setOnClickListener {

            listener.onItemClicked(postData._id, postData.type)
        }
    }


    /**
     * Each branch sets the play icon, thumbnail and progress bar visibility before anything loads,
     * because holders are recycled and may still carry the state of another post type.
     */
    private fun setUpThumbnail(
        mediaType: String,
        mediaId: String?,
        postId: String,
        progressBar: ProgressBar,
        thumbnailImageView: ImageView,
        playMediaImageView: ImageView
    ) {
        val uriBuilder = Uri.Builder()

        when (mediaType) {

            "URL" -> {

                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // Clearing cancels any pending Glide request on this recycled view, so a late
                // network result cannot replace the placeholder set next.
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                progressBar.visibility = View.GONE
                return
            }

            "AUDIO" -> {

                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                Glide.with(context).clear(thumbnailImageView)
                thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                progressBar.visibility = View.GONE
                return

            }

            "IMAGE" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE

                // The image path is media, mediaId, postId with the token as a query parameter;
                // mediaId "a1" and postId "p9" give the path /media/a1/p9 followed by
                // access_token.
                uriBuilder.scheme("https")
                    .authority("howapp.example")
                    .appendPath("media")
                    .appendPath(mediaId)
                    .appendPath(postId)
                    .appendQueryParameter("access_token", accessToken)

            }

            "VIDEO" -> {
                // Video rows show the play icon over the thumbnail, whose path uses only the
                // thumbnail segment and mediaId, without a token.
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE

                uriBuilder.scheme("https")
                    .authority("howapp.example")
                    .appendPath("thumbnail")
                    .appendPath(mediaId)
            }
        }


        val uri = uriBuilder.build()


        // URL and AUDIO rows keep their local placeholder and return before this load.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(uri)

            .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                // Returning false leaves Glide's own failure handling in place; only the spinner
                // is hidden here.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {

                    progressBar.visibility = View.GONE

                    return false
                }

                // Returning false lets Glide put the drawable into the ImageView itself, so this
                // callback only hides the spinner.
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

            })
            .into(thumbnailImageView)


    }


    /**
     * Produces the same media, mediaId, postId and access_token form as the IMAGE branch, for the
     * play callback.
     */
    private fun createMediaUri(mediaId: String, postId: String): Uri {

        val uriBuilder = Uri.Builder()

        uriBuilder.scheme("https")
            .authority("howapp.example")
            .appendPath("media")
            .appendPath(mediaId)
            .appendPath(postId)
            .appendQueryParameter("access_token", accessToken)

        return uriBuilder.build()
    }

    override fun getItemCount(): Int {


        // The count comes from the list passed in, so it follows whatever that shared list holds
        // when the RecyclerView asks.
        return listOfData.size

    }


    /**
     * The five child views are looked up once per inflated row, and binding reuses them.
     */
    class PostFromFollowedUserAdapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var totalClapTextView: TextView = view.findViewById(R.id.item_search_total_clap_count_text_view)
        var postTitleTextView: TextView = view.findViewById(R.id.item_search_title_text_view)
        var playMediaImageView: ImageView = view.findViewById(R.id.item_search_play_media_image_view)
        var thumbnailImageView: ImageView = view.findViewById(R.id.item_search_thumbnail_image_view)
        var progressBar: ProgressBar = view.findViewById(R.id.item_search_progress_bar)

    }

    /**
     * Implemented by the host screen: onPlayButtonClicked gets a full media URI, and onItemClicked
     * gets the post id and its type string.
     */
    interface OnItemCallbacks {

        fun onPlayButtonClicked(mediaUri: Uri)
        fun onItemClicked(postId: String, mediaType: String)
    }
}
