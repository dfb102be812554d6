package com.quavevik.howApp.ui.main

import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.extensions.updateMediaInfo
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
import com.quavevik.howApp.ui.profile.ProfileViewModel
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
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main_container.*
import org.greenrobot.eventbus.EventBus

/**
 * Single host for the app's fragments. It implements each fragment's navigation callback and shows
 * or hides the shared chrome (bottom bar, floating button, view pager, top bar and paid-stories
 * strip) as fragments resume.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),
    ItemDateAdapter.OnItemCallbacks,AddMediaFragment.NavigationInterface, MultipleImageFragment.NavigationInterface, ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface, ForYouFragment.ForYouFragmentNavigationInterface, DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener, LibraryFragment.LibraryFragmentNavigationListener, ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks, HostExperienceCreateFragment.NavigationInterface, ConversationFragment.NavigationInterface,
    FindFriendsFragment.NavigationInterface, InviteFriendsFragment.NavigationInterface, SearchFragment.NavigationInterface,
    FollowingFragment.NavigationInterface, NotificationFragment.NavigationInterface, SearchUserFragment.NavigationInterface,
    CommentsFragment.NavigationInterface, LessonPlanFragment.NavigationInterface, EditLessonPlanFragment.NavigationInterface,
    CreateActivityFragment.NavigationInterface, PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface, HostExperienceFragment.NavigationInterface, SearchByCategory.NavigationInterface,
    PostsFromFollowedUserFragment.NavigationInterface, FragmentInviteFriends.NavigationInterface,
    FragmentSeeAllSuggestedUser.NavigationInterface, FragmentImagePicker.NavigationListener, FragmentQuickShare.NavigationListener,
    PlanActivityFragment.NavigationInterface, FavoritesActivityFragment.NavigationInterface, RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface,
    PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface,EditActivityFragment.NavigationInterface,
    SavePostToLessonFragment.NavigationInterface, AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
    FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface, PaidStoriesFragment.NavigationInterface, DisconnectSocialMediaFragment.NavigationInterface,
    DownloadedContentFragment.NavigationInterface, BecomeVipFragment.NavigationInterface {

    private var isFromAddMediaFragment = false

    // This stays null until a client is created; onDestroy checks it before flushing.
    private var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel


    // This stays null until onTodayRecommendationChecked runs with the stored preference still
    // false.
    private var todayRecommendationChecked: Boolean? = null

    // This acts only while the stored preference is still false. Unchecked shows the badge on the
    // Today item and checked removes it; the result is cached in todayRecommendationChecked.
    override fun onTodayRecommendationChecked(checked: Boolean) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val todayRecommendationClicked =
            sharedPreferences.getBoolean(Constants.TODAY_RECOMMENDATION_CHECKED, false)
        if (!todayRecommendationClicked) {
            if (!checked) {
                showTodayBadge(activity_main_container_bottomNavigationView)
                todayRecommendationChecked = false
            } else {
                removeBadge(true, activity_main_container_bottomNavigationView)
                todayRecommendationChecked = true
            }
        }
    }

    override fun playMediaFullScreen(mediaUri: Uri) {
        showFullScreenActivity(mediaUri.toString(), 0, "ForYouFragment", true)
    }

    // Unlike showBottomNavigationView, this also restores the top bar and paid-stories strip, but
    // only when the home tab is selected.
    private fun showHome() {
        bottom_bar.visibility = View.VISIBLE
        activity_main_container_nonSwipeableViewPager.visibility = View.VISIBLE
        activity_main_container_bottomNavigationView.visibility = View.VISIBLE
        activity_main_container_add_fav_button.show()
        if (activity_main_container_bottomNavigationView.selectedItemId == R.id.bottom_navbar_menu_home) {
            activity_main_container_top_bar_menu_layout.visibility = View.VISIBLE
            activity_main_container_paid_stories_view.visibility = View.VISIBLE
        }
    }

    override fun dashboardFragmentOnResume() {
        // The chrome is restored only when no permission denial from the add-media flow has been
        // recorded.
        if (!isFromAddMediaFragment) {
            showBottomNavigationView()
            showFloatingActionBottom()
            isFromAddMediaFragment = false
        }
    }

    // The flag is set whatever the argument is. The next dashboard resume then leaves the bars as
    // they are instead of restoring them.
    override fun onPermissionDenied(isPermissionDenied: Boolean) {
        isFromAddMediaFragment = true
    }

    override fun addFragmentOnResume() {
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    // Full-screen flows hide all chrome on resume, and dashboardFragmentOnResume brings it back.
    override fun onHostExperienceCreateFragmentOnResume() {
        activity_main_container_top_bar_menu_layout.visibility = View.GONE
        activity_main_container_paid_stories_view.visibility = View.GONE
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    override fun findFriendsFragmentOnResume() {
        activity_main_container_top_bar_menu_layout.visibility = View.GONE
        activity_main_container_paid_stories_view.visibility = View.GONE
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    override fun inviteFriendsFragmentOnResume() {
        activity_main_container_top_bar_menu_layout.visibility = View.GONE
        activity_main_container_paid_stories_view.visibility = View.GONE
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    // Detaching the listener here pairs with reattaching it in onResume, so bottom-bar selections
    // made while paused do not trigger navigation. Clearing the view model's subscriptions stops
    // results arriving after pause.
    override fun onPause() {
        activity_main_container_bottomNavigationView.setOnNavigationItemSelectedListener(null)
        profileViewModel.disposable.clear()
        super.onPause()
    }




    // Queued Mixpanel events are flushed only if a client was created. Unregistering keeps
    // EventBus from holding this destroyed activity.
    override fun onDestroy() {
        if (mixPanelApi != null) {
            mixPanelApi!!.flush()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    // The order here is: the dynamic link is handled, the tab listener is reattached, top-bar
    // visibility is settled for the selected tab, and the intent is handled last.
    override fun onResume() {
        super.onResume()
        handleDynamicLink()
        activity_main_container_bottomNavigationView.setOnNavigationItemSelectedListener(
            mOnNavigationItemSelectedListener
        )
        if (activity_main_container_bottomNavigationView.selectedItemId == R.id.bottom_navbar_menu_home) {
            Log.i("sdkfjsl", "visible")
            // Even on the home tab, a content details screen on top of the container keeps the top
            // bar and paid-stories strip hidden.
            if (supportFragmentManager.findFragmentById(R.id.activity_main_container) is ContentDetailsFragment) {
                activity_main_container_top_bar_menu_layout.visibility = View.GONE
                activity_main_container_paid_stories_view.visibility = View.GONE
            }

        } else {
            Log.i("sdkfjsl", "gone")
            activity_main_container_top_bar_menu_layout.visibility = View.GONE
            activity_main_container_paid_stories_view.visibility = View.GONE
        }

        handleIntent(intent)
    }

    private fun showBottomNavigationView() {
        bottom_bar.visibility = View.VISIBLE
        activity_main_container_add_fav_button.show()
        activity_main_container_bottomNavigationView.visibility = View.VISIBLE
        activity_main_container_nonSwipeableViewPager.visibility = View.VISIBLE
    }

    // Besides hide(), the floating button's visibility is set to GONE directly.
    private fun hideBottomNavigationView() {
        bottom_bar.visibility = View.GONE
        activity_main_container_add_fav_button.hide()
        activity_main_container_add_fav_button.visibility = View.GONE
        activity_main_container_bottomNavigationView.visibility = View.GONE
        activity_main_container_nonSwipeableViewPager.visibility = View.GONE
    }

    // The media list must be non-null, because the !! throws on null. More than one item always
    // goes to MultipleImageFragment, whatever calledFrom is. With one item or none, a null or
    // unlisted calledFrom does nothing.
    override fun onNextButtonClicked(
        selectedImage: String?,
        listOfSelectedMedia: ArrayList<MediaInfoModel>?,
        calledFrom: String?
    ) {
        Log.i("xmcvnx", "nect var$calledFrom")
        if (listOfSelectedMedia!!.size > 1) {
            showFragment(MultipleImageFragment.newInstance(listOfSelectedMedia, calledFrom), "MultipleImageFragment")
            return
        } else if (calledFrom != null) {
            when(calledFrom){
                "HostExperienceCreateFragment" ->{
                    showFragment(
                        HostExperienceCreateFragment.newInstance(
                            selectedImage,
                            "AddMediaFragment",
                            listOfSelectedMedia,
                            null
                        ), "ShareMediaFragment"
                    )
                }
                // Nothing to do when coming back from the content details screen
                "ContentDetailsFragment" ->{
                }
                "ProfileFragment" ->{
                    // The count is read once and each popBackStack call is queued. With 3 entries,
                    // 3 pops are queued and the back stack ends empty.
                    for (i in 0 until supportFragmentManager.backStackEntryCount) {
                        supportFragmentManager.popBackStack()
                    }
                    // The upload runs only when a single image path was passed; the back stack is
                    // cleared and the chrome restored either way.
                    selectedImage?.let {
                        uploadMedia(updateMediaInfo(it))
                    }
                    showHome()
                }
            }
        }
    }

}
