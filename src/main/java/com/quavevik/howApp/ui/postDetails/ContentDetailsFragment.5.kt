package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ohoussein.playpause.PlayPauseView
import dagger.android.support.DaggerFragment
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener {

    private var mixPanelApi: MixpanelAPI? = null

    private var exoPlayer: SimpleExoPlayer? = null

    private var mediaPlayer: MediaPlayer? = null

    private var isAudioStop: Boolean = false
    private var startTime: Long = 0L

    lateinit var activityDataObservableViewModel: ActivityDataObservable

    private var handler: Handler? = null
    var guestLoginDialog: AlertDialog? = null
    var postModel: PostModel? = null

    private fun showReportDialog(isClapped: Boolean) {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.view_report_post, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setGravity(Gravity.BOTTOM)
        val back = ColorDrawable(Color.TRANSPARENT)
        // A transparent background inset by 20 px on every side leaves a margin around the
        // bottom-anchored dialog.
        val inset = InsetDrawable(back, 20, 20, 20, 20)
        dialog.window?.setBackgroundDrawable(inset)

        dialog.show()
        val cancelTextView = view.findViewById<TextView>(R.id.view_report_post_cancel_text_view)
        cancelTextView.setOnClickListener(
                ReportCancelListener(dialog)
        )
        val cancelAllClapsTextView = view.findViewById<TextView>(R.id.view_report_post_cancel_all_claps_text_view)
        // The option to cancel all claps appears only when the post is already clapped.
        if (isClapped)
            cancelAllClapsTextView.visibility = View.VISIBLE
        else
            cancelAllClapsTextView.visibility = View.GONE
        cancelAllClapsTextView.setOnClickListener(
                ReportCancelAllClapsListener(this, dialog)
        )

        val reportTextView = view.findViewById<TextView>(R.id.view_report_post_report_text_view)
        reportTextView.setOnClickListener(
                ReportListener(this, dialog)
        )
    }

    private fun showMoreOptionsDialog() {

        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.view_options_to_edit_post, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setGravity(Gravity.BOTTOM)
        val back = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(back, 20, 20, 20, 20)
        dialog.window?.setBackgroundDrawable(inset)

        dialog.show()
        val cancelTextView = view.findViewById<TextView>(R.id.view_option_to_edit_cancel_text_view)
        cancelTextView.setOnClickListener(
                MoreOptionsCancelListener(dialog)
        )

        val deleteTextView = view.findViewById<TextView>(R.id.view_option_post_delete_text_view)
        deleteTextView.setOnClickListener(
                MoreOptionsDeleteListener(this, dialog)
        )

        val editTextView = view.findViewById<TextView>(R.id.view_option_to_edit_post_text_view)
        editTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // send arguments from here.
                dialog.dismiss()
                // A missing post or extras counts as not a quick post.
                listener.onPostEditClicked(postModel?.extras?.is_quick_post
                        ?: false)

                // The age group is handed over as a key list from getAgeGroupKey, not as the raw
                // value.
                val ageGroupKeyList = getAgeGroupKey(postModel?.extras?.age_group)
                // Pre-fills the create-activity form with the post's current values so it opens in
                // edit mode. Positions passed as null start empty.
                activityDataObservableViewModel.setActivityData(
                        CreateActivityModel(
                                null,
                                postModel?.extras?.title,
                                postModel?.extras?.description,
                                postModel?.extras?.prep_time,
                                postModel?.extras?.playing_time,
                                postModel?.extras?.multiple_items,
                                postModel?.extras?.multiple_steps,
                                postModel?.extras?.level,
                                postModel?.extras?.categories,
                                ageGroupKeyList,
                                postModel?.extras?.themes,
                                null,
                                null,
                                postModel?.extras?.tags,
                                postModel?.extras?.type,
                                postModel?.extras?.is_quick_post ?: false,
                                true,
                                postModel?.extras?.category,
                                postModel?.extras?.media,
                                postModel?.extras?.multiple_media,
                                postModel?.extras?.theme,
                                postModel?.extras?.materials_needed,
                                postModel?.extras?.steps,
                                postModel?.extras?._id
                        )
                )
            }
        })

    }


    internal fun showResponseDialog(responseOf: String, success: Boolean, response: String) {
        var dialog: AlertDialog? = null
        val dialogView = layoutInflater.inflate(R.layout.view_response, null)
        val responseRootLayout = dialogView.findViewById<ConstraintLayout>(R.id.view_response_root_layout)
        val responseImage = dialogView.findViewById<ImageView>(R.id.view_response_image_view)
        val responseTitle = dialogView.findViewById<TextView>(R.id.view_response_title_text_view)
        val responseDescription = dialogView.findViewById<TextView>(R.id.view_response_description_text_view)
        if (success) {
            responseRootLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            responseImage.setImageResource(R.drawable.ic_check_circle_white24dp)
            responseTitle.text = "Success"
            responseDescription.text = response
        } else {
            responseRootLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.red))
            responseImage.setImageResource(R.drawable.ic_cancel_white_24dp)
            responseTitle.text = "Error"
            responseDescription.text = response
        }
        val builder = AlertDialog.Builder(lifecycleActivity!!, R.style.alertDialog)
        builder.setView(dialogView)
        if (dialog == null)
            dialog = builder.create()
        val back = ColorDrawable(Color.TRANSPARENT)
        // With TOP gravity, this transparent inset keeps the banner 250 px below the top edge and
        // 20 px from each side.
        val inset = InsetDrawable(back, 20, 250, 20, 0)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()
        val timer = Timer()
        // Fires once after 3000 ms on the Timer's own background thread, not the main thread. The
        // timer is passed along with the dialog so the callee can stop it.
        timer.schedule(ResponseDismissTask(this, dialog, success, responseOf, timer), 3000)
    }

    /**
     * Does nothing when no ExoPlayer is set.
     */
    fun setExoPlayerCurrentPosition(currentPosition: Long) {
        exoPlayer?.seekTo(currentPosition)
    }


    /**
     * Elapsed time from the creation date, converted to device time, up to now.
     */
    private fun calculateTime(createdDate: String): String {
        return calcDifference(convertTimeToMillsInDeviceTime(createdDate), Date())
    }


    override fun onResume() {
        super.onResume()
        // for calculating total time.
        startTime = SystemClock.uptimeMillis()

        // Resumes ExoPlayer playback that onPause held back.
        exoPlayer?.playWhenReady = true
        if (mediaPlayer != null) {
            // isAudioStop is set only by onPause, so audio restarts on resume only after a pause.
            // The first resume does not start it.
            if (isAudioStop) {
                mediaPlayer!!.start()
                // Flips the icon back, matching the toggle made in onPause when audio was paused.
                requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
                requireView().findViewById<ProgressBar>(R.id.view_audio_post_progress_bar_audio).visibility = View.GONE
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).isClickable = true
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress = 0
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).max = 100
                updateProgressBar()
            }
            // Cleared so a later resume with no pause in between does not restart the audio.
            isAudioStop = false
        }

        Log.i("xmcnbvkjd", "content details is started")

        // for MixPanel
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        // timeEvent starts Mixpanel's clock for this event. The track call in onPause then records
        // it with the time spent on the page.
        mixPanelApi?.timeEvent(Constants.CONTENT_DETAILS_PAGE)
    }

    override fun onPause() {
        exoPlayer?.playWhenReady = false

        // Set even when there is no media player, so the next resume sees that a pause happened.
        isAudioStop = true

        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
            }
        }


        Log.i("xmcnbvkjd", "content details is destroyed")

        //for MixPanel
        mixPanelApi?.track(Constants.CONTENT_DETAILS_PAGE)
        // The superclass call comes last, after playback is paused and the page event is sent.
        super.onPause()
    }

    override fun onDestroy() {
        exoPlayer?.release()
        // Nulling the field makes setExoPlayerCurrentPosition a no-op after destruction.
        exoPlayer = null
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.release()
            }
        }
        if (guestLoginDialog != null) {
            if (guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
        }
        // Stops pending progress updates from running after the fragment is destroyed.
        handler?.removeCallbacks(mUpdateTimeTask)
        super.onDestroy()
    }

}

private class ReportCancelListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

private class ReportCancelAllClapsListener(val fragment: ContentDetailsFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

private class ReportListener(val fragment: ContentDetailsFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

private class MoreOptionsCancelListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

private class MoreOptionsDeleteListener(val fragment: ContentDetailsFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // The delete request is sent only when the post and its extras are present. The dialog
        // closes either way.
        fragment.postModel?.extras?.let {
            fragment.homeViewModel.deletePost(it._id, it.user_id)
        }
        dialog.dismiss()
    }
}

private class ResponseDismissTask(val fragment: ContentDetailsFragment,
                          val dialog: AlertDialog, val statusCheck: Boolean, val responseOf: String,
                          val timer: Timer?) : TimerTask() {


    /**
     * Runs on the Timer thread when the 3000 ms delay ends.
     */
    override fun run() {
        fragment.dismissResponseDialog(dialog, timer)
    }
}
