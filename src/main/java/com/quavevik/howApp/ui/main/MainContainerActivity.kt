/*
 * Runs the main screen: a four-page pager that only the bottom navigation bar can switch, a
 * one-row weekly calendar, and full-screen fragments added over the pager by tag. Most fragment
 * callbacks implemented here build a fragment and push it through showFragment, showNewFragment or
 * switchFragment, which differ only in which chrome they hide. Close callbacks pop up to four
 * back-stack entries and then call showHome to restore that chrome. Shared preferences hold most
 * cross-screen state, while view-model LiveData feeds the calendar, the notification counter and
 * the profile upload. onCreate must set the layout and create the two activity-scoped view models
 * before initialize runs, and onResume reattaches the navigation listener that onPause removes.
 */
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
import android.preference.PreferenceManager
import android.util.Log
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.android.synthetic.main.activity_main_container.*
import android.content.SharedPreferences
import com.quavevik.howApp.extensions.getISO8601Time
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavevik.howApp.extensions.isOverAWeek
import com.quavevik.howApp.extensions.reviewApp
import java.util.Calendar
import java.text.SimpleDateFormat
import java.util.Date
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.quavevik.howApp.fcm.MessageEvent
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.net.Uri
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.UserDataResponseModel
import com.quavevik.howApp.ui.primer.calendarView.getPostsForTheDay
import com.quavevik.howApp.utils.NonSwipeableViewPager
import com.google.android.gms.ads.MobileAds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.CalendarView
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import androidx.fragment.app.Fragment
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.extensions.updateMediaInfo
import java.util.ArrayList
import android.content.Intent
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.ui.billing.ManagePaymentFragment
import com.quavevik.howApp.ui.changeLanguage.ChangeLanguageFragment
import com.quavevik.howApp.ui.editProfile.DeleteAccountFragment
import com.quavevik.howApp.ui.editProfile.EditAgeGroupFragment
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity
import com.quavevik.howApp.ui.privacyPolicy.PrivacyPolicyFragment
import com.quavevik.howApp.ui.termsAndConditions.TermsAndConditionsFragment
import com.quavevik.howApp.utils.Constants.COMMENT_ID
import com.quavevik.howApp.utils.Constants.COMMENT_USER_NAME
import com.quavevik.howApp.utils.Constants.CONTENT_TYPE
import com.quavevik.howApp.utils.Constants.CONV_ID
import com.quavevik.howApp.utils.Constants.POST_ID
import com.quavevik.howApp.utils.Constants.REMINDER
import com.quavevik.howApp.utils.Constants.REMINDER_ACTIVITY
import com.quavevik.howApp.utils.Constants.REMINDER_DATE
import com.quavevik.howApp.utils.Constants.REMINDER_ID
import com.quavevik.howApp.utils.Constants.REMINDER_MESSAGE
import com.quavevik.howApp.utils.Constants.SENDER_ID
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity
import com.quavevik.howApp.utils.Helper
import java.util.Locale
import android.view.Gravity
import com.quavevik.howApp.entity.ImageModel
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.ui.PdfReaderFragment
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.entity.StoreDeepLinkModel
import com.quavevik.howApp.ui.lessonPlan.editPostInLesson.EditPostInLessonFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import androidx.core.app.ActivityCompat
import com.quavevik.howApp.extensions.checkForLocationPermission
import com.quavevik.howApp.ui.primer.editRoutine.EditRoutineFragment
import com.quavevik.howApp.ui.primer.routineActivity.RoutineActivityFragment
import java.io.IOException
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.view.updateLayoutParams
import com.quavevik.howApp.ui.primer.calendarView.daysOfWeekFromLocale
import com.quavevik.howApp.ui.primer.calendarView.setTextColorRes
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import org.threeten.bp.DayOfWeek
import android.widget.Toast
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import android.content.ActivityNotFoundException
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import androidx.core.content.ContextCompat
import com.quavevik.howApp.entity.EditProfile
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Timer
import java.util.TimerTask

/**
 * Implements every navigation interface listed below so fragments can hand their navigation
 * requests to this activity. Each request ends either as a fragment transaction on
 * R.id.activity_main_container or as a tab change on the bottom navigation bar. Views are reached
 * through synthetic layout properties or repeated findViewById calls, and both need setContentView
 * to have run in onCreate first.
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

    // Injected. initialize calls it at once for referrer data, and handleDynamicLink stores deep
    // links through it. Injection must therefore happen before onCreate reaches initialize,
    // because reading an unassigned lateinit property throws.
    @Inject
    lateinit var splashViewModel: SplashViewModel

    // Used only by getAllLesson, which asks it for every lesson and then filters the reply by
    // shelf id.
    @Inject
    lateinit var lessonPlanViewModel : LessonPlanViewModel

    @Inject
    lateinit var followingViewModel : FollowingViewModel

    // Set by showUploadingProgressBar. The upload and profile-edit observers dismiss it through
    // !!. That holds because uploadMedia always shows the dialog before it starts the upload that
    // feeds those observers.
    private var progressDialog: AlertDialog? = null
    // Points at the badge view that showTodayBadge added to the fourth navigation item. The
    // planning branch of the navigation listener only calls removeBadge while this is non-null, so
    // that call is skipped until a badge has been shown.
    private var todayBadge: View? = null
    lateinit var dateAdapter: ItemDateAdapter
    // Set by onPermissionDenied. While it is true, dashboardFragmentOnResume leaves the bottom bar
    // and floating button as they are instead of showing them.
    private var isFromAddMediaFragment = false
    private var alert11: AlertDialog? = null
    private var dialoglayout: View? = null

    // Holds the comment passed to onCommentRepliesClicked so the replies screen can read it back
    // through commentObject(). It keeps the last comment until the next such click replaces it.
    private var commentObject: PostCommentsList? = null

    private var notification = MutableLiveData<Long>()
    private var message = MutableLiveData<Long>()
    private val calendarList: ArrayList<MyCalendar> = arrayListOf()
    // Written by the weekly calendar's day binder on every bind. It therefore holds the date of
    // whichever day cell was bound last, not a date the user picked.
    private var calendarDate: String? = null

    private fun setCalendarDate(value: String?) {
        calendarDate = value
    }
    private var startDate: String? = null
    private var endDate: String? = null
    // Captured when the activity is constructed. startMonth and endMonth are computed from it, so
    // the calendar range stays fixed for the life of this instance.
    private var currentMonth = YearMonth.now()
    // Ten months after currentMonth. Together with startMonth, ten months before, the weekly
    // calendar spans 21 months: with currentMonth as month M, the range runs from M-10 to M+10.
    // Property initializers run in declaration order, which is why currentMonth is declared above
    // both.
    private val endMonth = currentMonth.plusMonths(10)

    // Created in handleDynamicLink just before checkForLocationPermission, which dereferences it
    // with !!. The grant path in onRequestPermissionsResult re-enters the same check and also
    // relies on this field having been set first.
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    // Set only from a non-null last-known location. updateSharedPrefData then copies its latitude
    // and longitude into preferences as strings.
    private var currentLocation: Location? = null

    private fun setCurrentLocation(value: Location?) {
        currentLocation = value
    }

    private val calendarPosts: List<CalendarModel> = arrayListOf()

    companion object {
        // Creates the activity with its plain constructor, with no intent or extras attached.
        fun newInstance(): MainContainerActivity {
            return MainContainerActivity()
        }
    }
    // Counts consecutive taps on the home item. Every other item resets it to 0, and the home
    // branch resets it after acting on the second tap.
    var i = 0

    // Reacts to bottom navigation taps. It first unwinds up to three back-stack entries so that
    // any screen added over the pager is closed. It then switches the pager page and the top-bar
    // chrome for the chosen item. Returning true marks the item as selected; returning false, as
    // the guest checks and the add item do, keeps the previous item highlighted.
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
                    // Page 0 is DashboardFragment, the first fragment added to pagerAdapter in
                    // initialize.
                    activity_main_container_nonSwipeableViewPager.currentItem = 0
                    activity_main_container_paid_stories_view.visibility = View.VISIBLE
                    // A second consecutive tap on home scrolls the feed back to the top
                    i++
                    Log.i("xcmvnbxvx", "$i value")
                    // Trace: arriving on home from another item takes i from 0 to 1. Tapping home
                    // again makes it 2, which sends the scroll request and sets i back to 0.
                    if (i == 2) {
                        userActionViewModel.scrollRecyclerViewToTop(true)
                        i = 0
                    }
                    showFloatingActionBottom()
                    return@OnNavigationItemSelectedListener true
                }

                // A null USER_LOGIN_TYPE means no one is signed in. The guest gets the login
                // dialog, and the false return keeps the planning item unselected.
                R.id.bottom_navbar_menu_planning -> {
                    view_home_page_info_layout.visibility = View.GONE
                    activity_main_container_paid_stories_view.visibility = View.GONE
                    i = 0
                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                    if (sp.getString(Constants.USER_LOGIN_TYPE, null) == null) {
                        showLoginDialogForGuest()
                        return@OnNavigationItemSelectedListener false
                    }
                    userActionViewModel.setMenuContainerVisibility(true)
                    activity_main_container_add_post_layout.visibility = View.GONE
                    activity_main_container_top_bar_menu_layout.visibility = View.GONE
                    // Page 2 is FragmentRecommendation, the third fragment added to pagerAdapter.
                    activity_main_container_nonSwipeableViewPager.currentItem = 2
                    hideFloatingActionBottom()
                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
                    // The popup needs two conditions: TODAY_RECOMMENDATION_CHECKED must still be
                    // unset, and onTodayRecommendationChecked must have reported false. While
                    // todayRecommendationChecked is null, because the fragment has not reported
                    // yet, no popup appears.
                    if (!(sharedPref.getBoolean(Constants.TODAY_RECOMMENDATION_CHECKED, false)) && todayRecommendationChecked != null && !todayRecommendationChecked!!) {
                        showTodayPopUp()
                    }
                    val sharedPref2 = PreferenceManager.getDefaultSharedPreferences(this)
                    // This reads the flag before the lines below write it. On the first visit the
                    // popup handles the badge and this branch is skipped. On later visits the flag
                    // is already true, and the badge is removed here if todayBadge is set.
                    if ((sharedPref2.getBoolean(
                            Constants.TODAY_RECOMMENDATION_CHECKED,
                            false
                        )) && todayBadge != null
                    ) {
                        removeBadge(true, activity_main_container_bottomNavigationView)
                    }
                    // Written on every signed-in visit, so the today popup can appear at most
                    // once. After this, the check above always sees true.
                    val pref = PreferenceManager.getDefaultSharedPreferences(this)
                    val editor = pref.edit()
                    editor.putBoolean(Constants.TODAY_RECOMMENDATION_CHECKED, true)
                    editor.apply()
                    return@OnNavigationItemSelectedListener true
                }

                // Page 1 is SearchByCategory. Like the profile item, this item has no guest check.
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

                // Page 3 is ProfileFragment. onBackPressed and onActivityResult cast
                // pagerAdapter.getItem(3) to that type, so the adapter order must stay as set in
                // initialize.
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
                // The add item never changes the page. It shows the create overlay and has no
                // return of its own, so it falls through to the false below and the previously
                // selected item stays highlighted.
                R.id.bottom_navbar_menu_add -> {
                    activity_main_container_paid_stories_view.visibility = View.GONE
                    view_home_page_info_layout.visibility = View.GONE
                    i = 0
                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                    if (sp.getString(Constants.USER_LOGIN_TYPE, null) == null) {
                        showLoginDialogForGuest()
                        return@OnNavigationItemSelectedListener false
                    }
                    // timeEvent starts a Mixpanel timer for this event. The next track of the same
                    // event name records how long the overlay was open; that track is sent when
                    // the overlay is closed or one of its options is picked.
                    mixPanelApi?.timeEvent(Constants.CONTENT_CREATION_POPUP_PAGE)
                    showAddActivityDialog()
                }
            }
            // Reached by the add item and by any id not listed above.
            false
        }
    // Injected. It drives the notification counter, message totals, profile-picture upload and
    // profile edit, and onPause clears its disposable on every pause.
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    // Created while the activity is constructed on the main thread, so it posts to the main
    // looper. initialize uses it to hide the first-run banner after five seconds.
    val handler = Handler()
    val listOfCalendarPosts: List<CalendarPostData> = ArrayList()
    // Captured once at construction and never refreshed here. The day binder compares each bound
    // date against it to decide whether to draw the today style.
    val today: LocalDate = LocalDate.now()
    // The month whose posts the calendar observer groups through getPostsForTheDay. The month
    // scroll listener updates it before requesting that month's data, so the grouping matches the
    // request.
    var calendarMonth: YearMonth = YearMonth.now()

    // The var calendarMonth already has a JVM setter named setCalendarMonth, so this function
    // takes a different JVM name to avoid a signature clash. It is needed because the scroll
    // listener's lambda parameter is also called calendarMonth and shadows the property, so the
    // listener cannot reach the property by assignment.
    @JvmName("setCalendarMonthOf")
    fun setCalendarMonth(value: YearMonth) {
        calendarMonth = value
    }
    // Ten months before currentMonth; this is the lower bound passed to the calendar's setup call.
    val startMonth: YearMonth = currentMonth.minusMonths(10L)

    // Stores the current ISO 8601 time under the given key.
    private fun updateTimeInSharedPreference(type: String) {
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        // isOverAWeek later tests this stored ISO 8601 string in the weekly prompts.
        sharedPreferencesEditor.putString(type, getISO8601Time())
        sharedPreferencesEditor.apply()
    }
    // Initialized when the instance is constructed. SystemClock.uptimeMillis stops while the
    // device is in deep sleep, so time measured from here counts only awake time.
    private val startTime: Long = SystemClock.uptimeMillis()

    // Shows an in-app prompt for the given type, and builds a fresh dialog on each call. Nothing
    // appears until more than 120 seconds of uptime have passed since this instance was
    // constructed. The weekly prompt types are further limited by their own tracking date and by
    // the last login date. A type that matches no branch builds the dialog but never shows it.
    private fun showNotification(type: String) {
        val date = Date()
        val tourVillageDate = date.time
        val cal: Calendar = Calendar.getInstance()
        Log.i("ewopuowewpeiwpew", "$tourVillageDate ${cal.time} ${getISO8601Time()}")
        //calculating the time spent by user in the app
        val endTime: Long = SystemClock.uptimeMillis()
        // Integer division floors the result to whole seconds. Example: 121500 ms elapsed gives
        // 121, which passes the check below, while 120999 ms gives 120 and fails it.
        val elapsedTime = (endTime - startTime) / 1000

        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Read once and shared by every weekly branch. A login date less than a week old blocks
        // all of those prompts.
        var lastLoggedInDate = prefs.getString(Constants.USER_LOGIN_DATE, null)
        if (elapsedTime > 120) {
            val layoutInflater = this.layoutInflater
            val view = layoutInflater.inflate(R.layout.view_silent_notification, null)
            // R.style.alertDialog is the same style used by every custom dialog built in this
            // class.
            val builder = AlertDialog.Builder(this, R.style.alertDialog)
            builder.setView(view)
            val alert = builder.create()
            alert.setCanceledOnTouchOutside(true)
            val notificationText =
                view.findViewById<TextView>(R.id.view_silent_notification_text_view)
            val notificationCancel =
                view.findViewById<TextView>(R.id.view_silent_notification_cancel_text_view)
            val notificationOk =
                view.findViewById<TextView>(R.id.view_silent_notification_okay_text_view)
            val notificationCoinText =
                view.findViewById<TextView>(R.id.view_silent_notification_coin_amount_text_view)
            val notificationCoinView =
                view.findViewById<RelativeLayout>(R.id.view_silent_notification_coin_view)
            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            // Shows the stored coin total plus one, taking 0 when the key is missing. A stored 41
            // displays as 42, and an empty store displays 1.
            notificationCoinText.text = "${prefs.getLong(Constants.TOTAL_COINS, 0) + 1}"
            val paidStoriesView =
                view.findViewById<RelativeLayout>(R.id.view_silent_notification_paid_stories_view)

            //setting text and other views according to type
            when (type) {
                "REVIEW" -> {
                    // The weekly prompt branches hide the coin and paid-stories views and show the
                    // OK button. The three COIN_RECEIVED branches only set the text, so those
                    // views keep the visibility the inflated layout gives them. Those coin prompts
                    // show on every call, with no weekly limit and no tracking date written.
                    notificationText.text =
                        this.resources.getString(R.string.notificationForReview)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString = prefs.getString(Constants.TRACK_REVIEW, null)
                    // Both dates must be absent or older than a week. The tracking date is written
                    // before show, so a second REVIEW event within the next week finds a fresh
                    // date and stays silent.
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_REVIEW)
                        alert.show()
                    }
                }

                "INVITE_FAMILY_MEMBER" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForInvite)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_INVITE_FAMILY_MEMBER, null)
                    // Same weekly rule as REVIEW but with its own tracking key. The invite and
                    // review prompts are therefore rate-limited separately, apart from the shared
                    // login date.
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_INVITE_FAMILY_MEMBER)
                        alert.show()
                    }
                }

                "COIN_RECEIVED_INVITE" -> {
                    notificationText.text =
                        this.resources.getString(R.string.coinForAcceptingInvitation)
                    alert.show()
                }

                "COIN_RECEIVED_GIFT" -> {
                    notificationText.text =
                        this.resources.getString(R.string.coinReceivedFromHowApp)
                    alert.show()
                }

                "COIN_RECEIVED_SUBSCRIPTION" -> {
                    notificationText.text =
                        this.resources.getString(R.string.coinReceivedForSubscription)
                    alert.show()
                }

                "SUBSCRIPTION" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForSubscription)
                    // Only the subscription prompt uses the purple OK background. Its tracking key
                    // and weekly rule otherwise follow the same pattern as the other prompts.
                    notificationOk.setBackgroundResource(R.drawable.button_purple_round_corner)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString = prefs.getString(Constants.TRACK_SUBSCRIPTION, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_SUBSCRIPTION)
                        alert.show()
                    }
                }

                "UPLOAD_ACTIVITY" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForUpload)
                    // The upload prompt uses a green OK button and the weekly rule on
                    // TRACK_UPLOAD_ACTIVITY. Its OK action selects the add item.
                    notificationOk.setBackgroundResource(R.drawable.background_green_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_UPLOAD_ACTIVITY, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_UPLOAD_ACTIVITY)
                        alert.show()
                    }
                }

                "SHARE_PROFILE" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForShare)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_SHARE_PROFILE, null)
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        val prefs: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(this)
                        // Sharing also needs at least one published post, read as a Long count.
                        // The tracking date is written only when the dialog is shown. A user with
                        // zero posts therefore stays eligible and is checked again on every later
                        // SHARE_PROFILE event.
                        val totalPublishedPosts =
                            prefs.getLong(Constants.PUBLISHED_CONTENT_LIST, 0)
                        Log.i("woeiuwewew", "last shown this is true")
                        if (totalPublishedPosts >= 1) {
                            updateTimeInSharedPreference(Constants.TRACK_SHARE_PROFILE)
                            alert.show()
                        }
                    }
                }

                "UNLOCK_PAID_STORIES" -> {
                    notificationText.text =
                        this.resources.getString(R.string.notificationForPurchase)
                    notificationOk.setBackgroundResource(R.drawable.background_yellow_rounded)
                    notificationOk.visibility = View.VISIBLE
                    notificationCoinView.visibility = View.GONE
                    paidStoriesView.visibility = View.GONE
                    val prefs: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                    val lastShownDateString =
                        prefs.getString(Constants.TRACK_UNLOCK_PAID_STORIES, null)
                    // Weekly rule on TRACK_UNLOCK_PAID_STORIES; OK then opens PaidStoriesFragment.
                    if ((lastShownDateString == null || lastShownDateString.isOverAWeek()) &&
                        (lastLoggedInDate == null || lastLoggedInDate.isOverAWeek())
                    ) {
                        updateTimeInSharedPreference(Constants.TRACK_UNLOCK_PAID_STORIES)
                        alert.show()
                    }
                }
            }

            //perform click functions
            notificationOk.setOnClickListener {
                // Each handled branch logs the prompt with status SUCCESS through startMixPanel,
                // dismisses the dialog, and then opens the matching destination.
                when (type) {
                    "REVIEW" -> {
                        startMixPanel("REVIEW", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        reviewApp(this, this)
                    }

                    "INVITE_FAMILY_MEMBER" -> {
                        startMixPanel("INVITE_FAMILY_MEMBER", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        showFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
                    }

                    "SUBSCRIPTION" -> {
                        startMixPanel("SUBSCRIPTION", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        val prefs: SharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(this)
                        // CANCELLED_OR_EXPIRED being true sends the user to BillingFragment,
                        // otherwise to SubscriptionFragment. onSubscriptionClicked and subscribe
                        // apply the same rule.
                        val isUserVip: Boolean =
                            prefs.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
                        if (isUserVip) {
                            showFragment(BillingFragment.newInstance(), "BillingFragment")
                        } else {
                            showFragment(
                                SubscriptionFragment.newInstance(),
                                "SubscriptionFragment"
                            )
                        }
                    }

                    "UPLOAD_ACTIVITY" -> {
                        startMixPanel("UPLOAD_ACTIVITY", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        val bottomNavigationBar =
                            findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView)
                        // Selecting the add item in code runs the navigation listener's add
                        // branch. That shows the create overlay, or the guest login dialog when
                        // nobody is signed in.
                        bottomNavigationBar.setSelectedItemId(R.id.bottom_navbar_menu_add)
                        val coinBar =
                            findViewById<View>(R.id.activity_main_container_paid_stories_view)
                        coinBar.visibility = View.GONE
                    }

                    "SHARE_PROFILE" -> {
                        startMixPanel("SHARE_PROFILE", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        sharePost()
                    }

                    "UNLOCK_PAID_STORIES" -> {
                        startMixPanel("UNLOCK_PAID_STORIES", null, null, Constants.SUCCESS)
                        alert.dismiss()
                        showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
                    }
                }
            }

            // Opens the paid stories screen without dismissing the prompt.
            paidStoriesView.setOnClickListener {
                showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
            }

            // Logs the prompt with status CANCELLED before dismissing. Each listed branch returns
            // early, so the trailing dismiss runs only for unlisted types such as the coin
            // prompts.
            notificationCancel.setOnClickListener {
                when (type) {
                    "REVIEW" -> {
                        startMixPanel("REVIEW", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "INVITE_FAMILY_MEMBER" -> {
                        startMixPanel("INVITE_FAMILY_MEMBER", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "SUBSCRIPTION" -> {
                        startMixPanel("SUBSCRIPTION", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "UPLOAD_ACTIVITY" -> {
                        startMixPanel("UPLOAD_ACTIVITY", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "SHARE_PROFILE" -> {
                        startMixPanel("SHARE_PROFILE", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }

                    "UNLOCK_PAID_STORIES" -> {
                        startMixPanel("UNLOCK_PAID_STORIES", null, null, Constants.CANCELLED)
                        alert.dismiss()
                        return@setOnClickListener
                    }
                }
                alert.dismiss()
            }
        }

    }


    // Order matters here. The Twitter SDK is configured from the consumer key and secret string
    // resources and initialized first, then the layout is set, and only then are the two
    // activity-scoped view models created. initialize and the navigation listener use both the
    // layout views and those view models.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = TwitterConfig.Builder(this)
            .logger(DefaultLogger(Log.DEBUG))
            .twitterAuthConfig(TwitterAuthConfig(resources.getString(R.string.com_twitter_sdk_android_CONSUMER_KEY),resources.getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET)))
            .debug(true)
            .build()
        Twitter.initialize(config)
        setContentView(R.layout.activity_main_container)
        // ViewModelProviders.of(this) scopes these to the activity. Fragments that ask for the
        // same classes with this activity as owner share these instances.
        activityDataObserverViewModel =
            ViewModelProviders.of(this).get(ActivityDataObservable::class.java)
        userActionViewModel =
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        // Matched by unregister in onDestroy. onMessageEvent receives posts only while this
        // registration holds.
        EventBus.getDefault().register(this)
        initialize()
    }



  // ThreadMode.MAIN delivers on the main thread, which showNotification needs because it inflates
  // views and shows dialogs. The event message is used directly as the prompt type.
  @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent){
        showNotification(event.message)
    }
    // Null until initialize assigns it. Every call goes through ?., so any event sent before that
    // point is dropped.
    var mixPanelApi : MixpanelAPI? = null

    // Activity-scoped view model assigned in onCreate. It carries the scroll-to-top request, the
    // menu visibility, the shelf banner data and the lesson posts shared with fragments.
    lateinit var userActionViewModel: UserActionViewModel

    // The badge view that showBadge adds to the first navigation item. The message and bell
    // handlers hide it, and removeBadge replaces the reference.
    var notificationBadge : View? = null

    // Sets up referral data, the home info banner, the bottom bar pager,
    // the notification and calendar views, and their click handlers.
    private fun initialize() {

        // The referral fetch happens only on a first run that has a referral id stored. The second
        // read with !! is safe because the same key was just found non-null.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_FRIST, false)) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.DYNAMIC_LINK_REFER_ID, null) != null) {
                splashViewModel.getReferrerUserData(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.DYNAMIC_LINK_REFER_ID, null)!!)
            }
        }

        // This runs on every emission. Preferences are read again each time, so clearing IS_FRIST
        // or the referral id stops the referrer's welcome popup.
        splashViewModel.getReferrerUserData().observe(this, Observer<UserDataResponseModel> {
            val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            if (defaultPreferences.getBoolean(Constants.IS_FRIST, false)) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.DYNAMIC_LINK_REFER_ID, null) != null) {
                    // A new SilentNotificationObserver is built for each emission and handed the
                    // referrer data.
                    SilentNotificationObserver(this).onChanged(it)
                }
            }
        })

        // The completion callback is empty, so nothing here waits for ads initialization to
        // finish.
        MobileAds.initialize(this) { }

        // Closes the first-run banner early. The delayed runnable below re-checks visibility, so
        // it does nothing once the banner is already gone.
        findViewById<ImageView>(R.id.view_home_page_info_close_image_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (findViewById<View>(R.id.view_home_page_info_layout) != null) {
                    if (findViewById<View>(R.id.view_home_page_info_layout).visibility == View.VISIBLE) {
                        findViewById<View>(R.id.view_home_page_info_layout).visibility = View.GONE
                    }
                }
            }
        })

        findViewById<View>(R.id.activity_main_container_paid_stories_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
            }
        })

        val mBottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav_view)

        // On a first run the banner shows for 5000 ms. The runnable looks the view up again when
        // it fires and hides it only if it is still visible. On other runs the banner is hidden
        // from the start.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_FRIST, false)){
            findViewById<View>(R.id.view_home_page_info_layout).visibility = View.VISIBLE

            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (findViewById<View>(R.id.view_home_page_info_layout) != null) {
                        if (findViewById<View>(R.id.view_home_page_info_layout).visibility == View.VISIBLE) {
                            findViewById<View>(R.id.view_home_page_info_layout).visibility = View.GONE
                        }
                    }
                }
            }, 5000)
        }else{
            findViewById<View>(R.id.view_home_page_info_layout).visibility = View.GONE
        }

        // A shelf shows the added-to-shelf banner; null hides it.
        userActionViewModel.activityAddedToShelf.observe(this, ShelfAddedObserver(this))

        // While ACCOUNT_HOLD is set, the payment-problem dialog appears each time initialize runs,
        // which is on every creation of this activity.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.ACCOUNT_HOLD, false)){
            onAccountOnHold()
        }



        // When both Facebook and contacts are synced, the invite icon is switched. contactSynced
        // sets the same icon when a fragment reports a contact sync later.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.FACEBOOK_SYNCED, false) && PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.CONTACT_SYNCED, false)){
            findViewById<ImageView>(R.id.activity_main_container_invite_friends_image_view).setImageResource(R.drawable.ic_account_multiple_plus)
        }

        // A deep link saved in preferences is consumed once. Its param query value, when present,
        // opens ContentDetailsFragment with source home; a stored URL ending in ?param=abc opens
        // post abc. The key is cleared either way, so the next creation does not reopen it.
        val deepLinkUrl = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(Constants.DEEP_LINK_URL, null)

        Log.i("SplashActivityData", "Main activity $deepLinkUrl")

        deepLinkUrl?.let {
            val url = Uri.parse(it)
            url.getQueryParameter("param")?.let{
                showFragment(ContentDetailsFragment.newInstance(it, "home"), "ContentDetailsFragment")
            }
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putString(Constants.DEEP_LINK_URL, null)
            editor.apply()
        }
        // From here on, the ?. calls on mixPanelApi reach the tracker; the token comes from
        // Constants.
        mixPanelApi = MixpanelAPI.getInstance(this,Constants.MIXPANEL_TOKEN)

        // Swipe paging is turned off, so pages change only when the navigation listener sets
        // currentItem.
        findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).setPagingEnabled(false)

        // A limit of 5 exceeds the four pages, so ViewPager keeps every page attached once created
        // instead of destroying those far from the current one.
        findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).setOffscreenPageLimit(5)
        // The order of the addFragments calls fixes page indices 0 to 3: dashboard, category
        // search, recommendation and profile. The listener, onBackPressed and onActivityResult all
        // hard-code these indices.
        pagerAdapter = BottomBarAdapter(supportFragmentManager)
        pagerAdapter.addFragments(DashboardFragment())
        pagerAdapter.addFragments(SearchByCategory())
        pagerAdapter.addFragments(FragmentRecommendation())
        pagerAdapter.addFragments(ProfileFragment())
        findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).adapter = pagerAdapter

        // Asks for the message total. The all-notifications LiveData below supplies the count
        // shown on the bell.
        profileViewModel.getTotalMessageNotification()

        // Each emission is a decimal count as text, stored in totalCount; handleIntent adds one to
        // it for its badge. "0" hides the counter, and any other value, such as "3", is shown as
        // given. toLong throws for text that is not a number.
        profileViewModel.getAllNotifications().observe(this,object : Observer<String>{
            override fun onChanged(data:String) {
                Log.i("skdfhslkfl","$data ${data != 0.toString()}")
                totalCount = data.toLong()

                if (data != 0.toString()){
                    findViewById<TextView>(R.id.activity_main_container_notification_count_text_view).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.activity_main_container_notification_count_text_view).text = data.toString()

                }else{
                    findViewById<TextView>(R.id.activity_main_container_notification_count_text_view).visibility = View.GONE

                }
            }
        })

        // Guests get the login dialog. Signed-in users get the invite screen through
        // switchFragment, which leaves the bottom bar alone, so the bar and button are hidden by
        // hand right after.
        findViewById<ImageView>(R.id.activity_main_container_invite_friends_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity).getString(Constants.USER_LOGIN_TYPE, null) == null){
                    showLoginDialogForGuest()
                }else{
                    switchFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
                    hideBottomNavigationView()
                    hideFloatingActionBottom()
                    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
                    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
                }
            }
        })

        // Same path as the add item in the navigation listener: guest check, start the overlay
        // timer, then show the overlay.
        findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

                if (PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity).getString(Constants.USER_LOGIN_TYPE, null) == null){
                    showLoginDialogForGuest()
                }else {
                    mixPanelApi?.let {
                        it.timeEvent(Constants.CONTENT_CREATION_POPUP_PAGE)
                    }
                    showAddActivityDialog()
                }
            }
        })
        // Tapping the overlay backdrop closes it and sends the track call that ends the timer
        // started when it opened.
        findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).show()
                mixPanelApi?.let {
                    it.track(Constants.CONTENT_CREATION_POPUP_PAGE)
                }
                findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout).visibility = View.GONE

            }
        })

        // Signed-in users open the notification list with the counter hidden. switchFragment keeps
        // the bottom bar, so it is hidden here explicitly.
        findViewById<RelativeLayout>(R.id.activity_main_container_notification_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity).getString(Constants.USER_LOGIN_TYPE, null) == null){
                    showLoginDialogForGuest()
                }else {
                    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
                    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
                    findViewById<TextView>(R.id.activity_main_container_notification_count_text_view).visibility = View.GONE

                    switchFragment(NotificationFragment.newInstance(), "NotificationFragment")
                    hideBottomNavigationView()
                    hideFloatingActionBottom()

                    notificationBadge?.visibility = View.GONE
                }
            }
        })

        // Toggles the weekly calendar strip and swaps the icon to match its new state.
        findViewById<ImageView>(R.id.activity_main_container_calendar_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (findViewById<ConstraintLayout>(R.id.activity_main_container_weekly_calendar_layout).visibility == View.VISIBLE){
                    findViewById<ImageView>(R.id.activity_main_container_calendar_image_view).setImageResource(R.drawable.ic_cal)
                    findViewById<ConstraintLayout>(R.id.activity_main_container_weekly_calendar_layout).visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.activity_main_container_calendar_image_view).setImageResource(R.drawable.ic_cal_hide)
                    findViewById<ConstraintLayout>(R.id.activity_main_container_weekly_calendar_layout).visibility = View.VISIBLE
                }
            }
        })

        // Runs whenever the stored calendar posts change. getPostsForTheDay picks the entries for
        // calendarMonth, and groupBy keys them by date so each day cell can fetch its own list.
        // notifyCalendarChanged then rebinds every visible day.
        routineViewModel.allCalendarPostFromDB.observe(this, object : Observer<List<CalendarPostData>>{
            override fun onChanged(data: List<CalendarPostData>?) {
                data?.let {
                    calendarModel = getPostsForTheDay(calendarMonth, it).groupBy { it.time }
                    Log.i("sdkfskf","plans successfull $currentMonth $calendarMonth${calendarModel?.keys} ${calendarModel?.entries}")
                    findViewById<CalendarView>(R.id.activity_main_container_calendar_view).notifyCalendarChanged()
                }
            }
        } )


        // Configures the calendar after its data observer is registered. The month scroll listener
        // set up there requests each month's plans and posts.
        setWeeklyCalendar()

        findViewById<TextView>(R.id.view_floating_button_text_view).text = resources.getString(R.string.paidStories)
        // Opens the paid content purchase screen. Unlike the invite and bell icons, this one has
        // no guest check.
        findViewById<ImageView>(R.id.activity_main_container_shopping_image_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showFragment(PurchaseContentFragment.newInstance(), "PurchaseContentFragment")
            }
        })
    }

	// Shown at most once, from the planning tab. OK removes the today badge; dismissing with an
	// outside tap leaves the badge in place.
	private fun showTodayPopUp() {

		val view = layoutInflater.inflate(R.layout.view_today_pop_up, null)
		val dialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
		dialogBuilder.setView(view)
		val alertDialog = dialogBuilder.create()
		alertDialog.setCanceledOnTouchOutside(true)
		alertDialog.show()

		val viewTodayPopUpOkTextView = view.findViewById<TextView>(R.id.view_today_pop_up_ok_text_view)

		viewTodayPopUpOkTextView.setOnClickListener {
			val bottomNavigationView = findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView)
			removeBadge(isTodayBadge = true, bottomNavigationView = bottomNavigationView)
			alertDialog.dismiss()
		}

	}

	// Shows the create overlay and attaches its three click handlers. setOnClickListener replaces
	// any earlier listener, so calling this again rebinds the handlers rather than stacking them.
	// Every handler sends the CONTENT_CREATION_POPUP_PAGE track that ends the timer started before
	// the overlay opened.
	private fun showAddActivityDialog() {
		val dialog = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
		dialog.visibility = View.VISIBLE

		val activityMainContainerAddPostCloseImageView = findViewById<ImageView>(R.id.activity_main_container_add_post_close_image_view)
		activityMainContainerAddPostCloseImageView.setOnClickListener {
			mixPanelApi?.track(Constants.CONTENT_CREATION_POPUP_PAGE)
			val addPostLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
			addPostLayout.visibility = View.GONE
			startMixPanel("create", null, "cancel", null)
		}

		val activityMainContainerAddPostQuickShareLayout = findViewById<LinearLayout>(R.id.activity_main_container_add_post_quick_share_layout)
		activityMainContainerAddPostQuickShareLayout.setOnClickListener {
			mixPanelApi?.track(Constants.CONTENT_CREATION_POPUP_PAGE)
			val addPostTopBarLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)
			addPostTopBarLayout.visibility = View.GONE
			val viewPaidStories = findViewById<View>(R.id.activity_main_container_paid_stories_view)
			viewPaidStories.visibility = View.GONE
			val addPostLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
			addPostLayout.visibility = View.GONE
			// Clears the activity, quick-post and media data in the shared view model so the
			// picker starts empty instead of showing a previous draft.
			activityDataObserverViewModel.activityData.value = null
			activityDataObserverViewModel.quickPostMediaData.value = null
			activityDataObserverViewModel.mediaData.value = null
			startMixPanel("create", null, "quick_post", null)
			showFragment(FragmentImagePicker.newInstance(), "FragmentImagePicker")
		}

		val activityMainContainerAddPostYourActivity = findViewById<LinearLayout>(R.id.activity_main_container_add_post_your_activity_layout)
		activityMainContainerAddPostYourActivity.setOnClickListener {
			mixPanelApi?.track(Constants.CONTENT_CREATION_POPUP_PAGE)
			val addPostLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout)
			addPostLayout.visibility = View.GONE
			val addPostTopBarLayout = findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)
			addPostTopBarLayout.visibility = View.GONE
			val viewPaidStories = findViewById<View>(R.id.activity_main_container_paid_stories_view)
			viewPaidStories.visibility = View.GONE
			// For an advanced post only activityData is cleared; quickPostMediaData and mediaData
			// keep their values.
			activityDataObserverViewModel.activityData.value = null
			startMixPanel("create", null, "advanced_post", null)
			showFragment(CreateActivityFragment.newInstance(), "CreateActivityFragment")
		}
	}

	// Adds a badge carrying value to the first navigation item. It depends on the bar's first
	// child being a BottomNavigationMenuView whose children are item views. If that cast fails,
	// the exception is printed and no badge is shown. Each call inflates and attaches a new view.
	private fun showBadge(bottomNavigationView: BottomNavigationView, value: String) {
		try {
			val bottomNavigationMenuView =
					bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
			val v = bottomNavigationMenuView.getChildAt(0)
			val itemView = v as BottomNavigationItemView

			notificationBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_notification_badge, bottomNavigationView, false)

			itemView.addView(notificationBadge)

			val textView: TextView =
					notificationBadge!!.findViewById(R.id.activity_main_notification_count_text_view)
			textView.text = value
			notificationBadge!!.visibility = View.VISIBLE
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	// Same technique for the fourth item, at index 3, using the today layout and setting no text.
	private fun showTodayBadge(bottomNavigationView: BottomNavigationView) {
		try {
			// The today badge sits on the fourth bottom navigation item
			val bottomNavigationMenuView =
					bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
			val v = bottomNavigationMenuView.getChildAt(3)
			val itemView = v as BottomNavigationItemView

			todayBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_today_badge, bottomNavigationView, false)

			itemView.addView(todayBadge)

			val textView = todayBadge!!.findViewById<TextView>(R.id.activity_main_today_text_view)
			todayBadge!!.visibility = View.VISIBLE
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	// The today branch removes the item's child at index 2, where showTodayBadge's view lands when
	// the item already holds two children. It also replaces todayBadge with a freshly inflated
	// view that is never attached, so the field stays non-null afterwards.
	private fun removeBadge(isTodayBadge: Boolean, bottomNavigationView: BottomNavigationView) {
		if (isTodayBadge) {
			todayBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_today_badge, bottomNavigationView, false)
			todayBadge!!.visibility = View.GONE
			val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
			val v = bottomNavigationMenuView.getChildAt(3)
			val itemView = v as BottomNavigationItemView
			Log.i("weoiurwoew",itemView.childCount.toString())
			// ViewGroup.getChildAt returns null past the last index. With exactly two children
			// nothing is removed; with three, the third, at index 2, is removed.
			if (itemView.childCount != 0 && itemView.childCount >= 2 && itemView.getChildAt(2) != null) {
				itemView.removeViewAt(2)
			}
		} else {
			notificationBadge = LayoutInflater.from(this)
					.inflate(R.layout.view_notification_badge, bottomNavigationView, false)
			notificationBadge!!.visibility = View.GONE
			val itemView: BottomNavigationItemView? = bottomNavigationView.findViewById(0)
			if (itemView != null) if (itemView.childCount != 0) {
				itemView.removeViewAt(0)
			}
		}
	}

    // Back handling depends on back-stack depth. With nothing stacked, it asks for confirmation
    // before finishAffinity closes this activity and those below it with the same affinity. With
    // one entry, it pops it, refreshes the profile when the closed screen was the lesson plan or
    // the profile editor, then restores home chrome. With more entries, it pops once and refreshes
    // the bookmarks after EditLessonPlanFragment.
    override fun onBackPressed() {

        Log.i("MainActivity", "${supportFragmentManager.fragments} ${supportFragmentManager.backStackEntryCount}")

        if (supportFragmentManager.backStackEntryCount >= 0) {
            when (supportFragmentManager.backStackEntryCount) {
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
                    // fragments.last() is the most recently added fragment, which is the screen
                    // about to be popped, because showFragment and its siblings add fragments
                    // rather than replace them.
                    val fragment = fragments.last()
                    val tag = fragment.tag
                    supportFragmentManager.popBackStack()
                    if (tag == "LessonPlanFragment") {
                        // Page 3 of the bottom bar is the profile
                        if (findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem == 3) {
                            val profileFragment = pagerAdapter.getItem(3) as ProfileFragment
                            // Reinitializes the profile page in bookmark mode and calls its
                            // onButtonClicked with the bookmarks button layout. This runs only
                            // while the profile page is current.
                            profileFragment.initialize("bookmark")
                            profileFragment
                                .onButtonClicked(findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout))
                        }

                    } else if (tag == "EditProfileFragment") {
                        if (findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem == 3) {
                            (pagerAdapter.getItem(3) as ProfileFragment)
                                .fetchUserInfo()
                        }

                    }
                    showHome()
                }
                else -> {
                    supportFragmentManager.popBackStack()
                    // popBackStack above only queued the pop. This list still contains the
                    // fragment being closed, so last() returns it.
                    val fragments = supportFragmentManager.fragments
                     val fragment = fragments.last()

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

    // When a ContentDetailsFragment is anywhere in the fragment manager, only the top entry is
    // popped. Otherwise up to three entries are popped, and four or more fall to the base class's
    // back handling. Every path that skips the details case calls showHome, some of them twice.
    override fun onCancelButtonClickedListener() {

        Log.i("MainContainer", supportFragmentManager.backStackEntryCount.toString())
        if (supportFragmentManager.findFragmentByTag("ContentDetailsFragment") != null) {
            supportFragmentManager.popBackStack()
        } else {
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

    // Adds the fragment on top of the pager, which stays beneath it, and names the back-stack
    // entry after the tag. Only the top bar and the paid stories strip are hidden; the bottom bar
    // and button stay as they were.
    private fun switchFragment(fragment: Fragment, tag: String) {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility =  View.GONE
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    // The variant that hides everything: bottom bar, button, top bar and paid stories strip. It is
    // internal so other classes in the module can open screens through it.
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

    // Adds the fragment as showFragment does, then shows the bottom bar again. The bar calls run
    // right after the commit is queued, before the transaction executes.
    private fun showNewFragment(fragment: Fragment, tag: String) {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
        showBottomNavigationView()
        hideFloatingActionBottom()
    }

    // Uses replace, which removes every fragment currently added to activity_main_container before
    // adding the editor. The pager's fragments live in the pager's own container and are not
    // touched. Popping the entry brings the removed fragments back.
    private fun showEditProfileFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_main_container, EditProfileFragment.newInstance(), "EditProfileFragment")
            .addToBackStack("EditProfileFragment")
            .commit()
    }

    // Adds settings without changing any chrome; onSettingFragmentResume then shows the bottom
    // bar.
    private fun showSettingsFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.activity_main_container, SettingsFragment.newInstance(), "SettingsFragment")
            .addToBackStack("SettingsFragment")
            .commit()
    }


    // Reached from a fragment callback. Unlike the bell icon in initialize, it does not hide the
    // bottom bar.
    override fun onNotificationClicked() {
        switchFragment(NotificationFragment.newInstance(), "NotificationFragment")
    }

    // Hides the message badge added by showBadge before opening the conversation list.
    override fun onMessageClicked() {
        notificationBadge?.visibility = View.GONE
        showFragment(ConversationFragment.newInstance(), "ConversationFragment")
    }

    override fun onUserClicked(userId: String) {
        showFragment(ProfileFragment.newInstance(userId), "ProfileFragment")
    }

    // Details opened from a fragment callback keep the bottom bar visible, because they go through
    // showNewFragment.
    override fun onPostClicked(postId: String, source: String) {
        showNewFragment(ContentDetailsFragment.newInstance(postId, source), "ContentDetailsFragment")
    }
    override fun onPlanActivityClicked() {
        showFragment(PlanActivityFragment.newInstance(), "PlanActivityFragment")
    }


    // Has three states: null until the recommendation fragment reports, then false for unchecked
    // or true for checked. The planning tab shows its popup only when the value is false.
    private var todayRecommendationChecked: Boolean? = null

    // Acts only while TODAY_RECOMMENDATION_CHECKED is unset. An unchecked report adds the today
    // badge to the fourth item, and a checked report removes it. Once the planning tab has been
    // opened, the flag is set and later reports are ignored.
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

    // Starts full-screen playback from position 0, muted.
    override fun playMediaFullScreen(mediaUri: Uri) {
        showFullScreenActivity(mediaUri.toString(), 0, "ForYouFragment", true)
    }

    // Restores the pager, bottom bar and button after a screen closes. The top bar and paid
    // stories strip come back only when the home item is selected, matching what the navigation
    // listener shows for that tab.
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

    // Shows the bar and button unless onPermissionDenied has set isFromAddMediaFragment.
    override fun dashboardFragmentOnResume() {
        if (!isFromAddMediaFragment) {
            showBottomNavigationView()
            showFloatingActionBottom()
            isFromAddMediaFragment = false
        }
    }

    // The argument is ignored; any call sets the flag.
    override fun onPermissionDenied(isPermissionDenied: Boolean) {
        isFromAddMediaFragment = true
    }

    override fun addFragmentOnResume() {
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    // Each full-screen fragment calls a resume hook like this one. The hook hides the top bar,
    // paid stories strip, bottom bar and button again whenever that fragment returns to the
    // foreground.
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

    // Detaching the listener means any selectedItemId change made while paused updates the
    // highlight without running the listener; onResume attaches it again.
    // profileViewModel.disposable is cleared on every pause.
    override fun onPause() {
        activity_main_container_bottomNavigationView.setOnNavigationItemSelectedListener(null)
        profileViewModel.disposable.clear()
        super.onPause()
    }




    // Flushes queued Mixpanel events before the activity goes away, then drops the EventBus
    // registration taken in onCreate.
    override fun onDestroy() {
        if (mixPanelApi != null) {
            mixPanelApi!!.flush()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    // Dynamic links are checked first. The navigation listener is attached before handleIntent
    // because routing a notification can select a navigation item, and the listener must be
    // present to switch the page.
    override fun onResume() {
        super.onResume()
        handleDynamicLink()
        activity_main_container_bottomNavigationView.setOnNavigationItemSelectedListener(
            mOnNavigationItemSelectedListener
        )
        if (activity_main_container_bottomNavigationView.selectedItemId == R.id.bottom_navbar_menu_home) {
            Log.i("sdkfjsl", "visible")
            // findFragmentById returns the most recently added fragment in the container. With a
            // details screen on top, the home top bar stays hidden.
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

    // Hiding the pager as well leaves the added fragment as the only visible content. hide()
    // animates the floating button out, while GONE takes it out of the layout at once.
    private fun hideBottomNavigationView() {
        bottom_bar.visibility = View.GONE
        activity_main_container_add_fav_button.hide()
        activity_main_container_add_fav_button.visibility = View.GONE
        activity_main_container_bottomNavigationView.visibility = View.GONE
        activity_main_container_nonSwipeableViewPager.visibility = View.GONE
    }

    // Single-selection callback from the media picker. More than one selected item always goes to
    // MultipleImageFragment. Otherwise calledFrom decides: host experience creation receives the
    // image and the list, and the profile path unwinds the stack, uploads the image as the new
    // profile picture and restores home. listOfSelectedMedia must be non-null.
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
                    // The range end is read once, so one pop is queued per entry present now,
                    // which empties the whole stack. For example, three entries queue three pops.
                    for (i in 0 until supportFragmentManager.backStackEntryCount) {
                        supportFragmentManager.popBackStack()
                    }
                    selectedImage?.let {
                        // updateMediaInfo turns the selected path into the model that uploadMedia
                        // expects.
                        uploadMedia(updateMediaInfo(it))
                    }
                    showHome()
                }
            }
        }
    }

    // Injected. initialize observes its calendar data, and the scroll listener and reminder
    // handling call it, so it must be set before onCreate reaches initialize.
    @Inject
    lateinit var routineViewModel: RoutineViewModel

    // The latest count from the all-notifications observer. handleIntent shows totalCount+1 on its
    // badge, so 4 becomes "5".
    private var totalCount: Long = 0


    // Routes the new intent directly. getIntent() is not replaced here, so onResume's own
    // handleIntent call reads the original intent, whose handled extras were already removed.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Hides the floating button; the log line reads the current intent's CONTENT_TYPE.
    override fun profileFragmentOnResume() {
        hideFloatingActionBottom()
        Log.i("MainActivity", "profile resumed ${intent.getStringExtra(CONTENT_TYPE) !=null}")
    }

    // Multiple-image callback. Only host experience creation is handled; any other calledFrom does
    // nothing.
    override fun onNextButtonClicked(
        listOfSelectedImages: ArrayList<MediaInfoModel>,
        calledFrom: String?
    ) {
        if (calledFrom == "HostExperienceCreateFragment") {
            showFragment(
                HostExperienceCreateFragment.newInstance(
                    null,
                    "MultipleImageFragment",
                    listOfSelectedImages,
                    null
                ), "ShareMediaFragment"
            )
        }
    }

    override fun onSettingsClicked() {
        showSettingsFragment()
    }

    override fun onFollowingClicked(from: String, otherUserId: String?) {
        showFragment(FollowingFragment.newInstance(from, otherUserId), "FollowingFragment")
    }

    override fun onSettingFragmentResume() {
        showBottomNavigationView()
    }

    override fun onChangeAgeGroupClicked() {
        showFragment(EditAgeGroupFragment.newInstance(), "EditAgeGroupFragment")
    }

    // The screen opened is ManagePaymentFragment, but its tag and back-stack name are
    // EditNotificationFragment, so lookups by tag must use that name.
    override fun onEditNotificationClicked() {
        showFragment(ManagePaymentFragment.newInstance(), "EditNotificationFragment")
    }

    override fun onDisconnectSocialMediaClicked() {
        showFragment(
            DisconnectSocialMediaFragment.newInstance(),
            "DisconnectSocialMediaFragment"
        )
    }

    override fun onDownloadsClicked() {
        showFragment(DownloadedContentFragment.newInstance(), "DownloadedContentFragment")
    }

    // From the profile page, editing uses replace through showEditProfileFragment.
    // onAccountClicked in settings adds the same screen with showNewFragment instead.
    override fun onEditProfileButtonClicked() {
        showEditProfileFragment()
    }

    override fun onEditProfileFragmentOnResume() {
        showBottomNavigationView()
    }

    override fun onManageAccountClicked() {
        showFragment(DeleteAccountFragment.newInstance(), "DeleteAccountFragment")
    }

    override fun onChangeLanguageClicked() {
        showNewFragment(ChangeLanguageFragment.newInstance(), "ChangeLanguageFragment")
    }

    override fun onAccountClicked() {
        showNewFragment(EditProfileFragment.newInstance(), "EditProfileFragment")
    }

    override fun onPrivacyPolicyClicked() {
        showNewFragment(PrivacyPolicyFragment.newInstance(), "PrivacyPolicyFragment")
    }

    override fun onTermsAndConditionsClicked() {
        showNewFragment(TermsAndConditionsFragment.newInstance(), "TermsAndConditionsFragment")
    }

    // CANCELLED_OR_EXPIRED decides between the billing screen and a fresh subscription offer.
    override fun onSubscriptionClicked() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isCancelledOrExpired = preferences.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
        if(isCancelledOrExpired){
            showFragment(BillingFragment.newInstance(), "BillingFragment")
        }else {
            showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")
        }

    }

    // An empty category id, with the type repeated as from, opens the full list for that type.
    override fun seeAllPostClicked(type: String) {
        showNewFragment(
            SeeAllMediaFragment.newInstance(
                type,
                "", type, null
            ), "SeeAllMediaFragment"
        )
    }


    override fun playMediaInFullScreenClicked(mediaUri: Uri) {
        showFullScreenActivity(
            mediaUri.toString(),
            0L,
            "ForYouFragment",
            true
        )
    }

    // Launches the full-screen player with request code 50. onActivityResult matches that code to
    // hand the playback position back to a details screen. The CurrentPosition extra key used here
    // must match the one read there.
    private fun showFullScreenActivity(
        mediaUri: String,
        currentPosition: Long,
        from: String,
        mutePlayer: Boolean
    ) {
        val intent = Intent(this, FullScreenActivity::class.java)
        intent.putExtra(Constants.ARG_MEDIA_URI, mediaUri)
        intent.putExtra("CurrentPosition", currentPosition)
        intent.putExtra("FROM", from)
        intent.putExtra("MUTE", mutePlayer)
        startActivityForResult(intent, 50)
    }

    // Routes notification and reminder intents to the matching screen.
    fun handleIntent(intent: Intent?) {
        Log.i("skdfhdskdfls", "$intent ${intent?.getStringExtra(CONTENT_TYPE)}")
        // A notification intent carries CONTENT_TYPE. The type is logged and then selects the
        // destination. Types that need an id do nothing when that id is missing, and any unlisted
        // type falls back to post details when a post id exists.
        if(intent?.getStringExtra(CONTENT_TYPE)!=null){
            val contentType = intent.getStringExtra(CONTENT_TYPE)
            val postId = intent.getStringExtra(POST_ID)
            val senderId = intent.getStringExtra(SENDER_ID)
            val convId = intent.getStringExtra(CONV_ID)
            val commentId = intent.getStringExtra(COMMENT_ID)
            intent.getStringExtra(COMMENT_USER_NAME)
            startMixPanel("notification", null, contentType, null)
            when (contentType) {
                "FOLLOW" -> {
                    // Follow notifications open the follower's profile and add a badge whose count
                    // is one above the last known total.
                    if (senderId != null) {
                        showNewFragment(ProfileFragment.newInstance(senderId), "ProfileFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "REPLIED" -> {
                    if (commentId != null){
                        // Reply notifications open the replies for that comment; the tag used is
                        // CommentsFragment.
                        showNewFragment(CommentRepliesFragment.newInstance(commentId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "COMMENT" -> {
                    if (postId != null) {
                        showNewFragment(CommentsFragment.newInstance(postId, senderId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "COMMENT_CLAPPED" -> {
                    if (postId != null) {
                        showNewFragment(CommentsFragment.newInstance(postId, senderId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "REPLY_CLAPPED" -> {
                    if (commentId != null) {
                        showNewFragment(CommentRepliesFragment.newInstance(commentId), "CommentsFragment")
                        val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                        showBadge(bottomNavigationView, (totalCount+1).toString())
                    }
                }
                "HOWAPP_TODAY" -> {
                    val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                    // Selecting the planning item opens the plans page through the navigation
                    // listener, including its guest check and today popup logic.
                    bottomNavigationView.selectedItemId = R.id.bottom_navbar_menu_planning
                }
                "MESSAGE" -> {
                    // convId may be null and is passed on as it is.
                    showNewFragment(MessageFragment.newInstance(convId, false), "MessageFragment")
                }
                "SUPER_MESSAGE" -> {
                    // This variant passes no conversation id and the true flag.
                    showNewFragment(MessageFragment.newInstance(null, true), "MessageFragment")
                }
                "RECOMMENDATION" -> {
                    if (postId != null) {
                        showNewFragment(
                            ContentDetailsFragment.newInstance(
                                postId, "home"
                            ), "ContentDetailsFragment"
                        )
                    }
                }
                else -> {
                    if (postId != null) {
                        showNewFragment(
                            ContentDetailsFragment.newInstance(
                                postId,"home"
                            ), "ContentDetailsFragment"
                        )
                    }
                }
            }
        }else{
            // Without CONTENT_TYPE, an alarm reminder intent is handled instead. The reminder is
            // rebuilt from its extras, deleted from storage by activity name and time, and the
            // planning tab is selected.
            if(intent?.getStringExtra(REMINDER)!=null&&intent?.getStringExtra(REMINDER)=="alarm"){
                // A missing id becomes 0.
                val reminderId = intent.getIntExtra(REMINDER_ID, 0)
                // The string template turns a missing date extra into the text "null", which
                // cannot be parsed and throws ParseException. Present values are Date.toString()
                // text, read back with its own pattern and zone name.
                val reminderDate = "${intent.getStringExtra(REMINDER_DATE)}"
                val reminder = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(reminderDate)!!
                // The message extra must be present; !! throws otherwise.
                val message = intent.getStringExtra(REMINDER_MESSAGE)!!
                val activityName = intent.getStringExtra(REMINDER_ACTIVITY)

                val reminderModel = ReminderModel(reminderId, reminder, message, activityName)
                Log.i("sdkfsjfs","$reminderModel ${reminderModel.date.time}")
                // Deletion is keyed by the activity name and by the reminder time in epoch
                // milliseconds, taken from the parsed date.
                routineViewModel.deleteReminder(reminderModel.activityName, reminderModel.date.time)

                val bottomNavigationView: BottomNavigationView = findViewById(R.id.activity_main_container_bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.bottom_navbar_menu_planning
            }
        }
        // Handled once: onResume hands the same intent in again on every resume.
        intent?.removeExtra(CONTENT_TYPE)
        intent?.removeExtra(REMINDER)
    }
    // Assigned in initialize. Other methods cast getItem(3) to ProfileFragment, relying on the
    // adapter order set there.
    lateinit var pagerAdapter: BottomBarAdapter
    private var fullScreenClosed = false


    // The signed-in user's own id opens the own-profile view with no user id. Any other id opens
    // that user's profile, and on that path userId must be non-null.
    override fun clickedOnProfile(userId: String?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        if (userId == pref.getString(Constants.USER_ID, "")) {
            showFragment(
                ProfileFragment.newInstance(
                    null,
                    "ContentDetailsFragment"
                ), "ProfileFragment"
            )

        } else {
            showFragment(ProfileFragment.newInstance(userId!!), "ProfileFragment")

        }
    }


    // Applies the saved language before the activity's resources are created. Helper.changeLang
    // builds a context for LANG_CODE, defaulting to en, and that context becomes the base. newBase
    // must be non-null on this first path.
    override fun attachBaseContext(newBase: Context?) {
        val pref = PreferenceManager.getDefaultSharedPreferences(newBase)
        if (pref != null) {
            val localeToSwitchTo = pref.getString(Constants.LANG_CODE, "en")
            val localeUpdatedContext = Helper.changeLang(newBase!!, localeToSwitchTo!!)
            super.attachBaseContext(localeUpdatedContext)
        } else {
            super.attachBaseContext(newBase)
        }

    }

    // On API 21 to 25, the override configuration also gets the saved locale and its layout
    // direction. Newer versions rely only on the context from attachBaseContext.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val pref = PreferenceManager.getDefaultSharedPreferences(baseContext)
            val languageCode = pref.getString(Constants.LANG_CODE, "en")
            val locale = Locale(languageCode)
            overrideConfiguration?.locale = locale
            overrideConfiguration?.setLayoutDirection(locale)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    // Passes on the current position and mute state, so full-screen playback starts where the
    // details screen was.
    override fun playOnFullScreenModeClicked(
        mediaUri: String,
        currentPosition: Long,
        mutePlayer: Boolean
    ) {
        showFullScreenActivity(
            mediaUri,
            currentPosition,
            "ContentDetailsFragment",
            mutePlayer
        )
    }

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
        showFullScreenActivity(mediaUri, 0, "FullScreenActivity", true)
    }

    // From the plan-activity flow, the top two entries are popped and the chosen post goes to the
    // assign screen with the calendar date. Otherwise post details open with the bottom bar kept
    // visible.
    override fun seeAllMediaFragmentItemClicked(
        postId: String,
        from: String?,
        calendar: String?,
        source: String
    ) {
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

    // categoryId must be non-null, and the type doubles as from.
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

    // categoryId must be non-null. from and calendar pass straight through to the list screen.
    override fun onSearchItemSeeMoreClicked(
        type: String,
        categoryId: String?,
        from: String?,
        calendar: String?
    ) {
        showNewFragment(
            SeeAllMediaFragment.newInstance(
                type,
                categoryId!!,
                from,
                calendar
            ), "SeeAllMediaFragment"
        )
    }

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

        inviteFrienImage.setImageResource(R.drawable.ic_account_multiple_plus)

    }

    // Same routing as seeAllMediaFragmentItemClicked, except that details open through
    // showFragment, which hides the bottom bar.
    override fun onSearchActivityItemClicked(
        postId: String,
        calledFrom: String?,
        calendar: String?,
        source: String
    ) {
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

    // Opens the URL in MediaWebViewActivity as a normal activity start with no result expected.
    override fun playInWebView(url: String) {
        val intent = Intent(this, MediaWebViewActivity::class.java)
        intent.putExtra(Constants.ARG_MEDIA_URI_FOR_WEBVIEW, url)
        startActivity(intent)
    }

    // Pops one to three entries and restores home. Deeper stacks fall to the base back handling,
    // and this path does not call showHome.
    override fun onCloseShareFragmentClicked() {
        val fragmentManager = supportFragmentManager
        print(fragmentManager.backStackEntryCount)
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

    // Request 50 with RESULT_OK comes from the full-screen player. The returned position goes to
    // the details screen on top so its player continues from there. data must be non-null on this
    // path.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            Log.i("main", "this is called activity result")
            val currentpostion = data!!.getLongExtra("CurrentPosition", 0L)
            val fragment = supportFragmentManager.findFragmentById(R.id.activity_main_container)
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

        // Request 140 is forwarded to SettingsFragment when it is in the fragment manager,
        // otherwise to the profile page at index 3.
        if (requestCode == 140) {
            var isProfileFragmentVisisble = false
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag("SettingsFragment") != null) {
                isProfileFragmentVisisble = true
            }
            Log.i(
                "twitterMain",
                "this is called activity result $requestCode $resultCode $isProfileFragmentVisisble"
            )
            // when (true) runs the first branch whose condition is true, so settings takes
            // priority over the profile page.
            when (true) {

                fragmentManager.findFragmentByTag("SettingsFragment") != null -> {
                    fragmentManager.findFragmentByTag("SettingsFragment")
                        ?.onActivityResult(requestCode, resultCode, data)
                }
                else -> {


                    val fragment = pagerAdapter.getItem(3)
                    (fragment as ProfileFragment).onActivityResult(requestCode, resultCode, data)


                }
            }
        }
    }

    // calledFrom must be non-null; AlbumsFragment receives it so the choice can be routed back.
    override fun onGalleryPicker(calledFrom: String?) {

        showFragment(AlbumsFragment.newInstance(calledFrom!!), "AlbumsFragment")
    }


  // Closes the album list and opens AddMediaFragment with the same caller. calledFrom must be
  // non-null, and listOfMedia is not passed on.
  override fun onAlbumSelected(listOfMedia: ArrayList<ImageModel>, calledFrom: String?) {
    supportFragmentManager.popBackStack()


    var from = calledFrom
    when (calledFrom) {
      "HostExperienceCreateFragment" -> {
        from = "HostExperienceCreateFragment"
      }
      "ProfileFragment" -> {
        from = "ProfileFragment"
      }
    }
    showFragment(AddMediaFragment.newInstance(from!!), "AddMediaFragment")
  }

  override fun albumFragmentOnResume() {
    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
    hideBottomNavigationView()
    hideFloatingActionBottom()
  }



  override fun onHostExperienceClicked() {
    showFragment(HostExperienceCreateFragment.newInstance(), "HostExperienceCreateFragment")
  }

  override fun onSeeAllSuggestedParents() {
    showFragment(FragmentSeeAllSuggestedUser.newInstance(), "FragmentSeeAllSuggestedUser")
  }

  override fun onUploadPhotoClicked(calledFrom: String) {

    showFragment(AddMediaFragment.newInstance(calledFrom), "AddMediaFragment")
  }


  // Same unwind as onCloseShareFragmentClicked: one to three pops followed by home, and base back
  // handling for deeper stacks.
  override fun onHostExperienceCreateFragmentCloseClicked() {
    when (supportFragmentManager.backStackEntryCount) {
      1 -> {
        supportFragmentManager.popBackStack()
        showHome()
      }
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
  }



  // The conversation opens with whichever id is not the signed-in user's. When userId is the
  // current user, the other participant is used instead.
  override fun conversationDetailsClicked(userId: String?, otherUser: String?, type: Boolean) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    val listUserId = sharedPreferences.getString(Constants.USER_ID, "")
    val id = PreferenceManager.getDefaultSharedPreferences(this)
    val loggedInUSerId = id.getString(Constants.USER_ID, "")
    if (userId == loggedInUSerId) {
      showFragment(MessageFragment.newInstance(otherUser, type), "MessageFragment")
    } else {
      showFragment(MessageFragment.newInstance(userId, type), "MessageFragment")
    }
  }

  override fun findContactsClicked() {
    showFragment(InviteFriendsFragment.newInstance(), "InviteFriendsFragment")
  }



  override fun onSearchItemPlayClicked(mediaUri: Uri) {
    showFullScreenActivity(mediaUri.toString(), 0, "SearchFragment", true)
  }

  override fun NotificationFragmentOnResume() {
    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
    hideBottomNavigationView()
    hideFloatingActionBottom()
  }

  override fun onUserSearchClicked(query: String) {
    switchFragment(SearchUserFragment.newInstance(query), "SearchUserFragment")
  }

  override fun goToMessageDetail(userId: String) {
    showFragment(MessageFragment.newInstance(userId, false), "MessageFragment")
  }



  override fun onSeeAllExperienceClicked(type: String) {
    showNewFragment(SeeAllMediaFragment.newInstance(type, "", type, null), "SeeAllMediaFragment")
  }

    override fun onMessageSentToHost(hostId: String) {
    showFragment(MessageFragment.newInstance(hostId, false), "MessageFragment")

  }

  override fun onMessageSend(userId: String) {
    showFragment(MessageFragment.newInstance(userId, false), "MessageFragment")
  }


  // A bottom-anchored dialog that offers sign-in or registration to users without a login type.
  // Both choices dismiss it first and then start the target activity, and this activity stays in
  // the back stack.
  fun showLoginDialogForGuest() {
    val layoutInflater = layoutInflater
    val view = layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)
    val builder = AlertDialog.Builder(this, R.style.alertDialog)
    builder.setView(view)
    val alertDialog = builder.create()
    alertDialog.setCanceledOnTouchOutside(true)
    val window = alertDialog.window
    if (window != null) {
      window.setGravity(Gravity.BOTTOM)
    }
    alertDialog.show()
    view.findViewById<TextView>(R.id.view_guest_cancel_text_view).setOnClickListener(View.OnClickListener { alertDialog.dismiss() })
    view.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener(object : View.OnClickListener{
      override fun onClick(view: View) {

        if (alertDialog.isShowing) {
          alertDialog.dismiss()
        }

        val intent = Intent(this@MainContainerActivity, LoginActivity::class.java)
        startActivity(intent)
      }

    })
    view.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener(object: View.OnClickListener {
      override fun onClick(view: View) {

        if (alertDialog.isShowing) {
          alertDialog.dismiss()
        }

        val intent = Intent(this@MainContainerActivity, RegisterActivity::class.java)
        startActivity(intent)
      }

    })

  }

  override fun onPostCommentsClicked(postId: String, postAuthor: String?) {
    showFragment(CommentsFragment.newInstance(postId, postAuthor), "CommentsFragment")
  }

  // The user's own author id opens the own profile with source MainActivity. Any other id opens
  // that author's profile.
  override fun onPostAuthorDetailsClicked(authorId: String) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity)
    val loggedInUserId = sharedPreferences.getString(Constants.USER_ID, "")
    if (authorId == loggedInUserId) {
      showFragment(ProfileFragment.newInstance(null, "MainActivity"), "ProfileFragment")
    } else {
      showFragment(ProfileFragment.newInstance(authorId), "ProfileFragment")
    }
  }

  override fun unPaidUser() {
    showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")

   }

  override fun cancelledUser() {
    showFragment(BillingFragment.newInstance(), "BillingFragment")

   }

  override fun findFriendsClicked() {
    showFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
  }

  // Applies the same billing-or-subscription rule as onSubscriptionClicked.
  override fun subscribe() {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    val checkCancelledOrExpired = sharedPreferences.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
    if (checkCancelledOrExpired) {
      showFragment(BillingFragment.newInstance(), "BillingFragment")
    } else {
      showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")
    }

  }


  override fun onClapDetailsClicked(postId: String?) {
    showFragment(ClapsDetailsFragment.newInstance(postId, "DashboardFragment", null, null), "ClapsDetailsFragment")
  }


  override fun buyCoinsClicked() {
    showFragment(BuyCoinsFragment.newInstance(), "BuyCoinsFragment")
  }


  override fun openPdfReader(filePath: String, fileName: String) {
    showFragment(PdfReaderFragment.newInstance(filePath, fileName), "PdfReaderFragment")
  }

  // Stores the comment for the replies screen, which reads it back through commentObject().
  override fun onCommentRepliesClicked(comment: PostCommentsList, commentId: String) {
    commentObject = comment
    showFragment(CommentRepliesFragment.newInstance(commentId), "CommentRepliesFragment")

  }

  override fun onCommentClapUserDetailsClicked(commentId: String) {
    showFragment(ClapsDetailsFragment.newInstance(null, "CommentFragment", commentId, null), "ClapsDetailsFragment")
  }

  // Returns the last comment passed to onCommentRepliesClicked, or null if there has been none.
  fun commentObject(): PostCommentsList? {
    return commentObject
  }

  // Only the name and id reach the fragment.
  override fun onLessonPlanItemClicked(name: String, id: String, listOfLesson: List<Lesson>) {
    showFragment(LessonPlanFragment.newInstance(name, id), "LessonPlanFragment")
  }

    lateinit var activityDataObserverViewModel: ActivityDataObservable //Shared viewmodel for data observe.

    //for user location
    var location: String? = null

    override fun onEditLessonPlanClicked(name: String, id: String, listOfLesson: List<Lesson>) {
        showFragment(EditLessonPlanFragment.newInstance(name, id), "EditLessonPlanFragment")
    }

    override fun onSavePostClicked(postId: String, postTitle: String?, from: String) {
        showFragment(
            SavePostToLessonFragment.newInstance(postId, postTitle, from),
            "SavePostToLessonFragment"
        )
    }

    override fun onAddToRoutineClicked(postId: String) {
        Log.i("askdada","this mathe is called " + postId)
        showFragment(
            AssignOtherActivityToRoutineFragment.newInstance(postId, null, null),
            "AssignOtherActivityToRoutineFragment"
        )
    }

    // A quick post restarts the image picker with cleared media. A full post reopens
    // CreateActivityFragment with activityData left as it is.
    override fun onPostEditClicked(isQuickPost: Boolean) {
        if (isQuickPost) {
            activityDataObserverViewModel.quickPostMediaData.value = null
            activityDataObserverViewModel.mediaData.value = null
            showFragment(FragmentImagePicker.newInstance(), "FragmentImagePicker")
        } else {
            showFragment(CreateActivityFragment.newInstance(), "CreateActivityFragment")
        }
    }
    override fun onFindFriendsClicked() {
        showFragment(FragmentInviteFriends.newInstance(), "FragmentInviteFriends")
    }

    override fun onOnBoardingTourClicked() {
        showFragment(OnBoardingFragment.newInstance(), "OnBoardingFragment")
    }

    override fun onBecomeVipClicked() {
        showFragment(BecomeVipFragment.newInstance(), "BecomeVipFragment")
    }

    override fun onPostInLessonSelected(postId: String, lessonId: String) {
        showFragment(
            EditPostInLessonFragment.newInstance(postId, lessonId),
            "EditPostInLessonFragment"
        )
    }

    // lessonId is not passed on. The category search opens with LessonPlanFragment as its caller
    // and no date.
    override fun onAddActivityToShelfClicked(lessonId: String) {
        showFragment(
            SearchByCategory.newInstance("LessonPlanFragment", null),
            "SearchByCategory"
        )
    }

    // showNewFragment shows the bottom bar and hideBottomNavigationView then hides it again, so
    // the picker ends up without the bar or the button.
    override fun onUploadPhotoClicked() {
        showNewFragment(AddMediaFragment.newInstance("CreateActivityFragment"), "AddMediaFragment")
        hideBottomNavigationView()
    }

    override fun onPreviewClicked() {
        showFragment(PreviewActivityFragment.newInstance(), "PreviewActivityFragment")
    }

    override fun FragmentQuickShareOnResume() {
        hideFloatingActionBottom()
        hideBottomNavigationView()
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

    }

    override fun createActivityFragmentOnResume() {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
        hideBottomNavigationView()
        hideFloatingActionBottom()
    }


    // Selecting the profile item first switches the pager to page 3 through the navigation
    // listener, when it is attached. The stack is then unwound by its count, up to four entries,
    // and home is restored.
    override fun onClosePreviewFragmentClicked() {
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_profile
        val backStackCount = supportFragmentManager.backStackEntryCount
        print(backStackCount)
        when (supportFragmentManager.backStackEntryCount) {
            1 -> {
                supportFragmentManager.popBackStack()
                showHome()

            }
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
            4 -> {
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                showHome()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    // Reads a Firebase Dynamic Link from the current intent. The success listener runs later on
    // the main thread, so any fragment it opens appears after onResume has returned. A link with a
    // param value records the open through splashViewModel, along with location and device text,
    // then shows that post.
    private fun handleDynamicLink(){
        var deepLink: Uri? = null
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
                deepLink = it?.link
                if (deepLink != null) {
                    Log.i("MainActivityData","we have a dynamic link "+deepLink)
                    val id = deepLink?.getQueryParameter("param")

                    // checkForLocationPermission requests or reads the location asynchronously.
                    // The stored coordinates read right after it are therefore those saved by an
                    // earlier run. On the first link they may be absent, in which case location
                    // keeps its previous value.
                    if(id != null) {
                        //location
                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                        checkForLocationPermission()
                        if(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LATITUDE,null) != null && PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LONGITUDE,null) != null){
                            // Both keys were just found non-null, so the "0" defaults are not
                            // used; the stored strings must parse as doubles.
                            val latlng = LatLng(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LATITUDE,"0")!!.toDouble() ,
                                PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.LONGITUDE,"0")!!.toDouble())
                            location = getAddress(latlng)
                        }

                        val deviceInformation = getDeviceInformation()
                        val storeDeepLinkModel = StoreDeepLinkModel(
                            access_token = PreferenceManager.getDefaultSharedPreferences(this)
                                .getString(Constants.ACCESS_TOKEN, null),
                            post_id = id,
                            location = location,
                            user_device = deviceInformation
                        )
                        // access_token is null for a guest and is sent as it is.
                        splashViewModel.storeDeepLink(storeDeepLinkModel)

                        showFragment(
                            ContentDetailsFragment.newInstance(id,"home"),
                            "ContentDetailsFragment"
                        )
                    }
                }
            }
            .addOnFailureListener { e ->
                Log.w("MainActivityData", "getDynamicLink:onFailure", e)
            }
    }

    override fun onInviteButtonClicked(){
        showFragment(FindFriendsFragment.newInstance(),"FindFriendsFragment")
    }

    // Returns the first address line of the first geocoder match. It returns null when there is no
    // match or when the lookup throws IOException.
    private fun getAddress(latLng: LatLng): String? {
        val geocoder: Geocoder
        val addresses: List<Address>?
        var address: Address
        var addressText: String? = null
        geocoder = Geocoder(this)
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                address = addresses[0]
                addressText = address.getAddressLine(0)
                return addressText
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return addressText
    }

    // Produces text of the form "Android version <release> Device name <manufacturer> <model>"
    // from the Build fields.
    private fun getDeviceInformation(): String {
        return "Android version ${Build.VERSION.RELEASE} Device name ${Build.MANUFACTURER} ${Build.MODEL}"
    }

    // The call below passes this, so it resolves to the imported extension function of the same
    // name, not to this method. When permission is missing, the request's result arrives in
    // onRequestPermissionsResult.
    private fun checkForLocationPermission() {
        if (!checkForLocationPermission(this)) {
            // The request code must match the check in onRequestPermissionsResult, or the location
            // read after a grant never runs.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                Constants.REQUEST_LOCATION
            )
        } else {
            // lastLocation can deliver null when no fix is cached, so only a real location is
            // stored.
            fusedLocationProviderClient!!.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    setCurrentLocation(location)
                    updateSharedPrefData()
                }
            }
        }
    }

    // On a grant, the check runs again and now takes the read path. A denial or an empty result
    // array leaves everything as it was.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.REQUEST_LOCATION && grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            checkForLocationPermission()
        }
    }

    private fun updateSharedPrefData() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putString(Constants.LATITUDE, currentLocation!!.latitude.toString())
            putString(Constants.LONGITUDE, currentLocation!!.longitude.toString())
            apply()
        }
    }

    override fun onMediaSelected() {
        showFragment(FragmentQuickShare.newInstance(), "FragmentQuickShare")
        }

    override fun FragmentImagePickerOnResume() {
        hideFloatingActionBottom()
        hideBottomNavigationView()
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
            View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

    }

    override fun onAddRoutineActivityClicked() {
        // Both arguments are null, as in onCalendarPlanNewActivityClicked, which also hands on the
        // chosen day; this one plans for today.
        showFragment(RoutineActivityFragment.newInstance(null,null), "RoutineActivityFragment")    }

    // Both arguments get the same clicked date.
    override fun onCalendarClicked(dateClicked: String?) {
        showFragment(CalendarFragment.newInstance(dateClicked,dateClicked), "CalendarFragment")
    }

    // id is not forwarded; the details screen gets only the routine id and the date.
    override fun onRoutineActivityClicked(id: String,routineId:String?,dateClicked: String?) {
        showFragment(RoutineActivityDetailsFragment.newInstance(routineId,dateClicked), "RoutineActivityDetailsFragment")    }

    override fun onFavoriteActivitiesClicked() {
        showFragment(FavoritesActivityFragment.newInstance(), "FavoritesActivityFragment")
    }

    override fun onEditRoutineClicked(dateClicked: String?) {
        showFragment(EditRoutineFragment.newInstance(), "EditRoutineFragment")
    }

    override fun findHowAppContent(dateClicked: String?) {
        showFragment(SearchByCategory.newInstance("PlanActivityFragment",dateClicked), "SearchByCategory")
    }

    override fun onshowBillingFragmentClick() {
        showFragment(BillingFragment.newInstance(), "BillingFragment")

    }

    override fun onshowSubscriptionFragmentClick() {
        showFragment(SubscriptionFragment.newInstance(), "SubscriptionFragment")

    }

    // Passes the activity id, routine id and date to the assign screen.
    override fun onReuseActivityClicked(id: String,routineId:String,dateClicked: String?) {
        Log.i("kdfhsk","$id $routineId")
        showFragment(AssignOtherActivityToRoutineFragment.newInstance(id,routineId,dateClicked), "AssignOtherActivityToRoutineFragment")    }

    // Unwinds the stack after an activity change: one pop, or two or three pops with home
    // restored, or base back handling for deeper stacks. showHome runs again at the end in every
    // case.
    override fun onActivityDataUpdated() {
        val count = supportFragmentManager.backStackEntryCount
        when (count) {
            1 -> {
                supportFragmentManager.popBackStack()
            }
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
            else -> {
                super.onBackPressed()
            }
        }
        showHome()    }

    override fun onCalendarSearchForActivityClicked(dateClicked: String?) {
        showFragment(SearchByCategory.newInstance("PlanActivityFragment",dateClicked), "SearchByCategory")

    }

    override fun onCalendarAddAQuickPostClicked() {
        showFragment(FragmentImagePicker.newInstance(), "FragmentImagePicker")
    }

    override fun onCreateYourActivityClicked() {
        showFragment(CreateActivityFragment.newInstance(), "CreateActivityFragment")
    }

    override fun onCalendarPlanNewActivityClicked(dateClicked: String?) {
        showFragment(RoutineActivityFragment.newInstance(null,null).apply { dateClicked?.let { calendarDate = it } }, "RoutineActivityFragment")
    }

    // Same unwind as onClosePreviewFragmentClicked: the profile item is selected, then up to four
    // entries are popped and home is restored.
    override fun onCalendarLessonPlanClicked() {
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId =
            R.id.bottom_navbar_menu_profile
        val childCount = supportFragmentManager.backStackEntryCount
        print(childCount)
        when (supportFragmentManager.backStackEntryCount) {
            1 -> {
                supportFragmentManager.popBackStack()
                showHome()
            }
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
            4->{
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
                showHome()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun SubscriptionFragmentOnResume() {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
            View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    // onBackPressed runs first, so the subscription screen's entry is popped before the purchase
    // screen is added. Both transactions are queued and execute in that order.
    override fun onSubscriptionClickedListener() {
        onBackPressed()
        showFragment(PurchaseFragment.newInstance(), "PurchaseFragment")

    }

    // Shared resume hook that hides every piece of host chrome while the calling fragment is in
    // front.
    override fun fragmentOnResume() {
        findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility =
            View.GONE
        findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

        hideBottomNavigationView()
        hideFloatingActionBottom()
    }

    override fun openPaidContentFragment() {
        showFragment(PaidStoriesFragment.newInstance(), "PaidStoriesFragment")
    }

    // Same pattern as onSubscriptionClickedListener: go back first, then add the billing screen.
    override fun onClosePurchaseFragmentClickedListener() {
        onBackPressed()
        showFragment(BillingFragment.newInstance(), "BillingFragment")
    }

    override fun onRoutineActivityEditClicked(activityId: String?,dateClicked: String?) {
        showFragment(EditActivityFragment.newInstance(activityId,dateClicked), "EditActivityFragment")    }

    private lateinit var builder: AlertDialog.Builder
    // The day-to-items map for calendarMonth, built by the calendar observer. While it is null, no
    // day gets colour markers.
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    var selectedDates: LocalDate? = null


    // Sets up the weekly strip. The range runs from startMonth to endMonth with weeks starting on
    // Monday, one row per month and no month boundaries, so it scrolls as a continuous run of
    // weeks. It then scrolls to today, binds each day cell, and loads data on month scroll.
    fun setWeeklyCalendar() {

        daysOfWeekFromLocale()

        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).setup(startMonth, endMonth, DayOfWeek.MONDAY)
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).scrollToMonth(currentMonth)




        val dayHeight = findViewById<CalendarView>(R.id.activity_main_container_calendar_view).dayHeight

        ValueAnimator
            .ofInt(dayHeight, dayHeight)
            .addUpdateListener {
                findViewById<CalendarView>(R.id.activity_main_container_calendar_view).updateLayoutParams {
                    height = it.animatedValue as Int
                }
            }




        // InDateStyle.FIRST_MONTH generates in-dates only for the first month of the range.
        // maxRowCount 1 combined with hasBoundaries false is the library's week mode.
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).inDateStyle = InDateStyle.FIRST_MONTH
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).maxRowCount = 1
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).hasBoundaries = false


        // Scrolling to today after the properties above are set means the first week shown
        // contains the current date.
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).scrollToDate(today)
        // create wraps each new cell view once. bind then runs for every day shown in that cell,
        // so bind must reset everything it may have set for an earlier day.
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).dayBinder = object : DayBinder<WeeklyCalendarDayViewContainer> {
            override fun create(view: View) = WeeklyCalendarDayViewContainer(this@MainContainerActivity, view)

            override fun bind(container: WeeklyCalendarDayViewContainer, day: CalendarDay) {
                container.day = day
                // Updated on every bind, so it follows the last cell bound.
                setCalendarDate(day.date.toString())



                val selectedTextView = container.selectedTextView
                val selectedMonth = container.selectedMonth
                val selectedDateBackground = container.selectedDateBackground
                val selectedDateIndicator = container.selectedDateIndicator


                selectedTextView.text = "${day.date.dayOfMonth}"


                // Takes the first three letters of the enum name, so JANUARY gives JAN.
                selectedMonth.text = day.date.month.name.subSequence(0,3)


                val weekDate1 = container.weeklyDate1
                val weekDate2 = container.weeklyDate2
                val weekDate3 = container.weeklyDate3
                val weekDate4 = container.weeklyDate4
                val weekDate5 = container.weeklyDate5
                val weekDate6 = container.weeklyDate6
                val weekDate7 = container.weeklyDate7
                val weekDate8 = container.weeklyDate8
                val weekDate9 = container.weeklyDate9
                val weekDate10 = container.weeklyDate10
                val weekDate11 = container.weeklyDate11
                val weekDate12 = container.weeklyDate12

                // Cells are reused across days, so all twelve markers are cleared before this
                // day's colours are applied. Without this, a day could keep the colours of the
                // previous day bound to the same cell.
                weekDate1.background = null
                weekDate2.background = null
                weekDate3.background = null
                weekDate4.background = null
                weekDate5.background = null
                weekDate6.background = null
                weekDate7.background = null
                weekDate8.background = null
                weekDate9.background = null
                weekDate10.background = null
                weekDate11.background = null
                weekDate12.background = null


                val list = arrayListOf<View>(weekDate1, weekDate2, weekDate3, weekDate4,weekDate5, weekDate6, weekDate7, weekDate8,weekDate9, weekDate10, weekDate11, weekDate12)


                // Only days owned by the shown month get markers and selection styles. In-dates
                // and out-dates fall to the plain style at the end.
                if (day.owner == DayOwner.THIS_MONTH) {

                    // Looks up this day's date in the grouped map. The result is null when the day
                    // has no items or when no data has arrived yet.
                    val arrayList = calendarModel?.get(day.date)

                    Log.i("dkjfkfgjhs", "$arrayList ${day.date}")

                    if(arrayList != null){
                        Log.i("dkjfkfgjhs", "$arrayList ${arrayList.size} ${arrayList.size}")
                    }

                    // Colours one indicator per planned activity, up to twelve
                    if(arrayList!= null) {

                        // groupBy never yields an empty list, so size is at least 1. A size of n
                        // colours markers 1 to n: three items colour the first three and leave the
                        // other nine cleared. Twelve or more items colour all twelve and ignore
                        // the rest. Each color must be a string that Color.parseColor accepts,
                        // such as #RRGGBB, or it throws IllegalArgumentException.
                        when(arrayList.size){


                            1-> {

                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                            }

                            2-> {

                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                            }
                            3->{
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                            }
                            4->{
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                            }
                            5->{
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                            }
                            6-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                            }

                            7-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                                weekDate7.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[6].color
                                    )
                                )
                            }
                            8-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                                weekDate7.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[6].color
                                    )
                                )
                                weekDate8.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[7].color
                                    )
                                )
                            }
                            9-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                                weekDate7.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[6].color
                                    )
                                )
                                weekDate8.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[7].color
                                    )
                                )
                                weekDate9.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[8].color
                                    )
                                )
                            }
                            10-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                                weekDate7.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[6].color
                                    )
                                )
                                weekDate8.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[7].color
                                    )
                                )
                                weekDate9.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[8].color
                                    )
                                )
                                weekDate10.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[9].color
                                    )
                                )
                            }
                            11-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                                weekDate7.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[6].color
                                    )
                                )
                                weekDate8.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[7].color
                                    )
                                )
                                weekDate9.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[8].color
                                    )
                                )
                                weekDate10.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[9].color
                                    )
                                )
                                weekDate11.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[10].color
                                    )
                                )
                            }
                            else-> {
                                weekDate1.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[0].color
                                    )
                                )
                                weekDate2.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[1].color
                                    )
                                )
                                weekDate3.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[2].color
                                    )
                                )
                                weekDate4.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[3].color
                                    )
                                )
                                weekDate5.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[4].color
                                    )
                                )
                                weekDate6.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[5].color
                                    )
                                )
                                weekDate7.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[6].color
                                    )
                                )
                                weekDate8.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[7].color
                                    )
                                )
                                weekDate9.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[8].color
                                    )
                                )
                                weekDate10.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[9].color
                                    )
                                )
                                weekDate11.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[10].color
                                    )
                                )
                                weekDate12.setBackgroundColor(
                                    Color.parseColor(
                                        arrayList[11].color
                                    )
                                )
                            }



                        }




                    }





                    when {
                        // selectedDates takes precedence over today. For either of those dates the
                        // markers are hidden and the date gets a highlighted background; all other
                        // dates show their markers on a grey background.
                        selectedDates == day.date -> {
                            Log.i("xcnvmdk", "both are same")
                            selectedTextView.setTextColorRes(R.color.white)
                            selectedMonth.setTextColorRes(R.color.white)
                            selectedMonth.visibility = View.VISIBLE

                            // hideColorViewFromActivities shows the views when its second argument
                            // is true and hides them when it is false.
                            hideColorViewFromActivities(list, false)


                            selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)


                            selectedDateBackground.setBackgroundResource(R.drawable.date_green_background)
                        }
                        today == day.date -> {
                            Log.i("xcnvmdk", "today are same")
                            selectedMonth.setTextColorRes(R.color.black)
                            selectedTextView.setTextColorRes(R.color.black)
                            selectedMonth.visibility = View.VISIBLE

                            hideColorViewFromActivities(list, false)



                            selectedDateBackground.setBackgroundResource(R.drawable.blue_button_boundry)
                            selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)
                        }
                        else -> {
                            Log.i("xcnvmdk", "both are samdifferene")
                            selectedTextView.setTextColorRes(R.color.black)
                            selectedDateIndicator.setBackgroundResource(android.R.color.transparent)
                            selectedMonth.setTextColorRes(R.color.black)
                            selectedMonth.visibility = View.GONE

                            hideColorViewFromActivities(list, true)



                            selectedDateBackground.setBackgroundResource(R.drawable.grey_background)
                        }
                    }
                }else {

                    // Days outside the shown month get visible markers, but their backgrounds were
                    // cleared above and no colour is applied, so nothing is drawn.
                    selectedTextView.setTextColorRes(R.color.black)
                    selectedMonth.setTextColorRes(R.color.black)
                    selectedMonth.visibility = View.GONE

                    hideColorViewFromActivities(list, true)



                    selectedDateIndicator.setBackgroundResource(android.R.color.transparent)

                    selectedDateBackground.setBackgroundResource(R.drawable.grey_background)


                }
            }
        }

        // Loads the plans and posts of the month the scrolled-to week belongs to
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).monthScrollListener = { calendarMonth ->

            Log.i("mcnvc",
                "$selectedDates ${selectedDates?.monthValue} ${calendarMonth.weekDays.first()
                    .first().date.monthValue} ${calendarMonth.weekDays.last()
                    .last().date.monthValue} ${currentMonth.monthValue} $calendarMonth ${calendarMonth.yearMonth} ${calendarMonth.equals(currentMonth)} ")


            if (calendarMonth.weekDays.first().first().date.monthValue != YearMonth.now().monthValue && calendarMonth.weekDays.last()
                    .last().date.monthValue != YearMonth.now().monthValue) {

                // Reached when both ends of the visible week have a month number different from
                // the current one. If the week's first day has a lower month number, its month is
                // loaded; else if the last day has a higher one, that month is loaded; otherwise
                // the current month is loaded. Each request spans the first to the last day.
                // YearMonth prints as yyyy-MM, so a 30-day month yields yyyy-MM-01 and yyyy-MM-30.
                if (calendarMonth.weekDays.first()
                        .first().date.monthValue < YearMonth.now().monthValue){
                    // setCalendarMonth updates the property, which the lambda parameter named
                    // calendarMonth shadows here.
                    setCalendarMonth(calendarMonth.weekDays.first()
                        .first().date.yearMonth)

                    routineViewModel.getCalendarPlans(calendarMonth.weekDays.first()
                        .first().date.yearMonth.toString() + "-01", calendarMonth.weekDays.first()
                        .first().date.yearMonth.toString() + "-" + calendarMonth.weekDays.first()
                        .first().date.yearMonth.lengthOfMonth())

                    routineViewModel.getCalendarPosts(calendarMonth.weekDays.first()
                        .first().date.yearMonth.toString() + "-01", calendarMonth.weekDays.first()
                        .first().date.yearMonth.toString() + "-" + calendarMonth.weekDays.first()
                        .first().date.yearMonth.lengthOfMonth())
                }else if(calendarMonth.weekDays.last()
                    .last().date.monthValue > YearMonth.now().monthValue){
                    setCalendarMonth(calendarMonth.weekDays.last()
                        .last().date.yearMonth)

                    routineViewModel.getCalendarPlans(calendarMonth.weekDays.last()
                        .last().date.yearMonth.toString() + "-01", calendarMonth.weekDays.last()
                        .last().date.yearMonth.toString() + "-" + calendarMonth.weekDays.last()
                        .last().date.yearMonth.lengthOfMonth())

                    routineViewModel.getCalendarPosts(calendarMonth.weekDays.last()
                        .last().date.yearMonth.toString() + "-01", calendarMonth.weekDays.last()
                        .last().date.yearMonth.toString() + "-" + calendarMonth.weekDays.last()
                        .last().date.yearMonth.lengthOfMonth())

                }else {



                    routineViewModel.getCalendarPlans(
                        YearMonth.now().toString() + "-01", YearMonth.now()
                            .toString() + "-" + YearMonth.now().lengthOfMonth()
                    )
                    routineViewModel.getCalendarPosts(
                        YearMonth.now().toString() + "-01", YearMonth.now()
                            .toString() + "-" + YearMonth.now().lengthOfMonth()
                    )
                }


            }else{
                // When either end of the visible week shares the current month number, the current
                // month is set and requested.
                setCalendarMonth(YearMonth.now())

                routineViewModel.getCalendarPlans(
                    YearMonth.now().toString() + "-01", YearMonth.now()
                        .toString() + "-" + YearMonth.now().lengthOfMonth()
                )
                routineViewModel.getCalendarPosts(
                    YearMonth.now().toString() + "-01", YearMonth.now()
                        .toString() + "-" + YearMonth.now().lengthOfMonth()
                )

            }


        }
    }

    private var count = 0

    // Despite the name, passing true makes every view visible and passing false hides them all.
    private fun hideColorViewFromActivities(listOfViews: List<View>, show: Boolean) {
        for (view in listOfViews) {
            if (show)
                view.visibility = View.VISIBLE
            else
                view.visibility = View.GONE
        }
    }

    // Requests every lesson. When the reply arrives, it finds the shelf whose _id equals shelfId
    // and publishes that shelf's lessons to userActionViewModel. A shelf whose first lesson has a
    // null posts._id publishes an empty list. No match, an empty reply or a null first _id
    // publishes nothing.
    internal fun getAllLesson(shelfId: String) {
        lessonPlanViewModel.getAllLesson()
        lessonPlanViewModel.getAllLessonResponse.observe(this, Observer { t ->
            if (t.extras.lessons?.isNullOrEmpty() == false && t.extras.lessons[0]._id != null) {
                for (i in 0 until t.extras.lessons.size) {
                    if (t.extras.lessons[i]._id == shelfId) {
                        val listOfLessonPost: MutableList<Lesson> =
                                if (t.extras.lessons[i].lesson.isNotEmpty() && t.extras.lessons[i].lesson[0].posts._id != null) {
                                    ArrayList<Lesson>().apply { addAll(t.extras.lessons[i].lesson) }
                                } else
                                    mutableListOf()
                        userActionViewModel.setPostsOnLesson(listOfLessonPost)
                        // Stops at the first matching shelf.
                        return@Observer
                    }
                }
            }
        })
    }

    // Requests the shelf's lessons, closes the current screen, and opens the lesson plan for that
    // shelf.
    override fun onActivityAddedToShelfClicked(lessonId: String, lessonName: String) {
        getAllLesson(lessonId)
        onBackPressed()
        showFragment(LessonPlanFragment.newInstance(lessonName, lessonId), "LessonPlanFragment")
    }

    //A DIALOG WHICH WARNS PEOPLE THAT THEIR PAYMENT IS NOT DONE
    private fun onAccountOnHold() {
        // The update button opens the store's subscription page through ACTION_VIEW. Both buttons
        // dismiss the dialog first if it is still showing.
        val subscriptionProblemView = layoutInflater.inflate(R.layout.view_payment_issue, null)
        val accountOnHoldDialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
        accountOnHoldDialogBuilder.setView(subscriptionProblemView)
        val alertDialog = accountOnHoldDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()

        val btnUpdatePayment = subscriptionProblemView.findViewById<TextView>(R.id.btnUpdatePayment)
        btnUpdatePayment.setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
        }
        val btnCancelUpdate = subscriptionProblemView.findViewById<ImageView>(R.id.btnCancelUpdate)
        btnCancelUpdate.setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
        }
    }

    // Builds Mixpanel properties and an event title from openedFrom. For example, ("create", null,
    // "quick_post", null) tracks CREATE_POST with {"type":"quick_post"}. JSONObject.put with a
    // null value removes the key, so a null status or type simply leaves that property out. dayNo
    // is used only for the calendar source.
    internal fun startMixPanel(openedFrom: String?, dayNo: String?, type: String?, status: String?) {
        try {
            val props = JSONObject()
            when (openedFrom) {
                "create" -> {
                    props.put("type", type)
                }
                "notification" -> {
                    props.put("notification_type", type)
                }
                "UPLOAD_ACTIVITY" -> {
                    props.put("type", "UPLOAD_ACTIVITY")
                    props.put("status", status)

                }
                "INVITE_FAMILY_MEMBER" -> {
                    props.put("type", "INVITE_FAMILY_MEMBER")
                    props.put("status", status)

                }
                "SHARE_PROFILE" -> {
                    props.put("type", "SHARE_PROFILE")
                    props.put("status", status)

                }
                "calendar" -> {
                    props.put("selected_date", dayNo)
                }
                "popUp" -> {
                    props.put("type", Constants.SHELF)
                }
                "UNLOCK_PAID_STORIES" -> {
                    props.put("type", "UNLOCK_PAID_STORIES")
                    props.put("status", status)

                }
                "REVIEW" -> {
                    props.put("type", "REVIEW")
                    props.put("status", status)

                }
                "SUBSCRIPTION" -> {
                    props.put("type", "SUBSCRIPTION")
                    props.put("status", status)

                }
                else -> {
                    props.put("type", type)
                }
            }
            // The prompt types use their own name as the title. notification, calendar, popUp and
            // create use constants, and any other source is tracked as CREATE_POST.
            val title =
                    when (openedFrom) {
                        "INVITE_FAMILY_MEMBER" -> {
                            "INVITE_FAMILY_MEMBER"
                        }
                        "UPLOAD_ACTIVITY" -> {
                            "UPLOAD_ACTIVITY"
                        }
                        "UNLOCK_PAID_STORIES" -> {
                            "UNLOCK_PAID_STORIES"
                        }
                        "SHARE_PROFILE" -> {
                            "SHARE_PROFILE"
                        }
                        "notification" -> {
                            Constants.NOTIFICATION_TAPPED
                        }
                        "REVIEW" -> {
                            "REVIEW"
                        }
                        "SUBSCRIPTION" -> {
                            "SUBSCRIPTION"
                        }
                        "calendar" -> {
                            Constants.TAPPED_CALENDAR_DATE_HOME
                        }
                        "popUp" -> {
                            Constants.POPUP_CLICKED
                        }
                        "create" -> {
                            Constants.CREATE_POST
                        }
                        else -> {
                            Constants.CREATE_POST
                        }
                    }
            Log.i("xmcmxv", props.toString() + " " + title)
            mixPanelApi?.track(title, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    // Shows the progress dialog, then uploads and waits for toastMessage. The value is reset to
    // null first because LiveData hands its current value to a new observer, and a stale success
    // would otherwise fire editProfilePicture at once. removeObservers drops the observers from
    // earlier uploads, so each upload has exactly one. filePath and fileType must be non-null.
    private fun uploadMedia(file: MediaInfoModel) {
        showUploadingProgressBar()
        profileViewModel.toastMessage.value = null
        profileViewModel.uploadMedia(file.filePath!!, file.fileType!!)
        profileViewModel.toastMessage.removeObservers(this)
        profileViewModel.toastMessage.observe(this, Observer {
            when (it) {
                "success" -> {
                    // Success chains into the profile edit, which sets the uploaded media id as
                    // the picture and later dismisses the progress dialog.
                    editProfilePicture(profileViewModel.mediaId)
                }
                "error" -> {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    Toast.makeText(this, resources.getString(R.string.errorWhileUploadingMedia), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    // Anchored to the bottom and not dismissed by outside taps. Cancel only dismisses the dialog
    // and makes no call to profileViewModel.
    private fun showUploadingProgressBar() {
        val progressDialogBuilder = AlertDialog.Builder(this, R.style.alertDialog)
        val progressView = layoutInflater.inflate(R.layout.view_progress_bar, null)
        progressDialogBuilder.setView(progressView)

        val skipButton = progressView.findViewById(R.id.view_progress_state_text_view) as TextView
        val cancelButton = progressView.findViewById(R.id.view_progress_cancel_text_view) as TextView
        progressDialog = progressDialogBuilder.create()

        progressDialog?.window?.setGravity(Gravity.BOTTOM)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()
        skipButton.text = "Uploading Content"

        cancelButton.setOnClickListener {
            progressDialog?.dismiss()
        }
    }

    // Sends an edit that keeps the stored name, address, title and URL and sets image to
    // mediaPath. The reset, removal and observation follow the same order as in uploadMedia, for
    // the same reason. The value 1 means success and 0 means failure; any other value, or null, is
    // ignored. PROFILE_NAME must be stored.
    private fun editProfilePicture(mediaPath: String?) {
        val token = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.ACCESS_TOKEN,null)
        val name = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_NAME,null)!!
        val address = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_ADDRESS,null)
        val title = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_TITLE,null)
        val url = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.PROFILE_URL,null)

        val editProfile = EditProfile(access_token = token,
            name = name,
            address = address,
            title = title,
            url = url,
            image = mediaPath)
        profileViewModel.profileEditSuccess.value = null
        profileViewModel.editProfile(editProfile)
        profileViewModel.profileEditSuccess.removeObservers(this)
        profileViewModel.getProfileEditSuccess().observe(this, Observer { success->
            success?.let {
                when(it){
                    1 -> {
                        if (progressDialog!!.isShowing){
                            progressDialog!!.dismiss()
                        }
                        // After a successful change, the device unsubscribes from the messaging
                        // topic named by that constant.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(Constants.HOWAPP_AVATAR_CHANGE)
                        this@MainContainerActivity.showResponseDialog("edit",true,this@MainContainerActivity.
                            resources.getString(R.string.profilePictureUploaded))
                    }
                    0 -> {
                        if (progressDialog!!.isShowing){
                            progressDialog!!.dismiss()
                        }
                        this@MainContainerActivity.showResponseDialog("edit",false,this@MainContainerActivity.
                            resources.getString(R.string.errorWhileUploadingMedia))
                    }
                }
            }
        })
    }

    // Shows a result banner anchored to the top and closes it after three seconds. The inset is in
    // pixels, 20 on each side and 250 at the top, over a transparent fill, so the banner sits
    // below the top edge.
    private fun showResponseDialog(responseOf:String, success:Boolean, response:String){
        var dialog: AlertDialog? = null
        val view = this.layoutInflater.inflate(R.layout.view_response,null)
        val views_response_root_layout = view.findViewById<ConstraintLayout>(R.id.view_response_root_layout)
        val view_response_imageView = view.findViewById<ImageView>(R.id.view_response_image_view)
        val view_response_title_textView = view.findViewById<TextView>(R.id.view_response_title_text_view)
        val view_response_description_textView = view.findViewById<TextView>(R.id.view_response_description_text_view)
        if (success){
            views_response_root_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary))
            view_response_imageView.setImageResource(R.drawable.ic_check_circle_white24dp)
            view_response_title_textView.text = "Success"
            view_response_description_textView.text = response
        }else{
            views_response_root_layout.setBackgroundColor(ContextCompat.getColor(this,R.color.red))
            view_response_imageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            view_response_title_textView.text = "Error"
            view_response_description_textView.text = response
        }
        val builder = AlertDialog.Builder(this,R.style.alertDialog)
        builder.setView(view)
        if (dialog==null){
            dialog = builder.create()
        }
        val backgroundLeft = 20
        val backgroundTop = 250
        val backgroundRight = 20
        val backgroundBottom = 0
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), backgroundLeft, backgroundTop, backgroundRight, backgroundBottom)
        dialog!!.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(insetDrawable)
        dialog.show()

        val timer  = Timer()
        // Closes the response dialog after three seconds
        timer.schedule(object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the Timer's own thread, so the dismissal is posted to the UI
                // thread. cancel then ends that thread after this single run.
                runOnUiThread {
                    dialog?.dismiss()
                }
                timer.cancel()
            }
        },3000)
    }

    override fun onDateItemClicked(calendar: MyCalendar) {

    }
    // Closes the current screen, then shows the planning tab through the navigation listener.
    override fun onAssignedActivityPopUpClicked() {
        onBackPressed()
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_planning
    }

    override fun onCommentReplyClapUserDetailsClicked(commentId: String, replyId: String) {
        showFragment(ClapsDetailsFragment.newInstance(null,"CommentReplyFragment",commentId,replyId ),"ClapsDetailsFragment")
    }

    // Shares a profile link through the system chooser, with the subject taken from resources. The
    // link is built with the stored user id as its last path segment. When no app can handle the
    // share, a toast is shown instead.
    private fun sharePost(){

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND

            type = "text/plain"
        }
        val uri = Uri.Builder().scheme("https").authority("share.example").appendPath("profile").appendPath(
            PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.USER_ID,null)).build()
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(
            R.string.shareProfileSubject))
        sendIntent.putExtra(Intent.EXTRA_TEXT, uri.toString())
        Log.i("xncbvweiw",uri.toString())
        try {
            startActivity(Intent.createChooser(sendIntent, null))
        }catch (exception:ActivityNotFoundException){
            val toast = Toast.makeText(this,
                resources.getString(R.string.noEmailClient),Toast.LENGTH_SHORT)
            toast.show()
        }

    }
    private fun hideFloatingActionBottom(){
    }
    private fun showFloatingActionBottom(){
    }
    override fun onCalendarCreateActivityShelfClicked() {

    }
}
