/*
 * Shows a single post, chosen by the id in the fragment arguments, and hosts its media and its
 * action dialogs. onViewCreated reads the id, and initialize requests the post and hands the
 * result to a PostDetailsObserver. Video plays through ExoPlayer; audio plays through a
 * MediaPlayer whose seek bar a Handler loop refreshes. The lifecycle callbacks pause, resume and
 * release both players. Report, options, message and guest dialogs pass their clicks to small
 * listener classes, which call the view models and then showResponseDialog. The host activity must
 * implement PostDetailsFragmentNavigationInterface.
 */
package com.quavevik.howApp.ui.postDetails

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.milliSecondsToTimer
import com.quavevik.howApp.extensions.getProgressPercentage
import com.quavevik.howApp.extensions.progressToTimer
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_post_details.*
import kotlinx.android.synthetic.main.fragment_post_details.view.*
import java.util.Date
import java.util.Timer
import javax.inject.Inject
import timber.log.Timber
import com.quavevik.howApp.extensions.getLifecycleActivity

/**
 * Key for the post id in the arguments bundle; newInstance and onViewCreated both use the same
 * "post_id" string.
 */
const val POSTID = "post_id"

/**
 * Also acts as the audio seek bar's change listener, registered in initialize, and supplies a
 * MediaPlayer completion callback.
 */
class PostDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener {
    /**
     * Host callbacks, assigned in onAttach.
     */
    lateinit var listener: PostDetailsFragmentNavigationInterface

    companion object {
        /**
         * Stores the post id in the arguments, which the framework keeps across recreation.
         * Example: newInstance("42") yields arguments with post_id = "42".
         */
        fun newInstance(postId: String): PostDetailsFragment {
            val fragment = PostDetailsFragment()
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until onViewCreated. The dialog listeners assert it with !!, so they must not run
     * before the view exists.
     */
    var postId: String? = null
    /**
     * sharePost adds a subject only while this is set, and showMessageDialog asserts that it and
     * its author are present.
     */
    var postModel: PostModel? = null

    var isBookMarked: Boolean = false
    var isClapped: Boolean = false

    /**
     * ReportClapClickListener and ClapResponseObserver display this as the total; a null value
     * would show the text "null".
     */
    var clapCount: Int? = 0
    var yourClapCount: Int? = 0

    /**
     * Injected by DaggerFragment during attachment, so it is ready when onViewCreated calls
     * initialize.
     */
    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    /**
     * setUpExoPlayer releases any previous instance before creating one; onDestroy releases it and
     * sets it to null.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * True while the video is muted. setMute flips it, and full-screen playback receives its
     * current value.
     */
    var mutePlayer = true
    var mediaId: String? = null
    var authorId: String? = null
    /**
     * Every use checks it for null, so the audio features do nothing while it is null; onDestroy
     * releases it.
     */
    var mediaPlayer: MediaPlayer? = null

    lateinit var adapter: GalleryImageViewPagerAdapter

    var dotscount: Int = 0
    var dots: Array<ImageView?>? = null
    private var linearLayout: LinearLayout? = null

    /**
     * Set by onPause and cleared by onResume. While it is set, a finished prepare does not start
     * audio; onResume starts it instead.
     */
    var isAudioStop: Boolean = false

    /**
     * False from loadAudio until the prepared callback runs. onResume starts audio only once this
     * is true, because MediaPlayer cannot start before preparation.
     */
    private var isAudioPrepared: Boolean = false

    var handler: Handler? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_post_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment was created without arguments, that is, without newInstance.
        arguments!!.let {
            postId = it.getString("post_id")
        }
        // Runs after postId is set, because initialize passes postId!! to the view model.
        initialize()
    }

    fun initialize() {
        // A Handler made without a Looper binds to the calling thread. This runs from
        // onViewCreated on the main thread, so the update task may touch views.
        handler = Handler()

        view_audio_post_audio_player_current_position_seek_bar.setOnSeekBarChangeListener(this)

        // Adding button effect.
        Helper.buttonEffect(fragment_post_details_close_image_view)
        Helper.buttonEffect(fragment_post_details_clap_image_view)
        Helper.buttonEffect(fragment_post_details_saved_post_image_view)
        Helper.buttonEffect(fragment_post_details_report_post_image_view)

        // If this fragment's manager holds a fragment tagged LessonPlanFragment, the activity's
        // back stack is popped; otherwise the activity handles back. Nothing happens while
        // detached.
        fragment_post_details_close_image_view.setOnClickListener {
            val activityAnchor = getLifecycleActivity()
            if (activityAnchor != null) {
                if (fragmentManager?.findFragmentByTag("LessonPlanFragment") != null) {
                    activityAnchor.supportFragmentManager.popBackStack()
                } else {
                    activityAnchor.onBackPressed()
                }

            }
        }

        // A user counts as a guest when no login type is stored in the default shared preferences;
        // PostDetailsObserver receives that flag.
        val preference =
            PreferenceManager.getDefaultSharedPreferences(getLifecycleActivity())
        val loginType = preference.getString(Constants.USER_LOGIN_TYPE, null)

        val isGuestUser = loginType == null

        postDetailsViewModel.getPostDetailsById(postId!!)
        // Results arrive only while this fragment's view lifecycle is at least started.
        postDetailsViewModel.getPostDetails().observe(viewLifecycleOwner, PostDetailsObserver(this, isGuestUser))
    }

    /**
     * Loads the media URI into the post image with Glide, and either outcome hides the progress
     * bar. Nothing happens without a context, and requireView throws once the view is gone.
     */
    fun setUpThumbnail(mediaUri: Uri) {
        context?.let {
            Glide.with(it)
                .setDefaultRequestOptions(RequestOptions())
                .load(mediaUri)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // view?. keeps a callback that arrives after the view is destroyed from
                        // throwing.
                        view?.fragment_post_details_progress_bar?.visibility = View.GONE

                        // Returning false lets Glide continue its normal handling and set the
                        // image into the target.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        view?.fragment_post_details_progress_bar?.visibility = View.GONE

                        // Returning false lets Glide apply its usual failure handling to the
                        // target.
                        return false
                    }
                })
                .into(requireView().fragment_post_details_image_view)
        }
    }

    /**
     * Builds a new player for a single media URI, binds it to the player view and starts playback.
     * The full-screen button then passes the current position to the host.
     */
    fun setUpExoPlayer(mediaUri: Uri) {
        val trackSelector: DefaultTrackSelector = DefaultTrackSelector()
        val loadControl: LoadControl = DefaultLoadControl()

        // Releasing the old player first leaves only the new instance active.
        if (exoPlayer != null) {
            if (exoPlayer != null) {
                exoPlayer!!.release()
            }
        }

        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl)

        // Uses user agent HowAppExoPlayer with no transfer listener, 8000 ms connect and read
        // timeouts, and redirects allowed between http and https.
        val dataSourceFactory =
            DefaultHttpDataSourceFactory("HowAppExoPlayer", null, 8000, 8000, true)

        // Wrapping the HTTP factory lets file, asset and content URIs play as well, while http and
        // https still use the HTTP factory.
        val dataSourceFactoryExo = DefaultDataSourceFactory(
            context, null, dataSourceFactory
        )

        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        // A progressive source reads one media file rather than an adaptive stream.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactoryExo, extractorsFactory)
            .createMediaSource(mediaUri)

        // exoplayer setUp in playerView.
        requireView().fragment_post_details_player_view.player = exoPlayer
        // A timeout of 0 stops the controller from hiding on its own, and controllerHideOnTouch
        // false means a tap does not hide it either.
        requireView().fragment_post_details_player_view.useController = true
        requireView().fragment_post_details_player_view.controllerShowTimeoutMs = 0
        requireView().fragment_post_details_player_view.controllerHideOnTouch = false

        try {
            exoPlayer!!.prepare(mediaSource)
            // Playback starts as soon as enough data is buffered.
            exoPlayer!!.playWhenReady = true
            exoPlayer!!.addListener(object : Player.EventListener {

                // The progress bar shows while buffering and hides when ready; the idle and ended
                // states leave it as it is.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            requireView().fragment_post_details_progress_bar?.visibility = View.GONE
                        }
                        Player.STATE_BUFFERING -> {
                            requireView().fragment_post_details_progress_bar?.visibility =
                                View.VISIBLE
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Preparation errors are printed and logged, and the full-screen button is still wired
            // afterwards.
            e.printStackTrace()
            Timber.i(" error while loading " + Unit)
        }

        // Passes the URI, the player's position in milliseconds and the mute flag so the host can
        // continue full screen. exoPlayer!! assumes the player still exists at tap time.
        fragment_post_details_full_screen_image_view.setOnClickListener {
            listener.playOnFullScreenModeClicked(
                mediaUri.toString(),
                exoPlayer!!.currentPosition,
                mutePlayer
            )
        }
    }

    /**
     * Toggles mute based on the current volume: exactly 0 unmutes to volume 1 with the volume-up
     * icon, and any other value mutes to 0. Example: setMute(0f) leaves mutePlayer false at volume
     * 1f; setMute(1f) then makes it true at 0f. Throws before setUpExoPlayer has run.
     */
    fun setMute(currentVolume: Float) {
        if (currentVolume == 0F) {
            mutePlayer = false
            fragment_post_details_volume_control_image_view.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_volume_up_black_24dp
                )
            )
            exoPlayer!!.volume = 1f
        } else {
            mutePlayer = true
            fragment_post_details_volume_control_image_view.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_volume_off_black_24dp
                )
            )
            exoPlayer!!.volume = 0f
        }
    }

    /**
     * Prepares the audio URL asynchronously and wires the play/pause control. When preparation
     * finishes, the callback either starts playback or, while the fragment is paused, leaves
     * starting to onResume.
     */
    fun loadAudio(url: String) {

        // The music content type is applied to an existing player before its data source is set.
        if (mediaPlayer != null) {
            mediaPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
        }

        try {
            // Reset before preparing, so onResume cannot start a player that is still preparing.
            isAudioPrepared = false
            mediaPlayer?.setDataSource(url)
            mediaPlayer?.prepareAsync()

            // When preparation finishes: shows the total duration, then, unless paused, starts
            // audio, flips the view, hides the spinner and begins the 100 ms refresh.
            mediaPlayer?.setOnPreparedListener {
                isAudioPrepared = true
                val fileDuration = mediaPlayer?.duration!!.toLong()
                view_audio_post_audio_player_full_time_text_view.text =
                    fileDuration.milliSecondsToTimer()
                if (!isAudioStop) {
                    mediaPlayer?.start()
                    requireView().view_audio_post_audio_play_pause_view.toggle()
                    view_audio_post_progress_bar_audio.visibility = View.GONE
                    view_audio_post_audio_player_current_position_seek_bar.isClickable = true
                    view_audio_post_audio_player_current_position_seek_bar.progress = 0
                    // A maximum of 100 is the scale that mUpdateTimeTask and onStopTrackingTouch
                    // map positions onto.
                    view_audio_post_audio_player_current_position_seek_bar.max = 100
                    updateProgressBar()
                }
            }


        } catch (ex: Exception) {
            // Failures such as a bad URL or a wrong player state are printed, and the play/pause
            // listener is still set.
            ex.printStackTrace()
        }

        // When the view reports isPlay, the player starts; otherwise it pauses. Each tap toggles
        // the view so its icon stays in step with the player.
        requireView().view_audio_post_audio_play_pause_view.setOnClickListener {
            if (mediaPlayer != null) {
                if (requireView().view_audio_post_audio_play_pause_view.isPlay) {
                    mediaPlayer?.start()
                    requireView().view_audio_post_audio_play_pause_view.toggle()
                } else {
                    mediaPlayer?.pause()
                    requireView().view_audio_post_audio_play_pause_view.toggle()
                }
            }
        }
    }

    /**
     * After playback ends, the seek bar goes back to 0 and the play/pause view flips back.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        requireView().view_audio_post_audio_player_current_position_seek_bar.progress = 0
        requireView().view_audio_post_audio_play_pause_view.toggle()
    }

    /**
     * Update timer on seekbar
     */
    private fun updateProgressBar() {
        // The first refresh runs after 100 ms and each run reposts itself. Calling this while a
        // chain is running adds a second chain, which is why onStopTrackingTouch removes callbacks
        // first.
        handler?.postDelayed(mUpdateTimeTask, 100)
    }

    /**
     * Refreshes the elapsed time and seek bar position every 100 ms while a player exists
     */
    private val mUpdateTimeTask = object : Runnable {
        override fun run() {
            // Reposts only inside let, so the loop stops once mediaPlayer is null. Duration and
            // position are MediaPlayer milliseconds widened to Long.
            mediaPlayer?.let { player ->
                val duration = player.duration.toLong()
                val currentDuration = player.currentPosition.toLong()
                requireView().view_audio_post_audio_player_start_time_text_view.text =
                    currentDuration.milliSecondsToTimer()

                val progress = currentDuration.getProgressPercentage(duration)
                requireView().view_audio_post_audio_player_current_position_seek_bar.progress = progress
                handler?.postDelayed(this, 100)
            }
        }
    }

    /**
     * Dragging only moves the thumb; the seek happens on release.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Applies the seek when the thumb is released.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // remove message Handler from updating progress bar
        handler?.removeCallbacks(mUpdateTimeTask)
        val totalDuration = mediaPlayer?.duration
        // progressToTimer maps the progress against the total duration to a position in
        // milliseconds. With no player, both values are null and no seek happens.
        val currentPosition = totalDuration?.let { seekBar?.progress?.progressToTimer(it) }
        // forward or backward to certain seconds.
        currentPosition?.let { mediaPlayer?.seekTo(it.toInt()) }
        // update timer progress again
        updateProgressBar()
    }

    /**
     * Shares, as plain text through the system chooser, an https link whose path ends in
     * shared_post followed by the post id. A toast appears when no app can receive it.
     */
    fun sharePost() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        // Uri.Builder percent-encodes the post id as a path segment.
        val uri = Uri.Builder()
            .scheme("https")
            .authority("postshare.example")
            .appendPath("shared_post")
            .appendPath(postId)
            .build()

        intent.putExtra(Intent.EXTRA_TEXT, uri.toString())
        // The subject is the post title when the model is loaded; the title itself may still be
        // null.
        if (postModel != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, postModel!!.extras?.title)
        }

        try {
            // A null chooser title uses the system default heading.
            startActivity(Intent.createChooser(intent, null))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                requireActivity(), R.string.noEmailClient,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the bottom report sheet. The parameter shadows the isClapped field and decides whether
     * the cancel-all-claps row appears. Each option's listener receives the dialog so it can
     * dismiss it.
     */
    fun showReportDialog(isClapped: Boolean) {
        val dialog: AlertDialog
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent because the dialog supplies the parent through setView.
        @SuppressLint("InflateParams") val v: View =
            inflater.inflate(R.layout.view_report_post, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(v)

        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        // Bottom gravity plus a transparent InsetDrawable leaves a 20 px gap on every side, so the
        // sheet floats off the screen edges.
        dialog.window?.setGravity(Gravity.BOTTOM)
        val margin = 20
        val back = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(back, margin, margin, margin, margin)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()

        v.findViewById<TextView>(R.id.view_report_post_cancel_text_view).setOnClickListener(
            ReportDismissListener(
                dialog
            )
        )

        val cancelClapTextView: TextView =
            v.findViewById(R.id.view_report_post_cancel_all_claps_text_view)
        // user should be able to cancel claps only when he has clapped on the post
        if (isClapped) {
            cancelClapTextView.visibility = View.VISIBLE
        } else {
            cancelClapTextView.visibility = View.GONE
        }

        // The listener is set even when the row is hidden; a GONE view receives no taps.
        cancelClapTextView.setOnClickListener(ReportClapClickListener(this, dialog))

        v.findViewById<TextView>(R.id.view_report_post_report_text_view).setOnClickListener(
            ReportPostClickListener(
                this,
                dialog
            )
        )

    }

    /**
     * Shows the options sheet with cancel, delete and edit, and wires the fragment's edit controls
     * each time it opens. setOnClickListener replaces any listener set by an earlier opening.
     */
    fun showMoreOptionsDialog() {
        val dialog: AlertDialog
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val v: View =
            inflater.inflate(R.layout.view_options_to_edit_post, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(v)

        dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val margin = 20
        val back = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(back, margin, margin, margin, margin)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()

        v.findViewById<TextView>(R.id.view_option_to_edit_cancel_text_view).setOnClickListener(
            MoreOptionsDismissListener(
                dialog
            )
        )
        v.findViewById<TextView>(R.id.view_option_post_delete_text_view).setOnClickListener(
            DeletePostClickListener(
                this,
                dialog
            )
        )
        // Edit replaces the title and description text views with edit texts filled with their
        // current text, shows the done/close bar and hides the close button.
        v.findViewById<TextView>(R.id.view_option_to_edit_post_text_view)
            .setOnClickListener {
                dialog.dismiss()
                requireView().fragment_post_details_edit_action_layout.visibility = View.VISIBLE
                requireView().fragment_post_details_close_image_view.visibility = View.GONE

                requireView().fragment_post_details_title_edit_text.visibility = View.VISIBLE
                requireView().fragment_post_details_title_edit_text.setText(
                    requireView().fragment_post_details_post_title_text_view.text
                )


                requireView().fragment_post_details_description_edit_text.visibility = View.VISIBLE
                requireView().fragment_post_details_description_edit_text.setText(
                    requireView().fragment_post_details_description_text_view.text
                )

                requireView().fragment_post_details_post_title_text_view.visibility = View.GONE
                requireView().fragment_post_details_description_text_view.visibility = View.GONE
            }

        // Closing the edit restores the read-only views without saving; the typed text stays in
        // the hidden edit texts until the next edit overwrites it.
        requireView().fragment_post_details_close_edit_image_view.setOnClickListener {
            hideSoftKeyboard(getLifecycleActivity()!!)
            requireView().fragment_post_details_edit_action_layout.visibility = View.GONE

            requireView().fragment_post_details_title_edit_text.visibility = View.GONE
            requireView().fragment_post_details_description_edit_text.visibility = View.GONE

            requireView().fragment_post_details_post_title_text_view.visibility = View.VISIBLE
            requireView().fragment_post_details_description_text_view.visibility = View.VISIBLE
            requireView().fragment_post_details_close_image_view.visibility = View.VISIBLE
        }

        // Done sends the edit through EditPostClickListener.
        requireView().fragment_post_details_edit_done_image_view
            .setOnClickListener(EditPostClickListener(this))

    }

    /**
     * Shows a top banner whose color, icon and title depend on success, with the given message.
     * ResponseDialogTask is scheduled 3000 ms later to dismiss it and possibly navigate or reload.
     * Example: a failed report shows a red Error banner and is only dismissed.
     */
    fun showResponseDialog(responseOf: String, success: Boolean, response: String) {
        var dialog: AlertDialog? = null
        val inflater: LayoutInflater = layoutInflater
        val v: View = inflater.inflate(R.layout.view_response, null)!!
        val root = v.findViewById<ConstraintLayout>(R.id.view_response_root_layout)
        val imageView = v.findViewById<ImageView>(R.id.view_response_image_view)
        val title = v.findViewById<TextView>(R.id.view_response_title_text_view)
        val description = v.findViewById<TextView>(R.id.view_response_description_text_view)
        if (success) {
            root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            imageView.setImageResource(R.drawable.ic_check_circle_white24dp)
            title.text = "Success"
            description.text = response
        } else {
            root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.red))
            imageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            title.text = "Error"
            description.text = response
        }
        val builder = AlertDialog.Builder(getLifecycleActivity()!!, R.style.alertDialog)
        builder.setView(v)
        if (dialog == null) {
            dialog = builder.create()
        }
        val margin = 20
        val back = ColorDrawable(Color.TRANSPARENT)
        // Insets are 20 px on the left and right, 250 px from the top and none at the bottom.
        val inset = InsetDrawable(back, margin, 250, margin, 0)
        dialog!!.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()
        val timer = Timer()
        // The task receives its own timer so it can cancel it after its single run. It runs on the
        // timer thread, not the UI thread.
        timer.schedule(ResponseDialogTask(this, dialog, success, responseOf, timer), 3000)
    }

    /**
     * Seeks the video to a position in milliseconds; does nothing without a player.
     */
    fun setExoPlayerCurrentPosition(currentPosition: Long) {
        exoPlayer?.seekTo(currentPosition)
    }

    fun calculateTime(createdDate: String): String {
        // Convert post creation time to device time and format the time elapsed since then
        val postCreatedTimeMillis = createdDate.convertTimeToMillsInDeviceTime()
        // Compared against the time of the call, so the text does not update on its own.
        return postCreatedTimeMillis.calcDifference(Date())
    }

    /**
     * Resumes video. Audio resumes only if onPause stopped it and it is prepared; the refresh loop
     * then restarts and the stop flag is cleared so a later prepare can start on its own.
     */
    override fun onResume() {
        super.onResume()
        if (exoPlayer != null) {
            exoPlayer!!.playWhenReady = true
        }
        if (mediaPlayer != null) {
            if (mediaPlayer != null && isAudioStop && isAudioPrepared) {
                mediaPlayer?.start()
                requireView().view_audio_post_audio_play_pause_view.toggle()
                view_audio_post_progress_bar_audio.visibility = View.GONE
                view_audio_post_audio_player_current_position_seek_bar.isClickable = true
                view_audio_post_audio_player_current_position_seek_bar.progress = 0
                view_audio_post_audio_player_current_position_seek_bar.max = 100
                updateProgressBar()
            }
            // Cleared only when a player exists; with no player the flag stays set.
            isAudioStop = false
        }

    }

    /**
     * Sets the stop flag even when nothing is playing. The play/pause view toggles only together
     * with a real pause, so it stays paired with the player.
     */
    override fun onPause() {
        if (exoPlayer != null) {
            exoPlayer!!.playWhenReady = false
        }
        isAudioStop = true
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            requireView().view_audio_post_audio_play_pause_view.toggle()

        }
        super.onPause()
    }

    /**
     * The update task calls requireView, which throws once the view is destroyed, so its callbacks
     * are removed here.
     */
    override fun onDestroyView() {
        handler?.removeCallbacks(mUpdateTimeTask)
        super.onDestroyView()
    }

    /**
     * Releases both players, dismisses the guest dialog if it is showing so it does not outlive
     * the fragment, and drops any pending update task.
     */
    override fun onDestroy() {

        if (exoPlayer != null) {
            exoPlayer?.release()
            exoPlayer = null
        }

        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }

        if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
            guestLoginDialog!!.dismiss()
        }


        if (handler != null) {
            handler!!.removeCallbacks(mUpdateTimeTask)
        }
        super.onDestroy()
    }

    /**
     * Shows a top compose dialog addressed to the post author; throws unless postModel and its
     * author are loaded.
     */
    fun showMessageDialog(hostId: String) {

        val inflater: LayoutInflater = layoutInflater
        @SuppressLint("InflateParams") val v: View =
            inflater.inflate(R.layout.view_send_message, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(v)
        val dialog: AlertDialog = builder.create()!!

        dialog.window?.setGravity(Gravity.TOP)
        dialog.show()

        v.findViewById<TextView>(R.id.view_send_message_to_text_view).text =
            "To ${postModel!!.extras?.author!!.name}"

        // Back hides the keyboard and closes the dialog without sending.
        v.findViewById<ImageView>(R.id.view_send_message_back_image_view)
            .setOnClickListener {
                hideSoftKeyboard(getLifecycleActivity()!!)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

        // The listener receives the inflated layout so it can read the message, and the dialog so
        // it can close it after sending.
        v.findViewById<TextView>(R.id.view_send_message_text_view).setOnClickListener(
            SendMessageClickListener(
                this,
                v,
                hostId,
                dialog
            )
        )

    }

    /**
     * Kept in a field so onDestroy can dismiss it; each call to showLoginDialogForGuest replaces
     * it.
     */
    private var guestLoginDialog: AlertDialog? = null

    fun showLoginDialogForGuest() {
        val inflater = layoutInflater
        @SuppressLint("InflateParams") val v: View =
            inflater.inflate(R.layout.view_suggestion_for_guest, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(v)
        guestLoginDialog = builder.create()
        guestLoginDialog?.setCanceledOnTouchOutside(true)
        guestLoginDialog?.window?.setGravity(Gravity.BOTTOM)
        guestLoginDialog?.show()

        v.findViewById<TextView>(R.id.view_guest_cancel_text_view).setOnClickListener {
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
        }

        // Login and signup pause media first so nothing plays behind the new activity; nothing is
        // launched while detached.
        v.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener {
            mediaPause()
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            val activityAnchor = this.getLifecycleActivity()
            if (activityAnchor != null) {
                val intent: Intent = Intent(activityAnchor, LoginActivity::class.java)
                startActivity(intent)
            }
        }

        v.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener {
            mediaPause()
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            val activityAnchor = this.getLifecycleActivity()
            if (activityAnchor != null) {
                val intent: Intent = Intent(activityAnchor, RegisterActivity::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * Pauses video and audio without changing isAudioStop or the play/pause view.
     */
    fun mediaPause() {
        if (exoPlayer != null) {
            if (exoPlayer!!.playWhenReady) {
                exoPlayer!!.playWhenReady = false
            }
        }

        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    /**
     * Describes a media file from its path or URL. Example: "/media/clip.mp4" with fileType
     * "video" gives fileName "clip.mp4", extension "mp4" and an unchanged filePath. A string with
     * no path segment makes lastPathSegment!! throw.
     */
    fun updateMediaInfo(
        mediaFile: String,
        fileType: String
    ):
            MediaInfoModel {
        val fileExtension = MimeTypeMap
            .getFileExtensionFromUrl(Uri.encode(mediaFile))
        val mediaFileName = Uri.parse(mediaFile).lastPathSegment!!
        return MediaInfoModel(
            fileName = mediaFileName,
            fileType = fileType,
            fileExtension = fileExtension,
            filePath = mediaFile
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement the interface throws ClassCastException here.
        listener = context as PostDetailsFragmentNavigationInterface
    }

    interface PostDetailsFragmentNavigationInterface {
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition: Long, mutePlayer: Boolean)
        fun onSavePostClicked(postId: String, postTitle: String?, from: String)
        fun onPostCommentsClicked(postId: String)
        fun onMessageSentToHost(hostId: String)
        fun clickedOnProfile(userId: String)
        fun playInWebView(url: String)
    }
}
