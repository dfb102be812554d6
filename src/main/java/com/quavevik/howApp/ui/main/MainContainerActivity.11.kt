package com.quavevik.howApp.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.BottomBarAdapter
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.ui.addChild.FragmentRecommendation
import com.quavevik.howApp.ui.addMedia.AddMediaFragment
import com.quavevik.howApp.ui.addMedia.albums.AlbumsFragment
import com.quavevik.howApp.ui.addMedia.multipleImage.MultipleImageFragment
import com.quavevik.howApp.ui.billing.BillingFragment
import com.quavevik.howApp.ui.billing.PurchaseFragment
import com.quavevik.howApp.ui.coin.BuyCoinsFragment
import com.quavevik.howApp.ui.coin.PaidStoriesFragment
import com.quavevik.howApp.ui.coin.PurchaseContentFragment
import com.quavevik.howApp.ui.comments.CommentRepliesFragment
import com.quavevik.howApp.ui.comments.CommentsFragment
import com.quavevik.howApp.ui.conversation.ConversationFragment
import com.quavevik.howApp.ui.conversation.message.MessageFragment
import com.quavevik.howApp.ui.createActivity.CreateActivityFragment
import com.quavevik.howApp.ui.createActivity.PreviewActivityFragment
import com.quavevik.howApp.ui.dashboard.ClapsDetailsFragment
import com.quavevik.howApp.ui.dashboard.DashboardFragment
import com.quavevik.howApp.ui.download.DownloadedContentFragment
import com.quavevik.howApp.ui.editProfile.EditProfileFragment
import com.quavevik.howApp.ui.explore.ExploreFragment
import com.quavevik.howApp.ui.findFriends.FindFriendsFragment
import com.quavevik.howApp.ui.findFriends.FragmentInviteFriends
import com.quavevik.howApp.ui.following.FollowingFragment
import com.quavevik.howApp.ui.forYou.ForYouFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.editLessonPlan.EditLessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.SavePostToLessonFragment
import com.quavevik.howApp.ui.library.LibraryFragment
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity
import com.quavevik.howApp.ui.noInternet.BecomeVipFragment
import com.quavevik.howApp.ui.notification.NotificationFragment
import com.quavevik.howApp.ui.postDetails.ContentDetailsFragment
import com.quavevik.howApp.ui.postsFromFollowedUser.PostsFromFollowedUserFragment
import com.quavevik.howApp.ui.primer.AssignOtherActivityToRoutineFragment
import com.quavevik.howApp.ui.primer.ItemDateAdapter
import com.quavevik.howApp.ui.primer.PlanActivityFragment
import com.quavevik.howApp.ui.primer.activityDetails.RoutineActivityDetailsFragment
import com.quavevik.howApp.ui.primer.calendarView.CalendarFragment
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.quickShare.FragmentImagePicker
import com.quavevik.howApp.ui.quickShare.FragmentQuickShare
import com.quavevik.howApp.ui.search.SearchByCategory
import com.quavevik.howApp.ui.search.SearchFragment
import com.quavevik.howApp.ui.searchUser.SearchUserFragment
import com.quavevik.howApp.ui.seeAllMedia.SeeAllMediaFragment
import com.quavevik.howApp.ui.seeAllSuggestedUsers.FragmentSeeAllSuggestedUser
import com.quavevik.howApp.ui.settings.DisconnectSocialMediaFragment
import com.quavevik.howApp.ui.settings.SettingsFragment
import com.quavevik.howApp.ui.share.ShareMediaFragment
import com.quavevik.howApp.ui.subscription.SubscriptionFragment
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import java.util.Locale

/**
 * Hosts the fragments listed here and receives their navigation callbacks. Each callback decides
 * which fragment to show next and which parts of this activity's chrome stay visible.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),
    ItemDateAdapter.OnItemCallbacks,
    AddMediaFragment.NavigationInterface,

    MultipleImageFragment.NavigationInterface,
    ProfileFragment.NavigationInterface,
    SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface,
    ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks,


    HostExperienceCreateFragment.NavigationInterface,
    ConversationFragment.NavigationInterface,
    FindFriendsFragment.NavigationInterface,
    InviteFriendsFragment.NavigationInterface,

    SearchFragment.NavigationInterface,
    FollowingFragment.NavigationInterface,
    NotificationFragment.NavigationInterface,
    SearchUserFragment.NavigationInterface,
    CommentsFragment.NavigationInterface,
    LessonPlanFragment.NavigationInterface,
    EditLessonPlanFragment.NavigationInterface,
    CreateActivityFragment.NavigationInterface,
    PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface,
    HostExperienceFragment.NavigationInterface,
    SearchByCategory.NavigationInterface,
    PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface,
    FragmentSeeAllSuggestedUser.NavigationInterface,
    FragmentImagePicker.NavigationListener,
    FragmentQuickShare.NavigationListener,
    PlanActivityFragment.NavigationInterface,
    FavoritesActivityFragment.NavigationInterface,
    RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface,
    SubscriptionFragment.NavigationInterface,
    PurchaseFragment.NavigationInterface,
    BillingFragment.NavigationInterface,
    EditActivityFragment.NavigationInterface,
    SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface,
    CommentRepliesFragment.NavigationInterface,
    ClapsDetailsFragment.NavigationInterface,
    FragmentRecommendation.NavigationInterface,
    BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface,
    PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface,
    DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface {
    // lateinit: any access before assignment throws UninitializedPropertyAccessException,
    // including the request-140 result path.
    lateinit var pagerAdapter: BottomBarAdapter
    // Set to true when a playback position is handed back to ContentDetailsFragment after a
    // full-screen result.
    private var fullScreenClosed = false


    override fun clickedOnProfile(userId: String?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // The stored USER_ID defaults to "", so a match means the user is viewing their own
        // profile. That case opens ProfileFragment with a null id.
        if (userId == pref.getString(Constants.USER_ID, "")) {
            showFragment(
                ProfileFragment.newInstance(
                    null,
                    "ContentDetailsFragment"
                ), "ProfileFragment"
            )

        } else {
            // userId must be non-null here, or !! throws NullPointerException.
            showFragment(ProfileFragment.newInstance(userId!!), "ProfileFragment")

        }
    }


    // The saved language, defaulting to "en", is applied to the base context before super receives
    // it. Resources of this activity then resolve in that language.
    override fun attachBaseContext(newBase: Context?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(newBase)
        if (pref != null) {
            val localeToSwitchTo = pref.getString(Constants.LANG_CODE, "en")
            // A null newBase throws here, because the null check only covers the preferences
            // object.
            val localeUpdatedContext = Helper.changeLang(newBase!!, localeToSwitchTo!!)
            super.attachBaseContext(localeUpdatedContext)
        } else {
            super.attachBaseContext(newBase)
        }

    }

    // Only on API 21 through 25, the saved language and its layout direction are also written into
    // the override configuration. A null overrideConfiguration is passed on unchanged.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val pref = PreferenceManager.getDefaultSharedPreferences(baseContext)
            val languageCode = pref.getString(Constants.LANG_CODE, "en")
            val locale = Locale(languageCode)
            overrideConfiguration?.locale = locale
            // Layout direction follows the locale, so right-to-left languages mirror the layout.
            overrideConfiguration?.setLayoutDirection(locale)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun playOnFullScreenModeClicked(
        mediaUri: String,
        currentPosition: Long,
        mutePlayer: Boolean
    ) {
        // Playback resumes from the embedded player's current position and mute state.
        showFullScreenActivity(
            mediaUri,
            currentPosition,
            "ContentDetailsFragment",
            mutePlayer
        )
    }

    // Hides the top bar, the paid stories view, the bottom navigation and the floating button
    // while this fragment is resumed.
    override fun previewActivityFragmentOnResume() {
        val topBarLayout =
            findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)
        topBarLayout.visibility = View.GONE

        val view = findViewById<View>(R.id.activity_main_container_paid_stories_view)
        view.visibility = View.GONE

        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    override fun playMediaFromSeeAllOnFullScreen(mediaUri: String) {
        // Playback from see-all always starts at position 0 and muted.
        showFullScreenActivity(mediaUri, 0, "FullScreenActivity", true)
    }

    override fun seeAllMediaFragmentItemClicked(
        postId: String,
        from: String?,
        calendar: String?,
        source: String
    ) {
        // When coming from PlanActivityFragment, two back stack entries are popped first. Back
        // from AssignOtherActivityToRoutineFragment then skips those two screens.
        if (from != null && from == "PlanActivityFragment") {
            supportFragmentManager.popBackStack()
            supportFragmentManager.popBackStack()
            showNewFragment(
                AssignOtherActivityToRoutineFragment.newInstance(
                    postId,
                    null,
                    calendar
                ), "AssignOtherActivityToRoutineFragment"
            )
        } else
            showNewFragment(ContentDetailsFragment.newInstance(postId, source), "ContentDetailsFragment")
    }

    // categoryId must be non-null. The type is also passed as the origin argument.
    override fun onExploreItemSeeMoreClicked(type: String, categoryId: String?) {
        showNewFragment(
            SeeAllMediaFragment.newInstance(
                type,
                categoryId!!,
                type,
                null
            ), "SeeAllMediaFragment"
        )

    }

    override fun onSearchItemSeeMoreClicked(
        type: String,
        categoryId: String?,
        from: String?,
        calendar: String?
    ) {
        // categoryId must be non-null. The origin and calendar are forwarded, so a later item
        // click can detect PlanActivityFragment.
        showNewFragment(
            SeeAllMediaFragment.newInstance(
                type,
                categoryId!!,
                from,
                calendar
            ), "SeeAllMediaFragment"
        )
    }

    // Same chrome hiding as previewActivityFragmentOnResume.
    override fun FragmentInviteFriendsOnResume() {
        hideBottomNavigationView()
        hideFloatingActionBottom()
        val topBarLayout =
            findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)
        topBarLayout.visibility = View.GONE

        val view = findViewById<View>(R.id.activity_main_container_paid_stories_view)
        view.visibility = View.GONE
    }

    override fun contactSynced() {
        val inviteFrienImage =
            findViewById<ImageView>(R.id.activity_main_container_invite_friends_image_view)

        // Once contacts are synced, the invite friends icon switches to the account-plus drawable.
        inviteFrienImage.setImageResource(R.drawable.ic_account_multiple_plus)

    }

    override fun onSearchActivityItemClicked(
        postId: String,
        calledFrom: String?,
        calendar: String?,
        source: String
    ) {
        // Same two-entry unwind as in seeAllMediaFragmentItemClicked. Other callers get
        // ContentDetailsFragment through showFragment instead of showNewFragment.
        if (calledFrom != null && calledFrom == "PlanActivityFragment") {
            supportFragmentManager.popBackStack()
            supportFragmentManager.popBackStack()
            showNewFragment(
                AssignOtherActivityToRoutineFragment.newInstance(
                    postId, null, calendar
                ), "AssignOtherActivityToRoutineFragment"
            )
        } else
            showFragment(ContentDetailsFragment.newInstance(postId, source), "ContentDetailsFragment")
    }

    // Same contract as onExploreItemSeeMoreClicked: categoryId must be non-null, and type doubles
    // as the origin.
    override fun onLibraryItemSeeMoreClicked(type: String, categoryId: String?) {
        showNewFragment(
            SeeAllMediaFragment.newInstance(
                type,
                categoryId!!,
                type,
                null
            ), "SeeAllMediaFragment"
        )
    }

    // The URL travels to MediaWebViewActivity under ARG_MEDIA_URI_FOR_WEBVIEW.
    override fun playInWebView(url: String) {
        val intent = Intent(this, MediaWebViewActivity::class.java)
        intent.putExtra(Constants.ARG_MEDIA_URI_FOR_WEBVIEW, url)
        startActivity(intent)
    }

    override fun onCloseShareFragmentClicked() {
        val fragmentManager = supportFragmentManager
        print(fragmentManager.backStackEntryCount)
        // Closing share unwinds one to three back stack entries and then shows home. With zero or
        // more than three entries, normal back handling applies instead.
        when (supportFragmentManager.backStackEntryCount) {
            1 -> {
                fragmentManager.popBackStack()
                showHome()
            }
            2 -> {
                fragmentManager.popBackStack()
                fragmentManager.popBackStack()
                showHome()
            }
            3 -> {
                fragmentManager.popBackStack()
                fragmentManager.popBackStack()
                fragmentManager.popBackStack()
                showHome()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    // Same chrome hiding as previewActivityFragmentOnResume.
    override fun shareFragmentOnResume() {
        val topBarLayout =
            findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)

        topBarLayout.visibility = View.GONE
        val view =
            findViewById<View>(R.id.activity_main_container_paid_stories_view)
        view.visibility = View.GONE
        hideFloatingActionBottom()
        hideBottomNavigationView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 50 with RESULT_OK must carry an Intent; a null data throws. A missing
        // "CurrentPosition" extra resumes at 0.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            Log.i("main", "this is called activity result")
            val currentpostion = data!!.getLongExtra("CurrentPosition", 0L)
            val fragment = supportFragmentManager.findFragmentById(R.id.activity_main_container)
            // The position is applied only when the container currently holds a
            // ContentDetailsFragment. In any other case the result is ignored.
            if (fragment is ContentDetailsFragment) {
                val topBarLayout =
                    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)

                topBarLayout.visibility = View.GONE
                val view =
                    findViewById<View>(R.id.activity_main_container_paid_stories_view)

                view.visibility = View.GONE
                fullScreenClosed = true
                fragment.setExoPlayerCurrentPosition(currentpostion)
            }
        }

        // Request 140 is forwarded whatever the result code. When a fragment tagged
        // "SettingsFragment" exists, it receives the result. Otherwise the result goes to pager
        // page 3.
        if (requestCode == 140) {
            // Despite its name, this is true when the "SettingsFragment" tag is found. It is only
            // written to the log.
            var isProfileFragmentVisisble = false
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag("SettingsFragment") != null) {
                isProfileFragmentVisisble = true
            }
            Log.i(
                "twitterMain",
                "this is called activity result $requestCode $resultCode $isProfileFragmentVisisble"
            )
            // when(true) runs the first branch whose condition holds, so SettingsFragment takes
            // precedence over the pager page.
            when (true) {

                fragmentManager.findFragmentByTag("SettingsFragment") != null -> {
                    fragmentManager.findFragmentByTag("SettingsFragment")
                        ?.onActivityResult(requestCode, resultCode, data)
                }
                else -> {


                    // Page 3 must be a ProfileFragment, or the cast throws ClassCastException.
                    // pagerAdapter must already be initialized here.
                    val fragment = pagerAdapter.getItem(3)
                    (fragment as ProfileFragment).onActivityResult(requestCode, resultCode, data)


                }
            }
        }
    }

    override fun onGalleryPicker(calledFrom: String?) {

        // calledFrom must be non-null, or !! throws.
        showFragment(AlbumsFragment.newInstance(calledFrom!!), "AlbumsFragment")
    }
}
