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

class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks,
    PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {
    private var token: String? = null
    private var code: String? = null
    var selectedButtonType: String? = null
    var instaProfileSynced: Boolean = false
    var twitterProfileSynced: Boolean = false
    var userId: String? = null
    var dynamicHeight: Int = 0
    var photoURI: Uri? = null
    var clapLayoutManager: RecyclerView.LayoutManager? = null
    var activitiesLayoutManager: RecyclerView.LayoutManager? = null
    private var authenticationDialog: AuthenticationDialog? = null
    var client: TwitterAuthClient? = null
    lateinit var listener: NavigationInterface
    var twitterProfileName: String? = null
    var instaProfileName: String? = null
    var showInfoLayout: Boolean = false
    private var progressDialog: AlertDialog? = null
    var otherProfile: Boolean = false
    var fromLessonPage = false
    var profilePicture: String? = null
    var calledFrom: String? = null
    @Inject
    lateinit
    var profileViewModel: ProfileViewModel
    private var setTimeEvent = false

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    lateinit var activityDataObservableViewModel: ActivityDataObservable

    lateinit var postFromFollowedUserAdapter: PostFromFollowedUserAdapter
    var mixPanelApi: MixpanelAPI? = null

    private val listOfLessonPlan = mutableListOf<Lessons>()
    lateinit var lessonPlanAdapter: LessonPlanAdapter


    private val listOfClapUserPost = mutableListOf<DiscoverPostList>()
    lateinit var profileActivityAdapter: ProfileActivityAdapter
    val listOfActivities = mutableListOf<DiscoverPostList>()

    lateinit var draftActivityAdapter: DraftActivityAdapter
     lateinit var userActionViewModel: UserActionViewModel

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    val handler = Handler()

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


        fun onFollowingClicked(from: String, otherUserId: String)

        fun onLessonPlanItemClicked(name: String, id: String,
                                    listOfLesson: List<Lesson>)

        fun onEditProfileButtonClicked()

        fun onPostEditClicked(quickPost:Boolean)

        fun onSettingsClicked()
        fun playMediaFullScreen(mediaUri:Uri)
        fun onBecomeVipClicked()
        fun onCreateYourActivityClicked()
        fun buyCoinsClicked()
    }

    /**
     * This starts from an empty ProfileModel's extras, so it is non-null before any fetch
     * completes.
     */
    var profileData: ProfileExtras = ProfileModel().extras

    companion object {
        /**
         * This factory never sets "other_user", so the fragment opens as the signed-in user's own
         * profile. "called_from" selects which segment opens first.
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
         * This factory only sets "other_user", so no profile picture upload and no
         * calledFrom-based segment choice apply.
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
     * The open segment decides the tracked page: "bookmark" maps to the shelf page and "following"
     * to the clap page. "share", null and any other value all fall back to the activity page.
     */
    override fun onPause() {
        // Track the page of the segment that is currently open
        val page = when (selectedButtonType) {
            "bookmark" -> Constants.PROFILE_SHELF_PAGE
            "following" -> Constants.PROFILE_CLAP_PAGE
            "share" -> Constants.PROFILE_ACTIVITY_PAGE
            else -> Constants.PROFILE_ACTIVITY_PAGE
        }
        // The event is sent before super.onPause(). When mixPanelApi is null, nothing is tracked.
        mixPanelApi?.track(page)
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both ViewModels are scoped to the host activity, so this fragment shares their state
        // with the activity and its other fragments. An unattached fragment throws here instead of
        // getting a fragment-scoped copy.
        activityDataObservableViewModel = activity?.run {
            ViewModelProviders.of(this).get(ActivityDataObservable::class.java)
        } ?: throw Exception("Invalid Activity")
        userActionViewModel = activity?.run {
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * This must run after onCreateView, because every view access here uses view!! and would throw
     * before the layout exists.
     */
    private fun beforeInitialize(){
        if (userId == null) {
            view!!.fragment_profile_back_image_view.visibility = View.GONE
            showSegmentInPersonalProfile()
            fetchUserInfo()
            if (profilePicture != null) {
                uploadMedia(profilePicture!!.updateMediaInfo())
            }
        } else {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity)
            val myUserId = sharedPref.getString(Constants.USER_ID, "")

            // When userId matches the stored id, the fragment shows the personal profile, keeping
            // the back arrow visible and allowing a pending picture upload.
            if (userId == myUserId) {
                view!!.fragment_profile_back_image_view.visibility = View.VISIBLE
                showSegmentInPersonalProfile()

                fetchUserInfo()
                if (profilePicture != null) {
                    uploadMedia(profilePicture!!.updateMediaInfo())
                }
            } else {
                // Another user's profile is fetched by id, and the personal-only segments are not
                // shown.
                fetchUserInfo(userId)
                view!!.fragment_profile_back_image_view.visibility = View.VISIBLE

            }
        }

        // The caller-specific segment is used only when no picture upload is pending. Otherwise it
        // falls through to the default "share" segment.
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
            onButtonClicked(view!!.fragment_profile_shares_button_layout)
            selectedButtonType = "share"
            // The id is passed only when viewing a profile by id. When userId is null, initialize
            // loads the signed-in user's data.
            if (userId != null) {
                initialize("share", userId)
            } else {
                initialize("share")
            }

        }
    }


}
