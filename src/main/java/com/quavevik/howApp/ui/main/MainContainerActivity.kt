package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.location.Location
import android.os.Handler
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData

import com.quavevik.howApp.adapters.BottomBarAdapter
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.entity.PostCommentsList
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
 * Host for all listed fragments. Each fragment calls back through its interface here to navigate,
 * so this activity must implement every callback of each interface.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),
    ItemDateAdapter.OnItemCallbacks, AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,
    ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface, ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks, HostExperienceCreateFragment.NavigationInterface,
    ConversationFragment.NavigationInterface, FindFriendsFragment.NavigationInterface,
    InviteFriendsFragment.NavigationInterface,
    SearchFragment.NavigationInterface, FollowingFragment.NavigationInterface,
    NotificationFragment.NavigationInterface, SearchUserFragment.NavigationInterface,
    CommentsFragment.NavigationInterface,
    LessonPlanFragment.NavigationInterface, EditLessonPlanFragment.NavigationInterface,
    CreateActivityFragment.NavigationInterface, PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface,
    HostExperienceFragment.NavigationInterface, SearchByCategory.NavigationInterface,
    PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface, FragmentSeeAllSuggestedUser.NavigationInterface,
    FragmentImagePicker.NavigationListener, FragmentQuickShare.NavigationListener,
    PlanActivityFragment.NavigationInterface, FavoritesActivityFragment.NavigationInterface,
    RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface,
    PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface,
    EditActivityFragment.NavigationInterface, SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface,
    MessageFragment.NavigationInterface, CommentRepliesFragment.NavigationInterface,
    ClapsDetailsFragment.NavigationInterface, FragmentRecommendation.NavigationInterface,
    BuyCoinsFragment.NavigationInterface, PurchaseContentFragment.NavigationInterface,
    PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface {

    // Injected after construction. Reading any @Inject lateinit field before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var splashViewModel: SplashViewModel

    @Inject
    lateinit var lessonPlanViewModel : LessonPlanViewModel

    @Inject
    lateinit var followingViewModel : FollowingViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    // Not injected, so it stays null until assigned. Callers must handle null.
    var activityDataObserverViewModel: ActivityDataObservable? = null

    var userActionViewModel : UserActionViewModel? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    // Private lateinit: it must be assigned inside this class before its first read, or the read
    // throws.
    private lateinit var mixPanelApi: MixpanelAPI

    private var progressDialog: AlertDialog? = null

    private var notificationBadge: View? = null
    private var todayBadge: View? = null

    // Public lateinit, so reading it before assignment throws.
    lateinit var pagerAdapter: BottomBarAdapter
    lateinit var dateAdapter: ItemDateAdapter
    private var isFromAddMediaFragment = false

    private var builder: AlertDialog.Builder? = null
    private var alert11: AlertDialog? = null
    private var dialoglayout: View? = null
    private var i: Int = 0

    private var calendarModel: Map<LocalDate, List<CalendarModel>>? = null

    // Three states: null means the check has not happened yet, which is distinct from false.
    private var todayRecommendationChecked: Boolean? = null

    private var commentObject: PostCommentsList? = null

    // No initial value is set, so value reads null until something is posted. Observers see
    // nothing until then.
    private var notification = MutableLiveData<Long>()
    // Same as notification: value stays null until first set.
    private var message = MutableLiveData<Long>()
    private val calendarList: ArrayList<MyCalendar> = arrayListOf()
    private var calendarDate: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var selectedDates: LocalDate? = null
    // Typed as a read-only List on a val, so nothing can be added through this reference.
    private val listOfCalendarPosts: List<CalendarPostData> = arrayListOf()
    // The no-argument constructor binds to the Looper of the constructing thread, which for an
    // activity is the main thread. Posted work runs on the UI thread.
    private val handler = Handler()
    // Captured once when the activity is constructed, so it stays on the same date if the activity
    // outlives midnight.
    private val today = LocalDate.now()
    // Starts at the same month as calendarMonth, but the two are separate vars and can diverge.
    private var currentMonth = YearMonth.now()
    private var calendarMonth = YearMonth.now()
    // Fixed at construction from the starting month, so later changes to currentMonth do not move
    // this bound. The range spans 21 months: for a starting month of March, startMonth is May of
    // the previous year and endMonth is January of the next.
    private val startMonth = currentMonth.minusMonths(10)
    // Like startMonth, this is computed once from the starting value of currentMonth and stays
    // fixed.
    private val endMonth = currentMonth.plusMonths(10)

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var location: String? = null
    private var currentLocation: Location? = null

    private var totalCount: Long = 0

    // Read-only List on a val; no element can be added through this reference.
    private val calendarPosts: List<CalendarModel> = arrayListOf()

    private var fullScreenClosed = false

    // Uptime is monotonic and ignores wall-clock changes, but it does not advance during deep
    // sleep. Elapsed times measured from this value can therefore be shorter than real time.
    private val startTime = SystemClock.uptimeMillis()

    companion object {
        fun newInstance(): MainContainerActivity {
            return MainContainerActivity()
        }
    }

}
