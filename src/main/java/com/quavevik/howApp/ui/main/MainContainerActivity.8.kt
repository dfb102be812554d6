package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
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
import com.quavevik.howApp.utils.NonSwipeableViewPager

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
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
    FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface, PurchaseContentFragment.NavigationInterface,
    PaidStoriesFragment.NavigationInterface, DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface {

    private var notificationBadge: View? = null
    private var i = 0
    private var builder: AlertDialog.Builder? = null
    lateinit var pagerAdapter: BottomBarAdapter

    // Back handling keys off the back-stack depth: zero entries means only the pager is showing,
    // one entry returns to it, deeper stacks pop one level.
    override fun onBackPressed() {

        Log.i("MainActivity", "${supportFragmentManager.fragments} ${supportFragmentManager.backStackEntryCount}")

        if (supportFragmentManager.backStackEntryCount >= 0) {
            when (supportFragmentManager.backStackEntryCount) {
                // With nothing on the back stack, back would leave the app, so the user is asked
                // to confirm first.
                0 -> {
                    val builder = AlertDialog.Builder(this)

                    builder.setMessage("Are you sure you want to exit?")
                        .setPositiveButton("Yes") { _,_ ->
                            finishAffinity()
                        }
                        .setNegativeButton("No") { dialog, _ ->
                            dialog.cancel()
                        }

                    val alert = builder.create()
                    alert.show()
                }
                1 -> {
                    val fragments = supportFragmentManager.fragments
                    // Read before the pop so the tag is that of the fragment being closed; with
                    // one back-stack entry the list is not empty, so last() does not throw.
                    val fragment = fragments.last()
                    val tag = fragment.tag
                    // popBackStack only enqueues the pop; the fragment list is unchanged until the
                    // manager runs it.
                    supportFragmentManager.popBackStack()
                    if (tag == "LessonPlanFragment") {
                        // Page 3 of the bottom bar is the profile
                        if (findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem == 3) {
                            // The cast assumes the adapter's page 3 is a ProfileFragment; any
                            // other type there throws ClassCastException. pagerAdapter is lateinit
                            // and throws if it was never assigned.
                            val profileFragment = pagerAdapter.getItem(3) as ProfileFragment
                            // Reopens the profile on its bookmarks section so a lesson-plan change
                            // shows on return.
                            profileFragment.initialize("bookmark")
                            profileFragment
                                .onButtonClicked(findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout))
                        }

                    } else if (tag == "EditProfileFragment") {
                        // Refetches user info so edits made in EditProfileFragment appear on the
                        // profile page.
                        if (findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem == 3) {
                            (pagerAdapter.getItem(3) as ProfileFragment)
                                .fetchUserInfo()
                        }

                    }
                    // Runs after every single-entry pop, whatever the closed fragment's tag.
                    showHome()
                }
                else -> {
                    // The pop is queued, so fragments.last() below still returns the fragment
                    // being closed, not the one being revealed.
                    supportFragmentManager.popBackStack()
                    val fragments = supportFragmentManager.fragments
                     val fragment = fragments.last()

                    // The profile's bookmarks are refreshed only when leaving
                    // EditLessonPlanFragment.
                    if(fragment.tag == "EditLessonPlanFragment") {
                        if (findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem == 3) {
                            val profileFragment = pagerAdapter.getItem(3) as ProfileFragment
                            profileFragment.initialize("bookmark")
                            profileFragment
                                .onButtonClicked(findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout))
                        }

                    }
                }
            }
        } else {
            val fragments = supportFragmentManager.fragments
            fragments[(supportFragmentManager.backStackEntryCount).minus(1)].onResume()

            super.onBackPressed()
        }
    }

    // Cancel unwinds the whole stack for up to three entries, unlike back, which pops one level.
    override fun onCancelButtonClickedListener() {

        Log.i("MainContainer", supportFragmentManager.backStackEntryCount.toString())
        // When content details is open, only the top entry is popped and showHome is not called.
        if (supportFragmentManager.findFragmentByTag("ContentDetailsFragment") != null) {
            supportFragmentManager.popBackStack()
        } else {
            // Counts of 2 and 3 clear every entry; 0 or more than 3 go to the base class's
            // onBackPressed, not this class's override.
            when (supportFragmentManager.backStackEntryCount) {
                1 -> supportFragmentManager.popBackStack()
                2 -> {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                    showHome()
                }
                3 -> {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.popBackStack()
                    showHome()
                }
                else -> super.onBackPressed()
            }
            showHome()
        }
    }

    // Adds on top of the current fragment, so it stays underneath; the tag doubles as the
    // back-stack name that onBackPressed matches. Bottom bar and floating button are left as they
    // are.
    private fun switchFragment(fragment: Fragment, tag: String) {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility =  View.GONE
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    // Same add-to-back-stack as switchFragment, but hides the bottom bar and floating button for
    // full-screen pages.
    internal fun showFragment(fragment: Fragment, tag: String) {
        hideBottomNavigationView()
        hideFloatingActionBottom()
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    // Keeps the bottom bar visible while hiding the floating button.
    private fun showNewFragment(fragment: Fragment, tag: String) {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
        // Called after commit, which is also queued, so the bar changes before the fragment is
        // attached.
        showBottomNavigationView()
        hideFloatingActionBottom()
    }

    // replace removes whatever is in the container; popping this entry restores it. The tag must
    // stay "EditProfileFragment" for the refresh in onBackPressed.
    private fun showEditProfileFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_main_container, EditProfileFragment.newInstance(), "EditProfileFragment")
            .addToBackStack("EditProfileFragment")
            .commit()
    }

    // Added over the current page rather than replacing it, so the page keeps its state
    // underneath.
    private fun showSettingsFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, SettingsFragment.newInstance(), "SettingsFragment")
            .addToBackStack("SettingsFragment")
            .commit()
    }


    // Uses switchFragment, so the bottom bar stays as it was.
    override fun onNotificationClicked() {
        switchFragment(NotificationFragment.newInstance(), "NotificationFragment")
    }

    override fun onMessageClicked() {
        // The unread badge is cleared as soon as conversations are opened.
        notificationBadge?.visibility = View.GONE
        showFragment(ConversationFragment.newInstance(), "ConversationFragment")
    }

    // A separate ProfileFragment pushed on the stack; the pager's page 3 instance is not touched.
    override fun onUserClicked(userId: String) {
        showFragment(ProfileFragment.newInstance(userId), "ProfileFragment")
    }

    override fun onPostClicked(postId: String, source: String) {
        showNewFragment(ContentDetailsFragment.newInstance(postId, source), "ContentDetailsFragment")
    }
    override fun onPlanActivityClicked() {
        showFragment(PlanActivityFragment.newInstance(), "PlanActivityFragment")
    }
}
