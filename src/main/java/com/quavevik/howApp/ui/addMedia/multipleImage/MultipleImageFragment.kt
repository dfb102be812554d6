/*
 * Shows the media passed in through the arguments as swipeable pages with a row of dot indicators,
 * and lets the user go back or continue. On continue, the IMAGE and VIDEO entries must all share
 * one type. If they do, the back stack is popped, and the list goes either into the
 * activity-scoped ActivityDataObservable (when opened from CreateActivityFragment) or to the host
 * activity through NavigationInterface. If they don't, a dialog appears for three seconds. The
 * host must implement NavigationInterface, and newInstance must supply the arguments that
 * onViewCreated reads.
 */
package com.quavevik.howApp.ui.addMedia.multipleImage

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import dagger.android.support.DaggerFragment
import java.io.File
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Fragment hosting the selection preview; Dagger fills the injected field when the fragment is
 * attached.
 */
class MultipleImageFragment : DaggerFragment() {
    /**
     * Number of indicator dots, taken from the adapter's page count; the page listener loops up to
     * it.
     */
    private var dotscount: Int = 0
    /**
     * One ImageView per page, created in initialize; the entry at the selected index shows the
     * active drawable.
     */
    private var dots: Array<ImageView?>? = null
    /**
     * Set in onAttach by casting the host context, so it exists whenever the next button can be
     * clicked.
     */
    lateinit var listener: NavigationInterface
    /**
     * Activity-scoped ViewModel, so other fragments of the same activity read and write the same
     * activity data.
     */
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    interface NavigationInterface {
        fun onNextButtonClicked(listOfSelectedImages: ArrayList<MediaInfoModel>, calledFrom: String?)
    }

    /**
     * Value of the "called_from" argument; "CreateActivityFragment" selects the back and next
     * behaviour below.
     */
    var calledFrom: String? = null
    /**
     * Starts empty and is replaced from the arguments; if the cast fails it stays empty.
     */
    var allSelectedMedia: ArrayList<MediaInfoModel> = ArrayList()
    /**
     * Result of the last same-type check, recomputed on every next click.
     */
    var isOfSameFileType: Boolean = false
    lateinit var adapter: GalleryImageViewPagerAdapter
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the fragment has no activity, because the shared ViewModel must be scoped to
        // the host activity.
        activityDataObservableViewModel =
                lifecycleActivity?.let { ViewModelProviders.of(it).get(ActivityDataObservable::class.java) }
                        ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_multiple_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            try {
                // Unchecked cast of the serialized list; any exception is printed and the empty
                // default is kept.
                allSelectedMedia = getSerializable("selectedMedia") as ArrayList<MediaInfoModel>
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Keys here must match the ones written in newInstance.
            calledFrom = getString("called_from")
        }
        // Runs after the arguments are read, because the adapter and dots are built from
        // allSelectedMedia.
        initialize()
    }

    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_multiple_image_selected_back_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // From the create-activity flow this pops the back stack directly instead of
                    // going through the activity's back handling.
                    if (calledFrom == "CreateActivityFragment") {
                        lifecycleActivity?.run {
                            supportFragmentManager.popBackStack()
                        }
                    } else {
                        lifecycleActivity!!.onBackPressed()
                    }
                }

            })
        // Adapter pages come from allSelectedMedia as it stands now; later reassignment of the
        // field would not reach it.
        adapter = GalleryImageViewPagerAdapter(context!!, allSelectedMedia)
        requireView().findViewById<ViewPager>(R.id.fragment_multiple_image_selected_view_pager).adapter =
            adapter
        dotscount = adapter.count
        // Array sized to the page count, then filled with one inactive dot per page.
        dots = arrayOfNulls(dotscount)
        for (index in 0 until dotscount) {
            dots!![index] = ImageView(context!!)
            dots!![index]?.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.non_active_dots
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Horizontal spacing of 20 on each side of every dot, in pixels since setMargins takes
            // raw pixels.
            params.setMargins(20, 0, 20, 0)
            requireView().findViewById<LinearLayout>(R.id.fragment_multiple_image_slider_dots)
                .addView(dots!![index], params)
        }
        // Marks the first page's dot active, matching the pager's initial page.
        dots!![0]?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.active_dot
            )
        )
        requireView().findViewById<ViewPager>(R.id.fragment_multiple_image_selected_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Resets every dot to inactive and then highlights the selected one, so exactly
                // one dot is active after each page change.
                override fun onPageSelected(position: Int) {
                    for (index in 0 until dotscount) {
                        dots!![index]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.non_active_dots
                            )
                        )
                    }
                    dots!![position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.active_dot
                        )
                    )
                }

            })

        requireView().findViewById<Button>(R.id.fragment_multiple_image_selected_next_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Collects only IMAGE and VIDEO entries; other or null file types are skipped
                    // and cannot make the check fail.
                    val mediaType = ArrayList<String>()
                    for (eachMediaInfo in allSelectedMedia) {
                        Log.i("djhskjfk", "${eachMediaInfo.fileType} ${eachMediaInfo.fileName}")
                        if (eachMediaInfo.fileType == "IMAGE") {
                            mediaType.add("IMAGE")
                        } else if (eachMediaInfo.fileType == "VIDEO") {
                            mediaType.add("VIDEO")
                        }
                    }
                    // For example, types IMAGE, IMAGE, VIDEO give false; IMAGE, IMAGE give true,
                    // as does an empty list.
                    isOfSameFileType = verifyAllEqualUsingFrequency(mediaType)
                    if (isOfSameFileType) {
                        lifecycleActivity?.run {
                            // popBackStack is asynchronous, so the tag lookup still sees the
                            // fragments as they were, and a second pop is queued when
                            // AddMediaFragment is present.
                            supportFragmentManager.popBackStack()
                            if (supportFragmentManager.findFragmentByTag("AddMediaFragment") != null)
                                supportFragmentManager.popBackStack()
                        }
                        // The create-activity flow gets the media through the shared ViewModel;
                        // every other caller gets it through the host activity's callback.
                        if (calledFrom == "CreateActivityFragment") {
                            getUpdatedActivityData()
                        } else {
                            listener.onNextButtonClicked(allSelectedMedia, calledFrom)
                        }

                    } else {
                        // Mixed types: show a dialog pinned to the top instead of continuing.
                        var alertDialog: AlertDialog? = null
                        val layoutInflater = layoutInflater
                        val view = layoutInflater.inflate(R.layout.multiple_selection_alert_dialog, null)
                        val builder = AlertDialog.Builder(lifecycleActivity!!, R.style.alertDialog)
                        builder.setView(view)
                        if (alertDialog == null) {
                            alertDialog = builder.create()
                        }
                        val colorDrawable = ColorDrawable(0)
                        // Fully transparent background inset by 20 left and right and 250 from the
                        // top, so the dialog floats below the top edge.
                        val insetDrawable = InsetDrawable(colorDrawable, 20, 250, 20, 0)
                        alertDialog!!.window?.setGravity(Gravity.TOP)
                        alertDialog.window?.setBackgroundDrawable(insetDrawable)
                        alertDialog.show()
                        // A one-shot timer dismisses the dialog after 3000 ms and then cancels
                        // itself so its thread ends.
                        val timer = Timer()
                        (timer).schedule(object : TimerTask() {
                            override fun run() {
                                alertDialog.dismiss()
                                timer.cancel()
                            }
                        }, 3000)
                    }
                }

            })
    }


    /**
     * True when every element equals the first: the frequency of list[0] must equal the size. An
     * empty list counts as equal.
     */
    fun verifyAllEqualUsingFrequency(list: List<String>): Boolean {
        return if (list.isEmpty()) true else Collections.frequency(
            list,
            list[0]
        ) == list.size
    }

    /**
     * Builds a MediaInfoModel per path, with the file type inferred from the extension's MIME
     * type.
     */
    private fun updateMultipleMediaInfo(listOfMedia: List<String>): ArrayList<MediaInfoModel> {

        val mediaInfoList: ArrayList<MediaInfoModel> = ArrayList()
        for (eachMediaPath in listOfMedia) {
            val fileName: String?
            var fileType: String? = null
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(eachMediaPath))
            // The extension is lowercased before lookup, since the MIME map is keyed by lowercase
            // extensions.
            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase())
            if (mimeType != null) {
                // Only the MIME prefix matters, for example "video/mp4" gives VIDEO; an unknown
                // extension or other prefix leaves fileType null.
                if (mimeType.startsWith("image")) {
                    fileType = "IMAGE"
                } else if (mimeType.startsWith("video")) {
                    fileType = "VIDEO"
                }
            }
            // The file name is the last path segment of the path parsed as a Uri.
            fileName = Uri.parse(eachMediaPath).lastPathSegment
            mediaInfoList.add(
                MediaInfoModel(
                    fileName,
                    fileType,
                    fileExtension,
                    File(eachMediaPath).absolutePath
                )
            )
        }
        return mediaInfoList
    }

    /**
     * Writes the selected media into the shared activity data, keeping any fields already entered.
     */
    private fun getUpdatedActivityData() {
        var type: String? = null
        for (eachMedia in allSelectedMedia) {
            // Ends with the last item's fileType, or null for an empty list; the same-type check
            // has already made the IMAGE or VIDEO entries agree.
            type = eachMedia.fileType
        }
        // The observer is bound to this fragment's lifecycle, and its callback runs with the
        // current value, which may be null.
        activityDataObservableViewModel.getActivityData()
            .observe(this, object : Observer<CreateActivityModel> {

                override fun onChanged(data: CreateActivityModel?) {
                    if (data != null) {
                        // Copies the existing model positionally, with the media list, type and a
                        // false flag replaced and two slots cleared; the argument order must match
                        // CreateActivityModel's constructor.
                        activityDataObservableViewModel.setActivityData(
                            CreateActivityModel(
                                null,
                                data.title,
                                data.description,
                                data.preparationTime.toString(),
                                data.playingTime.toString(),
                                data.material,
                                data.steps,
                                data.difficultLevel,
                                data.categories,
                                data.age_group,
                                data.themes,
                                null,
                                allSelectedMedia,
                                data.tags,
                                type,
                                false,
                                data.isEditPost,
                                data.category,
                                data.selectedMedia,
                                data.multiple_media,
                                data.theme,
                                data.materials_needed,
                                data.step
                            )
                        )
                    } else {
                        // No activity data yet, so a model is created holding only the media list,
                        // the type and two false flags.
                        activityDataObservableViewModel.setActivityData(
                            CreateActivityModel(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                allSelectedMedia,
                                null,
                                type,
                                false,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    }
                }

            })
    }

    /**
     * The cast throws if the host activity does not implement NavigationInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    companion object {
        /**
         * Packs the list as a Serializable and the caller tag under the keys that onViewCreated
         * reads back.
         */
        fun newInstance(
            listOfSelectedMedia: ArrayList<MediaInfoModel>,
            calledFrom: String?
        ): MultipleImageFragment {
            return MultipleImageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("selectedMedia", listOfSelectedMedia)
                    putString("called_from", calledFrom)
                }
            }
        }
    }

    /**
     * Builds a JSON object of device and user properties from default shared preferences plus the
     * given item, then logs it.
     */
    private fun startMixPanel(item: String) {
        try {
            //set params
            val props = JSONObject()
            props.put("os_version", Build.VERSION.RELEASE)
            // User id, name and email are added only when stored; a missing key leaves them out.
            if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_ID, null) != null)
                props.put(
                    "user_id",
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(Constants.USER_ID, null)
                )
            if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_NAME, null) != null)
                props.put(
                    "user_name",
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(Constants.USER_NAME, null)
                )
            if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_EMAIL, null) != null)
                props.put(
                    "email",
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(Constants.USER_EMAIL, null)
                )
            props.put("device", "Android")
            // Only a stored login type adds login_type: for "social" the stored provider is used,
            // otherwise the login type itself.
            if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_LOGIN_TYPE, null) != null) {
                if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(Constants.USER_LOGIN_TYPE, null) == "social") {
                    props.put(
                        "login_type",
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            .getString(
                                Constants.USER_PROVIDER,
                                null
                            )
                    )
                } else props.put(
                    "login_type",
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(
                            Constants.USER_LOGIN_TYPE,
                            null
                        )
                )
            }
            props.put("type", item)
            Log.i("xmcmxv", "$props ${Constants.MEDIA_SELECTED}")
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }
}

/**
 * Hold the same strings as the argument keys used in newInstance and onViewCreated.
 */
internal const val CALLED_FROM = "called_from"
internal const val SELECTED_MEDIA = "selectedMedia"
