package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.content.SharedPreferences
import android.location.Location
import android.os.Handler
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.adapters.BottomBarAdapter
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.PostCommentsList
import com.quavevik.howApp.extensions.getISO8601Time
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
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.forYou.ForYouFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceCreateFragment
import com.quavevik.howApp.ui.hostExperience.HostExperienceFragment
import com.quavevik.howApp.ui.inviteFriends.InviteFriendsFragment
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel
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
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.editActivity.EditActivityFragment
import com.quavevik.howApp.ui.primer.favorites.FavoritesActivityFragment
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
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
import com.quavevik.howApp.ui.splash.SplashViewModel
import com.quavevik.howApp.ui.subscription.SubscriptionFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Implements the navigation callbacks of every listed fragment, plus ItemDateAdapter's item
 * callbacks, so each of them can route actions back through this one activity.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),
    AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,
    ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface,
    ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks, HostExperienceCreateFragment.NavigationInterface,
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
    PlanActivityFragment.NavigationInterface, FavoritesActivityFragment.NavigationInterface,
    ItemDateAdapter.OnItemCallbacks, RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface,
    PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface,
    EditActivityFragment.NavigationInterface, SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface,
    ClapsDetailsFragment.NavigationInterface, FragmentRecommendation.NavigationInterface,
    BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface,
    PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface,
    DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface {
    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    lateinit var pagerAdapter: BottomBarAdapter
    lateinit var dateAdapter: ItemDateAdapter

    var currentLocation: Location? = null
    private var progressDialog: AlertDialog? = null
    // Filled by the injector. The view models are not usable until injection has run.
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    @Inject
    lateinit var followingViewModel: FollowingViewModel
    @Inject
    lateinit var splashViewModel: SplashViewModel
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    @Inject
    lateinit var lessonPlanViewModel: LessonPlanViewModel
    // Not injected, so this and the next property must be assigned before first use.
    lateinit var userActionViewModel: UserActionViewModel
    lateinit var activityDataObserverViewModel: ActivityDataObservable

    var i = 0
    // Starts with no value, so observers see null until the first update is posted or set.
    var notification: MutableLiveData<Long> = MutableLiveData()
    var message: MutableLiveData<Long> = MutableLiveData()
    var notificationBadge: View? = null
    var todayBadge: View? = null
    // Created with no explicit looper, so it binds to the looper of the constructing thread, and
    // posted work runs on that thread.
    val handler = Handler()
    // Declared as a read-only List over an ArrayList, so nothing can be added through this
    // reference.
    val listOfCalendarPosts: List<CalendarPostData> = ArrayList()

    var totalCount: Long = 0
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    var location: String? = null
    var calendarDate: String? = null
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    var startDate: String? = null
    var endDate: String? = null
    // Null means the check has not run yet, which is a distinct state from false.
    var todayRecommendationChecked: Boolean? = null
    var selectedDates: LocalDate? = null
    // Captured once when the activity is created, so it does not roll over if the activity stays
    // alive past midnight.
    val today: LocalDate = LocalDate.now()
    var calendarMonth: YearMonth = YearMonth.now()
    // Reads currentMonth during construction, so it must already be set when this initializer
    // runs. The span is ten months either side, 21 months inclusive; for example, a current month
    // of June gives August of the previous year as the start.
    val startMonth: YearMonth = currentMonth.minusMonths(10L)
    // Uses the same ten-month offset as startMonth, so the range stays centred on currentMonth.
    val endMonth: YearMonth = currentMonth.plusMonths(10L)
    val calendarPosts: List<CalendarModel> = ArrayList()
    var fullScreenClosed: Boolean = false
    var commentObject: PostCommentsList? = null
    // uptimeMillis is monotonic and excludes deep sleep, so subtracting this value gives time
    // elapsed since the activity was constructed, unaffected by wall-clock changes.
    val startTime = SystemClock.uptimeMillis()

    var mixPanelApi: MixpanelAPI? = null

    // Stores the current ISO 8601 time under the given key.
    private fun updateTimeInSharedPreference(type: String) {
        // Uses the app-wide default preferences file, so readers must use the same file and key.
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        // The key is whatever the caller passes. Repeating a key overwrites its earlier timestamp.
        sharedPreferencesEditor.putString(type, getISO8601Time())
        // apply updates memory at once but writes to disk asynchronously, and it gives no failure
        // signal.
        sharedPreferencesEditor.apply()
    }

}
