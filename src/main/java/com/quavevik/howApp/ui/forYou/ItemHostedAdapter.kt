/*
 * Shows a list of hosted-event posts as RecyclerView rows, each with a title, a total clap count,
 * a media preview and a clap button. onCreateViewHolder inflates a row and caches its views in
 * ItemHostedViewHolder, and onBindViewHolder fills them from the post at that position, picks a
 * preview by media type and wires the click handlers. Title, image and play taps, and clap taps by
 * guests, go to the OnItemCallback passed in, while clap taps by signed-in users go to
 * BookMarkViewModel.clapPost. Image and video previews are loaded with Glide from URIs built on
 * one media host, and full-media URIs carry the access token as a query parameter.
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

import androidx.constraintlayout.widget.ConstraintLayout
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
import com.quavevik.howApp.utils.Helper

class ItemHostedAdapter(
    val context: Context,
    private val listOfHostedEvents: List<HostedEventPostList>,
    val listener: OnItemCallback,
    val bookMarkViewModel: BookMarkViewModel,
    val accessToken: String,
    val isGuest: Boolean
) : RecyclerView.Adapter<ItemHostedAdapter.ItemHostedViewHolder>() {
    /**
     * These fields are shared by the whole adapter and rewritten on every bind and every clap tap,
     * so they hold the values of whichever row touched them last, not per-row state.
     */
    var isClapped = false
    var yourClapCount = 0
    private var clapCount: Int? = 0

    override fun getItemCount(): Int {
        return listOfHostedEvents.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHostedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hosted_event, parent, false)
        return ItemHostedViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHostedViewHolder, position: Int) {
        val model = listOfHostedEvents[position]
        // A post the user has already clapped starts the counter at the user's own clap count and
        // shows the outlined icon; any other post starts it at zero.
        if (model.is_clapped == 1) {
            yourClapCount = model.you_clap_count
            holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
        } else {
            yourClapCount = 0
            holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_24)
        }
        Helper.buttonEffect(holder.clapPostImageView)
        clapCount = model.claps_count.toInt()
        // This per-row copy is captured by the click listener below, so each row counts its own
        // taps starting from the value set at bind time.
        var rowClapCount = yourClapCount
        holder.clapPostImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isGuest) {
                    listener.onHostEventClapClickedListener()
                } else {
                    // A signed-in user may add at most 10 claps per post. With you_clap_count 3
                    // and claps_count 20, the first tap makes rowClapCount 4 and shows 24. Once
                    // rowClapCount reaches 10, further taps only show the quota toast and never
                    // call the view model.
                    if (rowClapCount < 10) {
                        isClapped = true
                        rowClapCount++
                        yourClapCount = rowClapCount
                        holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                        // The shown total is recomputed as the server total plus this row's
                        // counter rather than incremented, so repeated taps never add the same
                        // clap twice.
                        holder.totalClapCountTextView
                            .setText((model.claps_count + rowClapCount).toString())
                        bookMarkViewModel.clapPost(
                            model._id,
                            "false"
                        )
                    } else {
                        Toast.makeText(context, R.string.clapQuotaReached, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        })
        holder.postTitleTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onHostedEventItemClickedListener(model._id, model.type)
            }
        })
        holder.postImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onHostedEventItemClickedListener(model._id, model.type)
            }
        })
        // The total is reset from the model on every bind, which also replaces any count that
        // earlier taps left on a recycled row.
        holder.totalClapCountTextView.setText(java.lang.String.valueOf(model.claps_count))
        holder.postTitleTextView.setText(model.title)
        // Prefer the first of the multiple media, otherwise the single media
        val mediaId: String?
        mediaId = if (model.multiple_media != null && !model.multiple_media.isEmpty()) {
            if (!model.multiple_media.isEmpty()) {
                model.multiple_media[0].media
            } else {
                model.media
            }
        } else {
            model.media
        }
        // A type other than these four leaves the play icon and image as the row's previous
        // binding left them, since recycled views keep their state.
        when (model.type) {
            "URL" -> {
                holder.playMediaImageView.setVisibility(View.GONE)
                // URL posts show the app launcher icon as a placeholder, and AUDIO posts show a
                // music placeholder; neither makes a network request.
                Glide.with(context).load(R.mipmap.ic_launcher)
                    .into(holder.postImageView)
            }
            "AUDIO" -> {
                holder.playMediaImageView.setVisibility(View.GONE)
                Glide.with(context).load(R.drawable.music_placeholder_new)
                    .into(holder.postImageView)
            }
            "IMAGE" -> {
                holder.playMediaImageView.setVisibility(View.GONE)
                setPostImage(mediaId, model._id, holder.progressBar, holder.postImageView)
            }
            "VIDEO" -> {
                holder.playMediaImageView.setVisibility(View.VISIBLE)
                setThumbnail(holder.postImageView, holder.progressBar, mediaId)
            }
        }
        // The play listener is set for every type, even when the play icon is hidden. It sends the
        // full-media URI built from the same mediaId chosen above.
        val finalMediaId = mediaId
        holder.playMediaImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onHostedEventPlayButtonClickedListener(
                    createMediaUri(
                        finalMediaId,
                        model._id
                    )
                )
            }
        })
    }

    private fun setPostImage(
        mediaId: String?, postId: String?, progressBar: ProgressBar,
        postImageView: ImageView
    ) {
        // The URI has the path segments "media", mediaId and postId, plus an access_token query
        // parameter; Uri.Builder encodes each segment.
        val builder = Uri.Builder()
        builder.scheme("https").authority("media-host.example").appendPath("media")
            .appendPath(mediaId).appendPath(postId)
            .appendQueryParameter("access_token", accessToken)
        val uri: Uri = builder.build()
        if (mediaId == null) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(postImageView)
        }
        // The query is cleared before logging, so the access token is not written to the log.
        Log.i("ItemAdapter", uri.buildUpon().clearQuery().build().toString())
        Glide.with(context).setDefaultRequestOptions(RequestOptions())
            .load(uri)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?,
                    target: Target<Drawable?>?, dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.setVisibility(View.GONE)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable?>?, isFirstResource: Boolean
                ): Boolean {
                    progressBar.setVisibility(View.VISIBLE)
                    return false
                }
            }).into(postImageView)
    }

    /**
     * The thumbnail URI is only the "thumbnail" segment plus mediaId, with no post id or access
     * token. The progress bar is hidden whether the load succeeds or fails.
     */
    private fun setThumbnail(imageView: ImageView, progressBar: ProgressBar, mediaId: String?) {
        val builder = Uri.Builder()
        builder.scheme("https").authority("media-host.example").appendPath("thumbnail")
            .appendPath(mediaId)
        val uri: Uri = builder.build()
        Glide.with(context).setDefaultRequestOptions(RequestOptions()).load(uri)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?,
                    target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    progressBar.setVisibility(View.GONE)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable?>?, isFirstResource: Boolean
                ): Boolean {
                    progressBar.setVisibility(View.GONE)
                    return false
                }
            }).into(imageView)
    }

    /**
     * This builds the same URI shape as setPostImage, and the result is handed to the listener
     * when the play icon is tapped.
     */
    private fun createMediaUri(mediaId: String?, postId: String?): Uri {
        val builder = Uri.Builder()
        builder.scheme("https").authority("media-host.example").appendPath("media")
            .appendPath(mediaId).appendPath(postId)
            .appendQueryParameter("access_token", accessToken)
        return builder.build()
    }

    /**
     * Each row view is looked up once per inflated layout, so binding does not repeat
     * findViewById. Unlike the other views, rootLayout is nullable.
     */
    class ItemHostedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val totalClapCountTextView: TextView =
            view.findViewById(R.id.item_hosted_event_post_total_clap_count_text_view)
        val postTitleTextView: TextView = view.findViewById(R.id.item_hosted_event_post_title_text_view)
        val progressBar: ProgressBar = view.findViewById(R.id.item_hosted_event_progress_bar)
        val playMediaImageView: ImageView =
            view.findViewById(R.id.item_hosted_event_post_play_media_image_view)
        val clapPostImageView: ImageView = view.findViewById(R.id.item_hosted_event_post_clap_image_view)
        val postImageView: ImageView = view.findViewById(R.id.item_hosted_event_post_image_view)
        val rootLayout: ConstraintLayout? = view.findViewById(R.id.item_hosted_event_root_layout)
    }

    /**
     * Receives row taps: title and image taps pass the post id and type, play taps pass the built
     * media URI, and guest clap taps pass no arguments.
     */
    interface OnItemCallback {
        fun onHostedEventItemClickedListener(postId: String, mediaType: String)
        fun onHostedEventPlayButtonClickedListener(mediaUri: Uri)
        fun onHostEventClapClickedListener()
    }
}
