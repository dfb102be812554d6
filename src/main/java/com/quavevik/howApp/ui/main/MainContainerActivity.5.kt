package com.quavevik.howApp.ui.main

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProviders
import com.quavevik.howApp.R
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.fcm.MessageEvent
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
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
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
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each listed interface is a callback contract this activity fulfils for the fragment of the same
 * name, so navigation requests from those fragments are handled in this one host.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),ItemDateAdapter.OnItemCallbacks,AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,ProfileFragment.NavigationInterface,SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface, ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface, SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener,LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface,AlbumsFragment.NavigationCallbacks,HostExperienceCreateFragment.NavigationInterface,
    ConversationFragment.NavigationInterface,FindFriendsFragment.NavigationInterface,InviteFriendsFragment.NavigationInterface,
    SearchFragment.NavigationInterface, FollowingFragment.NavigationInterface, NotificationFragment.NavigationInterface,
    SearchUserFragment.NavigationInterface, CommentsFragment.NavigationInterface,LessonPlanFragment.NavigationInterface,
    EditLessonPlanFragment.NavigationInterface,CreateActivityFragment.NavigationInterface,PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface, HostExperienceFragment.NavigationInterface,SearchByCategory.NavigationInterface,
    PostsFromFollowedUserFragment.NavigationInterface, FragmentInviteFriends.NavigationInterface, FragmentSeeAllSuggestedUser.NavigationInterface,
    FragmentImagePicker.NavigationListener, FragmentQuickShare.NavigationListener, PlanActivityFragment.NavigationInterface,
    FavoritesActivityFragment.NavigationInterface,RoutineActivityDetailsFragment.NavigationListener, CalendarFragment.NavigationInterface,
    SubscriptionFragment.NavigationInterface,PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface,
    EditActivityFragment.NavigationInterface, SavePostToLessonFragment.NavigationInterface, AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
    FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface, PurchaseContentFragment.NavigationInterface,
    PaidStoriesFragment.NavigationInterface, DisconnectSocialMediaFragment.NavigationInterface,DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface{

    // Both are lateinit and assigned in onCreate; reading either before onCreate runs throws
    // UninitializedPropertyAccessException.
    lateinit var activityDataObserverViewModel: ActivityDataObservable
    lateinit var userActionViewModel: UserActionViewModel


    // Order matters: the SDK setup comes first, then the layout, then the ViewModels, then event
    // registration, and initialize() runs last, after all of these are ready.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The consumer credentials come from string resources rather than literals here; both must
        // be defined or getString throws Resources.NotFoundException.
        val config = TwitterConfig.Builder(this)
            .logger(DefaultLogger(Log.DEBUG))
            .twitterAuthConfig(TwitterAuthConfig(resources.getString(R.string.com_twitter_sdk_android_CONSUMER_KEY),resources.getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET)))
            .debug(true)
            .build()
        // The SDK is initialized before the layout is inflated and before initialize(), so
        // anything created from then on finds Twitter already configured. Debug mode and
        // DEBUG-level logging are on for every build that runs this code.
        Twitter.initialize(config)
        setContentView(R.layout.activity_main_container)
        // Scoped to the activity, so fragments that ask for the same ViewModel class from this
        // activity get this instance, and it survives configuration changes such as rotation.
        activityDataObserverViewModel =
            ViewModelProviders.of(this).get(ActivityDataObservable::class.java)
        userActionViewModel =
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        // Registration happens before initialize() so events posted while it runs still reach
        // onMessageEvent. EventBus throws on register if the class has no @Subscribe method, so
        // onMessageEvent must stay annotated.
        EventBus.getDefault().register(this)
        initialize()
    }



  // MAIN delivery runs the handler on the UI thread even when the event is posted from a
  // background thread, such as a push message callback, so showNotification can touch views.
  @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent){
        showNotification(event.message)
    }
}
