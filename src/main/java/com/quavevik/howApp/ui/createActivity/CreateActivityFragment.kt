/*
 * Runs a four-step form for creating or editing an activity post: name, description and media
 * first, then tags, theme, category, age group, difficulty, preparation and playing time, steps
 * and materials. The form's state lives in this fragment's fields. An activity-scoped
 * ActivityDataObservable brings that state in as a CreateActivityModel, whose observer fills the
 * fields and views. The same ViewModel takes the state out again as a new CreateActivityModel when
 * the user picks or removes media, previews, or when getUpdatedActivityData is called. Adapters
 * share the fragment's lists by reference and report edits through the callback interfaces the
 * class implements, and the host's NavigationInterface handles moving to the media picker and the
 * preview.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.adapters.ImageViewPagerAdapter
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavevik.howApp.adapters.CreateActivityViewPagerAdapter
import com.quavevik.howApp.entity.CategoryName
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import kotlinx.android.synthetic.main.fragment_create_activity.view.*
import java.util.ArrayList
import android.net.Uri
import android.preference.PreferenceManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import android.view.Gravity
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.utils.NonSwipeableViewPager
import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * The fragment is itself the callback for every adapter it builds and is passed as `this`. The
 * callbacks below change the same list objects the adapters display and then call
 * notifyDataSetChanged, so the adapter and the fragment always see one shared list.
 */
class CreateActivityFragment : DaggerFragment(),
    AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
    ItemTagAdapter.OnItemTagCallbacks,
    ItemThemeAdapter.ItemCallbacks,
    ItemCategoryAdapter.ItemCallbacks,
    ItemStepAdapter.OnItemCallback,

    ItemMaterialAdapter.OnItemCallback,
    AddItemAdapter.OnItemCallbacks,
    AddMaterialAdapter.OnItemCallbacks{
    /**
     * Preparation time in minutes. It is set by the 5/15/30/60 circles, by the hour and minute
     * pickers through totalPreparingTime(), or from a loaded model's preparationTime. Outgoing
     * models carry its string form, so an unset time goes out as "0".
     */
    var totalPreparingTime: Int = 0
    lateinit var viewPagerAdapter: GalleryImageViewPagerAdapter
    internal lateinit var tabLayout: TabLayout.Tab
    lateinit var imageViewPagerAdapter: ImageViewPagerAdapter
    private var dots: Array<ImageView>? = null
    /**
     * Stays unset until playVideo runs, which is why every other use checks
     * ::exoplayer.isInitialized before touching it.
     */
    lateinit var exoplayer : SimpleExoPlayer
    /**
     * Free-text materials from the materials editor. It changes only when the keyboard's Done
     * action fires there or when a loaded model has materials_needed, not on each keystroke, so
     * text typed without pressing Done is not carried into outgoing models.
     */
    var material: String? = null
    /**
     * Free-text steps, kept the same way as material: set on Done in the steps editor or from a
     * loaded model's step field.
     */
    var steps: String? = null
    lateinit var itemsAdapter : ItemMaterialAdapter
    lateinit var  stepsAdapter : ItemStepAdapter
    /**
     * Media kind, "IMAGE" or "VIDEO" from the media display methods. It is set to null when a
     * loaded model carries no media of any kind, and the observer leaves it alone when the model's
     * type is null.
     */
    var type : String? = null
    lateinit var ageSelectionAdapter : AgeSelectionAdapter
    lateinit var themeAdapter : ItemThemeAdapter
    lateinit var itemTagAdapter : ItemTagAdapter
    lateinit var addItemViewAdapter : AddItemAdapter
    lateinit var addMaterialViewAdapter : AddMaterialAdapter

    /**
     * Becomes true once a row in the add-step list reports non-empty text through
     * onItemViewContentChanged. While it is true, the add-steps button commits that row's text
     * instead of opening another blank row. A commit, an add or a delete sets it back to false.
     */
    var onAddItemButtonClicked: Boolean = false
    /**
     * The same flag for the add-material rows. It is set by onMaterialViewContentChanged and read
     * by the add-materials button.
     */
    var onAddMaterialButtonClicked: Boolean = false
    var j =0
    private var dotscount = 5
    var activityName: String? = null
    var description: String? = null
    /**
     * Category ids that go into every outgoing model. selectedCategories holds the matching
     * display names used for the category field's text, and the category callbacks add to and
     * remove from both lists together.
     */
    var listOfSelectedCategories: ArrayList<String> = ArrayList()
    /**
     * Chooses the analytics event name in onResume and onPause. Index 0, and any value outside 0
     * to 4, selects CREATE_ACTIVITY_FIRST.
     */
    var selectedPosition: Int = 0
    /**
     * The single locally picked media item, set only by showSingleMedia. When several items are
     * shown it is null and listOfMedia holds them instead.
     */
    var media : MediaInfoModel? = null
    /**
     * The last model received from the ViewModel. Its id, postId and fromDraft are copied into
     * outgoing models. Several builders read fromDraft with !!, so those paths need a model to
     * have been observed before they run.
     */
    var activityModel: CreateActivityModel? = null
    /**
     * Assigned in onAttach by casting the host context, so any host of this fragment must
     * implement NavigationInterface.
     */
    lateinit var listener: NavigationInterface

    lateinit var activityDataObservableViewModel: ActivityDataObservable
    /**
     * Created once per fragment instance in onCreateView and seeded with "tab1".
     */
    internal lateinit var selectedTab: MutableLiveData<String>

    @Inject
    lateinit var createActivityViewModel: CreateActivityViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel


    private var alertDialog: AlertDialog? = null
    var startMixPanel: Boolean = false
    /**
     * Server id of the post being edited. It is copied from a loaded model only when non-empty, so
     * a later model without a postId keeps the old value. Preview uses it to decide the edit flag
     * it sends.
     */
    var postId: String? = null

    /**
     * Copied from each loaded model. getUpdatedActivityData sends this field, while the other
     * builders read activityModel?.fromDraft directly.
     */
    var fromDraft = false
    /**
     * Holds the loaded model's id whenever that id is non-null; a model with a null id leaves the
     * previous value in place.
     */
    var draftActivityId: Int? = null



    /**
     * Host callbacks for resume, for opening the media picker and for showing the preview. Before
     * calling the last two, the fragment always pushes the current form into the ViewModel so the
     * next screen can read it.
     */
    interface NavigationInterface {
        fun createActivityFragmentOnResume()

        fun onUploadPhotoClicked()

        fun onPreviewClicked()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The isInitialized guard keeps the same MutableLiveData when onCreateView runs again for
        // a new view on the same fragment instance. postValue hands "tab1" to the main thread for
        // later delivery; it does not set the value at once.
        if (!::selectedTab.isInitialized) {
            selectedTab = MutableLiveData()
            selectedTab.postValue("tab1")

        }

        // The ViewModel comes from the activity's store, so every screen in the same activity that
        // asks for ActivityDataObservable gets this same instance and sees the same data. With no
        // attached activity the layout is not inflated and an exception is thrown.
        return activity?.let {
            activityDataObservableViewModel =
                ViewModelProviders.of(it).get(ActivityDataObservable::class.java)
            inflater.inflate(R.layout.fragment_create_activity, container, false)
        } ?: throw Exception("Invalid Activity")

    }

    /**
     * initialize reads the layout through view!!, so it can only run here, after onCreateView has
     * returned the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    companion object {

        fun newInstance(): CreateActivityFragment {
            return CreateActivityFragment()
        }
    }
    private lateinit var tab1: TabLayout.Tab
    private lateinit var tab2: TabLayout.Tab
    private lateinit var tab4: TabLayout.Tab
    private lateinit var tab5: TabLayout.Tab
    /**
     * Locally picked media shown in the pager. showMultipleMedia adds to it without duplicates,
     * and the remove and reset paths replace it with a new empty list rather than clearing it.
     */
    var listOfMedia: MutableList<MediaInfoModel> = arrayListOf()
    /**
     * Server media id of the single existing item being edited. Together with
     * selectedMultipleMediaUri it carries a post's existing media, while media and listOfMedia
     * carry newly picked files.
     */
    var selectedMediaUri: String? = null
    var selectedMultipleMediaUri: MutableList<ForYouPostMultipleMedia> = arrayListOf()
    /**
     * Theme ids sent in outgoing models. The display names for the theme field live separately in
     * selectedTheme, and the theme callbacks keep both lists matched.
     */
    var listOfSelectedTheme = mutableListOf<String>()
    var isEditPost = false
    /**
     * Row position last reported by onMaterialViewContentChanged. The add-materials button removes
     * the row at this position when it commits, so the value must still point at a live row then.
     */
    var temporaryMaterialPosition: Int? = null
    /**
     * Step texts shown by stepsAdapter, which holds this same list. Duplicates can enter through
     * the quick-add field and the add rows, and onDeleteStepsClicked removes only the first equal
     * entry.
     */
    val listOfSteps = mutableListOf<String>()
    /**
     * Playing time in minutes, kept the same way as totalPreparingTime through the circles, the
     * pickers and the loaded model.
     */
    var totalPlayingTime: Int = 0
    private var index: Int = 0
    var i = 0
    /**
     * Material texts shown by itemsAdapter, shared by reference in the same way as listOfSteps.
     */
    val listOfItems = mutableListOf<String>()
    /**
     * Keys for the blank add-step rows shown by AddItemAdapter. Each new row is keyed with the
     * current value of the counter i, which then grows by one, and rows are removed by position
     * when they are committed or deleted.
     */
    private val listOfStepsAddLayout = mutableListOf<Int>()
    /**
     * Keys for the blank add-material rows, filled from the counter j in the same way as the step
     * rows.
     */
    private val listOfMaterialAddLayout = mutableListOf<Int>()

    // Fills the form from the observed activity data and wires up the views, listeners and adapters.
    private fun initialize() {


        view!!.fragment_create_activity_close_text_view.setOnClickListener(InitializeClickListener(this))
        // LiveData only delivers to this observer once the view lifecycle reaches STARTED, which
        // is after initialize has returned. That is why it can call stepsAdapter, itemsAdapter and
        // itemTagAdapter, which are only created further down in this method. A null value shows
        // the upload prompt and drops local media.
        activityDataObservableViewModel.getActivityData().observe(viewLifecycleOwner, { it ->
            if (it != null) {
                Log.i("skdfhskfs", it.toString())
                isEditPost = it.isEditPost
                fromDraft = it.fromDraft
                activityModel = it

                    // Title and description are written only when non-empty, so an empty field in
                    // the model leaves the current text. Because the text watchers are registered
                    // before the first delivery, setText also runs them, and they copy the text
                    // into activityName and description.
                    if (!it.title.isNullOrEmpty()) {
                        view!!.create_activity_view_one_name_edit_text.setText(it.title)
                    }
                    if (!it.description.isNullOrEmpty()) {
                        view!!.create_activity_view_two_description_edit_text.setText(it.description)
                    }
                    // Named in the language the picker's rows report, so Done keeps one name each.
                    val lang = getLanguageCode(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!)
                    // Ids are merged with contains checks because the observer can run again for
                    // the same model, for example after getUpdatedActivityData pushes a snapshot
                    // back. Ids are only added here, never removed. For ids naming "Art" and
                    // "Music", getCategoryName builds "Art, Music, " and the trailing ", " is cut
                    // off, giving "Art, Music".
                    if (!it.categories.isNullOrEmpty()) {
                        val list = getCategoryName(it.categories)

                        it.categories.forEach {
                            if (!listOfSelectedCategories.contains(it)) {
                                listOfSelectedCategories.add(it)
                            }
                        }
                        createActivityViewModel.getListOfCategory().filter { c -> c._id in it.categories }.forEach { c ->
                            val name = (c.names.lastOrNull { n -> n.language == lang } ?: c.names[0]).translation.toString()
                            if (!selectedCategories.contains(name)) selectedCategories.add(name)
                        }
                        view!!.create_activity_view_five_category_edit_text.setText(list.removeSuffix(", "))
                    }
                    // A single category id sets the field to the matching category's first name,
                    // replacing any text set from the list above, and the id joins
                    // listOfSelectedCategories. An id with no match only changes the list.
                    if (!it.category.isNullOrEmpty()) {
                        createActivityViewModel.getListOfCategory().forEach { category ->
                            if (category._id == it.category) {
                                view!!.create_activity_view_five_category_edit_text.setText(category.names[0].translation)
                            }
                        }
                        if (!listOfSelectedCategories.contains(it.category)) {
                            listOfSelectedCategories.add(it.category)
                        }
                    }
                    // Themes take the same path as categories: ids go into listOfSelectedTheme,
                    // display names go into selectedTheme, and the field text comes from
                    // getThemeName with its trailing ", " removed.
                    if (!it.themes.isNullOrEmpty()) {
                        val list = getThemeName(it.themes)
                        it.themes.forEach {
                            if (!listOfSelectedTheme.contains(it)) {
                                listOfSelectedTheme.add(it)
                            }
                        }
                        createActivityViewModel.getListOfThemes().filter { t -> t._id in it.themes }.forEach { t ->
                            val name = (t.names.lastOrNull { n -> n.language == lang } ?: t.names[0]).translation.toString()
                            if (!selectedTheme.contains(name)) selectedTheme.add(name)
                        }
                        view!!.create_activity_view_five_theme_edit_text.setText(list.removeSuffix(", "))
                    }
                    // A single theme id shows the first name of the matching theme and is added to
                    // listOfSelectedTheme. An unknown id only changes the list.
                    if (!it.theme.isNullOrEmpty()) {
                        createActivityViewModel.getListOfThemes().forEach { theme ->
                            if (it.theme == theme._id) {
                                view!!.create_activity_view_five_theme_edit_text.setText(theme.names[0].translation)
                            }
                        }
                        if (!listOfSelectedTheme.contains(it.theme)) {
                            listOfSelectedTheme.add(it.theme)
                        }
                    }
                    // The list layout is shown here, but the step branch further down sets these
                    // two layouts again. Their final visibility therefore depends on whether step
                    // is empty, not on this list.
                    if (!it.steps.isNullOrEmpty()) {
                        view!!.create_activity_view_steps_layout.visibility = View.GONE
                        view!!.create_activity_view_steps_list_layout.visibility = View.VISIBLE
                        it.steps.forEach {
                            if (!listOfSteps.contains(it)) {
                                listOfSteps.add(it)
                            }
                        }
                        stepsAdapter.notifyDataSetChanged()
                    }
                    // Materials are merged the same way. The materials_needed branch below sets
                    // the final visibility of these two layouts.
                    if (!it.material.isNullOrEmpty()) {
                        view!!.create_activity_view_material_list_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_materials_layout.visibility = View.GONE
                        it.material.forEach {
                            if (!listOfItems.contains(it)) {
                                listOfItems.add(it)
                            }
                        }
                        itemsAdapter.notifyDataSetChanged()
                    }
                    // toInt throws for text that is not a whole number. Only "5", "15", "30" and
                    // "60" highlight a circle. For "45", the label reads "45min" and all four
                    // circles keep whatever backgrounds they already had.
                    if (!it.preparationTime.isNullOrEmpty()) {
                        totalPreparingTime = it.preparationTime.toInt()
                        view!!.create_activity_view_text_prep_time_text_view.text = it.preparationTime +"min"
                        when (it.preparationTime) {
                            "60" -> {
                                view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                            }
                            "30" -> {
                                view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                                view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                            }
                            "15" -> {
                                view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                                view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                            }
                            "5" -> {
                                view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                                view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                            }
                        }
                    }
                    // Playing time is handled exactly like preparation time: parsed with toInt,
                    // written to the label, and highlighted only for the four preset values.
                    if (!it.playingTime.isNullOrEmpty()) {
                        totalPlayingTime = it.playingTime.toInt()
                        view!!.create_activity_view_text_play_time_text_view.text = it.playingTime+"min"
                        when (it.playingTime) {
                            "60" -> {
                                view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                            }
                            "30" -> {
                                view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                                view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                            }
                            "15" -> {
                                view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                                view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                            }
                            "5" -> {
                                view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
                                view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                                view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
                            }
                        }
                    }
                    // The level goes through onLevelButtonClick so that selectedTag and the button
                    // styling change together. An empty level falls back to EASY, and any other
                    // unmatched value leaves the current selection as it is.
                    if (!it.difficultLevel.isNullOrEmpty()) {
                        when (it.difficultLevel) {
                            "EASY" -> onLevelButtonClick(view!!.fragment_create_activity_level_easy_button)
                            "MEDIUM" -> onLevelButtonClick(view!!.fragment_create_activity_level_medium_button)
                            "DIFFICULT" -> onLevelButtonClick(view!!.fragment_create_activity_level_difficult_button)
                        }
                    } else {
                        onLevelButtonClick(view!!.fragment_create_activity_level_easy_button)
                    }
                    // Age groups are merged without duplicates. The field then shows them joined
                    // by "," with the last comma cut, so ["3-5", "6-8"] reads "3-5,6-8". The age
                    // dialog's Done button joins with ", " instead.
                    if (!it.age_group.isNullOrEmpty()) {
                        it.age_group.forEach {
                            if (!listOfSelectedAgeGroup.contains(it)) {
                                listOfSelectedAgeGroup.add(it)
                            }
                        }
                        val string = StringBuilder()
                        it.age_group.forEach {
                            string.append("$it" + ",")
                        }
                        view!!.create_activity_view_five_age_group_edit_text.setText(string.removeSuffix(","))
                    }
                    it.type?.let {
                        type = it
                    }
                    // The media branches are tested in order and only the first match runs: a
                    // local single item, local multiple items, then, when editing, an existing
                    // server item and then existing server items. The first two clear the server
                    // references so newly picked media replaces the post's existing media. With no
                    // match, local media and type are dropped and the upload prompt returns.
                    if (it.media != null) {
                        selectedMultipleMediaUri.clear()
                        selectedMediaUri = null
                        showSingleMedia(it.media)
                    } else if (!it.multipleMedia.isNullOrEmpty()) {
                        selectedMultipleMediaUri.clear()
                        selectedMediaUri = null
                        showMultipleMedia(it.multipleMedia)
                    } else if (it.selectedMedia != null && it.isEditPost) {
                        showSelectedMediaForEdit(it.selectedMedia, it.postId, it.type)
                    } else if (!it.multiple_media.isNullOrEmpty() && it.isEditPost) {
                        showSelectedMultipleMediaForEdit(it.multiple_media, it.postId)
                    } else {
                        media = null
                        listOfMedia = arrayListOf()

                        // When editing, the server media references are dropped too, so a post
                        // with no media left goes out with none.
                        if (it.isEditPost) {
                            selectedMultipleMediaUri.clear()
                            selectedMediaUri = null
                        }
                        type = null
                        view!!.create_activity_view_one_upload_photo_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_one_image_view_linear_layout.visibility = View.GONE
                    }
                    it.id?.let {
                        draftActivityId = it
                    }
                    // Only a non-empty postId overwrites the field. A model without one leaves the
                    // earlier id in place.
                    if (!it.postId.isNullOrEmpty()) {
                        postId = it.postId
                    }
                    // Tags go into the list shared with itemTagAdapter without duplicates, and the
                    // adapter is then redrawn.
                    if (!it.tags.isNullOrEmpty()) {
                        it.tags.forEach {
                            if (!tag.contains(it)) {
                                tag.add(it)
                            }
                        }
                        itemTagAdapter.notifyDataSetChanged()
                    }
                    // This branch and the materials branch below run last, so they decide which
                    // layout shows. A non-empty step shows the free-text steps editor filled with
                    // it and stores it in steps. Otherwise the step list is shown.
                    if (!it.step.isNullOrEmpty()) {
                        view!!.create_activity_view_steps_list_layout.visibility = View.GONE
                        view!!.create_activity_view_steps_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_steps_edit_text.setText(it.step)
                        steps = it.step
                    } else {
                        view!!.create_activity_view_steps_list_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_steps_layout.visibility = View.GONE
                    }
                    // A non-empty materials_needed shows the free-text materials editor with that
                    // text and stores it in material. Otherwise the materials list is shown.
                    if (!it.materials_needed.isNullOrEmpty()) {
                        view!!.create_activity_view_material_list_layout.visibility = View.GONE
                        view!!.create_activity_view_edit_materials_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_materials_edit_text.setText(it.materials_needed)
                        material = it.materials_needed
                    } else {
                        view!!.create_activity_view_material_list_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_materials_layout.visibility = View.GONE
                    }
            }
            else{
                view!!.create_activity_view_one_upload_photo_layout.visibility = View.VISIBLE
                view!!.create_activity_view_one_image_view_linear_layout.visibility = View.GONE
                media = null
                listOfMedia = arrayListOf()
            }
            // Runs after every delivery, null included. The startMixPanel flag checked inside lets
            // the event go out at most once.
            startContentAddedEvent()

        })
        // The previous and next arrows move the media pager by one item. ViewPager clamps the
        // target index, so pressing previous on the first item stays on it.
        view!!.create_activity_view_one_previous_image_view.setOnClickListener {
            hideSoftKeyboard(activity!!)
            view!!.create_activity_view_one_selected_image_view_pager.setCurrentItem(getItem(-1), true)
        }
        view!!.create_activity_view_one_next_image_view.setOnClickListener {
            hideSoftKeyboard(activity!!)
            view!!.create_activity_view_one_selected_image_view_pager.setCurrentItem(getItem(1), true)
        }
        // Releases any player and clears both local and server media. It then pushes a model that
        // keeps every other form value but has no media, type or media references, and the
        // observer then shows the upload prompt again. activityModel must already be set, because
        // fromDraft is read with !!.
        view!!.create_activity_view_one_remove_media_text_view.setOnClickListener {
            if (::exoplayer.isInitialized){
                exoplayer.release()
            }
            media = null
            listOfMedia = arrayListOf()
            selectedMediaUri = null
            selectedMultipleMediaUri = arrayListOf()
            activityDataObservableViewModel.setActivityData(CreateActivityModel(activityModel?.id,
                    activityName, description, totalPreparingTime.toString(), totalPlayingTime.toString(),
                    listOfItems, listOfSteps, selectedTag, listOfSelectedCategories
                    , listOfSelectedAgeGroup, listOfSelectedTheme, null, null, tag, null, false,
                    isEditPost, null, null, null, null, material, steps, null, activityModel?.fromDraft!!))
        }
        // Add-more keeps the current local media in the model sent to the picker, while add-new
        // sends none (see chooseMediaContent and addNewMedia).
        view!!.create_activity_view_one_add_more_media_text_view.setOnClickListener {
            chooseMediaContent()
        }
        view!!.create_activity_view_one_add_new_media_text_view.setOnClickListener {
            addNewMedia()
        }
        // offscreenPageLimit 4 keeps up to four pages on each side alive, so none of the form's
        // pages is destroyed while the user moves between them.
        view!!.fragment_create_activity_view_pager.adapter = CreateActivityViewPagerAdapter(context!!)
        view!!.fragment_create_activity_view_pager.offscreenPageLimit = 4
        // setupWithViewPager creates tabs from the adapter. They are removed at once and replaced
        // by four custom tabs. With paging disabled, pages change only through the next and back
        // buttons or through a tab being selected.
        view!!.fragment_create_activity_tab_layout.setupWithViewPager(view!!.fragment_create_activity_view_pager, true)
        view!!.fragment_create_activity_tab_layout.removeAllTabs()
        tab1 = view!!.fragment_create_activity_tab_layout.newTab()
        tab2 = view!!.fragment_create_activity_tab_layout.newTab()
        tab4 = view!!.fragment_create_activity_tab_layout.newTab()
        tab5 = view!!.fragment_create_activity_tab_layout.newTab()
        view!!.fragment_create_activity_tab_layout.addTab(tab1)
        view!!.fragment_create_activity_tab_layout.addTab(tab2)
        view!!.fragment_create_activity_tab_layout.addTab(tab4)
        view!!.fragment_create_activity_tab_layout.addTab(tab5)
        view!!.fragment_create_activity_view_pager.setPagingEnabled(false)
        setUpTabs()
        // Another screen can choose the form step by posting a tab index to the ViewModel. An
        // index with no tab makes getTabAt return null, and nothing is selected.
        activityDataObservableViewModel.getTabToSelect().observe(viewLifecycleOwner, {
            if (it != null) {
                view!!.fragment_create_activity_tab_layout.getTabAt(it)?.select()
            }
        })
        // Starts on the first page and colours the progress tabs for it.
        // ActivityPageChangeListener, which receives this fragment, is registered for the changes
        // that follow.
        view!!.fragment_create_activity_view_pager.setCurrentItem(0, false)
        tabSelected(0)
        view!!.fragment_create_activity_view_pager.addOnPageChangeListener(ActivityPageChangeListener(this))
        view!!.create_activity_view_one_upload_photo_imageView.setOnClickListener {
            chooseMediaContent()
        }

        // Next and back move the form pager by one page and throw away any unsent text in the
        // quick-add step field. Only back hides the keyboard first.
        view!!.fragment_create_activity_next_text_view.setOnClickListener {
            view!!.create_activity_view_steps_edit_text.text.clear()
            view!!.fragment_create_activity_view_pager.setCurrentItem(getItem(1), true)
        }
        view!!.fragment_create_activity_back_image_view.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            view!!.create_activity_view_steps_edit_text.text.clear()
            view!!.fragment_create_activity_view_pager.setCurrentItem(getItem(-1), true)
        }

        //  UPLOAD ACTIVITY INFO PAGER
        view!!.create_activity_view_one_name_edit_text.addTextChangedListener(object : TextWatcher {
            // Runs after every change, including text set by the observer. It updates the counter
            // and copies the text into activityName, so "Paint rocks" shows "11/55". The counter
            // only reports the length; it does not cut the text.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val length = p0.length
                    view!!.create_activity_view_text_limit_text_view.text = "$length/55"
                    activityName = view!!.create_activity_view_one_name_edit_text.text.toString()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // The description field shows a Done key. Its text reaches description through the watcher
        // below on every change, not only on Done.
        view!!.create_activity_view_two_description_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        view!!.create_activity_view_two_description_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        view!!.create_activity_view_two_description_edit_text.addTextChangedListener(object : TextWatcher {
            // For a 120-character description, the counter reads "120/500".
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val length = p0.length
                    view!!.create_activity_view_description_limit_text_view.text = "$length/500"
                    description = view!!.create_activity_view_two_description_edit_text.text.toString()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        // On Done, turning isFocusable off clears the field's focus, and turning
        // isFocusableInTouchMode on makes it focusable again for the next tap. Returning false
        // leaves the default Done handling in place as well.
        view!!.create_activity_view_two_description_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view!!.create_activity_view_two_description_edit_text.isFocusable = false
                view!!.create_activity_view_two_description_edit_text.isFocusableInTouchMode = true
                hideSoftKeyboard(activity!!)
            }
            false
        }
        view!!.create_activity_view_edit_steps_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE

        // STEPS EDIT TEXT
        view!!.create_activity_view_edit_steps_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // This watcher only updates the "/1000" counter. The steps text is copied into steps only
        // by the Done action below.
        view!!.create_activity_view_edit_steps_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val length = p0.length
                    view!!.create_activity_view_edit_steps_text_view.text = "$length/1000"

                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        // Done is the only place where the free-text steps editor's text reaches the steps field.
        view!!.create_activity_view_edit_steps_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                steps = view!!.create_activity_view_edit_steps_edit_text.text.toString()
                activity?.let { hideSoftKeyboard(it) }
            }

            false
        }

        // MATERIAL EDIT TEXT
        view!!.create_activity_view_edit_materials_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        view!!.create_activity_view_edit_materials_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // This watcher only updates the "/500" counter. The text reaches material only through the
        // Done action below.
        view!!.create_activity_view_edit_materials_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val length = p0.length
                    view!!.create_activity_view_edit_materials_text_view.text = "$length/500"
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        // Done is the only place where the free-text materials editor's text reaches the material
        // field.
        view!!.create_activity_view_edit_materials_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                material = view!!.create_activity_view_edit_materials_edit_text.text.toString()
                activity?.let { hideSoftKeyboard(it) }
            }
            false
        }
        // The age dialog offers the keys of Constants.getAgeGroup, in that map's key order.
        view!!.create_activity_view_five_age_group_edit_text.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            val list = Constants.getAgeGroup.keys.toTypedArray()
            setAgeGroupDialog(list)
        }
        // Pushes the full form, with local and server media, then tells the host to show the
        // preview. The edit flag is isEditPost && postId != null, so an edit without a post id
        // goes out as a non-edit. fromDraft is read with !!, so a model must have been observed.
        view!!.fragment_create_activity_preview_text_view.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            val isPosted = isEditPost && postId != null
            activityDataObservableViewModel.setActivityData(CreateActivityModel(activityModel?.id,
                    activityName, description, totalPreparingTime.toString(), totalPlayingTime.toString(), listOfItems, listOfSteps, selectedTag, listOfSelectedCategories
                    , listOfSelectedAgeGroup, listOfSelectedTheme, media, listOfMedia, tag, type, false,
                    isPosted, null, selectedMediaUri, selectedMultipleMediaUri, null, material, steps, postId, activityModel?.fromDraft!!))
            listener.onPreviewClicked()
        }
        //  STEP TWO
        view!!.create_activity_view_five_tag_recycler_view.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        itemTagAdapter = ItemTagAdapter(tag, this)
        view!!.create_activity_view_five_tag_recycler_view.adapter = itemTagAdapter
        // Theme and category fields open picker dialogs instead of taking typed text. Only the
        // category field hides the keyboard first.
        view!!.create_activity_view_five_theme_edit_text.setOnClickListener {
            showSelectThemeDialog()
        }
        view!!.create_activity_view_five_category_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            showSelectCategoryDialog()
        }

        // EASY is applied as the default before any model arrives. A loaded model's difficulty
        // later overrides it through the observer.
        onLevelButtonClick(view!!.fragment_create_activity_level_easy_button)
        view!!.fragment_create_activity_level_easy_button.setOnClickListener { onLevelButtonClick(it) }
        view!!.fragment_create_activity_level_medium_button.setOnClickListener { onLevelButtonClick(it) }
        view!!.fragment_create_activity_level_difficult_button.setOnClickListener { onLevelButtonClick(it) }
        // Each preset circle writes its label, highlights itself, clears the other three and
        // stores its minutes. The hour and minute pickers and their stored values are left as they
        // are.
        view!!.create_activity_view_5min_prep_time.setOnClickListener {
            view!!.create_activity_view_text_prep_time_text_view.text = "5min"
            view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPreparingTime = 5

        }
        view!!.create_activity_view_15min_prep_time.setOnClickListener {
            view!!.create_activity_view_text_prep_time_text_view.text = "15min"
            view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPreparingTime = 15
        }
        view!!.create_activity_view_30min_prep_time.setOnClickListener {
            view!!.create_activity_view_text_prep_time_text_view.text = "30min"
            view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPreparingTime = 30
        }
        view!!.create_activity_view_60min_prep_time.setOnClickListener {
            view!!.create_activity_view_text_prep_time_text_view.text = "60min"
            view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPreparingTime = 60
        }
        // The playing-time circles work like the preparation circles and store into
        // totalPlayingTime.
        view!!.create_activity_view_5min_play_time.setOnClickListener {
            view!!.create_activity_view_text_play_time_text_view.text = "5min"
            view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPlayingTime = 5
        }
        view!!.create_activity_view_15min_play_time.setOnClickListener {
            view!!.create_activity_view_text_play_time_text_view.text = "15min"
            view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPlayingTime = 15
        }
        view!!.create_activity_view_30min_play_time.setOnClickListener {
            view!!.create_activity_view_text_play_time_text_view.text = "30min"
            view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPlayingTime = 30
        }
        view!!.create_activity_view_60min_play_time.setOnClickListener {
            view!!.create_activity_view_text_play_time_text_view.text = "60min"
            view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.circular_green_background, null)
            view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            totalPlayingTime = 60
        }
        // The cache size uses the number of steps at this moment, before the observer has
        // delivered any model.
        stepsAdapter = ItemStepAdapter(listOfSteps, activity!!, this)
        view!!.create_activity_view_steps_recycler_view.layoutManager = LinearLayoutManager(context)
        view!!.create_activity_view_steps_recycler_view.adapter = stepsAdapter
        view!!.create_activity_view_steps_recycler_view.setItemViewCacheSize(listOfSteps.size)
        view!!.create_activity_view_steps_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        view!!.create_activity_view_steps_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done on the quick-add field adds a step only when the text is non-empty, then clears the
        // field. In every case it hides the keyboard and drops focus, in the same way as the
        // description field.
        view!!.create_activity_view_steps_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val st = view!!.create_activity_view_steps_edit_text.text.toString()

                if (view!!.create_activity_view_steps_edit_text.text.isNotEmpty()) {
                    listOfSteps.add(st)
                    stepsAdapter.notifyDataSetChanged()
                    view!!.create_activity_view_steps_edit_text.text.clear()
                }
                hideSoftKeyboard(activity!!)
                view!!.create_activity_view_steps_edit_text.isFocusable = false
                view!!.create_activity_view_steps_edit_text.isFocusableInTouchMode = true
            }
            false
        }
        view!!.create_activity_view_add_steps_recycler_view.layoutManager = LinearLayoutManager(context!!)
        addItemViewAdapter = AddItemAdapter(context!!, listOfStepsAddLayout, this)
        view!!.create_activity_view_add_steps_recycler_view.adapter = addItemViewAdapter
        // For example, with the quick field empty, a tap adds blank row 0 and i becomes 1. Typing
        // "Cut paper" in that row reports ("Cut paper", 0) and sets the flag. The next tap adds
        // "Cut paper" to listOfSteps, removes row 0 and resets the flag. If the row was cleared
        // again before the tap, nothing is added, but the row is still removed.
        view!!.create_activity_view_add_steps_button.setOnClickListener {
            if (onAddItemButtonClicked) {
                if (!temporaryItemData.isNullOrEmpty()) {
                    listOfSteps.add(temporaryItemData!!)
                    stepsAdapter.notifyDataSetChanged()
                }
                listOfStepsAddLayout.removeAt(temporaryItemPosition!!)
                addItemViewAdapter.notifyDataSetChanged()
                addItemViewAdapter.clearEditText()
                hideSoftKeyboard(activity!!)
                onAddItemButtonClicked = false
            } else {
                // With no pending row text, an empty quick field opens another blank row, while a
                // filled quick field is committed as a step, as on Done.
                if (view!!.create_activity_view_steps_edit_text.text.isNullOrEmpty()) {
                    listOfStepsAddLayout.add(i)
                    addItemViewAdapter.notifyDataSetChanged()
                    i++
                    hideSoftKeyboard(activity!!)
                    view!!.create_activity_view_steps_edit_text.isFocusable = false
                    view!!.create_activity_view_steps_edit_text.isFocusableInTouchMode = true
                } else {

                    val st1 = view!!.create_activity_view_steps_edit_text.text.toString()

                    if (view!!.create_activity_view_steps_edit_text.text.isNotEmpty()) {
                        listOfSteps.add(st1)
                        stepsAdapter.notifyDataSetChanged()
                        view!!.create_activity_view_steps_edit_text.text.clear()
                    }
                    hideSoftKeyboard(activity!!)
                    view!!.create_activity_view_steps_edit_text.isFocusable = false
                    view!!.create_activity_view_steps_edit_text.isFocusableInTouchMode = true
                }
            }

        }

        //  MATERIALS ADAPTER
        itemsAdapter = ItemMaterialAdapter(activity!!, listOfItems, this)
        view!!.create_activity_view_materials_recycler_view.layoutManager = LinearLayoutManager(context)
        view!!.create_activity_view_materials_recycler_view.adapter = itemsAdapter
        view!!.create_activity_view_materials_recycler_view.setItemViewCacheSize(listOfItems.size)
        view!!.create_activity_view_materials_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        view!!.create_activity_view_materials_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        // Unlike the steps field, Done on the materials quick field adds whatever text is there,
        // empty text included, then clears it and drops focus.
        view!!.create_activity_view_materials_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val st = view!!.create_activity_view_materials_edit_text.text.toString()

                listOfItems.add(st)
                itemsAdapter.notifyDataSetChanged()
                view!!.create_activity_view_materials_edit_text.text.clear()
                hideSoftKeyboard(activity!!)
                view!!.create_activity_view_materials_edit_text.isFocusable = false
                view!!.create_activity_view_materials_edit_text.isFocusableInTouchMode = true
            }
            false
        }

        view!!.create_activity_view_add_materials_recycler_view.layoutManager = LinearLayoutManager(context!!)
        addMaterialViewAdapter = AddMaterialAdapter(context!!, listOfMaterialAddLayout, this)
        view!!.create_activity_view_add_materials_recycler_view.adapter = addMaterialViewAdapter
        // Mirrors the add-steps button for materials, using the j counter, the add-material rows,
        // temporaryMaterialData and temporaryMaterialPosition. When the quick field has text, it
        // is added without an emptiness check.
        view!!.create_activity_view_add_materials_button.setOnClickListener {
            if (onAddMaterialButtonClicked) {
                if (!temporaryMaterialData.isNullOrEmpty()) {
                    listOfItems.add(temporaryMaterialData!!)
                    itemsAdapter.notifyDataSetChanged()
                }
                listOfMaterialAddLayout.removeAt(temporaryMaterialPosition!!)
                addMaterialViewAdapter.notifyDataSetChanged()
                addMaterialViewAdapter.clearEditText()
                hideSoftKeyboard(activity!!)
                onAddMaterialButtonClicked = false
            } else {
                if (view!!.create_activity_view_materials_edit_text.text.isNullOrEmpty()) {
                    listOfMaterialAddLayout.add(j)
                    addMaterialViewAdapter.notifyDataSetChanged()
                    j++
                    hideSoftKeyboard(activity!!)
                    view!!.create_activity_view_materials_edit_text.isFocusable = false
                    view!!.create_activity_view_materials_edit_text.isFocusableInTouchMode = true
                } else {

                    val st1 = view!!.create_activity_view_materials_edit_text.text.toString()

                    listOfItems.add(st1)
                    itemsAdapter.notifyDataSetChanged()
                    view!!.create_activity_view_materials_edit_text.text.clear()
                    hideSoftKeyboard(activity!!)
                    view!!.create_activity_view_materials_edit_text.isFocusable = false
                    view!!.create_activity_view_materials_edit_text.isFocusableInTouchMode = true
                }
            }
        }
        // Switches preparation time to the pickers, sets the label to "0min" and clears the
        // circles. totalPreparingTime keeps its old value until Done computes a new one or a
        // circle is tapped.
        view!!.create_activity_view_four_specify_time_text_view.setOnClickListener {
            view!!.create_activity_view_two_prep_time_reset_done_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_two_prep_time_reset_text_view.visibility = View.GONE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.VISIBLE
            view!!.create_activity_view_four_specify_time_text_view.visibility = View.GONE
            view!!.create_activity_view_four_prep_time_frame.visibility = View.GONE
            view!!.create_activity_view_text_prep_time_text_view.text = "0min"
            view!!.create_activity_view_5min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_15min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_prep_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
        }
        // Done stores hours × 60 + minutes and updates the label through totalPreparingTime(). It
        // then hides the pickers, the circles and the specify link, leaving only the reset link.
        view!!.create_activity_view_two_prep_time_reset_done_text_view.setOnClickListener {
            totalPreparingTime()
            view!!.create_activity_view_two_prep_time_reset_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_two_prep_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_four_specify_time_text_view.visibility = View.GONE
            view!!.create_activity_view_four_prep_time_frame.visibility = View.GONE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.GONE
        }
        // NumberPicker.setValue does not call the value-change listener, so preparingHour and
        // preparingMinute are zeroed by hand. The label reads "0min", but totalPreparingTime is
        // not changed here.
        view!!.create_activity_view_two_prep_time_reset_text_view.setOnClickListener {
            view!!.create_activity_view_two_prep_time_reset_text_view.visibility = View.GONE
            view!!.create_activity_view_four_specify_time_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_text_prep_time_text_view.text = "0min"
            view!!.create_activity_view_two_prep_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_four_prep_time_frame.visibility = View.VISIBLE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_two_prep_hour_picker.value = 0
            view!!.create_activity_view_two_prep_minute_picker.value = 0
            preparingHour = 0
            preparingMinute = 0
        }
        // The pickers choose indices into these arrays. The listeners store the index (newVal),
        // not the displayed string, and that index is what enters the minute sum.
        val hours = resources.getStringArray(R.array.hours)
        val minutes = resources.getStringArray(R.array.minutes)
        view!!.create_activity_view_two_prep_minute_picker.apply {
            minValue = 0
            maxValue = minutes.size - 1
            displayedValues = minutes
        }
        // Only user changes reach these listeners, so preparingHour and preparingMinute follow
        // what the user picked. That is why the reset handler zeroes them itself.
        view!!.create_activity_view_two_prep_minute_picker.setOnValueChangedListener { picker, oldVal, newVal ->
            preparingMinute = newVal

        }
        view!!.create_activity_view_two_prep_hour_picker.apply {
            minValue = 0
            maxValue = hours.size - 1
            displayedValues = hours
        }
        view!!.create_activity_view_two_prep_hour_picker.setOnValueChangedListener { picker, oldVal, newVal ->
            preparingHour = newVal
        }
        // The playing-time specify, Done and reset handlers follow the preparation ones, using
        // playingHour, playingMinute and totalPlayingTime().
        view!!.create_activity_view_four_specify_playing_time_text_view.setOnClickListener {
            view!!.create_activity_view_two_play_time_reset_done_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_two_play_time_reset_text_view.visibility = View.GONE
            view!!.create_activity_view_two_play_time_picker_layout.visibility = View.VISIBLE
            view!!.create_activity_view_four_play_time_frame.visibility = View.GONE
            view!!.create_activity_view_four_specify_playing_time_text_view.visibility = View.GONE
            view!!.create_activity_view_text_play_time_text_view.text = "0min"
            view!!.create_activity_view_5min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_15min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_30min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
            view!!.create_activity_view_60min_play_time_layout.background = resources.getDrawable(R.drawable.transparent_circle, null)
        }
        // Unlike the preparation Done handler, this one does not hide the specify link, which
        // stays as it was.
        view!!.create_activity_view_two_play_time_reset_done_text_view.setOnClickListener {
            totalPlayingTime()
            view!!.create_activity_view_two_play_time_reset_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_two_play_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_two_play_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_four_play_time_frame.visibility = View.GONE
        }
        // As with preparation, the pickers and stored values are zeroed while totalPlayingTime
        // keeps its value.
        view!!.create_activity_view_two_play_time_reset_text_view.setOnClickListener {
            view!!.create_activity_view_two_play_time_reset_text_view.visibility = View.GONE
            view!!.create_activity_view_two_play_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_four_play_time_frame.visibility = View.VISIBLE
            view!!.create_activity_view_two_play_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_four_specify_playing_time_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_text_play_time_text_view.text = "0min"
            view!!.create_activity_view_two_play_hour_picker.value = 0
            view!!.create_activity_view_two_play_minute_picker.value = 0
            playingHour = 0
            playingMinute = 0
        }
        view!!.create_activity_view_two_play_minute_picker.apply {
            minValue = 0
            maxValue = minutes.size - 1
            displayedValues = minutes
        }
        view!!.create_activity_view_two_play_minute_picker.setOnValueChangedListener { picker, oldVal, newVal ->
            playingMinute = newVal

        }
        view!!.create_activity_view_two_play_hour_picker.apply {
            minValue = 0
            maxValue = hours.size - 1
            displayedValues = hours
        }
        view!!.create_activity_view_two_play_hour_picker.setOnValueChangedListener { picker, oldVal, newVal ->
            playingHour = newVal
        }
    }

    // editing selected media
    private fun showSelectedMediaForEdit(selectedMedia: String, postId: String?, mediaType: String?) {

        // Keeping the server id lets outgoing models still refer to the post's existing item even
        // though nothing was picked locally.
        selectedMediaUri = selectedMedia

        // The URL has the path media/<media id>/<post id> and carries the stored access token as a
        // query parameter. The token falls back to an empty string when none is saved, so for
        // media "m1" and post "p1" the path reads media/m1/p1.
        val selectedImage = Uri.Builder()
                .scheme("https")
                .authority("media-server.example")
                .appendPath("media")
                .appendPath(selectedMedia)
                .appendPath(postId)
        selectedImage
                .appendQueryParameter("access_token",
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, ""))

        val selectedUri: Uri = selectedImage.build()

        // In edit mode the add-new link is shown and add-more is hidden. showSingleMedia and
        // showMultipleMedia do the opposite for local media.
        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.GONE

        // The media type is compared case-sensitively. A null type or any value other than "VIDEO"
        // or "IMAGE" switches the layouts above but leaves the player, the image view and type
        // unchanged.
        if (mediaType != null) {
            when {
                mediaType.equals("VIDEO") -> {
                    type = "VIDEO"
                    requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.VISIBLE
                    playVideo(selectedUri.toString())
                }
                mediaType.equals("IMAGE") -> {
                    type = "IMAGE"
                    requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.VISIBLE
                    Glide.with(context!!)
                            .load(selectedUri)
                            .into(requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view))
                    requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
                }
            }
        }


    }

    // editing multiple media
    private fun showSelectedMultipleMediaForEdit(multipleMedia: List<ForYouPostMultipleMedia>, postId: String?) {
        // Each existing item joins selectedMultipleMediaUri without duplicates and gets a URL
        // built like the single-item one. The pager then shows the URLs in list order.
        val selectedUris: MutableList<Uri> = ArrayList()
        for (media in multipleMedia) {
            if (!selectedMultipleMediaUri.contains(media)) {
                selectedMultipleMediaUri.add(media)
            }
            val photoUri = Uri.Builder()
                    .scheme("https")
                    .authority("media-server.example")
                    .appendPath("media")
                    .appendPath(media.media)
                    .appendPath(postId)
            photoUri
                    .appendQueryParameter("access_token",
                            PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, ""))

            val selectedUri: Uri = photoUri.build()
            selectedUris.add(selectedUri)
        }

        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE

        imageViewPagerAdapter = ImageViewPagerAdapter(context!!,
                selectedUris)
        requireView().findViewById<ViewPager>(R.id.create_activity_view_one_selected_image_view_pager).adapter = imageViewPagerAdapter

        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.GONE

    }

    /*
     * Time for Preparation
     */

    private var preparingHour = 0
    private var preparingMinute = 0

    /**
     * Uses the picker values stored by the listeners. For example, hour 1 and minute 30 give 1 ×
     * 60 + 30 = 90, and the label reads "90min". Before any picker change both are 0, giving
     * "0min".
     */
    private fun totalPreparingTime() {

        totalPreparingTime = (preparingHour * 60) + preparingMinute
        val time = totalPreparingTime

        val update = "" + time + "min"
        val displayPreparingTime = requireView().findViewById<TextView>(R.id.create_activity_view_text_prep_time_text_view)
        displayPreparingTime.text = update

    }

    /*
     * Time for Playing
     */

    private var playingHour = 0
    private var playingMinute = 0

    /**
     * Same sum for playing time: hour 2 and minute 15 store 135 and show "135min".
     */
    private fun totalPlayingTime() {
        totalPlayingTime = (playingHour * 60) + playingMinute
        val time = totalPlayingTime

        val update = "" + time + "min"
        requireView().findViewById<TextView>(R.id.create_activity_view_text_play_time_text_view).text = update

    }

    /**
     * Stores the item and its type, then shows it. "VIDEO" plays filePath through playVideo,
     * "IMAGE" loads filePath with Glide, and any other fileType only switches the layouts above.
     * Add-more is offered, not add-new.
     */
    private fun showSingleMedia(mediaInfoModel: MediaInfoModel) {
        media = mediaInfoModel
        type = mediaInfoModel.fileType

        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.VISIBLE


        when {
            mediaInfoModel.fileType.equals("VIDEO") -> {
                requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.VISIBLE
                playVideo(mediaInfoModel.filePath)
            }
            mediaInfoModel.fileType.equals("IMAGE") -> {
                requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.VISIBLE

                Glide.with(context!!)
                        .load(mediaInfoModel.filePath)
                        .into(requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view))
                requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
            }
        }


    }


    /**
     * The pager adapter is given the incoming list, while listOfMedia receives only items it does
     * not already hold. type ends up as the last item's fileType, so a list of IMAGE then VIDEO
     * leaves type "VIDEO".
     */
    private fun showMultipleMedia(mediaInfoModel: List<MediaInfoModel>) {
        media = null
        for (i in mediaInfoModel.indices) {
            if (!listOfMedia.contains(mediaInfoModel[i])) {
                listOfMedia.add(mediaInfoModel[i])
            }
            type = mediaInfoModel[i].fileType

        }

        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.VISIBLE

        viewPagerAdapter = GalleryImageViewPagerAdapter(context!!, mediaInfoModel)
        requireView().findViewById<ViewPager>(R.id.create_activity_view_one_selected_image_view_pager).adapter = viewPagerAdapter
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
    }


    /**
     * tabSelected finds its text views inside these custom views, so setUpTabs must run before the
     * first tabSelected call, as it does in initialize.
     */
    private fun setUpTabs(
    ) {
        tab1.tag = "tab1"
        tab2.tag = "tab2"

        tab4.tag = "tab4"
        tab5.tag = "tab5"

        tab1.customView = LayoutInflater.from(context!!).inflate(R.layout.tab1_for_create_activity, null) as RelativeLayout
        tab2.customView = LayoutInflater.from(context!!).inflate(R.layout.tab2_for_create_activity, null) as RelativeLayout

        tab4.customView = LayoutInflater.from(context!!).inflate(R.layout.tab4_for_create_activity, null) as RelativeLayout
        tab5.customView = LayoutInflater.from(context!!).inflate(R.layout.tab5_for_create_activity, null) as RelativeLayout
    }


    /**
     * The argument must be a Button; anything else fails the cast. All three buttons are first
     * reset, and then the chosen one is selected, filled green and stored as selectedTag "EASY",
     * "MEDIUM" or "DIFFICULT".
     */
    private fun onLevelButtonClick(view: View?) {
        hideSoftKeyboard(lifecycleActivity!!)
        val difficultyLevel: Button = view as Button

        viewState(view = requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button))
        viewState(view = requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button))
        viewState(view = requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button))

        difficultyLevel.isSelected = true
        // The separators follow the choice: EASY hides separator 1 and shows separator 2, MEDIUM
        // hides both, and DIFFICULT shows separator 1 and hides separator 2. The two unchosen
        // buttons get the plain background back.
        when (difficultyLevel.id) {
            R.id.fragment_create_activity_level_difficult_button -> {
                selectedTag = "DIFFICULT"
                requireView().findViewById<View>(R.id.button_separator_view1).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.button_separator_view2).visibility = View.GONE
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).background = ContextCompat.getDrawable(context!!,R.drawable.button_green_filled_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).setTextColor(ContextCompat.getColor(context!!,R.color.black))
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
            }
            R.id.fragment_create_activity_level_easy_button -> {
                selectedTag = "EASY"
                requireView().findViewById<View>(R.id.button_separator_view1).visibility = View.GONE
                requireView().findViewById<View>(R.id.button_separator_view2).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).background = ContextCompat.getDrawable(context!!,R.drawable.button_green_filled_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).setTextColor(ContextCompat.getColor(context!!,R.color.black))
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)



            }
            R.id.fragment_create_activity_level_medium_button -> {
                selectedTag = "MEDIUM"
                requireView().findViewById<View>(R.id.button_separator_view1).visibility = View.GONE
                requireView().findViewById<View>(R.id.button_separator_view2).visibility = View.GONE
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).background = ContextCompat.getDrawable(context!!,R.drawable.button_green_filled_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).setTextColor(ContextCompat.getColor(context!!,R.color.black))
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
            }
        }
    }

    /**
     * Clears the selected state of the given button and sets black text on all three buttons,
     * whichever one is passed in.
     */
    private fun viewState(view: View) {
        view.isSelected = false
        requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).setTextColor(ContextCompat.getColor(view.context, R.color.black))
        requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).setTextColor(ContextCompat.getColor(view.context, R.color.black))
        requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).setTextColor(ContextCompat.getColor(view.context, R.color.black))
    }

    /**
     * Builds a progressive media source for the URI string and attaches a new player to the
     * PlayerView. It prepares the player without starting playback and starts it muted. A null
     * argument fails at videoFile!!.
     */
    private fun playVideo(videoFile: String?) {
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()

        // A new player is built on every call and stored in the lateinit field. Reading exoplayer
        // before the first call throws UninitializedPropertyAccessException. Any earlier player is
        // released first.
        if (::exoplayer.isInitialized) {
            exoplayer.release()
        }
        exoplayer = ExoPlayerFactory.newSimpleInstance(context!!, trackSelector, loadControl)

        val videoPlayerViewWrapper: ConstraintLayout = requireView().findViewById(R.id.create_activity_view_one_player_view_relative_layout)
        videoPlayerViewWrapper.visibility = View.VISIBLE

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context!!, "HowAppExoplayer")

        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()

        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)

        val mediaUri = Uri.parse(videoFile!!)

        val exoPlayerMediaSource =  mediaSourceFactory.createMediaSource(mediaUri)

        val videoPlayerView: PlayerView = requireView().findViewById(R.id.create_activity_view_one_video_player_view)

        videoPlayerView.player = exoplayer

        exoplayer.prepare(exoPlayerMediaSource)
        exoplayer.playWhenReady = false



        // A timeout of 0 keeps the playback controls on screen, and touching the video no longer
        // hides them.
        videoPlayerView.controllerShowTimeoutMs = 0
        videoPlayerView.controllerHideOnTouch = false

        // start muted
        setMute(1F)

        requireView().findViewById<ImageView>(R.id.create_activity_view_one_full_screen_imageview).setOnClickListener { }

        // Passes the current volume, so a muted player at volume 0 is turned up and a player at
        // volume 1 is muted.
        requireView().findViewById<ImageView>(R.id.create_activity_view_one_mute_image_view).setOnClickListener {
            setMute(exoplayer.volume)
        }
    }

    /**
     * Toggles on the value passed in: 0 sets volume 1 with the volume-up icon, and any other value
     * sets volume 0 with the volume-off icon. The initial setMute(1F) therefore mutes.
     */
    private fun setMute(currentVolume: Float) {
        if (currentVolume == 0F) {
            requireView().findViewById<ImageView>(R.id.create_activity_view_one_mute_image_view).setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_volume_up_black_24dp))
            exoplayer.volume = 1F

        }else{
            requireView().findViewById<ImageView>(R.id.create_activity_view_one_mute_image_view).setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_volume_off_black_24dp))
            exoplayer.volume = 0F
        }
    }
    /**
     * Shared with AgeSelectionAdapter, whose selection callbacks below change it directly.
     */
    val listOfSelectedAgeGroup: MutableList<String> = mutableListOf()

    /**
     * Colours the step tabs as progress starting from tab5. Position 0 colours tab5 only, 1 adds
     * tab4, 2 adds tab2, and 3 colours all four. Other positions leave the colours unchanged.
     */
    internal fun tabSelected(position: Int) {
        val t1: View? = tab1.customView?.findViewById(R.id.tab1_for_create_activity_text_view)
        val t2: View? = tab2.customView?.findViewById(R.id.tab2_for_create_activity_text_view)
        val t4: View? = tab4.customView?.findViewById(R.id.tab4_for_create_activity_text_view)
        val t5: View? = tab5.customView?.findViewById(R.id.tab5_for_create_activity_text_view)
        when (position) {
            0 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
            }
            1 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
            }
            2 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
            }
            3 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            }
        }
    }

    /**
     * Returns the current form page plus the offset, with no bounds check. Callers rely on
     * ViewPager clamping the result, so on the last page getItem(1) simply stays there.
     */
    private fun getItem(i: Int): Int {
        return view!!.findViewById<NonSwipeableViewPager>(R.id.fragment_create_activity_view_pager).currentItem + i
    }

    /**
     * The adapter receives listOfSelectedAgeGroup itself, so ticks made in the dialog change the
     * fragment's list at once through onAgeGroupSelected and onAgeGroupUnSelected.
     */
    private fun setAgeGroupDialog(listOfItem: Array<String>) {
        val view: View = layoutInflater.inflate(R.layout.view_for_age_group, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.view_for_age_group_recycler_view)
        ageSelectionAdapter = AgeSelectionAdapter(context!!, listOfItem, listOfSelectedAgeGroup, this)
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@CreateActivityFragment.context!!, 3)
            adapter = ageSelectionAdapter
            this.setItemViewCacheSize(listOfItem.size)
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(view)
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // Cancel only closes the dialog. Any ticks already made stay in listOfSelectedAgeGroup;
        // only the field text is left unchanged.
        view.findViewById<TextView>(R.id.view_for_age_group_cancel_button).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        // Done rewrites the field from the whole list joined by ", ", so ["3-5", "6-8"] reads
        // "3-5, 6-8".
        view.findViewById<TextView>(R.id.view_for_age_group_done_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val stringBuilder: StringBuilder = StringBuilder()
                for (s in listOfSelectedAgeGroup) {
                    stringBuilder.append("$s, ")
                }
                this@CreateActivityFragment.view!!.findViewById<EditText>(R.id.create_activity_view_five_age_group_edit_text).setText(stringBuilder.removeSuffix(", "))
            }
        })
    }

    /**
     * Adds one tag per OK tap to the list shared with itemTagAdapter. Cancel, or a tap outside the
     * dialog, closes it without changes.
     */
    private fun showAddTagDialog() {
        val dialogLayout: View = this.layoutInflater.inflate(R.layout.view_add_tag, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(dialogLayout)
        }
        val dialog: AlertDialog = builder.create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialogLayout.findViewById<Button>(R.id.view_add_tag_ok_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val editText: EditText = dialogLayout.findViewById(R.id.view_add_tag_edit_text)
                val tag = editText.text.toString()
                // Text made only of spaces is rejected. Accepted text is stored untrimmed, and the
                // same tag can be added twice.
                if (tag.trim() != "") {
                    this@CreateActivityFragment.tag.add(tag)
                    itemTagAdapter.notifyDataSetChanged()
                }
            }

        })
        dialogLayout.findViewById<Button>(R.id.view_add_tag_cancel_button).setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

    /**
     * Removes the first equal entry; an age group that is not in the list changes nothing.
     */
    override fun onAgeGroupUnSelected(ageGroup: String) { listOfSelectedAgeGroup.remove(ageGroup) }

    /**
     * The contains check keeps the list free of duplicates when the adapter reports a group that
     * is already selected.
     */
    override fun onAgeGroupSelected(ageGroup: String) {
        if (!listOfSelectedAgeGroup.contains(ageGroup))
        {
            listOfSelectedAgeGroup.add(ageGroup)
        }
    }

    /**
     * Offers only themes flagged seasonal_theme, each once. The adapter gets the language code and
     * the selected theme ids so it can mark rows, and it reports toggles through
     * onThemeItemSelected and onThemeItemUnSelected.
     */
    private fun showSelectThemeDialog() {
        val dialogLayout: View = this.layoutInflater.inflate(R.layout.view_select_theme, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(dialogLayout)
        }
        val dialog: AlertDialog = builder.create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val listOfThemes: ArrayList<ThemesModel> = ArrayList()
        for (t: ThemesModel in createActivityViewModel.listOfThemes) {
            if(t.seasonal_theme && !listOfThemes.contains(t)){
                listOfThemes.add(t)
            }
        }
        themeAdapter = ItemThemeAdapter(
                context!!, listOfThemes,
                getLanguageCode(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!), listOfSelectedTheme, "create", this
         )
        dialogLayout.findViewById<RecyclerView>(R.id.view_select_theme_recycler_view).apply {
            layoutManager = GridLayoutManager(this@CreateActivityFragment.context!!, 3)
            adapter = themeAdapter
        }
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_cancel_text_view).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        // Done rewrites the theme field from selectedTheme, the display names, joined by ", ".
        // Cancel leaves any toggles already applied.
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_done_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.clear()
                for (t: String in selectedTheme)
                    stringBuilder.append("$t, ")
                view!!.findViewById<EditText>(R.id.create_activity_view_five_theme_edit_text).setText(stringBuilder.removeSuffix(", "))
            }

        })
    }

    /**
     * Reuses the theme dialog layout with the category title and offers only categories whose
     * how_app_category flag is false. The adapter shares listOfSelectedCategories, and toggles
     * arrive through the category callbacks.
     */
    private fun showSelectCategoryDialog() {

        val dialogLayout: View = this.layoutInflater.inflate(R.layout.view_select_theme, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(dialogLayout)
        }
        val dialog: AlertDialog = builder.create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val listOfCategories: ArrayList<CategoriesModel> = ArrayList()
        for (t: CategoriesModel in createActivityViewModel.listOfCategory) {
            Log.i("sdkfjslk", t.toString())
            if (!t.how_app_category && !listOfCategories.contains(t)) {
                listOfCategories.add(t)
            }
        }
        val categoryAdapter = ItemCategoryAdapter(context!!, listOfCategories,listOfSelectedCategories, getLanguageCode(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!), "create", this)
        dialogLayout.findViewById<TextView>(R.id.textView_title_inbox).text = resources.getString(R.string.selectCategoryTitle)
        dialogLayout.findViewById<RecyclerView>(R.id.view_select_theme_recycler_view).apply {
            layoutManager = GridLayoutManager(this@CreateActivityFragment.context!!, 3)
            adapter = categoryAdapter
        }
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_cancel_text_view).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        // Done joins the category names with "," and no space, so "Art" and "Music" read
        // "Art,Music". This differs from the ", " that the observer writes.
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_done_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val stringBuilder = StringBuilder()
                for (t in selectedCategories)
                {
                    stringBuilder.append("$t,")
                }
                view!!.findViewById<EditText>(R.id.create_activity_view_five_category_edit_text).setText(stringBuilder.removeSuffix(","))
            }

        })
    }

    /**
     * Keeps the id list and the name list in step, each without duplicates.
     */
    override fun onCategoryItemSelected(categoryId: String, categoryName: String) {
        if (!selectedCategories.contains(categoryName))
        {
            selectedCategories.add(categoryName)
        }
        if (!listOfSelectedCategories.contains(categoryId))
        {
            listOfSelectedCategories.add(categoryId)
        }
    }
    /**
     * Difficulty sent in outgoing models. onLevelButtonClick sets it, so after initialize it is
     * "EASY" unless another level is chosen.
     */
    var selectedTag: String? = null
    /**
     * Display names of the chosen categories, used only for the category field's text.
     */
    private var selectedCategories: ArrayList<String> = arrayListOf()
    /**
     * The tag list held by itemTagAdapter and sent as tags in outgoing models.
     */
    internal var tag: ArrayList<String> = arrayListOf()
    /**
     * Display names of the chosen themes, used only for the theme field's text.
     */
    private var selectedTheme: MutableList<String> = arrayListOf()

    /**
     * Assigned in onResume. Until then every ?. call on it does nothing, so no event is timed or
     * tracked.
     */
    private var mixPanelApi: MixpanelAPI? = null

    /**
     * Drops the name and the id together. Because names are the key on the name side, two
     * categories sharing one name also share one entry.
     */
    override fun onCategoryItemUnSelected(categoryId: String, categoryName: String) {
        selectedCategories.remove(categoryName)
        listOfSelectedCategories.remove(categoryId)
    }

    /**
     * The property's default getter would be named getUpdatedActivityData on the JVM, which
     * clashes with the function below, so JvmName renames it. Each read builds a new snapshot and
     * also pushes it into the ViewModel.
     */
    @get:JvmName("updatedActivityDataOf")
    internal val updatedActivityData: CreateActivityModel get() = getUpdatedActivityData()

    /**
     * Builds a model from the current fields, stores it in the ViewModel and returns it. Called
     * from the observer, it sends data back through the same ViewModel the observer listens to;
     * the observer's duplicate checks keep its lists from growing on repeat deliveries.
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
     * Pushes the current form, local media included, so the picker and the screens after it start
     * from what is already chosen. It then releases any player and asks the host to open the
     * picker. A model must have been observed, because fromDraft is read with !!.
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
        // Releasing before leaving stops playback, and the next playVideo builds a new player
        // anyway.
        if (::exoplayer.isInitialized) {
            exoplayer.release()
        }
        listener.onUploadPhotoClicked()
    }

    /**
     * Same as chooseMediaContent except that media and listOfMedia go out as null, so only the
     * server references and the other form values are kept.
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

    private fun updateMediaInfo(mediaFile: String?): MediaInfoModel {
        // Uri.encode turns characters such as spaces into escapes before the extension is read.
        // The extension is lowercased only for the MIME lookup and stored as given, so "clip.MP4"
        // looks up "mp4", gets "video/mp4" and is typed "VIDEO" with extension "MP4".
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
        // A null mediaFile throws here. The file name is the last path segment, and the path is
        // the absolute form of the given string. An unknown extension leaves the media type null.
        val fName = Uri.parse(mediaFile!!).lastPathSegment
        val file = File(mediaFile)
        val path = file.absolutePath

        return MediaInfoModel(fName, mediaType, extension, path)
    }

    /**
     * Applies the same steps as updateMediaInfo to each path, keeping their order. Here each
     * element is used directly rather than through !!.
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

    private fun hideAlertDialog() {
        if (alertDialog!!.isShowing) {
            alertDialog!!.cancel()
            alertDialog!!.dismiss()
        }
    }

    /**
     * The cast fails with ClassCastException for a host that does not implement
     * NavigationInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    /**
     * Notifies the host, fetches the analytics instance and starts timing the event for the
     * current step.
     */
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
        // timeEvent starts a timer for this name. The track call with the same name in onPause
        // sends the event with its duration. Positions 1 and 2 both map to CREATE_ACTIVITY_SECOND.
        mixPanelApi?.timeEvent(eventName)

    }

    /**
     * Sends the timed event for the step chosen by selectedPosition. The mapping is the same as in
     * onResume, so the name matches the timer unless selectedPosition changed in between.
     */
    override fun onPause() {
        val eventName = when (selectedPosition) {
            0 -> Constants.CREATE_ACTIVITY_FIRST
            1 -> Constants.CREATE_ACTIVITY_SECOND
            2 -> Constants.CREATE_ACTIVITY_SECOND
            3 -> Constants.CREATE_ACTIVITY_FOURTH
            4 -> Constants.CREATE_ACTIVITY_PREVIEW
            else -> Constants.CREATE_ACTIVITY_FIRST
        }

        mixPanelApi?.track(eventName)
        super.onPause()
    }

    /**
     * Stops and releases the player only if one was ever created.
     */
    override fun onDestroy() {
        if (::exoplayer.isInitialized) {
            exoplayer.stop()
            exoplayer.release()
        }
        super.onDestroy()
    }

    /**
     * Keeps theme ids and display names matched, each without duplicates.
     */
    override fun onThemeItemSelected(themeId: String, themeName: String) {
        if (!listOfSelectedTheme.contains(themeId)) {
            listOfSelectedTheme.add(themeId)
        }
        if (!selectedTheme.contains(themeName)) {
            selectedTheme.add(themeName)
        }
    }

    /**
     * Removes one matching id and one matching name.
     */
    override fun onThemeItemUnSelected(themeId: String, themeName: String) {
        listOfSelectedTheme.remove(themeId)
        selectedTheme.remove(themeName)
    }

    /**
     * Removes only the first step equal to the given text, so one of two identical steps stays. A
     * null step throws.
     */
    override fun onDeleteStepsClicked(step: String?) {
        listOfSteps.remove(step!!)
        stepsAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces in place, so the order is kept. Editing position 1 of ["A", "B", "C"] to "X" gives
     * ["A", "X", "C"]. A position outside the list throws.
     */
    override fun onItemEdited(newValue: String, position: Int) {
        listOfSteps.removeAt(position)
        listOfSteps.add(position, newValue)
        stepsAdapter.notifyDataSetChanged()
    }

    /**
     * pos is not used. The first material equal to item is removed, so with duplicates the first
     * copy goes whichever row was tapped.
     */
    override fun onDeleteItemClicked(item: String, pos: Int) {
        listOfItems.remove(item)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the material at pos and keeps the order, as onItemEdited does for steps.
     */
    override fun onMaterialItemEdited(newValue: String, pos: Int) {
        Log.i("dkjdfdfsf", "value $newValue $pos")
        listOfItems.removeAt(pos)
        listOfItems.add(pos, newValue)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * Walks the ViewModel's categories in their own order and appends each matching category's
     * first name and ", ". The output follows the ViewModel's order, not the id list's, and an
     * empty names list throws.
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
     * Same as getCategoryName for themes. The caller trims the trailing ", ".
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
     * Maps each age group through Constants.getAgeGroupKeys and joins the results with ", ",
     * keeping the trailing separator. A null list gives an empty builder.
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
    /**
     * Last text and row reported by the add-step rows. The add-steps button commits
     * temporaryItemData and removes the row at temporaryItemPosition.
     */
    private var temporaryItemData: String? = null
    private var temporaryItemPosition: Int? = null
    private var temporaryMaterialData: String? = null
    /**
     * The row committed its own text: the step is added as given, the row at position is removed,
     * and the pending flag is cleared.
     */
    override fun onItemAdded(item: String, position: Int) {
        onAddItemButtonClicked = false
        listOfSteps.add(item)
        stepsAdapter.notifyDataSetChanged()
        listOfStepsAddLayout.removeAt(position)
        addItemViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Removes the blank row and clears the pending flag, so the next add-steps tap opens a new row
     * or reads the quick field.
     */
    override fun onViewDeleted(position: Int) {
        onAddItemButtonClicked = false
        listOfStepsAddLayout.removeAt(position)
        addItemViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Only non-empty text sets the flag; clearing the row does not unset it. The text and position
     * are always stored, empty or null included.
     */
    override fun onItemViewContentChanged(item: String?, position: Int) {
        if (!item.isNullOrEmpty()) {
            onAddItemButtonClicked= true
        }
        temporaryItemData = item
        temporaryItemPosition = position
    }

    /**
     * Adds the material, removes its row and clears the pending material flag.
     */
    override fun onMaterialViewAdded(item: String, position: Int) {
        onAddMaterialButtonClicked  = false
        listOfItems.add(item)
        itemsAdapter.notifyDataSetChanged()
        listOfMaterialAddLayout.removeAt(position)
        addMaterialViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Removes the add-material row at position and clears the pending flag.
     */
    override fun onMaterialViewDeleted(position: Int) {
        onAddMaterialButtonClicked = false
        listOfMaterialAddLayout.removeAt(position)
        addMaterialViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Same rule as onItemViewContentChanged: only non-empty text sets the flag, while the text and
     * position are always stored.
     */
    override fun onMaterialViewContentChanged(item: String?, position: Int) {
        if (!item.isNullOrEmpty()) {
            onAddMaterialButtonClicked = true
        }
        temporaryMaterialData = item
        temporaryMaterialPosition = position
    }

   // Sends the "content added" analytics event once per fragment instance
   private fun startContentAddedEvent() {

       // The flag is set on the first successful pass whether or not mixPanelApi was already
       // assigned, because track is skipped through ?. while it is null.
       if(!startMixPanel) {
           try{
               val props = JSONObject()
               // The snapshot goes through getUpdatedActivityData, so building these properties
               // also stores the current form in the ViewModel. Age groups are sent through
               // Constants.getAgeGroupValues.
               val updatedData = getUpdatedActivityData()
               props.put("type", "advanced_post")
               props.put("title", updatedData.title)
               props.put("purpose", updatedData.description)
               props.put("steps", updatedData.steps)
               props.put("materials", updatedData.material)
               props.put("difficulty", updatedData.difficultLevel)
               props.put("prep_time", updatedData.preparationTime)
               props.put("play_time", updatedData.playingTime)
               props.put("categories", updatedData.categories)
               props.put("age_groups", updatedData.age_group?.map { Constants.getAgeGroupValues(it) })
               props.put("seasonal_theme", updatedData.themes)
               props.put("tags", updatedData.tags)
               Log.i("xmcmxv", props.toString() + " " + Constants.ADDED_CONTENT)
               mixPanelApi?.track(Constants.ADDED_CONTENT, props)
               startMixPanel = true
           }  catch (e: JSONException) {
               Timber.i("Unable to create JSON object")
           }

       }
    }

    /**
     * Sends the close event with the given type as its only property. It is public so that code
     * outside the fragment can send it, and nothing is sent before onResume has assigned
     * mixPanelApi.
     */
    fun startMixPanel(type: String) {
        try {
            val propertyDetailsJSONObj = JSONObject()
            propertyDetailsJSONObj.put("type", type)
            Log.i("xmcmxv", propertyDetailsJSONObj.toString() + " " + Constants.ADVANCED_POST_CLOSED)
            mixPanelApi?.track(Constants.ADVANCED_POST_CLOSED , propertyDetailsJSONObj)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }
}
