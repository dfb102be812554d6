/*
 * Shows a RecyclerView of post rows, fed by one of two lists picked by `type`: "latestActivities"
 * reads listOfLatestActivities and "other" reads postList. onBindViewHolder fills each row's
 * title, clap total, thumbnail and click handlers. Navigation, video playback and guest clap taps
 * go out through ForYouAdapterNavigationInterface, while signed-in clap taps call
 * bookMarkViewModel.clapPost. setThumbnail and createMediaUri build server URIs from a fixed https
 * host, and only the media URI carries the access token. The adapter-level clap fields are
 * overwritten on every bind, so a row's tap handler works from values it captured when that row
 * was bound.
 */
package com.quavevik.howApp.ui.forYou

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ForYouPostList
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel

/**
 * getItemCount counts postList for any `type` other than "latestActivities", but onBindViewHolder
 * fills rows only for "latestActivities" and "other". With any other value, rows keep their
 * inflated or previously bound content. When isGuest is true, clap taps never reach the server and
 * are handed to the listener instead.
 */
class ForYouPostAdapter(private val accessToken: String, val context: Context, private val postList: List<ForYouPostList>?,
                        val type: String, private val listOfLatestActivities: List<LatestActivitiesPost>,
                        private val listener: ForYouAdapterNavigationInterface,val bookMarkViewModel: BookMarkViewModel,
private  val isGuest: Boolean): RecyclerView.Adapter<ForYouPostAdapter.ForYouPostRecyclerViewHolder>(){
    /**
     * These fields are shared by every row, not kept per holder. Each bind overwrites them, so each
     * clap handler keeps its own copy of its row's clap count.
     */
    private var clapCount: Int? = 0
    /**
     * Set from the model on each bind and copied at once into that row's rowClapCount. Later taps
     * never read this field, so its value after binding reflects only the row bound last.
     */
    var yourClapCount: Int = 0
    private var isClapped:Boolean = false

    /**
     * Implemented by the hosting screen. onItemClickedListener gets the post id with its media
     * type string, and onPostClapClickedListener is called only for guest users.
     */
    interface ForYouAdapterNavigationInterface{
        fun onItemClickedListener(postId: String, mediaType: String)
        fun onPlayButtonClickedListener(mediaUri: Uri)
        fun onPostClapClickedListener()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouPostRecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_for_you_post, parent, false)
        return ForYouPostRecyclerViewHolder(view)

    }

    /**
     * A null postList gives zero rows instead of failing.
     */
    override fun getItemCount(): Int {
        return if (type == "latestActivities") listOfLatestActivities.size else postList?.size ?: 0
    }

    /**
     * Holders are recycled, so every branch sets play-button visibility and click listeners again
     * on each bind. A model type other than URL, AUDIO, IMAGE or VIDEO leaves the thumbnail, play
     * button and progress bar as the recycled holder last had them.
     */
    override fun onBindViewHolder(holder: ForYouPostRecyclerViewHolder, position: Int) {
        when(type){
            "latestActivities" -> {
                val model = listOfLatestActivities[position]
                holder.totalClapTextView.text = model.claps_count.toString()
                holder.postTitleTextView.text = model.title
                var media: String?
                    val multipleMedia = model.multiple_media
                    // The thumbnail id is the first multiple_media entry's media when that list
                    // has entries, else model.media. For example, two attached entries means only
                    // the first one's media is shown.
                    media = if (multipleMedia == null || multipleMedia.isEmpty()) {
                        model.media
                    } else if (multipleMedia.isNotEmpty()) {
                        multipleMedia[0].media
                    } else {
                        model.media
                    }
                // The title and the thumbnail both open the post with the same id and type.
                holder.postTitleTextView.setOnClickListener {
                    listener.onItemClickedListener(
                        model._id,
                        model.type
                    )
                }
                holder.thumbnailImageView.setOnClickListener {
                    listener.onItemClickedListener(
                        model._id,
                        model.type
                    )
                }

                // URL and AUDIO rows use bundled images and hide the progress bar at once. IMAGE
                // and VIDEO rows load from the server and leave hiding the bar to setThumbnail's
                // listener.
                when (model.type) {
                    "URL" -> {
                        holder.playMediaImageView.visibility = View.GONE
                        holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                        holder.progressBar.visibility = View.GONE
                    }
                    "AUDIO" -> {
                        holder.playMediaImageView.visibility = View.GONE
                        holder.thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                        holder.progressBar.visibility = View.GONE
                    }
                    "IMAGE" -> {
                        holder.playMediaImageView.visibility = View.GONE
                        setThumbnail(holder.thumbnailImageView, holder.progressBar, media)
                    }
                    "VIDEO" -> {
                        holder.playMediaImageView.visibility = View.VISIBLE
                        // Playback builds its URI from model.media, not the chosen thumbnail id,
                        // and only when the play button is tapped.
                        holder.playMediaImageView.setOnClickListener {
                            listener.onPlayButtonClickedListener(
                                createMediaUri(model.media, model._id)
                            )
                        }
                        setThumbnail(holder.thumbnailImageView, holder.progressBar, media)
                    }
                }

                // When is_clapped is 1, the user's own your_clap_count seeds the tap limit.
                // Otherwise the limit starts from zero.
                if(model.is_clapped == 1){
                    isClapped = false
                    yourClapCount = model.your_clap_count
                    holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_24)
                }else{
                    isClapped = false
                    yourClapCount = 0
                    holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                }

                // The lambda captures rowClapCount, so each row counts its own taps up to 10. For
                // example, with your_clap_count 8 two more taps are sent and a third shows the
                // quota toast. This branch does not update the total text after a tap.
                var rowClapCount = yourClapCount
                holder.clapPostImageView.setOnClickListener {
                    if(isGuest){
                        listener.onPostClapClickedListener()
                    }else {
                        if (rowClapCount < 10) {
                            isClapped = true
                            rowClapCount++
                            bookMarkViewModel.clapPost(model._id, "false")
                            Log.i("PostDetais", bookMarkViewModel.clapResponse.toString())
                        } else {
                            Toast.makeText(
                                context,
                                R.string.clapQuotaReached,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            "other" -> {
                // When postList is null, the row is left unbound.
                postList?.let {
                    // position is always below postList.size, because getItemCount returned that
                    // size for this type.
                    val model = postList[position]

                    holder.totalClapTextView.text = model.claps_count.toString()
                    holder.postTitleTextView.text = model.title
                    var media: String?
                        val multipleMedia = model.multiple_media
                        media = if (multipleMedia == null || multipleMedia.isEmpty()) {
                            model.media
                        } else if (multipleMedia.isNotEmpty()) {
                            multipleMedia[0].media
                        } else {
                            model.media
                        }
                    holder.postTitleTextView.setOnClickListener {
                        listener.onItemClickedListener(
                            model._id,
                            model.type
                        )
                    }
                    when (model.type) {
                        "URL" -> {
                            holder.playMediaImageView.visibility = View.GONE
                            holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                            holder.progressBar.visibility = View.GONE
                        }
                        "AUDIO" -> {
                            holder.playMediaImageView.visibility = View.GONE
                            holder.thumbnailImageView.setImageResource(R.drawable.music_placeholder_new)
                            holder.progressBar.visibility = View.GONE
                        }
                        "IMAGE" -> {
                            holder.playMediaImageView.visibility = View.GONE
                            setThumbnail(holder.thumbnailImageView, holder.progressBar, media)
                        }
                        "VIDEO" -> {
                            holder.playMediaImageView.visibility = View.VISIBLE
                            holder.playMediaImageView.setOnClickListener {
                                listener.onPlayButtonClickedListener(
                                    createMediaUri(model.media, model._id)
                                )
                            }
                            setThumbnail(holder.thumbnailImageView, holder.progressBar, media)
                        }
                    }

                    // Here is_clapped 1 shows the outline icon and seeds the limit from
                    // you_clap_count, while 0 shows the filled icon and starts from zero.
                    if(model.is_clapped == 1){
                        isClapped = true
                        yourClapCount = model.you_clap_count
                        holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                    }else{
                        isClapped = false
                        yourClapCount = 0
                        holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_24)
                    }

                    holder.thumbnailImageView.setOnClickListener {
                        listener.onItemClickedListener(model._id, model.type)
                    }

                    // The displayed total is model.claps_count + rowClapCount, not clapCount. For
                    // example, claps_count 5 with rowClapCount 2 becomes 3 after a tap and shows
                    // 8.
                    clapCount = model.claps_count.toInt()
                    var rowClapCount = yourClapCount
                    holder.clapPostImageView.setOnClickListener {
                        if(isGuest){
                            listener.onPostClapClickedListener()
                        }else {
                            // Each accepted tap switches the row to the outline icon, redraws the
                            // total and sends one clapPost request for this post.
                            if (rowClapCount < 10) {
                                clapCount = clapCount?.plus(1)
                                rowClapCount++
                                holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                                holder.totalClapTextView.text =
                                    (model.claps_count + rowClapCount).toString()
                                bookMarkViewModel.clapPost(model._id, "false")
                            } else {
                                Toast.makeText(context, R.string.clapQuotaReached, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }


    private fun setThumbnail(imageView: ImageView, progressBar: ProgressBar, mediaId: String?) {
        val appUriBuilder = Uri.Builder()
        appUriBuilder
            .scheme("https")
            .authority("app-backend.example")
            .appendPath("thumbnail")
            .appendPath(mediaId)
        val appUri = appUriBuilder.build()

        // When mediaId is null, the launcher icon is requested first. The thumbnail request below
        // is still issued for the same view.
        if(mediaId == null) Glide.with(context).load(R.mipmap.ic_launcher).into(imageView)
        Glide.with(context).setDefaultRequestOptions(RequestOptions()).load(appUri)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            }).into(imageView)
    }

    private fun createMediaUri(mediaId: String?, postId:String): Uri {
        val appUriBuilder = Uri.Builder()
        appUriBuilder
            .scheme("https")
            .authority("app-backend.example")
            .appendPath("media")
            .appendPath(mediaId)
            .appendPath(postId)
            .appendQueryParameter("access_token",accessToken)
        return appUriBuilder.build()
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding does not repeat
     * findViewById calls.
     */
    class ForYouPostRecyclerViewHolder(view: View): RecyclerView.ViewHolder(view){
        var totalClapTextView: TextView = view.findViewById(R.id.item_for_you_post_total_clap_count_text_view)
        var postTitleTextView: TextView = view.findViewById(R.id.item_for_you_post_title_text_view)
        var playMediaImageView: ImageView = view.findViewById(R.id.item_for_you_post_play_media_image_view)
        var thumbnailImageView: ImageView = view.findViewById(R.id.item_for_you_post_thumbnail_image_view)
        var progressBar: ProgressBar = view.findViewById(R.id.item_for_you_post_progress_bar)
        var clapPostImageView: ImageView = view.findViewById(R.id.item_for_you_post_clap_image_view)
    }
}
