package com.quavevik.howApp.ui.postDetails

import android.Manifest
import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.getProgressPercentage
import com.quavevik.howApp.extensions.milliSecondsToTimer
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel
import com.quavevik.howApp.ui.comments.CommentsViewModel
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.download.DownloadContentViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.share.ShareMediaViewModel
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Shows a single post. The host supplies navigation through the NavigationInterface listener, and
 * audio progress is tracked through the SeekBar and MediaPlayer callbacks.
 */
class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {
    private var dots: Array<ImageView>? = null
    var handler: Handler? = null
    var downloadingForOffline = false
    var startTime = 0L
    var printableFilePath: String? = null
    var printableFileName: String? = null
    var isAmbassador = false
    var listOfDownloadedPrintableId: MutableList<String> = ArrayList()

    private var linearLayout: LinearLayout? = null
    private var mediaPlayer: MediaPlayer? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var guestLoginDialog: AlertDialog? = null
    /**
     * Redraws the elapsed-time label and seek bar, then reposts itself every 100 ms. It keeps
     * running while both mediaPlayer and handler are non-null. It must be removed from the handler
     * before the view is destroyed, because requireView throws when there is no view.
     */
    private val mUpdateTimeTask = object : Runnable {
        override fun run() {
            mediaPlayer?.let { player ->
                val totalDuration = player.duration.toLong()
                val currentDuration = player.currentPosition.toLong()
                // Updating progress bar
                requireView().findViewById<TextView>(R.id.view_audio_post_audio_player_start_time_text_view).text = milliSecondsToTimer(currentDuration)
                val progress = getProgressPercentage(currentDuration, totalDuration)
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress = progress
                // Repeat this process
                handler?.postDelayed(this, 100)
            }
        }
    }

    lateinit var stepsAdapter: ItemStepsAdapter
    lateinit var materialsAdapter: ItemStepsAdapter
    lateinit var adapter: GalleryImageViewPagerAdapter
    var postModel: PostModel? = null
    lateinit var userActionViewModel: UserActionViewModel
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    var mediaId: String? = null
    var postId: String? = null
    var source: String? = null
    var isClapped = false
    var clap_users = listOf<ClapDetailsUser>()
    var clapCount: Int? = 0
    var yourClapCount: Int? = 0
    private var isBookMarked = false
    var mixPanelApi: MixpanelAPI? = null
    var isAudioStop = false
    /**
     * The player starts muted. This flag is passed on when switching to full-screen playback.
     */
    var mutePlayer = true
    val listOfSteps: MutableList<String> = ArrayList()
    val listOfMaterial: MutableList<String> = ArrayList()

    var authorName: String? = null
    var authorId: String? = null

    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel

    @Inject
    lateinit var purchaseContentViewModel: PurchaseContentViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var shareMediaViewModel: ShareMediaViewModel

    @Inject
    lateinit var downloadContentViewModel: DownloadContentViewModel


    @Inject
    lateinit var commentsViewModel: CommentsViewModel

    lateinit var listener: NavigationInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both view models are scoped to the host activity, so their state is shared with it and
        // outlives this fragment. An exception is thrown if the fragment has no activity.
        userActionViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(UserActionViewModel::class.java)
        activityDataObservableViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(ActivityDataObservable::class.java)
        return inflater.inflate(R.layout.fragment_content_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, postId and source stay null.
        arguments?.let {
            postId = it.getString("post_id")
            source = it.getString("source")
        }
        // This runs only after postId and source have been read from the arguments.
        initialize()

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener unregisters itself
                // first and its body runs once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val cardViewLayoutParams = requireView().findViewById<CardView>(R.id.fragment_content_details_card_view).layoutParams
                // This reads the declared layout width, not the measured one. It can be the
                // MATCH_PARENT or WRAP_CONTENT constant (negative values) rather than pixels.
                val cardViewWidth = cardViewLayoutParams.width


                Log.i("wpoewpeweweweww", "${view.width} $cardViewWidth")
            }
        })
    }

    private fun requestReadStoragePermission() {
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Constants.READ_STORAGE)
    }

    internal fun requestWriteStoragePermission() {
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Constants.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Callbacks the host implements so this fragment can hand off navigation, purchases and
     * playback it does not handle itself.
     */
    interface NavigationInterface {
        fun onPostCommentsClicked(postId: String, postAuthor: String)
        fun buyCoinsClicked()
        fun onAddToRoutineClicked(postId: String)
        fun onUploadPhotoClicked(calledFrom: String)
        fun playInWebView(url: String)
        fun clickedOnProfile(userId: String)
        fun cancelledUser()
        fun onPostEditClicked(isQuickPost: Boolean)
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition: Long, mutePlayer: Boolean)
        fun onClapDetailsClicked(postId: String)
        fun unPaidUser()
        fun subscribe()
        fun onMessageSentToHost(hostId: String)
        fun onSavePostClicked(postId: String, postTitle: String, from: String)
        fun openPdfReader(filePath: String, fileName: String)
    }

    companion object {
        /**
         * Arguments live in the fragment's Bundle, so they survive recreation. The "post_id" and
         * "source" keys must match the reads in onViewCreated.
         */
        fun newInstance(postId: String, source: String): ContentDetailsFragment {
            return ContentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("post_id", postId)
                    putString("source", source)
                }
            }
        }
    }


}
