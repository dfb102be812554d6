package com.quavevik.howApp.ui.createActivity

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.CreateActivityViewPagerAdapter
import com.quavevik.howApp.entity.CategoryName
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.ThemeName
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_create_activity.view.*
import java.util.ArrayList

/**
 * Form for creating or editing an activity across the tab pages. It implements the adapters'
 * callbacks for steps, materials, their extra input rows, tags, categories, themes and age groups.
 */
class CreateActivityFragment : DaggerFragment(),
        ItemStepAdapter.OnItemCallback, ItemMaterialAdapter.OnItemCallback,
        AddItemAdapter.OnItemCallbacks, AddMaterialAdapter.OnItemCallbacks,
        ItemCategoryAdapter.ItemCallbacks, ItemThemeAdapter.ItemCallbacks,
        ItemTagAdapter.OnItemTagCallbacks, AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface {
    var exoplayer: SimpleExoPlayer?=null
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    private lateinit var tab1: TabLayout.Tab
    private lateinit var tab2: TabLayout.Tab
    private lateinit var tab4: TabLayout.Tab
    private lateinit var tab5: TabLayout.Tab

    /**
     * The observer never adds an age group that is already present.
     */
    private var listOfSelectedAgeGroup: MutableList<String> = arrayListOf()


    var media: MediaInfoModel? = null
    var tag: ArrayList<String> = arrayListOf()
    var listOfMedia: MutableList<MediaInfoModel> = arrayListOf()
    /**
     * URIs of the post's existing media when editing. They are cleared whenever other media is
     * picked or media is removed.
     */
    var selectedMediaUri: String? = null
    var selectedMultipleMediaUri: MutableList<ForYouPostMultipleMedia> = arrayListOf()
    lateinit var itemTagAdapter: ItemTagAdapter
    private var selectedTag: String? = null
    var listOfSelectedTheme = mutableListOf<String>()
    var type: String? = null
    var postId: String? = null
    /**
     * Copied from every incoming model.
     */
    var isEditPost = false
    var listOfSelectedCategories = arrayListOf<String>()
    /**
     * State of the extra row being edited. The add buttons read its position and text only while
     * the matching flag is set.
     */
    var temporaryMaterialPosition: Int? = null
    var onAddMaterialButtonClicked = false
    var temporaryMaterialData: String? = null
    var temporaryItemPosition: Int? = null
    var onAddItemButtonClicked = false
    var temporaryItemData: String? = null

    var activityModel: CreateActivityModel? = null
    lateinit var itemsAdapter: ItemMaterialAdapter
    val listOfSteps = mutableListOf<String>()
    lateinit var addItemViewAdapter: AddItemAdapter
    lateinit var addMaterialViewAdapter: AddMaterialAdapter
    /**
     * Minutes. Stays 0 until a quick choice, loaded data or the picker sets it, and is sent as
     * text, e.g. 15 becomes "15".
     */
    var totalPlayingTime: Int = 0
    var totalPreparingTime: Int = 0
    private var index: Int = 0
    var activityName: String? = null
    var steps: String? = null
    var description: String? = null
    var material: String? = null
    /**
     * Next ids for extra step and material rows; they are only ever incremented.
     */
    var i = 0
    var j = 0
    lateinit var stepsAdapter: ItemStepAdapter
    val listOfItems = mutableListOf<String>()
    /**
     * Ids of the extra input rows shown below the lists.
     */
    private val listOfStepsAddLayout = mutableListOf<Int>()
    private val listOfMaterialAddLayout = mutableListOf<Int>()

    // Fills the form from the observed activity data and wires up the views, listeners and adapters.
    private fun initialize() {


        view!!.fragment_create_activity_close_text_view.setOnClickListener(CreateActivityCloseClickListener(this))
        // Runs again on every setActivityData, including the ones sent by the remove-media and
        // preview handlers below, so each list is merged with contains checks rather than appended
        // to. The body reads stepsAdapter, itemsAdapter and itemTagAdapter, which are assigned
        // further down in this method, so a delivery must not arrive before those assignments.
        activityDataObservableViewModel.getActivityData().observe(this, { it ->
            if (it != null) {
                Log.i("skdfhskfs", it.toString())
                isEditPost = it.isEditPost
                fromDraft = it.fromDraft
                activityModel = it

                    if (!it.title.isNullOrEmpty()) {
                        view!!.create_activity_view_one_name_edit_text.setText(it.title)
                    }
                    if (!it.description.isNullOrEmpty()) {
                        view!!.create_activity_view_two_description_edit_text.setText(it.description)
                    }
                    if (!it.categories.isNullOrEmpty()) {
                        val list = getCategoryName(it.categories)

                        // Only the first copy is kept: a category already selected, or one
                        // repeated in the incoming list, is not added twice.
                        it.categories.forEach {
                            if (!listOfSelectedCategories.contains(it)) {
                                listOfSelectedCategories.add(it)
                            }
                        }
                        // Only a trailing ", " is removed; text without it is shown as is.
                        view!!.create_activity_view_five_category_edit_text.setText(list.removeSuffix(", "))
                    }
                    // Runs after the plural categories block, so when both are set the field ends
                    // up showing this single category's first translation. The id is still merged
                    // into the selection list.
                    if (!it.category.isNullOrEmpty()) {
                        createActivityViewModel.getListOfCategory().forEach { category ->
                            if (category._id == it.category) {
                                // names[0] is cast to CategoryName. An empty names list or a
                                // different element type throws here.
                                view!!.create_activity_view_five_category_edit_text.setText((category.names[0] as CategoryName).translation)
                            }
                        }
                        if (!listOfSelectedCategories.contains(it.category)) {
                            listOfSelectedCategories.add(it.category)
                        }
                    }
                    if (!it.themes.isNullOrEmpty()) {
                        val list = getThemeName(it.themes)
                        it.themes.forEach {
                            if (!listOfSelectedTheme.contains(it)) {
                                listOfSelectedTheme.add(it)
                            }
                        }
                        view!!.create_activity_view_five_theme_edit_text.setText(list.removeSuffix(", "))
                    }
                    // Same order as categories: a single theme set here replaces the text written
                    // from the themes list, and its id is still merged in.
                    if (!it.theme.isNullOrEmpty()) {
                        createActivityViewModel.getListOfThemes().forEach { theme ->
                            if (it.theme == theme._id) {
                                view!!.create_activity_view_five_theme_edit_text.setText((theme.names[0] as ThemeName).translation)
                            }
                        }
                        if (!listOfSelectedTheme.contains(it.theme)) {
                            listOfSelectedTheme.add(it.theme)
                        }
                    }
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
                    if (!it.preparationTime.isNullOrEmpty()) {
                        // toInt throws NumberFormatException for non-numeric text. Only the exact
                        // strings "5", "15", "30" and "60" highlight a circle. Any other value,
                        // e.g. "45", updates the label and total but leaves the circles as they
                        // were.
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
                    // An unknown level selects nothing. An empty or missing level falls back to
                    // easy, replacing the default applied at setup.
                    if (!it.difficultLevel.isNullOrEmpty()) {
                        when (it.difficultLevel) {
                            "EASY" -> onLevelButtonClick(view!!.fragment_create_activity_level_easy_button)
                            "MEDIUM" -> onLevelButtonClick(view!!.fragment_create_activity_level_medium_button)
                            "DIFFICULT" -> onLevelButtonClick(view!!.fragment_create_activity_level_difficult_button)
                        }
                    } else {
                        onLevelButtonClick(view!!.fragment_create_activity_level_easy_button)
                    }
                    if (!it.age_group.isNullOrEmpty()) {
                        it.age_group.forEach {
                            if (!listOfSelectedAgeGroup.contains(it)) {
                                listOfSelectedAgeGroup.add(it)
                            }
                        }
                        // Age groups are joined with "," and no space, unlike categories and
                        // themes. For example, ["A", "B"] becomes "A,B" once the trailing comma is
                        // removed.
                        val string = StringBuilder()
                        it.age_group.forEach {
                            string.append("$it" + ",")
                        }
                        view!!.create_activity_view_five_age_group_edit_text.setText(string.removeSuffix(","))
                    }
                    // Only a non-null type replaces the current one; the no-media branch clears
                    // it.
                    it.type?.let {
                        type = it
                    }
                    // Media sources are tried in a fixed priority: newly picked single media, then
                    // newly picked multiple media, then, only when editing, the post's existing
                    // single media, then its existing multiple media. Only the first match is
                    // shown.
                    if (it.media != null) {
                        // The edit-mode URIs are cleared so preview no longer sends the post's
                        // original media alongside the newly picked one.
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
                        // Nothing to show, so media and type are forgotten and the upload prompt
                        // comes back. The edit URIs are cleared only in edit mode.
                        media = null
                        listOfMedia = arrayListOf()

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
                    // An empty postId keeps the one already held.
                    if (!it.postId.isNullOrEmpty()) {
                        postId = it.postId
                    }
                    if (!it.tags.isNullOrEmpty()) {
                        it.tags.forEach {
                            if (!tag.contains(it)) {
                                tag.add(it)
                            }
                        }
                        itemTagAdapter.notifyDataSetChanged()
                    }
                    // This block runs after the steps-list block and has the last word on which
                    // steps layout is visible. A non-empty free-text step shows the edit layout,
                    // otherwise the list layout is shown, whatever the steps-list block set.
                    if (!it.step.isNullOrEmpty()) {
                        view!!.create_activity_view_steps_list_layout.visibility = View.GONE
                        view!!.create_activity_view_steps_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_steps_edit_text.setText(it.step)
                        // Assigned directly because the steps text watcher only updates the
                        // counter. Otherwise steps changes only when Done is pressed.
                        steps = it.step
                    } else {
                        view!!.create_activity_view_steps_list_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_steps_layout.visibility = View.GONE
                    }
                    // Like the steps block, this runs after the material-list block and decides
                    // which materials layout ends up visible.
                    if (!it.materials_needed.isNullOrEmpty()) {
                        view!!.create_activity_view_material_list_layout.visibility = View.GONE
                        view!!.create_activity_view_edit_materials_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_materials_edit_text.setText(it.materials_needed)
                        // Assigned directly for the same reason as steps: the materials watcher
                        // only updates its counter.
                        material = it.materials_needed
                    } else {
                        view!!.create_activity_view_material_list_layout.visibility = View.VISIBLE
                        view!!.create_activity_view_edit_materials_layout.visibility = View.GONE
                    }
            }
            else{
                // No data: the upload prompt is shown and media is forgotten. Lists and text
                // fields keep their contents.
                view!!.create_activity_view_one_upload_photo_layout.visibility = View.VISIBLE
                view!!.create_activity_view_one_image_view_linear_layout.visibility = View.GONE
                media = null
                listOfMedia = arrayListOf()
            }
            // Called for every emission, null included.
            startContentAddedEvent()

        })
        view!!.create_activity_view_one_previous_image_view.setOnClickListener {
            hideSoftKeyboard(activity!!)
            view!!.create_activity_view_one_selected_image_view_pager.setCurrentItem(getItem(-1), true)
        }
        view!!.create_activity_view_one_next_image_view.setOnClickListener {
            hideSoftKeyboard(activity!!)
            view!!.create_activity_view_one_selected_image_view_pager.setCurrentItem(getItem(1), true)
        }
        view!!.create_activity_view_one_remove_media_text_view.setOnClickListener {
            // Released before the media references are dropped so the player does not keep holding
            // its resources.
            if (exoplayer != null){
                exoplayer!!.release()
            }
            media = null
            listOfMedia = arrayListOf()
            selectedMediaUri = null
            selectedMultipleMediaUri = arrayListOf()
            // Pushes the current form back with every media field null. The observer above then
            // runs again with that model. activityModel?.fromDraft!! throws if no activity data
            // has been received yet.
            activityDataObservableViewModel.setActivityData(CreateActivityModel(activityModel?.id,
                    activityName, description, totalPreparingTime.toString(), totalPlayingTime.toString(),
                    listOfItems, listOfSteps, selectedTag, listOfSelectedCategories
                    , listOfSelectedAgeGroup, listOfSelectedTheme, null, null, tag, null, false,
                    isEditPost, null, null, null, null, material, steps, null, activityModel?.fromDraft!!))
        }
        view!!.create_activity_view_one_add_more_media_text_view.setOnClickListener {
            chooseMediaContent()
        }
        view!!.create_activity_view_one_add_new_media_text_view.setOnClickListener {
            addNewMedia()
        }
        view!!.fragment_create_activity_view_pager.adapter = CreateActivityViewPagerAdapter(context!!)
        // A limit of 4 keeps up to four pages on either side of the current one alive, so pages
        // not in front keep their views.
        view!!.fragment_create_activity_view_pager.offscreenPageLimit = 4
        tab1 = view!!.fragment_create_activity_tab_layout.newTab()
        tab2 = view!!.fragment_create_activity_tab_layout.newTab()
        tab4 = view!!.fragment_create_activity_tab_layout.newTab()
        tab5 = view!!.fragment_create_activity_tab_layout.newTab()
        view!!.fragment_create_activity_tab_layout.addTab(tab1)
        view!!.fragment_create_activity_tab_layout.addTab(tab2)
        view!!.fragment_create_activity_tab_layout.addTab(tab4)
        view!!.fragment_create_activity_tab_layout.addTab(tab5)
        view!!.fragment_create_activity_tab_layout.setupWithViewPager(view!!.fragment_create_activity_view_pager, true)
        view!!.fragment_create_activity_view_pager.setPagingEnabled(false)
        setUpTabs()
        // Lets others switch tabs by index. Null is ignored, and an index with no tab selects
        // nothing.
        activityDataObservableViewModel.getTabToSelect().observe(this, {
            if (it != null) {
                view!!.fragment_create_activity_tab_layout.getTabAt(it)?.select()
            }
        })
        view!!.fragment_create_activity_view_pager.setCurrentItem(0, false)
        // tabSelected(0) is called by hand because the page-change listener is only added on the
        // next line. Setting the page that is already shown would fire no change anyway.
        tabSelected(0)
        view!!.fragment_create_activity_view_pager.addOnPageChangeListener(CreateActivityPageChangeListener(this))
        view!!.create_activity_view_one_upload_photo_imageView.setOnClickListener {
            chooseMediaContent()
        }

        view!!.fragment_create_activity_next_text_view.setOnClickListener {
            // Clears the half-typed step so it is not carried over to the next page.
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
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val length = p0.length
                    // Shows length against 55, e.g. 12 characters reads "12/55".
                    view!!.create_activity_view_text_limit_text_view.text = "$length/55"
                    // Text set by the observer also passes through here, so activityName follows
                    // loaded data as well as typing.
                    activityName = view!!.create_activity_view_one_name_edit_text.text.toString()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // A raw input type keeps the field multi-line and sentence-capitalised while the keyboard
        // still offers a Done action. A multi-line type set the usual way would make Enter insert
        // a newline instead.
        view!!.create_activity_view_two_description_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        view!!.create_activity_view_two_description_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        view!!.create_activity_view_two_description_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val length = p0.length
                    // Shows length against 500, e.g. 120 characters reads "120/500".
                    view!!.create_activity_view_description_limit_text_view.text = "$length/500"
                    description = view!!.create_activity_view_two_description_edit_text.text.toString()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        view!!.create_activity_view_two_description_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Dropping focusability clears the focus. Setting focusable-in-touch-mode again,
                // which also makes the view focusable, lets the next tap focus it.
                view!!.create_activity_view_two_description_edit_text.isFocusable = false
                view!!.create_activity_view_two_description_edit_text.isFocusableInTouchMode = true
                hideSoftKeyboard(activity!!)
            }
            // Returning false leaves the action to the default handling.
            false
        }
        view!!.create_activity_view_edit_steps_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE

        // STEPS EDIT TEXT
        view!!.create_activity_view_edit_steps_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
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
        view!!.create_activity_view_edit_steps_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The steps text is saved only on Done; typing without pressing it leaves steps at
                // its previous value.
                steps = view!!.create_activity_view_edit_steps_edit_text.text.toString()
                activity?.let { hideSoftKeyboard(it) }
            }

            false
        }

        // MATERIAL EDIT TEXT
        view!!.create_activity_view_edit_materials_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        view!!.create_activity_view_edit_materials_edit_text.setRawInputType(InputType.TYPE_NULL)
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
        view!!.create_activity_view_edit_materials_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The materials text is saved only on Done, like steps.
                material = view!!.create_activity_view_edit_materials_edit_text.text.toString()
                activity?.let { hideSoftKeyboard(it) }
            }
            false
        }
        view!!.create_activity_view_five_age_group_edit_text.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            // Offers every key of Constants.getAgeGroup as a choice.
            val list = Constants.getAgeGroup.keys.toTypedArray()
            setAgeGroupDialog(list)
        }
        view!!.fragment_create_activity_preview_text_view.setOnClickListener {
            activity?.let { hideSoftKeyboard(it) }
            // Sent as posted only when editing an existing post with a known id.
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
        view!!.create_activity_view_five_theme_edit_text.setOnClickListener {
            showSelectThemeDialog()
        }
        view!!.create_activity_view_five_category_edit_text.setOnClickListener {
            hideSoftKeyboard(activity!!)
            showSelectCategoryDialog()
        }

        // Default before any data arrives; a later delivery that carries a level replaces it.
        onLevelButtonClick(view!!.fragment_create_activity_level_easy_button)
        view!!.fragment_create_activity_level_easy_button.setOnClickListener { onLevelButtonClick(it) }
        view!!.fragment_create_activity_level_medium_button.setOnClickListener { onLevelButtonClick(it) }
        view!!.fragment_create_activity_level_difficult_button.setOnClickListener { onLevelButtonClick(it) }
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
        stepsAdapter = ItemStepAdapter(listOfSteps, activity!!, this)
        view!!.create_activity_view_steps_recycler_view.layoutManager = LinearLayoutManager(context)
        view!!.create_activity_view_steps_recycler_view.adapter = stepsAdapter
        // The cache size is taken once from the current list length; later additions don't change
        // it.
        view!!.create_activity_view_steps_recycler_view.setItemViewCacheSize(listOfSteps.size)
        view!!.create_activity_view_steps_edit_text.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        view!!.create_activity_view_steps_edit_text.imeOptions = EditorInfo.IME_ACTION_DONE
        view!!.create_activity_view_steps_edit_text.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val st = view!!.create_activity_view_steps_edit_text.text.toString()

                // An empty field adds nothing, but the keyboard is still hidden and focus dropped.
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
        // This button has two modes. While an extra row is being edited (onAddItemButtonClicked),
        // it commits that row's text and removes the row. Otherwise an empty main field adds a new
        // blank row, and a filled one is committed as a step.
        view!!.create_activity_view_add_steps_button.setOnClickListener {
            if (onAddItemButtonClicked) {
                if (!temporaryItemData.isNullOrEmpty()) {
                    listOfSteps.add(temporaryItemData!!)
                    stepsAdapter.notifyDataSetChanged()
                }
                // temporaryItemPosition must be set and within listOfStepsAddLayout whenever
                // onAddItemButtonClicked is true, or this throws. The row is removed even when its
                // text was empty.
                listOfStepsAddLayout.removeAt(temporaryItemPosition!!)
                addItemViewAdapter.notifyDataSetChanged()
                addItemViewAdapter.clearEditText()
                hideSoftKeyboard(activity!!)
                onAddItemButtonClicked = false
            } else {
                if (view!!.create_activity_view_steps_edit_text.text.isNullOrEmpty()) {
                    // i only grows, so every added row gets a distinct id (0, 1, 2, …), even after
                    // rows are removed.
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
        view!!.create_activity_view_add_materials_button.setOnClickListener {
            if (onAddMaterialButtonClicked) {
                if (!temporaryMaterialData.isNullOrEmpty()) {
                    listOfItems.add(temporaryMaterialData!!)
                    itemsAdapter.notifyDataSetChanged()
                }
                // temporaryMaterialPosition must be set and within listOfMaterialAddLayout
                // whenever onAddMaterialButtonClicked is true, or this throws.
                listOfMaterialAddLayout.removeAt(temporaryMaterialPosition!!)
                addMaterialViewAdapter.notifyDataSetChanged()
                addMaterialViewAdapter.clearEditText()
                hideSoftKeyboard(activity!!)
                onAddMaterialButtonClicked = false
            } else {
                if (view!!.create_activity_view_materials_edit_text.text.isNullOrEmpty()) {
                    // j only grows, so each extra material row gets a distinct id.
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
        // Opens the picker. The label reads "0min" and the quick choices are cleared, but
        // totalPreparingTime keeps its value until Done.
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
        view!!.create_activity_view_two_prep_time_reset_done_text_view.setOnClickListener {
            // This calls the totalPreparingTime() method, not the field of the same name. It runs
            // before the picker is hidden.
            totalPreparingTime()
            view!!.create_activity_view_two_prep_time_reset_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_two_prep_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_four_specify_time_text_view.visibility = View.GONE
            view!!.create_activity_view_four_prep_time_frame.visibility = View.GONE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.GONE
        }
        view!!.create_activity_view_two_prep_time_reset_text_view.setOnClickListener {
            view!!.create_activity_view_two_prep_time_reset_text_view.visibility = View.GONE
            view!!.create_activity_view_four_specify_time_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_text_prep_time_text_view.text = "0min"
            view!!.create_activity_view_two_prep_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_four_prep_time_frame.visibility = View.VISIBLE
            view!!.create_activity_view_two_prep_time_picker_layout.visibility = View.GONE
            // Picker positions and the stored hour and minute go back to 0, so reopening the
            // picker starts from zero.
            view!!.create_activity_view_two_prep_hour_picker.value = 0
            view!!.create_activity_view_two_prep_minute_picker.value = 0
            preparingHour = 0
            preparingMinute = 0
        }
        val hours = resources.getStringArray(R.array.hours)
        val minutes = resources.getStringArray(R.array.minutes)
        // The range is set before displayedValues so the labels fit it: NumberPicker needs at
        // least maxValue - minValue + 1 labels. As a result, newVal below is an index into the
        // array, not the number shown.
        view!!.create_activity_view_two_prep_minute_picker.apply {
            minValue = 0
            maxValue = minutes.size - 1
            displayedValues = minutes
        }
        // Stores the picker index, e.g. picking the third label stores 2.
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
        view!!.create_activity_view_two_play_time_reset_done_text_view.setOnClickListener {
            // This calls the totalPlayingTime() method, not the field of the same name.
            totalPlayingTime()
            view!!.create_activity_view_two_play_time_reset_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_two_play_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_two_play_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_four_play_time_frame.visibility = View.GONE
        }
        view!!.create_activity_view_two_play_time_reset_text_view.setOnClickListener {
            view!!.create_activity_view_two_play_time_reset_text_view.visibility = View.GONE
            view!!.create_activity_view_two_play_time_reset_done_text_view.visibility = View.GONE
            view!!.create_activity_view_four_play_time_frame.visibility = View.VISIBLE
            view!!.create_activity_view_two_play_time_picker_layout.visibility = View.GONE
            view!!.create_activity_view_four_specify_playing_time_text_view.visibility = View.VISIBLE
            view!!.create_activity_view_text_play_time_text_view.text = "0min"
            // Same reset for playing time: picker positions and stored values return to 0.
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
}
