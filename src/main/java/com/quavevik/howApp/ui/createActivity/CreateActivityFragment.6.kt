package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.io.File
import java.util.Locale
import javax.inject.Inject

class CreateActivityFragment : DaggerFragment(),
    AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
    ItemTagAdapter.OnItemTagCallbacks, ItemThemeAdapter.ItemCallbacks,
    ItemCategoryAdapter.ItemCallbacks, ItemStepAdapter.OnItemCallback, ItemMaterialAdapter.OnItemCallback,
    AddItemAdapter.OnItemCallbacks, AddMaterialAdapter.OnItemCallbacks {

    interface NavigationInterface {
        fun onUploadPhotoClicked()
        fun createActivityFragmentOnResume()
        fun onPreviewClicked()
    }

    lateinit var listener: NavigationInterface

    private var selectedPosition = 0
    private var totalPreparingTime = 0
    private var totalPlayingTime = 0
    private var alertDialog: AlertDialog? = null
    var selectedTag: String? = null
    var listOfSelectedAgeGroup = mutableListOf<String>()
    private var selectedCategories: ArrayList<String> = arrayListOf()
    private var listOfSelectedCategories: ArrayList<String> = arrayListOf()
    private var media: MediaInfoModel? = null
    private var selectedMultipleMediaUri: MutableList<ForYouPostMultipleMedia> = arrayListOf()
    private var tag: ArrayList<String> = arrayListOf()
    private var listOfSelectedTheme = mutableListOf<String>()
    private var selectedTheme: MutableList<String> = arrayListOf()
    private val listOfSteps = mutableListOf<String>()
    private val listOfItems = ArrayList<String>()
    private var listOfMedia: MutableList<MediaInfoModel> = arrayListOf()
    private var selectedMediaUri: String? = null
    private var isEditPost = false
    private var activityName: String? = null
    private var steps: String? = null
    private var description: String? = null
    private var material: String? = null
    private var type: String? = null
    private var activityModel: CreateActivityModel? = null
    private var fromDraft: Boolean = false
    private var i = 0

    @Inject
    lateinit var createActivityViewModel: CreateActivityViewModel
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    lateinit var itemsAdapter: ItemMaterialAdapter
    lateinit var exoplayer: SimpleExoPlayer

    private var mixPanelApi: MixpanelAPI? = null
    lateinit var stepsAdapter: ItemStepAdapter

    override fun onCategoryItemUnSelected(categoryId: String, categoryName: String) {
        // remove() drops only the first equal entry from each list.
        selectedCategories.remove(categoryName)
        listOfSelectedCategories.remove(categoryId)
    }

    /**
     * Builds a snapshot of the current form state, publishes it to activityDataObservableViewModel
     * and returns the same instance. Times go in as strings, so a total of 0 becomes "0".
     */
    internal fun getUpdatedActivityData(): CreateActivityModel {
        Log.i("weorpwirpoww", "$activityModel")
        val activityData = CreateActivityModel(
            activityModel?.id,
            activityName,
            description,
            totalPreparingTime.toString(),
            totalPlayingTime.toString(),
            listOfItems,
            listOfSteps,
            selectedTag,
            listOfSelectedCategories,
            listOfSelectedAgeGroup,
            listOfSelectedTheme,
            media,
            listOfMedia,
            tag,
            type,
            false,
            isEditPost,
            null,
            selectedMediaUri,
            selectedMultipleMediaUri,
            null,
            material,
            steps,
            activityModel?.postId,
            fromDraft
        )
        activityDataObservableViewModel.setActivityData(activityData)
        Log.i("sdkjhfskfs", "create model $activityData")
        return activityData
    }

    /**
     * activityModel must be set before this runs, because its fromDraft is read with !! and throws
     * on null. The snapshot keeps the current media and listOfMedia.
     */
    private fun chooseMediaContent() {
        Log.i("suierise", "$selectedMediaUri $selectedMultipleMediaUri")
        activityDataObservableViewModel.setActivityData(
            CreateActivityModel(
                activityModel?.id,
                activityName,
                description,
                totalPreparingTime.toString(),
                totalPlayingTime.toString(),
                listOfItems,
                listOfSteps,
                selectedTag,
                listOfSelectedCategories,
                listOfSelectedAgeGroup,
                listOfSelectedTheme,
                media,
                listOfMedia,
                tag,
                type,
                false,
                isEditPost,
                null,
                selectedMediaUri,
                selectedMultipleMediaUri,
                null,
                material,
                steps,
                activityModel?.postId,
                activityModel?.fromDraft!!
            )
        )
        // exoplayer is lateinit, so it is released only if it was created. The player is freed
        // before control passes to the host's upload screen.
        if (::exoplayer.isInitialized) {
            exoplayer.release()
        }
        listener.onUploadPhotoClicked()
    }

    /**
     * Unlike chooseMediaContent, this publishes null for media and listOfMedia. The previous
     * single and multiple media info is dropped, while the selected URIs are kept.
     */
    private fun addNewMedia() {
        val data = CreateActivityModel(
            activityModel?.id,
            activityName,
            description,
            totalPreparingTime.toString(),
            totalPlayingTime.toString(),
            listOfItems,
            listOfSteps,
            selectedTag,
            listOfSelectedCategories,
            listOfSelectedAgeGroup,
            listOfSelectedTheme,
            null,
            null,
            tag,
            type,
            false,
            isEditPost,
            null,
            selectedMediaUri,
            selectedMultipleMediaUri,
            null,
            material,
            steps,
            activityModel?.postId,
            activityModel?.fromDraft!!
        )
        activityDataObservableViewModel.setActivityData(data)
        Log.i("suierise", "$selectedMediaUri $selectedMultipleMediaUri $data")
        if (::exoplayer.isInitialized) {
            exoplayer.release()
        }
        listener.onUploadPhotoClicked()
    }

    /**
     * mediaFile must not be null, because the !! below throws. The returned type is null when the
     * MIME type is unknown or is neither image nor video.
     */
    private fun updateMediaInfo(mediaFile: String?): MediaInfoModel {
        // The name is encoded first so that spaces and "/" do not break extension parsing. For
        // example, "a b.JPG" becomes "a%20b.JPG", which yields the extension "JPG", lowercased to
        // "jpg", giving image/jpeg and the type IMAGE.
        val extension =
            MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
        val mimeType: String? = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))

        var mediaType: String? = null
        if (mimeType != null) {
            mediaType = when {
                mimeType.startsWith("image") -> {
                    "IMAGE"
                }
                mimeType.startsWith("video") -> {
                    "VIDEO"
                }
                else -> {
                    null
                }
            }
        }
        val fName = Uri.parse(mediaFile!!).lastPathSegment
        val file = File(mediaFile)
        val path = file.absolutePath

        return MediaInfoModel(fName, mediaType, extension, path)
    }

    /**
     * Applies the same detection as updateMediaInfo to each entry and keeps the input order. An
     * empty list gives an empty result.
     */
    private fun updateMultipleMediaInfo(listOfMedia: ArrayList<String>): ArrayList<MediaInfoModel> {
        val mediaList: ArrayList<MediaInfoModel> = arrayListOf()
        listOfMedia.forEach { mediaFile ->
            val extension =
                MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
            val mimeType: String? = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))

            var mediaType: String? = null
            if (mimeType != null) {
                mediaType = when {
                    mimeType.startsWith("image") -> {
                        "IMAGE"
                    }
                    mimeType.startsWith("video") -> {
                        "VIDEO"
                    }
                    else -> {
                        null
                    }
                }
            }
            val fName = Uri.parse(mediaFile).lastPathSegment
            val file = File(mediaFile)
            val path = file.absolutePath

            mediaList.add(MediaInfoModel(fName, mediaType, extension, path))

        }
        return mediaList

    }

    override fun onAddNewTagClicked() {
        showAddTagDialog()
    }

    /**
     * alertDialog must already exist, because the !! throws otherwise.
     */
    private fun hideAlertDialog() {
        if (alertDialog!!.isShowing) {
            alertDialog!!.cancel()
            alertDialog!!.dismiss()
        }
    }

    /**
     * The host context must implement NavigationInterface, or the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    override fun onResume() {
        super.onResume()
        listener.createActivityFragmentOnResume()
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)
        // Mixpanel event for the step currently shown
        val eventName = when (selectedPosition) {
            0 -> Constants.CREATE_ACTIVITY_FIRST
            1 -> Constants.CREATE_ACTIVITY_SECOND
            2 -> Constants.CREATE_ACTIVITY_SECOND
            3 -> Constants.CREATE_ACTIVITY_FOURTH
            4 -> Constants.CREATE_ACTIVITY_PREVIEW
            else -> Constants.CREATE_ACTIVITY_FIRST
        }
        // This starts a timer that the matching track() call in onPause closes. Both methods must
        // map positions to the same names, or the duration is lost.
        mixPanelApi?.timeEvent(eventName)

    }

    override fun onPause() {
        val eventName = when (selectedPosition) {
            0 -> Constants.CREATE_ACTIVITY_FIRST
            1 -> Constants.CREATE_ACTIVITY_SECOND
            2 -> Constants.CREATE_ACTIVITY_SECOND
            3 -> Constants.CREATE_ACTIVITY_FOURTH
            4 -> Constants.CREATE_ACTIVITY_PREVIEW
            else -> Constants.CREATE_ACTIVITY_FIRST
        }

        // Sent before super.onPause() so the event covers the whole visible period.
        mixPanelApi?.track(eventName)
        super.onPause()
    }

    override fun onDestroy() {
        // The player is stopped and released before the fragment is destroyed. The isInitialized
        // check covers the case where no player was ever created.
        if (::exoplayer.isInitialized) {
            exoplayer.stop()
            exoplayer.release()
        }
        super.onDestroy()
    }

    override fun onThemeItemSelected(themeId: String, themeName: String) {
        // Ids and names are kept in parallel lists, and each is deduplicated so that a repeated
        // selection adds nothing.
        if (!listOfSelectedTheme.contains(themeId)) {
            listOfSelectedTheme.add(themeId)
        }
        if (!selectedTheme.contains(themeName)) {
            selectedTheme.add(themeName)
        }
    }

    override fun onThemeItemUnSelected(themeId: String, themeName: String) {
        listOfSelectedTheme.remove(themeId)
        selectedTheme.remove(themeName)
    }

    override fun onDeleteStepsClicked(step: String?) {
        // Removes the first step with equal text, so with duplicates the earliest copy goes. A
        // null step throws.
        listOfSteps.remove(step!!)
        stepsAdapter.notifyDataSetChanged()
    }

    override fun onItemEdited(newValue: String, position: Int) {
        // position must lie in 0 until listOfSteps.size. The step is replaced in place, keeping
        // the order of the others.
        listOfSteps.removeAt(position)
        listOfSteps.add(position, newValue)
        stepsAdapter.notifyDataSetChanged()
    }

    override fun onDeleteItemClicked(item: String, pos: Int) {
        // Removes by value rather than by pos, so with duplicate items the first match is removed.
        listOfItems.remove(item)
        itemsAdapter.notifyDataSetChanged()
    }

    override fun onMaterialItemEdited(newValue: String, pos: Int) {
        Log.i("dkjdfdfsf", "value $newValue $pos")
        // pos must be a valid index into listOfItems.
        listOfItems.removeAt(pos)
        listOfItems.add(pos, newValue)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * Output order follows listOfCategory, not the order of the ids. Each match adds its first
     * translation and ", ". For example, with catalog [a, b], ids [b, a] give "A, B, ". A category
     * with no names throws.
     */
    private fun getCategoryName(categoryId: List<String>): StringBuilder {
        val categoryName = StringBuilder()
        val listOfCategory = createActivityViewModel.listOfCategory
        for (i in listOfCategory) {
            for (j in categoryId) {
                if (i._id == j) {
                    categoryName.append("${(i.names[0].translation)}, ")
                }
            }
        }
        return categoryName
    }

    /**
     * Same scheme as getCategoryName: catalog order, first translation, and a trailing ", ".
     */
    private fun getThemeName(themsIds: List<String>): StringBuilder {
        val stringBuilder = StringBuilder()
        val listOfThemes = createActivityViewModel.listOfThemes
        for (theme in listOfThemes) {
            for (themeId in themsIds) {
                if (themeId == theme._id) {
                    stringBuilder.append("${theme.names[0].translation}, ")
                }
            }
        }
        return stringBuilder
    }

    /**
     * A null list gives an empty builder. Otherwise each key is followed by ", ", including the
     * last.
     */
    private fun getAgeGroupKey(ageGroup: List<String>?): StringBuilder {
        val userAgeGroup = ageGroup?.map {
            Constants.getAgeGroupKeys(it)
        }
        val str = StringBuilder()
        userAgeGroup?.forEach { ageGroupKey ->
            str.append("$ageGroupKey, ")
        }
        return str
    }

}
