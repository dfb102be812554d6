/*
 * Keeps one manager per video URI string in a process-wide map. Each manager lazily builds a
 * single muted ExoPlayer that loads that URI progressively. The usual order is getInstance, then
 * prepareExoPlayer to attach the player to a PlayerView, then goToBackground and goToForeground to
 * pause and restore, then releaseVideoPlayer. A later prepareExoPlayer on the same manager can
 * move the same player to another view and keep its position. After release, the next
 * prepareExoPlayer builds a fresh player.
 */
package com.quavevik.howApp.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.SurfaceView
import android.widget.ProgressBar
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

class ExoPlayerViewManager(
    val videoUri: String,
) {

    /**
     * Null before the first prepareExoPlayer and after releaseVideoPlayer; every other method
     * checks it or recreates it.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Holds playWhenReady as it was at goToBackground so goToForeground can restore it. It starts
     * false, so foregrounding first leaves playback paused.
     */
    private var isPlayerPlaying = false

    fun prepareExoPlayer(context: Context, exoPlayerView: PlayerView, progressBar: ProgressBar) {
        // The player is built once per manager life; repeat calls skip this block and only rebind
        // the view, keeping buffer and position.
        if(exoPlayer == null) {
            //Now creating the instance of ExoPlayer
            val defaultTrackSelector = DefaultTrackSelector()
            val loadControl = DefaultLoadControl()
            // The final true allows redirects that switch between http and https; null means no
            // transfer listener.
            val httpDataSourceFactory = DefaultHttpDataSourceFactory(
                "HowAppExoPlayer",
                null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true
            )
            // DefaultDataSourceFactory chooses a source by URI scheme and hands http(s) to
            // httpDataSourceFactory; DefaultExtractorsFactory detects the container format.
            val mediaSourceFactory = ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(
                    context,
                    null,
                    httpDataSourceFactory
                ),
                DefaultExtractorsFactory()
            )
            val videoSource = mediaSourceFactory.createMediaSource(Uri.parse(videoUri))


            // A fresh player has playWhenReady false, so prepare only buffers; playback starts
            // when the controller or goToForeground sets it.
            exoPlayer = ExoPlayerFactory .newSimpleInstance(context, defaultTrackSelector, loadControl)
            //Preparing the player
            exoPlayer!!.prepare(videoSource!!)
            // Mute the audio
            exoPlayer!!.volume = 0f
        }
        Log.i("VideoManager", "${exoPlayerView} ${exoPlayerView.videoSurfaceView}")
        // Detaching from the previous surface first lets one player move between views.
        exoPlayer!!.clearVideoSurface()
        // Requires the PlayerView to use a SurfaceView surface, or this cast throws
        // ClassCastException.
        exoPlayer!!.setVideoSurfaceView(exoPlayerView.videoSurfaceView as SurfaceView)
        // Seeking 1 ms ahead (e.g. 5000 to 5001) asks the player to render a frame at that point
        // onto the new surface.
        exoPlayer!!.seekTo(exoPlayer!!.currentPosition +1)
        // Timeout 0 and no hide-on-touch keep the controller visible all the time.
        exoPlayerView.useController = true
        exoPlayerView.setControllerShowTimeoutMs(0)
        exoPlayerView.setControllerHideOnTouch(false)
        exoPlayerView.player = exoPlayer
    }



    fun releaseVideoPlayer() {
        // Repeat calls are harmless; the manager stays in instances, so getInstance returns it and
        // prepare rebuilds the player.
        exoPlayer?.release()
        exoPlayer = null
    }

    fun goToBackground() {
        exoPlayer?.let {
            isPlayerPlaying = it.playWhenReady
            it.playWhenReady = false
        }
    }

    fun goToForeground() {
        exoPlayer?.let {
            it.playWhenReady = isPlayerPlaying
        }
    }

    companion object {
        /**
         * Entries are never removed; keys are exact strings, so "a.mp4" and "a.mp4?x=1" get
         * separate managers and players.
         */
        private val instances: HashMap<String, ExoPlayerViewManager> = hashMapOf()
        /**
         * Returns the cached manager for videoUri, creating and storing one on first request.
         */
        fun getInstance(videoUri: String): ExoPlayerViewManager {
            var instance: ExoPlayerViewManager? = instances[videoUri]
            Log.i("VideoManager", "instance $instance")
            if (instance == null) {
                instance = ExoPlayerViewManager(videoUri)
                instances[videoUri] = instance
                Log.i("VideoManager", "instance ${instances.size}")
            }
            Log.i("VideoManager", "instance $instance")
            return instance
        }
    }

}
