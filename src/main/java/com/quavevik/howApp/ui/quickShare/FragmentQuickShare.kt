/*
 * Collects a quick post's title, tags, categories, themes and age groups, then publishes them to
 * an activity-scoped ActivityDataObservable and asks the host to open the preview. Media and any
 * existing post data arrive through that view model's LiveData and prefill the fields. Picker
 * dialogs change pairs of lists through adapter callbacks: ids that get published, and display
 * names that get shown. The host activity must implement NavigationListener, because onAttach
 * casts it. Mixpanel timing starts in onResume and is tracked in onPause, and the close button
 * sends a content-added event before going back.
 */
package com.quavevik.howApp.ui.quickShare

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.CategoryName
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.ThemeName
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.createActivity.CreateActivityViewModel
import com.quavevik.howApp.ui.createActivity.ItemTagAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_quick_share.*

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class FragmentQuickShare : DaggerFragment(), AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
    ItemTagAdapter.OnItemTagCallbacks, ItemThemeAdapter.ItemCallbacks, ItemCategoryAdapter.ItemCallbacks {

    /**
     * Assigned in onAttach, so it is only usable once the fragment is attached.
     */
    lateinit var listener: NavigationListener
    /**
     * Age group strings that get published. The same list is handed to AgeSelectionAdapter, so the
     * dialog opens with the current selection already marked.
     */
    private var listOfSelectedAgeGroup: MutableList<String> = ArrayList()
    lateinit var ageSelectionAdapter: AgeSelectionAdapter

    /**
     * Category display names, used only to fill the category field. They run parallel to
     * listOfSelectedCategories, which holds the ids.
     */
    var selectedCategories = ArrayList<String>()

    /**
     * Category ids that are published and passed to ItemCategoryAdapter to mark selected rows.
     */
    var listOfSelectedCategories = ArrayList<String>()
    /**
     * This same list backs itemTagAdapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    var tag = ArrayList<String>()
    lateinit var itemTagAdapter: ItemTagAdapter
    lateinit var exoplayer: SimpleExoPlayer

    /**
     * Obtained per activity in onCreateView, so other screens of the same activity see the same
     * instance.
     */
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    var mixPanelApi: MixpanelAPI? = null
    var activityName: String? = null
    var media: MediaInfoModel? = null
    /**
     * Replaced wholesale whenever a non-empty media list is observed.
     */
    var listOfMedia = mutableListOf<MediaInfoModel>()
    var type: String? = null
    var isEditPost: Boolean = false

    /**
     * Theme ids that are published. selectedTheme below holds the matching display names for the
     * theme field.
     */
    var listOfSelectedTheme = mutableListOf<String>()
    var selectedTheme = mutableListOf<String>()

    lateinit var themeAdapter: ItemThemeAdapter

    /**
     * Supplies the listOfCategory and listOfThemes catalogues, used both to resolve ids to names
     * and to fill the pickers.
     */
    @Inject
    lateinit var createActivityViewModel: CreateActivityViewModel
    var postId: String? = null

    companion object {
        /**
         * Takes no arguments; all state reaches the fragment through the shared view models.
         */
        fun  newInstance():FragmentQuickShare{
            return FragmentQuickShare()
        }
    }

    /**
     * Resolves the activity-scoped view model before inflating, and throws if the fragment has no
     * activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val viewModel = activity?.let {
            ViewModelProviders.of(it).get(ActivityDataObservable::class.java)
        } ?: throw Exception("Invalid Activity")
        this.activityDataObservableViewModel = viewModel
        return inflater.inflate(R.layout.fragment_quick_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    /**
     * Runs from onViewCreated, so the synthetic view references already resolve. It wires two
     * LiveData observers and all click and text listeners.
     */
    private fun initialize() {
        // The event is sent before navigating back, so it reports the selection as it stands at
        // closing.
        fragment_quick_share_close_text_view.setOnClickListener {
            startContentAddedEvent()
            activity?.onBackPressed()
        }

        // Null or empty emissions are ignored, so previously received media is kept.
        activityDataObservableViewModel.getMediaData().observe(
            this,
            Observer<List<MediaInfoModel>> {
                Log.i("skdfhsk", " ${it.isNullOrEmpty()}")
                if (!it.isNullOrEmpty()) {
                    listOfMedia.run {
                        clear()
                        addAll(it)
                    }
                    // The whole post takes the file type of the first item. For example, if the
                    // first item is a video, the post is typed from it whatever the later items
                    // are.
                    type = listOfMedia[0].fileType

                    Log.i("skdfhsk", "$it.size")
                }
            })

        // Prefills the form from existing post data. The observer can fire again on re-emission,
        // and the contains checks below keep repeated data from adding duplicates.
        activityDataObservableViewModel.getActivityData().observe(
            this,
            Observer<CreateActivityModel> {
                if (it != null) {
                    it.isEditPost
                    this.isEditPost = it.isEditPost

                    // Only overwritten when non-empty, so a later emission without an id keeps the
                    // earlier one.
                    if (!it.postId.isNullOrEmpty()) {
                        this.postId = it.postId
                    }
                    if (!it.title.isNullOrEmpty()) {
                        // setText fires the title TextWatcher added further down in initialize,
                        // which also copies the title into activityName.
                        fragment_quick_share_post_name_edit_text.setText(it.title)
                    }
                    // An edited post keeps its tags: they join the list that is shown and published.
                    if (!it.tags.isNullOrEmpty()) {
                        it.tags.forEach {
                            if (!tag.contains(it)) {
                                tag.add(it)
                            }
                        }
                        // The adapter is created later in initialize, but LiveData only delivers
                        // once the fragment is started, which comes after onViewCreated, so it
                        // exists by then.
                        itemTagAdapter.notifyDataSetChanged()
                    }

                    // Named in the language the picker's rows report, so Done keeps one name each.
                    val lang = getLanguageCode(PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.LANG_CODE, "en")!!)
                    // Merges incoming category ids into the published list without repeating any.
                    if (!it.categories.isNullOrEmpty()) {
                        it.categories.forEach { id ->
                            if (!listOfSelectedCategories.contains(id)) {
                                listOfSelectedCategories.add(id)
                            }
                        }
                        // Looks up each incoming id in the catalogue and takes the last name in
                        // the current language, or else the first name. For example, names [en
                        // "Art", fr "Arts"] with lang fr give "Arts".
                        createActivityViewModel.listOfCategory.filter { item -> item._id in it.categories }.forEach { item ->
                            val name = (item.names.lastOrNull { n -> n.language == lang } ?: item.names[0]).translation.toString()
                            if (!selectedCategories.contains(name)) selectedCategories.add(name)
                        }
                        // Field text follows catalogue order, not id order. For example, "Art,
                        // Music, " becomes "Art, Music" once the trailing separator is removed.
                        var categories = getCategoryName(it.categories)
                        fragment_quick_share_category_edit_text.setText(categories.removeSuffix(", "))
                    }
                    // Age group strings are shown in the field exactly as they are stored.
                    if (!it.age_group.isNullOrEmpty()) {
                        it.age_group.forEach { id ->
                            if (!listOfSelectedAgeGroup.contains(id)) {
                                listOfSelectedAgeGroup.add(id)
                            }
                        }
                        var age = StringBuilder()
                        for (item in it.age_group) {
                            age.append(item + ", ")
                        }
                        fragment_quick_share_age_group_edit_text.setText(age.removeSuffix(", "))
                    }

                    if (!it.themes.isNullOrEmpty()) {
                        it.themes.forEach { id ->
                            if (!listOfSelectedTheme.contains(id)) {
                                listOfSelectedTheme.add(id)

                            }
                        }
                        // Same name resolution as for categories, here against the theme
                        // catalogue.
                        createActivityViewModel.listOfThemes.filter { item -> item._id in it.themes }.forEach { item ->
                            val name = (item.names.lastOrNull { n -> n.language == lang } ?: item.names[0]).translation.toString()
                            if (!selectedTheme.contains(name)) selectedTheme.add(name)
                        }
                        var theme = getThemeName(it.themes)
                        fragment_quick_share_theme_edit_text.setText(theme.removeSuffix(", "))
                    }
                }

            })

        // Updates the counter and activityName on every change, including programmatic setText
        // during prefill.
        fragment_quick_share_post_name_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val length: Int = s.length
                    // For example, a 12-character title shows "12/55".
                    fragment_quick_share_limit_text_view.text = "$length/55"
                    activityName = fragment_quick_share_post_name_edit_text.text.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Tags scroll horizontally in a single row.
        fragment_quick_share_tag_recycler_view.layoutManager =
            LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        itemTagAdapter = ItemTagAdapter(tag, this)
        fragment_quick_share_tag_recycler_view.adapter = itemTagAdapter

        // The keyboard is hidden before the picker opens. If the fragment has lost its activity,
        // the click throws instead.
        fragment_quick_share_category_edit_text.setOnClickListener {
            activity?.let {
                hideSoftKeyboard(it)
            } ?: throw NullPointerException()
            showSelectCategoryDialog()
        }

        fragment_quick_share_theme_edit_text.setOnClickListener {

            activity?.let {
                hideSoftKeyboard(it)
            } ?: throw NullPointerException()
            showSelectThemeDialog()
        }

        fragment_quick_share_age_group_edit_text.setOnClickListener {
            activity?.let {
                hideSoftKeyboard(it)
            }
            // The keys of Constants.getAgeGroup are the options offered.
            val listOfAgeGroup = Constants.getAgeGroup.keys
            setAgeGroupDialog(listOfAgeGroup.toTypedArray())

        }

        // The next, share and preview controls all run the same publish step.
        fragment_quick_share_next_text_view.setOnClickListener {
            publishPost()
        }

        fragment_quick_share_text_view.setOnClickListener {
            publishPost()
        }

        fragment_quick_share_preview_text_view.setOnClickListener {
            publishPost()
        }
    }

    /**
     * Packs the current ids, tags, media, type, edit flag and post id into a CreateActivityModel.
     * The model is set on the shared view model before onPreviewClicked, so the preview screen can
     * read it.
     */
    private fun publishPost() {
        activityDataObservableViewModel.setActivityData(
            CreateActivityModel(
                null, activityName, null, null, null, null, null, null,
                listOfSelectedCategories, listOfSelectedAgeGroup, listOfSelectedTheme,
                media, listOfMedia, tag, type, true, isEditPost,
                null, null, null, null, null, null, postId
            )
        )
        listener.onPreviewClicked()
    }

    /**
     * The adapter edits listOfSelectedAgeGroup directly through the onAgeGroupSelected and
     * onAgeGroupUnSelected callbacks. The Done button then only rewrites the field text from that
     * list.
     */
    private fun setAgeGroupDialog(listOfItem: Array<String>) {
        val view: View = layoutInflater.inflate(R.layout.view_for_age_group, null)
            ?: throw NullPointerException()

        val recyclerView: RecyclerView =
            view.findViewById(R.id.view_for_age_group_recycler_view) as RecyclerView
        ageSelectionAdapter = AgeSelectionAdapter(
            context ?: throw NullPointerException(), listOfItem,
            listOfSelectedAgeGroup, this
        )
        recyclerView.layoutManager = GridLayoutManager(
            context
                ?: throw NullPointerException(), 3
        )
        recyclerView.adapter = ageSelectionAdapter
        // Sets the off-screen cache to the number of options, so rows that scroll away keep their
        // views instead of being rebound.
        recyclerView.setItemViewCacheSize(listOfItem.size)
        val dialogBuilder = AlertDialog.Builder(context ?: throw NullPointerException(), R.style.alertDialog)
        dialogBuilder.setView(view)
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.show()

        val button: TextView = view.findViewById(R.id.view_for_age_group_cancel_button) as TextView
        button.setOnClickListener {
            alertDialog.dismiss()
        }

        val doneButton: TextView = view.findViewById(R.id.view_for_age_group_done_button) as TextView
        // For example, a selection of ["3-5", "6-8"] shows "3-5, 6-8".
        doneButton.setOnClickListener {
            alertDialog.dismiss()
            var listOfAdded = StringBuilder()
            for (item in listOfSelectedAgeGroup) {
                listOfAdded.append(item + ", ")
            }
            fragment_quick_share_age_group_edit_text.setText(listOfAdded.removeSuffix(", "))
        }
    }

    /**
     * Checks every catalogue entry against every requested id and appends the entry's first name
     * followed by ", ". Results come in catalogue order, a duplicated id appends its name twice,
     * unknown ids add nothing, and an empty input gives an empty builder. Callers strip the
     * trailing separator.
     */
    private fun getCategoryName(categoryId: List<String>): StringBuilder {

        var list = createActivityViewModel.listOfCategory
        var result = StringBuilder()
        for (item in list) {
            for (id in categoryId) {
                if (item._id == id) {
                    result.append(item.names[0].translation + ", ")
                }
            }
        }

        return result
    }

    /**
     * Same catalogue-order matching as getCategoryName, applied to listOfThemes.
     */
    private fun getThemeName(themsIds: List<String>): java.lang.StringBuilder {
        var list = createActivityViewModel.listOfThemes
        val result = StringBuilder()
        for (item in list) {
            for (id in themsIds) {
                if (id == item._id) {
                    result.append(item.names[0].translation + ", ")
                }
            }
        }

        return result
    }

    /**
     * Maps each age group through Constants.getAgeGroupKeys and joins the results with ", ",
     * keeping the trailing separator.
     */
    private fun getAgeGroupKey(ageGroup: List<String>): java.lang.StringBuilder {
        var list = ageGroup.map { item -> Constants.getAgeGroupKeys(item) }
        Log.i("sdjhks", "$list ${ageGroup}")

        var result = StringBuilder()
        for (item in list) {
            result.append(item + ", ")
        }

        return result
    }


    /**
     * Input that is blank or only whitespace is dropped. Other text is added exactly as typed, and
     * no duplicate check is made here, unlike the prefill path.
     */
    private fun showAddTagDialog() {
        val dialogLayout: View = layoutInflater.inflate(R.layout.view_add_tag, null)
        val dialogBuilder = AlertDialog.Builder(context ?: throw NullPointerException(), R.style.alertDialog)
        dialogBuilder.setView(dialogLayout)
        val dialog = dialogBuilder.create()
        dialog.window?.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        val buttonAddTag: Button = dialogLayout.findViewById(R.id.view_add_tag_ok_button) as Button
        buttonAddTag.setOnClickListener {
            dialog.dismiss()
            // The field is read after dismiss; the layout reference stays valid, so its text can
            // still be read.
            val tagET: EditText = dialogLayout.findViewById(R.id.view_add_tag_edit_text) as EditText
            val text = tagET.text.toString()
            Log.i("skdjfskf", "$text ${text == null} ${text.trim().toString() == ""} ${TextUtils.isEmpty(text)}")
            if (text.trim().toString() != "") {

                tag.add(text)
                itemTagAdapter.notifyDataSetChanged()
            }
        }

        val button: Button = dialogLayout.findViewById(R.id.view_add_tag_cancel_button) as Button
        button.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * remove drops only the first matching entry, which is enough because the add callback
     * prevents duplicates.
     */
    override fun onAgeGroupUnSelected(ageGroup: String) {
        listOfSelectedAgeGroup.remove(ageGroup)
    }

    override fun onAgeGroupSelected(ageGroup: String) {
        if (!listOfSelectedAgeGroup.contains(ageGroup)) {
            listOfSelectedAgeGroup.add(ageGroup)
        }
    }

    /**
     * Only seasonal themes are offered, with equal entries skipped. The adapter marks rows from
     * listOfSelectedTheme and reports toggles through onThemeItemSelected and
     * onThemeItemUnSelected.
     */
    private fun showSelectThemeDialog() {
        val view: View = layoutInflater.inflate(R.layout.view_select_theme, null)
        val dialogBuilder = AlertDialog.Builder(context ?: throw NullPointerException(), R.style.alertDialog)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.window?.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        var themeModelList = mutableListOf<ThemesModel>()
        createActivityViewModel.listOfThemes.forEach {
            if (it.seasonal_theme && !themeModelList.contains(it)) {
                themeModelList.add(it)
            }
        }

        // The language comes from the saved preference, defaulting to "en", and is converted by
        // getLanguageCode before the adapter uses it.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val selectedLanguage = preferences.getString(Constants.LANG_CODE, "en")
        val languageCode = selectedLanguage?.let { getLanguageCode(it) }

        themeAdapter = ItemThemeAdapter(
            context!!, themeModelList, languageCode!!,
            listOfSelectedTheme, "create", this
        )

        val recyclerView: RecyclerView = view.findViewById(R.id.view_select_theme_recycler_view) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(
            context
                ?: throw NullPointerException(), 3
        )
        recyclerView.adapter = themeAdapter

        val cancelTextView: TextView = view.findViewById(R.id.view_select_theme_cancel_text_view) as TextView
        cancelTextView.setOnClickListener {
            dialog.dismiss()
        }

        val doneTextView: TextView = view.findViewById(R.id.view_select_theme_done_text_view) as TextView
        // Joins names with "," and no space. For example, ["Winter", "Easter"] shows
        // "Winter,Easter", while prefill writes ", ".
        doneTextView.setOnClickListener {
            dialog.dismiss()

            var listOfAdded = StringBuilder()
            for (item in selectedTheme) {
                listOfAdded.append(item + ",")
            }
            fragment_quick_share_theme_edit_text.setText(listOfAdded.removeSuffix(","))
        }
    }

    /**
     * Reuses the theme picker layout, relabels its title, and offers only catalogue categories
     * whose how_app_category flag is false.
     */
    private fun showSelectCategoryDialog() {
        val view: View = layoutInflater.inflate(R.layout.view_select_theme, null)
        val dialogBuilder = AlertDialog.Builder(context ?: throw NullPointerException(), R.style.alertDialog)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.window?.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        var categoryModelList = mutableListOf<CategoriesModel>()
        createActivityViewModel.listOfCategory.forEach {
            if (!it.how_app_category && !categoryModelList.contains(it)) {
                categoryModelList.add(it)
            }
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val selectedLanguage = preferences.getString(Constants.LANG_CODE, "en")!!
        val languageCode = getLanguageCode(selectedLanguage)

        var adapter = ItemCategoryAdapter(
            context ?: throw NullPointerException(), categoryModelList, listOfSelectedCategories,
            languageCode, "create", this
        )
        val title = view.findViewById<TextView>(R.id.textView_title_inbox)
        title.text = (resources.getString(R.string.selectCategoryTitle))

        val recyclerView: RecyclerView = view.findViewById(R.id.view_select_theme_recycler_view) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(
            context
                ?: throw NullPointerException(), 3
        )
        recyclerView.setAdapter(adapter)

        val cancelTextView: TextView = view.findViewById(R.id.view_select_theme_cancel_text_view) as TextView
        cancelTextView.setOnClickListener {
            dialog.dismiss()
        }

        val doneTextView: TextView = view.findViewById(R.id.view_select_theme_done_text_view) as TextView
        // Shows the names gathered by onCategoryItemSelected, joined with "," just like the theme
        // picker.
        doneTextView.setOnClickListener {
            dialog.dismiss()

            var listOfAdded = StringBuilder()
            for (item in selectedCategories) {
                listOfAdded.append(item + ",")
            }
            fragment_quick_share_category_edit_text.setText(listOfAdded.removeSuffix(","))
        }
    }

    /**
     * Keeps the name list and the id list in step. Each one ignores a value it already holds.
     */
    override fun onCategoryItemSelected(categoryId: String, categoryName: String) {
        if (!selectedCategories.contains(categoryName)) selectedCategories.add(categoryName)
        if (!listOfSelectedCategories.contains(categoryId)) listOfSelectedCategories.add(categoryId)

    }

    /**
     * Removes the name and the id separately. If two categories share a name, removing one also
     * clears the shared display name.
     */
    override fun onCategoryItemUnSelected(categoryId: String, categoryName: String) {
        selectedCategories.remove(categoryName)
        listOfSelectedCategories.remove(categoryId)
    }

    /**
     * Called by ItemTagAdapter when its add control is tapped.
     */
    override fun onAddNewTagClicked() {
        showAddTagDialog()
    }

    override fun onThemeItemSelected(themeId: String, themeName: String) {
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

    /**
     * Notifies the host, then starts a Mixpanel timer on QUICK_POST_PAGE. The track call in
     * onPause closes it, so the duration covers resume to pause.
     */
    override fun onResume() {
        super.onResume()
        listener.FragmentQuickShareOnResume()

        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.QUICK_POST_PAGE)
    }

    override fun onPause() {
        mixPanelApi?.track(Constants.QUICK_POST_PAGE)
        super.onPause()
    }


    /**
     * The cast throws ClassCastException if the host activity does not implement
     * NavigationListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationListener
    }

    /**
     * Age groups are converted through Constants.getAgeGroupValues before sending. Nothing is
     * tracked while mixPanelApi is still null, that is, before the first onResume, and a
     * JSONException is only logged.
     */
    private fun startContentAddedEvent() {
        try {
            val contentAdded = JSONObject()
            contentAdded.put("type", "quick_post")
            contentAdded.put("title", activityName)
            contentAdded.put("categories", listOfSelectedCategories)
            contentAdded.put("age_groups", listOfSelectedAgeGroup.map { item -> Constants.getAgeGroupValues(item) })
            contentAdded.put("seasonal_theme", listOfSelectedTheme)
            contentAdded.put("tags", tag)
            Log.i("xmcmxv", "$contentAdded ${Constants.ADDED_CONTENT}")
            mixPanelApi?.track(Constants.ADDED_CONTENT, contentAdded)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }


    /**
     * Implemented by the host activity. onPreviewClicked follows a publish, and
     * FragmentQuickShareOnResume is called each time the fragment resumes.
     */
    interface NavigationListener {
        fun onPreviewClicked()
        fun FragmentQuickShareOnResume()
    }
}
