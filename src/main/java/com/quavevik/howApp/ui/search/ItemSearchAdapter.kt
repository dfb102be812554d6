/*
 * Renders search results as rows with a post's title, clap count and a thumbnail chosen by media
 * type, and passes taps to an OnItemCallbacks listener. onBindViewHolder picks one media id per
 * post. setUpThumbnail uses that id to build a Glide request, and createMediaUri uses it for
 * playback. Both add the adapter's access token where the request needs it. The list is fixed at
 * construction, and getItemCount reads its size.
 */
package com.quavevik.howApp.ui.search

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
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import kotlinx.android.synthetic.main.item_search_list.view.*

class ItemSearchAdapter(val context: Context,
                        val accessToken: String,
                        val listOfData: List<DiscoverPostList>,
                        val listener: OnItemCallbacks
):RecyclerView.Adapter<ItemSearchAdapter.ItemSearchViewHolder>() {
    // Implemented by the host screen. The adapter never opens a post or plays media itself; it
    // only reports the post or the media Uri.
    interface OnItemCallbacks {
        fun onSearchItemClicked(postId: String, mediaType: String, model: DiscoverPostList)
        fun onPlayButtonClicked(mediaUri: Uri)
    }

    // Looks up the row's views once per inflated row through the synthetic layout accessors, so
    // binding a recycled row does not search the view hierarchy again.
    class ItemSearchViewHolder(val view:View): RecyclerView.ViewHolder(view){
        lateinit var totalClapTextView: TextView
        lateinit var postTitleTextView: TextView
        lateinit var playMediaImageView: ImageView
        lateinit var thumbnailImageView: ImageView
        lateinit var progressBar:ProgressBar
        init {
            totalClapTextView = view.item_search_total_clap_count_text_view
            postTitleTextView = view.item_search_title_text_view
            playMediaImageView = view.item_search_play_media_image_view
            thumbnailImageView = view.item_search_thumbnail_image_view
            progressBar = view.item_search_progress_bar
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        val view = layoutInflater.inflate(R.layout.item_search_list, parent, false)
        return ItemSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemSearchViewHolder, position: Int) {
        val model = listOfData[position]
        holder.postTitleTextView.text = model.title
        holder.totalClapTextView.text = model.claps_count.toString()
        // A post with several media items uses the first entry of multiple_media. A null or empty
        // list falls back to the single media field. For example, multiple_media = [a, b] yields
        // a's media.
        val mediaId = if (model.multiple_media == null || model.multiple_media.isEmpty()) {
            model.media
        } else {
            if (!model.multiple_media.isEmpty()) {
                model.multiple_media[0].media
            } else {
                model.media
            }
        }
        // The model's type decides which views are visible and where the image comes from.
        setUpThumbnail(model.type,mediaId,model._id,holder.progressBar,holder.thumbnailImageView, holder.playMediaImageView)
        // Playback uses the same media id that was chosen for the thumbnail.
        holder.playMediaImageView.setOnClickListener {
            listener.onPlayButtonClicked(createMediaUri(mediaId,model._id))
        }
        // Tapping the title or the thumbnail opens the post. Listeners are set again on every
        // bind, so a recycled row reports its current model rather than the one it showed before.
        holder.postTitleTextView.setOnClickListener {
            listener.onSearchItemClicked(model._id,model.type,model)
        }
        holder.thumbnailImageView.setOnClickListener {
            listener.onSearchItemClicked(model._id,model.type,model)
        }
    }

    // IMAGE and VIDEO show a spinner and load a remote image with Glide. IMAGE fetches the full
    // media, addressed by media id, post id and token. VIDEO fetches a thumbnail path by media id
    // only and shows the play button. URL and AUDIO show a bundled placeholder and return before
    // Glide is called.
    private fun setUpThumbnail(
        mediaType: String,
        mediaId: String,
        postId:String,
        progressBar: ProgressBar,
        thumbnailImageView: ImageView,
        playMediaImageView: ImageView
    ){
        val uriBuilder = Uri.Builder()
        when(mediaType) {
            "IMAGE" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder.scheme("https")
                    .authority("content.example")
                    .appendPath("media")
                    .appendPath(mediaId)
                    .appendPath(postId)
                    .appendQueryParameter("access_token", accessToken)
            }
            "VIDEO" -> {
                playMediaImageView.visibility = View.VISIBLE
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                uriBuilder.scheme("https")
                    .authority("content.example")
                    .appendPath("thumbnail")
                    .appendPath(mediaId)
            }
            "URL" -> {
                playMediaImageView.visibility = View.GONE
                thumbnailImageView.visibility = View.VISIBLE
                // Clearing cancels a Glide load still pending from an earlier bind of this
                // recycled view, so it cannot later overwrite the placeholder.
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
        }
        val mediaUri = uriBuilder.build()

        // The listener hides the spinner on both success and failure. Returning false lets Glide
        // go on to put the result into the target as usual.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions()) //Default glide option
            .load(mediaUri) //Uri of the picture
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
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

    // Builds the same URI shape as the IMAGE thumbnail, media/<mediaId>/<postId> with an
    // access_token query parameter, so playback and preview address the same resource.
    private fun createMediaUri(mediaId:String,postId: String): Uri {
        val uriBuilder = Uri.Builder()
        uriBuilder.scheme("https")
            .authority("content.example")
            .appendPath("media")
            .appendPath(mediaId)
            .appendPath(postId)
            .appendQueryParameter("access_token", accessToken)
        return uriBuilder.build()
    }

    override fun getItemCount(): Int {
        return listOfData.size
    }

}
