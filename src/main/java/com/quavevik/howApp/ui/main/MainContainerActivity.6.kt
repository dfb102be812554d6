package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.net.Uri
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.BottomBarAdapter
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.UserDataResponseModel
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
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.calendarView.getPostsForTheDay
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
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.NonSwipeableViewPager
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.CalendarView
import com.mixpanel.android.mpmetrics.MixpanelAPI

import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Hosts the bottom-bar pager and the top bar, and serves as the navigation callback target for the
 * fragments listed here.
 */
class MainContainerActivity : NetworkObservingBaseActivity(),
    ItemDateAdapter.OnItemCallbacks,AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,ProfileFragment.NavigationInterface,SettingsFragment.SettingsNavigationInterface,
    EditProfileFragment.NavigationInterface,ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface,
    ExploreFragment.ExploreFragmentNavigationListener, LibraryFragment.LibraryFragmentNavigationListener,
    ShareMediaFragment.ShareMediaFragmentNavigationInterface,AlbumsFragment.NavigationCallbacks,
    HostExperienceCreateFragment.NavigationInterface,ConversationFragment.NavigationInterface,
    FindFriendsFragment.NavigationInterface,InviteFriendsFragment.NavigationInterface,
    SearchFragment.NavigationInterface,FollowingFragment.NavigationInterface,NotificationFragment.NavigationInterface
    ,SearchUserFragment.NavigationInterface,CommentsFragment.NavigationInterface,LessonPlanFragment.NavigationInterface
    ,EditLessonPlanFragment.NavigationInterface,CreateActivityFragment.NavigationInterface,
    PreviewActivityFragment.NavigationInterface,ContentDetailsFragment.NavigationInterface,
    HostExperienceFragment.NavigationInterface,SearchByCategory.NavigationInterface,PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface,FragmentSeeAllSuggestedUser.NavigationInterface,
    FragmentImagePicker.NavigationListener,FragmentQuickShare.NavigationListener,PlanActivityFragment.NavigationInterface,
    FavoritesActivityFragment.NavigationInterface,RoutineActivityDetailsFragment.NavigationListener,CalendarFragment.NavigationInterface,
    SubscriptionFragment.NavigationInterface,PurchaseFragment.NavigationInterface,BillingFragment.NavigationInterface,
    EditActivityFragment.NavigationInterface,SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface,MessageFragment.NavigationInterface,CommentRepliesFragment.NavigationInterface,
    ClapsDetailsFragment.NavigationInterface,FragmentRecommendation.NavigationInterface,BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface,PaidStoriesFragment.NavigationInterface,DisconnectSocialMediaFragment.NavigationInterface,
    DownloadedContentFragment.NavigationInterface,BecomeVipFragment.NavigationInterface {

    @Inject
    lateinit var routineViewModel: RoutineViewModel
    @Inject
    lateinit var splashViewModel: SplashViewModel
    // This stays null until initialize assigns it. The calls made through ?. are skipped until
    // then.
    var mixPanelApi : MixpanelAPI? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    // This is not injected. It must be assigned before initialize runs, or the observer below
    // throws UninitializedPropertyAccessException.
    lateinit var userActionViewModel: UserActionViewModel

    // This is nullable. When the notification screen opens, it is hidden only if it has been set.
    var notificationBadge : View? = null

    private var builder: AlertDialog.Builder? = null

    // This is read once when the activity object is created, and it does not move forward if the
    // activity stays alive past the end of the month.
    private var currentMonth  = YearMonth.now()

    lateinit var pagerAdapter: BottomBarAdapter

    // This stays null until the first calendar list arrives from the database.
    var calendarModel : Map<LocalDate,List<CalendarModel>>? = null

    private var i = 0

    // The no-argument Handler uses the looper of the thread that constructs the activity, so
    // posted runnables run on that thread.
    private val handler = Handler()


    companion object{
        fun newInstance() = MainContainerActivity()
    }

    // Sets up referral data, the home info banner, the bottom bar pager,
    // the notification and calendar views, and their click handlers.
    private fun initialize() {

        // The referrer lookup starts only on a first launch that has a stored referral id. The id
        // is read twice, and the second read is the one passed on.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_FRIST, false)) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.DYNAMIC_LINK_REFER_ID, null) != null) {
                splashViewModel.getReferrerUserData(PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.DYNAMIC_LINK_REFER_ID, null)!!)
            }
        }

        // This runs on every emission. Preferences are read again each time, so clearing IS_FRIST
        // or the referral id stops the follow-up call to getUpdatedReferrerUserData.
        splashViewModel.getReferrerUserData().observe(this, Observer<UserDataResponseModel> {
            val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            if (defaultPreferences.getBoolean(Constants.IS_FRIST, false)) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.DYNAMIC_LINK_REFER_ID, null) != null) {
                    splashViewModel.getUpdatedReferrerUserData()
                }
            }
        })

        // The completion listener is empty, so nothing here waits for ad setup to finish.
        MobileAds.initialize(this) { }

        findViewById<ImageView>(R.id.view_home_page_info_close_image_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The lookup can return null, so the banner is checked before it is hidden. Hiding
                // happens only if the banner is visible.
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

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.IS_FRIST, false)){
            findViewById<View>(R.id.view_home_page_info_layout).visibility = View.VISIBLE

            // The first-launch banner hides itself after 5000 ms. The runnable checks visibility
            // again, so it does nothing if the close button has already hidden it.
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

        // The emitted value is ignored. Any change to activityAddedToShelf triggers onChanged().
        userActionViewModel.activityAddedToShelf.observe(this, Observer<Int> {
            onChanged()
        })

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.ACCOUNT_HOLD, false)){
            onAccountOnHold()
        }



        // The alternate invite icon is shown only when both the Facebook sync flag and the contact
        // sync flag are set.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.FACEBOOK_SYNCED, false) && PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Constants.CONTACT_SYNCED, false)){
            findViewById<ImageView>(R.id.activity_main_container_invite_friends_image_view).setImageResource(R.drawable.ic_account_multiple_plus)
        }

        val deepLinkUrl = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(Constants.DEEP_LINK_URL, null)

        Log.i("SplashActivityData", "Main activity $deepLinkUrl")

        deepLinkUrl?.let {
            val url = Uri.parse(it)
            // The content screen opens only when the link carries a "param" query value. That
            // value is passed on as the content id, with "home" as the source.
            url.getQueryParameter("param")?.let{
                showFragment(ContentDetailsFragment.newInstance(it, "home"), "ContentDetailsFragment")
            }
            // Writing null through putString removes the key, so a stored deep link is used only
            // once, even when it has no "param". apply writes to disk in the background, but the
            // in-memory preferences already drop the key.
            val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor.putString(Constants.DEEP_LINK_URL, null)
            editor.apply()
        }
        mixPanelApi = MixpanelAPI.getInstance(this,Constants.MIXPANEL_TOKEN)

        // Paging is turned off, so swiping never changes the tab. Pages change only through code.
        findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).setPagingEnabled(false)

        // A limit of 5 is above the four pages added below, so every tab fragment stays attached
        // while the user switches tabs.
        findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).setOffscreenPageLimit(5)
        pagerAdapter = BottomBarAdapter(supportFragmentManager)
        // The order of these calls sets the page index: 0 dashboard, 1 category search, 2
        // recommendation, 3 profile.
        pagerAdapter.addFragments(DashboardFragment())
        pagerAdapter.addFragments(SearchByCategory())
        pagerAdapter.addFragments(FragmentRecommendation())
        pagerAdapter.addFragments(ProfileFragment())
        findViewById<NonSwipeableViewPager>(R.id.activity_main_container_nonSwipeableViewPager).adapter = pagerAdapter

        profileViewModel.getTotalMessageNotification()

        // The count arrives as a string and is compared to "0" as text, so "00" would still show
        // the badge. For example, "3" shows the badge with 3 and sets totalCount to 3, while "0"
        // hides it. Any text that is not a number makes toLong throw before the badge is updated.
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

        findViewById<ImageView>(R.id.activity_main_container_invite_friends_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A missing login type marks a guest. Guests get the login prompt instead of the
                // screen.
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

        findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The paid stories view is hidden before the guest check, so a guest tap hides it
                // too.
                findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE

                if (PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity).getString(Constants.USER_LOGIN_TYPE, null) == null){
                    showLoginDialogForGuest()
                }else {
                    mixPanelApi?.let {
                        // timeEvent starts a timer for this event. The track call made when the
                        // add-post layout is dismissed records the elapsed time with it.
                        it.timeEvent(Constants.CONTENT_CREATION_POPUP_PAGE)
                    }
                    showAddActivityDialog()
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Dismissing the add-post layout brings the floating button back.
                findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).show()
                mixPanelApi?.let {
                    it.track(Constants.CONTENT_CREATION_POPUP_PAGE)
                }
                findViewById<ConstraintLayout>(R.id.activity_main_container_add_post_layout).visibility = View.GONE

            }
        })

        findViewById<RelativeLayout>(R.id.activity_main_container_notification_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PreferenceManager.getDefaultSharedPreferences(this@MainContainerActivity).getString(Constants.USER_LOGIN_TYPE, null) == null){
                    showLoginDialogForGuest()
                }else {
                    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout).visibility = View.GONE
                    findViewById<View>(R.id.activity_main_container_paid_stories_view).visibility = View.GONE
                    // Opening notifications hides both the count text and the badge view. The
                    // count shows again only when the observer above gets a non-"0" value.
                    findViewById<TextView>(R.id.activity_main_container_notification_count_text_view).visibility = View.GONE

                    switchFragment(NotificationFragment.newInstance(), "NotificationFragment")
                    hideBottomNavigationView()
                    hideFloatingActionBottom()

                    notificationBadge?.visibility = View.GONE
                }
            }
        })

        findViewById<ImageView>(R.id.activity_main_container_calendar_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The icon always shows the opposite action: ic_cal_hide while the weekly calendar
                // is visible, ic_cal while it is gone.
                if (findViewById<ConstraintLayout>(R.id.activity_main_container_weekly_calendar_layout).visibility == View.VISIBLE){
                    findViewById<ImageView>(R.id.activity_main_container_calendar_image_view).setImageResource(R.drawable.ic_cal)
                    findViewById<ConstraintLayout>(R.id.activity_main_container_weekly_calendar_layout).visibility = View.GONE
                }else{
                    findViewById<ImageView>(R.id.activity_main_container_calendar_image_view).setImageResource(R.drawable.ic_cal_hide)
                    findViewById<ConstraintLayout>(R.id.activity_main_container_weekly_calendar_layout).visibility = View.VISIBLE
                }
            }
        })

        routineViewModel.allCalendarPostFromDB.observe(this, object : Observer<List<CalendarPostData>>{
            override fun onChanged(data: List<CalendarPostData>?) {
                data?.let {
                    // Posts are grouped by their time value, and each key lists that day's
                    // entries. The calendar is then redrawn so day cells read the new map. A null
                    // list leaves the previous map in place.
                    calendarModel = getPostsForTheDay(calendarMonth, it).groupBy { it.time }
                    Log.i("sdkfskf","plans successfull $currentMonth $calendarMonth${calendarModel?.keys} ${calendarModel?.entries}")
                    findViewById<CalendarView>(R.id.activity_main_container_calendar_view).notifyCalendarChanged()
                }
            }
        } )


        setWeeklyCalendar()

        findViewById<TextView>(R.id.view_floating_button_text_view).text = resources.getString(R.string.paidStories)
        findViewById<ImageView>(R.id.activity_main_container_shopping_image_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showFragment(PurchaseContentFragment.newInstance(), "PurchaseContentFragment")
            }
        })
    }
}
