package com.quavevik.howApp.ui.postDetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.milliSecondsToTimer
import com.quavevik.howApp.extensions.progressToTimer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.ohoussein.playpause.PlayPauseView

import dagger.android.support.DaggerFragment
import javax.inject.Inject

import timber.log.Timber

class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener {

    lateinit var listener: NavigationInterface
    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel
    private var postId: String? = null
    private var postModel: PostModel? = null

    private var exoPlayer: SimpleExoPlayer? = null
    private var mediaPlayer: MediaPlayer? = null

    private var handler: Handler? = null
    var mutePlayer = true

    interface NavigationInterface {
        fun subscribe()
        fun cancelledUser()
        fun onPostEditClicked(isQuickPost: Boolean)

        fun clickedOnProfile(userId: String)

        fun onUploadPhotoClicked(calledFrom: String)

        fun onPostCommentsClicked(postId: String, postAuthor: String)

        fun openPdfReader(filePath: String, fileName: String?)

        fun playInWebView(url: String)

        fun onMessageSentToHost(hostId: String)

        fun onClapDetailsClicked(postId: String)

        fun onSavePostClicked(postId: String, postTitle: String, from: String)

        fun onAddToRoutineClicked(postId: String)

        fun unPaidUser()
        fun playOnFullScreenModeClicked(
            mediaUri: String, currentPosition: Long, mutePlayer: Boolean
        )

        fun buyCoinsClicked()


    }

    var isAudioStop = false





    /**
     * Requires postId to be set beforehand. Responses without extras are ignored, so the screen
     * only fills in once real post data arrives.
     */
    private fun getPostDetails() {
        postDetailsViewModel.getPostDetailsById(postId!!)
        postDetailsViewModel.postDetails.observe(this,
            androidx.lifecycle.Observer { postModelResponse ->

                if (postModelResponse.extras != null) {
                    setPostModel(postModelResponse)
                    // Passing nulls and an empty list means no downloaded media is used, and the
                    // online post data drives the view.
                    setDownloadedContentData(null, null, emptyList(), false)
                }
            })
    }


    private fun setUpThumbnail(mediaUri: Uri?,offlineImage: Boolean) {

        val thumbnailUrl: Any?

        if (offlineImage){
            val mediaUriString = mediaUri.toString()
            thumbnailUrl =mediaUriString

        }else{
             thumbnailUrl = mediaUri

        }
        Log.i("swopeiwpewew","thos is called gghgh $mediaUri")
        context?.let {
            Glide.with(it)
                .setDefaultRequestOptions(RequestOptions())
                .load(thumbnailUrl)
                .apply(RequestOptions.overrideOf(Target.SIZE_ORIGINAL))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.setVisibility(View.GONE)
                        // Returning false lets Glide still place the resource into the view; only
                        // the spinner is hidden here.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.setVisibility(View.GONE)
                        // The spinner is hidden on failure too, so it never stays on after a
                        // failed load.
                        return false
                    }
                })
                .into(requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view))

        }
    }

     fun setUpExoPlayer(mediaUri: Uri?, listOfMedia: List<ForYouPostMultipleMedia>?,listOfOfflineMedia : List<String>?, currentPosition : Int) {

         Log.i("vncmxvx","$mediaUri this is called $currentPosition")

         val videoUri : Uri?


         if (listOfMedia != null){

             videoUri = Uri.Builder()
                 .scheme("https")
                 .authority("app-host.example")
                 .appendPath("media")
                 .appendPath(listOfMedia[currentPosition].media)
                 .appendPath(postId)
                 .appendQueryParameter("access_token", postDetailsViewModel.getAccessToken())
                 .build()

         }else {


             videoUri = when (!listOfOfflineMedia.isNullOrEmpty()){


                 true -> {
                     Uri.parse(listOfOfflineMedia!![currentPosition])

                 }

                 else ->{
                     mediaUri
                 }
             }
         }

         // The query holds the access token, so it is left out of the log
         Log.i("vncmxvx","${videoUri?.buildUpon()?.clearQuery()?.build()}")



        // Create a default TrackSelector

        val bandwidthMeterA = DefaultTrackSelector()
        val defaultTrackSelector: TrackSelector = bandwidthMeterA

// 2. Create the player
        val loadControl: LoadControl = DefaultLoadControl()
        // Releases the previous player before creating a new one, so repeated calls hold one
        // player at a time.
        if (exoPlayer != null) {

            exoPlayer?.release()
        }
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, defaultTrackSelector, loadControl)
// Produces DataSource instances through which media data is loaded.
        val defaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(
            "HowAppExoPlayer",
            null,
            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
            true
        )

        // Wraps the HTTP factory so that file and content URIs (offline media) play as well as
        // https ones. The final true on the HTTP factory lets redirects between http and https be
        // followed.
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            null, defaultHttpDataSourceFactory
        )


        var audioSource: MediaSource =
            ProgressiveMediaSource.Factory(
                dataSourceFactory,
                DefaultExtractorsFactory()
            ).createMediaSource(
                videoUri
            )

        val playerView = requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view)
        playerView.setPlayer(exoPlayer)
        requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).setUseController(true)
        // A timeout of 0 keeps the controls on screen; with hide-on-touch off, tapping does not
        // dismiss them.
        requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).setControllerShowTimeoutMs(0)
        requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).setControllerHideOnTouch(false)
        try {

            exoPlayer!!.prepare(audioSource)
            // Media is prepared but does not start until the user presses play.
            exoPlayer!!.playWhenReady = false
            // Any non-zero argument mutes, so playback starts silent with the volume-off icon
            // shown.
            this.setMute(1.0f)
            exoPlayer!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // The progress bar follows playback: it is shown while buffering and
                            // hidden once ready.
                            requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.setVisibility(View.GONE)

                        }

                        Player.STATE_BUFFERING -> {
                            requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.setVisibility(View.VISIBLE)


                        }
                    }

                }

            })

        } catch (exe: Exception) {
            exe.printStackTrace()
            Timber.i(" error while loading $Unit")

        }


        requireView().findViewById<ImageView>(R.id.fragment_content_details_full_screen_image_view)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Passes the current position and mute state so full-screen playback resumes
                    // from the same point at the same volume.
                    listener.playOnFullScreenModeClicked(
                        mediaUri.toString(),
                        exoPlayer!!.currentPosition,
                        mutePlayer
                    )
                }

            })
    }

    /**
     * An argument of 0 unmutes (volume 1, mutePlayer false); any other value mutes (volume 0,
     * mutePlayer true). Needs the view, the context and exoPlayer to be present.
     */
    private fun setMute(it: Float) {
        when (it == 0f) {
            true -> {

                mutePlayer = false

                requireView().findViewById<ImageView>(R.id.fragment_content_details_volume_control_image_view)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_volume_up_black_24dp
                        )
                    )


                exoPlayer!!.volume = 1.0f
            }
            false -> {
                mutePlayer = true


                requireView().findViewById<ImageView>(R.id.fragment_content_details_volume_control_image_view)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.ic_volume_off_black_24dp
                        )
                    )


                exoPlayer!!.volume = 0f


            }



        }
    }


    /**
     * Every call is null-safe on mediaPlayer, so nothing plays if it was never created.
     */
    private fun loadAudio(url: String) {
        mediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        try {

            mediaPlayer?.setDataSource(url)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    val progressDuration: Long =
                        mediaPlayer?.duration!!.toLong()
                    requireView().findViewById<TextView>(R.id.view_audio_post_audio_player_full_time_text_view)
                        .text = milliSecondsToTimer(progressDuration)

                    // Auto-starts only while isAudioStop is false; otherwise the duration is shown
                    // and playback waits for the button.
                    when (!isAudioStop) {
                        true -> {


                            mediaPlayer?.start()
                            requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
                            requireView().findViewById<ProgressBar>(R.id.view_audio_post_progress_bar_audio)
                                .visibility = View.GONE
                            requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).isClickable =
                                true
                            requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress =
                                0
                            // A max of 100 makes seek bar progress a 0–100 scale that
                            // progressToTimer maps back onto the track duration.
                            requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).max =
                                100

                            updateProgressBar()
                        }
                    }
                }
            })
        } catch (exe: Exception) {
            exe.printStackTrace()
        }


        val view = requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view)

        view.setOnClickListener {
            when (mediaPlayer != null) {
                true -> {
                    // isPlay() true is taken to mean the player is paused, so it starts playback;
                    // otherwise it pauses. Each branch toggles the icon to match.
                    when (requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).isPlay()) {
                        true -> {

                            mediaPlayer?.start()
                            requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
                        }

                        false -> {
                            mediaPlayer?.pause()
                            requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
                        }
                    }
                }

            }
        }
    }


    private fun updateProgressBar() {

        // Runs mUpdateTimeTask after 100 ms. When handler is null, nothing is scheduled.
        handler?.postDelayed(mUpdateTimeTask, 100)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Pending updates are cancelled first so they cannot overwrite the seek bar while the seek
        // is applied.
        handler?.removeCallbacks(mUpdateTimeTask)
        val totalDuration = mediaPlayer?.duration
        val currentPosition = seekBar?.progress?.let {
            totalDuration?.let { duration ->
                progressToTimer(
                    it,
                    duration
                )
            }
        }

// forward or backward to certain seconds
        currentPosition?.let { mediaPlayer?.seekTo(it) }

// update timer progress again
        updateProgressBar()
    }


    private fun sharePost() {
        val emailIntent = Intent(Intent.ACTION_SEND)

        emailIntent.type = "text/plain"

        val uri = Uri.Builder()
            .scheme("https")
            .authority("app-host.example")
            .appendPath("shared_post")
            .appendPath(postId)
            .build()


        var title = postModel?.extras?.title
        // A missing title becomes empty text, so the shared message never contains the word
        // "null".
        if (title == null) {
            title = ""
        } else {

            title = postModel?.extras?.title
        }
        emailIntent.putExtra(
            Intent.EXTRA_TEXT, resources.getString(
                R.string.sharePostMailMessage
            ) + "\n" + title + "\n" +
                    uri

        )
        // A subject is only added once post details have loaded.
        if (postModel != null) {
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.sharePostSubject)
            )
        }

        try {
            // When no app can take the share, the toast below is shown instead of the exception
            // escaping.
            startActivity(Intent.createChooser(emailIntent, null));
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                requireActivity(),
                R.string.noEmailClient,
                Toast.LENGTH_SHORT
            ).show()


        }
    }


}
