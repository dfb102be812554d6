/*
 * Shows media full screen using a player that ExoPlayerViewManager prepares for the URI in the
 * ARG_MEDIA_URI extra, and offers close, mute and zoom buttons. onCreate prepares the player into
 * the layout's player view and reads it back from that view into exoPlayer, which the mute handler
 * and onDestroy then use. onResume and onPause forward to the manager instance for the same URI
 * string. After creation, a two-step delayed chain hides the system bars.
 */
package com.quavevik.howApp.ui.fullScreen

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.ExoPlayerViewManager
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

import dagger.android.support.DaggerAppCompatActivity

import kotlinx.android.synthetic.main.activity_full_screen_media.*

class FullScreenMediaActivity : DaggerAppCompatActivity() {


    // This string keys every ExoPlayerViewManager.getInstance call; it is asserted non-null, so a
    // missing extra throws in onCreate.
    var mVideoUri: String?=null
    private var mediaUri: Uri?=null
    // Target of the system UI flags set by mHidePart2Runnable; onCreate must assign it before the
    // hide chain runs.
    var mContentView:View?=null
    var exoPlayer: SimpleExoPlayer?=null
    var zoomIn=true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_media)

        mContentView=findViewById(R.id.activity_full_screen_enclosing_layout)
        this.mVideoUri=intent.getStringExtra(Constants.ARG_MEDIA_URI)
        ExoPlayerViewManager.getInstance(mVideoUri!!).prepareExoPlayer(this@FullScreenMediaActivity,activity_full_screen_media_player_view,activity_full_screen_media_progress_bar)
        // The nullable cast yields null if the view holds no player, but any other Player type
        // throws here.
        exoPlayer = activity_full_screen_media_player_view.player as SimpleExoPlayer?
        initialize()
    }

    private fun initialize(){
        activity_full_screen_close_image_view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        activity_full_screen_volume_control_image_view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // As in the other activity, the current volume decides the new one.
                setMute(exoPlayer!!.volume)
            }
        })

        activity_full_screen_zoom_image_view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                handleZoom()
            }
        })
    }

    // A volume of 0 turns sound on at full volume and shows the volume-up icon; any other value
    // mutes and shows the volume-off icon.
    private fun setMute(currentVolume: Float){
        if(currentVolume==0F){
            activity_full_screen_volume_control_image_view.setImageDrawable(
                ContextCompat.getDrawable(this@FullScreenMediaActivity,R.drawable.ic_volume_up_black_24dp))
            exoPlayer!!.volume=1F
        }
        else{
            activity_full_screen_volume_control_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenMediaActivity,R.drawable.ic_volume_off_black_24dp))
            exoPlayer!!.volume=0F
        }
    }

    // zoomIn names the mode the next tap applies; since it starts true, the first tap zooms to
    // fill and the second returns to fit.
    private fun handleZoom(){
        if(zoomIn){
            activity_full_screen_media_player_view.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            activity_full_screen_zoom_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenMediaActivity,R.drawable.ic_zoom_out_white_24dp))
            zoomIn=false
        }
        else{
            activity_full_screen_media_player_view.resizeMode=AspectRatioFrameLayout.RESIZE_MODE_FIT
            activity_full_screen_zoom_image_view.setImageDrawable(ContextCompat.getDrawable(this@FullScreenMediaActivity,R.drawable.ic_zoom_in_white_24dp))
            zoomIn=true
        }


    }

    override fun onResume() {
        super.onResume()
        ExoPlayerViewManager.getInstance(mVideoUri!!).goToForeground()
    }

    override fun onPause() {
        // Background is signalled before super.onPause, the reverse of onResume's order.
        ExoPlayerViewManager.getInstance(mVideoUri!!).goToBackground()
        super.onPause()
    }

    private val mHidehandler=Handler()

    // Hides the status and navigation bars in sticky immersive mode
    val mHidePart2Runnable=object : Runnable{
        override fun run() {
            mContentView!!.systemUiVisibility=0x0001 or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    fun hide(){
        // Second step of the chain: the bars hide 300 ms after this call.
        mHidehandler.postDelayed(mHidePart2Runnable,300)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Starts the hide chain once creation finishes: 100 ms here plus 300 ms in hide, so the
        // bars go about 400 ms after onPostCreate.
        delayedHide()
    }

    private val mHideRunnable=object : Runnable{
        override fun run() {
            hide()
        }
    }

    fun delayedHide(){
        // Removing the pending runnable first stops repeated calls from stacking, so only the
        // latest 100 ms delay counts.
        mHidehandler.removeCallbacks(mHideRunnable)
        mHidehandler.postDelayed(mHideRunnable,100)
    }

    override fun onDestroy() {
        // Releases whatever player the view held in onCreate and clears the field.
        exoPlayer?.let {
            it.release()
        }
        exoPlayer=null
        super.onDestroy()
    }
}
