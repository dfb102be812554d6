/*
 * Drives the post-sharing screen. It reads the arguments set by `newInstance` and picks a content
 * type from the `from` value and the files' MIME types. It then shows a preview: Glide for one
 * image, ExoPlayer for one video, a pager for several items, or nothing for text. Form fields are
 * filled through pick-list dialogs built on `CategoryAdapter` and a grid dialog built on
 * `AgeSelectionAdapter`, whose callbacks write back into this fragment's state. On post, media is
 * uploaded through the view model first. The returned ids then go to `sharePost`, which uploads a
 * `ContentPublish`. Both steps are observed, and the host is told to close on success. `listener`
 * must be set in `onAttach`, and `initialize` runs only after the view exists.
 */
package com.quavevik.howApp.ui.share

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.ContentPublish
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.utils.SharedPreferenceUtils
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.custom_view_for_category_selection.view.*
import kotlinx.android.synthetic.main.fragment_share.*
import kotlinx.android.synthetic.main.fragment_share.view.*
import kotlinx.android.synthetic.main.view_for_age_group.view.*
import kotlinx.android.synthetic.main.view_progress_bar.*
import java.io.File
import javax.inject.Inject

/**
 * These are the argument keys. `newInstance` and `initialize` write and read the same strings as
 * literals, so renaming a key means changing both places.
 */
const val SELECTED_IMAGE_LIST = "listOfSelectedImage"
const val VIDEO_FILE = "videoFile"
const val FROM = "from"
const val IMAGE = "image"

/**
 * Implements both adapter callback interfaces, so the pick-list and age-group dialogs report their
 * choices straight back to this fragment.
 */
class ShareMediaFragment:DaggerFragment(), CategoryAdapter.ItemSelectedCallbacks, AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface {

    /**
     * Holds the one open pick-list dialog from `setDialogView`. `hideAlertDialog` throws if this
     * is null.
     */
    private var alertDialog: AlertDialog? = null
    lateinit var adapter: CategoryAdapter
    lateinit var ageSelectionAdapter: AgeSelectionAdapter
    lateinit var listener: ShareMediaFragmentNavigationInterface

    @Inject
    lateinit var shareMediaViewModel: ShareMediaViewModel

    private var media: String? = null
    private var from: String? = null
    /**
     * Holds the difficulty level: "EASY", "MEDIUM" or "DIFFICULT". `initialize` preselects easy,
     * so it is "EASY" until another button is pressed.
     */
    private var selectedTag: String? = null
    /**
     * Set only in the "MultipleImageFragment" branch. The post button reads it only when
     * `multipleTypeContent` is true.
     */
    private lateinit var listOfMultipleMedia: ArrayList<MediaInfoModel>
    private var multipleMedia: ArrayList<String> = ArrayList()
    /**
     * True only when `from` is "MultipleImageFragment" and the first item is an image or a video.
     */
    private var multipleTypeContent: Boolean = false
    lateinit var viewPagerAdapter: GalleryImageViewPagerAdapter
    /**
     * Holds the chosen age-group labels, which are turned into values only in `sharePost`. The
     * same list is passed to each new `AgeSelectionAdapter`, so reopening the dialog restores the
     * checks.
     */
    private var listOfSelectedAgeGroup: MutableList<String> = ArrayList()
    var mixpanelAPI: MixpanelAPI? = null
    /**
     * Set only in the "AddMediaFragment" branch, and used by the single-media post path.
     */
    private lateinit var mediaFile: MediaInfoModel
    private var videoFile: String? = null
    /**
     * Created only when a single video is previewed. Every lifecycle hook checks `isInitialized`
     * before using it.
     */
    lateinit var exoplayer: ExoPlayer
    /**
     * Created by `showUploadingProgressBar`. The upload observers use it with `!!`, so it must
     * exist before any upload result arrives.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Holds "IMAGE", "VIDEO" or "TEXT". It stays null for an unknown `from` value or an unmatched
     * type, and then the post button does nothing.
     */
    private var contentType: String? = null

    private var builder: AlertDialog.Builder? = null
    private var dialoglayout: View? = null
    var listOfThemes:List<ThemesModel> = ArrayList()

    companion object {
        // Packs the arguments that `initialize` reads. The image list must be non-null, because
        // `initialize` requires it with `!!` even for text or single-media shares.
        fun newInstance(selectedImage: String?, from: String, listOfImage: ArrayList<String>, videoFile: String?): ShareMediaFragment {
            val shareMediaFragment = ShareMediaFragment()
            val bundle = Bundle()
            bundle.putString("image", selectedImage)
            bundle.putString("from", from)
            bundle.putStringArrayList("listOfSelectedImage", listOfImage)
            bundle.putString("videoFile", videoFile)
            shareMediaFragment.arguments = bundle
            return shareMediaFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Synthetic view properties are used throughout, so this must run after `onCreateView` has
     * inflated the layout. That is why it is called from `onViewCreated`.
     */
    private fun initialize() {
        mixpanelAPI = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        listOfThemes = SharedPreferenceUtils(PreferenceManager.getDefaultSharedPreferences(context!!)).getAllThemes()
        media = arguments!!.getString("image")
        from = arguments!!.getString("from")
        // This throws if `newInstance` was bypassed and the list argument is missing.
        multipleMedia = arguments!!.getStringArrayList("listOfSelectedImage")!!
        videoFile = arguments!!.getString("videoFile")

        when(from) {
            "AddMediaFragment" -> {
                // `updateMediaInfo` throws unless the file's MIME type starts with "image" or
                // "video", so only those two cases follow.
                mediaFile = updateMediaInfo(media)
                when (mediaFile.getFileType()) {
                    "IMAGE" -> {
                        contentType = "IMAGE"
                        fragment_share_selected_image_view.visibility = View.VISIBLE
                        Glide.with(context!!).load(media).into(fragment_share_selected_image_view)
                        fragment_share_viewPager_layout.visibility = View.GONE
                        fragment_share_video_view.visibility = View.GONE
                        fragment_share_player_view_relative_layout.visibility = View.GONE
                    }
                    "VIDEO" -> {
                        contentType = "VIDEO"
                        fragment_share_selected_image_view.visibility = View.GONE
                        fragment_share_player_view_relative_layout.visibility = View.VISIBLE
                        playVideo(media)
                    }
                }
            }

            "MultipleImageFragment" -> {
                listOfMultipleMedia = updateMultipleMediaInfo(multipleMedia)
                // Only the first item decides the type. A selection of, say, a video followed by
                // images is sent entirely as "VIDEO".
                when(listOfMultipleMedia[0].getFileType()) {
                    "IMAGE" -> {
                        contentType = "IMAGE"
                        multipleTypeContent = true
                    }
                    "VIDEO" -> {
                        contentType = "VIDEO"
                        multipleTypeContent = true
                    }
                }

                Log.i("MultipleMedia", "${multipleMedia.size} ${listOfMultipleMedia.size}")

                // The pager gets a second, freshly built list from the same paths, not the
                // `listOfMultipleMedia` instance.
                viewPagerAdapter = GalleryImageViewPagerAdapter(context!!, updateMultipleMediaInfo(multipleMedia))
                fragment_share_selected_image_view_pager.adapter = viewPagerAdapter
                fragment_share_viewPager_layout.visibility = View.VISIBLE
                fragment_share_selected_image_view.visibility = View.GONE
                fragment_share_video_view.visibility = View.GONE
                fragment_share_player_view_relative_layout.visibility = View.GONE

                fragment_share_previous_image_view.setOnClickListener {
                    // `getItem` gives an offset from the current page. For example, on page 2,
                    // "previous" asks for page 1 and "next" asks for page 3.
                    fragment_share_selected_image_view_pager.setCurrentItem(getItem(-1), true)
                }

                fragment_share_next_image_view.setOnClickListener {
                    fragment_share_selected_image_view_pager.setCurrentItem(getItem(+1), true)
                }
            }

            "TextShare" -> {
                // A text share hides the whole preview area and changes the title hint to the link
                // prompt.
                contentType = "TEXT"
                fragment_share_image_view_linear_layout.visibility = View.GONE
                fragment_share_player_view_relative_layout.visibility = View.GONE
                fragment_share_title_text_input_layout.hint = getString(R.string.add_link_text)
            }
        }


        fragment_share_close_image_view.setOnClickListener {
            listener.onCloseShareFragmentClicked()
        }

        btn_got_it.setOnClickListener {
            intro_constraint_layout.visibility = View.GONE
        }

        // Each category label is the first translation of an entry whose `how_app_category` equals
        // false. `sharePost` maps the chosen text back to an id using the same filter and
        // comparison, so both places must stay in step.
        fragment_share_category_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            val listOfCategories = arrayListOf<String>()

            for (list in shareMediaViewModel.getListOfCategory()) {
                if (list.how_app_category == false) {
                    listOfCategories.add(list.names[0].translation)
                }
            }
            setDialogView("category", listOfCategories.toTypedArray())
        }

        fragment_share_language_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            val array = resources.getStringArray(R.array.language_selection)
            setDialogView("language", array)
        }

        fragment_share_theme_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            // Each theme is shown by its first translation. `sharePost` turns the chosen text back
            // into a theme id by the same comparison.
            val listOfTheme = listOfThemes.map { it.names[0].translation }
            setDialogView("theme", listOfTheme.toTypedArray())
        }

        fragment_share_location_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            val array = resources.getStringArray(R.array.location)
            setDialogView("location", array)
        }

        fragment_share_age_group_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            // The labels shown are the keys of `Constants.getAgeGroup`. `sharePost` converts each
            // chosen label with `Constants.getAgeGroupValues`.
            val array = Constants.getAgeGroup.keys
            setAgeGroupDialog(array.toTypedArray())
        }

        // Easy is selected before any listener is attached, so `selectedTag` is never null when
        // posting.
        onLevelButtonClick(fragment_share_level_easy_button)

        fragment_share_level_easy_button.setOnClickListener {
            onLevelButtonClick(it)
        }

        fragment_share_level_medium_button.setOnClickListener {
            onLevelButtonClick(it)
        }

        fragment_share_level_difficult_button.setOnClickListener {
            onLevelButtonClick(it)
        }

        // Dispatches on the state set in `initialize`. "TEXT" posts text only. A single image or
        // video goes through `uploadMedia`. Multiple items go through `getMultipleMediaIds`. A
        // null `contentType` does nothing.
        fragment_share_post_button.setOnClickListener {
            if (contentType == "TEXT") {
                uploadOnlytextContent()
            }else if (!multipleTypeContent && (contentType == "IMAGE" || contentType == "VIDEO")) {
                uploadMedia(mediaFile)
            }
            else if (multipleTypeContent && (contentType == "IMAGE" || contentType == "VIDEO")) {
                getMultipleMediaIds(listOfMultipleMedia)
            }
        }

    }

    /**
     * Closes any earlier pick-list first, so `alertDialog` always points at the dialog that
     * `hideAlertDialog` will close. A new dialog is then built for `itemType`.
     */
    private fun setDialogView(itemType: String, listOfItem: Array<String>) {
        val inflater = layoutInflater
        if (dialoglayout != null) {
                dialoglayout = null
        }
        alertDialog?.let {
            it.dismiss()
            alertDialog = null
        }
        dialoglayout = inflater.inflate(R.layout.custom_view_for_category_selection, null)
        adapter = CategoryAdapter(itemType,listOfItem,this)
        adapter.notifyDataSetChanged()
        dialoglayout!!.custom_view_for_category_selection_recycler_view.apply {
            layoutManager = LinearLayoutManager(this@ShareMediaFragment.context!!)
            adapter = this@ShareMediaFragment.adapter
            // The view cache is sized to the number of items, so scrolled-away rows are kept
            // rather than rebound.
            setItemViewCacheSize(listOfItem.size)
        }

        builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder!!.setView(dialoglayout)
        // `alertDialog` was cleared just above, so this is always true and every call creates a
        // new dialog.
        if (alertDialog == null) {
            alertDialog = builder!!.create()
        }
        alertDialog!!.window?.setGravity(Gravity.CENTER)
        alertDialog!!.show()
    }

    /**
     * Builds a player for a single video preview and starts playback at once. `onPause`,
     * `onResume` and `onDestroyView` later pause, resume and release it. A null path throws at
     * `!!`.
     */
    private fun playVideo(videoFile: String?) {
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        exoplayer = ExoPlayerFactory.newSimpleInstance(context!!, trackSelector, loadControl)
        fragment_share_player_view_relative_layout.visibility = View.VISIBLE
        val dataSourceFactory = DefaultDataSourceFactory(context!!, "HowAppExoplayer")
        val extractorFactory = DefaultExtractorsFactory()
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
        // The file path string is turned into a Uri with `toUri`, which parses it as given.
        val mediaSource = mediaSourceFactory.createMediaSource(videoFile!!.toUri())
        fragment_share_video_player_view.player = exoplayer
        exoplayer.prepare(mediaSource)
        exoplayer.playWhenReady = true
    }

    /**
     * Builds a new three-column dialog on each call. Checks reach `listOfSelectedAgeGroup` at once
     * through the adapter callbacks, so "cancel" only closes the dialog and does not undo changes.
     */
    private fun setAgeGroupDialog(listOfItem: Array<String>) {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_for_age_group, null)
        val recyclerView = dialogLayout.view_for_age_group_recycler_view
        ageSelectionAdapter = AgeSelectionAdapter(context!!,listOfItem,listOfSelectedAgeGroup,this)
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@ShareMediaFragment.context!!, 3)
            adapter = ageSelectionAdapter
            setItemViewCacheSize(listOfItem.size)
        }

        val alertBuilder = AlertDialog.Builder(context!!, R.style.alertDialog)
        alertBuilder.setView(dialogLayout)
        val dialog = alertBuilder.create()

        dialog.show()
        dialogLayout.view_for_age_group_cancel_button.setOnClickListener {
            dialog.dismiss()
        }

        dialogLayout.view_for_age_group_done_button.setOnClickListener {
            dialog.dismiss()
            val stringBuilder: StringBuilder = StringBuilder()
            for (age in listOfSelectedAgeGroup) {
                stringBuilder.append("$age, ")
            }
            // The labels are joined with ", " and the trailing separator is dropped. For example,
            // labels A and B give "A, B, ", which becomes "A, B". No selection gives empty text.
            view!!.fragment_share_age_group_edit_text.setText(stringBuilder.removeSuffix(", "))
        }
    }

    /**
     * Maps the type to a matching adapter tag, and any other type becomes "other".
     * `onItemClickedListener` has no branch for "other", so clicks in such a list change nothing.
     */
    private fun setRecyclerView(itemType: String,recyclerView: RecyclerView, listOfItem: Array<String>) {
        recyclerView.visibility = View.VISIBLE

        adapter = when(itemType) {
            "category" -> CategoryAdapter("category", listOfItem, this)
            "language" -> CategoryAdapter("language", listOfItem, this)
            "theme" -> CategoryAdapter("theme", listOfItem, this)
            else -> CategoryAdapter("other", listOfItem, this)
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShareMediaFragment.context!!)
            adapter = this@ShareMediaFragment.adapter
            setItemViewCacheSize(listOfItem.size)
        }
    }

    /**
     * The argument must be a `Button`; the cast throws otherwise. All three buttons are reset to
     * unselected with accent text. Then the clicked one gets the primary background, white text
     * and its tag, and the other two get white backgrounds.
     */
    private fun onLevelButtonClick(view: View) {
        hideSoftKeyboard(activity!!)
        val button = view as Button

        viewState(fragment_share_level_easy_button)
        viewState(fragment_share_level_medium_button)
        viewState(fragment_share_level_difficult_button)

        button.isSelected = true

        when (button.id) {
            R.id.fragment_share_level_easy_button -> {
                selectedTag = "EASY"
                fragment_share_level_easy_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                fragment_share_level_easy_button.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                fragment_share_level_difficult_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
                fragment_share_level_medium_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
            }
            R.id.fragment_share_level_medium_button -> {
                selectedTag = "MEDIUM"
                fragment_share_level_medium_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                fragment_share_level_medium_button.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                fragment_share_level_easy_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
                fragment_share_level_difficult_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
            }
            R.id.fragment_share_level_difficult_button -> {
                selectedTag = "DIFFICULT"
                fragment_share_level_difficult_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                fragment_share_level_difficult_button.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                fragment_share_level_easy_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
                fragment_share_level_medium_button.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
            }
        }

    }

    /**
     * Clears the selected flag of the given view only. The text colour of all three level buttons
     * is reset on each call.
     */
    private fun viewState(view: View) {
        view.isSelected = false
        fragment_share_level_easy_button.setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
        fragment_share_level_medium_button.setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
        fragment_share_level_difficult_button.setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
    }

    /**
     * Writes the picked item into the field that matches the adapter's tag, then closes the
     * pick-list. An unknown tag leaves the dialog open.
     */
    override fun onItemClickedListener(itemType: String, item: String) {
        when(itemType) {
            "category" -> {
                view!!.fragment_share_category_edit_text.setText(item)
                hideAlertDialog()
            }
            "language" -> {
                view!!.fragment_share_language_edit_text.setText(item)
                hideAlertDialog()
            }
            "theme" -> {
                view!!.fragment_share_theme_edit_text.setText(item)
                hideAlertDialog()
            }
            "location" -> {
                view!!.fragment_share_location_edit_text.setText(item)
                hideAlertDialog()
            }
        }
    }

    /**
     * Closes only a showing dialog. A missing `alertDialog` throws `NullPointerException` instead
     * of being ignored.
     */
    private fun hideAlertDialog() {
        alertDialog?.let { dialog: AlertDialog ->
            if(dialog.isShowing) {
                dialog.cancel()
                dialog.dismiss()
            }
        } ?: throw NullPointerException()
    }

    /**
     * Returns the target page index. For example, current page 3 with i = -1 gives 2.
     */
    private fun getItem(i: Int): Int {
        return fragment_share_selected_image_view_pager.currentItem + i
    }

    /**
     * Removes the first matching label; a label not in the list is ignored.
     */
    override fun onAgeGroupUnSelected(ageGroup: String) {
        listOfSelectedAgeGroup.remove(ageGroup)
    }

    /**
     * The duplicate check is needed because `AgeSelectionAdapter` calls this again every time a
     * preselected row is bound.
     */
    override fun onAgeGroupSelected(ageGroup: String) {
        if(!listOfSelectedAgeGroup.contains(ageGroup)) {
            listOfSelectedAgeGroup.add(ageGroup)
        }
    }

    /**
     * Builds one `ContentPublish` and uploads it. A single media id, a list of ids, or neither
     * decides which of three shapes is sent. It then observes the upload result, closing the
     * screen on "success" or showing a toast on "error". The progress dialog must already exist.
     */
    private fun sharePost(mediaId:String? = null, multipleMediaIds:List<String>? = null, type: String) {

        var _categoryId: String? = null
        var _theme: String? = null

        // The chosen category text is matched back to an id, and the last matching entry wins.
        // `_categoryId!!` below throws unless the text equals one of the listed translations, as
        // it does when it was picked from the dialog.
        for (list in shareMediaViewModel.getListOfCategory()) {
            if(list.how_app_category==false) {
                if (view!!.fragment_share_category_edit_text.text.toString() == list.names[0].translation) {
                    _categoryId = list._id
                }
            }
        }

        val _title = view!!.fragment_share_title_edit_text.text.toString()
        val _description = view!!.fragment_share_description_edit_text.text

        // The theme is optional, so `_theme` stays null when the field matches no theme.
        for (themesModel in listOfThemes) {
            if (view!!.fragment_share_theme_edit_text.text.toString() == themesModel.names[0].translation) {
                _theme = themesModel._id
            }
        }
        // Each chosen label is turned into the value sent to the server through
        // `Constants.getAgeGroupValues`.
        val ageGroup = listOfSelectedAgeGroup.map { item -> Constants.getAgeGroupValues(item) }.toList()
        Log.i("Age group", ageGroup.toString())
        val _location = view!!.fragment_share_location_edit_text.text

        if (mediaId!=null) {
            // The access token is read from the default preferences, with "" when it is absent.
            val contentPublish = ContentPublish(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Constants.ACCESS_TOKEN,""),mediaId, null, _title,"$_description", ageGroup,
                _categoryId!!, _theme, selectedTag,"$_location", type)
            shareMediaViewModel.upload(contentPublish)
        }
        else {
            if (multipleMediaIds == null) {
                val contentPublish = ContentPublish(PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.ACCESS_TOKEN,""),null, null, _title,"$_description", ageGroup,
                    _categoryId!!, _theme, selectedTag,"$_location", type)
                shareMediaViewModel.upload(contentPublish)
            }
            else {
                // The list-of-ids shape passes `type` a second time as the last argument.
                val contentPublish = ContentPublish(PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.ACCESS_TOKEN,""),null, multipleMediaIds, _title,"$_description", ageGroup,
                    _categoryId!!, _theme, selectedTag,"$_location", type, type)
                shareMediaViewModel.upload(contentPublish)
            }
        }

        shareMediaViewModel.getContentUploadComplete().observeFresh(this, Observer { state ->
            state?.let {
                when(it) {
                    "success" -> {
                        if(progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        listener.onCloseShareFragmentClicked()
                    }
                    "error" -> {
                        if(progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Creates a new progress dialog on each call and stores it in `progressDialog` for the upload
     * observers to dismiss. Its "cancel" text only hides the dialog; the upload keeps running.
     */
    private fun showUploadingProgressBar() {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_progress_bar, null)
        val alertBuilder = AlertDialog.Builder(context!!, R.style.alertDialog)
        alertBuilder.setView(dialogLayout)
        progressDialog = alertBuilder.create()
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog?.show()
        // The views are found through the dialog, so they are accessed only after `show()` has
        // installed its content.
        progressDialog!!.view_progress_state_text_view.text = "Uploading Content"
        progressDialog!!.view_progress_cancel_text_view.setOnClickListener {
            progressDialog?.dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap; only "OK" closes it.
     */
    private fun showErrorDialog(errorMessage: String) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setMessage(errorMessage)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // The media type is taken from the MIME type of the file extension.
    private fun updateMediaInfo(mediaFile: String?): MediaInfoModel {
        // `Uri.encode` escapes the path before the extension is taken. For example, ".../clip.MP4"
        // gives "MP4", which is looked up as "mp4", giving "video/mp4" and so "VIDEO". An unknown
        // extension throws at `!!`, and so does a type that is neither image nor video.
        val file = mediaFile?.let { File(it) }

        var extension: String = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        var type: String = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase())!!

        val contentType: String? = if (type.startsWith("image")) {
            "IMAGE"
        }
        else if(type.startsWith("video")) {
            "VIDEO"
        }
        else {
            null
        }
        val fileName: String? = mediaFile?.toUri()?.lastPathSegment
        return MediaInfoModel(fileName!!, contentType!!, extension, file!!.absolutePath)
    }

    /**
     * Applies the same MIME rule as `updateMediaInfo` to each path, keeping their order. A single
     * unsupported path makes the whole call throw.
     */
    private fun updateMultipleMediaInfo(listOfMedia: ArrayList<String>): ArrayList<MediaInfoModel> {
        val listOfMedias: MutableList<MediaInfoModel> = ArrayList()
        for(i in listOfMedia) {
            var extension: String? = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(i))
            var type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension!!.toLowerCase())

            val contentType: String? = if (type!!.startsWith("image")) {
                "IMAGE"
            }
            else if(type.startsWith("video")) {
                "VIDEO"
            }
            else {
                null
            }

            val fileName: String? = i.toUri().lastPathSegment
            listOfMedias.add(MediaInfoModel(fileName!!, contentType!!, extension, File(i).absolutePath))

        }
        return listOfMedias as ArrayList<MediaInfoModel>
    }




    /**
     * Posts only when both category and title are non-empty. Otherwise it reports the category
     * first, then the title.
     */
    private fun uploadOnlytextContent() {
        if(view!!.fragment_share_category_edit_text.text.toString().length > 0
            && view!!.fragment_share_title_edit_text.text.toString().length > 0) {
            showUploadingProgressBar()
            sharePost(null,  null, "TEXT")
        }
        else if (view!!.fragment_share_category_edit_text.text.toString().isEmpty()) {
            showErrorDialog("Please select the category")
        }
        else if (view!!.fragment_share_title_edit_text.text.toString().isEmpty()) {
            showErrorDialog("Title must not be empty")
        }
        else {
            showErrorDialog("Error occurred while uploading")
        }
    }

    /**
     * Uploads in two steps. First the file is uploaded. On "success", the view model's media id is
     * passed to `sharePost`, which uploads the post and registers its own observer. The progress
     * dialog stays up across both steps, and either step's "error" dismisses it.
     */
    private fun uploadMedia(file: MediaInfoModel) {
        if(view!!.fragment_share_category_edit_text.text.toString().length > 0
            && view!!.fragment_share_title_edit_text.text.toString().length > 0) {
            showUploadingProgressBar()

            shareMediaViewModel.uploadMedia(file.getFilePath()!!,file.getFileType()!!)
            shareMediaViewModel.getToastMessage().observeFresh(this, Observer {
                it?.let {
                    when(it) {
                        "success" -> {
                            sharePost(shareMediaViewModel.getMediaId(),null,file.getFileType()!!)
                        }
                        "error" -> {
                            if(progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                            Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
        else if (view!!.fragment_share_category_edit_text.text.toString().isEmpty()) {
            showErrorDialog("Please select the category")
        }
        else if (view!!.fragment_share_title_edit_text.text.toString().isEmpty()) {
            showErrorDialog("Title must not be empty")
        }
        else {
            showErrorDialog("Error occurred while uploading")
        }
    }

    /**
     * Works like `uploadMedia` for several files. All paths are uploaded in one request, typed by
     * the first file, and the resulting id list is passed to `sharePost`.
     */
    private fun getMultipleMediaIds(file: List<MediaInfoModel>) {
        val multipleMedia = file.map { it.getFilePath() }
        if(view!!.fragment_share_category_edit_text.text.toString().length > 0
            && view!!.fragment_share_title_edit_text.text.toString().length > 0) {
            showUploadingProgressBar()
            shareMediaViewModel.uploadMultipleMedia(multipleMedia, file[0].getFileType()!!)
            shareMediaViewModel.getMultipleContentUploadComplete().observeFresh(this, Observer { state ->
                state?.let {
                    when(it) {
                        "success" -> {
                            sharePost(null,shareMediaViewModel.getMediaIds(),file[0].getFileType()!!)
                        }
                        "error" -> {
                            if(progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                            Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        }
        else if (view!!.fragment_share_category_edit_text.text.toString().isEmpty()) {
            showErrorDialog("Please select the category")
        }
        else if (view!!.fragment_share_title_edit_text.text.toString().isEmpty()) {
            showErrorDialog("Title must not be empty")
        }
        else {
            showErrorDialog("Error occurred while uploading")
        }
    }

    interface ShareMediaFragmentNavigationInterface {
        fun onCloseShareFragmentClicked()
        fun shareFragmentOnResume()
    }

    /**
     * The host activity must implement `ShareMediaFragmentNavigationInterface`, or the cast
     * throws. This runs before `onViewCreated`, so `listener` is set before any click handler can
     * use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as ShareMediaFragmentNavigationInterface
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused only if a video player was ever created.
        if (::exoplayer.isInitialized) exoplayer.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        if (::exoplayer.isInitialized) exoplayer.playWhenReady = true
        // The host is notified on every resume, not only the first.
        listener.shareFragmentOnResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::exoplayer.isInitialized) {
            // Frees the player's resources when the view that shows it is destroyed.
            exoplayer.release()
        }
    }

}
