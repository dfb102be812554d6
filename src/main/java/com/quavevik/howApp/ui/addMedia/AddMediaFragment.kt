/*
 * Lets the user pick media from the device gallery, take a photo or record a video, and hands the
 * choice back to the screen that opened it. The caller name passed through newInstance decides
 * which tabs, album filters and next-button actions apply. Once reading storage is allowed, the
 * MediaStore queries fill the album list and the grid list. The earlier choice is then restored
 * from the activity-scoped ActivityDataObservable, and setUpImages builds the preview, the grid
 * and the button handlers. Picks reach selectedMedia, listOfSelectedMedia and
 * mediaForMultipleUpload through the grid adapter's callbacks. The next button turns them into
 * MediaInfoModel values, which go to the host or into the shared activity data.
 */
package com.quavevik.howApp.ui.addMedia

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.loader.content.CursorLoader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.ViewPagerAdapter
import com.quavevik.howApp.entity.AlbumsModel
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.SnapAndShareData
import com.quavevik.howApp.extensions.checkCameraPermission
import com.quavevik.howApp.extensions.checkReadStoragePermission
import com.quavevik.howApp.extensions.checkRecordAudioPermission
import com.quavevik.howApp.ui.addMedia.albums.ItemAlbumsAdapter
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.tabs.TabLayout
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.yalantis.ucrop.UCrop
import dagger.android.support.DaggerFragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_add_media.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * The first three values are the tags that setUpTabs puts on the tabs and that TabSelectedListener
 * compares against. CALLED_FROM is the same string as the argument key that newInstance writes and
 * initialize reads.
 */
const val GALLERY = "gallery"
const val PHOTO = "photo"
const val VIDEO = "video"
const val CALLED_FROM = "called_from"

/**
 * Receives taps and multi-select changes from the grid adapter, and album choices from the album
 * dialog's adapter.
 */
class AddMediaFragment : DaggerFragment(), AllGalleryImageAdapter.OnItemClickCallbacks,
    ItemAlbumsAdapter.OnItemClickCallbacks {

    /**
     * Only routineViewModel is injected. activityDataObservableViewModel and userActionViewModel
     * are set in onCreateView from the host activity's ViewModelProviders, so they are the same
     * instances that other fragments of that activity see.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    lateinit var userActionViewModel: UserActionViewModel

    /**
     * Path of the single item the next button sends. It is set by grid taps, by the restored
     * activity data, by the first grid entry, by a taken photo or by a recorded video.
     */
    var selectedMedia: String? = null
    private lateinit var tabGallery: TabLayout.Tab
    private lateinit var tabPhoto: TabLayout.Tab
    private lateinit var tabVideo: TabLayout.Tab
    internal lateinit var tabLayout: TabLayout.Tab

    /**
     * Set in onAttach from the host context, which has to implement NavigationInterface.
     */
    lateinit var listener: NavigationInterface
    /**
     * FileProvider URI of the file the camera app writes into; onActivityResult takes its last
     * path segment to find the photo.
     */
    var photoURI: Uri? = null
    /**
     * Holds at most one preview player: playVideo releases the old one before building a new one,
     * and onPause releases it and sets it to null.
     */
    var exoPlayer: SimpleExoPlayer? = null

    /**
     * Every row read by getAllMediaCursor, whatever the caller filter keeps for the grid.
     */
    var listOfImages: ArrayList<ImageModel> = arrayListOf()
    /**
     * Items shown in the grid. Each storage load puts a new list here, and choosing an album puts
     * that album's list here.
     */
    var listOfMediaToSelect: ArrayList<ImageModel> = arrayListOf()
    /**
     * Paths picked in multi-select mode, in the order they were picked. When this list is
     * non-empty, the next button sends a batch instead of selectedMedia; a single tap replaces it
     * with an empty list.
     */
    var listOfSelectedMedia: ArrayList<String>? = arrayListOf()
    var updatedMedia: MediaInfoModel? = null
    /**
     * ImageModel counterparts of the multi-select picks. The grid adapter receives this list as
     * its already-selected list, and its last entry drives the preview.
     */
    private val mediaForMultipleUpload = arrayListOf<ImageModel>()
    var isMultipleSelectionEnabled = false
    /**
     * Created once in onCreateView and kept when the view is made again; TabSelectedListener posts
     * each selected tab's tag to it.
     */
    internal lateinit var selectedTab: MutableLiveData<String>

    /**
     * Video paths gathered by getAllShownVideoPath, checked with contains so that each path is
     * stored once.
     */
    var listVideos = arrayListOf<String>()
    private val listOfImageModel: ArrayList<ImageModel> = arrayListOf()
    var listOfAllMedia: ArrayList<ImageModel> = arrayListOf()
    var mixPanelApi: MixpanelAPI? = null

    /**
     * Scratch flag for getAllImages: whether the bucket of the current row already has an album.
     */
    var isFolder: Boolean = false
    /**
     * Albums for the picker dialog, in load order: the bucket albums from getAllImages, then an
     * optional "Videos" album, then "All" from getAllMediaCursor.
     */
    var allMedia: ArrayList<AlbumsModel> = arrayListOf()
    lateinit var adapter: ItemAlbumsAdapter
    var albumDialog: AlertDialog? = null

    /**
     * Name of the screen that opened this one, read from the arguments in initialize. When it is
     * null, every caller check takes its default branch.
     */
    private var calledFrom: String? = null

    lateinit var allGalleryImageAdapter: AllGalleryImageAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The fragment object can outlive its view, so the LiveData and its "gallery" start value
        // are created only the first time a view is made.
        if (!::selectedTab.isInitialized) {
            selectedTab = MutableLiveData<String>()
            selectedTab.postValue("gallery")
        }

        // Both view models are scoped to the host activity; without an activity the fragment
        // cannot work, so it throws.
        activityDataObservableViewModel =
            (lifecycleActivity?.let { ViewModelProviders.of(it).get(ActivityDataObservable::class.java) }
                ?: throw Exception("Invalid Activity"))

        userActionViewModel =
            (lifecycleActivity?.let { ViewModelProviders.of(it).get(UserActionViewModel::class.java) }
                ?: throw Exception("Invalid Activity"))

        return inflater.inflate(R.layout.fragment_add_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        // The analytics instance is kept for startMixPanel.
        mixPanelApi = MixpanelAPI.getInstance(requireContext(), Constants.MIXPANEL_TOKEN)

        calledFrom =
            arguments?.getString("called_from")

        // Captured-video playback is stopped first so that the VideoView does not keep playing
        // after the screen closes. CreateActivityFragment callers are then popped directly, and
        // every other caller lets the host decide.
        fragment_gallery_cancel_button.setOnClickListener {
            clearVideoView()
            if (calledFrom == "CreateActivityFragment") {
                lifecycleActivity!!.supportFragmentManager.popBackStack()
            } else {
                listener.onCancelButtonClickedListener()
            }
        }

        fragment_add_media_view_pager.adapter = ViewPagerAdapter()
        // One page for each of the three tabs; the caller branches below lower this limit together
        // with the tabs they remove.
        fragment_add_media_view_pager.offscreenPageLimit = 3

        // Each tab gets its own custom layout; the text ids inside those layouts are what
        // changeColor recolours.
        tabGallery = fragment_add_media_tabLayout.newTab()
        tabPhoto = fragment_add_media_tabLayout.newTab()
        tabVideo = fragment_add_media_tabLayout.newTab()

        fragment_add_media_tabLayout.addTab(tabGallery.setCustomView(R.layout.view_tab_gallery))
        fragment_add_media_tabLayout.addTab(tabPhoto.setCustomView(R.layout.view_tab_photo))
        fragment_add_media_tabLayout.addTab(tabVideo.setCustomView(R.layout.view_tab_video))


        // Content-details callers get only the gallery and photo tabs, without the multi-select
        // card.
        if (calledFrom == "ContentDetailsFragment") {
            view_gallery_card_view.visibility = View.GONE
            fragment_add_media_tabLayout.removeTab(tabVideo)
            fragment_add_media_view_pager.offscreenPageLimit = 2

        } else
            view_gallery_card_view.visibility = View.VISIBLE

        // Profile callers get the gallery and photo tabs, no multi-select card, and a white
        // toolbar with a blue next button.
        if (calledFrom == "ProfileFragment") {
            fragment_add_media_tabLayout.removeTab(tabVideo)
            fragment_add_media_view_pager.offscreenPageLimit = 2
            view_gallery_card_view.visibility = View.GONE
            fragment_add_media_toolbar_layout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )

            fragment_gallery_next_button.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.com_facebook_blue
                )
            )
        }

        // Profile setup keeps only the gallery tab, so the pager holds a single page.
        if (calledFrom == "SetUpProfileFragment") {
            fragment_add_media_tabLayout.removeTab(tabVideo)
            fragment_add_media_tabLayout.removeTab(tabPhoto)
            fragment_add_media_view_pager.offscreenPageLimit = 1
            view_gallery_card_view.visibility = View.GONE
            fragment_add_media_toolbar_layout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )

            fragment_gallery_next_button.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.com_facebook_blue
                )
            )
        }

        // The tags have to be set before any tab selection fires, because TabSelectedListener
        // branches on them.
        setUpTabs()

        fragment_gallery_down_image_view.setOnClickListener {
            showAlbumPickerDialog()
        }

        // Loads media now if the permission is held, otherwise asks for it; a grant is then
        // handled in onRequestPermissionsResult.
        checkReadStoragePermission()

        // Two listeners run on each tab change. This one moves the pager and records the tab;
        // TabSelectedListener then sets the texts and actions for that tab.
        fragment_add_media_tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                fragment_add_media_view_pager.currentItem = tab.position
                tabLayout = tab
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        fragment_add_media_tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        fragment_add_media_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A swipe selects the matching tab, so both tab listeners above run for swipes as well
            // as for taps. getTabAt gives null for a page that has no tab.
            override fun onPageSelected(position: Int) {
                fragment_add_media_view_pager.setCurrentItem(position, false)
                if (fragment_add_media_tabLayout.getTabAt(position) != null) {
                    fragment_add_media_tabLayout.getTabAt(position)?.select()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Shows the first grid item in the preview, rebuilds the grid adapter, and wires the next
     * button and the multi-select toggle. It runs after each storage load and after an album is
     * chosen.
     */
    private fun setUpImages() {
        if (listOfImages.isEmpty()) {

        }

        // The first grid item becomes the default pick. An image loads through Glide, a video
        // starts the muted preview, and any other type gets a grey background.
        if (listOfMediaToSelect.isNotEmpty()) {
            selectedMedia = listOfMediaToSelect[0].name

            when (listOfMediaToSelect[0].fileType) {
                "IMAGE" -> {
                    view_gallery_progress_bar.visibility = View.GONE
                    view_gallery_player_view.visibility = View.GONE

                    view_gallery_latest_image_view.visibility = View.VISIBLE

                    Glide.with(requireContext()).load(listOfMediaToSelect[0].name)
                        .into(view_gallery_latest_image_view)
                }
                "VIDEO" -> {
                    playVideo(listOfMediaToSelect[0].name)
                }
                else -> {
                    view_gallery_progress_bar.visibility = View.GONE
                    view_gallery_player_view.visibility = View.GONE
                    view_gallery_latest_image_view.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.light_grey
                        )
                    )
                }
            }
        }

        setUpImageAdapter(false)

        // Each call of setUpImages sets this listener again and replaces the old one, so the click
        // reads calledFrom and the selection lists as they are at click time.
        fragment_gallery_next_button.setOnClickListener {

            // Profile callers skip the empty check and pass the single pick, plus any batch,
            // straight to the host.
            if (calledFrom == "ProfileFragment" || calledFrom == "SetUpProfileFragment") {
                System.out.println("ProfileFragment")
                startMixPanel("profile_picture")
                listener.onNextButtonClicked(
                    selectedMedia!!,
                    updateMultipleMediaInfo(listOfSelectedMedia!!), calledFrom
                )
            } else {
                // When there is neither a single pick nor a batch, nothing is sent; the toast
                // takes the place of navigation.
                if (selectedMedia == null && listOfSelectedMedia!!.size == 0) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.emptyImageError,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                // These two callers go back first. Host-experience callers then get the host
                // callback; content-details callers get the pick posted as SnapAndShareData
                // through the activity-wide UserActionViewModel. Neither records analytics.
                when (calledFrom) {
                    "HostExperienceCreateFragment" -> {
                        lifecycleActivity!!.onBackPressed()
                        listener.onNextButtonClicked(
                            selectedMedia!!,
                            updateMultipleMediaInfo(listOfSelectedMedia!!), calledFrom
                        )
                        return@setOnClickListener
                    }

                    "ContentDetailsFragment" -> {
                        lifecycleActivity!!.onBackPressed()
                        userActionViewModel.setSnapAndShare(
                            SnapAndShareData(
                                true,
                                null, selectedMedia
                            )
                        )
                        return@setOnClickListener
                    }
                }

                // For the remaining callers, a non-empty batch goes to the host with selectedMedia
                // sent alongside; otherwise the single pick is converted below.
                startMixPanel("advanced_post")
                if (listOfSelectedMedia!!.size > 0) {
                    listener.onNextButtonClicked(
                        selectedMedia,
                        updateMultipleMediaInfo(listOfSelectedMedia!!), calledFrom
                    )
                } else {
                    // A single image is written into the shared activity data, then cropped.
                    // The crop goes to a same-named file in the app cache, leaving the picked file
                    // untouched. A successful crop pops this fragment in onActivityResult.
                    updatedMedia = updateMediaInfo(selectedMedia)
                    if (updatedMedia!!.fileType == "IMAGE") {
                        val uri = Uri.fromFile(File(updatedMedia!!.filePath))
                        getUpdatedActivityData(updatedMedia!!)
                        val cropDestination = Uri.fromFile(File(requireContext().cacheDir, File(updatedMedia!!.filePath).name))
                        UCrop.of(uri, cropDestination).start(requireContext(), this@AddMediaFragment, 69)
                    } else {
                        // Videos and unknown types are not cropped: the shared data is updated and
                        // the fragment is popped at once.
                        getUpdatedActivityData(updatedMedia!!)
                        val lifecycleActivity = lifecycleActivity
                        if (lifecycleActivity != null) {
                            val supportFragmentManager = lifecycleActivity.supportFragmentManager
                            supportFragmentManager?.popBackStack()
                        }
                    }
                }
            }
        }

        // When the restored data left the screen in multi-select mode, the dark card, the batch
        // preview and the multi-select grid come back, and the tabs are hidden.
        if (isMultipleSelectionEnabled && mediaForMultipleUpload.isNotEmpty()) {
            view_gallery_card_view.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tms_dark_blue
                )
            )
            showSelectedImage()
            setUpImageAdapter(true)
            fragment_add_media_tabLayout.visibility = View.GONE
        }

        // The card colour is the on/off flag, with dark blue meaning multi-select is on. Each
        // toggle clears both selection lists, so switching modes drops every pick.
        view_gallery_multiple_select_image_view.setOnClickListener {
            listOfSelectedMedia!!.clear()
            mediaForMultipleUpload.clear()
            if (view_gallery_card_view.cardBackgroundColor.defaultColor == ContextCompat.getColor(
                    requireContext(),
                    R.color.tms_dark_blue
                )
            ) {
                isMultipleSelectionEnabled = false
                view_gallery_card_view.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.light_black
                    )
                )
                // Leaving multi-select brings back the single-tap grid and the tabs. Because the
                // batch was just cleared, the preview falls back to the first grid item.
                setUpImageAdapter(false)
                fragment_add_media_tabLayout.visibility = View.VISIBLE
                showSelectedImage()
            } else {
                isMultipleSelectionEnabled = true
                view_gallery_card_view.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.tms_dark_blue
                    )
                )

                // Entering multi-select shows the grid with checkmarks and hides the tabs, so the
                // user stays on the gallery.
                setUpImageAdapter(true)

                fragment_add_media_tabLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a new adapter over the current lists on each call. The adapter receives the list
     * objects themselves, so the picks it reports land in this fragment's lists.
     */
    private fun setUpImageAdapter(multipleSelect: Boolean) {
        context?.let {
            allGalleryImageAdapter =
                AllGalleryImageAdapter(
                    multipleSelect,
                    it, listOfMediaToSelect, mediaForMultipleUpload, this@AddMediaFragment
                )
            // Three columns; the view cache is sized to the item count, so off-screen cells stay
            // cached instead of being bound again while scrolling.
            view_galley_recycler_view.layoutManager = GridLayoutManager(it, 3)
            view_galley_recycler_view.adapter = allGalleryImageAdapter

            //Set cache view size
            view_galley_recycler_view.setItemViewCacheSize(listOfMediaToSelect.size)
        }
    }

    /**
     * The tags are the same strings as GALLERY, PHOTO and VIDEO, which TabSelectedListener
     * compares against.
     */
    private fun setUpTabs() {
        tabGallery.tag = "gallery"
        tabPhoto.tag = "photo"
        tabVideo.tag = "video"
    }

    /**
     * All three ids are tried because tabLayout can be any one of the tabs; an id missing from
     * that tab's view is skipped by the null-safe call in changeColor.
     */
    internal fun tabSelectedText() {
        changeColor(R.id.view_tab_gallery_text_view, R.color.black)
        changeColor(R.id.view_tab_photo_text_view, R.color.black)
        changeColor(R.id.view_tab_video_text_view, R.color.black)
    }

    /**
     * Same as tabSelectedText, but uses the grey meant for the tab being left.
     */
    internal fun tabUnSelectedText() {
        changeColor(R.id.view_tab_gallery_text_view, R.color.light_gray)
        changeColor(R.id.view_tab_photo_text_view, R.color.light_gray)
        changeColor(R.id.view_tab_video_text_view, R.color.light_gray)
    }

    /**
     * Works on tabLayout, the tab last passed in by a tab listener. tabLayout has to be set before
     * the first call, which TabSelectedListener does.
     */
    private fun changeColor(id: Int, color: Int) {
        val view = tabLayout.customView
        view?.findViewById<TextView>(id)?.setTextColor(
            ContextCompat.getColor(
                lifecycleActivity!!,
                color
            )
        )
    }

    ///Check read storage permission
    internal fun checkReadStoragePermission() {
        // Without the grant, the album arrow stays hidden until the permission callback succeeds.
        // With it, the lists are rebuilt in a fixed order: getAllImages clears and fills the
        // bucket albums, and the caller branch adds either the image list or the Videos album.
        // getAllMediaCursor then fills the grid and adds "All", the saved choice is restored, and
        // setUpImages draws the result.
        if (!checkReadStoragePermission(requireContext())) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                Constants.READ_STORAGE
            )
            fragment_gallery_down_image_view.visibility = View.GONE
        } else {
            fragment_gallery_down_image_view.visibility = View.VISIBLE

            // A new list, so that the "All" album added later does not share the list that an
            // older adapter was built on.
            listOfMediaToSelect = arrayListOf()

            // Callers that accept only pictures load no videos.
            when (calledFrom) {
                "ContentDetailsFragment", "SetUpProfileFragment", "ProfileFragment" -> {
                    getAllImages()
                    getAllImagesCursor()
                }
                else -> {
                    getAllImages()
                    getAllShownVideoPath()
                }
            }

            getAllMediaCursor()
            checkForPreviouslySelectedMedia()
            setUpImages()
        }
    }

    ///Check camera permission
    internal fun checkCameraPermission() {
        // Camera and write-storage are requested together; the result handler checks them by index
        // in this order.
        if (!checkCameraPermission(requireContext())) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                Constants.REQUEST_IMAGE_CAPTURE
            )
        } else {
            takePhoto()
        }
    }

    /**
     * Recording needs camera, storage and microphone, which the result handler checks at indexes
     * 0, 1 and 2.
     */
    internal fun checkRecordAudioPermission() {
        if (!checkRecordAudioPermission(requireContext())) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ),
                Constants.REQUEST_VIDEO_CAPTURE
            )
        } else {
            takeVideo()
        }
    }

    /**
     * For each request code, the action that was asked for runs once the needed grants come back.
     * The storage branch runs the same load sequence as checkReadStoragePermission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        listener.onPermissionDenied(true)
        when (requestCode) {
            Constants.READ_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    listOfMediaToSelect = arrayListOf()

                    when (calledFrom) {
                        "ContentDetailsFragment", "SetUpProfileFragment", "ProfileFragment" -> {
                            getAllImages()
                            getAllImagesCursor()
                        }
                        else -> {
                            getAllImages()
                            getAllShownVideoPath()
                        }
                    }
                    getAllMediaCursor()
                    checkForPreviouslySelectedMedia()
                    setUpImages()
                    fragment_gallery_down_image_view.visibility = View.VISIBLE
                } else {
                    fragment_gallery_down_image_view.visibility = View.GONE
                    Timber.i("Storage permission denied")
                }
            }
            Constants.REQUEST_IMAGE_CAPTURE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    takePhoto()
                } else {
                    Timber.i("Camera permission denied")
                }
            }
            Constants.REQUEST_VIDEO_CAPTURE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED
                ) {
                    takeVideo()
                } else {
                    Timber.i("Camera permission denied")
                }
            }
        }
    }

    /**
     * Restores the earlier pick from the activity-wide data. A single media sets only
     * selectedMedia. A multiple list turns multi-select on, refills both selection lists and
     * redraws. With neither, the first grid item becomes the pick in single-select mode. A null
     * model changes nothing. The observer runs again whenever that data changes while this
     * fragment is active.
     */
    private fun checkForPreviouslySelectedMedia() {

        activityDataObservableViewModel.getActivityData()
            .observe(this, Observer<CreateActivityModel> { t ->
                if (t != null) {
                    if (t.media != null) {
                        selectedMedia = t.media!!.filePath
                    } else if (t.multipleMedia != null && t.multipleMedia!!.isNotEmpty()) {

                        // The first stored entry becomes the single pick, and the card turns dark
                        // blue, which the toggle in setUpImages reads as multi-select being on.
                        selectedMedia = t.multipleMedia!![0].filePath
                        view_gallery_card_view.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.tms_dark_blue
                            )
                        )
                        for (selectedImage in t.multipleMedia!!) {
                            // Each stored entry must have a non-null filePath and fileType.
                            // A path already held, as when the screen comes back, is not added twice.
                            if (listOfSelectedMedia?.contains(selectedImage.filePath!!) == false) listOfSelectedMedia?.add(selectedImage.filePath!!)
                            val multipleMediaList = ImageModel(
                                selectedImage.filePath!!,
                                selectedImage.fileType!!
                            )

                            if (!mediaForMultipleUpload.contains(multipleMediaList)) {
                                mediaForMultipleUpload.add(
                                    multipleMediaList
                                )
                            }
                        }

                        showSelectedImage()
                        fragment_add_media_tabLayout.visibility = View.GONE

                        isMultipleSelectionEnabled = true
                        setUpImageAdapter(true)
                    } else {
                        if (listOfMediaToSelect.isNotEmpty()) {
                            selectedMedia = listOfMediaToSelect[0].name
                        }
                        isMultipleSelectionEnabled = false
                        setUpImageAdapter(false)
                    }
                }
            })
    }

    /**
     * The camera app writes the full image into photoFile through the FileProvider URI. Nothing is
     * launched when the file cannot be created or when no camera app handles the intent. Request
     * code 0 is the one onActivityResult matches.
     */
    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile: File?

        photoFile = createImageFile()
        if (photoFile != null) {
            photoURI = FileProvider.getUriForFile(
                lifecycleActivity!!,
                "com.quavevik.howApp.fileprovider",
                photoFile
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            if (takePictureIntent.resolveActivity(lifecycleActivity!!.packageManager) != null) {
                startActivityForResult(
                    takePictureIntent,
                    0
                )
            }
        }
    }

    /**
     * The recorded video comes back as the data of the result intent, matched by request code 1.
     */
    private fun takeVideo() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (takeVideoIntent.resolveActivity(lifecycleActivity!!.packageManager) != null) {
            startActivityForResult(
                takeVideoIntent,
                1
            )
        }
    }

    /**
     * Queries every external file that is an image or a video, newest first. Each numeric media
     * type is mapped to the "IMAGE", "VIDEO", "AUDIO" or "other" label used across this package,
     * and the rows fill the grid list and the list of all rows.
     */
    private fun getAllMediaCursor() {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )

        val selection = (MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        val queryUri = MediaStore.Files.getContentUri("external")

        val cursorLoader = CursorLoader(
            requireContext(),
            queryUri,
            projection,
            selection, null,
            MediaStore.Files.FileColumns.DATE_ADDED + " desc"
        )

        // Calling loadInBackground directly runs the query on the current thread; the cursor is
        // read here and closed below.
        val cursor = cursorLoader.loadInBackground()!!

        val columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

        while (cursor.moveToNext()) {
            var image =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
            image = when (image) {
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString() -> {
                    "IMAGE"
                }
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString() -> {
                    "AUDIO"
                }
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString() -> {
                    "VIDEO"
                }
                else -> {
                    "other"
                }
            }

            val path = cursor.getString(columnIndexData)

            val imageModel = ImageModel(path, image, false)



            // Picture-only callers keep just the IMAGE rows, and every other caller keeps all
            // rows; a row already present by contains is skipped.
            if (calledFrom == "ProfileFragment") {
                Log.i("weiyrwoewqwq", imageModel.fileType + " " + calledFrom)
                if (imageModel.fileType == "IMAGE" && !listOfMediaToSelect.contains(
                        imageModel
                    )
                ) {
                    listOfMediaToSelect.add(imageModel)
                }
            } else if (calledFrom == "SetUpProfileFragment") {
                if (imageModel.fileType == "IMAGE" && !listOfMediaToSelect.contains(
                        imageModel
                    )
                ) {
                    listOfMediaToSelect.add(imageModel)
                }
            } else if (calledFrom == "ContentDetailsFragment") {
                Log.i("weiyrwoewqwq", imageModel.fileType + " " + calledFrom)
                if (imageModel.fileType == "IMAGE" && !listOfMediaToSelect.contains(
                        imageModel
                    )
                ) {
                    listOfMediaToSelect.add(imageModel)
                }
            } else {
                Log.i("weiyrwoewqwq", imageModel.fileType + " " + calledFrom)
                if (!listOfMediaToSelect.contains(imageModel)) {
                    listOfMediaToSelect.add(imageModel)
                }
            }

            if (!listOfImages.contains(imageModel)) {
                listOfImages.add(imageModel)
            }
        }
        cursor.close()
        // "All" holds the same list object the grid uses, so choosing it in the album dialog shows
        // the full filtered list.
        allMedia.add(AlbumsModel("All", listOfMediaToSelect))
    }

    /**
     * Builds a fresh player for each preview, releasing the one before. The preview is muted and
     * loops.
     */
    private fun playVideo(vidPath: String) {
        view_gallery_latest_image_view.visibility = View.GONE
        view_gallery_player_view.visibility = View.VISIBLE

        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        exoPlayer?.release()
        exoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext(), trackSelector, loadControl)

        val dataSourceFactory =
            DefaultDataSourceFactory(requireContext(), "HowAppExoPlayer")

        val extractorsFactory = DefaultExtractorsFactory()

        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(
                Uri.parse(vidPath)
            )
        view_gallery_player_view.player = exoPlayer
        exoPlayer!!.prepare(mediaSource)
        exoPlayer!!.playWhenReady = true
        exoPlayer!!.volume = 0f
        exoPlayer!!.repeatMode = Player.REPEAT_MODE_ALL

        // Shared by the two click listeners below: a tap on the video stops it and saves the
        // position, and the pause button seeks back to that position and prepares the same source
        // again.
        var lastPosition = 0L
        view_gallery_player_view.useController = false
        view_gallery_player_view.setOnClickListener {
            if (exoPlayer != null) {
                exoPlayer?.stop()
                lastPosition = exoPlayer!!.currentPosition
                view_gallery_pause_image_button.visibility = View.VISIBLE
            }
        }

        view_gallery_pause_image_button.setOnClickListener {
            // A player released in onPause is built again for this video, then goes on below.
            if (exoPlayer == null) playVideo(vidPath)
            if (exoPlayer!!.playWhenReady) {
                if (lastPosition != 0L) {
                    exoPlayer!!.seekTo(lastPosition)
                }
                exoPlayer!!.prepare(mediaSource)
                view_gallery_pause_image_button.visibility = View.GONE
            }
        }
    }

    /**
     * In multi-select mode a tap also adds the item to the batch. The item then becomes the single
     * pick and the list of batch paths is emptied, so the next button sends this item alone. Types
     * other than IMAGE and VIDEO leave the preview and the pick unchanged.
     */
    override fun onItemClickedListener(item: ImageModel, fileType: String) {
        if (isMultipleSelectionEnabled) {
            if (!mediaForMultipleUpload.contains(item)) {
                mediaForMultipleUpload.add(item)
            }
        }
        when (item.fileType) {
            "IMAGE" -> {
                view_gallery_player_view.visibility = View.GONE
                view_gallery_latest_image_view.visibility = View.VISIBLE
                Glide.with(requireContext()).load(item.name)
                    .into(view_gallery_latest_image_view)

                selectedMedia = item.name
                listOfSelectedMedia = arrayListOf()
            }

            "VIDEO" -> {
                playVideo(item.name)

                selectedMedia = item.name
                listOfSelectedMedia = arrayListOf()
            }
        }
    }

    /**
     * Called by the adapter when a checkmark is removed; the preview moves to the latest remaining
     * pick, or to the first grid item when none remain.
     */
    override fun onItemUnselected(item: ImageModel) {
        listOfSelectedMedia!!.remove(item.name)
        mediaForMultipleUpload.remove(item)
        showSelectedImage()
    }

    /**
     * Called by the adapter for a new checkmark and when it restores earlier picks. The contains
     * checks keep each entry only once, and the preview shows the most recently added pick.
     */
    override fun onItemSelected(item: ImageModel) {
        if (!listOfSelectedMedia!!.contains(item.name)) {
            listOfSelectedMedia!!.add(item.name)
        }

        if (!mediaForMultipleUpload.contains(item)) {
            mediaForMultipleUpload.add(item)
        }
        showSelectedImage()
    }

    private fun showSelectedImage() {

        // The preview shows the latest added selection and falls back to the first listed item. If
        // both lists are empty there is nothing to show, and the preview stays as it is.
        if (mediaForMultipleUpload.isEmpty() && listOfMediaToSelect.isEmpty()) return
        val item = if (mediaForMultipleUpload.isNotEmpty()) {
            mediaForMultipleUpload[mediaForMultipleUpload.size - 1].name
        } else {
            listOfMediaToSelect[0].name
        }

        val type = if (mediaForMultipleUpload.isNotEmpty()) {
            mediaForMultipleUpload[mediaForMultipleUpload.size - 1].fileType
        } else {
            listOfMediaToSelect[0].fileType
        }

        when (type) {
            "IMAGE" -> {
                view_gallery_player_view.visibility = View.GONE
                view_gallery_latest_image_view.visibility = View.VISIBLE

                Glide.with(requireContext()).load(item)
                    .into(view_gallery_latest_image_view)
            }

            "VIDEO" -> {
                playVideo(item)
            }
        }
    }


    /**
     * Creates an empty .jpg with a unique name, based on the current time, in the app's external
     * pictures folder. It returns null when creation throws IOException.
     */
    private fun createImageFile(): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        var image: File? = null
        try {
            image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                lifecycleActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)   /* directory */
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return image
    }

    /**
     * Handles three results: a taken photo (code 0), a recorded video (code 1) and a finished
     * crop. A result that is not RESULT_OK does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val tmpDir = File(requireContext().cacheDir, "temp")

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The photo path is rebuilt from the last segment of the FileProvider URI under the
            // app's pictures folder; the photo is then shown and used as the single pick.
            val imageUri = lifecycleActivity!!.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES + "/" + photoURI!!.lastPathSegment
            )!!

            view_captured_photo_image_view.visibility = View.VISIBLE
            fragment_gallery_next_button.visibility = View.VISIBLE
            view_captured_photo_text_view.visibility = View.GONE

            Glide.with(requireContext()).load(imageUri.absolutePath).into(view_captured_photo_image_view)

            selectedMedia = imageUri.absolutePath

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The recording plays in the VideoView from 100 ms in, and the play/pause icon gets a
            // toggle. The pick is the file path looked up in MediaStore.
            val videoUri = data!!.data
            fragment_gallery_next_button.visibility = View.VISIBLE
            view_captured_video_text_view.visibility = View.GONE
            view_captured_video_view.visibility = View.VISIBLE
            view_captured_video_view.setVideoURI(videoUri)
            view_captured_video_view.seekTo(100)
            if (view_captured_video_view != null) {
                view_captured_video_view.start()
                view_captured_video_pause_imageView.visibility = View.VISIBLE
                view_captured_video_pause_imageView.setImageResource(R.drawable.pause)
            }

            view_captured_video_pause_imageView.setOnClickListener {
                if (view_captured_video_view != null) {
                    if (view_captured_video_view.isPlaying) {
                        view_captured_video_view.pause()
                        view_captured_video_pause_imageView.setImageResource(R.drawable.play)
                    } else {
                        view_captured_video_view.start()
                        view_captured_video_pause_imageView.setImageResource(R.drawable.pause)
                    }
                }
            }

            selectedMedia = getRealPathFromUri(requireContext(), videoUri)
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // When there is no output path, the shared data keeps its old media, but the fragment
            // is still popped.
            val croppedPath = data?.let { UCrop.getOutput(it) }?.path
            if (croppedPath != null) {
                updatedMedia = updateMediaInfo(croppedPath)
                getUpdatedActivityData(updatedMedia!!)
            }
            val lifecycleActivity = lifecycleActivity
            if (lifecycleActivity != null) {
                val supportFragmentManager = lifecycleActivity.supportFragmentManager
                supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Acts only while the captured-video view is shown: it stops and suspends playback, drops the
     * URI and hides the view.
     */
    internal fun clearVideoView() {
        if (view_captured_video_view != null && view_captured_video_view.visibility == View.VISIBLE) {
            view_captured_video_view.stopPlayback()
            view_captured_video_view.clearAnimation()
            view_captured_video_view.suspend()
            view_captured_video_view.setVideoURI(null)
            view_captured_video_view.visibility = View.GONE
        }
    }

    /**
     * Reads the DATA column of the first row for the given URI. A null URI or a null cursor
     * throws, and the cursor is closed in finally on every path.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri?): String {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor?.moveToFirst()
            return if (cursor != null)
                cursor.getString(column_index!!)!!
            else
                throw NullPointerException()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Lists allMedia as albums in a dialog at the top of the screen. Choosing an album calls
     * onAlbumsItemClickedListener; the close button only dismisses the dialog.
     */
    fun showAlbumPickerDialog() {
        val builder: AlertDialog.Builder
        val inflater = layoutInflater
        val dialogLayout: View
        dialogLayout = inflater.inflate(
            R.layout.fragment_albums,
            null
        )!!
        val albumsList =
            dialogLayout.findViewById<RecyclerView>(R.id.fragment_albums_recycler_view)

        adapter = ItemAlbumsAdapter(requireContext(), allMedia, this@AddMediaFragment)
        albumsList.layoutManager = LinearLayoutManager(requireContext())
        albumsList.adapter = adapter

        //Set cache view size
        albumsList.setItemViewCacheSize(allMedia.size)

        builder =
            AlertDialog.Builder(requireContext(), R.style.alertDialog)

        builder.setView(dialogLayout)
        albumDialog = builder.create()
        if (albumDialog != null) {
            val window = albumDialog!!.window
            window?.setGravity(Gravity.TOP)
        }
        albumDialog?.show()

        val closeButton =
            dialogLayout.findViewById<TextView>(R.id.fragment_albums_dismiss_button)
        closeButton.setOnClickListener { albumDialog?.dismiss() }
    }

    /**
     * Builds albums from image buckets, newest first by date taken. For each row, the loop looks
     * for an album with the same bucket name and records the outcome in isFolder. It then either
     * appends the image to that album, as a new copied list, or starts a new album when the bucket
     * name is not null. Example: rows in buckets Camera, Camera and Screenshots give a Camera
     * album of 2 images and a Screenshots album of 1.
     */
    private fun getAllImages() {
        // Clears the albums, so this has to run before the Videos and All albums are added.
        allMedia.clear()
        val allImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, BUCKET_DISPLAY_NAME)

        val cursor = lifecycleActivity!!.contentResolver.query(
            allImageUri,
            projection,
            null,
            null,
            MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
        )

        cursor?.use {

            with(it) {
                val dataColIndex = getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                val folderColIndex = getColumnIndexOrThrow(BUCKET_DISPLAY_NAME)

                var index = 0

                while (moveToNext()) {
                    val filePath = getString(dataColIndex)
                    var i = 0
                    while (i < allMedia.size) {
                        if (allMedia[i].folderName == getString(folderColIndex)) {
                            isFolder = true
                            index = i
                            break
                        } else {
                            isFolder = false
                        }
                        i++
                    }

                    if (isFolder) {
                        val imageModelArrayList: ArrayList<ImageModel> = ArrayList()
                        if (allMedia.isNotEmpty()) {
                            imageModelArrayList.addAll(allMedia[index].listOfMedia)
                            imageModelArrayList.add(
                                ImageModel(
                                    filePath,
                                    "IMAGE",
                                    false
                                )
                            )
                            allMedia[index].listOfMedia = imageModelArrayList
                        }
                    } else {
                        val imageModelArrayList: ArrayList<ImageModel> = ArrayList()
                        imageModelArrayList.add(
                            ImageModel(
                                filePath,
                                "IMAGE",
                                false
                            )
                        )
                        if (getString(folderColIndex) != null) {
                            Log.i("xmvnxmvbmx", getString(folderColIndex).toString())
                            val albumsModel =
                                AlbumsModel(getString(folderColIndex), imageModelArrayList)
                            allMedia.add(albumsModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects video paths, newest first by date added, wraps each one as a VIDEO item, and adds
     * them as the "Videos" album.
     */
    private fun getAllShownVideoPath() {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection =
            arrayOf(MediaStore.MediaColumns.DATA)
        val c = lifecycleActivity!!.contentResolver.query(uri, projection, null, null, "date_added desc")!!
        val columnIndexData = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

        while (c.moveToNext()) {
            val path = c.getString(columnIndexData)
            if (!listVideos.contains(path)) {
                listVideos.add(path)
            }
        }
        c.close()
        for (i in listVideos.indices) {
            val obj =
                ImageModel(listVideos[i], "VIDEO", false)
            listOfImageModel.add(obj)
        }

        val model = AlbumsModel("Videos", listOfImageModel)
        allMedia.add(model)
    }

    /**
     * Adds each image path, newest first by date taken, to listOfAllMedia unless it is already
     * there.
     */
    private fun getAllImagesCursor() {
        val allImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, BUCKET_DISPLAY_NAME)
        val cursor = lifecycleActivity!!.contentResolver.query(
            allImageUri, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
        )

        cursor?.use {

            with(it) {

                while (moveToNext()) {
                    val filePath = getString(getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))

                    val imageObj =
                        ImageModel(filePath, "IMAGE", false)
                    if (!listOfAllMedia.contains(imageObj)) {
                        listOfAllMedia.add(imageObj)
                    }
                }
            }
        }
    }

    /**
     * Describes one path for the shared activity data: the extension from MimeTypeMap; IMAGE or
     * VIDEO from the MIME prefix, or null when the type is unknown or neither; the last path
     * segment as the name; and the absolute path. Example: "/sdcard/DCIM/a.mp4" gives extension
     * mp4, MIME video/mp4, type VIDEO and name a.mp4. A null path throws.
     */
    private fun updateMediaInfo(mediaFile: String?): MediaInfoModel {
        var contentType: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension.toLowerCase())
        if (mimeType != null) {
            contentType = if (mimeType.startsWith("image")) {
                "IMAGE"
            } else if (mimeType.startsWith("video")) {
                "VIDEO"
            } else {
                null
            }
        }
        val imageUri = Uri.parse(mediaFile!!)
        return MediaInfoModel(
            imageUri.lastPathSegment!!,
            contentType,
            extension,
            File(mediaFile).absolutePath
        )
    }

    /**
     * Shows the chosen album in the grid and the preview; the grid list becomes the album's own
     * list object.
     */
    override fun onAlbumsItemClickedListener(
        albumName: String,
        listOfMedia: ArrayList<ImageModel>
    ) {
        listOfMediaToSelect = listOfMedia
        setUpImages()
        if (albumDialog!!.isShowing) {
            albumDialog?.dismiss()
        }
    }

    /**
     * Applies the same conversion as updateMediaInfo to each path, keeping their order; here a
     * missing last segment stays null instead of throwing.
     */
    private fun updateMultipleMediaInfo(listOfMedia: List<String>): ArrayList<MediaInfoModel> {
        val mediaData: ArrayList<MediaInfoModel> = arrayListOf()

        for (item in listOfMedia) {
            var contentType: String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(item))
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
            if (mimeType != null) {
                contentType = if (mimeType.startsWith("image")) {
                    "IMAGE"
                } else if (mimeType.startsWith("video")) {
                    "VIDEO"
                } else {
                    null
                }
            }
            val imageUri = Uri.parse(item)

            val updatedImageObject = MediaInfoModel(
                imageUri.lastPathSegment,
                contentType,
                extension,
                File(item).absolutePath
            )

            mediaData.add(updatedImageObject)
        }
        return mediaData
    }

    /**
     * The host context has to implement NavigationInterface, otherwise the cast throws on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    /**
     * Frees the player when the screen leaves the foreground. The preview is not restarted on
     * resume; the play button builds it again.
     */
    override fun onPause() {
        if (exoPlayer != null) {
            exoPlayer!!.release()
            exoPlayer = null
        }
        super.onPause()
    }

    /**
     * Lets the host react each time this screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        listener.addFragmentOnResume()
    }

    /**
     * Callbacks the host activity provides to this fragment: cancel, the final pick with its batch
     * and caller name, and the permission and resume notices.
     */
    interface NavigationInterface {
        fun onCancelButtonClickedListener()
        fun onNextButtonClicked(
            selectedImage: String?, listOfSelectedMedia: ArrayList<MediaInfoModel>?,
            calledFrom: String?
        )

        fun onGalleryPicker(calledFrom: String?)
        fun onPermissionDenied(isPermissionDenied: Boolean)
        fun addFragmentOnResume()
    }

    /**
     * Copies the current shared activity model with the new media in place, the multiple media
     * cleared, and the file type taken from the media. When there is no model yet, it stores a
     * model that holds only the media and its type.
     */
    private fun getUpdatedActivityData(media: MediaInfoModel) {
        // Read once: an observer here would see its own update and write again without end.
        activityDataObservableViewModel.getActivityData().value
            .let { t ->
                if (t != null) {
                    activityDataObservableViewModel.setActivityData(
                        CreateActivityModel(
                            null,
                            t.title,
                            t.description,
                            t.preparationTime.toString(),
                            t.playingTime.toString(),
                            t.material,
                            t.steps,
                            t.difficultLevel,
                            t.categories,
                            t.age_group,
                            t.themes,
                            media,
                            null,
                            t.tags, media.fileType,
                            false,
                            t.isEditPost,
                            t.category,
                            null,
                            null, t.theme, t.materials_needed, t.step
                        )
                    )

                } else {

                    activityDataObservableViewModel.setActivityData(
                        CreateActivityModel(
                            null, null, null, null, null,
                            null, null, null, null, null, null, media, null,
                            null, media.fileType, false, false, null, null, null, null, null, null
                        )
                    )
                    Log.i("fjdkfsk", "is null"+activityDataObservableViewModel.getActivityData().value+" "+updatedMedia)
                }
            }
    }

    /**
     * Sends a MEDIA_SELECTED event with the given type; a JSON failure is logged and the event is
     * not sent.
     */
    private fun startMixPanel(item: String) {
        try {
            val properties = JSONObject()
            properties.put("type", item)
            Log.i("xmcmxv", "$properties ${Constants.MEDIA_SELECTED}")
            mixPanelApi?.track(Constants.MEDIA_SELECTED, properties)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    companion object {
        /**
         * Stores the caller name under the key that initialize reads; that name chooses the tabs,
         * the filters and the next-button path.
         */
        fun newInstance(from: String): AddMediaFragment {
            val addMediaFragment = AddMediaFragment()
            val args = Bundle()
            args.putString("called_from", from)
            addMediaFragment.arguments = args
            return addMediaFragment
        }
    }
}
