/*
 * Binds a nullable list of ForYouPostList posts into RecyclerView rows that show a title, a
 * description, a total clap count and a clap button, and starts a muted, looping ExoPlayer in the
 * row for VIDEO posts. Taps on a row and on its play icon go to TodaysActivityNavigationInterface.
 * Claps by signed-in users update the row on screen and call bookMarkViewModel.clapPost, while
 * guests are sent to the listener instead. Each video bind creates a new player, hands it to the
 * listener and stores it in exoPlayer. onViewRecycled releases a row's player and clears exoPlayer
 * when it is that same instance.
 */
package com.quavevik.howApp.ui.forYou

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ForYouPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.utils.Helper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import timber.log.Timber

/**
 * A null listOfPost makes the adapter show zero rows. isGuest decides whether a clap tap calls the
 * listener or records a clap.
 */
class TodayActivityAdapter(
    val accessToken: String,
    val context: Context,
    private val listOfPost: List<ForYouPostList>?,
    val listener: TodaysActivityNavigationInterface,
    val bookMarkViewModel: BookMarkViewModel,
    private val isGuest: Boolean
) : RecyclerView.Adapter<TodayActivityAdapter.TodaysActivityRecyclerViewHolder>() {
    private var clapCount: Int? = 0

    private var stringBuilder: StringBuilder? = null
    /**
     * These two fields are shared by all rows and are overwritten on every bind, so they hold the
     * values of the most recently bound row.
     */
    var yourClapCount: Int = 0
    var isClapped: Boolean = false

    /**
     * Host callbacks. They receive each new player, play-icon taps with the media URI, row taps
     * with the post id and type, and clap taps from guests.
     */
    interface TodaysActivityNavigationInterface {
        fun onTodaysExoPlayerInitialized(exoPlayer: SimpleExoPlayer)
        fun onPlayButtonClickedListener(mediaUri: Uri)
        fun onTodayItemClickedListener(postId: String, mediaType: String)
        fun onTodaysPostClapClickedListener()
    }

    var exoPlayer: SimpleExoPlayer? = null

    /**
     * Looks up the row's views once per inflated layout so that rebinding does not search the view
     * tree again.
     */
    class TodaysActivityRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playerView: PlayerView =
            view.findViewById(R.id.item_todays_activity_media_player_view)
        val totalClapCountTextView: TextView =
            view.findViewById(R.id.item_todays_activity_post_total_clap_count_text_view)
        val postTitleTextView: TextView =
            view.findViewById(R.id.item_todays_activity_post_title_text_view)
        val materialTextView: TextView =
            view.findViewById(R.id.item_todays_activity_post_materials_text_view)
        val progressBar: ProgressBar =
            view.findViewById(R.id.item_todays_activity_progress_bar)
        val linearLayout: LinearLayout =
            view.findViewById(R.id.item_todays_activity_post_info_linear_layout)
        val playMediaImageView: ImageView =
            view.findViewById(R.id.item_todays_activity_post_play_media_image_view)
        val clapPostImageView: ImageView =
            view.findViewById(R.id.item_todays_activity_post_clap_image_view)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TodaysActivityRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_todays_activity, parent, false)
        return TodaysActivityRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: TodaysActivityRecyclerViewHolder, position: Int) {
        listOfPost?.run {
            val model = get(position)
            if (model.is_clapped == 1) {
                isClapped = true
                yourClapCount = model.you_clap_count
                holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
            } else {
                isClapped = false
                yourClapCount = 0
                holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_24)
            }
            Helper.buttonEffect(holder.clapPostImageView)
            clapCount = model.claps_count.toInt()
            // Local copies captured by this row's click lambda, so each row counts its own claps
            // from the bound values, and a rebind resets them from the model. Example: with
            // claps_count 5 and you_clap_count 9, one tap shows 6 and reaches 10; the next tap
            // only shows the toast.
            var postClapCount = model.claps_count.toInt()
            var postYourClapCount = yourClapCount

            holder.clapPostImageView.setOnClickListener {
                if (isGuest) {
                    listener.onTodaysPostClapClickedListener()
                } else {
                    // A user may clap a post at most 10 times
                    if (postYourClapCount < 10) {
                        isClapped = true
                        postClapCount++
                        postYourClapCount++
                        holder.clapPostImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                        holder.totalClapCountTextView.text = postClapCount.toString()
                        bookMarkViewModel.clapPost(
                            model._id,
                            "false"
                        )
                    } else {
                        Toast.makeText(context,R.string.clapQuotaReached, Toast.LENGTH_SHORT).show()
                    }
                }

            }

            holder.postTitleTextView.setOnClickListener {
                listener.onTodayItemClickedListener(model._id, model.type)
            }
            holder.materialTextView.setOnClickListener {
                listener.onTodayItemClickedListener(model._id, model.type)
            }
            holder.playerView.setOnClickListener {
                listener.onTodayItemClickedListener(model._id, model.type)
            }
            // Every text is set on each bind because holders are reused for other posts.
            holder.totalClapCountTextView.text = model.claps_count.toString()
            holder.postTitleTextView.text = model.title
            holder.materialTextView.text = model.description
            // An empty listener makes the info area clickable, so taps there are consumed and
            // trigger nothing.
            holder.linearLayout.setOnClickListener {}
            // The comparison is exact and case-sensitive. Non-video rows hide the play icon and do
            // not create a player.
            if (model.type == "VIDEO") {
                holder.playMediaImageView.visibility = View.VISIBLE
                setupMedia(holder, model)
            } else {
                holder.playMediaImageView.visibility = View.GONE
            }
        }

    }

    private fun setupMedia(holder: TodaysActivityRecyclerViewHolder, model: ForYouPostList) {
        // Builds an https URI with the path media/<model.media>/<model._id> and the access token
        // as a query parameter. For example, media "abc" and _id "42" give the path /media/abc/42.
        val uri = Uri.Builder().also {
            it.scheme("https")
                .authority("media-server.example")
                .appendPath("media")
                .appendPath(model.media)
                .appendPath(model._id)
                .appendQueryParameter(
                    "access_token",
                    accessToken
                )
        }.build()
        holder.playMediaImageView.setOnClickListener {
            listener.onPlayButtonClickedListener(uri)
        }
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        // Arguments: the user agent, no transfer listener, connect and read timeouts of 8000 ms,
        // and cross-protocol redirects allowed.
        val mediaDataSource = DefaultHttpDataSourceFactory(
            "HowAppExoPlayer",
            null,
            8000,
            8000,
            true
        )

        // DefaultDataSourceFactory wraps the HTTP factory. ProgressiveMediaSource plays a single
        // media file from that URI.
        val mediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(
                context,
                null,
                mediaDataSource
            ),
            DefaultExtractorsFactory()
        ).createMediaSource(uri)
        // A reused holder may still carry a player from an earlier bind, so it is released before
        // a new one is attached.
        holder.playerView.player?.release()
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl)
        holder.playerView.player = exoPlayer
        // The listener receives every new instance.
        listener.onTodaysExoPlayerInitialized(exoPlayer!!)
        exoPlayer?.apply {
            playWhenReady = true
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
        }
        holder.playerView.useController = false

        try {
            // The player is prepared first and the state listener is added afterwards. Buffering
            // shows the progress bar, ready hides it, and other states leave it unchanged.
            exoPlayer?.prepare(mediaSource)
            exoPlayer?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            holder.progressBar.visibility = View.VISIBLE
                        }
                        Player.STATE_READY -> {
                            holder.progressBar.visibility = View.GONE
                        }
                    }
                }
            })
        } catch (exception: Exception) {
            // A failure is only logged, and the row stays without a working player.
            exception.printStackTrace()
            Timber.i("Error while loading media $Unit")
        }
    }

    override fun getItemCount(): Int {
        return listOfPost?.size ?: 0
    }

    override fun onViewRecycled(holder: TodaysActivityRecyclerViewHolder) {
        super.onViewRecycled(holder)
        // Releases the player of the recycled row and clears the reference, so a later bind
        // starts from a fresh instance.
        val player = holder.playerView.player
        player?.release()
        holder.playerView.player = null
        // The identity check clears exoPlayer only when it is this row's player, so a newer player
        // bound in another row stays referenced.
        if (player === exoPlayer) exoPlayer = null
    }
}
