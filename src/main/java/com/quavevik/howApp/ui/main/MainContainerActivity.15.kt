package com.quavevik.howApp.ui.main

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.view.updateLayoutParams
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
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.calendarView.daysOfWeekFromLocale
import com.quavevik.howApp.ui.primer.calendarView.setTextColorRes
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
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Hosts the app's fragments and implements each one's navigation interface, so those fragments can
 * call back into this activity. It also drives the week-strip calendar set up in
 * setWeeklyCalendar.
 */
class  MainContainerActivity : NetworkObservingBaseActivity(), ItemDateAdapter.OnItemCallbacks
    ,AddMediaFragment.NavigationInterface,
    MultipleImageFragment.NavigationInterface,

    ProfileFragment.NavigationInterface, SettingsFragment.SettingsNavigationInterface
    ,EditProfileFragment.NavigationInterface
    , ForYouFragment.ForYouFragmentNavigationInterface,
    DashboardFragment.DashboardNavigationInterface,
    SeeAllMediaFragment.SeeAllMediaFragmentNavigationInterface, ExploreFragment.ExploreFragmentNavigationListener,
    LibraryFragment.LibraryFragmentNavigationListener, ShareMediaFragment.ShareMediaFragmentNavigationInterface,
    AlbumsFragment.NavigationCallbacks, HostExperienceCreateFragment.NavigationInterface,
    ConversationFragment.NavigationInterface
    ,FindFriendsFragment.NavigationInterface
    ,InviteFriendsFragment.NavigationInterface,
    SearchFragment.NavigationInterface,FollowingFragment.NavigationInterface,
    NotificationFragment.NavigationInterface,
    SearchUserFragment.NavigationInterface,
    CommentsFragment.NavigationInterface,
    LessonPlanFragment.NavigationInterface, EditLessonPlanFragment.NavigationInterface,
    CreateActivityFragment.NavigationInterface, PreviewActivityFragment.NavigationInterface,
    ContentDetailsFragment.NavigationInterface, HostExperienceFragment.NavigationInterface,
    SearchByCategory.NavigationInterface
    ,PostsFromFollowedUserFragment.NavigationInterface,
    FragmentInviteFriends.NavigationInterface,FragmentSeeAllSuggestedUser.NavigationInterface
    ,FragmentImagePicker.NavigationListener,FragmentQuickShare.NavigationListener
    ,PlanActivityFragment.NavigationInterface,
    FavoritesActivityFragment.NavigationInterface,
    RoutineActivityDetailsFragment.NavigationListener,
    CalendarFragment.NavigationInterface, SubscriptionFragment.NavigationInterface
    ,PurchaseFragment.NavigationInterface, BillingFragment.NavigationInterface
    ,EditActivityFragment.NavigationInterface, SavePostToLessonFragment.NavigationInterface,
    AssignOtherActivityToRoutineFragment.NavigationInterface, MessageFragment.NavigationInterface,
    CommentRepliesFragment.NavigationInterface, ClapsDetailsFragment.NavigationInterface,
    FragmentRecommendation.NavigationInterface, BuyCoinsFragment.NavigationInterface,
    PurchaseContentFragment.NavigationInterface,  PaidStoriesFragment.NavigationInterface,
    DisconnectSocialMediaFragment.NavigationInterface, DownloadedContentFragment.NavigationInterface,
    BecomeVipFragment.NavigationInterface {

    private lateinit var builder: AlertDialog.Builder
    // Keyed by date and read at bind time, so a newly set map affects only cells bound after it is
    // set.
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    private var i = 0
    // Compared with each bound date by equality, so null matches no day and nothing gets the
    // selected styling.
    var selectedDates: LocalDate? = null
    // Captured once when the activity is created. A session running past midnight keeps the
    // earlier date as today.
    val today = LocalDate.now()
    private var currentMonth = YearMonth.now()
    // Ten months back and ten forward give a 21-month scroll range around the month current at
    // creation.
    private val startMonth = currentMonth.minusMonths(10)
    private val endMonth = currentMonth.plusMonths(10)


    // Configures the week strip: range, one row per page, the per-day binder, and the listener
    // that fetches plans and posts for the month in view. The layout holding
    // activity_main_container_calendar_view must already be set, since every step looks the view
    // up by id. Otherwise findViewById returns null and the first call throws.
    fun setWeeklyCalendar() {

        daysOfWeekFromLocale()

        // Weeks start on Monday, so in the scroll listener weekDays.first().first() is the Monday
        // and weekDays.last().last() is the Sunday of the week in view.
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




        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).inDateStyle = InDateStyle.FIRST_MONTH
        // One row per page with hasBoundaries off turns the view into a single-week strip that
        // scrolls across month ends, so one page can hold days of two months. That is why bind
        // checks the day's owner and the scroll listener reads both end days of the week.
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).maxRowCount = 1
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).hasBoundaries = false


        // Runs after the row settings above, so the strip opens on the week that holds today.
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).scrollToDate(today)
        findViewById<CalendarView>(R.id.activity_main_container_calendar_view).dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                // Called on every bind for every day the strip shows, in binding order, not only
                // for the selected day.
                setCalendarDate(day.date.toString())



                val selectedTextView = container.selectedTextView
                val selectedMonth = container.selectedMonth
                val selectedDateBackground = container.selectedDateBackground
                val selectedDateIndicator = container.selectedDateIndicator


                // Day of month without padding, 1 to 31.
                selectedTextView.text = "${day.date.dayOfMonth}"


                // Month enum names are upper-case English whatever the device locale, so this
                // shows JAN, SEP and so on.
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

                // Containers are reused as the strip scrolls, so all twelve indicators are cleared
                // first. Without this, a day with fewer activities would keep colours left by the
                // previously bound day.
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


                // Same order as the colours are applied in, weekDate1 first.
                val list = arrayListOf<View>(weekDate1, weekDate2, weekDate3, weekDate4,weekDate5, weekDate6, weekDate7, weekDate8,weekDate9, weekDate10, weekDate11, weekDate12)


                // Only days whose owner is THIS_MONTH get activity colours and selection styling.
                // Other days fall to the plain branch below, even when they are selected or today.
                if (day.owner == DayOwner.THIS_MONTH) {

                    // A null calendarModel, or a date with no entry, leaves every indicator
                    // cleared.
                    val arrayList = calendarModel?.get(day.date)

                    Log.i("dkjfkfgjhs", "$arrayList ${day.date}")

                    if(arrayList != null){
                        Log.i("dkjfkfgjhs", "$arrayList ${arrayList.size} ${arrayList.size}")
                    }

                    // Colours one indicator per planned activity, up to twelve
                    if(arrayList!= null) {

                        // The order of arrayList decides which indicator gets which colour. Sizes
                        // 1 to 11 colour exactly that many views. The last branch handles twelve
                        // or more and colours all twelve, and entries after the twelfth get no
                        // view.
                        when(arrayList.size){


                            1-> {

                                // Each color must be a string Color.parseColor accepts, such as
                                // #RRGGBB or #AARRGGBB. Anything else throws
                                // IllegalArgumentException, and the bind of that cell fails.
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
                        // Selection is checked before today, so a selected today gets the selected
                        // styling, not the today styling.
                        selectedDates == day.date -> {
                            Log.i("xcnvmdk", "both are same")
                            selectedTextView.setTextColorRes(R.color.white)
                            selectedMonth.setTextColorRes(R.color.white)
                            selectedMonth.visibility = View.VISIBLE

                            // The flag is false for the selected day and for today, and true for
                            // every other day. Each call gets the same twelve views.
                            hideColorViewFromActivities(list, false)


                            selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)


                            selectedDateBackground.setBackgroundResource(R.drawable.date_green_background)
                        }
                        // Today without selection keeps black text but shows the month label, the
                        // primary-colour indicator and the outlined background.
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
                            // Every other owned day hides its month label. Its grey background and
                            // transparent indicator overwrite whatever a reused cell last showed.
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

                    // Days outside the owning month always get the plain look: black text, no
                    // month label, transparent indicator and grey background.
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

                // Only monthValue (1 to 12) is compared, so the year plays no part in choosing a
                // branch. The month actually fetched still carries its year through yearMonth. A
                // week lying wholly before the current month value loads the month its Monday
                // falls in, so a past week spanning two months fetches the earlier one.
                if (calendarMonth.weekDays.first()
                        .first().date.monthValue < YearMonth.now().monthValue){
                    setCalendarMonth(calendarMonth.weekDays.first()
                        .first().date.yearMonth)

                    // The range runs from the first to the last day of that month. A 30-day month
                    // sends yyyy-MM-01 and yyyy-MM-30, and February sends -28 or -29.
                    // lengthOfMonth never drops below 28, so the day part is always two digits.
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
                    // A week lying wholly after the current month value loads the month its Sunday
                    // falls in, so a future week spanning two months fetches the later one.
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



                    // Reached only when the Monday's month value is above the current one and the
                    // Sunday's is below it. That happens for a week running from December into
                    // January, for example current month 6 with a week from month 12 to month 1.
                    // The current month is fetched again and setCalendarMonth is not called, so
                    // the shown month stays as it was.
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
                // Any week with its Monday or Sunday in the current month value loads the current
                // month. This includes a week that starts in the previous month and ends in this
                // one. The range is ten months either side, so no week in the strip can carry the
                // current month value from another year.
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
}
