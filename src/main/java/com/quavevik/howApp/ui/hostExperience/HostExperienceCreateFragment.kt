/*
 * Runs the screen where a host fills in and posts an experience. Picked media arrives through
 * arguments or showMediaFile, each field is filled from a dialog, and the post button checks the
 * form, uploads the media and then uploads the experience through HostExperienceViewModel. The
 * form's choices live in fields shared by the dialogs and the posting code: selectedTag,
 * selectedCurrency with selectedCurrencyCode, latLangData, listOfSelectedAgeGroup, contentType and
 * the media models. Before leaving for the media picker, the form is saved as JSON in the default
 * SharedPreferences, and setUpPreviouslyAddData restores it when the view is built again; the back
 * arrow and a successful post delete that draft. onAttach must run first to set listener, and
 * onViewCreated inflates the map layout before initialize wires everything; upload results arrive
 * as "success" or "error" strings on view-model LiveData.
 */
package com.quavevik.howApp.ui.hostExperience

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.HostExperience
import com.quavevik.howApp.entity.LocalCurrency
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.TemporaryHostData
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.ui.share.CategoryAdapter
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.SharedPreferenceUtils
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.getLifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

/**
 * These hold the same strings as the argument keys, together with FROM below, but newInstance and
 * initialize spell the keys as literals, so a key change has to be made in every one of these
 * places.
 */
const val IMAGE = "image"
const val VIDEO_FILE = "videoFile"
const val SELECTED_IMAGE_LIST = "listOfSelectedImage"

const val FROM = "from"

/**
 * Passed as this to each picker adapter and to the map fragment. Their callbacks come back here:
 * onItemClickedListener for the single-choice lists, onCurrencyItemClicked for currencies,
 * onAgeGroupSelected and onAgeGroupUnSelected for ages, and onMapReady for the map.
 */
class HostExperienceCreateFragment : DaggerFragment(), ItemCurrencyAdapter.OnItemClicked,
    CategoryAdapter.ItemSelectedCallbacks,
    AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface, OnMapReadyCallback {
    /**
     * Injected by DaggerFragment during onAttach, so it is ready when onViewCreated runs
     * initialize and the category dialog reads listOfCategory.
     */
    @Inject
    lateinit var hostExperienceViewModel: HostExperienceViewModel

    /**
     * Set in onAttach by casting the host context. It is the only way this screen navigates out,
     * so a host that does not implement NavigationInterface makes onAttach throw
     * ClassCastException.
     */
    lateinit var listener: NavigationInterface

    private var builder: AlertDialog.Builder? = null
    /**
     * Holds the single-choice picker that is on screen. setDialogView replaces it, and
     * hideAlertDialog closes it after onItemClickedListener fills a field.
     */
    private var alertDialog: AlertDialog? = null
    lateinit var categoryAdapter: CategoryAdapter

    /**
     * Path of the single picked file from the "image" argument. It is read only by the
     * "AddMediaFragment" branch of initialize.
     */
    private var media: String? = null
    /**
     * Name of the screen that built this fragment. initialize switches on it; null or any other
     * value leaves the preview untouched and contentType null.
     */
    private var from: String? = null

    /**
     * Holds "IMAGE" or "VIDEO" once media is set. The post button uploads only for these two
     * values, so without media a tap does nothing.
     */
    private var contentType: String? = null
    /**
     * Chooses the upload path when posting: false uploads mediaFile alone through uploadMedia, and
     * true uploads listOfMultipleMedia through getMultipleMediaIds.
     */
    private var multipleTypeContent: Boolean = false
    /**
     * Each playVideo call creates a new player and onDestroyView releases it; both check
     * isInitialized first because no video may have been played.
     */
    lateinit var exoplayer: ExoPlayer

    /**
     * Assigned in onMapReady; the camera listeners and the last-location callback draw on it.
     */
    private lateinit var mMap: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Read only by initialize to decide whether the event location field starts enabled.
     */
    var locationPicked: Boolean = false
    lateinit var onCameraIdleListener: GoogleMap.OnCameraIdleListener
    var currentLocation: Location? = null
    /**
     * Created in showLocationPickerDialog just before fetchLocation. onMapReady dereferences it
     * with !!, so the map must only be loaded through that dialog.
     */
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var locationPickerDialog: AlertDialog? = null
    /**
     * Content of the map dialog, first inflated in onViewCreated. showLocationPickerDialog
     * inflates a fresh copy when the old one is still attached to a parent, because a view can
     * have only one parent.
     */
    lateinit var dialogLayoutMap: View
    lateinit var dialogInflaterMap: LayoutInflater
    /**
     * Shows the geocoded address of the map point. The dialog's done button copies a non-empty
     * address into the event location field.
     */
    lateinit var currentAddressTextView: TextView
    /**
     * Filled from the Country.json asset each time the currency picker opens, and handed to
     * ItemCurrencyAdapter.
     */
    lateinit var currencies: List<LocalCurrency>
    /**
     * Both currency values must be non-empty before either post path passes validation. They are
     * set by onCurrencyItemClicked or recovered from a restored draft.
     */
    var selectedCurrency: String? = null
    var selectedCurrencyCode: String? = null
    private var currencyAlertDialog: AlertDialog? = null
    lateinit var adapter: ItemCurrencyAdapter
    /**
     * Last point given to getAddress: the map centre after the camera stops, or the device's last
     * location. Posting requires it non-null, and it supplies the latitude and longitude strings
     * sent with the experience.
     */
    var latLangData: LatLng? = null

    /**
     * Themes cached in preferences, loaded by initialize. hostExperience compares the theme field
     * with each entry's first translation to find the _id it sends.
     */
    var listOfThemes: List<ThemesModel> = listOf()
    lateinit var viewPagerAdapter: GalleryImageViewPagerAdapter

    /**
     * Activity-scoped view model, fetched in onCreateView so it is shared with other screens of
     * the same activity.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Model of the single picked file, set by initialize or showMediaFile. The single-media post
     * reads it, so posting with multipleTypeContent false needs one of those to have run.
     */
    private lateinit var mediaFile: MediaInfoModel

    /**
     * List from the arguments. The view pager adapter built in initialize keeps this list, while
     * uploads read listOfMultipleMedia.
     */
    private var multipleMedia: ArrayList<MediaInfoModel> = arrayListOf()
    /**
     * Media uploaded by the multiple path. It starts as the same list as multipleMedia, and
     * showMediaFile replaces it with a new list.
     */
    private var listOfMultipleMedia: ArrayList<MediaInfoModel> = arrayListOf()
    /**
     * Created by showUploadingProgressBar before any upload starts. The result observers dismiss
     * it with !!, which relies on that order.
     */
    private var progressDialog: AlertDialog? = null

    private var dialoglayout: View? = null
    var mixPanelApi: MixpanelAPI? = null
    /**
     * One of "EASY", "MEDIUM" or "DIFFICULT", written only by onLevelButtonClick. It is saved in
     * drafts and sent as the level of the experience.
     */
    private var selectedTag: String? = null
    lateinit var ageSelectionAdapter: AgeSelectionAdapter

    /**
     * Keys of Constants.getAgeGroup the user has ticked, in tick order. The age adapter changes it
     * through the two callbacks, the dialog's done button joins it into the field, and
     * hostExperience maps each key through getAgeGroupValues.
     */
    private var listOfSelectedAgeGroup: MutableList<String> = mutableListOf()

    companion object {
        // Builds the fragment with no arguments. initialize then hides the media preview block,
        // and from stays null, so no preview branch runs and the post button stays inert until
        // showMediaFile supplies media.
        fun newInstance(): HostExperienceCreateFragment {
            return HostExperienceCreateFragment()
        }

        // The list is stored as Serializable, which ArrayList is. initialize casts it back and
        // keeps an empty list if that cast fails.
        fun newInstance(
            selectedImage: String?,
            from: String,
            listOfImage: ArrayList<MediaInfoModel>,
            videoFile: String?
        ): HostExperienceCreateFragment {
            return HostExperienceCreateFragment().apply {
                arguments = Bundle().apply {
                    putString("image", selectedImage)
                    putString("from", from)
                    putSerializable("listOfSelectedImage", listOfImage)
                    putString("videoFile", videoFile)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resolves the activity-scoped view model before inflating. With no attached activity it
        // throws rather than return a view.
        userActionViewModel = activity?.let {
            ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_host_experience, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogInflaterMap = layoutInflater
        // Inflated here, before initialize, because showLocationPickerDialog and onMapReady read
        // this lateinit layout and would throw if it were unset.
        dialogLayoutMap = dialogInflaterMap.inflate(R.layout.view_google_map, null)
        initialize()
    }

    /**
     * Runs once for each created view, so every listener is attached again when the view is
     * rebuilt. The steps are: read arguments, set up the preview, wire the pickers, apply a level,
     * restore the draft and wire posting. Everything uses requireView, which is valid because
     * onViewCreated calls it.
     */
    fun initialize() {
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        val preference = PreferenceManager.getDefaultSharedPreferences(requireContext())
        listOfThemes = SharedPreferenceUtils(preference).getAllThemes()
        if (arguments != null) {
            media = arguments?.getString("image")
            from = arguments?.getString("from")
            // A missing or non-list value throws inside the cast. The catch logs it and leaves
            // multipleMedia as its initial empty list.
            try {
                multipleMedia =
                    arguments?.getSerializable("listOfSelectedImage") as ArrayList<MediaInfoModel>
            } catch (error: Exception) {
                error.printStackTrace()
            }
            videoFile = arguments?.getString("videoFile")
        }
        // With no media at all, the selected-media block is hidden; otherwise the take-photo row
        // is hidden instead.
        if (media == null && multipleMedia.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.fragment_host_image_view_linear_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.fragment_host_linearlayout_take_photo).visibility =
                View.GONE
        }
        when (from) {
            "AddMediaFragment" -> {
                // updateMediaInfo throws for a path whose extension has no MIME type or is neither
                // image nor video. This branch therefore expects media to name such a file.
                mediaFile = updateMediaInfo(media)
                // IMAGE loads the file with Glide and hides the pager, video view and player;
                // VIDEO shows the player and starts playback. Any other type leaves contentType
                // null, so the post button ignores taps.
                when (mediaFile.fileType) {
                    "IMAGE" -> {
                        contentType = "IMAGE"
                        requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                            View.VISIBLE
                        Glide.with(requireContext()).load(media)
                            .into(requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view))
                        requireView().findViewById<LinearLayout>(R.id.fragment_host_viewPager_layout).visibility =
                            View.GONE
                        requireView().findViewById<VideoView>(R.id.fragment_host_video_view).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                            View.GONE
                    }
                    "VIDEO" -> {
                        contentType = "VIDEO"
                        requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                            View.GONE

                        requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                            View.VISIBLE
                        playVideo(media)
                    }
                    else -> {
                    }
                }
            }
            "MultipleImageFragment" -> {
                listOfMultipleMedia = multipleMedia
                // The first item's type stands for the whole set, and it is also the type sent
                // with the upload. An empty list throws here, so this branch needs at least one
                // item.
                when (listOfMultipleMedia[0].fileType) {
                    "IMAGE" -> {
                        contentType = "IMAGE"
                        multipleTypeContent = true
                    }
                    "VIDEO" -> {
                        contentType = "VIDEO"
                        multipleTypeContent = true
                    }
                    else -> {
                    }
                }
                Log.i("MultipleMedia", "${multipleMedia.size} ${listOfMultipleMedia.size}")
                // The adapter gets multipleMedia, so the pager keeps showing the argument list
                // even after showMediaFile replaces listOfMultipleMedia.
                viewPagerAdapter = GalleryImageViewPagerAdapter(requireContext(), multipleMedia)
                requireView().findViewById<ViewPager>(R.id.fragment_host_selected_image_view_pager).adapter =
                    viewPagerAdapter
                requireView().findViewById<LinearLayout>(R.id.fragment_host_viewPager_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                    View.GONE
                requireView().findViewById<VideoView>(R.id.fragment_host_video_view).visibility =
                    View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                    View.GONE
                // The arrows step one page back or forward through getItem. From page 0,
                // "previous" asks for -1, which ViewPager clamps to the first page.
                requireView().findViewById<ImageView>(R.id.fragment_host_previous_image_view)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            requireView().findViewById<ViewPager>(R.id.fragment_host_selected_image_view_pager)
                                .setCurrentItem(getItem(-1), true);
                        }
                    })
                requireView().findViewById<ImageView>(R.id.fragment_host_next_image_view)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            requireView().findViewById<ViewPager>(R.id.fragment_host_selected_image_view_pager)
                                .setCurrentItem(getItem(1), true);
                        }
                    })
            }
        }

        // Saves every form field as JSON under TEMPORARY_EXPERIENCE_DATA before handing control to
        // the host for picking media, so setUpPreviouslyAddData can refill the form when this view
        // is built again.
        requireView().findViewById<LinearLayout>(R.id.fragment_host_linearlayout_take_photo)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val activity = getLifecycleActivity()
                    activity?.hideSoftKeyboard()
                    val preference = PreferenceManager.getDefaultSharedPreferences(activity)
                    val editor: SharedPreferences.Editor = preference.edit()
                    val gson = Gson()
                    val title =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text).text.toString()
                    val category =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text).text.toString()
                    val description =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_description_edit_text).text.toString()
                    val language =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_language_edit_text).text.toString()
                    val theme =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_theme_edit_text).text.toString()
                    // Non-null here, because initialize selects a level before any click can
                    // arrive.
                    val selectedTag = selectedTag!!
                    val location =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_location_edit_text).text.toString()
                    val eventLocation =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).text.toString()
                    val pricePerGuest =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_price_per_guest).text.toString()
                    val currency =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_pick_currency).text.toString()
                    val ageGroup =
                        requireView().findViewById<TextInputEditText>(R.id.fragment_host_age_group_edit_text).text.toString()
                    // Arguments are positional, so their order must follow TemporaryHostData's
                    // constructor. A swap would restore values into the wrong fields when the
                    // draft is read back.
                    val temporaryHostData = TemporaryHostData(
                        title,
                        category,
                        description,
                        language,
                        theme,
                        selectedTag,
                        location,
                        eventLocation,
                        pricePerGuest,
                        currency,
                        ageGroup
                    )
                    val hostData = gson.toJson(temporaryHostData)
                    editor.putString(Constants.TEMPORARY_EXPERIENCE_DATA, hostData)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a restore right after navigation already sees the draft.
                    editor.apply()
                    // The name passed here is the same string showMediaFile checks for its
                    // single-media branch.
                    listener.onUploadPhotoClicked("HostExperienceCreateFragment")
                }
            })

        requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_pick_currency)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getLifecycleActivity()?.hideSoftKeyboard()
                    showCurrencyPickerDialog()
                }
            })

        // Leaving by the back arrow deletes the draft, unlike leaving for the media picker, so the
        // next opening starts with an empty form.
        requireView().findViewById<ImageView>(R.id.fragment_host_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val preference =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    preference.edit().remove(Constants.TEMPORARY_EXPERIENCE_DATA).apply()
                    getLifecycleActivity()!!.hideSoftKeyboard()
                    listener.onHostExperienceCreateFragmentCloseClicked()
                }
            })

        // Lists the first translation of each category whose how_app_category is false.
        // hostExperience later matches the chosen text against the same translations to find the
        // category _id, so every listed category needs at least one name.
        requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getLifecycleActivity()!!.hideSoftKeyboard()
                    var categoryList: MutableList<String> = mutableListOf()
                    var listOfCategory: List<CategoriesModel> =
                        hostExperienceViewModel.listOfCategory
                    listOfCategory.forEach { categoriesModel ->
                        if (!categoriesModel.how_app_category) {
                            categoryList.add(categoriesModel.names[0].translation)
                        }
                    }
                    val finalListOfCategory = categoryList.toTypedArray()
                    setDialogView("category", finalListOfCategory)

                }
            })
        requireView().findViewById<TextInputEditText>(R.id.fragment_host_language_edit_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getLifecycleActivity()!!.hideSoftKeyboard()
                    val language = resources.getStringArray(R.array.language_selection)
                    setDialogView("language", language)
                }
            })
        // The theme options come from a string array. hostExperience looks the chosen text up in
        // listOfThemes, so a theme with no matching first translation is posted with a null theme
        // id.
        requireView().findViewById<TextInputEditText>(R.id.fragment_host_theme_edit_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getLifecycleActivity()!!.hideSoftKeyboard()
                    val theme = resources.getStringArray(R.array.theme)
                    setDialogView("theme", theme)
                }
            })
        requireView().findViewById<TextInputEditText>(R.id.fragment_host_location_edit_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getLifecycleActivity()!!.hideSoftKeyboard()
                    val location = resources.getStringArray(R.array.location)
                    setDialogView("location", location)
                }
            })

        requireView().findViewById<TextInputEditText>(R.id.fragment_host_age_group_edit_text)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getLifecycleActivity()!!.hideSoftKeyboard()
                    // Offers the keys of Constants.getAgeGroup; hostExperience later turns each
                    // chosen key into its value.
                    val ageGroup = Constants.getAgeGroup.keys.toTypedArray()
                    setAgeGroupDialog(ageGroup)
                }
            })
        // Selects EASY as the default, so selectedTag is non-null once initialize returns.
        var view: View = requireView().findViewById(R.id.fragment_host_level_easy_button)
        onLevelButtonClick(view)
        // Restored after the default level, so a saved level is not overwritten by "EASY".
        setUpPreviouslyAddData()

        // The event location field starts disabled; the map dialog's done button enables it once
        // an address is found.
        if (!locationPicked) {
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).isEnabled =
                false
        } else {
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).isEnabled =
                true
        }
        // All three level buttons share onLevelButtonClick, which tells them apart by view id.
        requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    onLevelButtonClick(p0!!)
                }
            })

        requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    onLevelButtonClick(p0!!)
                }
            })

        requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    onLevelButtonClick(p0!!)
                }
            })

        requireView().findViewById<LinearLayout>(R.id.fragment_host_linearLayout_pick_location)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    showLocationPickerDialog()
                }
            })
        // Posting needs contentType to be IMAGE or VIDEO. With no media it returns silently;
        // otherwise the chosen path validates the form and shows its own error dialog.
        requireView().findViewById<Button>(R.id.fragment_host_host_post_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (!multipleTypeContent) {
                        if (contentType == "IMAGE" || contentType == "VIDEO") {
                            uploadMedia(mediaFile)
                        }
                    } else {
                        if (contentType == "IMAGE" || contentType == "VIDEO") {
                            getMultipleMediaIds(listOfMultipleMedia)
                        }
                    }
                }
            })
    }

    /**
     * Offset from the pager's current page, not clamped here. For example, page 2 with i = -1
     * gives 1, and the last page with i = 1 gives one past the end, which ViewPager clamps.
     */
    private fun getItem(i: Int): Int {
        return requireView().findViewById<ViewPager>(R.id.fragment_host_selected_image_view_pager).currentItem + i
    }


    /**
     * True when either the GPS or the network provider is on. fetchLocation opens the system
     * location settings when both are off.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Refills the form from the saved draft. With no draft, hostData is null and the parse ends in
     * the catch, which leaves the form as initialize set it. A draft from an older layout that
     * fails to parse is logged the same way.
     */
    private fun setUpPreviouslyAddData() {
        val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val hostData: String? = preference.getString(Constants.TEMPORARY_EXPERIENCE_DATA, null)
        // The anonymous subclass keeps the generic type at runtime so Gson knows what to build.
        val type = object : TypeToken<TemporaryHostData?>() {}.type
        try {
            val temporaryHostData: TemporaryHostData = gson.fromJson(hostData, type)
            Log.i("Hostjgkdfjld", "success")
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text)
                .setText(temporaryHostData.title)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text)
                .setText(temporaryHostData.category)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_description_edit_text)
                .setText(temporaryHostData.description)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_language_edit_text)
                .setText(temporaryHostData.language)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_theme_edit_text)
                .setText(temporaryHostData.theme)
            selectedTag = temporaryHostData.tag
            // Re-runs onLevelButtonClick for the saved level so that the button colours and
            // selectedTag agree. A null or unknown tag keeps the EASY default.
            when (selectedTag) {
                "EASY" -> {
                    val view = requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
                    onLevelButtonClick(view)
                }
                "MEDIUM" -> {
                    val view =
                        requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
                    onLevelButtonClick(view)
                }
                "DIFFICULT" -> {
                    val view =
                        requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
                    onLevelButtonClick(view)
                }
                else -> {
                }
            }
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_location_edit_text)
                .setText(temporaryHostData.location)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location)
                .setText(temporaryHostData.eventLocation)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_price_per_guest)
                .setText(temporaryHostData.pricePerPerson)
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_pick_currency)
                .setText(temporaryHostData.currency)
            // The draft keeps only the shown text, so the picked code and symbol are found again.
            readCurrencies().firstOrNull { "${it.name.orEmpty()} ${it.symbol.orEmpty()}" == temporaryHostData.currency }
                ?.let { selectedCurrency = it.code; selectedCurrencyCode = it.symbol }
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_age_group_edit_text)
                .setText(temporaryHostData.ageGroup)
            // Rebuilds the tick list from the restored text so the age dialog opens with the saved
            // ticks. For example, "A, B" becomes [A, B], and an empty field gives [""], which the
            // filter drops.
            listOfSelectedAgeGroup = requireView().findViewById<TextInputEditText>(R.id.fragment_host_age_group_edit_text)
                .text.toString().split(", ").filter { it.isNotEmpty() }.toMutableList()
        } catch (error: Exception) {
            Log.i("Hostjgkdfjld", "error")
            error.printStackTrace()
        }
    }

    private var videoFile: String? = null

    /**
     * Creates a new player for each call and releases any earlier one first, so only one player
     * holds resources. The file is played as a progressive source through
     * DefaultDataSourceFactory, which reads a scheme-less path as a local file. A null path throws
     * at the !!.
     */
    private fun playVideo(videoFile: String?) {
        val trackSelectionFactory = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        if (::exoplayer.isInitialized) {
            exoplayer.release()
        }
        exoplayer = ExoPlayerFactory.newSimpleInstance(
            requireContext(),
            trackSelectionFactory,
            loadControl
        )

        requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
            View.VISIBLE

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            requireContext(), "HowAppExoplayer"
        )
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
            dataSourceFactory,
            extractorsFactory
        )
            .createMediaSource(Uri.parse(videoFile!!))
        requireView().findViewById<PlayerView>(R.id.fragment_host_video_player_view).player =
            exoplayer
        exoplayer.prepare(mediaSource)
        // Starts playback as soon as preparation finishes, without a separate play call.
        exoplayer.playWhenReady = true


    }

    /**
     * Shows one single-choice list, tagged with itemType. Any earlier picker dialog is dismissed
     * and forgotten first, so alertDialog always refers to the one on screen and
     * onItemClickedListener closes the right dialog.
     */
    private fun setDialogView(itemType: String, listOfItem: Array<String>) {
        val inflater = layoutInflater
        if (dialoglayout != null) {
            dialoglayout = null
        }
        if (alertDialog != null) {
            alertDialog!!.dismiss()
            alertDialog = null
        }
        dialoglayout =
            inflater.inflate(R.layout.custom_view_for_category_selection, null)
        val listView = dialoglayout!!.findViewById<RecyclerView>(R.id.custom_view_for_category_selection_recycler_view)
        categoryAdapter = CategoryAdapter(
            itemType,
            listOfItem,
            this
        )
        categoryAdapter.notifyDataSetChanged()
        listView.layoutManager = LinearLayoutManager(requireContext())
        listView.adapter = categoryAdapter
        // Caches one row view per item, so rows created once are reused without rebinding while
        // the list scrolls.
        listView.setItemViewCacheSize(listOfItem.size)
        builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        builder!!.setView(dialoglayout)
        if (alertDialog == null) {
            alertDialog = builder!!.create()
        }
        alertDialog!!.setCanceledOnTouchOutside(true)
        alertDialog!!.window?.setGravity(Gravity.CENTER)
        alertDialog!!.show()
    }

    /**
     * Callback from CategoryAdapter; itemType is the tag that setDialogView gave it. Each known
     * tag fills its field and closes the picker, while any other tag changes nothing and leaves
     * the dialog open.
     */
    override fun onItemClickedListener(itemType: String, item: String) {
        when (itemType) {
            "category" -> {
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text)
                    .setText(item)
                hideAlertDialog()
            }
            "language" -> {
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_language_edit_text)
                    .setText(item)
                hideAlertDialog()
            }
            "theme" -> {
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_theme_edit_text)
                    .setText(item)
                hideAlertDialog()
            }
            "location" -> {
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_location_edit_text)
                    .setText(item)
                hideAlertDialog()
            }
        }
    }

    /**
     * A new dialog on each opening, built on the shared listOfSelectedAgeGroup, so earlier ticks
     * reappear. Ticks change the list at once through the callbacks, but only the done button
     * writes the joined text into the field.
     */
    private fun setAgeGroupDialog(listOfItem: Array<String>) {
        val context = requireContext()
        val inflater = layoutInflater
        val dialoglayout = inflater.inflate(R.layout.view_for_age_group, null)
        val listView = dialoglayout.findViewById<RecyclerView>(R.id.view_for_age_group_recycler_view)
        ageSelectionAdapter = AgeSelectionAdapter(
            context,
            listOfItem,
            listOfSelectedAgeGroup,
            this
        )
        // Lays the age options out three per row.
        listView.layoutManager = GridLayoutManager(context, 3)
        listView.adapter = ageSelectionAdapter
        listView.setItemViewCacheSize(listOfItem.size)
        val builder = AlertDialog.Builder(context, R.style.alertDialog)
        builder.setView(dialoglayout)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
        dialoglayout.findViewById<TextView>(R.id.view_for_age_group_cancel_button)
            .setOnClickListener {
                alertDialog.dismiss()
            }
        // Joins in tick order and trims the trailing separator. For example, ["A", "B"] builds "A,
        // B, " and sets "A, B"; no ticks gives an empty field.
        dialoglayout.findViewById<TextView>(R.id.view_for_age_group_done_button)
            .setOnClickListener {
                alertDialog.dismiss()
                val selectedAgeGroup = StringBuilder()
                listOfSelectedAgeGroup.forEach {
                    selectedAgeGroup.append("$it, ")
                }
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_age_group_edit_text)
                    .setText(selectedAgeGroup.removeSuffix(", "))
            }
    }

    /**
     * Removes the first matching entry; an age that is not in the list leaves it unchanged.
     */
    override fun onAgeGroupUnSelected(ageGroup: String) {
        listOfSelectedAgeGroup.remove(ageGroup)
    }

    /**
     * Ignores repeats, so each age appears at most once in the list and in the joined text.
     */
    override fun onAgeGroupSelected(ageGroup: String) {
        if (!listOfSelectedAgeGroup.contains(ageGroup)) {
            listOfSelectedAgeGroup.add(ageGroup)
        }
    }

    /**
     * Called only after setDialogView has created alertDialog; it throws at the !! otherwise.
     */
    private fun hideAlertDialog() {
        if (alertDialog!!.isShowing) {
            alertDialog!!.cancel()
            alertDialog!!.dismiss()
        }
    }

    /**
     * Clears all three buttons through viewState, then marks the given one: it sets selectedTag,
     * paints that button colorPrimary with white text and paints the other two white. A view that
     * is not a Button throws at the cast, and a Button that is none of the three is only marked
     * selected.
     */
    private fun onLevelButtonClick(view: View) {
        val activity = getLifecycleActivity()!!
        activity.hideSoftKeyboard()
        val selectedButton = view as Button
        viewState(requireView().findViewById(R.id.fragment_host_level_easy_button))
        viewState(requireView().findViewById(R.id.fragment_host_level_medium_button))
        viewState(requireView().findViewById(R.id.fragment_host_level_difficult_button))
        selectedButton.isSelected = true
        when (selectedButton.id) {
            R.id.fragment_host_level_easy_button -> {
                selectedTag = "EASY"
                requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            R.id.fragment_host_level_medium_button -> {
                selectedTag = "MEDIUM"
                requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            R.id.fragment_host_level_difficult_button -> {
                selectedTag = "DIFFICULT"
                requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    /**
     * Unselects the given view and resets the text of all three level buttons to colorAccent,
     * whichever view was passed.
     */
    private fun viewState(view: View) {
        view.isSelected = false
        requireView().findViewById<Button>(R.id.fragment_host_level_easy_button)
            .setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
        requireView().findViewById<Button>(R.id.fragment_host_level_medium_button)
            .setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
        requireView().findViewById<Button>(R.id.fragment_host_level_difficult_button)
            .setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. The OK button still closes it,
     * because AlertDialog buttons dismiss the dialog after their listener runs.
     */
    private fun showErrorDialog(errorMessage: String) {
        AlertDialog.Builder(
            getLifecycleActivity()!!
        )
            .setMessage(
                errorMessage
            )
            .setCancelable(false)
            .setPositiveButton(
                "OK",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {

                    }
                }).show()
    }

    //Currency functions
    val gson = Gson()
    /**
     * The asset is read by readCurrencies (for the picker and a restored draft) and must parse as
     * an array of LocalCurrency.
     */
    val jsonFileName = "Country.json"

    /**
     * Reads the whole asset as text and parses it as an array. use closes the reader even when
     * reading or parsing throws, and an IOException for a missing asset reaches the caller.
     */
    private fun readCurrencies(): List<LocalCurrency> =
        requireContext().assets.open(jsonFileName).bufferedReader().use {
            gson.fromJson(it.readText(), Array<LocalCurrency>::class.java).toList()
        }

    /**
     * Re-reads the asset on each opening. An IOException is only logged, and the adapter then
     * receives the list from an earlier opening, which must exist because currencies is lateinit.
     */
    private fun showCurrencyPickerDialog() {
        val inflater = layoutInflater
        val dialoglayout = inflater.inflate(R.layout.view_currency_picker, null)
        val listView = dialoglayout.findViewById<RecyclerView>(R.id.view_currency_picker_recycler_view)
        try {
            currencies = readCurrencies()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        adapter = ItemCurrencyAdapter(currencies, this)

        listView.layoutManager = LinearLayoutManager(requireContext())
        listView.adapter = adapter
        listView.setItemViewCacheSize(currencies.size)
        val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        builder.setView(dialoglayout)
        currencyAlertDialog = builder.create()
        currencyAlertDialog!!.setCanceledOnTouchOutside(true)
        // Anchors the currency list to the bottom of the screen.
        currencyAlertDialog!!.window?.setGravity(Gravity.BOTTOM)
        currencyAlertDialog!!.show()
        dialoglayout.findViewById<ImageView>(R.id.view_currency_picker_back)
            .setOnClickListener {
                if (currencyAlertDialog!!.isShowing) {
                    currencyAlertDialog!!.dismiss()
                }
            }
    }

    /**
     * The names run against the values. selectedCurrency receives the code and
     * selectedCurrencyCode receives the symbol; hostExperience sends the code as the currency and
     * the symbol as its symbol.
     */
    override fun onCurrencyItemClicked(currency: String, symbol: String, code: String) {
        requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_pick_currency)
            .setText("$currency $symbol")
        selectedCurrency = code
        selectedCurrencyCode = symbol
        if (currencyAlertDialog!!.isShowing) {
            currencyAlertDialog!!.dismiss()
        }
    }

    /**
     * Each opening builds a new dialog around dialogLayoutMap, creates the location client and
     * calls fetchLocation, which loads the map asynchronously into onMapReady. Cancel, back and
     * done each remove the map fragment with id map from childFragmentManager, so the next opening
     * does not find the previous map fragment.
     */
    private fun showLocationPickerDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        // A layout still attached to an earlier dialog's window cannot be set on a new one, so it
        // is detached and a fresh copy is inflated.
        if (dialogLayoutMap.parent != null) {
            (dialogLayoutMap.parent as ViewGroup).removeView(dialogLayoutMap)
            dialogLayoutMap = dialogInflaterMap.inflate(R.layout.view_google_map, null)
        }
        builder.setView(dialogLayoutMap)
        // Closes a dialog left from an earlier opening before the reference is replaced.
        if (locationPickerDialog != null) {
            locationPickerDialog!!.dismiss()
            locationPickerDialog!!.cancel()
        }
        locationPickerDialog = builder.create()
        locationPickerDialog!!.setCanceledOnTouchOutside(true)
        locationPickerDialog!!.setOnCancelListener {
            try {
                val fragment = childFragmentManager.findFragmentById(R.id.map)
                if (fragment != null) {
                    childFragmentManager.beginTransaction().remove(fragment).commit()
                }
            } catch (error: IllegalStateException) {
                error.printStackTrace()
            }
        }
        locationPickerDialog!!.window?.setGravity(Gravity.BOTTOM)
        locationPickerDialog!!.show()

        dialogLayoutMap.findViewById<ImageView>(R.id.view_map_back_image_view).setOnClickListener {
            try {
                // fragmentManager is null once this fragment is detached. In that case the child
                // transaction is skipped, and an IllegalStateException from committing after the
                // state is saved is caught.
                if (fragmentManager != null) {
                    val fragment = childFragmentManager.findFragmentById(R.id.map)
                    if (fragment != null) {
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                }
            } catch (error: IllegalStateException) {
                error.printStackTrace()
            }
            if (locationPickerDialog!!.isShowing) {
                locationPickerDialog!!.dismiss()
                locationPickerDialog!!.cancel()
            }
        }
        currentAddressTextView = dialogLayoutMap.findViewById(R.id.view_google_map_address_text_view)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            getLifecycleActivity()!!
        )
        fetchLocation()
        // Closes the dialog, removes the map fragment and copies the address only when geocoding
        // found one. The event location field is enabled at that moment, since initialize left it
        // disabled.
        locationPickerDialog!!.findViewById<TextView>(R.id.view_google_map_done_text_view).setOnClickListener {
            locationPickerDialog!!.dismiss()
            locationPickerDialog!!.cancel()
            try {
                if (fragmentManager != null) {
                    val fragment = childFragmentManager.findFragmentById(R.id.map)
                    if (fragment != null) {
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                }
            } catch (error: IllegalStateException) {
                error.printStackTrace()
            }
            if (currentAddressTextView.text.isNotEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).isEnabled = true
                requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).setText(currentAddressTextView.text)
            }
        }
    }

    /**
     * Without either location permission, this asks for fine location and returns; the map loads
     * only when onRequestPermissionsResult calls it again. With permission but location turned
     * off, it opens the system location settings instead. Otherwise it loads the map
     * asynchronously.
     */
    private fun fetchLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                101
            )
            return
        }
        if (!isLocationEnabled()) {
            Toast.makeText(requireActivity(), R.string.turnOnLocation, Toast.LENGTH_SHORT).show()
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else {
            // The cast needs the map fragment to already be in childFragmentManager, as it is
            // after the map layout is shown.
            mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * While the camera moves, markers are cleared and a floating pin shows. When the camera stops,
     * a marker is dropped at the camera target and that point is geocoded into the address view
     * and latLangData. The map then centres on the device's last known location.
     */
    override fun onMapReady(p0: GoogleMap?) {
        // A null map leaves mMap unchanged, so the code below needs an earlier successful call.
        if (p0 != null) {
            mMap = p0
        }

        val imgLocationPinUp = dialogLayoutMap.findViewById<View>(R.id.imgLocationPinUp) as ImageView

        mMap.setOnCameraMoveListener {
            mMap.clear()
            imgLocationPinUp.visibility = View.VISIBLE
        }

        mMap.setOnCameraIdleListener {
            imgLocationPinUp.visibility = View.GONE
            val midLatLng = mMap.cameraPosition.target

            mMap.addMarker(MarkerOptions().position(midLatLng)).setIcon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.map_pin_icon
                )
            )

            // Updates the address, and through getAddress also latLangData, only while the dialog
            // shows, so camera events after it closes do not change the chosen point.
            if (locationPickerDialog!!.isShowing) {
                currentAddressTextView.text = getAddress(midLatLng)
            }
        }


        // lastLocation can complete with null when no fix is cached. Then no marker or camera move
        // happens, and the user picks by panning.
        fusedLocationProviderClient!!.lastLocation.addOnSuccessListener(object :
            OnSuccessListener<Location> {
            override fun onSuccess(p0: Location?) {
                if (p0 != null) {
                    currentLocation = p0
                    val latLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
                    mMap.addMarker(MarkerOptions().position(latLng)).setIcon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.map_pin_icon
                        )
                    )
                    mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    // Centres on the device at zoom level 10 and shows its address as the starting
                    // choice.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
                    if (locationPickerDialog!!.isShowing) {
                        currentAddressTextView.text = getAddress(latLng)
                    }
                }
            }

        })
    }

    /**
     * Reverse-geocodes at most one result and returns its first address line. It returns null when
     * nothing is found or the lookup throws IOException. latLangData is set to the given point in
     * every case.
     */
    private fun getAddress(latLng: LatLng): String? {
        var streetAddress: String? = null
        val geocoder = Geocoder(getLifecycleActivity()!!)
        try {
            val addressList = geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude,
                1
            )
            if (addressList != null && addressList.size > 0) {
                val address = addressList[0]
                streetAddress = address.getAddressLine(0)
                var countryName = addressList[0].countryName
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        latLangData = latLng
        return streetAddress
    }

    /**
     * On a grant, this retries fetchLocation and then detaches and reattaches the fragment tagged
     * "HostExperienceCreateFragment", which rebuilds its view so initialize runs again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.REQUEST_LOCATION) {
            // A denial or an empty result array leaves the map unloaded, without a message.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation()
                val fragment =
                    fragmentManager!!.findFragmentByTag("HostExperienceCreateFragment")
                fragment?.let {
                    fragmentManager!!.beginTransaction().detach(it).attach(it).commit()
                }
            }
        }
    }

    /**
     * Derives the type from the extension. For example, ".../IMG.JPG" gives extension "JPG",
     * lowercased to "jpg" for the lookup, then "image/jpeg", so the type is IMAGE while the stored
     * extension stays "JPG". An unknown extension, or one that is neither image nor video, throws
     * at a !!.
     */
    private fun updateMediaInfo(mediaFile: String?): MediaInfoModel {
        var mediaContentType: String? = null
        val extension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
        if (type!!.startsWith("image")) {
            mediaContentType = "IMAGE"
        } else if (type.startsWith("video")) {
            mediaContentType = "VIDEO"
        }
        val uri = Uri.parse(mediaFile!!)
        // The name is the last path segment, for example "IMG.JPG"; a path that ends in a slash
        // yields no segment and throws below.
        val fileName = uri.lastPathSegment

        val file1 = File(mediaFile)
        val finalMediaPath = file1.absolutePath
        return MediaInfoModel(fileName!!, mediaContentType!!, extension, finalMediaPath)
    }

    /**
     * Applies the single-file rules to each path in order, so one path with an unusable extension
     * fails the whole list.
     */
    private fun updateMultipleMediaInfo(listOfMedia: ArrayList<String>): ArrayList<MediaInfoModel> {
        val list = ArrayList<MediaInfoModel>()
        listOfMedia.forEach { media->
            var mediaContentType: String? = null
            val extension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(media))
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())
            if (type!!.startsWith("image")) {
                mediaContentType = "IMAGE"
            } else if (type.startsWith("video")) {
                mediaContentType = "VIDEO"
            }
            val uri = Uri.parse(media)
            val fileName = uri.lastPathSegment

            val file1 = File(media)
            val finalMediaPath = file1.absolutePath
            list.add(MediaInfoModel(fileName!!, mediaContentType!!, extension, finalMediaPath))
        }
        return list
    }

    /**
     * Validates the form, then uploads every file path in one request with the first file's type.
     * On "success" it posts the experience with the view model's mediaIds. Validation needs
     * category, title, event location, price, both currency values and a map point; the error
     * names the category or title when those are empty and gives a general message for anything
     * else.
     */
    private fun getMultipleMediaIds(file: List<MediaInfoModel>) {
        val newMediaPath: List<String?> = file.map { it.filePath }

        if(requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text).text.toString().isNotEmpty()
            && requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text).text.toString().isNotEmpty()
            && requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).text.toString().isNotEmpty()
            && requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_price_per_guest).text.toString().isNotEmpty()
            && !selectedCurrencyCode.isNullOrEmpty() && !selectedCurrency.isNullOrEmpty() && latLangData != null ) {

            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).text.toString()
            requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_price_per_guest).text.toString()

            showUploadingProgressBar()
            // Observed against the fragment's lifecycle, so callbacks stop once it is destroyed.
            // Earlier observers are removed, and a value left from an earlier post is ignored.
            hostExperienceViewModel.multipleContentUploadComplete.observeFresh(this, Observer {
                when (it) {
                    "success" -> {
                        // The first file's type is sent as the type of the whole set.
                        hostExperience(null, hostExperienceViewModel.mediaIds, file[0].fileType!!)
                    }
                    "error" -> {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        Toast.makeText(requireActivity(), R.string.errorWhileUploadingMedia, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
            // Started only after the observer is in place, so this upload's result reaches it.
            hostExperienceViewModel.uploadMultipleMedia(newMediaPath, file[0].fileType!!)
        } else {
            if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text).text.toString().isEmpty()) {
                showErrorDialog("Please select the category")
            } else if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text).text.toString().isEmpty()){
                showErrorDialog("Title must not be empty")
            } else {
                showErrorDialog("Error occurred while uploading")
            }
        }
    }

    /**
     * Single-file version of the same flow: the same validation, one upload of file.filePath, and
     * on "success" the experience is posted with the view model's mediaId.
     */
    private fun uploadMedia(file: MediaInfoModel) {
        if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text).text.toString().isNotEmpty()
            && requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text).text.toString().isNotEmpty()
            && requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).text.toString().isNotEmpty()
            && requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_price_per_guest).text.toString().isNotEmpty()
            && !selectedCurrencyCode.isNullOrEmpty() && !selectedCurrency.isNullOrEmpty() && latLangData != null ) {

            showUploadingProgressBar()
            // The single upload reports its result on toastMessage as "success" or "error"; any
            // other value is ignored.
            hostExperienceViewModel.toastMessage.observeFresh(this, Observer {
                when (it) {
                    "success" -> {
                        hostExperience(hostExperienceViewModel.mediaId, null, file.fileType)
                    }
                    "error" -> {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        Toast.makeText(requireActivity(), R.string.errorWhileUploadingMedia, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
            hostExperienceViewModel.uploadMedia(file.filePath!!, file.fileType!!)
        } else {
            if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text).text.toString().isEmpty()) {
                showErrorDialog("Please select the category")
            } else if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text).text.toString().isEmpty()){
                showErrorDialog("Title must not be empty")
            } else {
                showErrorDialog("Error occurred while uploading")
            }
        }
    }

    /**
     * Replaces progressDialog with a new dialog on each call. Its cancel text only closes the
     * dialog; the upload and its observers keep running and still show the result.
     */
    private fun showUploadingProgressBar() {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_progress_bar, null)
        val builder = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        builder.setView(dialogLayout)
        progressDialog = builder.create()
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog?.show()
        progressDialog?.findViewById<TextView>(R.id.view_progress_state_text_view)!!.text =
            "Uploading Content"
        progressDialog?.findViewById<TextView>(R.id.view_progress_cancel_text_view)!!
            .setOnClickListener {
                if (progressDialog != null) {
                    progressDialog?.dismiss()
                }
            }
    }


    /**
     * Turns the field text back into ids, builds a HostExperience, uploads it and observes
     * contentUploadComplete for the final result. Category and theme are matched against each
     * model's first translation, and the last match wins. The category text must match a non-app
     * category, because the category is read with !!.
     */
    private fun hostExperience(mediaId: String? = null, multipleMediaIds: List<String>? = null, fileType: String?) {
        var category: String? = null
        hostExperienceViewModel.listOfCategory.forEach { categoriesModel ->
            if (categoriesModel.how_app_category != true) {
                if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_category_edit_text).text.toString() == categoriesModel.names[0].translation) {
                    category = categoriesModel._id
                }
            }
        }

        val title = requireView().findViewById<TextInputEditText>(R.id.fragment_host_title_edit_text).text.toString()
        val description = requireView().findViewById<TextInputEditText>(R.id.fragment_host_description_edit_text).text
        val theme: String?

        var themee: String? = null
        listOfThemes.forEach { themesModel ->
            if (requireView().findViewById<TextInputEditText>(R.id.fragment_host_theme_edit_text).text.toString() ==
                themesModel.names[0].translation) {
                themee = themesModel._id
            }
        }

        theme = themee

        // Maps each ticked key to its value. For example, two ticks give two values in tick order,
        // and no ticks sends an empty list.
        val ageGroup: MutableList<String> = mutableListOf()
        listOfSelectedAgeGroup.forEach {
            ageGroup.add(Constants.getAgeGroupValues(it))
        }
        Log.i("Age group", ageGroup.toString())
        val location = requireView().findViewById<TextInputEditText>(R.id.fragment_host_location_edit_text).text
        val eventLocation = requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_event_location).text
        val perPersonpPrice = requireView().findViewById<TextInputEditText>(R.id.fragment_host_editText_price_per_guest).text
        // mediaId takes precedence. With neither id, nothing is uploaded, but the observer below
        // is still registered.
        if (mediaId != null) {
            val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            // A missing token is sent as an empty string.
            val accessToken: String? = preference.getString(Constants.ACCESS_TOKEN, "")
            // Arguments are positional and must follow HostExperience's constructor. The
            // coordinates go as strings taken from latLangData, which validation guaranteed to be
            // non-null.
            var hostExperience = HostExperience(accessToken, mediaId, null, title, description.toString(),
                ageGroup, category!!, theme, selectedTag, location.toString(), fileType, fileType,
                null, true,
                latLangData!!.latitude.toString(), latLangData!!.longitude.toString(),
                perPersonpPrice.toString(), selectedCurrency, selectedCurrencyCode, eventLocation.toString())
            hostExperienceViewModel.upload(hostExperience)
        } else if (multipleMediaIds != null){
            val preference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            val accessToken: String? = preference.getString(Constants.ACCESS_TOKEN, "")
            var hostExperience = HostExperience(accessToken, null, multipleMediaIds, title, description.toString(),
                ageGroup, category!!, theme, selectedTag, location.toString(), fileType, fileType,
                null, true,
                latLangData!!.latitude.toString(), latLangData!!.longitude.toString(),
                perPersonpPrice.toString(), selectedCurrency, selectedCurrencyCode, eventLocation.toString())
            hostExperienceViewModel.upload(hostExperience)
        }

        // Waits for the experience upload itself, which is separate from the media upload observed
        // earlier.
        hostExperienceViewModel.contentUploadComplete.observeFresh(this, Observer {
            when (it) {
                "success" -> {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    val preference =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    // A successful post deletes the draft, so the next opening starts with an
                    // empty form.
                    preference.edit().remove(Constants.TEMPORARY_EXPERIENCE_DATA).apply()
                    showResponseDialog(true, "Post Host Successful")
                }
                "error" -> {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    showResponseDialog(false, "error while uploading media")
                }
            }
        })
    }

    /**
     * Shows a banner for the result: colorPrimary with a check icon for success, red with a cancel
     * icon for errors. It sits at the top of the screen, inset 20 px at the sides and 250 px from
     * the top. A Timer closes it after 3000 ms.
     */
    private fun showResponseDialog(isSuccess: Boolean, response: String) {
        var alertDialog: AlertDialog? = null
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_response, null)
        val constraintLayout = dialogLayout.findViewById<ConstraintLayout>(R.id.view_response_root_layout)
        val imageView = dialogLayout.findViewById<ImageView>(R.id.view_response_image_view)
        val title = dialogLayout.findViewById<TextView>(R.id.view_response_title_text_view)
        val description = dialogLayout.findViewById<TextView>(R.id.view_response_description_text_view)

        if (isSuccess){
            constraintLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            imageView.setImageResource(R.drawable.ic_check_circle_white24dp)
            title.text = "Success"
            description.text =  response
        } else {
            constraintLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
            imageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            title.text = "Error"
            description.text =  response
        }

        val builder : AlertDialog.Builder?= AlertDialog.Builder(lifecycleActivity!!, R.style.alertDialog)
        builder?.setView(dialogLayout)

        if (alertDialog == null) {
            alertDialog = builder?.create()
        }

        val color = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(color, 20, 250, 20, 0)
        alertDialog!!.window?.setGravity(Gravity.TOP)
        alertDialog!!.window?.setBackgroundDrawable(inset)
        alertDialog!!.show()

        val timer = Timer()
        timer.schedule(object: TimerTask() {
            override fun run() {
                // Work runs only if the banner is still showing after 3 s. On success, that is
                // also when listener closes the screen.
                if(alertDialog!!.isShowing){
                    alertDialog!!.dismiss()
                    alertDialog!!.cancel()
                    timer.cancel()
                    if(isSuccess){
                        listener.onHostExperienceCreateFragmentCloseClicked()
                    }
                }
            }
        }, 3000)
    }

    override fun onResume() {
        super.onResume()
        // Notifies the host on every resume, including the return from the media picker.
        listener.onHostExperienceCreateFragmentOnResume()
    }

    override fun onDestroyView() {
        // Releases the player with the view, so no playback outlives the screen; a new view
        // creates a new player through playVideo.
        if (::exoplayer.isInitialized) {
            exoplayer.release()
        }
        super.onDestroyView()
    }

    /**
     * Called by the host after media is picked. calledFrom chooses the branch. The multiple branch
     * previews the first item of the newly picked list.
     */
    fun showMediaFile(mediaFile2: String?, calledFrom: String, multipleMediaFile: ArrayList<String>) {
        when (calledFrom) {
            "HostExperienceCreateFragment" -> {
                // The new file replaces mediaFile, and contentType follows its type, so the post
                // button accepts it.
                mediaFile = updateMediaInfo(mediaFile2)
                contentType = mediaFile.fileType
                when (mediaFile.fileType) {
                    "IMAGE" -> {
                        requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                            View.VISIBLE
                        Glide.with(requireContext()).load(mediaFile2)
                            .into(requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view))
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                            View.GONE
                    }
                    "VIDEO" -> {
                        requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                            View.VISIBLE
                        playVideo(mediaFile2)
                    }
                    else -> {
                    }
                }
            }
            "MultipleImageFragment" -> {
                // Replaces the list that gets uploaded. An empty list keeps the preview hidden and
                // leaves contentType and multipleTypeContent as they were.
                listOfMultipleMedia = updateMultipleMediaInfo(multipleMediaFile)
                requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                    View.GONE
                if (listOfMultipleMedia.isNotEmpty()) {
                    contentType = listOfMultipleMedia[0].fileType
                    multipleTypeContent = true
                    when (listOfMultipleMedia[0].fileType) {
                        "IMAGE" -> {
                            requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                                View.VISIBLE
                            Glide.with(requireContext()).load(listOfMultipleMedia[0].filePath)
                                .into(requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view))
                            requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                                View.GONE
                        }
                        "VIDEO" -> {
                            requireView().findViewById<ImageView>(R.id.fragment_host_selected_image_view).visibility =
                                View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.fragment_host_player_view_relative_layout).visibility =
                                View.VISIBLE
                            playVideo(listOfMultipleMedia[0].filePath)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so listener is set before any click or onResume can use it.
        listener = context as NavigationInterface
    }

    /**
     * Host callbacks: onUploadPhotoClicked after the draft is saved, with the caller's name;
     * onHostExperienceCreateFragmentCloseClicked after back or after a successful post's banner;
     * onHostExperienceCreateFragmentOnResume on each resume.
     */
    interface NavigationInterface {
        fun onUploadPhotoClicked(calledFrom: String)
        fun onHostExperienceCreateFragmentCloseClicked()
        fun onHostExperienceCreateFragmentOnResume()
    }
}
