/*
 * Drives the search tab. By default it shows a grid of explore categories, and it switches between
 * an Activities mode and a Users mode, each with its own result list. The mode lives in
 * searchByTag. The IME search action, scroll paging, the back and close buttons and the visibility
 * helpers all branch on it. Searches go to SearchViewModel, and LiveData observers merge the
 * results into the lists the two adapters read directly. Follow taps go through
 * FollowingViewModel, navigation goes to the host through NavigationInterface, and startMixPanel
 * sends the analytics events.
 */
package com.quavevik.howApp.ui.search

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.ExploreCategoryModel
import com.quavevik.howApp.entity.FilterActivitiesModel
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.entity.SuggestedParentsToFollowList
import com.quavevik.howApp.entity.UserFollowed
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.ui.explore.ExploreViewModel
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.library.LibraryCategoryAdapter
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.welcome.WelcomeViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Argument keys. newInstance and initialize use the same text as literals, so renaming one side
 * alone would lose the argument.
 */
const val CALLED_FROM = "called_from"
const val CALENDAR_DATE = "calendar_date"

/**
 * Acts as the callback target for the category, suggested-user, search-result and both user-list
 * adapters, so every tap from the hosted lists reaches this one fragment.
 */
class SearchByCategory : DaggerFragment(), LibraryCategoryAdapter.LibraryCategoryAdapterNavigationInterface, ItemSuggestedUserAdapter.OnItemCallback, ItemSearchAdapter.OnItemCallbacks, SuggestedUserAdapter.OnItemCallback, ItemSearchUserAdapter.OnItemCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Taken from the activity scope, so other fragments of the same activity that ask for it
        // share it. It is set here, before onViewCreated, because initialize and the follow
        // handlers use it. It throws when there is no activity.
        userActionViewModel = lifecycleActivity?.run {
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        val view = inflater.inflate(R.layout.fragment_search_by_tab, container, false)
        return view
    }

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var exploreViewModel: ExploreViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var welcomeViewModel: WelcomeViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    /**
     * lateinit and set in onCreateView, so nothing may read it before the view is created.
     */
    lateinit var userActionViewModel:UserActionViewModel

    val listOfSuggestedParents = mutableListOf<SuggestedParentsToFollowList>()
    var listOfCategories = mutableListOf<ExploreCategoryModel>()
    /**
     * Categories shown in the explore grid. It is filled from exploreViewModel.category with only
     * the entries whose how_app_category is false, duplicates are skipped, and it is handed to
     * LibraryCategoryAdapter.
     */
    var categoryList = mutableListOf<CategoriesModel>()
    /**
     * Backing list for suggestedUserAdapter. onFollowClicked removes the followed entry by its
     * position.
     */
    val suggestedContacts = mutableListOf<SuggestedContactsUser>()

    lateinit var exploreCategoryAdapter: LibraryCategoryAdapter
    lateinit var suggestedUserAdapter: SuggestedUserAdapter
    var progressBar: ProgressBar? = null
    var userRecyclerView: RecyclerView? = null
    var activityRecyclerView: RecyclerView? = null

    var noDataLayout:LinearLayout ? =null

    /**
     * Read from the arguments in initialize and passed on unchanged in the navigation callbacks.
     * calledFrom also decides whether the Done button shows and whether the Users mode opens
     * first.
     */
    var calledFrom: String? = null
    var calendarDate: String? = null
    /**
     * Current mode, either "Activities" or "Users"; every when on it has branches for just these
     * two values and does nothing for any other.
     */
    var searchByTag: String? = null


    var categoryItemCount = 0

    /**
     * Set in onAttach by casting the host context, so a host that is not a NavigationInterface
     * makes attach throw ClassCastException.
     */
    lateinit var listener: NavigationInterface
    /**
     * Created in initialize, or by setMenuVisibility when that runs first and finds it null.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * True after setMenuVisibility started a page timer, so the end event is tracked only when a
     * start came before it.
     */
    var setTimeEvent = false


    /**
     * Last submitted search text. Activity paging repeats it, startMixPanel logs it as the
     * keyword, and the back button resets it to null; the close icon leaves it unchanged.
     */
    var query:String?=null

    /**
     * Both adapters are set in initialize; the back button still checks isInitialized before it
     * uses them.
     */
    lateinit var itemSearchAdapter:ItemSearchAdapter
    lateinit var itemSearchUserAdapter:ItemSearchUserAdapter

    /**
     * Shared by reference with the result adapters: observers append to these lists and then
     * notify, and a new search clears them.
     */
    var listOfSearchedActivities = mutableListOf<DiscoverPostList>()
    var listOfSearchedUser = mutableListOf<SearchUserExtras>()

    /**
     * Besides laying out the result lists, these managers supply the child count that the scroll
     * listener turns into a page number.
     */
    var gridLayoutManager:GridLayoutManager ? = null
    var linearLayoutManager:LinearLayoutManager ? = null


    companion object {
        /**
         * Both values may be null. initialize reads them back under the same keys.
         */
        fun newInstance(from: String?,calendar:String?): SearchByCategory {
            return SearchByCategory().apply {
                arguments = Bundle().apply {
                    putString("called_from", from)
                    putString("calendar_date",calendar)
                    Log.i("sldfjslk","before "+calendar.toString())
                }
            }
        }
    }

    /**
     * initialize relies on requireView, so it must run here, after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    /**
     * Looks up the views, builds both result adapters, reads the arguments and installs every
     * listener. It calls fetchExploreData first so the category grid is shown, and later switches
     * to Users mode when opened from DashboardFragment.
     */
    private fun initialize(){

        requireView().findViewById<TextView>(R.id.view_floating_button_text_view).text=resources.getString(R.string.morePaidStories)


        progressBar = view?.findViewById(R.id.fragment_explore_progress_bar)
        userRecyclerView = view?.findViewById(R.id.fragment_explore_user_recycler_view)
        noDataLayout = view?.findViewById(R.id.fragment_explore_no_data_layout)


        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // A stored token is required: the !! on the next statement throws when ACCESS_TOKEN is
        // missing.
        val accessToken = sharedPreferences.getString(Constants.ACCESS_TOKEN, null)


        // The adapter holds listOfSearchedActivities itself, so results reach the grid only
        // through clear or add on that list followed by notifyDataSetChanged.
        itemSearchAdapter = ItemSearchAdapter(context!!,accessToken!!,listOfSearchedActivities,this)

        // Two-column grid for activity results. The scroll listener also reads this manager for
        // the page number.
        gridLayoutManager = GridLayoutManager(context!!,2)

        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).adapter = itemSearchAdapter


        linearLayoutManager = LinearLayoutManager(context!!)

        // Works the same way as the activity adapter: listOfSearchedUser is the live data source
        // for the user rows.
        itemSearchUserAdapter = ItemSearchUserAdapter(context!!,listOfSearchedUser,this)
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).adapter = itemSearchUserAdapter


        activityRecyclerView = view?.findViewById(R.id.fragment_search_by_activities_recycler_view)

        val bundle = arguments
        if (bundle != null) {
            calledFrom = bundle.getString("called_from")
            calendarDate = bundle.getString("calendar_date")
        }

        // The Done button shows only when opened from a planning screen; tapping it goes back to
        // that caller.
        if (calledFrom == "PlanActivityFragment" || calledFrom == "LessonPlanFragment"){
            requireView().findViewById<TextView>(R.id.fragment_search_by_activities_done_text_view).visibility=View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.fragment_search_by_activities_done_text_view).visibility=View.GONE
        }


        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        // The action key is set to search, so onEditorAction below receives IME_ACTION_SEARCH when
        // the user submits.
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).imeOptions = EditorInfo.IME_ACTION_SEARCH

        // show all activities for search
        fetchExploreData()

        // Starts in Activities mode, matching the category grid that fetchExploreData just showed.
        searchByTag = "Activities"

        // ======== search by Activities tab click listener ===========
        requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).setOnClickListener(object : View.OnClickListener {
            // Switching tabs drops the typed text and the spinner. setFocusable(false) keeps the
            // field from taking focus until the touch listener enables it again.
            override fun onClick(v: View?) {
                searchByTag = "Activities"
                lifecycleActivity?.let { context -> hideSoftKeyboard(context) }
                requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setFocusable(false)
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.clear()

                requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).background= resources.getDrawable(R.drawable.filled_background_yellow,null)
                requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).setTextColor(ContextCompat.getColor(context!!,R.color.white))
                requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).background=null
                requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).setTextColor(ContextCompat.getColor(context!!,R.color.textLightColor))

                fetchExploreData()
            }
        })

        // ======== search by users tab click listenere =========
        requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).setOnClickListener(object : View.OnClickListener {
            // The same reset as the Activities tab with the highlight swapped. fetchUsersData
            // hides both lists, so Users mode shows nothing until a search is submitted.
            override fun onClick(v: View?) {
                searchByTag = "Users"
                lifecycleActivity?.let { context -> hideSoftKeyboard(context) }
                requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setFocusable(false)
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.clear()

                requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).background= resources.getDrawable(R.drawable.filled_background_yellow,null)
                requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).setTextColor(ContextCompat.getColor(context!!,R.color.white))
                requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).background=null
                requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).setTextColor(ContextCompat.getColor(context!!,R.color.textLightColor))

                fetchUsersData()
            }
        })

        // load the next page once the scroll view reaches its bottom
        requireView().findViewById<NestedScrollView>(R.id.fragment_search_by_tab_scroll_view).setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            // Pages when scrollY reaches the last child's height minus the viewport height. For
            // example, content of 2400 px in a 1600 px view gives a diff of 800, so a scrollY of
            // 800 or more loads the next page.
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val view = v?.getChildAt(v.childCount - 1)

                if (view != null) {
                    val diff: Int = (view.measuredHeight - (v.measuredHeight))
                    if (scrollY >= diff) {
                       // Pages only while a result list is visible, so scrolling the plain
                       // category grid never starts a search.
                       if ((requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view) != null && requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility==View.VISIBLE) || (requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view) != null && requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility== View.VISIBLE))
                           when(searchByTag){
                               "Activities" ->{
                                   // The loading flag is set to true before the request, so
                                   // further scroll events at the bottom skip it until the flag is
                                   // cleared.
                                   if (!searchViewModel.isLoadingData()) {
                                       // Page = childCount / 10 + 1 with integer division. 0
                                       // children takes the else branch and gives 1, 9 gives 1,
                                       // and 10 to 19 give 2.
                                       val currentPage: Int = if (gridLayoutManager!!.childCount !=0){
                                           (gridLayoutManager!!.childCount / 10)+1
                                       }else{
                                           1
                                       }
                                       searchViewModel.setLoadingData(true)
                                       Log.i("woeiurowew","result recycler view scrolled bttom ${gridLayoutManager!!.childCount} ${itemSearchAdapter.itemCount} ${listOfSearchedActivities.size}")
                                       // Same filter values as searchActivities (the stored token,
                                       // "DATE", query, false, 1, 10); only the page argument
                                       // differs.
                                       searchViewModel.searchActivities(FilterActivitiesModel(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN,""),null,null,null,null,"DATE",null,query,false,1,10),currentPage)
                                   }
                               }
                            "Users"->{
                                if (!searchViewModel.isLoadingData()){
                                    val currentPage = if (linearLayoutManager!!.childCount !=0){
                                        (linearLayoutManager!!.childCount / 10)+1
                                    }else{
                                        1
                                    }
                                    searchViewModel.setLoadingData(true)
                                    Log.i("woeiurowew","result recycler view scrolled bttom ${gridLayoutManager!!.childCount} ${itemSearchAdapter.itemCount} ${listOfSearchedActivities.size}")
                                    // The search term is the text now in the field, not the stored
                                    // query.
                                    searchViewModel.searchUser(requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.toString(),currentPage)
                                }
                            }

                           }
                    }
                }
            }
        })


        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Empty text hides the clear icon and goes back to the main view for the current mode.
            // Any non-empty text shows the icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.isEmpty()) {
                    requireView().findViewById<ImageView>(R.id.fragment_search_by_category_close_image_view).visibility=View.GONE


                            showMainView()

                }else{
                    requireView().findViewById<ImageView>(R.id.fragment_search_by_category_close_image_view).visibility=View.VISIBLE

                }

            }
        })
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            // On the search action, stores query, starts the search for the current mode, and
            // shows that mode's result list with a spinner while hiding the category grid and the
            // back icon. It returns true for every action, so the editor consumes all of them.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId==EditorInfo.IME_ACTION_SEARCH){

                    // Set before the search call, so the Mixpanel events sent inside
                    // searchActivities and searchUser carry this text.
                    query = v.text.toString()

                    when(searchByTag){
                        "Activities" ->{
                            searchActivities(v.text.toString())
                            // Old results are dropped, so the observer's add-if-absent merge
                            // starts over for this query.
                            listOfSearchedActivities.clear()
                            requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.GONE
                            requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility=View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility=View.GONE
                            requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility=View.GONE
                            requireView().findViewById<ImageView>(R.id.fragment_search_by_category_back_image_view).visibility=View.GONE

                        }
                        "Users" ->{
                            searchUser(v.text.toString())
                            listOfSearchedUser.clear()
                            requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.GONE
                            requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility=View.GONE
                            requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility=View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility=View.GONE
                            requireView().findViewById<ImageView>(R.id.fragment_search_by_category_back_image_view).visibility=View.GONE

                        }
                    }
                    // Hides the keyboard after submitting; requires both the context and the view
                    // to be present.
                    val inputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view!!.windowToken,0)
                }
                return true
            }
        })
        // Clears the text and restores the main view for the current mode; the stored query keeps
        // its last value.
        requireView().findViewById<ImageView>(R.id.fragment_search_by_category_close_image_view).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.clear()
                showMainView()
            }
        })

        // Goes back to the planning screen through the activity's back handling.
        requireView().findViewById<TextView>(R.id.fragment_search_by_activities_done_text_view).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                lifecycleActivity?.onBackPressed()
            }
        })


        // Restores the default screen for the current mode, drops that mode's results, hides both
        // icons and resets query to null.
        requireView().findViewById<ImageView>(R.id.fragment_search_by_category_back_image_view).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                hideSoftKeyboard(lifecycleActivity!!)
                requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
                requireView().findViewById<View>(R.id.fragment_search_by_tab_more_paid_stories_view).visibility=View.VISIBLE
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setFocusable(false)
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.clear()

                when(searchByTag){
                    "Activities" -> requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility=View.VISIBLE
                    "Users" -> requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility=View.GONE

                }
                requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility=View.GONE
                requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility=View.GONE

                // Only the list of the current mode is cleared; the other mode's list keeps its
                // entries.
                if (searchByTag == "Activities" && ::itemSearchAdapter.isInitialized){
                    listOfSearchedActivities.clear()
                    itemSearchAdapter.notifyDataSetChanged()
                }

                if (searchByTag == "Users" && ::itemSearchUserAdapter.isInitialized){
                    listOfSearchedUser.clear()
                    itemSearchUserAdapter.notifyDataSetChanged()
                }

                requireView().findViewById<ImageView>(R.id.fragment_search_by_category_close_image_view).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.fragment_search_by_category_back_image_view).visibility=View.GONE
                query = null

            }
        })



        // Turns touch focus back on after the tab and back buttons turned it off. Returning false
        // lets the EditText handle the touch itself, so the cursor and keyboard still appear.
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setFocusableInTouchMode(true)
                return false
            }
        })


        // Opened from the dashboard, the fragment starts in Users mode instead of Activities.
        if (calledFrom == "DashboardFragment"){
            onUserClick()
        }


        // Consumes the flag: a true value is reset to null so it is not seen again. Nothing else
        // is done with it.
        userActionViewModel.followingCountExceed50.observe(this,object : Observer<Boolean>{
            override fun onChanged(t: Boolean?) {
                if (t!= null && t){
                    userActionViewModel.followingCountExceed50.value=null
                }
            }
        })


        requireView().findViewById<View>(R.id.fragment_search_by_tab_more_paid_stories_view).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listener.openPaidContentFragment()

            }
        })


    }

    /**
     * Matches the Users tab click except for its colors: it uses filled_background, and
     * colorPrimary for the inactive tab. It also leaves the spinner alone.
     */
    private fun onUserClick(){
        searchByTag ="Users"
        lifecycleActivity?.let { context -> hideSoftKeyboard(context) }
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setFocusable(false)
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).text.clear()

        requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).background= resources.getDrawable(R.drawable.filled_background,null)
        requireView().findViewById<TextView>(R.id.fragment_search_by_users_text_view).setTextColor(ContextCompat.getColor(context!!,R.color.white))
        requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).background=null
        requireView().findViewById<TextView>(R.id.fragment_search_by_activities_text_view).setTextColor(ContextCompat.getColor(context!!,R.color.colorPrimary))

        fetchUsersData()
    }

    /**
     * Hides the keyboard, results, spinner, empty state and back icon, and shows the category grid
     * only in Activities mode. Requires the activity to be present.
     */
    private fun showMainView(){
        hideSoftKeyboard(lifecycleActivity!!)
        requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.GONE
        requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.GONE
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.fragment_search_by_category_back_image_view).visibility=View.GONE

        when(searchByTag){
            "Activities" ->requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility=View.VISIBLE
            "Users" ->requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility=View.GONE
        }
    }

    /**
     * Users mode has no default list: the category grid and the user results are both hidden until
     * a search is made.
     */
    private fun fetchUsersData() {
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility = View.GONE
    }

    /**
     * Requests page 1 in every mode. Only in Users mode does it log two Mixpanel events and
     * observe the user results.
     */
    private fun searchUser(query: String) {
        requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.VISIBLE
        searchViewModel.searchUser(query,1)
        if (searchByTag=="Users"){
            startMixPanel("searchUser", null, null, null, null, null)
            startMixPanel("search", null, null, null, null, null)

            searchViewModel.getItemSearchUserPagedList().observe(this,object : Observer<List<SearchUserExtras>>{
                override fun onChanged(t: List<SearchUserExtras>?) {

                    // Merges with contains, so entries equal to ones already listed are skipped;
                    // equality comes from SearchUserExtras. A null or empty list hides the user
                    // list and shows the no-person message.
                    if (t!=null && t.isNotEmpty()){
                        for (data in t){
                            if (!listOfSearchedUser.contains(data)){
                                listOfSearchedUser.add(data)
                            }
                        }
                        itemSearchUserAdapter.notifyDataSetChanged()
                        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility=View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.GONE


                    }else{
                        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.fragment_search_by_category_no_data_view).text=resources.getString(R.string.noSuchPerson)
                        requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE

                    }
                }
            })
        }
    }

    /**
     * The query parameter shadows the field of the same name, but startMixPanel logs the field,
     * which onEditorAction sets just before this call. The token defaults to an empty string when
     * none is stored.
     */
    private fun searchActivities(query: String) {
        requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.VISIBLE

        startMixPanel("search", null, null, null, null, null)


        searchViewModel.searchActivities(FilterActivitiesModel(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN,""),null,null,null,null,"DATE",null,query,false,1,10),1)
        searchViewModel.getItemSearchActivitiesPagedList().observe(this,object : Observer<List<DiscoverPostList>>{
            override fun onChanged(t: List<DiscoverPostList>?) {

                // Same add-if-absent merge as the user search. A null or empty list hides the grid
                // and shows the no-activity message instead.
                if (t!=null && t.isNotEmpty()){
                    for (data in t){
                        if (!listOfSearchedActivities.contains(data)){
                            listOfSearchedActivities.add(data)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility=View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.GONE
                    itemSearchAdapter.notifyDataSetChanged()

                }else{
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_result_recycler_view).visibility=View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fragment_search_by_category_no_data_layout).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.fragment_search_by_category_no_data_view).text=resources.getString(R.string.noSuchActivity)
                    requireView().findViewById<ProgressBar>(R.id.fragment_search_by_category_progress_bar).visibility=View.GONE
                }
            }
        })
    }

    /**
     * Shows the category grid and fills categoryList. It uses the cached exploreViewModel.category
     * when that is non-empty. Otherwise it calls getAllCategory and fills the list once
     * categoriesListFetch reports "success".
     */
    private fun fetchExploreData() {

        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_users_recycler_view).visibility = View.GONE

        val sharedPreferences = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
        // Topic subscription runs while the stored flag is false. When category is still empty at
        // this point, the loop subscribes to nothing, the flag stays false, and a later call tries
        // again.
        val isCategorySubscribed = sharedPreferences?.getBoolean(Constants.IS_CATEGORIES_SUBSCRIBED, false)
        if (isCategorySubscribed == false) {
            subscribeAllCategories()
        }
        if (exploreViewModel.category.size > 0) {
            for (data in exploreViewModel.category) {
                Timber.d(data.toString())
                print("Hello")
                if (data.how_app_category==false && !categoryList.contains(data))
                    categoryList.add(data)
            }
            loadDataIntoAdapter()
        }
        else {
            exploreViewModel.getAllCategory()
            // Removes this owner's earlier observers first, so repeated tab switches do not stack
            // observers on this LiveData.
            exploreViewModel.categoriesListFetch.removeObservers(this)
            exploreViewModel.categoriesListFetch.observe(this, androidx.lifecycle.Observer {
                if (it == "success") {
                    categoryItemCount = exploreViewModel.category.filter { category -> category.how_app_category == false }.size
                    for (data in exploreViewModel.category) {
                        Timber.d(data.toString())
                        print("Hello")
                        if (data.how_app_category==false && !categoryList.contains(data))
                            categoryList.add(data)
                    }
                    loadDataIntoAdapter()
                }

            })
        }
        // On "success", rebuilds the grid adapter with the raw LANG_CODE value, whereas
        // loadDataIntoAdapter passes that value through getLanguageCode. "error" does nothing.
        exploreViewModel.toastMessage.removeObservers(this)
        exploreViewModel.toastMessage.observe(this, androidx.lifecycle.Observer {
            when (it) {
                "success" -> {
                    exploreCategoryAdapter = LibraryCategoryAdapter(context!!, categoryList, PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!, this, exploreViewModel.accessToken!!)
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).layoutManager = GridLayoutManager(context!!, 3)
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).adapter = exploreCategoryAdapter
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).setItemViewCacheSize(listOfCategories.size)
                }
                "error" -> {

                }
            }
        })
    }

    /**
     * Builds a new three-column adapter over categoryList on every call.
     * exploreViewModel.accessToken must be non-null, and so must the stored LANG_CODE.
     */
    private fun loadDataIntoAdapter() {
        exploreCategoryAdapter = LibraryCategoryAdapter(context!!, categoryList, PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!.getLanguageCode(), this, exploreViewModel.accessToken!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).layoutManager = GridLayoutManager(context!!, 3)
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).adapter = exploreCategoryAdapter
        requireView().findViewById<RecyclerView>(R.id.fragment_search_by_activities_recycler_view).setItemViewCacheSize(listOfCategories.size)
    }

    /**
     * Subscribes to one messaging topic per category id. Each success sets
     * IS_CATEGORIES_SUBSCRIBED to true. The context check skips the write when the callback
     * arrives after the fragment has detached.
     */
    private fun subscribeAllCategories() {

        for (data in exploreViewModel.category) {
            FirebaseMessaging.getInstance().subscribeToTopic(data._id).addOnSuccessListener(object : OnSuccessListener<Void> {
                override fun onSuccess(p0: Void?) {
                    context?.let {
                        val key = PreferenceManager.getDefaultSharedPreferences(it)
                        key.edit().apply {
                            putBoolean(Constants.IS_CATEGORIES_SUBSCRIBED, true)
                            apply()
                        }
                    }
                }
            })
        }
    }

    /**
     * The cast fails unless the host activity implements NavigationInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isResumed && listOfCategories.size < 0) exploreViewModel.getAllCategory()
    }

    /**
     * Re-enables the search field each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (listOfCategories.size < 0) exploreViewModel.getAllCategory()
        requireView().findViewById<EditText>(R.id.fragment_search_by_category_edit_text).setEnabled(true)

    }

    /**
     * Hands media playback to the host.
     */
    override fun onPlayButtonClicked(mediaUri: Uri) {
        listener.onSearchItemPlayClicked(mediaUri)
    }

    /**
     * Stores the whole post in the shared userActionViewModel before navigating, so the next
     * screen can read it. A null or empty media becomes null; otherwise it is wrapped in a
     * one-item list.
     */
    override fun onSearchItemClicked(postId: String, mediaType: String, model: DiscoverPostList) {
        userActionViewModel.setPostModel(AssignHowPostModel(model.title,null,model.multiple_steps,
            model.multiple_items,model._id,if (model.media.isNullOrEmpty()) null else listOf(model.media),
            model.multiple_media,model.materials_needed,model.steps,model.description,null,null))
        listener.onSearchActivityItemClicked(postId, calledFrom, calendarDate, "search")
    }

    /**
     * Hides the keyboard and logs a profile view before the host opens the other user's profile.
     */
    override fun onItemClicked(otherUserId:String, name:String) {
        lifecycleActivity?.let { hideSoftKeyboard(it) }
        startMixPanel("profile", null, otherUserId, name, null, null)
        listener.onUserClicked(otherUserId)
    }

    /**
     * invert is the adapter's follow flag from before the toggle. On "error", sets the adapter's
     * one-shot override to false and shows a toast. On "success", records the follow with true in
     * the shared view models, whatever invert was.
     */
    override fun onFollowUserClicked(userId:String, username:String, invert:Boolean, itemPosition: Int) {
        startMixPanel("followTapped", null, null, null, userId, username)
        followingViewModel.follow(userId,invert)

        followingViewModel.followResponse.observe(this,object :Observer<String>{
            override fun onChanged(t: String?) {
                when(t){
                    "error"->{
                        itemSearchUserAdapter.setFollowed(false)
                        Toast.makeText(requireActivity(),R.string.systemErrorMessage,Toast.LENGTH_SHORT).show()
                    }
                    "success" ->{
                        userActionViewModel.setFollowedUser(true)
                        profileViewModel.updateFollowingState(true,userId)
                    }
                }
            }
        })
    }

    /**
     * Guests, meaning no USER_LOGIN_TYPE is stored, get the login prompt instead. Otherwise, on
     * success, the contact at itemPosition is removed from suggestedContacts, so that position
     * must still match the list when the answer arrives.
     */
    override fun onFollowClicked(itemPosition: Int, followId: String, invert: Boolean, userName: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val loginType = sharedPreferences.getString(Constants.USER_LOGIN_TYPE, null)

        if (loginType == null) {
            showLoginDialogForGuest()
        }
        else {
            startMixPanel("followTapped", null, null, null, followId, userName)
            followingViewModel.follow(followId, invert)
            followingViewModel.followResponse.observe(this, Observer {
                when (it) {
                    "error" -> {
                        Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                    }
                    "success" -> {
                        suggestedContacts.removeAt(itemPosition)
                        suggestedUserAdapter.notifyDataSetChanged()
                        userActionViewModel.setFollowedUser(true)
                        userActionViewModel.setUserFollowed(UserFollowed(followId,true))
                        profileViewModel.updateFollowingState(true,followId)
                    }
                }
            })
        }
    }

    /**
     * Hides the keyboard, logs the category choice, and lets the host open the full category with
     * the stored calledFrom and calendarDate.
     */
    override fun seeMoreLibraryItemClicked(categoryId: String, model: CategoriesModel) {
        lifecycleActivity?.let { context -> hideSoftKeyboard(context) }
        startMixPanel("searchCategory", model, null, null, null, null)
        listener.onSearchItemSeeMoreClicked("exploreActivities", categoryId, calledFrom, calendarDate)
    }

    private fun hideProgressBar() {

        if (progressBar != null) progressBar!!.visibility = View.GONE
        if (noDataLayout!= null)noDataLayout!!.visibility=View.GONE

        when(searchByTag){
            "Users" ->{
                userRecyclerView?.visibility = View.VISIBLE
                activityRecyclerView?.visibility = View.GONE
            }
            "Activities" ->{
                userRecyclerView?.visibility = View.GONE
                activityRecyclerView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds event properties by type and maps the type to an event name, with unknown types
     * falling back to SEARCH_ACTIVITIES_CLICKED. The event is tracked only when mixPanelApi
     * exists. A JSONException is logged and the event dropped.
     */
    private fun startMixPanel(type: String, model: CategoriesModel?, profileId: String?, profileName: String?, followId: String?, followName: String?) {
        try {
            val jsonObject = JSONObject()

            when (type) {
                "searchCategory" -> {
                    if (model != null) {
                        jsonObject.put("source", Constants.SEARCH_PAGE)
                        jsonObject.put("category_id", model._id)
                        // Requires model.names to have at least one entry; the first translation
                        // is reported.
                        jsonObject.put("category_name", model.names[0].translation)
                    }
                }
                "search" -> {
                    // When no search has been submitted, query is null and toString() yields the
                    // text "null".
                    jsonObject.put("keyword", query.toString())
                }
                "searchUser" -> {
                    jsonObject.put("source", Constants.SEARCH_PAGE)
                    jsonObject.put("keyword", query.toString())
                }
                "profile" -> {
                    jsonObject.put("source", Constants.SEARCH_PAGE)
                    jsonObject.put("profile_id", profileId)
                    jsonObject.put("profile_name", profileName)
                }
                "followTapped" -> {
                    jsonObject.put("source", Constants.SEARCH_PAGE)
                    jsonObject.put("following_user_id", followId)
                    jsonObject.put("following_user_name", followName)
                }
            }

            val eventName: String = when (type) {
                "searchCategory" -> Constants.SEARCH_ACTIVITIES_CLICKED
                "search" -> Constants.SEARCH_CONTENT
                "searchUser" -> Constants.SEARCH_USER
                "profile" -> Constants.PROFILE_VIEWED
                "followTapped" -> Constants.FOLLOW_TAPPED
                else -> Constants.SEARCH_ACTIVITIES_CLICKED
            }
            Log.i("xmcmxv", jsonObject.toString() + " " + type + " " + eventName)
            mixPanelApi?.track(eventName, jsonObject)
        } catch (jsonException: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    /**
     * Pairs Mixpanel timeEvent and track on SEARCH_PAGE. Becoming visible starts the timer;
     * becoming hidden after a start sends the timed event and clears setTimeEvent.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Created here as well, so tracking works even when this runs before initialize has set
        // it.
        if (mixPanelApi == null) mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        if (menuVisible) {
            setTimeEvent = true
            Log.i("sjdhfks", "search start  $setTimeEvent")
            mixPanelApi?.timeEvent(Constants.SEARCH_PAGE)
        }
        else if (setTimeEvent) {
            Log.i("sjdhfks", "search end  $setTimeEvent")
            mixPanelApi?.track(Constants.SEARCH_PAGE)
            setTimeEvent = false
        }
    }

    /**
     * Shows a bottom-anchored dialog. Cancel just closes it; login and sign-up close it and then
     * start LoginActivity or RegisterActivity.
     */
    private fun showLoginDialogForGuest() {
        val dialogView = layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)
        val alertDialogBuilder = AlertDialog.Builder(context, R.style.alertDialog)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.show()

        dialogView.findViewById<TextView>(R.id.view_guest_cancel_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (alertDialog.isShowing) alertDialog.dismiss()
            }
        })

        dialogView.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (alertDialog.isShowing) alertDialog.dismiss()
                val intent = Intent(lifecycleActivity, LoginActivity::class.java)
                startActivity(intent)
            }
        })

        dialogView.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (alertDialog.isShowing) alertDialog.dismiss()
                val intent = Intent(lifecycleActivity, RegisterActivity::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * calledFrom and calendar are passed through unchanged from the fragment arguments.
     */
    interface NavigationInterface {

        fun onSearchActivityItemClicked(postId: String, calledFrom: String?, calendar: String?, source: String)

        fun onUserClicked(otherUserId: String)

        fun onSearchItemSeeMoreClicked(type: String, categoryId:String? ,from: String?,calendar: String?)

        fun onSearchItemPlayClicked(mediaUri: Uri)

        fun openPaidContentFragment()
    }
}
