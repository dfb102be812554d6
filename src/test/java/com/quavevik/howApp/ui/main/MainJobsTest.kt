/*
 * Robolectric tests of the main container activity: bottom bar pages, back handling, guest
 * restrictions, the add menu, the notification bell, the weekly calendar strip, home extras,
 * account hold, profile picture upload, media playback, language, the onboarding tour, referral
 * welcome, the shelf banner and prompts raised by silent pushes. Most tests sign in through
 * BackendRule, put flags into default shared preferences and then launch, since the activity reads
 * them while starting; launchAsGuest goes through the splash's skip instead. MixpanelAPI's
 * recorded events are reset before each test and read through events() to check what was tracked.
 * Silent pushes go through MyFirebaseMessagingService, and prompt() narrows the shown dialogs to
 * this activity's.
 */
package com.quavevik.howApp.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.Lesson
import backend.PlannedActivity
import backend.Routine
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.fullScreen.FullScreenActivity
import com.quavevik.howApp.ui.mediaInWebView.MediaWebViewActivity
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.splash.SplashActivity
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import com.quavevik.howApp.fcm.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.android.play.core.review.ReviewManagerFactory
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Looper
import java.time.Duration
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Reset before each test, so events() holds only the events of the current test.
     */
    @Before
    fun forgetAnalytics() = MixpanelAPI.resetForTest()

    /**
     * A getter, so each use reads the application's default preferences afresh.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun launch(): MainContainerActivity = Robolectric.buildActivity(MainContainerActivity::class.java).setup().get()

    /** A guest on the home screen, as "continue as guest" on the splash leaves the device. */
    private fun launchAsGuest(): MainContainerActivity {
        // The skip starts the home screen with an intent; main is built from that exact intent, so
        // it carries whatever the splash put into it for a guest.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<TextView>(R.id.activity_splash_skip_text_view).performClick()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainContainerActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    private fun MainContainerActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Clicks the menu item view inside the bottom bar, selecting the tab as a user tap would.
     */
    private fun MainContainerActivity.tab(item: Int) =
        findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).findViewById<View>(item).performClick()

    /**
     * The index of the shown page; the tests expect 0 for home, 1 for search, 2 for planning and 3
     * for profile.
     */
    private val MainContainerActivity.page get() = findViewById<ViewPager>(R.id.activity_main_container_nonSwipeableViewPager).currentItem

    private fun MainContainerActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Passes once a fragment with that tag exists and is resumed.
     */
    private fun MainContainerActivity.shows(tag: String) =
        waitUntil { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }

    /**
     * Unlike peek, this takes the intent off the queue, so each call sees the next started
     * activity; it returns null when none was started.
     */
    private fun MainContainerActivity.opened(): String? = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Each entry is a JSON object with the event name under "event" and its data under
     * "properties".
     */
    private fun events() = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), Constants.MIXPANEL_TOKEN).trackedEventsForTest

    @Test
    fun theBottomBarSwitchesThePagesAndBackOnTheHomeScreenAsksBeforeLeaving() {
        backend.signIn()
        val main = launch()
        assertEquals(0, main.page)

        main.tab(R.id.bottom_navbar_menu_search)
        assertEquals(1, main.page)
        assertFalse(main.visible(R.id.activity_main_container_top_bar_menu_layout))
        main.tab(R.id.bottom_navbar_menu_profile)
        assertEquals(3, main.page)
        // Skips a ProfileFragment added under the tag ProfileFragment, so the fragment hosted by
        // the profile page is the one checked.
        val profile = main.supportFragmentManager.fragments.first { it is ProfileFragment && it.tag != "ProfileFragment" }
        waitUntil { profile.view?.findViewById<TextView>(R.id.fragment_profile_name)?.text == "Ann" }
        main.tab(R.id.bottom_navbar_menu_home)
        assertEquals(0, main.page)
        assertTrue(main.visible(R.id.activity_main_container_top_bar_menu_layout))
        // A second tap on home in a row scrolls the feed back to the top.
        assertNull(main.userActionViewModel.scrollToTop.value)
        main.tab(R.id.bottom_navbar_menu_home)
        assertEquals(true, main.userActionViewModel.scrollToTop.value)

        // Back on the home page asks before leaving; the positive button finishes the activity.
        main.onBackPressed()
        val exit = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to exit?", shadowOf(exit).message.toString())
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.isFinishing }
    }

    @Test
    fun backFromAnOpenedScreenReturnsToTheHomeScreenWithItsBars() {
        backend.signIn()
        val main = launch()
        main.tap(R.id.activity_main_container_shopping_image_view)
        main.shows("PurchaseContentFragment")
        // A screen opened on top hides the bottom bar; back removes it and brings back both the
        // bottom bar and the top bar.
        assertFalse(main.visible(R.id.activity_main_container_bottomNavigationView))

        main.onBackPressed()

        waitUntil { main.supportFragmentManager.findFragmentByTag("PurchaseContentFragment") == null }
        assertTrue(main.visible(R.id.activity_main_container_bottomNavigationView))
        assertTrue(main.visible(R.id.activity_main_container_top_bar_menu_layout))
    }

    @Test
    fun aGuestIsAskedToLogInOrSignUpInsteadOfUsingMemberFeatures() {
        val main = launchAsGuest()

        // As a guest, tapping planning leaves the page at 0 and shows the guest dialog instead.
        main.tab(R.id.bottom_navbar_menu_planning)
        assertEquals(0, main.page)
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.view_guest_login_text_view).performClick()
        val toLogin = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // Choosing log in starts LoginActivity and dismisses the dialog.
        assertFalse(dialog.isShowing)
        // Opened by a guest, the login screen shows the guest toolbar, whose close button goes back.
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        assertTrue(login.findViewById<View>(R.id.toolbar_layout_for_guest).visibility == View.VISIBLE)
        login.findViewById<View>(R.id.activity_login_guest_close_image_view).performClick()
        assertTrue(login.isFinishing)

        main.tap(R.id.activity_main_container_notification_layout)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.view_guest_signup_text_view).performClick()
        assertEquals(RegisterActivity::class.java.name, main.opened())

        // The add button also shows a guest dialog instead of the add menu, and the notification
        // tap before it never added NotificationFragment.
        main.tap(R.id.activity_main_container_add_fav_button)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.visible(R.id.activity_main_container_add_post_layout))
        assertNull(main.supportFragmentManager.findFragmentByTag("NotificationFragment"))
    }

    @Test
    fun theAddButtonOffersAQuickShareOrAFullActivity() {
        backend.signIn()
        val main = launch()

        main.findViewById<FloatingActionButton>(R.id.activity_main_container_add_fav_button).performClick()
        assertTrue(main.visible(R.id.activity_main_container_add_post_layout))
        // Quick share hides the menu and opens the image picker; back then closes the picker
        // before the add tab opens the menu again.
        main.tap(R.id.activity_main_container_add_post_quick_share_layout)
        assertFalse(main.visible(R.id.activity_main_container_add_post_layout))
        main.shows("FragmentImagePicker")
        main.onBackPressed()

        main.tab(R.id.bottom_navbar_menu_add)
        assertTrue(main.visible(R.id.activity_main_container_add_post_layout))
        main.tap(R.id.activity_main_container_add_post_your_activity_layout)
        main.shows("CreateActivityFragment")

        // Each choice tracks a CREATE_POST event, with type "quick_post" for the quick share and
        // "advanced_post" for the full activity, in that order.
        val types = events().filter { it.getString("event") == Constants.CREATE_POST }
            .map { it.getJSONObject("properties").getString("type") }
        assertEquals(listOf("quick_post", "advanced_post"), types)
    }

    @Test
    fun theBellShowsTheUnreadCountAndOpensTheNotifications() {
        val ann = backend.signIn()
        val bob = backend.server.createUser("bob@example.com", "secret1", "Bob")
        // One unread notification from the second user to the signed-in one, so the badge must
        // read 1.
        backend.server.read { it.notify(ann.id, bob.id, "New Follower", "FOLLOW") }
        // The counts are polled every 20 seconds: a test clock stands in for the wait.
        val clock = TestScheduler()
        // The computation scheduler is routed to the test clock so the 20-second advance fires the
        // poll at once; reset runs in finally so later code uses the normal scheduler even if
        // launch throws.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val main = try {
            // The clock is advanced only after launch, as the polling is scheduled on it while the
            // activity starts.
            launch().also { clock.advanceTimeBy(20, TimeUnit.SECONDS) }
        } finally {
            RxJavaPlugins.reset()
        }
        val count = main.findViewById<TextView>(R.id.activity_main_container_notification_count_text_view)

        waitUntil { count.visibility == View.VISIBLE }
        assertEquals("1", count.text.toString())
        // Measures and lays out the window at 1080 by 1920 so the heights compared below are real
        // numbers.
        main.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        // The badge must be less than half the height of the bell layout; for a layout 100 px
        // high, a badge of 50 px or more fails.
        assertTrue(count.height * 2 < main.findViewById<View>(R.id.activity_main_container_notification_layout).height)
        main.tap(R.id.activity_main_container_notification_layout)

        main.shows("NotificationFragment")
        // Opening the notifications hides the count.
        assertEquals(View.GONE, count.visibility)
    }

    @Test
    fun theWeeklyStripShowsPlannedDaysAndOpensTheCalendarOfATappedDay() {
        val ann = backend.signIn()
        backend.server.read { s ->
            val routine = Routine(s.newId(), ann.id, "Mornings", s.now()).also { s.routines[it.id] = it }
            // One activity of a new routine is planned for today with a red colour code, so
            // today's cell in the strip gets a marked background.
            s.activities[s.newId()] = PlannedActivity(s.newId(), routine.id, s.now()).apply {
                title = "Kites"; colorCode = "#FF0000"; planDate = LocalDate.now().toString()
            }
        }
        val main = launch()
        // The weekly strip is hidden until the calendar icon is tapped.
        assertFalse(main.visible(R.id.activity_main_container_weekly_calendar_layout))

        main.tap(R.id.activity_main_container_calendar_image_view)
        assertTrue(main.visible(R.id.activity_main_container_weekly_calendar_layout))
        val today = LocalDate.now().dayOfMonth.toString()
        // Today's cell is found by its day-of-month text and is ready once its first day view has
        // a background.
        waitUntil { main.dayCell(today)?.findViewById<View>(R.id.weeklyCalendarDayView1)?.background != null }

        // Any day other than today opens CalendarFragment and tracks TAPPED_CALENDAR_DATE_HOME.
        val other = main.dayCells().first { it.findViewById<TextView>(R.id.weeklyCalendarDayTextView).text != today }
        other.performClick()
        main.shows("CalendarFragment")
        assertNotNull(events().firstOrNull { it.getString("event") == Constants.TAPPED_CALENDAR_DATE_HOME })
    }

    /**
     * Walks the whole calendar view tree depth first and collects every view with the day root id,
     * in tree order; it returns an empty list when no cell has been built.
     */
    private fun MainContainerActivity.dayCells(): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.id == R.id.weeklyCalendarRootLayout) found += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(findViewById(R.id.activity_main_container_calendar_view))
        return found
    }

    /**
     * Null while no cell shows that day number, which lets waitUntil keep trying.
     */
    private fun MainContainerActivity.dayCell(day: String) =
        dayCells().firstOrNull { it.findViewById<TextView>(R.id.weeklyCalendarDayTextView).text == day }

    @Test
    fun withNoChildrenThePlanningTabCarriesTheTodayBadgeUntilThePopUpIsConfirmed() {
        backend.signIn()
        val main = launch()
        val planning = main.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView)
            .findViewById<ViewGroup>(R.id.bottom_navbar_menu_planning)
        // The today badge is added inside the planning tab's view once loaded, so the lookup is
        // repeated until it appears.
        waitUntil { planning.findViewById<View>(R.id.activity_main_today_text_view) != null }
        main.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        // After layout at 1080 by 1920 the badge must be less than half the planning tab's height.
        assertTrue(planning.findViewById<View>(R.id.activity_main_today_text_view).height * 2 < planning.height)

        main.tab(R.id.bottom_navbar_menu_planning)
        assertEquals(2, main.page)
        // Confirming the pop-up on the planning page removes the badge and stores
        // TODAY_RECOMMENDATION_CHECKED as true.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.view_today_pop_up_ok_text_view).performClick()

        assertNull(planning.findViewById<View>(R.id.activity_main_today_text_view))
        assertTrue(prefs.getBoolean(Constants.TODAY_RECOMMENDATION_CHECKED, false))
    }

    @Test
    fun theHomeExtrasOpenTheirScreens() {
        backend.signIn()
        // commit writes at once, so IS_FRIST is set before launch and the home info layout shows;
        // its close button hides it.
        prefs.edit().putBoolean(Constants.IS_FRIST, true).commit()
        val main = launch()
        assertTrue(main.visible(R.id.view_home_page_info_layout))
        main.tap(R.id.view_home_page_info_close_image_view)
        assertFalse(main.visible(R.id.view_home_page_info_layout))

        main.tap(R.id.activity_main_container_paid_stories_view)
        main.shows("PaidStoriesFragment")
        main.onBackPressed()
        main.tap(R.id.activity_main_container_invite_friends_image_view)
        main.shows("FragmentInviteFriends")
    }

    @Test
    fun anAccountOnHoldIsSentToThePlayStoreSubscriptions() {
        backend.signIn()
        // With ACCOUNT_HOLD set before launch, a dialog appears whose update payment button opens
        // a VIEW intent on the store's subscriptions page.
        prefs.edit().putBoolean(Constants.ACCOUNT_HOLD, true).commit()
        val main = launch()

        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnUpdatePayment).performClick()

        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)
    }

    @Test
    fun aNewProfilePictureFromTheProfileTabIsUploadedAndSet() {
        val ann = backend.signIn()
        val main = launch()
        main.tab(R.id.bottom_navbar_menu_profile)
        val profile = main.supportFragmentManager.fragments.first { it is ProfileFragment }
        // The edit icon gets its listener only after the profile is bound, so a click before that
        // would do nothing.
        waitUntil { profile.view?.findViewById<View>(R.id.profile_image_edit)?.hasOnClickListeners() == true }
        profile.requireView().findViewById<View>(R.id.profile_image_edit).performClick()
        main.shows("AddMediaFragment")
        // 32 bytes, each 3, are written to the app's pictures folder; the same size must come back
        // from the server.
        val photo = File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.jpg").apply { writeBytes(ByteArray(32) { 3 }) }

        // What the picker's Next hands over for a single picture.
        main.onNextButtonClicked(photo.path, arrayListOf(), "ProfileFragment")

        waitUntil { backend.server.user(ann.id)!!.image != null }
        // The media record the user's image points to must hold exactly the 32 bytes written
        // above.
        assertEquals(32, backend.server.read { it.media[backend.server.user(ann.id)!!.image]!!.bytes.size })
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(R.id.view_response_title_text_view)?.text == "Success" }
        // The success response is shown and the picker is no longer in the fragment manager.
        assertNull(main.supportFragmentManager.findFragmentByTag("AddMediaFragment"))
    }

    @Test
    fun mediaIsPlayedInTheFullScreenPlayerOrInAWebView() {
        backend.signIn()
        val main = launch()

        // Full-screen playback is started for a result with request code 50 and the URI as a
        // string extra; the web view is started plainly with its own extra.
        main.playMediaFullScreen(android.net.Uri.parse("${backend.server.baseUrl}media/clip"))

        val player = shadowOf(main).nextStartedActivityForResult
        assertEquals(FullScreenActivity::class.java.name, player.intent.component!!.className)
        assertEquals(50, player.requestCode)
        assertEquals("${backend.server.baseUrl}media/clip", player.intent.getStringExtra(Constants.ARG_MEDIA_URI))
        main.playInWebView("${backend.server.baseUrl}media/page")
        val web = shadowOf(main).nextStartedActivity
        assertEquals(MediaWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("${backend.server.baseUrl}media/page", web.getStringExtra(Constants.ARG_MEDIA_URI_FOR_WEBVIEW))
    }

    @Test
    fun theStoredLanguageIsTheLanguageOfTheMainScreen() {
        backend.signIn()
        // LANG_CODE set to "de" before launch must become the first locale of the activity's
        // configuration.
        prefs.edit().putString(Constants.LANG_CODE, "de").commit()

        val main = launch()

        assertEquals("de", main.resources.configuration.locales[0].language)
    }

    @Test
    fun theTourFromTheGuestProfileLeadsToLogInAndCanBeSkipped() {
        val main = launchAsGuest()
        main.tab(R.id.bottom_navbar_menu_profile)
        val profile = main.supportFragmentManager.fragments.first { it is ProfileFragment }
        waitUntil { profile.view != null }

        // The guest profile shows the tour button; in the tour, already have account starts
        // LoginActivity and skip then removes the tour.
        profile.requireView().findViewById<View>(R.id.view_on_boarding_open_tour).performClick()
        main.shows("OnBoardingFragment")
        val tour = main.supportFragmentManager.findFragmentByTag("OnBoardingFragment")!!.requireView()
        tour.findViewById<View>(R.id.view_on_boarding_eight_already_have_account).performClick()
        assertEquals(LoginActivity::class.java.name, main.opened())
        tour.findViewById<View>(R.id.view_on_boarding_eight_skip_text_view).performClick()

        waitUntil { main.supportFragmentManager.findFragmentByTag("OnBoardingFragment") == null }
    }

    @Test
    fun aNewUserInvitedByAFriendIsWelcomedWithTheFriendsProfile() {
        backend.signIn()
        val rita = backend.server.createUser("rita@example.com", "secret1", "Rita")
        // IS_FRIST together with a referrer id makes the launch show a welcome naming the
        // referrer; okay opens ProfileFragment with other_user set to the referrer's id.
        prefs.edit().putBoolean(Constants.IS_FRIST, true).putString(Constants.DYNAMIC_LINK_REFER_ID, rita.id).commit()
        val main = launch()

        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val welcome = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(welcome.findViewById<TextView>(R.id.view_silent_notification_text_view).text.contains("Rita"))
        welcome.findViewById<TextView>(R.id.view_silent_notification_okay_text_view).performClick()

        main.shows("ProfileFragment")
        assertEquals(rita.id, main.supportFragmentManager.findFragmentByTag("ProfileFragment")!!.requireArguments().getString("other_user"))
    }

    @Test
    fun anActivityAddedToAShelfShowsABannerThatOpensTheShelf() {
        val ann = backend.signIn()
        val post = backend.server.createPost(ann.id, "Paper boats")
        // A shelf that already holds the post, so the shelf screen opened from the banner has one
        // post to load.
        val shelf = backend.server.read { s -> Lesson(s.newId(), ann.id, "Summer", s.now()).also { it.postIds += post; s.lessons[it.id] = it } }
        val main = launch()

        // What SavePostToLessonFragment reports once the server has added the post.
        main.userActionViewModel.setActivityAddedToShelf(com.quavevik.howApp.entity.Shelf(shelf.id, "Summer"))
        assertTrue(main.visible(R.id.activity_main_container_activity_added_to_shelf))
        main.tap(R.id.activity_main_container_activity_added_to_shelf)

        main.shows("LessonPlanFragment")
        assertFalse(main.visible(R.id.activity_main_container_activity_added_to_shelf))
        waitUntil { main.userActionViewModel.hasLessonPosts.value?.size == 1 }
    }

    /**
     * Starts the messaging service and delivers a message on the POPUP_TRIGGER topic whose data
     * carries only notification_type.
     */
    private fun silentPush(type: String) = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        .onMessageReceived(RemoteMessage.createForTest("/topics/POPUP_TRIGGER", mapOf("notification_type" to type), null, null))

    /** The in-app prompt this screen shows (screens of earlier tests still listen to the same EventBus). */
    private fun MainContainerActivity.prompt(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        // Unwraps the dialog's context wrappers until it reaches this activity or a non-wrapper,
        // so dialogs of other activities never match; it returns the last showing match that has
        // the silent notification text view, or null.
        var context = it.context
        while (context is ContextWrapper && context !== this) context = context.baseContext
        context === this && it.isShowing && it.findViewById<View>(R.id.view_silent_notification_text_view) != null
    }

    @Test
    fun aSilentReviewPushAsksForAReviewOnlyAfterTwoMinutesInTheAppAndNotAgainThatWeek() {
        backend.signIn()
        val main = launch()
        // The launched-flow count is shared across tests, so the check below compares against the
        // value before this test.
        val reviews = ReviewManagerFactory.getLaunchedReviewFlowsForTest()

        // A push right after launch shows nothing; after idling the main looper 121 seconds, just
        // past two minutes, the same push shows the review prompt.
        silentPush("REVIEW")
        assertNull(main.prompt())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        silentPush("REVIEW")

        val prompt = main.prompt()!!
        assertEquals(main.getString(R.string.notificationForReview), prompt.findViewById<TextView>(R.id.view_silent_notification_text_view).text)
        prompt.findViewById<TextView>(R.id.view_silent_notification_okay_text_view).performClick()
        // Okay launches exactly one review flow and tracks a REVIEW event with status SUCCESS.
        waitUntil { ReviewManagerFactory.getLaunchedReviewFlowsForTest() == reviews + 1 }
        assertTrue(events().any { it.getString("event") == "REVIEW" && it.getJSONObject("properties").getString("status") == Constants.SUCCESS })
        // A third push in the same week shows no prompt.
        silentPush("REVIEW")
        assertNull(main.prompt())
    }

    @Test
    fun aCoinGiftPushShowsTheNewCoinTotalEveryTime() {
        val ann = backend.signIn()
        backend.server.giveCoins(ann.id, 4)
        val main = launch()
        // The gift is checked against the total stored locally, so the test waits for the 4 given
        // coins to be stored before pushing.
        waitUntil { prefs.getLong(Constants.TOTAL_COINS, 0) == 4L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))

        silentPush("COIN_RECEIVED_GIFT")
        val first = main.prompt()!!
        assertEquals(main.getString(R.string.coinReceivedFromHowApp), first.findViewById<TextView>(R.id.view_silent_notification_text_view).text)
        // With 4 coins stored the prompt shows 5.
        assertEquals("5", first.findViewById<TextView>(R.id.view_silent_notification_coin_amount_text_view).text)
        // Cancel dismisses the prompt; the next push must show a new dialog, not the same one
        // again.
        first.findViewById<TextView>(R.id.view_silent_notification_cancel_text_view).performClick()
        assertFalse(first.isShowing)

        silentPush("COIN_RECEIVED_GIFT")
        assertTrue(main.prompt() !== first)
    }

    @Test
    fun aSilentShareProfilePushOffersToShareTheProfileOfAUserWithAPublishedPost() {
        val ann = backend.signIn()
        backend.server.createPost(ann.id, "Paper boats")
        val main = launch()
        // The stored count of published posts must reach 1 before the push, as the share prompt is
        // for a user with a published post.
        waitUntil { prefs.getLong(Constants.PUBLISHED_CONTENT_LIST, 0) == 1L }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))

        silentPush("SHARE_PROFILE")
        // Okay opens a chooser wrapping a SEND intent whose text is the share link of the user's
        // profile, and TRACK_SHARE_PROFILE is stored.
        main.prompt()!!.findViewById<TextView>(R.id.view_silent_notification_okay_text_view).performClick()

        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://share.example/profile/${ann.id}", share.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull(prefs.getString(Constants.TRACK_SHARE_PROFILE, null))
    }
}
