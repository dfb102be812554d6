/*
 * Profile screen that shows either the signed-in user's profile or another user's, opened by user
 * id, and swaps one shared list between three tabs. The tabs are activities ("share"), lesson-plan
 * shelves ("bookmark") and clapped posts ("following"). onViewCreated reads the arguments, creates
 * the adapters and layout managers, then either runs beforeInitialize for a logged-in user, shows
 * a read-only other profile, or shows a sign-up splash. initialize and onTabButtonClicked request
 * data from ProfileViewModel and observe its LiveData; UserActionViewModel events observed in
 * setMenuVisibility reload tabs after posts or shelves change. The file also covers Instagram and
 * Twitter linking, profile-picture upload, share intents and Mixpanel page timing keyed by
 * selectedButtonType.
 */
package com.quavevik.howApp.ui.profile

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.Lessons
import com.quavevik.howApp.entity.ProfileExtras
import com.quavevik.howApp.entity.ProfileModel
import com.quavevik.howApp.extensions.updateMediaInfo
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.AuthenticationDialog
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_profile.view.*
import javax.inject.Inject
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants.INSTA_USER_NAME
import com.quavevik.howApp.utils.Constants.IS_FRIST
import com.quavevik.howApp.utils.Constants.TWITTER_USER_NAME
import com.quavevik.howApp.utils.Constants.USER_ID
import com.quavevik.howApp.utils.Constants.USER_LOGIN_TYPE
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_profile.*
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.InstaTwitterConnectedModel
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.LessonPosts
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import java.util.Timer
import org.jetbrains.anko.textColor
import android.content.ActivityNotFoundException
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.edit
import com.quavevik.howApp.entity.EditProfile
import com.quavevik.howApp.entity.MediaInfoModel
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import com.quavevik.howApp.entity.InstaGetTokenModel
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Argument key for another user's id. newInstance and getIntentData use the same literal string
 * rather than this constant.
 */
const val OTHER_USER = "other_user"
const val PROFILE_PICTURE = "profile_picture"
const val FROM = "called_from"

/**
 * Implements the click callbacks of the lesson-plan, activity, draft and clapped-post adapters,
 * plus the Instagram authentication dialog listener, so every list and the dialog report back to
 * this fragment.
 */
class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks,
    PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {
    /**
     * Filled by onTokenReceived and onCodeReceived from the authentication dialog; null values are
     * ignored there and never stored.
     */
    private var token: String? = null
    private var code: String? = null
    /**
     * Holds "share", "bookmark" or "following". It decides which list the bottom-of-scroll
     * listener pages, which Mixpanel page is timed, and whether the empty-clap message appears.
     */
    var selectedButtonType: String? = null

    /**
     * The explicit accessors get JVM names ending in Of so they do not clash with the
     * getSelectedButtonType/setSelectedButtonType methods Kotlin generates for the property.
     */
    @JvmName("selectedButtonTypeOf")
    fun getSelectedButtonType() = selectedButtonType

    @JvmName("setSelectedButtonTypeOf")
    fun setSelectedButtonType(value: String?) { selectedButtonType = value }
    /**
     * These flags decide what tapping a social label does. When synced, the tap opens the account;
     * otherwise it starts linking. They are set from stored preferences in onViewCreated, from the
     * connected observers in initialize and from the linking callbacks.
     */
    var instaProfileSynced: Boolean = false
    var twitterProfileSynced: Boolean = false
    var dynamicHeight: Int = 0
    /**
     * Set in saveImage to the FileProvider Uri of the saved JPEG.
     */
    var photoURI: Uri? = null
    private var authenticationDialog: AuthenticationDialog? = null
    /**
     * Created in onViewCreated. onActivityResult forwards results to it, and fetchTwitterName
     * dereferences it with !!, so both rely on onViewCreated having run.
     */
    var client: TwitterAuthClient? = null
    /**
     * Assigned in onAttach by casting the host context, so any host activity must implement
     * NavigationInterface or attaching throws ClassCastException.
     */
    lateinit var listener: NavigationInterface
    var twitterProfileName: String? = null
    var instaProfileName: String? = null
    /**
     * Copied from the IS_FRIST preference in onViewCreated and cleared the first time
     * setMenuVisibility(true) checks it, so the share-profile banner is considered at most once
     * per view.
     */
    var showInfoLayout: Boolean = false
    private var progressDialog: AlertDialog? = null
    /**
     * Becomes true only in onViewCreated, when a userId argument is present and differs from the
     * stored USER_ID. It disables the share tab click and makes the Instagram label open the
     * viewed user's account.
     */
    var otherProfile: Boolean = false
    /**
     * Set when the create-lesson-plan button is tapped on the bookmark tab.
     */
    var fromLessonPage = false

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    /**
     * Obtained from the host activity's ViewModelProvider in onCreateView, so the draft handed
     * over in onDraftItemClicked is visible to other screens of the same activity.
     */
    lateinit var activityDataObservableViewModel: ActivityDataObservable

    lateinit var postFromFollowedUserAdapter: PostFromFollowedUserAdapter
    lateinit var lessonPlanAdapter: LessonPlanAdapter
    lateinit var profileActivityAdapter: ProfileActivityAdapter

    lateinit var draftActivityAdapter: DraftActivityAdapter
     lateinit var userActionViewModel: UserActionViewModel

    /**
     * Created on the thread that builds the fragment, the main thread, so the delayed
     * banner-hiding runnable runs on the UI thread.
     */
    val handler = Handler()

    /**
     * Host-activity navigation contract. The fragment never navigates by itself; it reports each
     * tap here with the ids it needs.
     */
    interface NavigationInterface {

        fun onPostClicked(postId: String, source: String)

        fun onUserClicked(userId:String)

        fun onNotificationClicked()

        fun onFindFriendsClicked()
        fun onMessageClicked()
        fun profileFragmentOnResume()

        fun onMessageSend(userId: String)
        fun onUploadPhotoClicked(calledFrom:String)

        fun onOnBoardingTourClicked()

        fun onLessonPlanItemClicked(name: String, id: String,
                                    listOfLesson: List<Lesson>)

        fun onEditProfileButtonClicked()

        fun onPostEditClicked(quickPost:Boolean)

        fun onSettingsClicked()
        fun playMediaFullScreen(mediaUri:Uri)
        fun onBecomeVipClicked()
        fun onCreateYourActivityClicked()
        fun buyCoinsClicked()

        fun onFollowingClicked(from: String, otherUserId: String?)
    }

    var profileData: ProfileExtras = ProfileModel().extras

    companion object {
        /**
         * Own-profile factory: userId stays null, and calledFrom and profilePicture later choose
         * the first tab and whether a picture is uploaded.
         */
        fun newInstance(profilePicture: String?, calledFrom:String): ProfileFragment {
            val profileFragment = ProfileFragment()
            val args = Bundle()
            args.putString("called_from", calledFrom)
            args.putString("profile_picture", profilePicture)
            profileFragment.arguments = args
            return profileFragment
        }

        /**
         * Other-user factory: only the user id is stored, so calledFrom and profilePicture read
         * back as null.
         */
        fun newInstance(userId: String): ProfileFragment {
            val profileFragment = ProfileFragment()
            val args = Bundle()
            args.putString("other_user", userId)
            profileFragment.arguments = args
            return profileFragment
        }
    }

    /**
     * Ends the Mixpanel timer for the open tab: "bookmark" maps to the shelf page, "following" to
     * the clap page, and everything else, including null, to the activity page.
     */
    override fun onPause() {
        // Track the page of the segment that is currently open
        val page = when (selectedButtonType) {
            "bookmark" -> Constants.PROFILE_SHELF_PAGE
            "following" -> Constants.PROFILE_CLAP_PAGE
            "share" -> Constants.PROFILE_ACTIVITY_PAGE
            else -> Constants.PROFILE_ACTIVITY_PAGE
        }
        mixPanelApi?.track(page)
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both view models are scoped to the host activity, so they are shared with the activity's
        // other fragments. A fragment without an activity throws instead of returning a view.
        activityDataObservableViewModel = activity?.run {
            ViewModelProviders.of(this).get(ActivityDataObservable::class.java)
        } ?: throw Exception("Invalid Activity")
        userActionViewModel = activity?.run {
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * Picks whose profile to load and which tab to open first. It dereferences view!!, so it must
     * run after onCreateView has returned the layout, which is why it is called from
     * onViewCreated.
     */
    private fun beforeInitialize(){
        // No userId means the own profile opened from navigation, so the back arrow is hidden and
        // the own-only tabs are shown.
        if (userId == null) {
            view!!.fragment_profile_back_image_view.visibility = View.GONE
            showSegmentInPersonalProfile()
            fetchUserInfo()
            // A picture path passed in the arguments is uploaded right away; uploadMedia then
            // calls editProfilePicture once the upload reports success.
            if (profilePicture != null) {
                uploadMedia(profilePicture!!.updateMediaInfo())
            }
        } else {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
            val myUserId = sharedPref.getString(Constants.USER_ID, "")

            // Opening one's own id explicitly still counts as the own profile, but keeps a back
            // arrow because the screen was pushed.
            if (userId == myUserId) {
                view!!.fragment_profile_back_image_view.visibility = View.VISIBLE
                showSegmentInPersonalProfile()

                fetchUserInfo()
                if (profilePicture != null) {
                    uploadMedia(profilePicture!!.updateMediaInfo())
                }
            } else {
                fetchUserInfo(userId)
                view!!.fragment_profile_back_image_view.visibility = View.VISIBLE

            }
        }

        // Without a picture, calledFrom "PlanActivityFragment" opens the shelf tab and
        // "MainActivity" opens the activity tab. Any other caller, or any call that brought a
        // picture, falls to the else branch and opens the activity tab for userId.
        if (profilePicture == null &&
            (calledFrom == "PlanActivityFragment"
                    || calledFrom == "MainActivity")
        ) {
            if (calledFrom == "PlanActivityFragment") {
                initialize("bookmark")
                selectedButtonType = "bookmark"
                onButtonClicked(view!!.fragment_profile_bookmarks_button_layout)

            } else {
                initialize("share")
                selectedButtonType = "share"
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
            }



            view!!.fragment_profile_back_image_view.visibility = View.VISIBLE


        } else {
            // For another user, initialize gets the userId so the activities requested are theirs,
            // not the signed-in user's.
            onButtonClicked(view!!.fragment_profile_shares_button_layout)
            selectedButtonType = "share"
            if (userId != null) {
                initialize("share", userId)
            } else {
                initialize("share")
            }

        }
    }

    /**
     * Read from the "other_user" argument in getIntentData; null means the signed-in user's own
     * profile.
     */
    var userId: String? = null
        private set

    /**
     * Both layout managers are two-column grids created in onViewCreated. onTabButtonClicked swaps
     * them onto the single shares RecyclerView, and the scroll listener reads their childCount to
     * work out the next page.
     */
    var activitiesLayoutManager: RecyclerView.LayoutManager? = null
        private set

    var clapLayoutManager: RecyclerView.LayoutManager? = null
        private set

    /**
     * getIntentData must run first, because the other-profile test, the activity adapter's
     * otherUser flag and beforeInitialize all read userId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        // Another user's profile means userId is present and differs from the stored USER_ID; an
        // empty stored id still counts as different.
        if (userId != PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
            USER_ID, "") && userId != null) {
            otherProfile = true
        }

        view_share_profile_info_close_image_view.setOnClickListener {
            if (view_share_profile_layout != null && view_share_profile_layout.visibility == View.VISIBLE) {
                view_share_profile_layout.visibility = View.GONE
            }
        }

        // A first-run flag read here decides later, in setMenuVisibility, whether the
        // share-profile banner is shown once.
        showInfoLayout = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getBoolean(
            IS_FRIST, false
        )
        fragment_profile_edit_text_view.visibility = View.GONE
        fragment_profile_back_image_view.visibility = View.GONE

        clapLayoutManager = GridLayoutManager(context!!, 2)

        activitiesLayoutManager = GridLayoutManager(context!!, 2)

        // The adapters are built before any tab is initialised, because onTabButtonClicked
        // attaches them. The !! on the access token throws if the view model returns none. The
        // last argument is true for any passed userId, including one's own.
        profileActivityAdapter = ProfileActivityAdapter(context!!, profileViewModel.getAccessToken()!!, listOfActivities, this, bookMarkViewModel, userId != null)
        postFromFollowedUserAdapter = PostFromFollowedUserAdapter(context!!, profileViewModel.getAccessToken()!!,listOfClapUserPost,this,bookMarkViewModel)

        // Loads the next page of the selected list once the scroll view reaches its bottom
        fragment_profile_shares_nested_scroll_view.setOnScrollChangeListener(object:NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Bottom is reached when scrollY is at least the last child's height minus the
                // viewport height. For example, 3000 px of content in a 1200 px viewport triggers
                // at scrollY 1800.
                if (v?.getChildAt(v.childCount - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)) {
                        Log.i("wpeoirwporwq", "this scroll view reached bottom  ${v.childCount} $selectedButtonType ")

                        when(selectedButtonType){
                            "share"->{
                                // isLoadingProfileData is set before each request, so further
                                // bottom hits are ignored until it is cleared again, which stops
                                // one scroll gesture from firing many page requests.
                                if(activitiesLayoutManager!=null&&!profileViewModel.isLoadingProfileData){
                                    // The page comes from the layout manager's attached child
                                    // count: 0 children gives page 1, 15 gives 2 and 20 gives 3.
                                    val pageNumber = if(activitiesLayoutManager!!.childCount != 0)   activitiesLayoutManager!!.childCount/10 + 1  else 1
                                    profileViewModel.isLoadingProfileData = true
                                    profileViewModel.getProfileActivitiesDataFromServer("share", userId, pageNumber, userActionViewModel, "ProfileFragment")
                                }

                            }

                            "following"->{
                                // Same paging rule for the clapped-posts grid, using its own
                                // layout manager and the clap endpoint. The "bookmark" tab has no
                                // paging.
                                if(clapLayoutManager!=null&&!profileViewModel.isLoadingProfileData){
                                    val pageNumber = if(clapLayoutManager!!.childCount != 0)   clapLayoutManager!!.childCount/10 + 1  else 1
                                    profileViewModel.isLoadingProfileData = true
                                    profileViewModel.getProfileClapDataFromServer("following", userId, pageNumber, userActionViewModel, "ProfileFragment")
                                }
                            }

                        }

                    }
                }
            }

        })
        client = TwitterAuthClient()

        // Closes any soft keyboard left open by the previous screen.
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        // A stored login type means a signed-in user, who gets the full profile with
        // pull-to-refresh. Without one, a userId still shows a read-only profile; with neither,
        // the sign-up splash is shown.
        if (PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
                USER_LOGIN_TYPE, null
            ) != null
        ) {
            activity_splash_root_layout.visibility = View.GONE
            fragment_profile_linear_layout.visibility = View.VISIBLE
            beforeInitialize()
            // Refresh always returns to the activity tab and refetches the header. isRefreshing is
            // cleared at once rather than when the data arrives.
            fragment_profile_post_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    selectedButtonType = "share"
                    // Repeats the other-profile test from the start of onViewCreated to decide
                    // whether to fetch that user or the own profile.
                    if (userId != PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(
                            USER_ID, ""
                        ) && userId != null
                    ) {
                        fetchUserInfo(userId)
                        initialize("share", userId)
                        onButtonClicked(fragment_profile_shares_button_layout)
                    } else {
                        showSegmentInPersonalProfile()
                        fetchUserInfo()
                        initialize("share")
                        onButtonClicked(fragment_profile_shares_button_layout)
                    }
                    fragment_profile_post_refresh.isRefreshing = false
                }
            })
        } else if (userId != null) {
            // Logged-out viewers of another profile skip beforeInitialize, so the own-only tabs
            // stay hidden and no refresh listener is set.
            fragment_profile_splash_layout.visibility = View.GONE
            activity_splash_root_layout.visibility = View.GONE
            fragment_profile_linear_layout.visibility = View.VISIBLE
            fetchUserInfo(userId)
            initialize("share", userId)
            selectedButtonType = "share"
        } else {
            // Logged out with no profile to show: the splash offers register, log in or the
            // onboarding tour instead of a profile.
            fragment_profile_splash_layout.visibility = View.VISIBLE
            activity_splash_root_layout.visibility = View.VISIBLE
            fragment_profile_linear_layout.visibility = View.GONE
            activity_splash_skip_text_view.visibility = View.GONE

            activity_splash_progress_bar.visibility = View.GONE
            button_splash_getting_started1.visibility = View.VISIBLE
            textView_splash_already_have_account.visibility = View.VISIBLE
            view_on_boarding_open_tour.visibility=View.VISIBLE


            // Both splash buttons pass FROM_SPLASH_ACTIVITY = true to the next activity.
            button_splash_getting_started1.setOnClickListener {
                lifecycleActivity?.let {
                    val intent = Intent(it,RegisterActivity::class.java)
                    intent.putExtra("FROM_SPLASH_ACTIVITY",true)
                    startActivity(intent) }
            }
            textView_splash_already_have_account.setOnClickListener {

                lifecycleActivity?.let {
                    val intent = Intent(it,LoginActivity::class.java)
                    intent.putExtra("FROM_SPLASH_ACTIVITY",true)
                    startActivity(intent) }
            }
            view_on_boarding_open_tour.setOnClickListener {
                listener.onOnBoardingTourClicked()
            }
        }
        // The value stored under INSTA_USER_NAME is shown on the label and marks Instagram as
        // linked; without it the label reads the add-Instagram text.
        val instaAccessToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(INSTA_USER_NAME,null)
        if(instaAccessToken!=null){
            instaProfileSynced = true
            instaProfileName = instaAccessToken
            fragment_profile_add_instagram_text_view.text = instaAccessToken
        }else{
            fragment_profile_add_instagram_text_view.text = resources.getString(R.string.addInstagram)
        }

        // Same rule for Twitter, using TWITTER_USER_NAME.
        val twitterAccessToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).getString(TWITTER_USER_NAME,null)
        if(twitterAccessToken!=null){
            twitterProfileSynced = true
            twitterProfileName= twitterAccessToken
            fragment_profile_add_twitter_text_view.text = twitterAccessToken
        }else{
            fragment_profile_add_twitter_text_view.text = resources.getString(R.string.addTwitter)
        }
    }
    private var calledFrom: String? = null
    private var profilePicture: String? = null
    /*
    This is the profile view model for presenting the data in this profile fragment.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * Gets the userId, calling source, profile picture url
     * from bundle.
     */
    private fun getIntentData() {
        // Without arguments all three fields stay null, which the rest of the fragment treats as
        // the own profile opened from navigation.
        arguments?.let {
            userId = it.getString("other_user")
            calledFrom = it.getString("called_from")
            profilePicture = it.getString("profile_picture")
        }

    }

    /**
     * Notifies the host each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        listener.profileFragmentOnResume()
    }

    /**
     * Settings, shelf and clap controls are made visible only here, for the own profile; for other
     * users they keep whatever visibility the layout declares.
     */
    private fun showSegmentInPersonalProfile() {
        requireView().findViewById<ImageView>(R.id.fragment_profile_settings_image_view)
            .visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout)
            .visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_following_button_layout)
            .visibility = View.VISIBLE
    }

    /**
     * Fetches the user info with the optional parameter of userId
     * and observes the result.
     */
    fun fetchUserInfo(userId: String? = null){
        // The observer is registered with the fragment, not its view, as lifecycle owner, so it
        // stays active as long as the fragment is at least started.
        profileViewModel.fetchUserProfile(userId)
        profileViewModel.userInfoFetched.observe(this, ProfileFetchUserInfoObserver(this))
    }

    /**
     * Returns true if the given view lies fully inside the visible area of this scroll view.
     */
    fun NestedScrollView.isViewVisible(view: View): Boolean {
        // getDrawingRect gives the visible window in scroll coordinates, shifted by the current
        // scroll offset.
        val scrollBounds = Rect()
        getDrawingRect(scrollBounds)
        var top = 0f
        var currentView = view
        // Sums the y offsets of the view and each parent until the scroll view is reached, giving
        // the view's top in the scroll content. For example, y 100 inside a child at y 400 gives
        // 500. The view must sit inside a NestedScrollView, or the cast fails once the parent
        // stops being a View.
        while (currentView !is NestedScrollView) {
            top += currentView.y
            currentView = currentView.parent as View
        }
        val bottom = top + view.height
        // Strict comparisons: a view touching either edge of the visible window counts as not
        // visible.
        return scrollBounds.top < top && scrollBounds.bottom > bottom
    }

    /**
     * Starts the profile fragment by setting its listeners.
     */
    fun initialize(type : String, userId : String ?= null) {
        // Loads the tab first and then re-registers the observers and click listeners. It runs
        // again on every reset to a tab, and setOnClickListener replaces the earlier listener.
        onTabButtonClicked(type, userId)
        // userActionViewModel is set in onCreateView, so this guard only skips the social
        // observers if initialize runs before the view exists.
        if (this::userActionViewModel.isInitialized) userActionViewModel.run {
            twitterConnected.observe(this@ProfileFragment as LifecycleOwner,
                object : Observer<InstaTwitterConnectedModel?> {
                    override fun onChanged(twitterConnectedModel: InstaTwitterConnectedModel?) {
                        twitterConnectedModel?.run {
                            // Each handled event is set back to null. The observer ignores null
                            // through ?.run, so a later registration does not apply the same
                            // connect or disconnect twice.
                            if (isConnected) {
                                twitterProfileSynced = true
                                twitterProfileName = userName
                                requireView().findViewById<TextView>(R.id.fragment_profile_add_twitter_text_view).text = "@"+userName
                                userActionViewModel.twitterConnected.value = null
                            } else {
                                twitterProfileSynced = false
                                requireView().findViewById<TextView>(R.id.fragment_profile_add_twitter_text_view).text = resources.getString(R.string.addTwitter)
                                userActionViewModel.twitterConnected.value = null
                            }
                        }
                    }
                })

            instagramConnected.observe(this@ProfileFragment as LifecycleOwner,
                object : Observer<InstaTwitterConnectedModel?> {
                    override fun onChanged(instaConnectedModel: InstaTwitterConnectedModel?) {
                        instaConnectedModel?.run {
                            if (isConnected) {
                                instaProfileSynced = true
                                instaProfileName = userName
                                requireView().findViewById<TextView>(R.id.fragment_profile_add_instagram_text_view).text = "@"+userName
                                userActionViewModel.instagramConnected.value = null
                            } else {
                                instaProfileSynced = false
                                requireView().findViewById<TextView>(R.id.fragment_profile_add_instagram_text_view).text = resources.getString(R.string.addInstagram)
                                userActionViewModel.instagramConnected.value = null
                            }
                        }
                    }
                })
        }
        // Hides the become-VIP banner once subscribed is true; nothing in this class makes it
        // visible again.
        userActionViewModel.subscribed.observe(this@ProfileFragment, Observer{
            if (it!=null && it) {
                requireView().findViewById<View>(R.id.fragment_profile_become_vip_view).visibility = View.GONE
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_add_twitter_text_layout).setOnClickListener(
            TwitterButtonClickListener(this)
        )
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_add_instagram_text_layout).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Another user's profile opens their Instagram handle from the profile data,
                    // if set. The own profile either opens the linked account or starts linking
                    // through AuthenticationDialog, whose code returns through onCodeReceived.
                    if (otherProfile) {
                        if (profileViewModel.profileData.instagram!=null) {
                            openInstagramAccount(profileViewModel.profileData.instagram)
                        }
                    } else {
                        if (instaProfileSynced) {
                            openInstagramAccount(instaProfileName)
                        } else {
                            val dialog = AuthenticationDialog(context!!, this@ProfileFragment)
                            dialog.setCancelable(true)
                            dialog.show()
                            // Sized after show(), so the authentication dialog fills the whole
                            // screen.
                            val window = dialog.window
                            window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    }
                }

            }
        )
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_find_friends_layout).setOnClickListener(
            FollowButtonClickListener(this, userId)
        )
        requireView().findViewById<ImageView>(R.id.fragment_profile_back_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.let {
                        Log.i("dkjdl", it.supportFragmentManager.backStackEntryCount.toString())
                        it.hideSoftKeyboard();
                        // With a single back-stack entry the activity handles back. Otherwise the
                        // stack is popped when a fragment tagged "ProfileFragment" exists, and
                        // falls back to onBackPressed when none does.
                        if (it.supportFragmentManager.backStackEntryCount == 1) {
                            it.onBackPressed()
                        } else {
                            if (fragmentManager!!.findFragmentByTag("ProfileFragment") != null
                            ) {
                                it.supportFragmentManager.popBackStack()
                            } else {
                                it.onBackPressed()
                            }
                        }
                    }
                }

            })
        // Mixpanel is created here and also lazily in setMenuVisibility, which may run before
        // initialize.
        mixPanelApi = MixpanelAPI.getInstance(context,
            Constants.MIXPANEL_TOKEN
        )
        requireView().findViewById<ImageView>(R.id.fragment_profile_settings_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    listener.onSettingsClicked()
                }

            })
        requireView().findViewById<ImageView>(R.id.fragment_profile_share_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                        startMixPanel("shareProfile", null, null, null, null, null, null)
                        // The shared profile link uses the viewed user's id, or the stored USER_ID
                        // for the own profile.
                        if (userId != null) {
                            sharePost(false, null, null, userId)
                        } else {
                            sharePost(
                                false, null, null, PreferenceManager.getDefaultSharedPreferences(
                                    activity as Context?
                                ).getString(
                                    Constants.USER_ID, null
                                )
                            )
                        }
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_shares_button_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The activity tab only reacts to taps on the own profile; another user's
                    // profile stays on the activities loaded at start.
                    if (!otherProfile) {
                        onTabButtonClicked("share", userId)
                        selectedButtonType = "share"
                        onButtonClicked(v!!)
                        mixPanelApi?.timeEvent(Constants.PROFILE_ACTIVITY_PAGE)
                        startMixPanel("profileActivity", null, null, null, null, null, null)
                    }
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each tab click loads the tab, records the selection, restyles the tabs,
                    // starts the Mixpanel page timer and sends a page-open event.
                    onTabButtonClicked("bookmark", userId)
                    selectedButtonType = "bookmark"
                    onButtonClicked(v!!)
                    mixPanelApi?.timeEvent(Constants.PROFILE_SHELF_PAGE)
                    startMixPanel("profileShelf", null, null, null, null, null, null)
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_following_button_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onTabButtonClicked("following", userId)
                    selectedButtonType = "following"
                    onButtonClicked(v!!)
                    mixPanelApi?.timeEvent(Constants.PROFILE_CLAP_PAGE)
                    startMixPanel("profileClap", null, null, null, null, null, null)
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_followers_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A null id asks the host for the signed-in user's followers; otherwise the
                    // viewed user's id is passed.
                    if (!otherProfile) {
                        listener.onFollowingClicked("followers", null)
                    } else {
                        listener.onFollowingClicked("followers", userId)
                    }
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_following_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!otherProfile) {
                        listener.onFollowingClicked("following", null)
                    } else {
                        listener.onFollowingClicked("following", userId)
                    }
                }
            })

    }

    /**
     * Passed by reference to profileActivityAdapter, so clearing or filling it here changes what
     * that adapter shows after a notify call.
     */
    val listOfActivities: MutableList<DiscoverPostList> = mutableListOf()

    /**
     * The backing list of postFromFollowedUserAdapter, shared by reference in the same way.
     */
    private val listOfClapUserPost: MutableList<DiscoverPostList> = mutableListOf()

    /**
     * The backing list of every LessonPlanAdapter this fragment creates.
     */
    private val listOfLessonPlan: MutableList<Lessons> = mutableListOf()

    /**
     * Handles tab selection. "bookmark" shows the lesson plans, "share" shows the activities
     * from the server and, for the own profile, the drafts; any other type shows clapped posts.
     */
    fun onTabButtonClicked(type: String, userId: String?) {

        // The string type selects the branch. Any value other than "bookmark" or "share" takes the
        // clapped-posts branch.
        when(type){
            "bookmark"-> {
                fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                fragment_profile_draft_recycler_view.visibility = View.GONE
                fragment_profile_shares_total_post_count_text_view.visibility = View.GONE
                fragment_profile_lesson_plan_view.visibility = View.VISIBLE
                fragment_profile_lesson_layout.visibility = View.VISIBLE
                fragment_profile_post_refresh.visibility = View.GONE
                fragment_profile_lesson_progress_bar.visibility = View.VISIBLE
                view_create_lesson_plan_button.setOnClickListener {
                    fromLessonPage = true
                    showLessonPlanDialog()
                }
                // A new adapter is built on every visit to this tab. The !! means a stored
                // ACCESS_TOKEN is required to open the shelf tab.
                lessonPlanAdapter = LessonPlanAdapter(context!!, listOfLessonPlan, this, PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN, null)!!)
                fragment_profile_lesson_recycler_view.layoutManager = GridLayoutManager(context!!, 2)
                fragment_profile_lesson_recycler_view.adapter = lessonPlanAdapter
                fragment_profile_lesson_recycler_view.setItemViewCacheSize(listOfLessonPlan.size)
                profileViewModel.getAllLesson()
                // Three outcomes. An empty list shows the create-lesson screen. A first lesson
                // with an id shows the grid. A first lesson without an id is a placeholder: it
                // either shows the create screen, when REMOVE_FIRST_SHELF is set, or shows one
                // local shelf titled with the myFirstShelf string and empty posts.
                profileViewModel.getAllLessonResponse.observe(this,
                    Observer<LessonModel> { t: LessonModel ->
                        if(t.extras.lessons.isNotEmpty()){
                            fragment_profile_lesson_progress_bar.visibility = View.GONE
                            if(t.extras.lessons[0]._id != null){
                                fragment_profile_lesson_layout.visibility = View.VISIBLE

                                fragment_profile_lesson_recycler_view.visibility = View.VISIBLE

                                fragment_profile_create_lesson_layout.visibility = View.GONE
                                listOfLessonPlan.clear()
                                listOfLessonPlan.addAll(t.extras.lessons)
                                lessonPlanAdapter.notifyDataSetChanged()
                            } else{
                                fragment_profile_lesson_layout.visibility = View.VISIBLE
                                val sharedPref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                // REMOVE_FIRST_SHELF is a stored flag; when true, the placeholder
                                // shelf is replaced by the create screen.
                                if(sharedPref.getBoolean(Constants.REMOVE_FIRST_SHELF, false)){
                                    Log.i("xcvxv", "tru shared")
                                    listOfLessonPlan.clear()
                                    lessonPlanAdapter.notifyDataSetChanged()
                                    fragment_profile_create_lesson_layout.visibility = View.VISIBLE
                                    fragment_profile_lesson_layout.visibility = View.GONE
                                } else{
                                    Log.i("xcvxv", "false shared")
                                    fragment_profile_create_lesson_layout.visibility = View.GONE
                                    fragment_profile_lesson_layout.visibility = View.VISIBLE
                                    fragment_profile_lesson_recycler_view.visibility = View.VISIBLE
                                    listOfLessonPlan.clear()
                                    // The local first shelf has an empty id and a LessonPosts of
                                    // all nulls; onLessonPlanItemClicked detects it by the null
                                    // posts._id.
                                    listOfLessonPlan.add(Lessons(0, "", listOf(Lesson("", resources.getString(
                                                R.string.myFirstShelf
                                            ), LessonPosts(null, null, null, null, null, null, null, null, null, null))))
                                    )
                                    lessonPlanAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            fragment_profile_lesson_layout.visibility = View.GONE
                            fragment_profile_create_lesson_layout.visibility = View.VISIBLE
                        }
                    })
            }
            "share"-> {
                fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                if(otherProfile){
                    fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                    fragment_profile_shares_total_post_count_text_view.visibility = View.GONE
                    fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                    fragment_profile_draft_recycler_view.visibility = View.GONE
                }
                fragment_profile_share_progress_bar.visibility = View.VISIBLE
                fragment_profile_share_no_data_text_view.visibility = View.GONE
                fragment_profile_shares_recycler_view.visibility = View.GONE
                fragment_profile_draft_total_post_count_text_view.visibility = View.VISIBLE
                fragment_profile_shares_total_post_count_text_view.visibility = View.VISIBLE
                fragment_profile_draft_recycler_view.visibility = View.VISIBLE
                fragment_profile_lesson_plan_view.visibility = View.GONE
                fragment_profile_post_refresh.visibility = View.VISIBLE
                fragment_profile_shares_recycler_view.layoutManager = activitiesLayoutManager
                fragment_profile_shares_recycler_view.adapter = profileActivityAdapter

                // Clearing the view model's post list and requesting page 1 restarts paging, so
                // later scroll pages append to a fresh list.
                profileViewModel.listOfPosts.clear()
                profileViewModel.getProfileActivitiesDataFromServer(type, userId, 1, userActionViewModel, "ProfileFragment")
                listOfActivities.clear()
                profileViewModel.listOfActivitiesData.observe(this, ProfilePostsObserver(this, userId))
                // Drafts load only when no userId was passed. A profile opened with one's own id
                // therefore shows no drafts.
                if(userId == null){
                    profileViewModel.activityFromDrafts.observe(this,
                        Observer<List<CreateActivityModel>> { t: List<CreateActivityModel>? ->
                            if (t != null) {
                                draftActivityAdapter = DraftActivityAdapter(context!!, this, t, PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN, ""))
                                fragment_profile_draft_recycler_view.layoutManager = GridLayoutManager(context!!, 2)
                                fragment_profile_draft_recycler_view.adapter = draftActivityAdapter
                                // An empty draft list hides the count. Otherwise the label is the
                                // draft string followed by the count in parentheses, so 3 drafts
                                // shows the label plus "(3)".
                                if(t.isEmpty()){
                                    fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                                } else{
                                    fragment_profile_draft_total_post_count_text_view.visibility = View.VISIBLE
                                    fragment_profile_draft_total_post_count_text_view.text =
                                        "${resources.getString(R.string.draft)}(${t.size})"
                                    fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                                    fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                                }
                            }
                        })
                }
            }
            else-> {
                fragment_profile_share_progress_bar.visibility = View.VISIBLE
                fragment_profile_share_no_data_text_view.visibility = View.GONE
                fragment_profile_shares_recycler_view.visibility = View.GONE
                fragment_profile_lesson_plan_view.visibility = View.GONE
                fragment_profile_post_refresh.visibility = View.VISIBLE


                fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                fragment_profile_shares_total_post_count_text_view.visibility = View.GONE
                fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                fragment_profile_draft_recycler_view.visibility = View.GONE
                fragment_profile_shares_recycler_view.layoutManager = clapLayoutManager
                fragment_profile_shares_recycler_view.adapter = postFromFollowedUserAdapter

                // Same restart as the share branch, but against the clap endpoint and
                // listOfClapUserPost.
                profileViewModel.listOfPosts.clear()
                profileViewModel.getProfileClapDataFromServer(type, userId, 1, userActionViewModel, "ProfileFragment")
                listOfClapUserPost.clear()

                profileViewModel.listOfClapUserData.observe(this,
                    Observer<List<DiscoverPostList>> { t: List<DiscoverPostList>? ->
                        if (t != null && t.isNotEmpty()) {
                            // Items already in the list, judged by equals, are skipped, so a page
                            // emitted again does not duplicate rows.
                            for (data in t) {
                                if (!listOfClapUserPost.contains(data)) {
                                    listOfClapUserPost.add(data)
                                }
                            }

                            postFromFollowedUserAdapter.notifyDataSetChanged()
                            fragment_profile_shares_recycler_view.visibility = View.VISIBLE
                            fragment_profile_share_progress_bar.visibility = View.GONE
                            fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                            fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                        } else{
                            fragment_profile_shares_recycler_view.visibility = View.GONE
                            fragment_profile_share_progress_bar.visibility = View.GONE
                            fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                            // This observer can fire after the user has switched tabs, so the
                            // empty-clap message appears only while the clap tab is selected.
                            if(getSelectedButtonType() == "following")
                                fragment_profile_share_no_clap_post_text_view.visibility = View.VISIBLE
                        }
                    })
            }

        }
    }

    /**
     * The argument must be one of the three tab ConstraintLayouts, since it is cast unchecked. All
     * tabs are reset to grey and black first; then the chosen one gets the primary colour, its
     * green icon and its indicator.
     */
    fun onButtonClicked(view: View) {
        val constraintLayout = view as ConstraintLayout
        val btnShares = requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_shares_button_layout)
        viewState(btnShares)
        val btnBookmarks = requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout)
        viewState(btnBookmarks)
        val btnFollowing = requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_following_button_layout)
        viewState(btnFollowing)
        constraintLayout.isSelected = true
        when (constraintLayout.getId()) {
            R.id.fragment_profile_bookmarks_button_layout -> {
                val button = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_button) as TextView
                button.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                val icon = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_icon_view) as ImageView
                icon.setImageResource(R.drawable.ic_activity_shelf_green)
                requireView().findViewById<View>(R.id.fragment_profile_bookmarks_selected_indicator).setVisibility(View.VISIBLE)
            }
            R.id.fragment_profile_following_button_layout -> {
                val button = requireView().findViewById<View>(R.id.fragment_profile_following_button) as TextView
                button.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                val icon = requireView().findViewById<View>(R.id.fragment_profile_following_icon_view) as ImageView
                icon.setImageResource(R.drawable.ic_clapp_green_24)
                requireView().findViewById<View>(R.id.fragment_profile_following_selected_indicator).setVisibility(View.VISIBLE)
            }
            R.id.fragment_profile_shares_button_layout -> {
                val button = requireView().findViewById<View>(R.id.fragment_profile_shares_button) as TextView
                button.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                val icon = requireView().findViewById<View>(R.id.fragment_profile_shares_icon_view) as ImageView
                icon.setImageResource(R.drawable.ic_bulbe_activity_green)
                requireView().findViewById<View>(R.id.fragment_profile_shares_selected_indicator).setVisibility(View.VISIBLE)
            }
        }
    }

    private fun showMessageDialog() {
        val inflater = getLayoutInflater()
        val view: View
        view = inflater.inflate(R.layout.view_send_message, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.TOP)
        }
        dialog.show()
        (view.findViewById<View>(R.id.view_send_message_to_text_view) as TextView).setText("To " + profileViewModel.getProfileData().name)
        view.findViewById<View>(R.id.view_send_message_back_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = lifecycleActivity
                hideSoftKeyboard(context!!)
                if (dialog.isShowing()) dialog.dismiss()
            }
        })
        view.findViewById<View>(R.id.view_send_message_text_view).setOnClickListener(MessageDialogClickListener(this, view, dialog))
    }

    // reset All the to default
    private fun viewState(btn: View) {
        btn.isSelected = false
        val buttonShares = requireView().findViewById<View>(R.id.fragment_profile_shares_button) as TextView
        buttonShares.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.black))
        val iconShares = requireView().findViewById<View>(R.id.fragment_profile_shares_icon_view) as ImageView
        iconShares.setImageResource(R.drawable.ic_bulbe_activity_gray)
        val buttonBookmarks = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_button) as TextView
        buttonBookmarks.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.black))
        val iconBookmarks = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_icon_view) as ImageView
        iconBookmarks.setImageResource(R.drawable.ic_activity_shelf)
        val iconFollowing = requireView().findViewById<View>(R.id.fragment_profile_following_icon_view) as ImageView
        iconFollowing.setImageResource(R.drawable.ic_clapp_grey_outline)
        val buttonFollowing = requireView().findViewById<View>(R.id.fragment_profile_following_button) as TextView
        buttonFollowing.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.black))
        requireView().findViewById<View>(R.id.fragment_profile_shares_selected_indicator).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.fragment_profile_bookmarks_selected_indicator).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.fragment_profile_following_selected_indicator).setVisibility(View.GONE)
    }

    /**
     * Opens the options sheet for the post whose dots were tapped in the activity grid.
     */
    override fun onActionDotClicked(postId: String, postTitle: String, authorId: String, model: DiscoverPostList?) {
        showOptionsDialog(postId, postTitle, authorId, model)
    }

    /**
     * Shows options for each post
     * @param postId    id of the post
     * @param postTitle title of the post
     * @param authorId  id of author of post
     * @param model     [DiscoverPostList] Model
     */
    private fun showOptionsDialog(postId: String, postTitle: String, authorId: String?, model: DiscoverPostList?) {
        // The sheet's views are reused under other labels: the cancel-all-claps view acts as
        // Share, and the share view acts as Delete.
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_post_more_option, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
        }
        val back = ColorDrawable(Color.TRANSPARENT)
        // Transparent 20 px inset on every side, so the bottom sheet floats off the screen edges.
        val margin = InsetDrawable(back, 20, 20, 20, 20) // set left, top, rigth, bottom accordingly
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(margin)
        }
        dialog.show()
        view.findViewById<View>(R.id.view_post_cancel_text_view).setOnClickListener(DismissClickListener(dialog))
        val allClaps = view.findViewById<View>(R.id.view_post_cancel_all_claps_text_view) as TextView
        val share = view.findViewById<View>(R.id.view_post_share_text_view) as TextView
        val edit = view.findViewById<View>(R.id.view_post_edit_text_view) as TextView
        edit.visibility = View.VISIBLE
        // Posts by the signed-in user get share, delete and edit. Anyone else's posts show share
        // only.
        if (authorId != null && authorId.equals(
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_ID, ""))) {
            allClaps.visibility = View.VISIBLE
            share.visibility = View.VISIBLE
            edit.visibility = View.VISIBLE
        } else {
            allClaps.visibility = View.VISIBLE
            share.visibility = View.GONE
            edit.visibility = View.GONE
        }
        allClaps.setText(getResources().getText(R.string.share))
        allClaps.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // Shares the post link, not the profile, and records a share event carrying the
                // post id and title.
                sharePost(true, postId, postTitle, null)
                startMixPanel("share", model, null, null, null, null, null)
            }
        })
        share.setText(getResources().getText(R.string.deletePost))
        share.textColor = ContextCompat.getColor(context!!, R.color.red)
        share.setOnClickListener(DeletePostClickListener(this, dialog, postId))
        edit.setOnClickListener(EditPostClickListener(this, dialog, postId))
    }

    // creates an alert dialog box that collects the title of the lesson plan
    private fun showLessonPlanDialog() {
        // Without an attached context the dialog is not shown.
        val context = context
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.view_create_lesson_plan, null)
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.alertDialog)
            builder.setView(view)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            if (dialog.getWindow() != null) {
                dialog.getWindow()!!.setGravity(Gravity.TOP)
            }
            dialog.show()
            val saveButton = view.findViewById<View>(R.id.view_create_lesson_title_save_text_view) as TextView

            view.findViewById<View>(R.id.view_create_lesson_plan_back_text_view).setOnClickListener(LessonPlanDialogClickListener(dialog, this@ProfileFragment))
            val titleEditText = view.findViewById<View>(R.id.view_create_lesson_title_edit_text) as EditText
            titleEditText.addTextChangedListener(TitleTextWatcher(saveButton))
            titleEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Done only hides the keyboard; returning false leaves the editor's default
                    // handling in place.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val context = lifecycleActivity
                        hideSoftKeyboard(context!!)
                    }
                    return false
                }
            })
            saveButton.setOnClickListener(LessonPlanSaveClickListener(view, dialog, this@ProfileFragment))
        }
    }

    // Respose message dialog
    fun showResponseDialog(responseOf: String, success: Boolean, response: String) {
        var dialog: AlertDialog? = null
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.view_response, null)
        val root = view.findViewById<View>(R.id.view_response_root_layout) as ConstraintLayout
        val iconImageView = view.findViewById<View>(R.id.view_response_image_view) as ImageView
        val responseTitleTextView = view.findViewById<View>(R.id.view_response_title_text_view) as TextView
        val responseDescriptionTextView = view.findViewById<View>(R.id.view_response_description_text_view) as TextView
        if (success) {
            root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            iconImageView.setImageResource(R.drawable.ic_check_circle_white24dp)
            responseTitleTextView.text = "Success"
            responseDescriptionTextView.text = response
        } else {
            root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.red))
            iconImageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            responseTitleTextView.text = "Error"
            responseDescriptionTextView.text = response
        }
        val builder = AlertDialog.Builder(lifecycleActivity!!, R.style.alertDialog)
        builder.setView(view)
        if (dialog == null) dialog = builder.create()
        val back = ColorDrawable(Color.TRANSPARENT)
        // The 250 px top inset pushes the banner below the status bar area.
        val margin = InsetDrawable(back, 20, 250, 20, 0) // set left, top, rigth, bottom accordingly
        if (dialog!!.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.TOP)
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(margin)
        }
        dialog.show()
        val timer = Timer()
        timer.schedule(ResponseDialogTimerTask(this@ProfileFragment, dialog, success, responseOf, timer), 3000)
    }


    /**
     * isPost true builds <share host>/shared_post/<postId> and sends a subject plus the message,
     * title and link on separate lines. Otherwise it builds <share host>/profile/<userId> and
     * sends just the link.
     */
    private fun sharePost(isPost: Boolean, postId: String?, postTitle: String?,userId : String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val builder: Uri.Builder = Uri.Builder()

        if (isPost) {
            builder
                .scheme("https")
                .authority("sharelink.example")
                .appendPath("shared_post")
                .appendPath(postId)

            val myUrl: Uri = builder.build()
            var shareBody : String = resources.getString(R.string.sharePostMailMessage) + "\n" + postTitle + "\n" + myUrl
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                resources.getString(R.string.sharePostSubject))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        } else {
            builder
                .scheme("https")
                .authority("sharelink.example")
                .appendPath("profile")
                .appendPath(userId)

            val myUrl: Uri = builder.build()

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                resources.getString(R.string.shareProfileSubject))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, myUrl.toString())

            Log.i("xncbvweiw",myUrl.toString())
        }

        // With no app able to take the share intent, a short toast is shown instead of crashing.
        try {
            startActivity(Intent.createChooser(sharingIntent,null))
        } catch (e: ActivityNotFoundException) {
            val noEmailClient: String = resources.getString(R.string.noEmailClient)
            val toast: Toast =
            Toast.makeText(requireActivity(), noEmailClient, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onPlayButtonClicked(mediaUri: Uri) {
        listener.playMediaFullScreen(mediaUri)
    }

    /**
     * Clapped-post taps pass the current tab as the source; a null selection is sent as the text
     * "null".
     */
    override fun onItemClicked(postId: String, mediaType: String) {
        listener.onPostClicked(postId, selectedButtonType.toString())
    }

    /**
     * The draft is put in the activity-scoped view model before navigating, so the create screen
     * opened by the host can read it.
     */
    override fun onDraftItemClicked(model: CreateActivityModel) {
        activityDataObservableViewModel.setActivityData(model)
        listener.onCreateYourActivityClicked()
    }

    /**
     * Draft options: the claps row is hidden and the share row becomes Delete. The dialog is
     * dismissed before DeleteClickListener runs with the draft's status.
     */
    override fun onMoreOptionsClicked(postStatus : Int?) {
        val moreOptionsView = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater
        val postOptionsDialogView = moreOptionsView.inflate(R.layout.view_post_more_option, null)

        var dialogAdapter = androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogAdapter.setView(postOptionsDialogView)
        val dialog = dialogAdapter.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // For getting dialog in layout properly
        val drawable: Drawable = ColorDrawable(Color.TRANSPARENT)
        val inset = InsetDrawable(drawable, 20, 20, 20, 20)
        dialog.window?.setBackgroundDrawable(inset)

        dialog.show()

        val postCancel = postOptionsDialogView.findViewById<TextView>(R.id.view_post_cancel_text_view)
        postCancel.setOnClickListener {
            dialog.dismiss()
        }

        val postCancelAllClaps =
            postOptionsDialogView.findViewById<TextView>(R.id.view_post_cancel_all_claps_text_view)
        postCancelAllClaps.visibility = View.GONE

        val postDelete = postOptionsDialogView.findViewById<TextView>(R.id.view_post_share_text_view)
        postDelete.text = resources.getText(R.string.deletePost)
        postDelete.textColor = ContextCompat.getColor(context!!, R.color.red)
        postDelete.setOnClickListener {
            dialog.dismiss()
            DeleteClickListener(this, postStatus, dialog).onClick(it)
        }
    }


    /**
     * Shows a bottom progress dialog labelled "Uploading Content" that the user can dismiss with
     * its cancel text.
     */
    private fun showUploadingProgressBar() {
        val progressBarView = layoutInflater.inflate(R.layout.view_progress_bar, null)

        val dialogAdapter = AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogAdapter.setView(progressBarView)

        progressDialog = dialogAdapter.create()
        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog?.show()

        val progressBarText = progressDialog?.findViewById<TextView>(R.id.view_progress_state_text_view)!!
        progressBarText.text = "Uploading Content"

        val cancelText = progressDialog?.findViewById<TextView>(R.id.view_progress_cancel_text_view)!!
        cancelText.setOnClickListener {
            progressDialog?.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    /**
     * filePath and fileType must be set, because of the !!. "success" triggers editProfilePicture
     * with the uploaded media id, "error" shows a toast, and any other value is ignored.
     */
    private fun uploadMedia(file: MediaInfoModel) {
        profileViewModel.uploadMedia(file.filePath!!, file.fileType!!)

        profileViewModel.getToastMessage().observe(this, Observer {
            when (it) {
                "success" -> {
                    editProfilePicture(profileViewModel.getMediaId())
                }
                "error" -> {
                    val mediaNotUploaded: String = resources
                        .getString(R.string.errorWhileUploadingMedia)
                    val toast: Toast =
                    Toast.makeText(requireActivity(), mediaNotUploaded, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })
    }

    /**
     * Taps from the activity grid always report "profile" as the source, regardless of the
     * selected tab.
     */
    override fun onPostClicked(postId: String, mediaType: String) {
        listener.onPostClicked(postId, "profile")
    }

    /**
     * Resends the stored name, address, title and URL together with the new media id, so the edit
     * changes only the picture. PROFILE_NAME must be stored or the !! throws. Result 0 shows a
     * toast; 1 does nothing.
     */
    private fun editProfilePicture(mediaId: String?) {
        val accessToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.ACCESS_TOKEN, null)
        val name = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_NAME, null)!!
        val address = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_ADDRESS, null)
        val title = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_TITLE, null)
        val url = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.PROFILE_URL, null)

        val editProfile = EditProfile(accessToken, name, address, title, url, mediaId)

        profileViewModel.editProfile(editProfile)

        profileViewModel.getProfileEditSuccess().observe(this, Observer {
            when (it) {
                1 -> {
                }
                0 -> {
                    val errorWhileUploadingMedia: String = resources
                        .getString(R.string.errorWhileUploadingMedia)
                    val toast: Toast =
                    Toast.makeText(requireActivity(), errorWhileUploadingMedia, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        })
    }

    /**
     * The lesson-plan adapter's create card opens the same title dialog as the create button.
     */
    override fun onCreateNewPlanClicked() {
        showLessonPlanDialog()
    }

    /**
     * listOfLesson must not be empty. A first lesson with a null posts._id is the local
     * placeholder shelf, so an empty list goes to both the view model and the host.
     */
    override fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>) {
        var postsOnLesson = mutableListOf<Lesson>()
        postsOnLesson = if (listOfLesson[0].posts._id!=null)
            listOfLesson.toMutableList()
        else
            mutableListOf()

        userActionViewModel.setPostsOnLesson(postsOnLesson)
        listener.onLessonPlanItemClicked(name,id, postsOnLesson)

        // Marks shelf data as unchanged before leaving, then resets this screen to the activity
        // tab.
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit { putString(Constants.HAS_DATA_CHANGED, "no") }

        val shareButtonLayout = view!!.findViewById<ConstraintLayout>(R.id.fragment_profile_shares_button_layout)
        onButtonClicked(shareButtonLayout)

        initialize("share")
        selectedButtonType = "share"
    }

    /**
     * Maps each age-group label through Constants.getAgeGroupKeys, keeping order; a null list
     * gives null.
     */
    fun getAgeGroupKey(ageGroups: List<String>?): List<String>? {
        return ageGroups?.map {
            Constants.getAgeGroupKeys(it)
        }
    }

    //Mixpanel
    private var mixPanelApi: MixpanelAPI? = null

    /**
     * The first when fills the properties for the event type and the second sends it.
     * twitterSynced, instaSynced, message and the three page types are tracked without properties,
     * and the two social-profile types are only logged. A JSONException is logged and nothing is
     * sent.
     */
    fun startMixPanel(type: String, postObject: DiscoverPostList? = null, postId: String? = null, postPosition : String?=null , followId : String? = null , followName : String? = null , instaTwitterName : String? = null){
        val props = JSONObject()
        try {
            when(type) {
                "share" -> {
                    props.put("source", Constants.PROFILE_ACTIVITY_PAGE)
                    if (postObject != null) {
                        props.put("post_id", postObject._id)
                        props.put("title", postObject.title)
                    }
                }
                "delete" -> {
                    props.put("source",Constants.PROFILE_ACTIVITY_PAGE)
                    if (postId!=null && postPosition!=null){
                        props.put("post_id",postId)
                        // Deletions are tagged as drafts when postPosition is "drafts" and as
                        // published for any other value; without both postId and postPosition only
                        // the source is sent.
                        if (postPosition=="drafts"){
                            props.put("type",Constants.DRAFTES)
                        }
                        else{
                            props.put("type",Constants.PUBLISHED)
                        }
                    }
                }
                "createShelf" -> {
                    props.put("source",Constants.PROFILE_SHELF_PAGE)
                }
                "followTapped" -> {
                    props.put("source", Constants.PROFILE_ACTIVITY_PAGE)
                    props.put("following_user_id", followId)
                    props.put("following_user_name",followName)
                }
                "instaProfileClicked" -> {
                    props.put("author_name",profileViewModel.profileData.name)
                    if (userId!=null){
                        props.put("author_id",userId)
                    }else{
                        val preference: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(
                                lifecycleActivity as Context
                            )
                        props.put("author_id", preference.getString(Constants.USER_ID,null))
                    }

                    props.put("insta_username",instaTwitterName)
                }
                "twitterProfileClicked" -> {
                    props.put("author_name",profileViewModel.profileData.name)
                    if (userId!=null){
                        props.put("author_id",userId)
                    }else{
                        val preference: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(
                                lifecycleActivity as Context
                            )
                        props.put("author_id", preference.getString(Constants.USER_ID,null))
                    }
                    props.put("insta_username",instaTwitterName)
                }
            }

            when(type) {
                "share" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.SHARE_TAPPED)
                    mixPanelApi?.track(Constants.SHARE_TAPPED, props)
                }
                "delete" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.POST_DELETED)
                    mixPanelApi?.track(Constants.POST_DELETED,props)
                }
                "createShelf" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.NEW_SHELF)
                    mixPanelApi?.track(Constants.NEW_SHELF,props)
                }
                "followTapped" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.FOLLOW_TAPPED)
                    mixPanelApi?.track(Constants.FOLLOW_TAPPED,props)
                }
                "twitterSynced" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.TWITTER_CONNECT)
                    mixPanelApi?.track(Constants.TWITTER_CONNECT)
                }
                "instaSynced" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.INSTA_CONNECT)
                    mixPanelApi?.track(Constants.INSTA_CONNECT)
                }
                "shareProfile" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_SHARED)
                    mixPanelApi?.track(Constants.PROFILE_SHARED,props)
                }
                "message" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.MESSAGE_INBOX)
                    mixPanelApi?.track(Constants.MESSAGE_INBOX)
                }
                "profileActivity" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_PAGE_ACTIVITY)
                    mixPanelApi?.track(Constants.PROFILE_PAGE_ACTIVITY)
                }
                "profileShelf" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_PAGE_SHELF)
                    mixPanelApi?.track(Constants.PROFILE_PAGE_SHELF)
                }
                "profileClap" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.PROFILE_PAGE_CLAP)
                    mixPanelApi?.track(Constants.PROFILE_PAGE_CLAP)
                }
                "instaProfileClicked" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.INSTA_PROFILE_CLICKED)
                }
                "twitterProfileClicked" -> {
                    Log.i("xmcmxv", props.toString() + " " + type + " " + Constants.TWITTER_PROFILE_CLICKED)
                }
            }
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }
    /**
     * True between the timeEvent on becoming visible and the track on becoming hidden, so each
     * hide sends one page event.
     */
    var setTimeEvent = false;

    /**
     * Called when the host shows or hides this fragment's page. Showing starts the Mixpanel timer
     * for the current tab and may flash the share banner; hiding ends the timer. It also registers
     * the UserActionViewModel observers that reload tabs after changes.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.i("sjdhfks","main $menuVisible")
        if (mixPanelApi==null){
            mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN);
        }
        var eventName = Constants.PROFILE_ACTIVITY_PAGE;
        // A null or unknown selection keeps the activity-page event name.
        when (selectedButtonType) {
            "share" -> {
                eventName = Constants.PROFILE_ACTIVITY_PAGE
            }
            "following" -> {
                eventName = Constants.PROFILE_CLAP_PAGE
            }
            "bookmark" -> {
                eventName = Constants.PROFILE_SHELF_PAGE
            }
        }
        if (menuVisible){

            // The banner is shown only on the first showing where IS_FRIST is true. It is hidden
            // after 5000 ms if still visible, and the view is null-checked because it may be gone
            // by then.
            if (showInfoLayout){
                val preference: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    lifecycleActivity as Context
                )
                if (preference.getBoolean(Constants.IS_FRIST,false)){
                    showInfoLayout = false
                    view!!.view_share_profile_layout.visibility = View.VISIBLE
                    handler.postDelayed({
                        val shareProfileLayout = view?.view_share_profile_layout
                        if (shareProfileLayout != null && shareProfileLayout.visibility == View.VISIBLE) {
                            shareProfileLayout.visibility = View.GONE
                        }
                    }, 5000)
                }else{
                    showInfoLayout = false
                    view!!.view_share_profile_layout.visibility = View.GONE
                }

            }
            setTimeEvent = true;
            Log.i("sjdhfks","start $eventName ${setTimeEvent}")
            mixPanelApi?.timeEvent(eventName)
        }
        else if (setTimeEvent){
            Log.i("sjdhfks","end $eventName ${setTimeEvent}")
            mixPanelApi?.track(eventName)
            setTimeEvent = false;
        }

    // Observers are only registered once the view model has been set
    if (this::userActionViewModel.isInitialized){

        // Each change event reloads the matching tab and is then set back to false, so observing
        // again does not replay an event already handled.
        userActionViewModel.postsDeleted.observe(this, Observer {
            if (it){
                Log.i("dkfdk","post deleted")
                initialize("share")
                setSelectedButtonType("share")
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
                userActionViewModel.postsDeleted.value = false;
            }
        })

        userActionViewModel.postsAdded.observe(this, Observer {
            if (it){
                Log.i("dkfdk","post added")
                initialize("share")
                setSelectedButtonType("share")
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
                userActionViewModel.postsAdded.value = false;
            }
        })

        userActionViewModel.postEdited.observe(this, Observer {
            if (it){
                Log.i("dkfdk","post edited")
                initialize("share")
                setSelectedButtonType("share")
                onButtonClicked(view!!.fragment_profile_shares_button_layout)
                userActionViewModel.postEdited.value = false;
            }

        })

        // A follow action refetches the signed-in user's header so follower counts update.
        userActionViewModel.hasFollowedUser.observe(this, Observer {
            Log.i("aaslkdjflsd",it.toString())
            if (it){
                fetchUserInfo()
                userActionViewModel.hasFollowedUser.value = false;
            }

        })

        // Shelf deletions and shelf content changes reload the bookmark tab instead of the
        // activity tab.
        userActionViewModel.shelfDeleted.observe(this, Observer {
            if (it){
                Log.i("dkfdk","shelf deleted")
                initialize("bookmark")
                setSelectedButtonType("bookmark")
                onButtonClicked(view!!.fragment_profile_bookmarks_button_layout)
                userActionViewModel.shelfDeleted.value = false;
            }

        })

        userActionViewModel.lessonPlanActivityChanged.observe(this, Observer {
            if (it){
                Log.i("dkfdk","shelf activity changed")
                initialize("bookmark")
                setSelectedButtonType("bookmark")
                onButtonClicked(view!!.fragment_profile_bookmarks_button_layout)
                userActionViewModel.lessonPlanActivityChanged.value = false;
            }

        })
    }
    Log.i("xsjdwq",menuVisible.toString())

}

    /**
     * The prefix is "JPEG_" plus the timestamp and an underscore. createTempFile adds a unique
     * part and ".jpg" in the app's external Pictures directory, and returns null on IOException.
     */
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        return try {
            val storageDir: File? =
                lifecycleActivity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens the URL stream on the calling thread. Android forbids network access on the main
     * thread, so this must be called from a background thread. saveImage then switches to the UI
     * thread. Any failure is logged and the result may be null.
     */
    fun downloadImageBitmap(sUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Download Image from URL
            val input = URL(sUrl).openStream()
            // Decode Bitmap
            bitmap = BitmapFactory.decodeStream(input)
            input.close()
            saveImage(bitmap)
        } catch (e: Exception) {
            Log.d("weoiowe", "Exception 1, Something went wrong!")
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Writes the bitmap as JPEG at quality 100. The UI work then runs on the main thread: the Uri
     * is exposed through the app's FileProvider, the image is shown in the profile circle, and the
     * picture is uploaded.
     */
    private fun saveImage(b: Bitmap?) {
        try {
            val fileImg = createImageFile()
            if (fileImg != null) {
                val stream: OutputStream = FileOutputStream(fileImg)
                b?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.close()

                requireActivity().runOnUiThread {
                    photoURI = FileProvider.getUriForFile(
                        lifecycleActivity!!,
                        "com.quavevik.howApp.fileprovider",
                        fileImg
                    )

                    requireView().findViewById<CircleImageView>(R.id.profile_image)
                        .setImageBitmap(loadImageBitmap(fileImg.toString()))
                    val externalFilesDir =
                        lifecycleActivity!!.getExternalFilesDir("${Environment.DIRECTORY_PICTURES}/${photoURI?.lastPathSegment}")
                    if (externalFilesDir != null) uploadMedia(updateMediaInfo(externalFilesDir.absolutePath))
                }
            }
        } catch (e: Exception) {
            Log.d("saveImage", "Exception 2, Something went wrong!")
            e.printStackTrace()
        }
    }

    /**
     * Returns null if the file cannot be opened or decoded; decodeStream itself may also return
     * null.
     */
    private fun loadImageBitmap(imageName: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var fiStream: FileInputStream?
        try {
            fiStream = FileInputStream(imageName)
            bitmap = BitmapFactory.decodeStream(fiStream)
            fiStream.close()
        } catch (e: Exception) {
            Log.d("saveImage", "Exception 3, Something went wrong!")
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Stores the token from the authentication dialog; a null token leaves the previous value.
     */
    override fun onTokenReceived(auth_token: String?) {
        if (auth_token == null) return
        this.token = auth_token
        Log.i("weiurwiw", "Token received")
    }

    /**
     * Exchanges the authorisation code for a token. The token emission triggers a profile fetch.
     * When the user name arrives, it is shown, stored with INSTA_SYNCED, tracked and sent with
     * addUsername. The spinner stays visible until then.
     */
    override fun onCodeReceived(code: String?) {
        if (code == null) return
        this.code = code
        InstaGetTokenModel(code)
        requireView().findViewById<ProgressBar>(R.id.fragment_profile_share_progress_bar).visibility =
            View.VISIBLE
        profileViewModel.getInstaToken(
            Constants.INSTA_CLIENT_ID,
            Constants.INSTA_SECRET,
            Constants.GRANT_TYPE,
            Constants.redirect_url,
            code
        )

        profileViewModel.conentFromInsta.observe(this, Observer {
            it?.let {
                profileViewModel.getInstaProfile(it)
            }
        })

        profileViewModel.instaUserName.observe(this, Observer { userName ->
            userName?.let {
                requireView().findViewById<ProgressBar>(R.id.fragment_profile_share_progress_bar).visibility =
                    View.GONE
                requireView()
                    .findViewById<TextView>(R.id.fragment_profile_add_instagram_text_view).text =
                    it
                instaProfileName = it
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    lifecycleActivity!!
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(Constants.INSTA_SYNCED, true)
                editor.putString(Constants.INSTA_USER_NAME, it)
                editor.apply()
                startMixPanel("instaSynced", null, null, null, null, null, null)
                instaProfileSynced = true
                profileViewModel.addUsername(Constants.TYPE_INSTA, null, it)
            }
        })
        Log.i("weiurwiw", "Code received")
    }

    /**
     * The property getter gets its own JVM name, because its default name, getTwitterSession,
     * would clash with the function below.
     */
    @get:JvmName("twitterSessionOf")
    val twitterSession get() = getTwitterSession()

    /**
     * Returns the active session from the Twitter SDK's session manager, or null when no user is
     * signed in.
     */
    fun getTwitterSession(): TwitterSession? {
        val twitterSession = TwitterCore.getInstance().sessionManager.activeSession
        Log.i("weiurwiw", "$twitterSession $client")
        return twitterSession
    }

    /**
     * Forwarded so TwitterAuthClient can finish an authorisation it started from this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        client?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A successful email request is used as the sign that linking worked; the name comes from the
     * session. The server is told only on the first link, while the preferences and label are
     * updated every time. trimIndent leaves just the name on the label.
     */
    fun fetchTwitterName(twitterSession: TwitterSession?) {
        client!!.requestEmail(twitterSession, object : Callback<String>() {
            override fun success(result: Result<String>) {
                twitterProfileName = twitterSession?.userName
                if (!twitterProfileSynced) {
                    profileViewModel.addUsername(Constants.TYPE_TWITTER, twitterProfileName, null)
                }
                twitterProfileSynced = true
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    lifecycleActivity!!
                )
                val editor = sharedPreferences.edit()
                editor.putBoolean(Constants.TWITTER_SYNCED, true)
                editor.putString(Constants.TWITTER_USER_NAME, twitterProfileName)
                editor.apply()

                startMixPanel("twitterSynced", null, null, null, null, null, null)
                requireView()
                    .findViewById<TextView>(R.id.fragment_profile_add_twitter_text_view).text =
                    """
                        $twitterProfileName
                        """.trimIndent()
            }

            override fun failure(exception: TwitterException) {
                Toast.makeText(
                    context!!,
                    "Failed to authenticate. Please try again.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Tries the Instagram app deep link, the "_u" form, first; if starting it throws, the plain
     * web profile URL is opened instead.
     */
    private fun openInstagramAccount(name: String?) {
        startMixPanel("instaProfileClicked", null, null, null, null, null, name)
        val appUrl = "https://instagram.com/_u/$name"
        val webUrl = "https://instagram.com/$name"
        try {
            val appIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(appUrl)
            )
            startActivity(appIntent)
        } catch (ex: java.lang.Exception) {
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(webUrl)
            )
            startActivity(webIntent)
        }
    }

    /**
     * getPackageInfo throws when the Twitter app is missing, which sends the user to the web
     * profile URL instead of the app's user link.
     */
    fun openTwitterAccount(name: String?) {
        startMixPanel("twitterProfileClicked", null, null, null, null, null, name)
        try {
            context!!.packageManager.getPackageInfo("com.twitter.android", 0)

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=$name")
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/$name")
                )
            )
        }
    }
}
