package com.quavevik.howApp.ui.profile

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.InstaTwitterConnectedModel
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.utils.AuthenticationDialog
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks,
    DraftActivityAdapter.DraftItemCallbacks,
    PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {


    /*
    This variables holds the value of the twitter profile information.
     */
    private var twitterProfileSynced: Boolean = false
    /**
     * Kept so that the synced Twitter account can be opened without asking again.
     */
    private var twitterProfileName: String? = null

    /*
    This variables holds the value of the instagram profile information.
     */
    private var instaProfileSynced: Boolean = false
    /**
     * Kept so that the synced Instagram account can be opened without asking again.
     */
    private var instaProfileName: String? = null

    private var userId: String? = null
    private var calledFrom: String? = null
    private var profilePicture: String? = null
    var mixPanelApi: MixpanelAPI? = null
    /*
    This is the profile view model for presenting the data in this profile fragment.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    lateinit var userActionViewModel: UserActionViewModel

    lateinit var listener: NavigationInterface

    /**
     * Implemented by the host. Every navigation from this fragment goes through it, except the
     * back button.
     */
    interface NavigationInterface {
        fun buyCoinsClicked()

        fun onBecomeVipClicked()

        fun onCreateYourActivityClicked()

        fun onEditProfileButtonClicked()

        fun onFindFriendsClicked()

        fun onFollowingClicked(from: String, otherUserId: String?)

        fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>)

        fun onMessageClicked()

        fun onMessageSend(userId: String)

        fun onNotificationClicked()

        fun onOnBoardingTourClicked()

        fun onPostClicked(postId: String, source: String)

        fun onPostEditClicked(quickPost: Boolean)

        fun onSettingsClicked()

        fun onUploadPhotoClicked(calledFrom: String)

        fun onUserClicked(userId: String)

        fun playMediaFullScreen(mediaUri: Uri)

        fun profileFragmentOnResume()
    }

    /**
     * Gets the userId, calling source, profile picture url
     * from bundle.
     */
    private fun getIntentData() {
        // Without arguments, all three fields stay null.
        arguments?.let {
            userId = it.getString("other_user")
            calledFrom = it.getString("called_from")
            profilePicture = it.getString("profile_picture")
        }

    }

    override fun onResume() {
        super.onResume()

        // The host is notified on every resume, not only the first one.
        listener.profileFragmentOnResume()
    }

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
        profileViewModel.fetchUserProfile(userId)
        profileViewModel.userInfoFetched.observe(this, FetchUserInfoObserver(this))
    }

    /**
     * Returns true if the given view lies fully inside the visible area of this scroll view.
     */
    fun NestedScrollView.isViewVisible(view: View): Boolean {
        // Sums each view's y offset up the parent chain to get the view's top inside this scroll
        // view. The view must be a descendant of this scroll view, or the parent cast fails once
        // the chain leaves the view tree.
        val scrollBounds = Rect()
        getDrawingRect(scrollBounds)
        var top = 0f
        var currentView = view
        while (currentView !is NestedScrollView) {
            top += currentView.y
            currentView = currentView.parent as View
        }
        val bottom = top + view.height
        // Both checks are strict, so a view that touches either edge counts as not visible. For
        // example, a view at y=100 in a container at y=300, 50 high, spans 400 to 450, and is
        // visible only while the visible rectangle's top is below 400 and its bottom is above 450.
        return scrollBounds.top < top && scrollBounds.bottom > bottom
    }

    /**
     * Starts the profile fragment by setting its listeners.
     */
    fun initialize(type : String, userId : String ?= null) {
        // The tab for the given type is selected before the observers and click listeners are
        // attached.
        onTabButtonClicked(type, userId)
        if (this::userActionViewModel.isInitialized) userActionViewModel.run {
            twitterConnected.observe(this@ProfileFragment as LifecycleOwner,
                object : Observer<InstaTwitterConnectedModel?> {
                    override fun onChanged(twitterConnectedModel: InstaTwitterConnectedModel?) {
                        twitterConnectedModel?.run {
                            if (isConnected) {
                                twitterProfileSynced = true
                                twitterProfileName = userName
                                // The synced account name is shown with a leading "@".
                                requireView().findViewById<TextView>(R.id.fragment_profile_add_twitter_text_view).text = "@"+userName
                                // Clearing the value after handling it stops the same result from
                                // being applied again when the observer is re-registered. The null
                                // is then skipped by the ?. check above.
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
                                // Cleared for the same reason as the Twitter result; the null is
                                // skipped by the ?. check above.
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
        userActionViewModel.subscribed.observe(this@ProfileFragment, Observer{
            // The value is a nullable Boolean, so only true hides the VIP view. False or null
            // leaves it as it is and never shows it again.
            if (it!=null && it) {
                requireView().findViewById<View>(R.id.fragment_profile_become_vip_view).visibility = View.GONE
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_add_twitter_text_layout).setOnClickListener(
            TwitterClickListener(this)
        )
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_add_instagram_text_layout).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // On another user's profile, the Instagram handle comes from the loaded
                    // profile data. On the user's own profile, it opens the synced account or
                    // starts authentication.
                    if (otherProfile) {
                        if (profileViewModel.profileData.instagram!=null) {
                            openInstagramAccount(profileViewModel.profileData.instagram)
                        }
                    } else {
                        if (instaProfileSynced) {
                            openInstagramAccount(instaProfileName)
                        } else {
                            // This fragment is the AuthenticationListener, so the result of the
                            // dialog comes back here.
                            val dialog = AuthenticationDialog(context!!, this@ProfileFragment)
                            dialog.setCancelable(true)
                            dialog.show()
                            val window = dialog.window
                            // The window size is set after show() so that the dialog fills the
                            // whole screen.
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
            FindFriendsClickListener(this, userId)
        )
        requireView().findViewById<ImageView>(R.id.fragment_profile_back_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.let {
                        Log.i("dkjdl", it.supportFragmentManager.backStackEntryCount.toString())
                        it.hideSoftKeyboard();
                        // With a single back stack entry, the activity handles back itself.
                        // Otherwise, the stack is popped only while a fragment tagged
                        // "ProfileFragment" is present.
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
        // The Mixpanel instance exists only after initialize, so calls on it elsewhere use ?. to
        // avoid failing before then.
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
                        // Shares the other user's id if one was passed in, otherwise the stored id
                        // from preferences. That stored id is null if it was never saved.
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
                    // The shares tab reacts only on the user's own profile.
                    if (!otherProfile) {
                        onTabButtonClicked("share", userId)
                        selectedButtonType = "share"
                        onButtonClicked(v!!)
                        // timeEvent starts a timer for the named event, and the elapsed time is
                        // attached when an event with that name is tracked later.
                        mixPanelApi?.timeEvent(Constants.PROFILE_ACTIVITY_PAGE)
                        startMixPanel("profileActivity", null, null, null, null, null, null)
                    }
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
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
                    // For the user's own profile, no id is passed, and for another profile, that
                    // user's id is passed.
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
                    // The same own-profile and other-profile rule applies as for the followers
                    // list.
                    if (!otherProfile) {
                        listener.onFollowingClicked("following", null)
                    } else {
                        listener.onFollowingClicked("following", userId)
                    }
                }
            })

    }
}
