package com.quavevik.howApp.ui.main

import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.quavevik.howApp.R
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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.android.synthetic.main.activity_main_container.*
import org.threeten.bp.YearMonth

/**
 * Hosts the bottom navigation and the pager of main tabs. Many fragments declare a navigation
 * interface that this activity implements, so their navigation goes through here.
 */
class MainContainerActivity : NetworkObservingBaseActivity(), ItemDateAdapter.OnItemCallbacks,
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
    // Counts consecutive taps on the home item, from 0 to 2. It is reset to 0 whenever the home
    // double tap fires or another tab is chosen.
    var i = 0
    var mixPanelApi: MixpanelAPI? = null
    private var currentMonth: YearMonth = YearMonth.now()
    // Stays null until set elsewhere, and while null the planning tab never shows the today popup.
    var todayRecommendationChecked: Boolean? = null

    // Each branch sets its own visibility for the top bar, add-post layout, paid stories view and
    // floating button. A new tab has to set all of them, or it keeps whatever the previous tab
    // left.
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (supportFragmentManager.backStackEntryCount) {
                1 -> supportFragmentManager.popBackStack()
                2 -> {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                }
                3 -> {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                }
            }
            when (item.itemId) {
                R.id.bottom_navbar_menu_home -> {
                    activity_main_container_top_bar_menu_layout.visibility = View.VISIBLE
                    activity_main_container_add_post_layout.visibility = View.GONE
                    // Pager pages by index: 0 home, 1 search, 2 planning, 3 profile.
                    activity_main_container_nonSwipeableViewPager.currentItem = 0
                    activity_main_container_paid_stories_view.visibility = View.VISIBLE
                    // A second consecutive tap on home scrolls the feed back to the top
                    i++
                    Log.i("xcmvnbxvx", "$i value")
                    // Every other tab resets i to 0, so only consecutive home taps count. The
                    // first home tap after launch or after another tab brings i to 1, and the next
                    // one triggers the scroll.
                    if (i == 2) {
                        userActionViewModel.scrollRecyclerViewToTop(true)
                        i = 0
                    }
                    showFloatingActionBottom()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.bottom_navbar_menu_planning -> {
                    view_home_page_info_layout.visibility = View.GONE
                    activity_main_container_paid_stories_view.visibility = View.GONE
                    i = 0
                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                    // A missing login type marks a guest. Returning false keeps the previous tab
                    // selected and the pager unchanged after the login prompt.
                    if (sp.getString(Constants.USER_LOGIN_TYPE, null) == null) {
                        showLoginDialogForGuest()
                        return@OnNavigationItemSelectedListener false
                    }
                    userActionViewModel.setMenuContainerVisibility(true)
                    activity_main_container_add_post_layout.visibility = View.GONE
                    activity_main_container_top_bar_menu_layout.visibility = View.GONE
                    activity_main_container_nonSwipeableViewPager.currentItem = 2
                    hideFloatingActionBottom()
                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
                    // The popup needs both the stored flag to be false and
                    // todayRecommendationChecked to be explicitly false. While
                    // todayRecommendationChecked is still null, no popup is shown.
                    if (!(sharedPref.getBoolean(Constants.TODAY_RECOMMENDATION_CHECKED, false)) && todayRecommendationChecked != null && !todayRecommendationChecked!!) {
                        showTodayPopUp()
                    }
                    val sharedPref2 = PreferenceManager.getDefaultSharedPreferences(this)
                    // This reads the flag before the write below sets it. On the first visit the
                    // flag is still false, so the popup may show and the badge stays. On later
                    // visits the flag is true and the badge is removed if present.
                    if ((sharedPref2.getBoolean(
                            Constants.TODAY_RECOMMENDATION_CHECKED,
                            false
                        )) && todayBadge != null
                    ) {
                        removeBadge(true, activity_main_container_bottomNavigationView)
                    }
                    val pref = PreferenceManager.getDefaultSharedPreferences(this)
                    val editor = pref.edit()
                    // Set after the checks above so they see the value from before this visit.
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.putBoolean(Constants.TODAY_RECOMMENDATION_CHECKED, true)
                    editor.apply()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.bottom_navbar_menu_search -> {
                    view_home_page_info_layout.visibility = View.GONE
                    i = 0
                    activity_main_container_add_post_layout.visibility = View.GONE
                    activity_main_container_top_bar_menu_layout.visibility = View.GONE
                    activity_main_container_paid_stories_view.visibility = View.GONE
                    activity_main_container_nonSwipeableViewPager.currentItem = 1
                    hideFloatingActionBottom()
                    return@OnNavigationItemSelectedListener true
                }

                R.id.bottom_navbar_menu_profile -> {
                    view_home_page_info_layout.visibility = View.GONE
                    i = 0
                    activity_main_container_add_post_layout.visibility = View.GONE
                    activity_main_container_top_bar_menu_layout.visibility = View.GONE
                    activity_main_container_paid_stories_view.visibility = View.GONE
                    activity_main_container_nonSwipeableViewPager.currentItem = 3
                    hideFloatingActionBottom()
                    return@OnNavigationItemSelectedListener true
                }
                // This branch has no return, so it falls through to the final false. The add item
                // is never shown as selected and the current tab stays highlighted while the
                // dialog is open.
                R.id.bottom_navbar_menu_add -> {
                    activity_main_container_paid_stories_view.visibility = View.GONE
                    view_home_page_info_layout.visibility = View.GONE
                    i = 0
                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                    // Guests get the login prompt instead of the creation dialog, and the add item
                    // stays unselected.
                    if (sp.getString(Constants.USER_LOGIN_TYPE, null) == null) {
                        showLoginDialogForGuest()
                        return@OnNavigationItemSelectedListener false
                    }
                    // Starts Mixpanel's timer for this event, so a later track of the same event
                    // name carries the elapsed time. Nothing is timed while mixPanelApi is null.
                    mixPanelApi?.timeEvent(Constants.CONTENT_CREATION_POPUP_PAGE)
                    showAddActivityDialog()
                }
            }
            // Returning false tells BottomNavigationView not to mark the tapped item as selected.
            false
        }
}
