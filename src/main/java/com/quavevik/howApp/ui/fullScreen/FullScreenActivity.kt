/*
 * Plays one media URI full screen with an ExoPlayer built here, starting at a position and mute
 * state passed in the launching intent, and offers close, mute and zoom buttons. onCreate reads
 * the extras, lets a saved "Position" override the intent position, and then initialize wires the
 * buttons and builds, prepares and starts the player. The player field is shared by the click
 * handlers, the lifecycle callbacks and onSaveInstanceState, so every non-null-asserted use
 * depends on initialize having created it first. onPause and onResume only toggle playWhenReady,
 * while onDestroy stops and releases the player.
 */
package com.quavevik.howApp.ui.fullScreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import dagger.android.support.DaggerAppCompatActivity

import kotlinx.android.synthetic.main.activity_full_screen_media.*

import timber.log.Timber

class FullScreenActivity : DaggerAppCompatActivity(){

    /**
     * Parsed from the ARG_MEDIA_URI extra and handed to the media source in initialize.
     */
    private var mediaUri: Uri?=null
    var exoPlayer: SimpleExoPlayer?=null
    var zoomIn=true
    private var from:String?=null
    /**
     * Start position in milliseconds; it is 0 when the intent has no "CurrentPosition" extra, and
     * any saved "Position" replaces it.
     */
    private var currentPosition:Long?=null
    /**
     * Read from the "MUTE" extra; true makes initialize start the player silenced.
     */
    var mutePlayer:Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_media)

        mediaUri=Uri.parse(intent.getStringExtra(Constants.ARG_MEDIA_URI))
        currentPosition=intent.getLongExtra("CurrentPosition",0)
        from=intent.getStringExtra("FROM")
        mutePlayer=intent.getBooleanExtra("MUTE",false)

        // After recreation the saved position wins over the intent extra, so playback resumes
        // where the destroyed instance stood rather than where the caller started it.
        savedInstanceState?.let {
            currentPosition=it.getLong("Position")
        }

        initialize()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is saved while the player is null, and a recreated activity then falls back to
        // the intent position.
        exoPlayer?.let {
            outState.putLong("Position",it.currentPosition)
        }

    }

    private fun initialize(){
        Log.i("FullActivity",currentPosition.toString())

        activity_full_screen_close_image_view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Log.i("fullScreen",from.toString())
                // Hand the playback position back to the caller so it can resume there
                if(from=="ContentDetailsFragment"){
                    val intent=Intent()
                    intent.putExtra("CurrentPosition",exoPlayer!!.currentPosition)
                    setResult(Activity.RESULT_OK,intent)
                }
                finish()
            }
        })

        activity_full_screen_volume_control_image_view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Passing the current volume makes setMute flip it: 0 becomes 1, and anything else
                // becomes 0.
                setMute(exoPlayer!!.volume)
            }
        })

        activity_full_screen_zoom_image_view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                handleZoom()
            }
        })

        val trackSelector=DefaultTrackSelector()
        val loadControl=DefaultLoadControl()
        // User agent, no transfer listener, 8000 ms connect and read timeouts, and cross-protocol
        // redirects allowed.
        val httpDataSourceFactory=DefaultHttpDataSourceFactory("HowAppExoPlayer",null,8000,8000,true)
        // Wraps the HTTP factory so that non-HTTP URIs, such as files or content URIs, can also be
        // read.
        val defaultDataSourceFactory=DefaultDataSourceFactory(baseContext,null,httpDataSourceFactory)

        val mediaSource = ProgressiveMediaSource.Factory (
            defaultDataSourceFactory, DefaultExtractorsFactory()
        ).createMediaSource(mediaUri)

        exoPlayer= ExoPlayerFactory.newSimpleInstance(baseContext,trackSelector,loadControl)
        activity_full_screen_media_player_view.player=exoPlayer
        activity_full_screen_media_player_view.useController=true
        // A timeout of 0 together with controllerHideOnTouch set to false keeps the playback
        // controls on screen at all times.
        activity_full_screen_media_player_view.controllerShowTimeoutMs=0
        activity_full_screen_media_player_view.controllerHideOnTouch=false



        try {
            exoPlayer!!.prepare(mediaSource)
            exoPlayer!!.playWhenReady=true
            // REPEAT_MODE_ALL loops the single item endlessly.
            exoPlayer!!.repeatMode=Player.REPEAT_MODE_ALL

            // Seeks one millisecond past the given position, so 5000 becomes 5001, and the default
            // of 0 starts playback at 1.
            exoPlayer!!.seekTo(currentPosition!!+1)

            // setMute toggles based on the given volume, so a non-zero value mutes
            if(mutePlayer)
                setMute(1F)
            else
                setMute(0F)

            // The spinner shows while buffering and hides once ready; other states such as idle or
            // ended leave it as it was.
            exoPlayer!!.addListener(object : Player.EventListener{
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when(playbackState){
                        Player.STATE_BUFFERING->{
                            activity_full_screen_media_progress_bar.visibility=View.VISIBLE
                        }
                        Player.STATE_READY->{
                            activity_full_screen_media_progress_bar.visibility=View.GONE
                        }
                    }
                }
            })

        } catch (e:Exception) {
            // Any failure during setup is only logged, and the activity stays open in whatever
            // state was reached.
            e.printStackTrace()
            Timber.i("Error while loading media ")
        }
    }

    /**
     * The argument is the volume before the change. The icon shows the new state: volume-up when
     * sound is on and volume-off when muted.
     */
    private fun setMute(currentVolume:Float){
        if(currentVolume==0F){
            activity_full_screen_volume_control_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenActivity,R.drawable.ic_volume_up_black_24dp))
            exoPlayer!!.volume=1F
        }
        else{
            activity_full_screen_volume_control_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenActivity,R.drawable.ic_volume_off_black_24dp))
            exoPlayer!!.volume=0F
        }
    }

    /**
     * Alternates between RESIZE_MODE_ZOOM, which fills the view and crops the video, and
     * RESIZE_MODE_FIT, which letterboxes it; the icon shows the mode the next tap will choose.
     */
    private fun handleZoom(){
        if(zoomIn){
            activity_full_screen_media_player_view.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            activity_full_screen_zoom_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenActivity,R.drawable.ic_zoom_out_white_24dp))
            zoomIn=false
        }
        else{
            activity_full_screen_media_player_view.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FIT
            activity_full_screen_zoom_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenActivity,R.drawable.ic_zoom_in_white_24dp))
            zoomIn=true
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the buffer and position survive until onResume sets
        // playWhenReady back to true.
        exoPlayer?.playWhenReady=false
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.playWhenReady=true
    }

    override fun onDestroy() {
        Log.i("FullActivity","activity destroyed "+(exoPlayer==null))
        // Stop and then release free the player's resources, and nulling the field afterwards
        // turns later ?. uses into no-ops.
        exoPlayer?.let {
            it.stop()
            it.release()
        }
        exoPlayer=null
        super.onDestroy()
    }

}
