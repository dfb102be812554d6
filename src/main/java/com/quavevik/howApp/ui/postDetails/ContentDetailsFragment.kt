/*
 * Shows one post's details, reading the post id and source from the fragment arguments. The post
 * is loaded from the network through PostDetailsViewModel, or through LoadPostTask when the source
 * is the downloaded-content screen. A network post goes through setDownloadedContentData into a
 * DownloadContentModel, and setContentDetails fills the views, wires the click handlers and then
 * calls setupMedia to pick the image, pager, video, audio or link presentation. Printable and
 * offline downloads run on background threads after the write-storage permission result and post
 * their results back to the UI thread. The lifecycle methods pause and resume ExoPlayer,
 * MediaPlayer, the audio progress ticker and the Mixpanel page timer.
 */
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
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.widget.Toast
import com.quavevik.howApp.extensions.checkOfflineFolder
import com.quavevik.howApp.extensions.checkPrintableFolder
import com.quavevik.howApp.extensions.checkReadStoragePermission
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.jetbrains.anko.doAsync
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import android.os.SystemClock
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.quavevik.howApp.extensions.isOverAWeek
import com.quavevik.howApp.extensions.reviewApp
import com.quavevik.howApp.extensions.showInterstitialAds
import com.quavevik.howApp.utils.Helper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.extensions.progressToTimer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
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
import timber.log.Timber
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.extensions.calcDifference
import com.quavevik.howApp.extensions.convertTimeToMillsInDeviceTime
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import android.webkit.MimeTypeMap
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.hideSoftKeyboard
import org.json.JSONException
import org.json.JSONObject
import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.quavevik.howApp.entity.SnapAndShareData
import java.util.UUID
import android.os.Build
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import com.quavevik.howApp.databinding.ContentDetailsFragmentBinding
import com.quavevik.howApp.entity.DownloadContentModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import org.jetbrains.anko.windowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.LessonPosts
import androidx.viewpager.widget.ViewPager
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.ui.hostExperience.DialogDismissListener

/**
 * The fragment is its own seek-bar listener (registered in initialize for the audio position bar)
 * and its own MediaPlayer completion listener (registered in the AUDIO branch of setupMedia).
 */
class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {
    var downloadingForOffline = false
    @JvmName("setDownloadingForOfflineOf") fun setDownloadingForOffline(value: Boolean) { downloadingForOffline = value }
    /**
     * Filled only after a printable download completes; the READ_STORAGE branch of
     * onRequestPermissionsResult opens the PDF reader only when both path and name are non-null.
     */
    var printableFilePath: String? = null
    var printableFileName: String? = null
    /**
     * Seeded from downloadContentViewModel.listOfIds in initialize; each completed printable
     * download appends postId with no duplicate check and writes the whole list as Gson JSON under
     * DOWNLOADED_PRINTABLE_IDS.
     */
    var listOfDownloadedPrintableId: MutableList<String> = ArrayList()

    private var linearLayout: LinearLayout? = null
    /**
     * Created fresh in the AUDIO branch of setupMedia and null for every other post type, which is
     * why the audio paths reach it through safe calls.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Rebuilt on every setUpExoPlayer call (the previous instance is released first) and released
     * and cleared in onDestroy.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Self-repeating ticker: every run refreshes the elapsed-time text and seek bar, then posts
     * itself again 100 ms later, and it stops only when its callbacks are removed (onPause,
     * onStopTrackingTouch before re-posting, onDestroy). Because it calls requireView, those
     * removals must happen while the view still exists.
     */
    private val mUpdateTimeTask = object : Runnable {
        override fun run() {
            mediaPlayer?.let { player ->
                val totalDuration = player.duration.toLong()
                val currentDuration = player.currentPosition.toLong()
                // Updating progress bar
                requireView().findViewById<TextView>(R.id.view_audio_post_audio_player_start_time_text_view).text = milliSecondsToTimer(currentDuration)
                // The seek bar's max is set to 100 where audio playback starts (loadAudio and
                // onResume), so this value is placed on a 0 to 100 scale.
                val progress = getProgressPercentage(currentDuration, totalDuration)
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress = progress
                // Repeat this process
                handler?.postDelayed(this, 100)
            }
        }
    }

    /**
     * Built in setContentDetails over listOfSteps and listOfMaterial; reading these lateinit
     * adapters before that call throws UninitializedPropertyAccessException.
     */
    lateinit var stepsAdapter: ItemStepsAdapter
    lateinit var materialsAdapter: ItemStepsAdapter
    lateinit var adapter: GalleryImageViewPagerAdapter
    var postModel: PostModel? = null
    @JvmName("setPostModelOf") fun setPostModel(value: PostModel?) { postModel = value }
    /**
     * Activity-scoped, assigned in onCreateView; the edit option pushes the post's fields into it
     * as a CreateActivityModel.
     */
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    /**
     * Overwritten from claps_count every time setContentDetails runs.
     */
    var clapCount: Int? = 0
    var yourClapCount: Int? = 0
    /**
     * True only when is_bookmarked equals 1 in the rendered model.
     */
    private var isBookMarked = false
    /**
     * Mirrors the ExoPlayer mute state set by setMute and is passed to the full-screen player so
     * it opens with the same mute state.
     */
    var mutePlayer = true
    /**
     * Backing lists shared with the steps and materials adapters; setContentDetails clears and
     * refills them, then calls notifyDataSetChanged, so the adapters see the change without being
     * rebuilt.
     */
    val listOfSteps: MutableList<String> = ArrayList()
    val listOfMaterial: MutableList<String> = ArrayList()

    /**
     * DaggerFragment injects these fields in onAttach, so they are usable from onAttach onward,
     * including in onCreateView and initialize.
     */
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

    /**
     * Both view models are scoped to the host activity, so other screens in the same activity
     * share these instances; they are assigned here because initialize, run from onViewCreated,
     * already observes userActionViewModel. A missing activity raises a plain Exception.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        userActionViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(UserActionViewModel::class.java)
        activityDataObservableViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(ActivityDataObservable::class.java)
        return inflater.inflate(R.layout.fragment_content_details, container, false)
    }

    /**
     * Arguments must be read before initialize: getPostDetails dereferences postId with !!, and
     * source decides between local loading and a network fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            postId = it.getString("post_id")
            source = it.getString("source")
        }
        initialize()

        // One-shot layout callback: the listener removes itself on its first call, so the card
        // width is read once after the first layout pass, and it is only logged.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val cardViewLayoutParams = requireView().findViewById<CardView>(R.id.fragment_content_details_card_view).layoutParams
                val cardViewWidth = cardViewLayoutParams.width


                Log.i("wpoewpeweweweww", "${view.width} $cardViewWidth")
            }
        })
    }

    /**
     * The answer arrives in onRequestPermissionsResult under the READ_STORAGE code, whose branch
     * opens the stored printable in the PDF reader.
     */
    private fun requestReadStoragePermission() {
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Constants.READ_STORAGE)
    }

    /**
     * The answer arrives under the WRITE_EXTERNAL_STORAGE code, where downloadingForOffline
     * decides which download starts.
     */
    internal fun requestWriteStoragePermission() {
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Constants.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Callbacks the host activity must implement; onAttach casts the context to this type, so any
     * other host throws ClassCastException when the fragment attaches.
     */
    interface NavigationInterface {
        fun buyCoinsClicked()
        fun onAddToRoutineClicked(postId: String)
        fun onUploadPhotoClicked(calledFrom: String)
        fun playInWebView(url: String)
        fun clickedOnProfile(userId: String?)
        fun cancelledUser()
        fun onPostEditClicked(isQuickPost: Boolean)
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition: Long, mutePlayer: Boolean)
        fun onClapDetailsClicked(postId: String?)
        fun unPaidUser()
        fun subscribe()
        fun onMessageSentToHost(hostId: String)
        fun openPdfReader(filePath: String, fileName: String)
        fun onPostCommentsClicked(postId: String, postAuthor: String?)
        fun onSavePostClicked(postId:String, postTitle: String?, from: String)
    }

    companion object {
        /**
         * The two keys written here are read back in onViewCreated; the POST_ID and SOURCE
         * constants at the end of the file hold the same strings.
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




    /**
     * Each request asks for a single permission, so only grantResults[0] is checked. An empty
     * result array (an interrupted request) and a denial both do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            Constants.WRITE_EXTERNAL_STORAGE -> {

                if (grantResults.isNotEmpty()) {
                    val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED

                    if (permissionGranted) {
                        // The spinner is shown before the background job starts; the download
                        // methods hide it again on the UI thread when they finish or fail.
                        val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                        progressBarContainer.visibility = View.VISIBLE

                        // The folder check runs on the calling thread before doAsync hands the
                        // network and file work to Anko's background executor; that work must stay
                        // off the main thread, where Android throws NetworkOnMainThreadException.
                        if (downloadingForOffline) {
                            checkOfflineFolder(requireContext())
                            doAsync {
                                startDownloadingForOffline(requireContext())
                            }
                        } else {
                            checkPrintableFolder(requireContext())
                            doAsync {
                                startDownloadingTheVideo(requireContext())
                            }
                        }
                    }
                }

            }

            // Reached after the snackbar's open button asked for storage access; the reader opens
            // only when a previous download stored both the path and the name.
            Constants.READ_STORAGE -> {
                if (grantResults.isNotEmpty()) {
                    val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (permissionGranted && printableFilePath != null && printableFileName != null) {
                        listener.openPdfReader(printableFilePath!!, printableFileName!!)
                    }
                }
            }
        }
    }


    /**
     * Builds a custom snackbar: the stock message is hidden, the custom layout is inserted at
     * index 0 of the snackbar layout with zero padding, and its button opens the downloaded PDF.
     */
    private fun showSnackbar(printableFilePath: String, printableFileName: String) {
        val snackBar = Snackbar.make(requireView(), "", Snackbar.LENGTH_LONG)
        val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        val snackBarText = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        snackBarText.visibility = View.INVISIBLE

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackBarView = inflater.inflate(R.layout.view_custom_sanck_bar, null)
        val textTextView = snackBarView.findViewById<TextView>(R.id.view_custom_snack_bar_text_view)
        val openButton = snackBarView.findViewById<TextView>(R.id.view_custom_snack_bar_button)


        textTextView.setTextColor(Color.WHITE)
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackBarView, 0)
        // The permission is checked once, when the snackbar is built; a click uses that snapshot
        // and, if it was false, asks for permission so that onRequestPermissionsResult opens the
        // reader.
        val hasStoragePermission = checkReadStoragePermission(requireContext())

        openButton.setOnClickListener {
            if (hasStoragePermission) {
                listener.openPdfReader(printableFilePath, printableFileName)
            } else {
                requestReadStoragePermission()
            }
        }

        snackBar.show()
    }


    /**
     * Runs on a background thread from onRequestPermissionsResult. It streams the post's printable
     * file to <title>.pdf in the app's external pictures folder, then on success records the path
     * and id and shows the open-file snackbar.
     */
    internal fun startDownloadingTheVideo(context: Context) {

        // Uri.Builder.appendPath percent-encodes each segment, so the post id and printable name
        // cannot add extra path levels; the access token goes in the query, which the log line
        // below strips.
        val uri = Uri.Builder()
                .scheme("https")
                .authority("downloads.example")
                .appendPath("getFile")
                .appendPath(postModel?.extras?._id)
                .appendPath(postModel?.extras?.printables)
                .appendQueryParameter("access_token", postDetailsViewModel.getAccessToken())
                .build()
        // the access token stays out of the log
        Log.i("errorWhileDownloading", uri.buildUpon().clearQuery().build().toString())

        // Declared outside the try so that the finally block can close whatever was opened before
        // a failure.
        var count: Int
        var input: InputStream? = null
        var output: OutputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val urlTest = URL(uri.toString())
            connection = urlTest.openConnection() as HttpURLConnection
            connection!!.connect()
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Log.i("errorWhileDownloading", "Server returned HTTP  " + connection.getResponseCode()
                        + " " + connection.getResponseMessage())
                // This method runs off the main thread, so every view and toast change is posted
                // through runOnUiThread; the return still passes through finally, which
                // disconnects.
                requireActivity().runOnUiThread {
                    val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    progressBarContainer.visibility = View.GONE
                    Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileDownloading), Toast.LENGTH_SHORT).show()
                }
                return
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            val fileLength = connection.contentLength

            // download the file
            input = connection.getInputStream()
            // String concatenation on a nullable title gives "null.pdf" when the title is missing,
            // and a later download with the same title overwrites the earlier file, because
            // FileOutputStream truncates an existing file.
            val name = postModel?.extras?.title + ".pdf"

            // The target is inside the app-specific external files area, which is why the
            // canonical path is compared with this folder below.
            val printablesDir = File("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/HowAppPrintables")
            val file = File(printablesDir, name)
            // A title containing separators or ".." could resolve outside the printables folder;
            // for example "a/../../x" has a canonical path that no longer starts with the folder
            // path plus a separator. The IOException thrown here is caught below and shown as the
            // download error toast.
            if (!file.canonicalPath.startsWith(printablesDir.canonicalPath + File.separator)) {
                throw IOException("File name resolves outside the printables folder")
            }
            output = FileOutputStream(file)

            // Copies in 4096-byte chunks; read returns -1 at end of stream, which ends the loop.
            val data = ByteArray(4096)
            var total: Long = 0
            var shouldScan = false
            count = input.read(data)
            while (count != -1) {
                total += count.toLong()
                output.write(data, 0, count)

                // publishing the progress....
                if (fileLength > 0) {
                    // Every chunk is written; progress is tracked only when the server sent a
                    // length. With fileLength 10000, a total of 9999 gives 99 and 10000 gives 100,
                    // so shouldScan is set only once the whole reported length has arrived.
                    val percentage = (total * 100 / fileLength).toInt()
                    Log.i("weiouwoewewew", "$fileLength $percentage")

                    if (percentage == 100) {
                        shouldScan = true
                    }
                }
                count = input.read(data)
            }


            // Runs only when the server reported a length and every reported byte arrived; without
            // a length the file is still written, but nothing below happens.
            if (shouldScan) {
                requireActivity().runOnUiThread {

                    Log.i("wopeiwpewpeowew", "${file.exists()}, $file")
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!)
                    val editor = sharedPrefs.edit()
                    // Asks the media scanner to index the new file; the completion callback is
                    // left empty.
                    MediaScannerConnection.scanFile(lifecycleActivity!!, arrayOf(file.toString()), null) { path, uri ->  }

                    val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    progressBarContainer.visibility = View.GONE

                    // Stored so that the READ_STORAGE permission result can open this file later.
                    printableFilePath = file.toString()
                    printableFileName = name

                    // Requires postId, which comes from the fragment arguments; the list is saved
                    // as JSON through the same editor and written by apply.
                    listOfDownloadedPrintableId.add(postId!!)
                    val withType = Gson().toJson(listOfDownloadedPrintableId)
                    editor.putString(Constants.DOWNLOADED_PRINTABLE_IDS, withType)
                    editor.apply()
                    showSnackbar(file.toString(), name)
                }
            }

        } catch (e: Exception) {
            // Any failure, including the folder check above, ends here and shows the same error
            // toast as a non-200 response.
            Log.i("errorWhileDownloading", e.toString())
            requireActivity().runOnUiThread {
                val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                progressBarContainer.visibility = View.GONE
                Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileDownloading), Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Output is closed before input, and close failures are swallowed so that disconnect
            // below still runs.
            try {
                if (output != null)
                    output!!.close()
                if (input != null)
                    input!!.close()
            } catch (ignored: IOException) {
            }

            if (connection != null)
                connection!!.disconnect()
        }

    }

    /**
     * Activity-scoped; assigned in onCreateView before initialize registers its observers.
     */
    lateinit var userActionViewModel : UserActionViewModel

    /**
     * Created in initialize on the main thread, so the no-argument Handler binds to the main
     * looper and the audio ticker and delayed hides run there; calls made before initialize are
     * skipped by the safe calls.
     */
    private var handler: Handler? = null

    var isAmbassador: Boolean = false
    @JvmName("isAmbassadorOf") fun isAmbassador() = isAmbassador

    /**
     * "DownloadedContentFragment" makes initialize run LoadPostTask instead of a network fetch;
     * startMixPanel maps other values to analytics page names.
     */
    private var source: String? = null

    /**
     * Wires the static parts of the screen, registers the LiveData observers with the fragment as
     * lifecycle owner, and finally starts loading the post. It is called from onViewCreated after
     * the arguments are read.
     */
    private fun initialize() {

        val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        isAmbassador = preference.getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)

        // ContentDetailsSubscriptionObserver receives the shared subscription state from the
        // activity-scoped view model.
        userActionViewModel.subscribed.observe(this, ContentDetailsSubscriptionObserver())

        listOfDownloadedPrintableId.addAll(downloadContentViewModel.listOfIds)
        handler = Handler()

        // The download row opens the options dialog; which rows that dialog shows depends on
        // postModel at the time of the click.
        view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_download_layout).setOnClickListener {
            showDownloadOptions()
        }

        // show subscription prompt if the user is not a paid user
        if (!PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getBoolean(Constants.IS_PAID, false)
        ) {
            //not paid user
            view!!.findViewById<TextView>(R.id.fragment_content_details_subscribe_text_view).visibility =
                    if (!PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                    .getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)) View.VISIBLE else View.GONE
        } else {
            //paid user
            view!!.findViewById<TextView>(R.id.fragment_content_details_subscribe_text_view).visibility = View.GONE
        }

        // to close the share post popup by using close image icon
        view!!.findViewById<ImageView>(R.id.view_share_post_info_close_image_view).setOnClickListener {
            if (view!!.findViewById<View>(R.id.view_share_post_layout) != null) {
                if (view!!.findViewById<View>(R.id.view_share_post_layout).visibility == View.VISIBLE) {
                    view!!.findViewById<View>(R.id.view_share_post_layout).visibility = View.GONE
                }
            }
        }

        // open subscription
        view!!.findViewById<TextView>(R.id.fragment_content_details_subscribe_text_view).setOnClickListener {
            // The analytics event is sent before the host opens the subscription flow.
            startMixPanel("subscribe", null, null, null)
            listener.subscribe()
        }

        // player current progress indication
        view!!.findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar)
            .setOnSeekBarChangeListener(this)

        // close this fragment
        Helper.buttonEffect(view!!.findViewById(R.id.fragment_content_details_close_image_view))
        // report post
        Helper.buttonEffect(view!!.findViewById(R.id.fragment_content_details_report_post_image_view))

        // Close button: after more than five seconds on screen it may ask for a review or show an
        // interstitial, then it pops either the lesson-plan back stack or the activity's back
        // stack.
        view!!.findViewById<ImageView>(R.id.fragment_content_details_close_image_view).setOnClickListener {

            // Integer seconds since the last onResume. Resumed at 10000 ms and closed at 16500
            // gives 6, which is above 5 and prompts; closed at 15900 gives 5, which does not.
            if ((SystemClock.uptimeMillis() - startTime) / 1000 > 5) {
                val dateString = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_LOGIN_DATE, null)

                // With a login date older than a week the review prompt is shown instead of an ad;
                // in every other case, including a missing date, only non-ambassadors get the
                // interstitial.
                if (dateString != null) {
                    if (dateString.isOverAWeek()) {
                        Log.i("woeuiwoewewew", "over a week $dateString ")
                        context!!.reviewApp(lifecycleActivity!!)
                    } else {
                        Log.i("woeuiwoewewew", "not over a weel${dateString} ")
                        if (!isAmbassador) {
                            context!!.showInterstitialAds(lifecycleActivity!!)
                        }
                    }
                } else {
                    if (!isAmbassador) {
                        context!!.showInterstitialAds(lifecycleActivity!!)
                    }
                }
            }

            Log.i("weiuwoewew",
                "${startTime} ${(SystemClock.uptimeMillis() - startTime) / 1000}"
            )

            // When a LessonPlanFragment is found in this fragment's manager, the activity's
            // support back stack is popped; otherwise the activity handles a normal back press.
            lifecycleActivity?.run {
                val fragment = this@ContentDetailsFragment.fragmentManager?.findFragmentByTag("LessonPlanFragment")
                if (fragment != null) {
                    this.supportFragmentManager.popBackStack()
                } else {
                    onBackPressed()
                }
            }
        }

        // display a popup to buy stories using coins
        view!!.findViewById<View>(R.id.fragment_content_details_unlock_stories_view).setOnClickListener {
            showContentUnlockDialog()
        }

        // Coin purchase result codes: 0 is success, 1 is failure and 3 is already purchased; every
        // branch hides the spinner shown when the purchase started.
        purchaseContentViewModel.purchaseContentWithCoinsResponse.observe(this, Observer {

            // 0 - success
            // 1 - failed
            // 3 - already purchased

            when (it) {
                0 -> {

                    // content unlock success
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility = View.GONE

                    // The coin balance is kept locally: with 50 stored coins and a post costing
                    // 20, the new balance written is 30. postModel.extras.coins must be non-null
                    // here.
                    val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    val currentCoins = preferences.getLong(Constants.TOTAL_COINS, 0)
                    val requiredCoins = postModel?.extras?.coins!!
                    val balanceCoins = currentCoins - requiredCoins
                    val editor = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            .edit()
                    editor.putLong(Constants.TOTAL_COINS, balanceCoins)

                    // save the purchased content list into shared preferences
                    val list = mutableListOf<String>()
                    // The saved purchase list is the view model's cached list plus this post; both
                    // the balance and the list are written in one apply.
                    list.addAll(purchaseContentViewModel.listOfPurchasedContent)
                    list.add(postId!!)
                    val listJson = Gson().toJson(list)

                    editor.putString(Constants.PURCHASE_CONTENT_LIST, listJson)
                    editor.apply()

                    // hide the unlock button
                    view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout).visibility =
                        View.GONE

                    startMixPanel("CONTENT_UNLOCK", postModel, null, null)
                    // display success message
                    Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.purchaseSuccess),
                            Toast.LENGTH_SHORT
                    ).show()
                }

                // On failure the unlock button comes back so the user can retry.
                1 -> {

                    // content unlock failed
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout).visibility =
                        View.VISIBLE

                    // display failed message
                    Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.systemErrorMessage),
                            Toast.LENGTH_SHORT
                    ).show()
                }

                // Already owned: the unlock button is hidden and no coins are deducted.
                3 -> {
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    view!!.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout).visibility =
                        View.GONE

                    // display already purchased message
                    Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.alreadyPurchases),
                            Toast.LENGTH_SHORT
                    ).show()

                }
            }
        })

        // Local copies skip the network; every other source fetches the post by id.
        if (source == "DownloadedContentFragment") {
            doAsync(task = LoadPostTask(this))
        } else {
            getPostDetails()
        }
        // A true value from the edit flow reloads the post so the screen shows the edited data.
        userActionViewModel.postEdited.observe(this, Observer{
            Log.i("sdkjfhsfk", "post edited")
            if(it){
                getPostDetails()
            }
        })

        //on click of snap button open photo upload
        view!!.findViewById<TextView>(R.id.fragment_content_details_snap_button).setOnClickListener {
            listener.onUploadPhotoClicked("ContentDetailsFragment")
        }

        //pass the data to popup
        userActionViewModel.snapAndShareData.observe(this, Observer {
            // After the popup is shown the value is reset to null, so LiveData's redelivery of the
            // last value to a new observer does not open it twice; the null check above filters
            // out that reset value.
            if (it?.set != null && it.set) {
                showPopupForSnapAndShare(it)
                userActionViewModel.snapAndShareData.value = null
            }
        })


        // A successful comment raises the displayed count by one locally and in ProfileViewModel
        // (4 becomes 5), then opens the comments screen; resetting the value to null stops a
        // re-observe from repeating this.
        commentsViewModel.addCommentResponse.observe(this, Observer {
            when (it){
                "success" -> {
                    if (postModel != null) {
                        profileViewModel.updateCommentsCount(postModel!!.extras?.comments_count!! + 1, postId!!)
                        view!!.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view).text = (postModel!!.extras?.comments_count!! + 1).toString()
                    }
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    // A user without a stored login type is treated as a guest, which gets the
                    // login prompt instead of the comments screen.
                    commentClicked(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_LOGIN_TYPE, null) == null)
                    commentsViewModel.addCommentResponse.value = null
                }
                "error" -> {
                    view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility =
                        View.GONE
                    Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Results of the report and delete options show in the response banner.
        postDetailsViewModel.reportPostResponse.observe(this, Observer {
            when (it) {
                "success" -> showResponseDialog("report", true, "Post Submitted For Review")
                "already reported" -> showResponseDialog("report", false, "Already Reported")
                "error" -> showResponseDialog("report", false, "Something went wrong")
            }
        })
        postDetailsViewModel.deletePostResponse.observe(this, Observer {
            when (it) {
                "success" -> showResponseDialog("delete", true, "Post delete Successful")
                "error" -> showResponseDialog("delete", false, "Something went wrong")
            }
        })
    }





    /**
     * Starts the fetch, then replaces any earlier observer, so repeated calls (for example after
     * an edit) leave exactly one observer on postDetails.
     */
    private fun getPostDetails() {
        postDetailsViewModel.getPostDetailsById(postId!!)
        postDetailsViewModel.postDetails.removeObservers(this)
        postDetailsViewModel.postDetails.observe(this,
            androidx.lifecycle.Observer { postModelResponse ->

                if (postModelResponse.extras != null) {
                    // Responses without extras are ignored; otherwise the model is stored and
                    // rendered through setDownloadedContentData with offlineContent false, which
                    // ends in setContentDetails.
                    setPostModel(postModelResponse)
                    setDownloadedContentData(null, null, emptyList(), false)
                }
            })
    }


    /**
     * Loads the single-image view at its original size: an offline file is passed to Glide as its
     * path string, an online image as the Uri.
     */
    private fun setUpThumbnail(mediaUri: Uri?,offlineImage: Boolean) {

        val thumbnailUrl: Any?

        if (offlineImage){
            val mediaUriString = mediaUri.toString()
            thumbnailUrl =mediaUriString

        }else{
             thumbnailUrl = mediaUri

        }
        Log.i("swopeiwpewew","thos is called gghgh $mediaUri")
        // Nothing is loaded when the fragment is detached; both listener callbacks return false so
        // that Glide still applies the image or its error handling to the target after the spinner
        // is hidden.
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
                        view?.findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.setVisibility(View.GONE)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        view?.findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.setVisibility(View.GONE)
                        return false
                    }
                })
                .into(requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view))

        }
    }

     /**
      * Builds a fresh ExoPlayer for one item. The source is chosen in order: the online
      * multi-media entry at currentPosition, else the offline path at currentPosition, else
      * mediaUri. Callers keep currentPosition within the list's bounds.
      */
     fun setUpExoPlayer(mediaUri: Uri?, listOfMedia: List<ForYouPostMultipleMedia>?,listOfOfflineMedia : List<String>?, currentPosition : Int) {

         Log.i("vncmxvx","$mediaUri this is called $currentPosition")

         val videoUri : Uri?


         if (listOfMedia != null){

             // Each online item is addressed by its media name and the post id, with the access
             // token as a query parameter.
             videoUri = Uri.Builder()
                 .scheme("https")
                 .authority("app-host.example")
                 .appendPath("media")
                 .appendPath(listOfMedia[currentPosition].media)
                 .appendPath(postId)
                 .appendQueryParameter("access_token", postDetailsViewModel.getAccessToken())
                 .build()

         }else {


             // A null or empty offline list falls through to the single mediaUri passed in.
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
        // The previous player is released before a new one is created, so stepping between items
        // in a multi-video post keeps only one player alive.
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

        // The default data source factory handles local file paths itself and delegates network
        // Uris to the HTTP factory above, so the same code plays online and downloaded media.
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            null, defaultHttpDataSourceFactory
        )


        // A progressive source plays a single plain media file rather than an adaptive stream.
        var audioSource: MediaSource =
            ProgressiveMediaSource.Factory(
                dataSourceFactory,
                DefaultExtractorsFactory()
            ).createMediaSource(
                videoUri
            )

        val playerView = requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view)
        playerView.setPlayer(exoPlayer)
        // Timeout 0 keeps the controller always visible, and touches do not hide it.
        requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).setUseController(true)
        requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).setControllerShowTimeoutMs(0)
        requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).setControllerHideOnTouch(false)
        try {

            // The player is prepared but left paused; onResume sets playWhenReady to true for a
            // player that already exists at that time.
            exoPlayer!!.prepare(audioSource)
            exoPlayer!!.playWhenReady = false
            // Passing 1.0 takes the non-zero branch of setMute, so every new player starts muted
            // with the muted icon and mutePlayer set to true.
            this.setMute(1.0f)
            exoPlayer!!.addListener(object : Player.EventListener {
                // The spinner follows buffering: shown on STATE_BUFFERING, hidden on STATE_READY;
                // other states leave it as it is.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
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


        // Full screen receives the mediaUri argument as a string, the current playback position
        // and the mute flag; exoPlayer is read at click time.
        requireView().findViewById<ImageView>(R.id.fragment_content_details_full_screen_image_view)
            .setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener.playOnFullScreenModeClicked(
                        mediaUri.toString(),
                        exoPlayer!!.currentPosition,
                        mutePlayer
                    )
                }

            })
    }

    /**
     * Toggles mute from the current volume: 0 turns sound on at volume 1, while any other value
     * mutes. The volume button passes exoPlayer.volume, so with 1.0 a tap mutes and the next tap,
     * reading 0, unmutes.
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
     * Prepares the MediaPlayer asynchronously for the given URL and wires the play/pause button.
     * Audio attributes must be set before the data source is prepared, hence the order here.
     */
    private fun loadAudio(url: String) {
        mediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        try {

            // Cleared before preparation starts; onResume starts audio only once onPrepared has
            // set it back to true.
            isAudioPrepared = false
            mediaPlayer?.setDataSource(url)
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    isAudioPrepared = true
                    val progressDuration: Long =
                        mediaPlayer?.duration!!.toLong()
                    requireView().findViewById<TextView>(R.id.view_audio_post_audio_player_full_time_text_view)
                        .text = milliSecondsToTimer(progressDuration)

                    // If the fragment was paused while preparation was running (isAudioStop true),
                    // playback is not started here; the next onResume starts it because
                    // isAudioPrepared is now true.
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
                            requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).max =
                                100

                            // Starts the 100 ms position ticker once playback has begun.
                            updateProgressBar()
                        }
                        false -> {}
                    }
                }
            })
        } catch (exe: Exception) {
            exe.printStackTrace()
        }


        val view = requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view)

        // When the play/pause view reports isPlay, playback starts, otherwise it pauses; either
        // way the view is toggled, so the view state and the player alternate together.
        view.setOnClickListener {
            when (mediaPlayer != null) {
                true -> {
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
                false -> {}
            }
        }
    }


    /**
     * Schedules the first tick 100 ms from now; mUpdateTimeTask re-posts itself after that.
     * Calling this again without removing the callbacks would start a second chain, which is why
     * onStopTrackingTouch removes them first.
     */
    private fun updateProgressBar() {

        handler?.postDelayed(mUpdateTimeTask, 100)
    }

    /**
     * Stops the ticker during the seek, converts the bar's progress to a millisecond position
     * using the track duration, seeks there and restarts the ticker. Without an active MediaPlayer
     * no seek happens.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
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


    /**
     * Shares a text message with the post title and a share link built from postId through the
     * system chooser; a missing title is sent as an empty line.
     */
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
        // The subject is added only when a post model is loaded.
        if (postModel != null) {
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.sharePostSubject)
            )
        }

        // When no app can handle the share intent, ActivityNotFoundException is caught and a toast
        // is shown instead.
        try {
            startActivity(Intent.createChooser(emailIntent, null));
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                requireActivity(),
                R.string.noEmailClient,
                Toast.LENGTH_SHORT
            ).show()


        }
    }

    /**
     * Obtained in onResume; track calls made before the first resume are skipped through the safe
     * call.
     */
    private var mixPanelApi: MixpanelAPI? = null

    /**
     * Set by onPause and cleared by onResume while a MediaPlayer exists; loadAudio and onResume
     * read it to decide whether audio may start.
     */
    private var isAudioStop: Boolean = false
    /**
     * Goes true only in the onPrepared callback, so onResume never starts a player still
     * preparing.
     */
    private var isAudioPrepared: Boolean = false
    /**
     * Uptime in milliseconds at the last onResume; the close button uses it to measure time on
     * screen.
     */
    private var startTime: Long = 0L

    /**
     * Bottom-anchored report sheet: the clap-cancel row is shown only when isClapped is true, and
     * reporting dismisses the sheet and calls reportPost, whose result reaches the
     * reportPostResponse observer in initialize.
     */
    private fun showReportDialog(isClapped: Boolean) {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.view_report_post, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.setGravity(Gravity.BOTTOM)
        val back = ColorDrawable(Color.TRANSPARENT)
        // A transparent inset drawable as the window background leaves a 20 px margin on each side
        // of the sheet.
        val inset = InsetDrawable(back, 20, 20, 20, 20)
        dialog.window?.setBackgroundDrawable(inset)

        // The sheet's views come from the inflated layout, so looking them up after show still
        // finds them.
        dialog.show()
        val cancelTextView = view.findViewById<TextView>(R.id.view_report_post_cancel_text_view)
        cancelTextView.setOnClickListener(
                ReportCancelListener(dialog)
        )
        val cancelAllClapsTextView = view.findViewById<TextView>(R.id.view_report_post_cancel_all_claps_text_view)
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

    /**
     * Options sheet for the post's author: delete goes through MoreOptionsDeleteListener to
     * deletePost, whose result reaches deletePostResponse; edit hands the post's fields to the
     * creation flow.
     */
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
                // The sheet is dismissed and the host navigates first, then the post's fields are
                // published through the activity-scoped view model, with the existing post id as
                // the last argument.
                listener.onPostEditClicked(postModel?.extras?.is_quick_post
                        ?: false)

                // Age-group labels are mapped to their keys before editing; a null list stays
                // null.
                val ageGroupKeyList = getAgeGroupKey(postModel?.extras?.age_group)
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


    /**
     * Shows a banner at the top: success uses the primary colour and check icon, failure uses red
     * and the cancel icon, and a Timer dismisses it after 3000 ms.
     */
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
        // The 250 px top inset pushes the banner down from the top edge; there is no bottom inset.
        val inset = InsetDrawable(back, 20, 250, 20, 0)
        dialog!!.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()
        // A new Timer per banner; ResponseDismissTask calls dismissResponseDialog, which cancels
        // this timer so its thread ends after the single run.
        val timer = Timer()
        timer.schedule(ResponseDismissTask(this, dialog, success, responseOf, timer), 3000)
    }

    /**
     * Called from the Timer thread when the response banner's time is up. Dialog.dismiss posts to
     * the dialog's own thread, and cancelling the timer makes the task run only once.
     */
    internal fun dismissResponseDialog(dialog: AlertDialog, timer: Timer?) {
        dialog.dismiss()
        timer?.cancel()
    }

    /**
     * Moves video playback to the given position; does nothing when no player exists.
     */
    fun setExoPlayerCurrentPosition(currentPosition: Long) {
        exoPlayer?.seekTo(currentPosition)
    }


    /**
     * Converts the server timestamp to device time and formats the gap to now with calcDifference.
     */
    private fun calculateTime(createdDate: String): String {
        return calcDifference(convertTimeToMillsInDeviceTime(createdDate), Date())
    }


    /**
     * Restarts the time-on-screen clock, resumes video, restarts audio only after a real pause,
     * and starts the Mixpanel timer for this page.
     */
    override fun onResume() {
        super.onResume()
        // for calculating total time.
        startTime = SystemClock.uptimeMillis()

        exoPlayer?.playWhenReady = true
        if (mediaPlayer != null) {
            // isAudioStop is set only by onPause, so audio restarts on resume only after a pause,
            // and only once prepared. The first resume does not start it.
            if (isAudioStop && isAudioPrepared) {
                mediaPlayer!!.start()
                requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
                requireView().findViewById<ProgressBar>(R.id.view_audio_post_progress_bar_audio).visibility = View.GONE
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).isClickable = true
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress = 0
                requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).max = 100
                updateProgressBar()
            }
            // Cleared on every resume while a MediaPlayer exists, even when audio was not
            // restarted.
            isAudioStop = false
        }

        Log.i("xmcnbvkjd", "content details is started")

        // for MixPanel
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        // timeEvent starts a timer that the matching track call in onPause ends, so the page event
        // carries the time spent on screen.
        mixPanelApi?.timeEvent(Constants.CONTENT_DETAILS_PAGE)
    }

    /**
     * Pauses video, marks audio as stopped, stops the ticker, pauses audio (flipping the icon to
     * match) and ends the page timer with a Mixpanel track call.
     */
    override fun onPause() {
        exoPlayer?.playWhenReady = false

        // Set before the playing check, so audio that was still preparing also counts as stopped
        // and will not start in onPrepared.
        isAudioStop = true
        handler?.removeCallbacks(mUpdateTimeTask)

        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
            }
        }


        Log.i("xmcnbvkjd", "content details is destroyed")

        //for MixPanel
        mixPanelApi?.track(Constants.CONTENT_DETAILS_PAGE)
        super.onPause()
    }

    /**
     * Releases the video player and clears the reference so a late setMute or full-screen click
     * cannot reach a released instance, closes the guest dialog if it is showing and stops the
     * audio ticker.
     */
    override fun onDestroy() {
        exoPlayer?.release()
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
        handler?.removeCallbacks(mUpdateTimeTask)
        super.onDestroy()
    }

    /**
     * Set from the rendered model in setContentDetails; used for profile navigation, analytics,
     * and the check that decides whether the viewer is the author.
     */
    private var authorId: String? = null
    private var authorName: String? = null

    //Dialogs
    private var guestLoginDialog: AlertDialog? = null
    private fun showMessageDialog(hostId: String) {
        val sendMessageView = layoutInflater.inflate(R.layout.view_send_message, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(sendMessageView)
        val dialog = builder.create()
        dialog.window?.setGravity(Gravity.TOP)
        dialog.show()
        val authorTextView = sendMessageView.findViewById<TextView>(R.id.view_send_message_to_text_view)

        authorTextView.text = "To ${postModel!!.extras?.author!!.name}"

        val sendMessageButton = sendMessageView.findViewById<TextView>(R.id.view_send_message_text_view)
        sendMessageView.findViewById<ImageView>(R.id.view_send_message_back_image_view).setOnClickListener {
            lifecycleActivity!!.hideSoftKeyboard()
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        sendMessageButton.setOnClickListener {
            lifecycleActivity!!.hideSoftKeyboard()
            listener.onMessageSentToHost(hostId)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Guest prompt: login and sign-up pause all media, close the dialog and open the matching
     * activity. The dialog is stored in guestLoginDialog, so a repeated call replaces the
     * reference that onDestroy checks.
     */
    fun showLoginDialogForGuest() {
        val loginDialogView = layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(loginDialogView)
        guestLoginDialog = builder.create()
        guestLoginDialog?.setCanceledOnTouchOutside(true)
        guestLoginDialog?.window?.setGravity(Gravity.BOTTOM)
        guestLoginDialog?.show()
        val cancelRequestTextView = loginDialogView.findViewById<TextView>(R.id.view_guest_cancel_text_view)

        cancelRequestTextView.setOnClickListener {
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
        }

        val loginTextView = loginDialogView.findViewById<TextView>(R.id.view_guest_login_text_view)

        // Media is paused before leaving so playback does not continue behind the login screen.
        loginTextView.setOnClickListener {
            mediaPause()
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            lifecycleActivity?.let {
                val loginIntent = Intent(it, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        }

        val signUpTextView = loginDialogView.findViewById<TextView>(R.id.view_guest_signup_text_view)

        signUpTextView.setOnClickListener {
            mediaPause()
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            lifecycleActivity?.let {
                val registerIntent = Intent(it, RegisterActivity::class.java)
                startActivity(registerIntent)
            }
        }
    }

    // Media Cycle
    private fun mediaPause() {
        // Pauses whichever player is running; unlike onPause it neither changes isAudioStop nor
        // flips the play/pause icon.
        exoPlayer?.let {
            if (it.playWhenReady) {
                exoPlayer?.playWhenReady = false
            }
        }
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    //Helpers
    private fun updateMediaInfo(mediaFile: String?, fileType: String): MediaInfoModel {
        // The extension comes from the encoded string; the document name is the last path segment,
        // so "/files/pic.jpeg" gives "pic.jpeg". A null mediaFile throws at the !! on the next
        // line.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val docName = (Uri.parse(mediaFile!!).lastPathSegment)!!

        val mediaInfoModel = MediaInfoModel(docName, fileType, fileExtension, mediaFile)
        return mediaInfoModel
    }

    /**
     * Maps each age-group label through Constants.getAgeGroupKeys, keeping the order.
     */
    private fun getAgeGroupKey(ageGroup: List<String>?): List<String>? {
        return ageGroup?.map { Constants.getAgeGroupKeys(it) }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement NavigationInterface fails here with ClassCastException.
        listener = context as NavigationInterface
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user seek; the ticker's programmatic updates also land here with
        // fromUser false and are ignored.
        if (fromUser) {
            mediaPlayer?.let { it.seekTo(progressToTimer(progress, it.duration)) }
        }
    }

    /**
     * At end of track the bar returns to 0 and the play/pause view is flipped back.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        requireView().findViewById<SeekBar>(R.id.view_audio_post_audio_player_current_position_seek_bar).progress = 0
        requireView().findViewById<PlayPauseView>(R.id.view_audio_post_audio_play_pause_view).toggle()
    }


    // MixPanel
    fun startMixPanel(type: String, post: PostModel?, profileId: String?, profileName: String?) {
        // Builds event properties by type and tracks one Mixpanel event. For example, type "clap"
        // with a loaded post sends TAPPED_CLAP with post_id, title, post_author and source
        // CONTENT_DETAILS_PAGE. A JSONException is only logged.
        try {
            val props = JSONObject()
            if (type == "profile" && profileId != null && profileName != null) {
                props.put("profile_name", profileName)
                props.put("profile_id", profileId)
            }
            // For the details event, categories fall back to the single category field when the
            // list is empty, and age_group is added only when present.
            if (type == "postDetails" && post?.extras != null) {
                if (post.extras?.categories.isNullOrEmpty()) {
                    props.put("categories", post.extras!!.category)
                } else {
                    props.put("categories", post.extras!!.categories.toString())
                }
                if (post.extras?.age_group.isNullOrEmpty().not()) {
                    props.put("age_group", post.extras!!.age_group.toString())
                }
                props.put("author_id", authorId)
                props.put("author_name", authorName)

            } else if (type == "CONTENT_UNLOCK") {
                // The unlock event records the balance stored in preferences at the time of the
                // call.
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                val totalCoins = sharedPreferences.getLong(Constants.TOTAL_COINS, 0L)
                props.put("coins", totalCoins)
            } else if (type == "addToShelf") {
                props.put("status", Constants.INITIATED)
            } else if (type == "addToRoutine") {
                props.put("status", Constants.INITIATED)
            } else if (type == "delete") {
                props.put("type", Constants.PUBLISHED)
            }
            // The entry source is mapped only for the details event; every other event reports
            // this page as its source, and an unknown source maps to the home page.
            if (source != null && type == "postDetails") {
                when (source!!) {
                    "home" -> props.put("source", Constants.HOME_PAGE)
                    "share" -> props.put("source", Constants.PROFILE_ACTIVITY_PAGE)
                    "following" -> props.put("source", Constants.PROFILE_CLAP_PAGE)
                    "search" -> props.put("source", Constants.SEARCH_PAGE)
                    "contentFilterPage" -> props.put("source", Constants.CONTENT_FILTER_PAGE)
                    "today" -> props.put("source", Constants.NEW_TODAY_PAGE)
                    "notification" -> props.put("source", Constants.NOTIFICATION_PAGE)
                    Constants.PURCHASE_CONTENT_PAGE -> props.put("source", Constants.PURCHASE_CONTENT_PAGE)
                    Constants.PAID_STORIES_PAGE -> props.put("source", Constants.PAID_STORIES_PAGE)
                    "lessonPlan" -> props.put("source", Constants.LESSON_PLAN_PAGE)
                    else -> {
                        props.put("source", Constants.HOME_PAGE)
                    }
                }
            } else {
                props.put("source", Constants.CONTENT_DETAILS_PAGE)
            }

            // Unlock events use post_title and author; others use title, and only clap and comment
            // events add post_author.
            post?.extras?.also {
                if (type == "CONTENT_UNLOCK") {
                    props.put("post_id", it._id)
                    props.put("post_title", it.title)
                    it.author?.let { author -> props.put("author", author._id) }
                } else {
                    props.put("post_id", it._id)
                    props.put("title", it.title)
                    if (type == "clap" || type == "comment") {
                        it.author?.let { author -> props.put("post_author", author._id) }
                    }
                }
            }
            // Any type not listed maps to an empty event name, which is still passed to track.
            val event: String = when (type) {
                "postDetails" -> Constants.CONTENT_TAPPED
                "clap" -> Constants.TAPPED_CLAP
                "share" -> Constants.SHARE_TAPPED
                "subscribe" -> Constants.SUBSCRIBE_BUTTON_TAPPED
                "comment" -> Constants.COMMENT_TAPPED
                "profile" -> Constants.PROFILE_VIEWED
                // the unlock event is tracked under its type name
                "CONTENT_UNLOCK" -> "CONTENT_UNLOCK"
                "addToShelf" -> Constants.ADD_TO_SHELF
                "addToRoutine" -> Constants.ADD_TO_ROUTINE
                "delete" -> Constants.POST_DELETED
                else -> ""
            }
            Log.i("xmcmxv", "$props $type $event")
            mixPanelApi?.track(event, props)

        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    //other
    private fun getMediaUrl(userImage: String?): Uri? {
        // Returns null for a null or empty name; otherwise the name becomes one encoded path
        // segment of a thumbnail address.
        var mediaUri: Uri? = null
        if (!userImage.isNullOrEmpty()) {
            val builder = Uri.Builder()
            Log.i("mediagr", "")
            builder
                .scheme("https")
                .authority("media-cdn.example")
                .appendPath("thumbnail")
                .appendPath(userImage)
            mediaUri = builder.build()

        }
        return mediaUri
    }

    /**
     * Shows the clap summary ("you and N claps" when clapped is 1, otherwise "N claps") and up to
     * three distinct clapper avatars; all three avatars are hidden first so that stale ones from a
     * previous call do not remain.
     */
    fun setClapUserView(clapCount: Long, clapped: Int, clapDetails: List<ClapDetailsUser>) {
        if (clapped == 1) {
            requireView().findViewById<TextView>(R.id.fragment_content_details_textView1).text = "${resources.getString(R.string.youAnd)} $clapCount ${resources.getString(R.string.claps)}"

        } else {
            requireView().findViewById<TextView>(R.id.fragment_content_details_textView1).text = "$clapCount ${resources.getString(R.string.claps)}"
        }

        requireView().findViewById<ImageView>(R.id.fragment_content_details_roundedImage0).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.fragment_content_details_roundedImage1).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.fragment_content_details_roundedImage2).visibility = View.GONE
        val userImages = mutableListOf<Uri?>()
        // Users without an image are skipped, and the contains check drops repeated images: five
        // clappers with two images, one of them repeated, give a single avatar.
        for (clapDetail in clapDetails) {
            if (!clapDetail.image.isNullOrEmpty()) {
                val uri = getMediaUrl(clapDetail.image)
                if (!userImages.contains(uri)) {
                    userImages.add(uri)
                }
            }
        }

        val images = arrayOf<ImageView>(
            requireView().findViewById(R.id.fragment_content_details_roundedImage0),
            requireView().findViewById(R.id.fragment_content_details_roundedImage1),
            requireView().findViewById(R.id.fragment_content_details_roundedImage2)
        )

        if (userImages.isNotEmpty()) {
            // Caps the count at three: five images give 3, two images give 2.
            var size = 3
            if (userImages.size <= 3) {
                size = userImages.size
            }
            for (i in 0 until size) {

                if (userImages[i] != null) {
                    images[i].visibility = View.VISIBLE
                    // Caching is disabled, so avatars are fetched again on every call.
                    Glide.with(context!!).load(userImages[i])
                        .centerCrop().circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(images[i])
                } else {
                    images[i].visibility = View.GONE
                }
            }

        }
    }
    lateinit var listener: NavigationInterface
    @JvmName("listenerOf") fun getListener() = listener
    /**
     * Set from the arguments in onViewCreated and required (with !!) by comments, reporting,
     * saving and downloads.
     */
    var postId: String? = null

    /**
     * Popup for sharing a photo with a caption: it shows the picked image, the user's name and
     * avatar from preferences, and a caption field. Sharing starts the upload through getMediaId;
     * cancel reopens the photo picker.
     */
    private fun showPopupForSnapAndShare(snapAnShareData: SnapAndShareData?) {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.view_for_snap_and_share, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT) as Drawable
        val insetValue = 350
        // The 350 px top inset places the popup below the top of the screen.
        val insetDrawable = InsetDrawable(backgroundDrawable, 0, insetValue, 0, 0)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(insetDrawable as Drawable?)
        dialog.show()
        view.findViewById<ImageView>(R.id.view_for_snap_and_share_close_image_view)
            .setOnClickListener(DialogDismissListener(dialog))
        val editText = view.findViewById<EditText>(R.id.view_for_snap_and_share_edit_text)
        // setRawInputType keeps multi-line sentence input while imeOptions shows a Done key; Done
        // hides the keyboard and returns false so the TextView's own handling of the action still
        // runs.
        editText.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    lifecycleActivity!!.hideSoftKeyboard()
                    return false
                }
                return false
            }
        })
        view.findViewById<TextView>(R.id.view_for_snap_and_share_text_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (dialog.isShowing) dialog.dismiss()
                    lifecycleActivity!!.hideSoftKeyboard()
                    // Sharing needs the picked image; the caption is taken from the field at click
                    // time and packed into a new SnapAndShareData for upload.
                    if (snapAnShareData?.image != null) {
                        getMediaId(
                            SnapAndShareData(
                                snapAnShareData!!.set,
                                editText.text.toString(),
                                snapAnShareData!!.image
                            )
                        )
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.emptyImageError),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            })
        view.findViewById<ImageView>(R.id.view_for_snap_and_share_cancel_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (dialog.isShowing)
                        dialog.dismiss()
                    // Cancelling reopens the photo picker instead of just closing.
                    listener.onUploadPhotoClicked("ContentDetailsFragment")
                }
            })
        val progressBar =
            view.findViewById<ProgressBar>(
                R.id.view_for_snap_and_share_progress_bar
            )

        val imageView =
            view.findViewById<ImageView>(
                R.id.view_for_snap_and_share_post_image_view
            )
        val userImageView = view.findViewById<ImageView>(
            R.id.view_for_snap_and_share_user_image_view
        )
        val userNameTextView = view.findViewById<TextView>(
            R.id.view_for_snap_and_share_user_name_text_view
        )
        // The picked image is loaded without caches; the popup's progress bar is handed to
        // SnapAndShareImageListener.
        Glide.with(context!!)
            .load(snapAnShareData?.image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .listener(SnapAndShareImageListener(progressBar))
            .into(imageView)
        val profileImage = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_IMAGE, null)
        userNameTextView.text =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.USER_NAME, null)
        // The avatar is loaded only when a profile image name is stored.
        if (profileImage != null) {
            val uri = Uri.Builder().scheme("https").authority("images.example")
                .appendPath("thumbnail").appendPath(profileImage).build()
            Glide.with(context!!)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(userImageView)

        }


    }

    /**
     * Uploads the picked image and, when the upload reports success, posts a comment carrying the
     * caption and the uploaded media id; the comment result reaches the addCommentResponse
     * observer in initialize, which hides the spinner.
     */
    private fun getMediaId(snapAnShareData: SnapAndShareData?) {
        if (snapAnShareData?.image != null) {
            view!!.findViewById<View>(
                R.id.fragment_content_details_progress_bar_container
            ).visibility = View.VISIBLE
            // The upload starts before the observer is attached; observeFresh is used so an older
            // status does not trigger a comment.
            shareMediaViewModel.uploadMedia(snapAnShareData.image, "IMAGE")
            // The upload result arrives as a status string; a value already held from an earlier
            // upload is delivered during observe and skipped.
            shareMediaViewModel.getToastMessage().observeFresh(this, observer@{
                if(it == null)
                    return@observer
                when(it) {
                    "success" -> {
                        Log.i("woeurowe",it)
                        commentsViewModel.addComments(
                            postId!!,
                            snapAnShareData.text,
                            shareMediaViewModel.getMediaId()
                        )
                    }
                    "error" -> {
                        view!!.findViewById<View>(
                            R.id.fragment_content_details_progress_bar_container
                        ).visibility = View.GONE
                        Toast.makeText(requireActivity(),
                            R.string.errorWhileUploadingMedia,Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }


    /**
     * Guests get the login prompt; signed-in users open comments only when a post id exists.
     */
    private fun commentClicked(isGuest: Boolean) {
        if (isGuest) {
            showLoginDialogForGuest()
        } else {
            if (postId != null) {
                startMixPanel("comment", postModel,null,null)
                listener.onPostCommentsClicked(
                    postId!!,
                    postModel?.extras?.author?._id
                )
            }
        }
    }

    /**
     * Reuses a generic options layout, so its rows are relabelled: the row with the clap-cancel id
     * becomes "download printables" and the row with the share id becomes "download for offline".
     * The printables row shows only when printable_available is true.
     */
    private fun showDownloadOptions() {
        val layoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(
            R.layout.view_post_more_option, null
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT) as Drawable
        val insetValue = 20
        val insetDrawable =
            InsetDrawable(
                backgroundDrawable,
                insetValue,
                insetValue,
                insetValue,
                insetValue
            )
        dialog.window?.setBackgroundDrawable(insetDrawable as Drawable?)
        dialog.show()
        view.findViewById<TextView>(
            R.id.view_post_cancel_text_view
        ).setOnClickListener(
            DownloadDialogDismissListener(dialog)
        )
        val printablesTextView =
            view.findViewById<TextView>(
                R.id.view_post_cancel_all_claps_text_view
            )
        printablesTextView.text = resources.getString(R.string.downloadPrintables)
        val downloadForOffline =
            view.findViewById<TextView>(R.id.view_post_share_text_view)
        downloadForOffline.text = resources.getString(R.string.downloadForOffline)


        if (postModel!=null &&
            postModel!!.extras?.printable_available!=null &&
            postModel!!.extras?.printable_available!!
        ) {
            printablesTextView.visibility = View.VISIBLE
        } else {
            printablesTextView.visibility = View.GONE
        }
        // Both click listeners receive the fragment and the dialog; the permission result then
        // picks the download through downloadingForOffline.
        printablesTextView.setOnClickListener(
            WriteStorageDownloadClickListener(this, dialog)
        )
        downloadForOffline.setOnClickListener(
            OfflineDownloadClickListener(this, dialog)
        )

    }

    /**
     * Coin unlock dialog: shows the required coins and current balance, starts the purchase when
     * the balance covers the price, and otherwise sends the user to buy coins.
     */
    private fun showContentUnlockDialog() {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.view_unlock_content_dialog, null)
        val dialogBuilder = AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        val unlockPaidStoriesView = view
            .findViewById<RelativeLayout>(R.id.view_unlock_paid_stories_view)
        val unLockButtonTextView = view
            .findViewById<TextView>(R.id.view_unlock_content_cancel_text_view)
        val coinNeededTextView = view
            .findViewById<RelativeLayout>(R.id.view_coin_needed_root_view)
        // Prepare data for populating to dialog fields
        val totCoin = view.findViewById<TextView>(R.id.view_unlock_tot_coin_text_view)
        val neededCoinTextView = view
            .findViewById<TextView>(R.id.view_unlock_coin_need_text_view)

        // Runs once after the dialog's first layout and blanks the cancel label on narrow dialogs.
        unlockPaidStoriesView.viewTreeObserver.addOnGlobalLayoutListener(
            object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    unlockPaidStoriesView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val density = unlockPaidStoriesView.context.resources.displayMetrics.density
                    // Width in dp: 900 px at density 3.0 gives 300 dp, below 320, so the label is
                    // blanked.
                    val width = unlockPaidStoriesView.width / density
                    if(width < 320) {
                        unLockButtonTextView.text = ""
                    }else {
                        unLockButtonTextView.text =
                            resources.getString(R.string.cancel)
                    }
                }
            }
        )

        // A missing price is shown as the text "null".
        neededCoinTextView.text = "${postModel?.extras?.coins}"
        val sharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(lifecycleActivity)
        // The balance is read once when the dialog opens and used for both the label and the
        // purchase check.
        val totalCoins = sharedPreferences.getLong(Constants.TOTAL_COINS, 0L)
        totCoin.text = "$totalCoins"
        dialog.show()

        unlockPaidStoriesView.setOnClickListener {
            // This local postId comes from the post's extras and shadows the fragment's postId
            // property.
            val postId = postModel?.extras?.get_id()
            val coinsRequired = postModel?.extras?.coins
            if (postId != null) {
                // Needs a positive balance and a known price no greater than it: balance 30 for a
                // price of 20 buys; balance 10 opens the buy-coins flow. The dialog is dismissed
                // in both cases.
                if (totalCoins > 0 &&
                    coinsRequired != null &&
                    totalCoins >= coinsRequired
                ) {
                    purchaseContentViewModel
                        .purchaseContentWithCoins(postId)
                    requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                        .visibility = View.VISIBLE
                } else {
                    listener.buyCoinsClicked()
                }
            }
            dialog.dismiss()
        }

        val cancelTextView = view.findViewById<TextView>(R.id.view_unlock_content_cancel_text_view)
        cancelTextView
            .setOnClickListener {
                dialog.dismiss()
            }

        coinNeededTextView.setOnClickListener {
            dialog.dismiss()
            listener.buyCoinsClicked()
        }
    }

    /**
     * Background download for offline use. A post without multiple media is streamed to
     * <title>.mp4 for videos or <title>.jpeg for every other type and then saved as offline
     * content; a post with multiple media is passed to startDownloadingMultipleMedia.
     */
    internal fun startDownloadingForOffline(context: Context){
        var urlConnection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        // Local helpers share the streams declared above; setPercentValue only logs progress.
        fun setPercentValue(tempValue :Int, contentLength: Int) {
            Log.i("weiouwoewewew", "$contentLength $tempValue")
        }

        fun closeStreams(){
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (ioException: IOException) {
                // failures while closing are ignored
            }
        }

        val listStrings = ArrayList<String>()
        if(postModel?.extras?.multiple_media.isNullOrEmpty()) {
            Log.i("woeiuwewewe", "single media")
            // The URL uses the post's single media name and id, with the access token in the
            // query, which the log line strips.
            val urlBuilder = Uri.Builder()
            urlBuilder.scheme("https")
                .authority("content-server.example")
                .appendPath("media")
                .appendPath(postModel?.extras?.media)
                .appendPath(postModel?.extras?.get_id())
                .appendQueryParameter(
                    "access_token", postDetailsViewModel.getAccessToken()
                )
            // the access token is left out of the logged address
            Log.i("errorWhileDownloading", urlBuilder.build().buildUpon().clearQuery().build().toString())
            try {
                val url = URL(urlBuilder.build().toString())
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connect()
                // A non-200 response only hides the spinner and shows an error toast; the return
                // still passes through finally.
                if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.i(
                        "errorWhileDownloading",
                        "Server returned HTTP  ${urlConnection.responseCode} ${urlConnection.responseMessage}"
                    )
                    requireActivity().runOnUiThread {
                        requireView()
                            .findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                            .visibility = View.GONE
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.errorWhileDownloading),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }

                val fileLength: Int = urlConnection.contentLength
                // download the file
                inputStream = urlConnection.inputStream
                // A null title gives "null.mp4" or "null.jpeg", and the same title overwrites an
                // earlier file.
                val fileName =
                    if (postModel?.extras?.type == "VIDEO") {
                        "${postModel?.extras?.title}.mp4"
                    }else {
                        "${postModel?.extras?.title}.jpeg"
                    }
                val downloadFolder =
                    File("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/HowAppDownloads")
                val hidePhoto = File(downloadFolder, fileName)
                // A title with separators or ".." could resolve outside the download folder; the
                // IOException thrown here becomes the same error toast as any other failure.
                if (!hidePhoto.canonicalPath.startsWith(downloadFolder.canonicalPath + File.separator)) {
                    throw IOException("File name points outside the download folder")
                }
                outputStream = FileOutputStream(hidePhoto)

                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                var downloadCompleted = false
                // Reads into the buffer and keeps the count through also, stopping at -1.
                while (inputStream.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    outputStream.write(data, 0, count)
                    // publishing the progress....
                    if (fileLength > 0) {
                        setPercentValue((total * 100 / fileLength).toInt(), fileLength)
                        // The Long multiplication avoids Int overflow on large files; with a
                        // length of 8000, a total of 7999 gives 99 and 8000 gives 100, so
                        // completion is flagged only at the full reported length.
                        if ((total * 100 / fileLength).toInt() == 100) {
                            downloadCompleted = true
                        }
                    }
                }
                if(downloadCompleted){
                    // Saving the DownloadContentModel happens on this background thread; only the
                    // spinner and snackbar go through runOnUiThread.
                    setDownloadedContentData(fileName, hidePhoto.toString(), emptyList(), true)
                  requireActivity().runOnUiThread {
                      requireView()
                          .findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                          .visibility = View.GONE
                      Snackbar.make(view!!, resources.getString(R.string.downloadCompleted), Snackbar.LENGTH_LONG)
                          .show()
                  }
                }
            } catch (e: Exception) {
                Log.i("errorWhileDownloading", e.toString())
                requireActivity().runOnUiThread{
                    requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility = View.GONE
                    Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileDownloading), Toast.LENGTH_SHORT).show()
                }
            } finally {
                // Streams are closed and the connection dropped whether the download succeeded,
                // failed or returned early.
                closeStreams()
                urlConnection?.disconnect()
            }
        }else{
            postModel?.extras?.multiple_media?.forEach {
                listStrings.add(it.media)
            }
            // Only media names are collected; the multi-file download builds their URLs itself.
            startDownloadingMultipleMedia(listStrings)
            Log.i("woeiuwewewe", "has multiple media$listStrings");
        }
    }


    // Downloads every media file of the post into the app's pictures folder; once all
    // files are saved, the collected paths are stored and the user is notified.
    private fun startDownloadingMultipleMedia(multipleUrlList: List<String>) {
        // Collects every saved file path; the model is saved only when this list is as long as the
        // URL list.
        val mediaPathList = ArrayList<String>()
        var mediaUrlPosition = 0
        for (singleMediaUrl in multipleUrlList) {
            mediaUrlPosition++
             val uriBuilder = Uri.Builder().scheme("https")
                .authority("media-server.example")
                .appendPath("media")
                .appendPath(singleMediaUrl).appendPath(postModel?.extras?._id)
            uriBuilder.appendQueryParameter("access_token", postDetailsViewModel.accessToken)

            var input: InputStream? = null
            var output: OutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url = URL(uriBuilder.build().toString())

                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.i(
                        "errorWhileDownloading",
                        "Server returned HTTP  ${connection.responseCode} ${connection.responseMessage}"
                    )
                    // A failed response shows the error toast and skips to the next file; that
                    // file is not added to mediaPathList, so the size check below no longer
                    // matches and nothing is saved for the post.
                    requireActivity().runOnUiThread {
                        val mProgressContainer =
                            view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                        mProgressContainer.visibility = View.GONE
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.errorWhileDownloading),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    continue
                }

                // this will be useful to display download progress
                val fileLength: Int = connection.contentLength

                // download the file
                input = connection.inputStream
                // Random names avoid collisions between a post's files: the first 10 characters of
                // a UUID string, such as "3f2a9c1e-7", include the hyphen at index 8.
                val imageFileName = "HowAppDownloads_" + UUID.randomUUID().toString()
                    .subSequence(0, 10)

                val fileName = imageFileName + if (postModel?.extras?.type == "VIDEO") ".mp4" else ".jpeg"
                val fileNameDir =
                    context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .toString() + "/HowAppDownloads"
                // The name is generated here rather than taken from the title, so the file always
                // sits directly in the downloads folder.
                val image = File(fileNameDir, fileName)
                // The path is recorded before writing starts, so a file that fails after this
                // point still counts toward the size check.
                mediaPathList.add(image.toString())

                output = FileOutputStream(image)

                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                var flag = false

                // Progress is computed in Long, so total * 100 cannot overflow Int on large files;
                // for example, 2048 of 4096 bytes gives 50. Every chunk is written; completion is
                // flagged only when the server sent a positive Content-Length.
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    output.write(data, 0, count)
                    // publishing the progress....
                    if (fileLength > 0) {
                        val progress = (total * 100 / fileLength).toInt()
                        Log.i("weiouwoewewew", "$fileLength $progress")
                        if (progress == 100) {
                            flag = true
                        }
                    }
                }
                if (flag) {
                    Log.i("sdkljsldsds", "$count $mediaPathList")
                    // With three URLs, the third completed file brings the list to three and
                    // triggers one save holding all paths; fileName is the last file's name.
                    if(mediaPathList.size==multipleUrlList.size){
                        setDownloadedContentData(fileName, null, mediaPathList, true)
                        requireActivity().runOnUiThread {
                            val mProgressContainer =
                                view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                            mProgressContainer.visibility = View.GONE
                            Toast.makeText(
                                requireActivity(),
                                resources.getString(R.string.downloadCompleted),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.i("errorWhileDownloading", "$e")
                requireActivity().runOnUiThread {
                    val mProgressContainer =
                        view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    mProgressContainer.visibility = View.GONE
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.errorWhileDownloading),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                try {
                    output?.close()
                    input?.close()
                } catch (ignored: IOException) {
                }
                connection?.disconnect()
            }
        }
    }

    @Inject
    lateinit var factory: MyViewModelFactory
    private val networkViewModel: NetworkViewModel by navGraphViewModels(R.id.mobile_navigation)
    private lateinit var binding: ContentDetailsFragmentBinding
    private lateinit var workerViewModelObservers: WorkerViewModelObservers
    private val viewModel: ContentDetailsViewModel by activityViewModels() {
        factory

    }
    private lateinit var downloadingContentNotification: DownloadingContentNotification

    // Copies the post's extras together with the local file info into a DownloadContentModel,
    // then either stores it for offline use or shows it.
    private fun setDownloadedContentData(
        fileName: String?,
        filePath: String?,
        multipleFilePath: List<String>,
        offlineContent: Boolean
    ) {
        // Copies the post's extras field by field into a DownloadContentModel plus the local file
        // info; nothing happens when the post or its extras are null.
        postModel?.let { model ->
            model.extras?.let {
                // Field names differ in two places: _id goes to post_id and type to post_type.
                val downloadContentModel = DownloadContentModel(
                    post_id = it._id,
                    tags = it.tags,
                    claps_count = it.claps_count,
                    comments_count = it.comments_count,
                    bookmarks_count = it.bookmarks_count,
                    flagged = it.flagged,
                    soft_delete = it.soft_delete,
                    language = it.language,
                    learning_activity = it.learning_activity,
                    paid_content = it.paid_content,
                    post_type = it.type,
                    title = it.title,
                    category = it.category,
                    description = it.description,
                    level = it.level,
                    author = it.author,
                    activity_location = it.activity_location,
                    media = it.media,
                    multiple_media = it.multiple_media,
                    created_at = it.created_at,
                    updated_at = it.updated_at,
                    __v = it.__v,
                    age_group = it.age_group,
                    theme = it.theme,
                    is_clapped = it.is_clapped,
                    is_bookmarked = it.is_bookmarked,
                    your_clap_count = it.your_clap_count,
                    sortField = it.sortField,
                    users_notify = it.users_notify,
                    hosted_event = it.hosted_event,
                    playing_time = it.playing_time,
                    prep_time = it.prep_time,
                    materials_needed = it.materials_needed,
                    steps = it.steps,
                    is_quick_post = it.is_quick_post,
                    multiple_items = it.multiple_items,
                    multiple_steps = it.multiple_steps,
                    categories = it.categories,
                    themes = it.themes,
                    purpose_of_activity = it.purpose_of_activity,
                    printables = it.printables,
                    printable_available = it.printable_available,
                    clap_users = it.clap_users,
                    coins = it.coins,
                    fileName = fileName,
                    filePath = filePath,
                    multipleFilePath = multipleFilePath
                )

                // Offline downloads are stored through DownloadContentViewModel; an online post is
                // rendered directly.
                if (offlineContent) downloadContentViewModel.saveDownloadedContent(
                    downloadContentModel
                )
                else setContentDetails(downloadContentModel)
            }


        }
    }

    /**
     * Requests a banner whose width in dp comes from getAdSize and whose height is fixed at 90 dp.
     */
    private fun loadAdaptiveBannerAd(adView: AdView) {
        val adRequest = AdRequest.Builder().build()
        val adSize = getAdSize()
        adView.setAdSize(AdSize(adSize, 90))
        adView.loadAd(adRequest)
    }

    // Determine the screen width to use for the ad width.
    private fun getAdSize(): Int {
        val displayMetrics = DisplayMetrics()
        val advertisementContainer =
            view!!.findViewById<FrameLayout>(R.id.advertContainer)

        // The container's width is 0 before layout, in which case the display width is used
        // instead; the pixel width is then divided by density, so 1080 px at density 2.75 gives
        // 392 dp.
        var adWidthPixels = advertisementContainer.width.toFloat()

        // API 30 and above read metrics from the context's display; older versions use the window
        // manager's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            getContext()!!.display?.getRealMetrics(displayMetrics)
            val density = displayMetrics.density
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()
            Log.i("woieuwoejwoewe", "${adWidth} ${density} ${adWidthPixels}")
            return adWidth
        } else {
            getContext()!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val density = displayMetrics.density

            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()
            Log.i("woieuwoejwoewe", "${adWidth} ${density} ${adWidthPixels}")
            return adWidth
        }
    }


    /**
     * Kept from the last rendered model; the same list feeds the clap avatar row.
     */
    var clap_users = emptyList<ClapDetailsUser>()
    /**
     * Read when the report sheet opens, to decide whether its clap-cancel row is shown.
     */
    internal var isClapped: Boolean = false
    private var mediaId: String? = null

    /**
     * Fills the whole details screen from one DownloadContentModel (online or offline) and wires
     * its click handlers; setupMedia is called last, once the text sections are set.
     */
    internal fun setContentDetails(downloadContentModel: DownloadContentModel) {

        val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val userLoginType = preferences.getString(Constants.USER_LOGIN_TYPE, null)
        // No stored login type means a guest; the click handlers below capture this value once per
        // render.
        val guestUser = userLoginType == null

        if (downloadContentModel.printable_available == true){

            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_printables_view)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_printables_view)?.visibility = View.GONE
        }


        // Linear scan of the cached purchased ids; a match means a paid post is already unlocked.
        val membersList = purchaseContentViewModel.listOfPurchasedContent
        var isAvailable = false

        for (member in membersList) {
            if (member == downloadContentModel.post_id) {
                Log.i("weiouwoewewe", "true $postId $member")
                isAvailable = true
                break
            }else{
                Log.i("weiouwoewewe", "false $postId $member")

            }
        }

        //Ads
        if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getBoolean(Constants.IS_PAID, false) &&
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)) {

            view?.findViewById<FrameLayout>(R.id.advertContainer)?.visibility = View.GONE

        }else{
            // Banner ads appear unless the user is both paid and an ambassador.
            val adView = AdView(context!!)
            adView.adUnitId =   "ca-app-pub-0000000000000000/0000000000"
            view?.findViewById<FrameLayout>(R.id.advertContainer)?.addView(adView)
            loadAdaptiveBannerAd(adView)
            view?.findViewById<FrameLayout>(R.id.advertContainer)?.visibility = View.VISIBLE
        }



        val shardPreference =PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // When the IS_FRIST flag is set, the share hint shows and the main-thread handler hides it
        // after 5000 ms if it is still visible.
        if (shardPreference.getBoolean(Constants.IS_FRIST,false)){
            view?.findViewById<View>(R.id.view_share_post_layout)?.visibility = View.VISIBLE

            handler?.postDelayed(Runnable {
                if (view?.findViewById<View>(R.id.view_share_post_layout) != null){
                    if (view?.findViewById<View>(R.id.view_share_post_layout)!!.visibility == View.VISIBLE){
                        view?.findViewById<View>(R.id.view_share_post_layout)!!.visibility = View.GONE
                    }
                }
            }, 5000)
        }else{
            view?.findViewById<View>(R.id.view_share_post_layout)?.visibility = View.GONE
        }

        // The unlock bar shows only for priced posts (coins above 0) that are not in the purchased
        // list.
        if (downloadContentModel.coins >0 && !isAvailable){
            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<RelativeLayout>(R.id.fragment_content_details_unlock_stories_layout)?.visibility = View.GONE
        }

        view?.findViewById<TextView>(R.id.view_unlock_paid_stories_coin_text_view)?.text = downloadContentModel.coins.toString()



        //Author
        if (downloadContentModel.author != null){
            // Without an author the author field shows the app label, and authorId keeps its
            // previous value.
            authorId = downloadContentModel.author?._id
            authorName =  downloadContentModel.author?.name
            view?.findViewById<TextView>(R.id.fragment_content_details_author_text_view)?.text = downloadContentModel.author?.name.toString()
        }else{
            view?.findViewById<TextView>(R.id.fragment_content_details_author_text_view)?.text = resources.getString(R.string.howApp_label)
        }
        // Analytics use postModel, which is null for locally loaded posts, so their details event
        // carries no post fields.
        startMixPanel("postDetails", postModel, null, null)

        // TIME
        view?.findViewById<TextView>(R.id.fragment_content_details_time_text_view)?.text = "/ ${calculateTime(downloadContentModel.created_at!!)}"
        // ARRAY LIST FOR CLAP USERS
        clap_users = downloadContentModel.clap_users!!

        // clap_users and created_at must be non-null here; the !! dereferences throw otherwise.
        setClapUserView(downloadContentModel.claps_count,downloadContentModel.is_clapped, downloadContentModel.clap_users!!)
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_claps_details_view)?.setOnClickListener { listener.onClapDetailsClicked(downloadContentModel.post_id!!) }

        mediaId = downloadContentModel.media
        clapCount = downloadContentModel.claps_count.toInt()
        // A positive personal clap count selects the outlined clap icon; zero selects the plain
        // one.
        if (downloadContentModel.your_clap_count>0)
            view?.findViewById<ImageView>(R.id.fragment_content_details_clap_icon)?.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
        else
            view?.findViewById<ImageView>(R.id.fragment_content_details_clap_icon)?.setImageResource(R.drawable.ic_clapp_green_24)
        isBookMarked = downloadContentModel.is_bookmarked==1
        val addCount =downloadContentModel.bookmarks_count
        // ClapClickListener gets the fragment and the guest flag captured for this render.
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_clap_layout)?.setOnClickListener(ClapClickListener(this, guestUser))
        // Guests get the login prompt; others publish a LessonPosts built from postModel, log the
        // event and let the host open the save flow.
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_add_to_shelf_layout)?.setOnClickListener {
            if (guestUser){
                showLoginDialogForGuest()
            }else{
                userActionViewModel.setActivityShelfPostModel(LessonPosts(postModel?.extras?._id,postModel?.extras?.claps_count, postModel?.extras?.paid_content,postModel?.extras?.type, postModel?.extras?.title, postModel?.extras?.media,postModel?.extras?.multiple_media,postModel?.extras?.is_clapped, postModel?.extras?.your_clap_count, postModel?.extras?.author))
                startMixPanel("addToShelf", postModel, null, null)

                listener.onSavePostClicked(postId!!, postModel?.extras?.title,"ContentDetailsFragment")
            }

        }
        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_share_layout)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {

                    Helper.buttonEffect(p0!!)
                    if (guestUser){
                        showLoginDialogForGuest()
                    }else{
                        mediaPause()
                        startMixPanel("share", postModel, null, null)
                        sharePost()
                    }
                }
            })

        view?.findViewById<TextView>(R.id.fragment_content_details_author_text_view)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (authorId!=null && authorName != null){
                        startMixPanel("profile", null, authorId, authorName)
                        listener.clickedOnProfile(authorId!!)
                    }

                }
            }
            )
        Helper.buttonEffect(view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)!!)


        // The viewer is the author when authorId matches the stored user id: authors see the
        // options menu, everyone else sees the report icon.
        if (authorId!=null && authorId== PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_ID,"")){
            view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)?.visibility = View.GONE
        }

        // With no author id, neither the report icon nor the options menu is shown.
        if (authorId.isNullOrEmpty()) {
            view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)?.visibility = View.GONE
        }

        // Reporting pauses media first and passes isClapped to the sheet.
        view?.findViewById<ImageView>(R.id.fragment_content_details_report_post_image_view)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (guestUser){
                        showLoginDialogForGuest()
                    }else{
                        mediaPause()
                        showReportDialog(isClapped)
                    }
                }
            })
        view?.findViewById<ImageView>(R.id.fragment_content_details_more_options_image_view)
            ?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (guestUser){
                        showLoginDialogForGuest()
                    }else{
                        mediaPause()
                        showMoreOptionsDialog()
                    }
                }
            })

        //clapp count
        view?.findViewById<TextView>(R.id.fragment_content_details_clap_count_text_view)?.text = downloadContentModel.your_clap_count.toString()
        //title
        val addTitle =downloadContentModel.title
        view?.findViewById<TextView>(R.id.fragment_content_details_title_text_view)?.text = downloadContentModel.title
        //comments count
        if (downloadContentModel.comments_count >1){
            // More than one comment uses the plural label, so 3 gives "3  reviews".
            view?.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view)?.text = downloadContentModel.comments_count.toString()
            view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.text = "${downloadContentModel.comments_count}  ${resources.getString(R.string.reviews)}"

        }else if (downloadContentModel.comments_count == 1L){
            // Exactly one comment uses the singular label.
            view?.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view)?.text = downloadContentModel.comments_count.toString()
            view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.text = "1  ${resources.getString(R.string.review)}"

        }else{
            // Any other count, including 0, shows the literal text "0  review" as the label.
            view?.findViewById<TextView>(R.id.fragment_content_details_comment_count_text_view)?.text = downloadContentModel.comments_count.toString()
            view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.text = "0  ${resources.getString(R.string.review)}"

        }
        view?.findViewById<TextView>(R.id.fragment_content_details_total_comments_count_text_view)?.setOnClickListener {
            if (guestUser){
                showLoginDialogForGuest()
            }else{
                if (postId != null) {
                    startMixPanel("comment",postModel,null,null)
                    listener.onPostCommentsClicked(postId!!, postModel?.extras?.author?._id)
                }
            }

        }
        //preparing time
        if (downloadContentModel.prep_time.isNullOrEmpty() || downloadContentModel.playing_time.isNullOrEmpty()){
            // The time section shows only when both prep and playing time are present.
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_playing_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.GONE
        } else{
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_playing_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.VISIBLE

            if (downloadContentModel.prep_time.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_layout)?.visibility = View.GONE
            }else{
                view?.findViewById<TextView>(R.id.create_activity_view_min_prep_time_text_view)?.text = "${downloadContentModel.prep_time}\nmin."
                // Minute bars are capped at 60: "75" shows 60 and "20" shows 20. A non-numeric
                // value throws NumberFormatException.
                if (downloadContentModel.prep_time!!.toInt() >=60){
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_prep_time_progress_bar)?.progress = 60
                }else{
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_prep_time_progress_bar)?.progress = downloadContentModel.prep_time!!.toInt()
                }
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_preparing_layout)?.visibility = View.VISIBLE
            }


            if (downloadContentModel.playing_time.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_playing_layout)?.visibility = View.GONE
            }else{
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_playing_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.create_activity_view_min_play_time_text_view)?.text = "${downloadContentModel.playing_time}\nmin."
                if (downloadContentModel.playing_time!!.toInt() >=60){
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_play_time_progress_bar)?.progress = 60
                }else{
                    view?.findViewById<ProgressBar>(R.id.create_activity_view_5min_play_time_progress_bar)?.progress = downloadContentModel.playing_time!!.toInt()
                }
            }

        }
        //purpose
        if (downloadContentModel.is_quick_post == true){
            // Quick posts never show the purpose section.
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.GONE

        } else{
            // A purpose list is preferred; without it the description is shown; without either the
            // section is hidden.
            if (downloadContentModel.purpose_of_activity.isNullOrEmpty()){
                if (downloadContentModel.description.isNullOrEmpty()){
                    view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.GONE

                }else{
                    view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.VISIBLE
                    view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.VISIBLE
                    view?.findViewById<ListView>(R.id.fragment_content_details_purpose_recycler_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.fragment_content_details_description_text_view)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.fragment_content_details_description_text_view)?.text = downloadContentModel.description
                }
            }else{
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_purpose_layout)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.fragment_content_details_divider_view3)?.visibility = View.VISIBLE
                // The built-in activity_list_item layout is bound through its text1 view, one row
                // per purpose.
                var adpter = ArrayAdapter(context!!, android.R.layout.activity_list_item, android.R.id.text1, downloadContentModel.purpose_of_activity!!)
                view?.findViewById<ListView>(R.id.fragment_content_details_purpose_recycler_view)?.adapter = adpter
                view?.findViewById<TextView>(R.id.fragment_content_details_description_text_view)?.visibility =View.GONE

            }

        }
        //STEPS
        stepsAdapter =ItemStepsAdapter(listOfSteps,"steps")
        // The adapters were just rebuilt over the shared lists; the lists are refilled below.
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.layoutManager = LinearLayoutManager(context!!)
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.adapter = stepsAdapter
        //MATERIALS
        materialsAdapter =ItemStepsAdapter(listOfMaterial,"items")
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.layoutManager = LinearLayoutManager(context!!)
        view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.adapter = materialsAdapter
        // The steps section is hidden only when both the text and the list forms are empty.
        if (downloadContentModel.steps.isNullOrEmpty()&&downloadContentModel.multiple_steps.isNullOrEmpty()){
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_steps_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view4)?.visibility = View.GONE

        }else{
            view?.findViewById<View>(R.id.fragment_content_details_divider_view4)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_steps_layout)?.visibility = View.VISIBLE
            // Text steps are shown first, but a non-empty step list below overrides them: with
            // both present, the list is visible and the text hidden.
            if(!downloadContentModel.steps.isNullOrEmpty()){
                view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.fragment_content_details_steps_text_view)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.fragment_content_details_steps_text_view)?.text =downloadContentModel.steps
            }
            if(!downloadContentModel.multiple_steps.isNullOrEmpty()){
                // The shared list is refilled in place, and notifyDataSetChanged redraws the
                // adapter built above.
                listOfSteps.clear()
                listOfSteps.addAll(downloadContentModel.multiple_steps!!)
                stepsAdapter.notifyDataSetChanged()
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_steps_layout)?.visibility = View.VISIBLE

                view?.findViewById<RecyclerView>(R.id.fragment_content_details_steps_recycler_view)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.fragment_content_details_steps_text_view)?.visibility = View.GONE

            }
        }
        // Materials follow the same rule as steps: the item list, when present, replaces the text
        // form.
        if (downloadContentModel.materials_needed.isNullOrEmpty()&&downloadContentModel.multiple_items.isNullOrEmpty()){
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.GONE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view5)?.visibility = View.GONE

            view?.findViewById<View>(R.id.fragment_content_details_divider_view6)?.visibility = View.GONE

        } else{
            view?.findViewById<View>(R.id.fragment_content_details_divider_view5)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view6)?.visibility = View.VISIBLE

            if(!downloadContentModel.materials_needed.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.fragment_content_details_material_text_view)?.text =downloadContentModel.materials_needed
                view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.visibility = View.GONE


            }
            if(!downloadContentModel.multiple_items.isNullOrEmpty()){
                listOfMaterial.clear()
                listOfMaterial.addAll(downloadContentModel.multiple_items!!)
                materialsAdapter.notifyDataSetChanged()

                view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_material_layout)?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.fragment_content_details_material_text_view)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.fragment_content_details_material_recycler_view)?.visibility = View.VISIBLE

            }
        }

        //Level
        if (downloadContentModel.level.isNullOrEmpty()) {
            // No level hides the difficulty row and its divider.
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_difficulty_layout)?.visibility = View.GONE

            view?.findViewById<View>(R.id.fragment_content_details_divider_view1)?.visibility = View.GONE
        }else {
            view?.findViewById<ConstraintLayout>(R.id.fragment_content_details_difficulty_layout)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.fragment_content_details_divider_view1)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.fragment_content_details_difficulty_level_text_view)?.text = downloadContentModel.level




        }

        //ADD TO CALENDAR

        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_add_to_calendar_layout)
            ?.setOnClickListener(object: View.OnClickListener {
                // Adding to the routine: guests get the login prompt; unpaid non-ambassadors are
                // routed by whether their subscription was cancelled or expired; everyone else
                // publishes an AssignHowPostModel, logs the event and navigates.
                override fun onClick(p0: View?) {

                    // Flags are read at click time, so a subscription change after rendering is
                    // respected.
                    val isPaid =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getBoolean(
                            Constants.IS_PAID, false)
                    val isCancelledOrExpired = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getBoolean(
                        Constants.CANCELLED_OR_EXPIRED, false)
                    val chechGuest =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getString(Constants.USER_LOGIN_TYPE, null) == null
                    val isAmbassador = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!).getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)

                    if (chechGuest){
                        showLoginDialogForGuest()
                    } else if(!isPaid && !isAmbassador){
                        if (isCancelledOrExpired){
                            listener.cancelledUser()
                        }else{
                            listener.unPaidUser()
                        }
                    }else{
                        // A single media name is wrapped in a one-item list; no media gives null.
                        val media: List<String>? = if (!postModel?.extras?.media.isNullOrEmpty()) listOf(postModel?.extras?.media!!) else null
                        userActionViewModel.setPostModel(AssignHowPostModel(postModel?.extras?.title, null, postModel?.extras?.multiple_steps,postModel?.extras?.multiple_items, postModel?.extras?._id, media, postModel?.extras?.multiple_media, postModel?.extras?.materials_needed, postModel?.extras?.steps,postModel?.extras?.description, null, null))
                        startMixPanel("addToRoutine", postModel, null, null)
                        listener.onAddToRoutineClicked(postId!!)
                    }
                }
            })

        view?.findViewById<RelativeLayout>(R.id.fragment_content_details_comment_layout)?.setOnClickListener { commentClicked(guestUser) }
        // The button passes the current volume to setMute; exoPlayer must exist, which only video
        // posts ensure.
        view?.findViewById<ImageView>(R.id.fragment_content_details_volume_control_image_view)?.setOnClickListener { setMute(exoPlayer!!.volume) }

        // The media area is set up last, after all text sections and listeners are in place.
        setupMedia(downloadContentModel)
    }

    /**
     * Dragging the audio seek bar pauses playback through mediaPause.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mediaPause()
    }
    /**
     * One indicator dot per pager page, rebuilt by setUpMultipleMedia.
     */
    private var dots: Array<ImageView?>? = null

    /**
     * function to setup Single image view posts
     */
    private fun setUpSingleMedia(mediaUrl: Uri?, offlineImage: Boolean) {

        // Shows only the single-image view and its spinner, hides the pager and player areas, then
        // loads the image.
        Log.i("weouiwewewe", "this is single media")
        requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
            View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
            View.GONE
        requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
            View.GONE

        setUpThumbnail(mediaUrl, offlineImage)

    }

    /**
     *  function to setup Multiple image view posts
     */
    private fun setUpMultipleMedia(
        listOfMedia: List<ForYouPostMultipleMedia>?,
        listOfOfflineMedia: List<String>?,
        fileType: String
    ) {

        // Pager for several images: online items are addressed with the post id and access token,
        // offline items by file path, and repeated entries are skipped.
        requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
            View.GONE
        requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
            View.GONE

        var sliderDotsCount = 0
        val listOfMedia1 = arrayListOf<MediaInfoModel>()

        listOfMedia?.let { media ->
            if (media.isNotEmpty()) {
                media.forEach {
                    val uri =
                        Uri.Builder().scheme("https").authority("content.example")
                            .appendPath("media")
                            .appendPath(it.media).appendPath(postId)
                            .appendQueryParameter(
                                "access_token",
                                postDetailsViewModel.getAccessToken()
                            ).build()

                    // Online items keep their own type; offline items all take the fileType
                    // argument.
                    val mediaObject = updateMediaInfo(uri.toString(), it.type)

                    Log.i("dfjskfs", mediaObject.toString())
                    // contains relies on MediaInfoModel equality to drop repeated entries.
                    if (!listOfMedia1.contains(mediaObject)) {
                        listOfMedia1.add(mediaObject)
                    }

                }
            }
        }


        listOfOfflineMedia?.let { media ->
            if (media.isNotEmpty()) {
                media.forEach {
                    val mediaObject = updateMediaInfo(it, fileType)

                    Log.i("dfjskfs", mediaObject.toString())
                    if (!listOfMedia1.contains(mediaObject)) {
                        listOfMedia1.add(mediaObject)
                    }

                }
            }
        }


        adapter = GalleryImageViewPagerAdapter(requireContext(), listOfMedia1)
        val mViewPager = requireView().findViewById<ViewPager>(R.id.fragment_content_details_view_pager)
        mViewPager.adapter = adapter

        // Old dots are removed first, so a re-render does not stack a second row.
        requireView().findViewById<LinearLayout>(R.id.fragment_content_details_slider_dots)
            .removeAllViews()

        // One dot per adapter page; the first dot starts as active.
        sliderDotsCount = adapter.count
        dots = arrayOfNulls(sliderDotsCount)


        for (i in 0 until sliderDotsCount) {
            dots!![i] = ImageView(requireContext())
            dots!![i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.non_active_dots
                )
            )
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Each dot gets 8 px of margin on the left and right.
            params.setMargins(8, 0, 8, 0)
            requireView().findViewById<LinearLayout>(R.id.fragment_content_details_slider_dots)
                .addView(dots!![i], params)
        }

        dots!![0]?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.active_dot
            )
        )

        val mPageListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                // Every dot is reset to inactive before the selected page's dot is highlighted, so
                // exactly one stays active.
                override fun onPageSelected(position: Int) {

                    for (i in 0 until sliderDotsCount) {
                        dots!![i]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.non_active_dots
                            )
                        )
                    }
                    dots!![position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.active_dot
                        )
                    )
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        mViewPager.addOnPageChangeListener(mPageListener)

    }


    /**
     *  function to setup Multiple video view posts
     */
    private fun setUpMultipleVideo(
        mediaUri: Uri?,
        listOfMedia: List<ForYouPostMultipleMedia>?,
        listOfOfflineMedia: List<String>?,
        mediaFile: Boolean
    ) {
        // Index of the current video, captured by both arrow click handlers below, so it persists
        // between clicks for this setup. With three videos: start at 0 (previous hidden), next
        // gives 1 (both shown), next gives 2 (next hidden), previous gives 1 (next shown again).
        var count = 0
        // Offline paths are used when mediaFile is true, otherwise the online entries.
        val listOfMediaToPlay = if (mediaFile) listOfOfflineMedia else listOfMedia

        listOfMediaToPlay?.let {
            if (it.isNotEmpty()) {
                if (count == it.size) {
                    requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                        View.INVISIBLE
                }
            }
        }


        requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
            View.VISIBLE
        requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
            View.VISIBLE



        if (count == 0) {
            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                View.INVISIBLE
        }

        // The first video is loaded at index 0; each arrow click rebuilds the player for the new
        // index.
        if (mediaFile) {
            setUpExoPlayer(mediaUri, null, listOfOfflineMedia, count)
        } else {
            setUpExoPlayer(mediaUri, listOfMedia, null, count)
        }


        requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view)
            .setOnClickListener {

                view?.findViewById<ImageView>(R.id.fragment_content_details_next_image_view)?.visibility =
                    View.VISIBLE

                // Previous does nothing at index 0; otherwise it steps back and hides itself on
                // reaching 0.
                if (count != 0) {
                    count -= 1
                    if (count == 0) {
                        view?.findViewById<ImageView>(R.id.fragment_content_details_previous_image_view)?.visibility =
                            View.INVISIBLE
                    } else {

                        view?.findViewById<ImageView>(R.id.fragment_content_details_previous_image_view)?.visibility =
                            View.VISIBLE
                    }

                    if (mediaFile) {
                        setUpExoPlayer(mediaUri, null, listOfOfflineMedia, count)
                    } else {
                        setUpExoPlayer(mediaUri, listOfMedia, null, count)
                    }

                }

            }
        requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view)
            .setOnClickListener {

                if (listOfMediaToPlay != null) {
                    // Next does nothing on an empty list or at the last index, so a one-item list
                    // never moves.
                    if (listOfMediaToPlay.isNotEmpty() && count != listOfMediaToPlay.size - 1) {
                        count += 1

                        if (count == listOfMediaToPlay.size - 1) {
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                                View.INVISIBLE

                            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                                View.VISIBLE
                        }


                        if (mediaFile) {
                            setUpExoPlayer(mediaUri, null, listOfOfflineMedia, count)
                        } else {
                            setUpExoPlayer(mediaUri, listOfMedia, null, count)
                        }
                    }
                }

            }

    }

    // Shows the views that fit the post's type and loads its online or offline media.
    private fun setupMedia(
        postData: DownloadContentModel
    ) {
        // The online media URL is built from the media name and post id with the access token; the
        // offline branches use the stored file paths instead.
        val mediaUri = Uri.Builder()
            .scheme("https")
            .authority("content-host.example")
            .appendPath("media")
            .appendPath(postData.media)
            .appendPath(postData.post_id)
        mediaUri.appendQueryParameter(
            "access_token",
            postDetailsViewModel.getAccessToken()
        )
        val uri = mediaUri.build()

        // The post type picks the view set: IMAGE, VIDEO, AUDIO, URL, and anything else shows the
        // app icon.
        when (postData.post_type) {
            "IMAGE" -> {
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.GONE
                // A null list counts as empty, because null?.isEmpty() is null and null != false
                // is true. No multiple media and no local file selects the single online image.
                if ((postData.multiple_media?.isEmpty() != false) && postData.fileName == null) {
                    setUpSingleMedia(uri, false)
                } else {
                    if (postData.multiple_media?.isNotEmpty() == true && postData.fileName == null) {
                        setUpMultipleMedia(postData.multiple_media, null, postData.post_type)
                    } else {
                        // A local file name with no multiple local paths selects the single
                        // downloaded image; a downloaded set of paths opens the pager offline.
                        if (postData.multipleFilePath?.isEmpty() != false && postData.fileName != null) {
                            val filePath = Uri.parse(postData.filePath)
                            setUpSingleMedia(filePath, true)
                        } else {
                            if (postData.multipleFilePath?.isNotEmpty() == true && postData.fileName != null) {
                                setUpMultipleMedia(null, postData.multipleFilePath, postData.post_type)
                            }
                        }
                    }
                }
            }
            "VIDEO" -> {
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE
                if ((postData.multiple_media?.isEmpty() != false) && postData.fileName == null) {
                    // Single video: one player at index 0 and no arrows.
                    setUpExoPlayer(uri, null, null, 0)
                    requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                        View.GONE
                } else {
                    // Several online videos use the arrow-driven player.
                    if (postData.multiple_media?.isNotEmpty() == true && postData.fileName == null) {
                        setUpMultipleVideo(uri, postData.multiple_media, null, false)
                    } else {
                        if (postData.multipleFilePath?.isEmpty() != false && postData.fileName != null) {

                            val filePath = Uri.parse(postData.filePath)
                            setUpExoPlayer(filePath, null, null, 0)
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                                View.GONE
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                                View.GONE
                        } else {
                            if (postData.multipleFilePath?.isNotEmpty() == true && postData.fileName != null) {
                                // Downloaded multi-videos pass filePath, but the player uses the
                                // offline path list at each index.
                                val filePath = Uri.parse(postData.filePath)
                                setUpMultipleVideo(filePath, null, postData.multipleFilePath, true)
                            }
                        }
                    }
                }

            }
            "AUDIO" -> {
                // Any previous MediaPlayer is released before a new one is created, and the
                // fragment is registered for completion.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setOnCompletionListener(this)
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.VISIBLE
                loadAudio(uri.toString())
            }
            "URL" -> {
                requireView().findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE

                // Link posts colour the title and pass it to the host as the URL argument when
                // clicked.
                requireView().findViewById<TextView>(R.id.fragment_content_details_title_text_view).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tms_blue
                    )
                )

                requireView().findViewById<TextView>(R.id.fragment_content_details_title_text_view)
                    .setOnClickListener {
                        getListener().playInWebView(postData.title)
                    }
            }
            else -> {
                requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<PlayerView>(R.id.fragment_content_details_player_view).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar)?.visibility =
                    View.GONE
                // Any other type shows the launcher icon in the image view.
                context?.let {
                    Glide.with(it)
                        .load(R.mipmap.ic_launcher)
                        .into(requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view))
                }
            }
        }
    }
}

private class ReportCancelListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

/**
 * Only dismisses the report sheet.
 */
private class ReportCancelAllClapsListener(val fragment: ContentDetailsFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

/**
 * Dismisses the sheet, then reports the fragment's post; postId must be set. The outcome reaches
 * the reportPostResponse observer.
 */
private class ReportListener(val fragment: ContentDetailsFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        fragment.postDetailsViewModel.reportPost(fragment.postId!!)
    }
}

private class MoreOptionsCancelListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}

/**
 * Deletes by the post's extras id; without extras the sheet is only dismissed. The outcome reaches
 * the deletePostResponse observer.
 */
private class MoreOptionsDeleteListener(val fragment: ContentDetailsFragment, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.postModel?.extras?.let {
            fragment.postDetailsViewModel.deletePost(it._id)
        }
        dialog.dismiss()
    }
}

/**
 * TimerTask that runs once on the Timer's own thread after the delay given in showResponseDialog
 * and hands off to dismissResponseDialog.
 */
private class ResponseDismissTask(val fragment: ContentDetailsFragment,
                          val dialog: AlertDialog, val statusCheck: Boolean, val responseOf: String,
                          val timer: Timer?) : TimerTask() {


    override fun run() {
        fragment.dismissResponseDialog(dialog, timer)
    }
}

/**
 * These strings match the argument keys written by newInstance and read in onViewCreated.
 */
const val POST_ID = "post_id"
const val SOURCE = "source"
