package com.quavevik.howApp.ui.seeAllMedia

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.HostedEventPostList
import com.quavevik.howApp.entity.LatestActivitiesPost
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.extensions.getCategoryNameFromSharedPreference
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.hostExperience.HostExperienceViewModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_see_all_posts.*
import kotlinx.android.synthetic.main.view_multiple_filter.view.*
import kotlinx.android.synthetic.main.view_sort_by.view.*
import kotlinx.android.synthetic.main.view_suggestion_for_guest.view.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Fragment to display all posts/activities of a given type, with filter and sort options.
 */

class SeeAllMediaFragment : DaggerFragment(),
    SeeAllPostAdapter.SeeAllPostAdapterNavigationInterface,
    ExploreItemSeeAllAdapter.ExploreItemSeeAllAdapterNavigationInterface,
    HostEventSeeAllAdapter.HostEventSeeAllAdapterNavigationInterface,
    FilterAgeGroupItemAdapter.ItemCallbacks,
    ItemCategoryAdapter.ItemCallbacks,
    ItemThemeAdapter.ItemCallbacks,
    LatestActivitySeeAllAdapter.LatestActivitySeeAllAdapterNavigationInterface{

    var calendarDate: String? = null
    //interface for communication with the host activity
    lateinit var listener: SeeAllMediaFragmentNavigationInterface
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Filter dialog; onButtonClick and viewState ignore clicks unless it is showing.
     */
    private var alertDialog: AlertDialog? = null
    private var dialogLayout: View? = null
    private var builder: AlertDialog.Builder? = null
    var mixPanelApi: MixpanelAPI? = null
    //Adapters
    lateinit var ageFilterAdapter: FilterAgeGroupItemAdapter
    lateinit var themeFilterAdapter: ItemThemeAdapter
    lateinit var categoryFilterAdapter: ItemCategoryAdapter
    lateinit var seeAllPostAdapter: SeeAllPostAdapter
    lateinit var exploreItemSeeAllAdapter: ExploreItemSeeAllAdapter
    private lateinit var hostEventSeeAllAdapter: HostEventSeeAllAdapter
    lateinit var latestActivitySeeAllAdapter: LatestActivitySeeAllAdapter
    var listOfLatestActivities: List<LatestActivitiesPost> = ArrayList()

    //user selected age group
    private val listOfSelectedAgeGroup = mutableListOf<String>()

    //user selected themes
    private val listOfSelectedThemes = mutableListOf<String>()

    //user selected categories
    private val listOfSelectedCategory = mutableListOf<String>()

    //age group keys previously selected by the user
    var alreadySelectedAge: List<String>? = ArrayList()

    //view model to fetch the posts shown in this fragment
    @Inject
    lateinit var seeAllMediaViewModel: SeeAllMediaViewModel

    /**
     * [bookMarkViewModel] injection with dagger
     * view model to like,bookmark or un-like,un-bookmark posts
     */
    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    // view model to fetch the hosted events
    @Inject
    lateinit var hostExperienceViewModel: HostExperienceViewModel
    var type: String? = null
    var categoryId: String? = null
    /**
     * Level key set by onButtonClick: "BASIC", "MEDIUM" or "ADVANCED". It stays null until a level
     * is chosen and is sent unchanged in every filter.
     */
    private var selectedTag: String? = null
    /**
     * One of "DATE", "LIKE", "COMMENT" or "PREP_TIME"; it is set by the sort dialog and sent with
     * every filter.
     */
    var sortBy: String? = null
    var isGuest = false
    var calledFrom: String? = null

    /**
     * Called to have the fragment instantiate its user interface view.
     * @param inflater The `LayoutInflater` object that can be used to inflate
     * any views in the fragment
     * @param container The parent view that the fragment's UI should be attached to
     * @param savedInstanceState value may be null, the previously saved state
     * @return View for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //we have to share the view model with the host activity to update the data from activity so we have to
        //initialize the view model from the activity instead of the fragment

        //get the view model with shared activity to let all the fragments reuse a single instance of model
        userActionViewModel = ViewModelProviders.of(
            lifecycleActivity ?: throw Exception("Invalid Activity")
        )[UserActionViewModel::class.java]
        return inflater.inflate(R.layout.fragment_see_all_posts, container, false)
    }

    /**
     * Called immediately after [onCreateView] has returned.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState the previously saved state, may be null
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Method to initialize the view elements and load the posts
     */
    private fun initialize() {

        // Default sort before any choice; the sort dialog can replace it with the stored
        // preference.
        sortBy = "DATE"
        // Same label rule as after sorting: "DATE" is shown as "Date".
        fragment_see_all_post_sort_by.text = sortBy?.toLowerCase()?.capitalize()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val loginType = sharedPreferences.getString(Constants.USER_LOGIN_TYPE, null)
        // A user with no stored login type is treated as a guest. Guests get the login prompt
        // instead of the filter and sort dialogs.
        isGuest = loginType == null


        //on click listener for backArrow
        //navigate to back for this fragment
        fragment_see_all_posts_back_image_view.setOnClickListener {
            lifecycleActivity!!.onBackPressed()
        }

        //getting the type from arguments to know which posts have to be shown
        val bundle = arguments!!
        // These keys must match the ones written in newInstance.
        type = bundle.getString("type")
        categoryId = bundle.getString("categoryId")
        calledFrom = bundle.getString("called_from")
        calendarDate = bundle.getString("calendar_date")
        Log.i("sdkjfls", "$type $calledFrom $categoryId")
        //if the type is library activities then it will display the activities related to the how category only so we don't need to display the filter option in view
        if (type == "libraryActivities") {
            fragment_see_all_post_filter_selection_layout.visibility = View.GONE
        }
        //build the filter from the selected options
        val filterActivitiesModel = getSelectedFilter()
        //initialize the data source
        getPost(filterActivitiesModel)

        //click listener on search option
        fragment_see_all_posts_search_image_view.setOnClickListener { }

        //keep the previously selected age group keys of the user
        alreadySelectedAge = seeAllMediaViewModel.listOfSelectedAgeGroup.map {
            Constants.getAgeGroupKeys(it)
        }
        //setting a click listener for the filter layout at the top
        fragment_see_all_post_filter_age.setOnClickListener {
            //get the age group from the constants class
            val arrayOfAgeGroup = Constants.getAgeGroup.keys.toTypedArray()
            //list to get the categories
            val listOfCategory = mutableListOf<CategoriesModel>()

            //get the categories which are not how categories
            if (type != "libraryActivities") {
                // contains relies on CategoriesModel equality to skip repeats. Which categories
                // are offered depends on how_app_category matching the page type.
                seeAllMediaViewModel.listOfCategory.forEach {
                    if (!it.how_app_category) {
                        if (!listOfCategory.contains(it)) {
                            listOfCategory.add(it)
                        }
                    }
                }
            } else {
                //get the categories for the how type only libraryActivities
                seeAllMediaViewModel.listOfCategory.forEach {
                    if (it.how_app_category) {
                        if (!listOfCategory.contains(it)) {
                            listOfCategory.add(it)
                        }
                    }
                }
            }

            val listOfThemes = mutableListOf<ThemesModel>()
            // Only seasonal themes are offered, each once.
            seeAllMediaViewModel.listOfThemes.forEach {
                if (it.seasonal_theme) {
                    if (!listOfThemes.contains(it)) {
                        listOfThemes.add(it)
                    }
                }
            }
            if (!isGuest) {
                //method to show dialog box with all the option of filter
                showFilterPostDialog(arrayOfAgeGroup, listOfCategory, listOfThemes)
            } else {
                this.showLoginDialogForGuest()
            }

        }

        //click listener on sort By
        fragment_see_all_post_sort_by.setOnClickListener {
            if (!isGuest) {
                val sortingBy =
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(
                            Constants.SORT_ACTIVITY_BY, null
                        )
                //method to show dialog box to user with options to choose the sort order
                showDialogToSelectSortingFactor(sortingBy)
            } else {
                this.showLoginDialogForGuest()
            }

        }

        //observe network state to hide/show the progress bar
        //and no post available
        userActionViewModel.networkState.observe(this, Observer<NetworkState> {
            //if network state has changed and the source caller is from this class
            //then only action to be taken
            if (it != null && it.caller == "SeeAllMediaFragment") {
                //if no posts were returned
                if (it.isEmpty()) {
                    // This is reached only for states tagged with this fragment's caller name,
                    // because the view model is shared with the activity and other fragments.
                    // After handling, the value is set back to null so the same state is not acted
                    // on again when LiveData redelivers it.
                    fragment_see_all_posts_progress_bar.visibility = View.GONE
                    fragment_see_all_posts_recycler_view.visibility = View.GONE
                    fragment_see_all_post_no_data_text_view.visibility = View.VISIBLE
                } else {
                    fragment_see_all_posts_progress_bar.visibility = View.GONE
                    fragment_see_all_posts_recycler_view.visibility = View.VISIBLE
                    fragment_see_all_post_no_data_text_view.visibility = View.GONE
                }
                // change the network state in [UserActionViewModel]
                userActionViewModel.networkState.value = null
            }
        })
    }

    /**
     * Builds the filter for the first load. With no stored age selection it defaults to the keys
     * "Under 2" and "2-3". Otherwise stored values are turned into keys and added without repeats.
     * Keys are converted back to values when the model is built. The list filled here is also what
     * the filter dialog starts from.
     */
    private fun getSelectedFilter(): FilterActivitiesModel {
        val listOfSelectedAgeGroupFromUser = seeAllMediaViewModel.listOfSelectedAgeGroup
        if (listOfSelectedAgeGroupFromUser.isEmpty()) {
            if (!listOfSelectedAgeGroup.contains("Under 2")) listOfSelectedAgeGroup.add("Under 2")
            if (!listOfSelectedAgeGroup.contains("2-3")) listOfSelectedAgeGroup.add("2-3")
        } else {
            listOfSelectedAgeGroupFromUser.map {
                Constants.getAgeGroupKeys(
                    it
                )
            }.forEach {
                if (!listOfSelectedAgeGroup.contains(it)) {
                    listOfSelectedAgeGroup.add(it)
                }
            }
        }
        val isFromLatestActivity = type == "latestActivities"
        //if the type is exploreActivities or libraryActivities then it will request posts from the backend using the category ids
        return when (type) {
            "exploreActivities", "libraryActivities" -> {
                fromCategory()
            }
            "latestActivities" -> {
                // latestActivities sends no category or theme ids on the first load, only its type
                // with the latest-activity flag true. The trailing 1 and 10 are the same in every
                // model built in this class.
                FilterActivitiesModel(
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(
                            Constants.ACCESS_TOKEN,
                            ""
                        ),
                    null,
                    null,
                    //converting the age group keys into values
                    listOfSelectedAgeGroup.map {
                        Constants.getAgeGroupValues(
                            it
                        )
                    },
                    selectedTag,
                    //sort by like/comment to generate different types of data
                    sortBy,
                    type,
                    null,
                    isFromLatestActivity,
                    1,
                    10
                )
            }
            //else it will check the condition for age group and theme ids
            else -> {
                //if the user has not selected any theme then
                if (listOfSelectedThemes.isEmpty()) {
                    //it won't have theme ids
                    FilterActivitiesModel(
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            .getString(
                                Constants.ACCESS_TOKEN,
                                ""
                            ),
                        null,
                        null,
                        //converting the age group keys into values
                        listOfSelectedAgeGroup.map {
                            Constants.getAgeGroupValues(
                                it
                            )
                        },
                        selectedTag,
                        //sort by like/comment to generate different types of data
                        sortBy,
                        type,
                        null,
                        isFromLatestActivity,
                        1,
                        10
                    )
                } else {
                    FilterActivitiesModel(
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            .getString(
                                Constants.ACCESS_TOKEN,
                                ""
                            ),
                        null,
                        //display the selected theme ids by the user
                        listOfSelectedThemes,
                        //converting the age group keys into values
                        listOfSelectedAgeGroup.map {
                            Constants.getAgeGroupValues(
                                it
                            )
                        },
                        selectedTag,
                        //sort by like/comment to generate different types of data
                        sortBy,
                        type,
                        null,
                        isFromLatestActivity,
                        1,
                        10
                    )
                }
            }

        }
    }

    /**
     * Method is used to filter the data using the categories ids
     * if the type is either from library or explore
     */
    private fun fromCategory(): FilterActivitiesModel {
        //check the categories ids associated with the post by
        //comparing it with the selected category id by the user
        if (!listOfSelectedCategory.contains(categoryId!!)) {
            // categoryId must be set for these types or the !! above throws. The page's own
            // category is added once, so the first request is limited to it. The user can still
            // unselect it in the filter dialog, and later filters send the list as it then stands.
            listOfSelectedCategory.add(categoryId!!)
        }
        //the selected age group keys are converted to values with [getAgeGroupValues] function
        //if the type of request is from the latestActivities
        val isComingFromLatestActivity = type == "latestActivities"
        // fromCategory is only called for exploreActivities and libraryActivities, so the
        // latest-activity flag is always false here. Theme ids are sent only when at least one
        // theme is chosen.
        return if (listOfSelectedThemes.isEmpty()) {
            //it will not have themes ids and will fetch the post generated by the category ids only
            FilterActivitiesModel(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(
                        Constants.ACCESS_TOKEN,
                        ""
                    ),
                listOfSelectedCategory,
                null,
                listOfSelectedAgeGroup.map { Constants.getAgeGroupValues(it) },
                selectedTag,
                //sort by like/comment to generate different types of data
                sortBy,
                null,
                null,
                isComingFromLatestActivity,
                1,
                10
            )
        } else {
            //if the user select a theme then it will pass the theme ids with the generated filter activity model
            FilterActivitiesModel(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(
                        Constants.ACCESS_TOKEN,
                        ""
                    ),
                listOfSelectedCategory,
                //display the selected theme ids by the user
                listOfSelectedThemes,
                listOfSelectedAgeGroup.map { Constants.getAgeGroupValues(it) },
                selectedTag,
                //sort by like/comment to generate different types of data
                sortBy,
                null,
                null,
                isComingFromLatestActivity,
                1,
                10
            )
        }
    }

    /**
     * Shows the progress bar, then picks the fetch, title and adapter by type; the networkState
     * observer set in initialize hides it again. Every branch except HostedExperience reads the
     * given model. With a null or empty type nothing is fetched.
     */
    private fun getPost(filterActivitiesModel: FilterActivitiesModel) {
        fragment_see_all_posts_progress_bar.visibility = View.VISIBLE
        Log.i("dsjfhskfj", type.toString())
        when (type) {
            "latestActivities" -> {
                fragment_see_all_posts_title_text_view.text =
                    resources.getText(R.string.latest_activities)
                seeAllMediaViewModel.fetchLatestActivityPost(
                    filterActivitiesModel,
                    userActionViewModel,
                    "SeeAllMediaFragment"
                )
                // Built once per getPost call and reused for every emission of the paged list. The
                // observer reattaches the layout manager and adapter each time.
                // seeAllMediaViewModel.accessToken must be set by now or the !! throws.
                latestActivitySeeAllAdapter = LatestActivitySeeAllAdapter(
                    context!!,
                    seeAllMediaViewModel.accessToken!!,
                    seeAllMediaViewModel.listOfCategory,
                    this,
                    bookMarkViewModel,
                    isGuest
                )
                seeAllMediaViewModel.itemLatestActivityList!!.observe(this,
                    Observer<PagedList<LatestActivitiesPost>> {
                        latestActivitySeeAllAdapter.submitList(it)
                        fragment_see_all_posts_recycler_view.layoutManager =
                            GridLayoutManager(
                                context,
                                2
                            )
                        fragment_see_all_posts_recycler_view.adapter =
                            latestActivitySeeAllAdapter
                    })
            }
            "HostedExperience" -> {
                fragment_see_all_posts_title_text_view.text =
                    resources.getText(R.string.hostedEvents)
                // LATITUDE and LONGITUDE must both already be stored in preferences; a missing one
                // makes the !! throw.
                hostExperienceViewModel.fetchHostedEvents(
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(
                            Constants.LATITUDE,
                            null
                        )!!,
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(
                            Constants.LONGITUDE,
                            null
                        )!!,
                    userActionViewModel
                )
                hostExperienceViewModel.hostedItemPagedList!!.observe(this,
                    Observer<PagedList<HostedEventPostList>> {
                        // Unlike the other branches, a new adapter is created on each emission of
                        // hostedItemPagedList.
                        hostEventSeeAllAdapter = HostEventSeeAllAdapter(
                            context!!,
                            seeAllMediaViewModel.accessToken!!,
                            this,
                            bookMarkViewModel,
                            isGuest
                        )
                        hostEventSeeAllAdapter.submitList(it)
                        fragment_see_all_posts_recycler_view.layoutManager = GridLayoutManager(
                            context!!,
                            2
                        )
                        fragment_see_all_posts_recycler_view.adapter = hostEventSeeAllAdapter
                    })

            }
            "libraryActivities" -> {
                //if the type is library then it will show the how posts and will not check the theme posts
                showExploreAdapter(filterActivitiesModel)
            }
            "exploreActivities" -> {
                //if the type is explore which will show all the theme post except the how posts
                showExploreAdapter(filterActivitiesModel)
            }
            else -> {
                //subscribe the data source
                if (!type.isNullOrEmpty()) {
                    // Any other non-empty type, such as "COMMUNITY", is shown as the title exactly
                    // as given.
                    fragment_see_all_posts_title_text_view.text = type
                    seeAllMediaViewModel.fetchForYouPost(
                        filterActivitiesModel,
                        userActionViewModel,
                        "SeeAllMediaFragment"
                    )
                    //initialize the adapter which is responsible to show the data
                    //in required layout for the grid layout
                    //need the context object of the activity on which it is associated
                    seeAllPostAdapter = SeeAllPostAdapter(
                        context!!,
                        seeAllMediaViewModel.accessToken!!,
                        seeAllMediaViewModel.listOfCategory,
                        this,
                        bookMarkViewModel,
                        isGuest
                    )

                    //submit the paged list to update the ui according to the changes in the data source
                    seeAllMediaViewModel.itemForYourPostList!!.observe(this,
                        Observer<PagedList<LatestActivitiesPost>> {
                            seeAllPostAdapter.submitList(it)
                        })
                    //updating the list
                    fragment_see_all_posts_recycler_view.layoutManager = GridLayoutManager(
                        context,
                        2
                    )
                    fragment_see_all_posts_recycler_view.adapter = seeAllPostAdapter

                }

            }
        }

    }

    private fun showExploreAdapter(filterActivitiesModel: FilterActivitiesModel) {
        // The title is the category's name in the stored language, with "en" used when no language
        // is stored.
        fragment_see_all_posts_title_text_view.text = getCategoryNameFromSharedPreference(
            categoryId!!,
            getLanguageCode(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.LANG_CODE, "en")!!
            ), seeAllMediaViewModel.listOfCategory
        )
        seeAllMediaViewModel.getDataSource(
            type!!,
            categoryId!!,
            filterActivitiesModel,
            userActionViewModel,
            "SeeAllMediaFragment"
        )
        exploreItemSeeAllAdapter = ExploreItemSeeAllAdapter(
            context!!, seeAllMediaViewModel.accessToken!!, seeAllMediaViewModel.listOfCategory, this,
            bookMarkViewModel, isGuest
        )
        // The list is observed only if getDataSource left itemPagedList non-null; otherwise the
        // adapter stays empty.
        seeAllMediaViewModel.itemPagedList?.observe(
            this,
            Observer<PagedList<DiscoverPostList>> {
                exploreItemSeeAllAdapter.submitList(it)
            }
        )
        fragment_see_all_posts_recycler_view.layoutManager = GridLayoutManager(
            context,
            2
        )
        fragment_see_all_posts_recycler_view.adapter = exploreItemSeeAllAdapter
    }

    /**
     * show dialog box with all the required data to filter the data
     * @param allAgeGroup which is used to display the age group in dialog box
     * @param categoriesList which is used to display all the category
     * @param themesList which is used to display all the themes
     */
    private fun showFilterPostDialog(
        allAgeGroup: Array<String>, categoriesList: List<CategoriesModel>,
        themesList: List<ThemesModel>
    ) {
        val inflater = layoutInflater
        // A new layout and dialog replace the previous ones each time the dialog opens. The
        // adapters below are given the fragment's own selection lists, so choices survive closing
        // the dialog and are what the next request sends.
        dialogLayout = inflater.inflate(R.layout.view_multiple_filter, null)
        builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder!!.setView(dialogLayout)
        alertDialog = builder!!.create()
        alertDialog!!.window?.setGravity(Gravity.BOTTOM)
        alertDialog!!.show()
        dialogLayout!!.view_multiple_filter_cancel_text_view.setOnClickListener {
            if (alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        }
        // Age grid with three per row, preselected from listOfSelectedAgeGroup.
        ageFilterAdapter =
            FilterAgeGroupItemAdapter(
                context!!,
                allAgeGroup,
                listOfSelectedAgeGroup,
                this
            )
        dialogLayout?.view_multiple_filter_age_recycler_view?.layoutManager =
            GridLayoutManager(
                context!!,
                3
            )
        dialogLayout?.view_multiple_filter_age_recycler_view?.adapter = ageFilterAdapter

        val languageCode = getLanguageCode(
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.LANG_CODE, "en")!!
        )
        //initialize the category adapter
        //to load the data related to the category
        categoryFilterAdapter = ItemCategoryAdapter(
            context!!, categoriesList,
            listOfSelectedCategory,
            languageCode,
            "filter", this
        )

        dialogLayout?.view_multiple_filter_category_recycler_view?.layoutManager =
            GridLayoutManager(
                context!!,
                3
            )
        dialogLayout?.view_multiple_filter_category_recycler_view?.adapter = categoryFilterAdapter
        //initialize the themes adapter
        //to load the data related to the themes
        themeFilterAdapter = ItemThemeAdapter(
            context!!, themesList,
            languageCode, listOfSelectedThemes,
            "filter", this
        )
        dialogLayout?.view_multiple_filter_theme_recycler_view?.layoutManager =
            GridLayoutManager(
                context!!,
                3
            )
        dialogLayout?.view_multiple_filter_theme_recycler_view?.adapter = themeFilterAdapter


        //check the previously selected level of the user
        //and show the matching button as selected
        if (!selectedTag.isNullOrEmpty()) {
            // The level is restored after alertDialog.show() above because onButtonClick and
            // viewState return early while the dialog is not showing; called earlier, nothing
            // would be highlighted.
            when (selectedTag) {
                "MEDIUM" -> {
                    onButtonClick(dialogLayout!!.view_multiple_filter_medium_button)
                }
                "BASIC" -> {
                    //if the user has already selected the easy sort tag
                    // selected by the user and display it accordingly
                    onButtonClick(dialogLayout!!.view_multiple_filter_easy_button)
                }
                "ADVANCED" -> onButtonClick(dialogLayout!!.view_multiple_filter_difficult_button)
            }
        }
        dialogLayout!!.view_multiple_filter_easy_button.setOnClickListener {
            //on click of easy button
            onButtonClick(it)
        }
        dialogLayout!!.view_multiple_filter_medium_button.setOnClickListener {
            //on click of medium button
            onButtonClick(it)
        }
        //on click of difficult button
        dialogLayout!!.view_multiple_filter_difficult_button.setOnClickListener {
            onButtonClick(it)
        }
        // done filtering and update the list and the post according to the selected filter by the user
        dialogLayout!!.view_multiple_filter_done_text_view.setOnClickListener {
            //apply the filter selected by the user for the current type
            when (type) {
                "latestActivities" -> {
                    filterForYourActivities(type)
                }
                "exploreActivities", "libraryActivities" -> {
                    filterActivities()
                }
                "COMMUNITY" -> {
                    filterForYourActivities(type)
                }
            }
            // For types not listed above, Done only closes the dialog without reloading.
            if (alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        }
    }

    private fun filterActivities() {
        // Builds a filter from the current category, theme, age and level choices, with no type
        // and the latest-activity flag false. It logs the filter, then reloads through getPost.
        // Theme ids are sent only when at least one is chosen.
        val filterActivitiesModel = if (listOfSelectedThemes.isEmpty()) {
            FilterActivitiesModel(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(
                        Constants.ACCESS_TOKEN,
                        ""
                    ), listOfSelectedCategory,
                null,
                listOfSelectedAgeGroup.map { Constants.getAgeGroupValues(it) },
                selectedTag,
                sortBy, null, null, false, 1, 10
            )
        } else {
            FilterActivitiesModel(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(
                        Constants.ACCESS_TOKEN,
                        ""
                    ), listOfSelectedCategory,
                listOfSelectedThemes,
                listOfSelectedAgeGroup.map { Constants.getAgeGroupValues(it) },
                selectedTag, sortBy, null, null, false, 1, 10
            )

        }
        //start the mixpanel to track the user data
        startMixPanel("filter", filterActivitiesModel)
        getPost(filterActivitiesModel)

    }

    /**
     * Same as filterActivities, but the type is also sent, and the latest-activity flag is true
     * only for "latestActivities". Unlike the first latestActivities load, the selected category
     * ids are sent too.
     */
    private fun filterForYourActivities(type: String?) {
        val isComingFromLatestActivity = type == "latestActivities"
        val filterActivitiesModel = if (listOfSelectedThemes.isEmpty()) {
            FilterActivitiesModel(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(
                        Constants.ACCESS_TOKEN,
                        ""
                    ), listOfSelectedCategory,
                null,
                listOfSelectedAgeGroup.map { Constants.getAgeGroupValues(it) },
                selectedTag, sortBy, type, null, isComingFromLatestActivity, 1, 10
            )
        } else {
            FilterActivitiesModel(
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(
                        Constants.ACCESS_TOKEN,
                        ""
                    ), listOfSelectedCategory,
                listOfSelectedThemes,
                listOfSelectedAgeGroup.map { Constants.getAgeGroupValues(it) },
                selectedTag,
                sortBy, type, null, isComingFromLatestActivity, 1, 10
            )

        }
        //start the mixpanel to track the user data
        startMixPanel("filter", filterActivitiesModel)
        getPost(filterActivitiesModel)

    }


    // To show the selected option by the user
    private fun onButtonClick(view: View) {
        //If View is visible and Alert dialog is showing then it will set the theme of button selected
        // and de-selected using the view_state function or it will return by default
        if (dialogLayout == null || !alertDialog!!.isShowing) {
            // Clicks are ignored unless the filter dialog exists and is showing.
            return
        }
        // The cast requires a TextView. All three level buttons are reset first and then only the
        // tapped one is filled, so at most one level is selected and selectedTag holds its key.
        val selectedView = view as TextView
        val easy = dialogLayout!!.view_multiple_filter_easy_button
        val medium = dialogLayout!!.view_multiple_filter_medium_button
        val difficult = dialogLayout!!.view_multiple_filter_difficult_button
        viewState(easy)
        viewState(medium)
        viewState(difficult)
        selectedView.isSelected = true
        when (selectedView.id) {
            R.id.view_multiple_filter_difficult_button -> {
                selectedTag = "ADVANCED"
                difficult.background =
                    resources.getDrawable(R.drawable.filled_background, null)
                difficult.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )

            }
            R.id.view_multiple_filter_easy_button -> {
                selectedTag = "BASIC"
                easy.background =
                    resources.getDrawable(R.drawable.filled_background, null)
                easy.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            }
            R.id.view_multiple_filter_medium_button -> {
                selectedTag = "MEDIUM"
                medium.background =
                    resources.getDrawable(R.drawable.filled_background, null)
                medium.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            }
        }
    }

    /**
     * If Alert Dialog is showing then the level buttons are reset to their default state
     * and the given view is de-selected

     * @param view sender
     */
    private fun viewState(view: View) {
        //it will return by default
        if (dialogLayout == null || !alertDialog!!.isShowing) {
            return
        }
        // Although one view is passed in, all three level buttons are reset to the unfilled look;
        // only the given view loses its selected flag.
        view.isSelected = false
        var drawable: Drawable? = null
        val easy = dialogLayout!!.view_multiple_filter_easy_button
        //set the easy button state to default
        easy.background = drawable
        easy.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
        //set the medium button state to default
        val medium: TextView = dialogLayout!!.view_multiple_filter_medium_button
        medium.background = drawable
        medium.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
        //set the difficult button state to default
        val difficult = dialogLayout!!.view_multiple_filter_difficult_button
        difficult.background = drawable
        difficult.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
    }

    private var guestLoginDialog: AlertDialog? = null
    /**
     * A new dialog is built on each call, and guestLoginDialog points at the latest one. Each
     * action dismisses it before opening login or registration.
     */
    private fun showLoginDialogForGuest() {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_suggestion_for_guest, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(dialogLayout)
        guestLoginDialog = builder.create()
        guestLoginDialog?.setCanceledOnTouchOutside(true)
        guestLoginDialog?.window?.setGravity(Gravity.BOTTOM)
        guestLoginDialog?.show()
        dialogLayout.view_guest_cancel_text_view.setOnClickListener {
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
        }
        dialogLayout.view_guest_login_text_view.setOnClickListener {
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            // If the fragment has no activity when the button is tapped, nothing is started.
            lifecycleActivity?.let {
                val intent = Intent(
                    it,
                    LoginActivity::class.java
                )
                startActivity(intent)
            }
        }
        dialogLayout.view_guest_signup_text_view.setOnClickListener {
            if (guestLoginDialog != null && guestLoginDialog!!.isShowing) {
                guestLoginDialog?.dismiss()
            }
            lifecycleActivity?.let {
                val intent = Intent(
                    it,
                    RegisterActivity::class.java
                )
                startActivity(intent)
            }
        }

    }

    //called when the fragment is attached to its host activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SeeAllMediaFragmentNavigationInterface, or this cast
        // throws ClassCastException on attach.
        listener = context as SeeAllMediaFragmentNavigationInterface
    }

    /**
     * on age group selected from the age group adapter
     * it stores the selected age group in to
     * [listOfSelectedAgeGroup]
     */
    override fun onAgeGroupSelected(
        selectedAgeGroup: String
    ) {
        // Adding only when absent keeps each key once, so the single remove in
        // onAgeGroupUnSelected clears it fully.
        if (!listOfSelectedAgeGroup.contains(selectedAgeGroup)) {
            listOfSelectedAgeGroup.add(selectedAgeGroup)
        }
    }

    /**
     * take action when age unselected from the adapter
     * it removes the unselected age group
     * from [listOfSelectedAgeGroup]
     */

    override fun onAgeGroupUnSelected(
        selectedAgeGroup: String
    ) {
        // Removes one occurrence; nothing happens if the key is not in the list.
        listOfSelectedAgeGroup.remove(selectedAgeGroup)
    }

    /**
     * On category selected from category items adapter
     * it will check if the list of selected categories is not contained the selected category
     */
    override fun onCategoryItemSelected(
        categoryId: String,
        categoryName: String
    ) {
        // Kept free of repeats so that onCategoryItemUnSelected removes the id fully.
        if (!listOfSelectedCategory.contains(categoryId)) {
            listOfSelectedCategory.add(categoryId)
        }
    }

    /**
     * On category item un-selected from category items adapter
     */
    override fun onCategoryItemUnSelected(
        categoryId: String,
        categoryName: String
    ) {
        listOfSelectedCategory.remove(categoryId)
    }

    /**
     * on theme item selected from the theme items adapter
     * item will be stored in to [listOfSelectedThemes]
     */

    override fun onThemeItemSelected(
        themeId: String, themeName: String
    ) {
        // Kept free of repeats so that onThemeItemUnSelected removes the id fully.
        if (!listOfSelectedThemes.contains(themeId)) {
            listOfSelectedThemes.add(themeId)
        }
    }

    /**
     * on theme item un-selected from the theme items adapter
     * item will be removed from [listOfSelectedThemes]
     */

    override fun onThemeItemUnSelected(
        themeId: String, themeName: String
    ) {
        listOfSelectedThemes.remove(themeId)
    }

    /**
     * On click on sort by show dialog box to the user to select sort by option
     */
    private fun showDialogToSelectSortingFactor(sortingBy: String?) {
        // The stored option in sortingBy is preselected. Tapping an option sets sortBy and clears
        // the other three. Tapping the checked option again only hides every checkmark and leaves
        // sortBy as it was, so Next then applies the earlier value.
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_sort_by, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(
            context!!,
            R.style.alertDialog
        )
        builder.setView(dialogLayout)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.TOP)
        // The transparent background with a 20-pixel top inset leaves a gap above the top-anchored
        // dialog.
        val inset =
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 20, 0, 0)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()
        dialogLayout.view_sort_by_cancel_text_view.setOnClickListener { dialog.dismiss() }
        val nextTextView = dialogLayout.view_sort_by_next_text_view
        val checkBoxForPreparationTime =
            dialogLayout.view_sort_by_preparation_time_check_image_view
        val checkBoxForLikes = dialogLayout.view_sort_by_likes_check_image_view
        val checkBoxForCommented = dialogLayout.view_sort_by_commented_check_image_view
        val checkBoxForReleaseDate = dialogLayout.view_sort_by_release_date_check_image_view
        val prepTextView = dialogLayout.view_sort_by_preparation_time_text_view
        val likesTextView = dialogLayout.view_sort_by_likes_text_view
        val commentedTextView = dialogLayout.view_sort_by_commented_text_view
        val releaseDateTextView = dialogLayout.view_sort_by_release_date_text_view
        dialogLayout.view_sort_by_preparation_time_layout.setOnClickListener {
            if (checkBoxForPreparationTime.visibility == View.VISIBLE) {
                prepTextView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                prepTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_watch_later_black_24dp,
                    0,
                    0,
                    0
                )
                checkBoxForPreparationTime.visibility = View.GONE
                checkBoxForLikes.visibility = View.GONE
                checkBoxForCommented.visibility = View.GONE
                checkBoxForReleaseDate.visibility = View.GONE

            } else {
                sortBy = "PREP_TIME"
                prepTextView.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimary
                    )
                )
                prepTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_watch_later_green_24dp,
                    0,
                    0,
                    0
                )
                checkBoxForPreparationTime.visibility = View.VISIBLE
                sortByItemUnSelected(4, releaseDateTextView, checkBoxForReleaseDate)
                sortByItemUnSelected(2, likesTextView, checkBoxForLikes)
                sortByItemUnSelected(3, commentedTextView, checkBoxForCommented)
                nextTextView.visibility = View.VISIBLE
            }
        }
        dialogLayout.view_sort_by_likes_layout.setOnClickListener {
            if (checkBoxForLikes.visibility == View.VISIBLE) {
                likesTextView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                likesTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pan_tool_black_24dp,
                    0,
                    0,
                    0
                )
                checkBoxForLikes.visibility = View.GONE
                checkBoxForPreparationTime.visibility = View.GONE
                checkBoxForCommented.visibility = View.GONE
                checkBoxForReleaseDate.visibility = View.GONE

            } else {
                sortBy = "LIKE"
                likesTextView.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimary
                    )
                )
                likesTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pan_tool_green_24dp,
                    0, 0, 0
                )
                checkBoxForLikes.visibility = View.VISIBLE
                sortByItemUnSelected(1, prepTextView, checkBoxForPreparationTime)
                sortByItemUnSelected(4, releaseDateTextView, checkBoxForReleaseDate)
                sortByItemUnSelected(3, commentedTextView, checkBoxForCommented)
            }
            nextTextView.visibility = View.VISIBLE
        }
        dialogLayout.view_sort_by_commented_layout.setOnClickListener {
            if (checkBoxForCommented.visibility == View.VISIBLE) {
                commentedTextView.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.black
                    )
                )
                commentedTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_message_black_24dp, 0, 0, 0
                )
                checkBoxForPreparationTime.visibility = View.GONE
                checkBoxForLikes.visibility = View.GONE
                checkBoxForCommented.visibility = View.GONE
                checkBoxForReleaseDate.visibility = View.GONE

            } else {
                sortBy = "COMMENT"
                commentedTextView.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimary
                    )
                )
                commentedTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_message_green_24dp,
                    0, 0, 0
                )
                checkBoxForCommented.visibility = View.VISIBLE
                sortByItemUnSelected(1, prepTextView, checkBoxForPreparationTime)
                sortByItemUnSelected(2, likesTextView, checkBoxForLikes)
                sortByItemUnSelected(4, releaseDateTextView, checkBoxForReleaseDate)
            }
            nextTextView.visibility = View.VISIBLE
        }
        dialogLayout.view_sort_by_release_date_layout.setOnClickListener {
            if (checkBoxForReleaseDate.visibility == View.VISIBLE) {
                releaseDateTextView.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.black
                    )
                )
                releaseDateTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_date_range_black_24dp, 0, 0, 0
                )
                checkBoxForPreparationTime.visibility = View.GONE
                checkBoxForLikes.visibility = View.GONE
                checkBoxForCommented.visibility = View.GONE
                checkBoxForReleaseDate.visibility = View.GONE

            } else {
                sortBy = "DATE"
                releaseDateTextView.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimary
                    )
                )
                releaseDateTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_date_range_green_24dp, 0, 0, 0
                )

                checkBoxForReleaseDate.visibility = View.VISIBLE
                sortByItemUnSelected(1, prepTextView, checkBoxForPreparationTime)
                sortByItemUnSelected(2, likesTextView, checkBoxForLikes)
                sortByItemUnSelected(3, commentedTextView, checkBoxForCommented)
            }
            nextTextView.visibility = View.VISIBLE
        }

        // A null value, or one outside the four known keys, preselects nothing and leaves sortBy
        // at its current value.
        if (sortingBy != null) {
            when (sortingBy) {
                "DATE" -> {
                    sortBy = "DATE"
                    releaseDateTextView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )
                    releaseDateTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_date_range_green_24dp, 0, 0, 0
                    )

                    checkBoxForReleaseDate.visibility = View.VISIBLE
                }
                "LIKE" -> {
                    sortBy = "LIKE"
                    likesTextView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )
                    likesTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pan_tool_green_24dp,
                        0, 0, 0
                    )
                    checkBoxForLikes.visibility = View.VISIBLE
                }
                "COMMENT" -> {
                    sortBy = "COMMENT"
                    commentedTextView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )
                    commentedTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_message_green_24dp, 0, 0, 0
                    )
                    checkBoxForCommented.visibility = View.VISIBLE
                }
                "PREP_TIME" -> {
                    sortBy = "PREP_TIME"
                    prepTextView.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorPrimary
                        )
                    )
                    prepTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_watch_later_green_24dp, 0, 0, 0
                    )
                    checkBoxForPreparationTime.visibility = View.VISIBLE
                }
            }
        }
        // Only the listed types reload on Next; for any other type the choice only updates the
        // label below. For HostedExperience, getPost does not read the model built by
        // filterActivities and fetches hosted events again by stored location only.
        nextTextView.setOnClickListener {
            when (type) {
                "latestActivities" -> {
                    filterForYourActivities(type)
                }
                "HostedExperience" -> {
                    filterActivities()
                }
                "libraryActivities" -> {
                    filterActivities()
                }
                "exploreActivities" -> {
                    filterActivities()
                }
                "COMMUNITY" -> {
                    filterForYourActivities(type)
                }
            }
            // The label shows the key lower-cased with its first letter capitalised; for example
            // "PREP_TIME" becomes "Prep_time".
            fragment_see_all_post_sort_by.text = sortBy?.toLowerCase()?.capitalize()
            dialog.dismiss()
        }
    }

    /**
     * Resets one sort option to its unselected look. Code 1 is prep time, 2 likes, 3 commented and
     * 4 release date. The code picks the icon, so it must match the views passed with it. Any
     * other code does nothing.
     */
    private fun sortByItemUnSelected(i: Int, textView: TextView, imageView: ImageView) {
        when (i) {
            1 -> {
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_watch_later_black_24dp,
                    0, 0, 0
                )
                imageView.visibility = View.GONE
            }
            2 -> {
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pan_tool_black_24dp,
                    0, 0, 0
                )
                imageView.visibility = View.GONE
            }
            3 -> {
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_message_black_24dp,
                    0, 0, 0
                )
                imageView.visibility = View.GONE
            }
            4 -> {
                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_date_range_black_24dp, 0, 0, 0
                )
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * interface to communicate to the host activity
     */
    interface SeeAllMediaFragmentNavigationInterface {
        /**
         * play the media on full screen
         * @param mediaUri the source to the media which is to be played
         */
        fun playMediaFromSeeAllOnFullScreen(mediaUri: String)

        /**
         * on post item click navigate to the activity details page
         * @param postId unique id of post to fetch the post details
         */
        fun seeAllMediaFragmentItemClicked(postId: String, from: String?, calendar: String?, source: String)
    }

    /**
     * on click of the play icon it will call the
     * listener function [SeeAllMediaFragmentNavigationInterface.playMediaFromSeeAllOnFullScreen]
     * of the host activity with the media uri
     * @param mediaUri uri of the media that need to be played on the full screen
     */
    override fun onPlayButtonClicked(mediaUri: Uri) {
        listener.playMediaFromSeeAllOnFullScreen(mediaUri.toString())
    }

    /**
     * on click of the any layout it will call the
     * listener function [SeeAllMediaFragmentNavigationInterface.seeAllMediaFragmentItemClicked]
     * of the host activity with the post unique id
     * @param postId id of the post of which the details need to be
     *  viewed by the user
     * @param mediaType type of the media of the post
     * @param model that is clicked by the user
     */
    override fun onItemClicked(postId: String, mediaType: String, model: DiscoverPostList) {
        // An empty or missing media value becomes null rather than a one-element list.
        val list = if (model.media.isNullOrEmpty()) null else listOf(model.media)
        val postmodel = AssignHowPostModel(
            model.title,
            null,
            model.multiple_steps,
            model.multiple_items,
            model._id,
            list, model.multiple_media, model.materials_needed,
            model.steps,
            model.description, null, null
        )
        // The post model is stored in the shared view model before the host is told about the
        // click, so it is already set when the host handles it.
        userActionViewModel.setPostModel(
            postmodel
        )
        Log.i("sdkhfskfffff", "$postId $calledFrom $calendarDate ${postmodel}")
        listener.seeAllMediaFragmentItemClicked(postId, calledFrom, calendarDate, "contentFilterPage")
    }


    /**
     * Used by adapters that pass no model. No post model is stored; the host only gets the post id
     * and origin.
     */
    override fun onItemClicked(postId: String, mediaType: String) {
        listener.seeAllMediaFragmentItemClicked(postId, calledFrom, calendarDate, "contentFilterPage")
    }

    /**
     * tracks the given click type in mixpanel
     * with the selected age group, categories and themes of the filter
     */
    private fun startMixPanel(
        type: String, filterActivitiesModel: FilterActivitiesModel?
    ) {
        try {
            val props = JSONObject()
            if (type == "filter" && filterActivitiesModel != null) {
                // Lists are sent as their toString text; for example a list of "a" and "b" becomes
                // "[a, b]", and a null list becomes "null". Nothing is sent before onResume has
                // set mixPanelApi.
                props.put("age", filterActivitiesModel.ageGroup.toString())
                props.put("category", filterActivitiesModel.categoryIds.toString())
                props.put("theme", filterActivitiesModel.themeIds.toString())
            }
            val text: String = if (type == "filter") {
                Constants.FILTER_CLICKED
            } else {
                ""
            }
            Log.i("xmcmxv", "$props $type $text")
            mixPanelApi?.track(text, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    /**
     * initializes mixpanel and starts timing the content filter page event
     */
    override fun onResume() {
        super.onResume()
        mixPanelApi = MixpanelAPI.getInstance(
            context,
            Constants.MIXPANEL_TOKEN
        )

        // timeEvent starts a timer for this event name. The track call in onPause sends it with
        // the elapsed duration, so each visible stretch of the fragment is timed.
        mixPanelApi?.timeEvent(Constants.CONTENT_FILTER_PAGE)
    }

    /**
     * tracks the content filter page event when the user leaves the fragment
     */
    override fun onPause() {
        // Ends the timing started in onResume.
        mixPanelApi?.track(Constants.CONTENT_FILTER_PAGE)
        super.onPause()
    }

    companion object {
        /**
         * Static method to get the new created fragment instance
         * with the passed [type] data
         * @param type to get the different values for different case
         * or item selected by the user
         * @return [SeeAllMediaFragment] to access the fragment if required
         */
        fun newInstance(
            type: String,
            categoryId: String,
            calledFrom: String?,
            calendar: String?
        ): SeeAllMediaFragment {
            val fragment = SeeAllMediaFragment()
            val bundle = Bundle()
            //set the bundle with the required type
            bundle.putString("type", type)
            // categoryId is required here because explore and library pages unwrap it with !!;
            // calledFrom and calendar may be null.
            bundle.putString("categoryId", categoryId)
            bundle.putString("called_from", calledFrom)
            bundle.putString("calendar_date", calendar)
            fragment.arguments = bundle
            return fragment
        }
    }
}
