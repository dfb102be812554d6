/*
 * Runs a planning screen built from three parts: a one-row week calendar with coloured markers for
 * each day's posts, a list of routines and their activities, and a pop-up menu of planning
 * actions. After the view is created, it asks RoutineViewModel for routines, icons, plans and
 * posts, and registers LiveData observers that fill listOfRoutine, listOfIcon and calendarModel,
 * then refresh the adapters and calendar. The fromNetwork and assignedRoutineId fields are written
 * by the visibility observers and by setFromNetwork, then read by the routine observer to decide
 * how much of the list to redraw. All navigation goes through NavigationInterface, which the host
 * activity must implement. Analytics calls go through startMixPanel, which turns short type
 * strings into event names.
 */
package com.quavevik.howApp.ui.primer

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.entity.MyRoutineModel
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.entity.UpdateActivityModel
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.calendarView.daysOfWeekFromLocale
import com.quavevik.howApp.ui.primer.calendarView.getPostsForTheDay
import com.quavevik.howApp.ui.primer.calendarView.setTextColorRes
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_plan_activity.*

import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

import timber.log.Timber

/**
 * The routine adapter receives this fragment twice as its callbacks, and the date adapter once, so
 * taps in either list arrive at the override methods below.
 */
class PlanActivityFragment : DaggerFragment(), ItemDateAdapter.OnItemCallbacks,
    ItemMyRoutineAdapter.OnItemCallbacks, ItemRoutineContentsAdapter.OnItemCallbacks {

    /**
     * Is true only between the visible-hint call that starts the landing-page timer and the
     * hidden-hint call that tracks it, so each visible period records the event once.
     */
    var setTimeEvent = false
    /**
     * Is created in initialize and also lazily in setUserVisibleHint, so whichever runs first
     * finds an instance.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Holds the first day of the current month in ISO form; it is set once in initialize and
     * reused by the reload observers in setUserVisibleHint.
     */
    var startDate: String? = null
    /**
     * Holds the last day of the current month; unlike calendarMonth it does not follow calendar
     * scrolling, because the scroll listener builds its own range strings.
     */
    var endDate: String? = null
    /**
     * Is the date the day binder paints with the green selected style; it is set only when an
     * activity is assigned to a routine, and stays null until then.
     */
    var selectedDates: LocalDate? = null
    /**
     * Holds the latest text of the add-routine dialog's field, rewritten on every edit and on the
     * IME done action.
     */
    var newRoutine: String? = null
    private val calendarStart = Calendar.getInstance()
    /**
     * Is handed to the date adapter by reference; its size at setup time also sets the recycler's
     * view cache size.
     */
    private val calendarList: ArrayList<MyCalendar> = arrayListOf()
    /**
     * Is supplied by Dagger, because DaggerFragment injects during onAttach, so it is ready before
     * onCreateView.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * Is not injected: onCreateView fetches it from the activity's ViewModel store, so it is the
     * same instance other fragments of that activity see, and setUserVisibleHint checks
     * isInitialized before using it.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Is the adapter's own backing list; the routine observer clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    val listOfRoutine: MutableList<RoutineModel> = arrayListOf()
    val listOfActivityForRoutine: MutableList<ActivityModel> = arrayListOf()
    lateinit var routineAdapter: ItemMyRoutineAdapter
    lateinit var dateAdapter: ItemDateAdapter
    lateinit var listener: NavigationInterface
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Is shared by reference with the routine adapter; the icon observer only appends, so each
     * emission adds to what is already here.
     */
    val listOfIcon: MutableList<IconData> = arrayListOf()
    /**
     * Holds an ISO date string (LocalDate.toString form), starting as today; it is replaced by the
     * date of an assigned activity and passed to navigation calls and the calendar analytics
     * event.
     */
    var calendarDate = LocalDate.now().toString()
    var faveRoutineId: String? = null
    /**
     * Holds the routine id from the last activityAssignedToRoutine event; the routine observer
     * selects the row with this id when fromNetwork is -2.
     */
    var assignedRoutineId: String? = null

    val listOfCalendarPosts: MutableList<CalendarPostData> = arrayListOf()
    /**
     * Chooses how the routine observer redraws the list. -1 clears the selection and redraws
     * everything, -2 selects the row matching assignedRoutineId, and any other value is treated as
     * an adapter position whose single row is redrawn.
     */
    var fromNetwork = -1
    /**
     * The var above already produces a JVM setter named setFromNetwork(int), so this function
     * needs its own JVM name to avoid a signature clash.
     */
    @JvmName("setFromNetworkOf") fun setFromNetwork(value: Int) { fromNetwork = value }

    /**
     * Is fixed when the fragment is created, so the highlighted "today" does not move if the
     * screen stays open past midnight.
     */
    val today = LocalDate.now()
    var currentMonth = YearMonth.now()
    /**
     * Names the month whose posts calendarModel is built from; the month scroll listener updates
     * it before requesting data, so the next post emission is grouped for the month being viewed.
     */
    var calendarMonth = YearMonth.now()
    /**
     * The calendar can scroll 21 months in total: the ten months before currentMonth, the current
     * month itself, and the ten after.
     */
    val startMonth = currentMonth.minusMonths(10)
    val endMonth = currentMonth.plusMonths(10)
    /**
     * Maps each date to the posts that fall on it and is rebuilt by updateCalendarView's observer;
     * it stays null until the first emission, so days show no markers before then.
     */
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    val calendarPosts: MutableList<CalendarModel> = mutableListOf()

    companion object {
        // Takes no arguments; all state comes from injection, the activity-scoped ViewModel and
        // the view models' LiveData.
        fun newInstance(): PlanActivityFragment {
            return PlanActivityFragment()
        }
    }

    /**
     * Obtains the activity-scoped UserActionViewModel before inflating, because later steps
     * (initialize, setUserVisibleHint) use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the fragment has no activity, since the ViewModel must be scoped to the
        // activity to be shared.
        userActionViewModel = activity?.run {
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_plan_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic view properties used in initialize resolve against the fragment's view, so
        // initialize can only run once onCreateView has returned it.
        initialize()
        // Shown on its own rather than as a pager page, so no pager reports it visible; this
        // registers the reload observers of setUserVisibleHint.
        setUserVisibleHint(true)
    }

    /**
     * Starts the data requests, builds the calendar and both recycler views, registers the
     * LiveData observers, and wires every click listener. It runs once per view creation.
     */
    private fun initialize() {
        fragment_plan_activity_back_image_view.setOnClickListener {
            activity?.onBackPressed()
        }

        // The routines are loaded from the API into the database; they reach the screen only
        // through the routineFromDb observer registered below.
        routineViewModel.getRoutineFromApiToDb(LocalDate.now().toString())
        // Acts as a one-shot signal: a true value hides the menu, and resetting it to false lets
        // the same signal fire again. False values are ignored.
        userActionViewModel.hideMenuContainer.observe(this, Observer { isMenuContainerShown ->
            if (isMenuContainerShown) {
                fragment_plan_activity_menu_bar_container.visibility = View.GONE
                userActionViewModel.hideMenuContainer.value = false
            }
        })

        // Requested icons arrive through iconFromDb and are appended to listOfIcon.
        routineViewModel.getIconFromServer()

        //Setup MixPanel
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        // YearMonth prints as year-month, so a 30-day April in year Y gives "Y-04-01" here and
        // "Y-04-30" on the next line; lengthOfMonth is always 28 or more, so the day part always
        // has two digits.
        startDate = currentMonth.toString() + "-01"
        endDate = "$currentMonth-${currentMonth.lengthOfMonth()}"

        // Both requests go out before the observers are registered. The observers are added while
        // the fragment is only CREATED, so LiveData holds the latest value and delivers it once
        // the fragment starts.
        routineViewModel.getCalendarPlans(startDate!!, endDate!!)
        routineViewModel.getCalendarPosts(startDate!!, endDate!!)
        // The calendar has to be set up before updateCalendarView registers the observer that
        // calls notifyCalendarChanged on it.
        setWeeklyCalendar()
        updateCalendarView()
        fragment_plan_activity_routine_edit_routine.setOnClickListener {
            startMixPanel("editRoutine", null, null, null)
            listener.onEditRoutineClicked(calendarDate)
        }

        // The date labels use the language code stored in shared preferences, falling back to "en"
        // when none is stored.
        dateAdapter = ItemDateAdapter(
            context!!,
            calendarList,
            null,
            PreferenceManager.getDefaultSharedPreferences(activity).getString(
                Constants.LANG_CODE, "en"
            ), this
        )
        fragment_plan_activity_date_recycler_view.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.HORIZONTAL, false)
        fragment_plan_activity_date_recycler_view.adapter = dateAdapter
        // Caches as many item views as calendarList holds when this line runs, so scrolling back
        // does not rebind them.
        fragment_plan_activity_date_recycler_view.setItemViewCacheSize(calendarList.size)

        val prepareRoutineList = mutableListOf<MyRoutineModel>()
        prepareRoutineList.add(
            MyRoutineModel(
                "WorkOut", 1, arrayOf("Run", "Walk", "Swim")
            )
        )

        prepareRoutineList.add(
            MyRoutineModel(
                "Movies", 2, arrayOf("Action", "Sitcoms", "Love Story")
            )
        )

        prepareRoutineList.add(
            MyRoutineModel(
                "Date", 3, arrayOf("Mountain", "Beach")
            )
        )

        // Hides the progress bar (shown by delete) once a non-null list arrives, refills
        // listOfRoutine in place, and then redraws according to fromNetwork.
        routineViewModel.routineFromDb.observe(this, Observer { routineFromDb ->
            if (routineFromDb != null) {
                if (fragment_plan_activity_progress_bar_container.visibility == View.VISIBLE) {
                    fragment_plan_activity_progress_bar_container.visibility = View.GONE
                }
            }
            listOfRoutine.clear()
            listOfRoutine.addAll(routineFromDb)

            Log.i("sdkjfhsk", "from context $fromNetwork")
            // Mode -1 is set after a plan update; it clears any highlighted routine and redraws
            // the whole list.
            if (fromNetwork == -1) {
                routineAdapter.setSelectedPosition(-1)
                routineAdapter.notifyDataSetChanged()
            } else if (fromNetwork == -2) {
                Log.i("xcmbvxmcc", "${listOfRoutine.size} $assignedRoutineId")
                for (i in 0 until listOfRoutine.size) {
                    Log.i("xcmbvxmcc", "${listOfRoutine[i].routineId} $assignedRoutineId")
                    if (listOfRoutine[i].routineId == assignedRoutineId) {
                        routineAdapter.setSelectedPosition(i)
                        routineAdapter.notifyDataSetChanged()
                        return@Observer
                    }
                }
            } else {
                Log.i("sdkjfhsk", "datbase valuse cahgned $routineFromDb")
                // Any other value is treated as the adapter position of the one row that changed.
                // For example, 3 redraws only the fourth routine.
                routineAdapter.notifyItemChanged(fromNetwork)
            }
        })

        routineViewModel.iconFromDb.observe(this, Observer {
            listOfIcon.addAll(it)
        })

        // Creating the adapter after registering the observers still works: the fragment is not
        // yet STARTED here, so none of the observers above runs before this lateinit is assigned.
        routineAdapter =
            ItemMyRoutineAdapter(context!!, listOfRoutine, listOfIcon, this, this)
        fragment_plan_activity_routine_recycler_view.layoutManager = LinearLayoutManager(context)
        fragment_plan_activity_routine_recycler_view.adapter = routineAdapter

        // The plus icon opens the pop-up menu; the toolbar and the menu's own background both
        // close it.
        fragment_plan_activity_add_new_image_view.setOnClickListener {
            fragment_plan_activity_menu_bar_container.visibility = View.VISIBLE
        }

        fragment_plan_activity_toolbar.setOnClickListener {
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
        }

        // Taps on the menu container itself act as a dismiss and are tracked as a "cancel" menu
        // event.
        fragment_plan_activity_menu_bar_container.setOnClickListener {
            startMixPanel("planDotMenu", "cancel", null, null)
            if (fragment_plan_activity_menu_bar_container.visibility == View.VISIBLE) {
                fragment_plan_activity_menu_bar_container.visibility = View.GONE
            } else {
                fragment_plan_activity_menu_bar_container.visibility = View.VISIBLE
            }
        }

        fragment_plan_activity_add_routine_menu_layout.setOnClickListener {
            startMixPanel("planDotMenu", "new_routine", null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            showAddRoutineDialog()
        }

        // Paid users go straight to content search for calendarDate. Unpaid users whose
        // subscription was cancelled or expired go to billing, and all other unpaid users go to
        // the subscription screen.
        fragment_plan_activity_search_activity_menu_layout.setOnClickListener {
            startMixPanel("planDotMenu", "search_activity", null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            val isPaid = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                Constants.IS_PAID, false
            )
            if (isPaid) {
                listener.findHowAppContent(calendarDate)
            } else {
                val isCancelledOrExpired =
                    PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                        Constants.CANCELLED_OR_EXPIRED, false
                    )
                if (isCancelledOrExpired) {
                    listener.onshowBillingFragmentClick()
                } else {
                    listener.onshowSubscriptionFragmentClick()
                }
            }
        }

        fragment_plan_activity_add_quick_post_menu_layout.setOnClickListener {
            startMixPanel("planDotMenu", "quick_post", null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            listener.onCalendarAddAQuickPostClicked()
        }

        fragment_plan_activity_create_your_activity_menu_layout.setOnClickListener {
            startMixPanel("planDotMenu", "new_activity", null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            listener.onCreateYourActivityClicked()
        }

        fragment_plan_activity_create_activity_shelf_menu_layout.setOnClickListener {
            startMixPanel("planDotMenu", "activity_shelf", null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            showLessonPlanDialog()
        }

        // Uses the same paid gate as search, but the menu is hidden only on the paid path; on the
        // billing and subscription paths it stays visible.
        fragment_plan_activity_plan_new_activity_menu_layout.setOnClickListener {
            startMixPanel("planDotMenu", "plan_new_activity", null, null)
            val isPaid = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                Constants.IS_PAID, false
            )
            if (isPaid) {
                fragment_plan_activity_menu_bar_container.visibility = View.GONE
                listener.onAddRoutineActivityClicked()
            } else {
                val isCancelledOrExpired =
                    PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                        Constants.CANCELLED_OR_EXPIRED, false
                    )
                if (isCancelledOrExpired) {
                    listener.onshowBillingFragmentClick()
                } else {
                    listener.onshowSubscriptionFragmentClick()
                }
            }
        }

        fragment_plan_activity_calendar_image_view.setOnClickListener {
            startMixPanel("calendar", null, null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            listener.onCalendarClicked(calendarDate)
        }

        // The main button opens the add-activity panel for ambassadors or paid users. Everyone
        // else is tracked as a "subscription" plan event and sent to billing or subscription,
        // using the same cancelled-or-expired rule as the menu items.
        fragment_plan_activity_button.setOnClickListener {
            val isPaid = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                Constants.IS_PAID, false
            )
            val isAmbassador = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                Constants.PROFILE_IS_AMBASSADOR, false
            )
            if (isAmbassador || isPaid) {
                showAddActivityDialog()
            } else {
                val isCancelledOrExpired =
                    PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                        Constants.CANCELLED_OR_EXPIRED, false
                    )
                if (isCancelledOrExpired) {
                    startMixPanel("plan", "subscription", null, null)
                    listener.onshowBillingFragmentClick()
                } else {
                    startMixPanel("plan", "subscription", null, null)
                    listener.onshowSubscriptionFragmentClick()
                }
            }
        }

        fragment_plan_activity_favorites_image_view.setOnClickListener {
            startMixPanel("favourite", null, null, null)
            fragment_plan_activity_menu_bar_container.visibility = View.GONE
            listener.onFavoriteActivitiesClicked()
        }

        // Tapping the "my routine" label opens an explanatory dialog.
        fragment_plan_activity_my_routine_text_view.setOnClickListener {
            showRoutineInfo()
        }

    }

    /**
     * Configures the calendar view as a Monday-first strip, one week high, across
     * startMonth..endMonth. It then installs a day binder that paints each day from calendarModel,
     * and a scroll listener that requests the plans and posts for the month in view.
     */
    fun setWeeklyCalendar() {
        daysOfWeekFromLocale()
        // setup must come before any scroll call, because the calendar has no months to scroll to
        // until it is given its range.
        fragment_plan_activity_calendar_view.setup(startMonth, endMonth, DayOfWeek.MONDAY)
        fragment_plan_activity_calendar_view.scrollToMonth(currentMonth)
        val weekAnimator = ValueAnimator.ofInt(
            fragment_plan_activity_calendar_view.dayHeight,
            fragment_plan_activity_calendar_view.dayHeight
        )
        weekAnimator.addUpdateListener {
            fragment_plan_activity_calendar_view.updateLayoutParams {
                height = it.animatedValue as Int
            }
        }
        // With maxRowCount 1 each page shows a single week row. With hasBoundaries false the weeks
        // run continuously across month edges, which turns the month calendar into a week strip.
        fragment_plan_activity_calendar_view.inDateStyle = InDateStyle.FIRST_MONTH
        fragment_plan_activity_calendar_view.maxRowCount = 1
        fragment_plan_activity_calendar_view.hasBoundaries = false
        // Runs after the row and boundary settings so the first page shown is the week that
        // contains today.
        fragment_plan_activity_calendar_view.scrollToDate(today)
        // The calendar library creates one DayViewContainer per cell and reuses it as the user
        // scrolls, so bind must reset every view it may have changed earlier.
        fragment_plan_activity_calendar_view.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Paints one day in three steps: it clears all twelve marker strips, colours one strip
            // per post for that date, and then applies the selected, today or plain style, which
            // also decides whether the strips are shown.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.selectedTextView
                val monthName = container.selectedMonth
                val bg = container.selectedDateBackground
                val bgIndicator = container.selectedDateIndicator

                textView.text = day.date.dayOfMonth.toString()
                // Month.name is the upper-case English enum constant, so the label is "JAN", "FEB"
                // and so on whatever the device locale.
                monthName.text = day.date.month.name.subSequence(0, 3)

                val view1 = container.weeklyDate1
                val view2 = container.weeklyDate2
                val view3 = container.weeklyDate3
                val view4 = container.weeklyDate4
                val view5 = container.weeklyDate5
                val view6 = container.weeklyDate6
                val view7 = container.weeklyDate7
                val view8 = container.weeklyDate8
                val view9 = container.weeklyDate9
                val view10 = container.weeklyDate10
                val view11 = container.weeklyDate11
                val view12 = container.weeklyDate12

                // Backgrounds are cleared first because a reused container may still show another
                // day's colours.
                view1.background = null
                view2.background = null
                view3.background = null
                view4.background = null
                view5.background = null
                view6.background = null
                view7.background = null
                view8.background = null
                view9.background = null
                view10.background = null
                view11.background = null
                view12.background = null
                // Collects the twelve strips so their visibility can be switched together.
                val viewList = arrayListOf(
                    view1,
                    view2,
                    view3,
                    view4,
                    view5,
                    view6,
                    view7,
                    view8,
                    view9,
                    view10,
                    view11,
                    view12
                )

                // Only days belonging to the month of the current page get markers and the
                // selected or today styling; the other cells take the plain grey style in the else
                // branch.
                if (day.owner == DayOwner.THIS_MONTH) {
                    // The lookup uses the same LocalDate keys that updateCalendarView groups by; a
                    // null result means the date has no posts and leaves every strip cleared.
                    val post = calendarModel?.get(day.date)
                    Log.i("dkjfkfgjhs", "$post ${day.date}")
                    if (post != null) {
                        Log.i("dkjfkfgjhs", "$post ${post.size} ${post.size}")
                        // Colours strips in post order for the first min(size, 12) posts. For
                        // example, three posts colour strips 1-3 and leave 4-12 cleared, and
                        // fifteen posts go to else and colour all twelve while the last three are
                        // not drawn. groupBy never yields an empty list, so size is at least 1,
                        // and Color.parseColor throws on a colour string it cannot read.
                        when (post.size) {
                            1 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                            }
                            2 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                            }
                            3 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                            }
                            4 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                            }
                            5 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                            }
                            6 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                            }
                            7 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                                view7.setBackgroundColor(Color.parseColor(post[6].color))
                            }
                            8 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                                view7.setBackgroundColor(Color.parseColor(post[6].color))
                                view8.setBackgroundColor(Color.parseColor(post[7].color))
                            }
                            9 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                                view7.setBackgroundColor(Color.parseColor(post[6].color))
                                view8.setBackgroundColor(Color.parseColor(post[7].color))
                                view9.setBackgroundColor(Color.parseColor(post[8].color))
                            }
                            10 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                                view7.setBackgroundColor(Color.parseColor(post[6].color))
                                view8.setBackgroundColor(Color.parseColor(post[7].color))
                                view9.setBackgroundColor(Color.parseColor(post[8].color))
                                view10.setBackgroundColor(Color.parseColor(post[9].color))
                            }
                            11 -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                                view7.setBackgroundColor(Color.parseColor(post[6].color))
                                view8.setBackgroundColor(Color.parseColor(post[7].color))
                                view9.setBackgroundColor(Color.parseColor(post[8].color))
                                view10.setBackgroundColor(Color.parseColor(post[9].color))
                                view11.setBackgroundColor(Color.parseColor(post[10].color))
                            }
                            else -> {
                                view1.setBackgroundColor(Color.parseColor(post[0].color))
                                view2.setBackgroundColor(Color.parseColor(post[1].color))
                                view3.setBackgroundColor(Color.parseColor(post[2].color))
                                view4.setBackgroundColor(Color.parseColor(post[3].color))
                                view5.setBackgroundColor(Color.parseColor(post[4].color))
                                view6.setBackgroundColor(Color.parseColor(post[5].color))
                                view7.setBackgroundColor(Color.parseColor(post[6].color))
                                view8.setBackgroundColor(Color.parseColor(post[7].color))
                                view9.setBackgroundColor(Color.parseColor(post[8].color))
                                view10.setBackgroundColor(Color.parseColor(post[9].color))
                                view11.setBackgroundColor(Color.parseColor(post[10].color))
                                view12.setBackgroundColor(Color.parseColor(post[11].color))
                            }
                        }
                    }
                    // The selected date takes precedence over today: it gets white text, the green
                    // background and the month label, and its strips are hidden.
                    if (selectedDates == day.date) {
                        textView.setTextColorRes(R.color.white)
                        monthName.setTextColorRes(R.color.white)
                        bgIndicator.setBackgroundResource(R.color.colorPrimary)
                        monthName.visibility = View.VISIBLE
                        hideColorViewFromActivities(viewList, false)
                        bg.setBackgroundResource(R.drawable.date_green_background)
                    } else if (today == day.date) {
                        textView.setTextColorRes(R.color.black)
                        monthName.setTextColorRes(R.color.black)
                        monthName.visibility = View.VISIBLE
                        hideColorViewFromActivities(viewList, false)
                        bg.setBackgroundResource(R.drawable.blue_button_boundry)
                        bgIndicator.setBackgroundResource(R.color.colorPrimary)
                    } else {
                        // Only ordinary days of the month show the coloured strips; they also drop
                        // the month label and the indicator colour.
                        textView.setTextColorRes(R.color.black)
                        bgIndicator.setBackgroundResource(android.R.color.transparent)
                        monthName.setTextColorRes(R.color.black)
                        monthName.visibility = View.GONE
                        hideColorViewFromActivities(viewList, true)
                        bg.setBackgroundResource(R.drawable.grey_background)
                    }
                } else {
                    // Cells outside the page's month get the grey style. Their strips are made
                    // visible but stay uncoloured, because the post lookup was skipped.
                    textView.setTextColorRes(R.color.black)
                    monthName.setTextColorRes(R.color.black)
                    monthName.visibility = View.GONE
                    hideColorViewFromActivities(viewList, true)
                    bgIndicator.setBackgroundResource(android.R.color.transparent)
                    bg.setBackgroundResource(R.drawable.grey_background)
                }

            }
        }

        // Runs on every page change and picks a month to load by comparing month numbers with the
        // present month. When neither the first nor the last day of the visible week is in the
        // present month, it loads the month of the first day if that month is earlier, or the
        // month of the last day if that month is later. Otherwise it loads the present month.
        // calendarMonth is always updated before the requests.
        fragment_plan_activity_calendar_view.monthScrollListener = {
            Log.i(
                "mcnvc",
                "$selectedDates ${selectedDates?.monthValue} ${it.weekDays.first().first().date.monthValue} ${it.weekDays.last().last().date.monthValue} ${currentMonth.monthValue} $it ${it.yearMonth} ${it.yearMonth == currentMonth} "
            )
            if (it.weekDays.first().first().date.monthValue != YearMonth.now().monthValue && it.weekDays.last().last().date.monthValue != YearMonth.now().monthValue) {
                // For example, in month 5 a week made only of month-3 days has first-day month 3 <
                // 5, so month 3 is loaded, from "-01" to its last day.
                if (it.weekDays.first().first().date.monthValue < YearMonth.now().monthValue) {
                    calendarMonth = it.weekDays.first().first().date.yearMonth
                    routineViewModel.getCalendarPlans(
                        "${it.weekDays.first().first().date.yearMonth}-01",
                        "${it.weekDays.first().first().date.yearMonth}-${it.weekDays.first().first().date.yearMonth.lengthOfMonth()}"
                    )
                    routineViewModel.getCalendarPosts(
                        "${it.weekDays.first().first().date.yearMonth}-01",
                        "${it.weekDays.first().first().date.yearMonth}-${it.weekDays.first().first().date.yearMonth.lengthOfMonth()}"
                    )
                } else if (it.weekDays.last().last().date.monthValue > YearMonth.now().monthValue) {
                    // For example, in month 5 a week made only of month-7 days fails the earlier
                    // test and passes this one, so month 7 is loaded.
                    calendarMonth = it.weekDays.last().last().date.yearMonth
                    routineViewModel.getCalendarPlans(
                        "${it.weekDays.last().last().date.yearMonth}-01",
                        "${it.weekDays.last().last().date.yearMonth}-${it.weekDays.last().last().date.yearMonth.lengthOfMonth()}"
                    )
                    routineViewModel.getCalendarPosts(
                        "${it.weekDays.last().last().date.yearMonth}-01",
                        "${it.weekDays.last().last().date.yearMonth}-${it.weekDays.last().last().date.yearMonth.lengthOfMonth()}"
                    )
                } else {
                    // This branch is reached when neither comparison holds, and it falls back to
                    // the present month.
                    calendarMonth = YearMonth.now()
                    routineViewModel.getCalendarPlans(YearMonth.now().toString()+"-01",
                        "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")
                    routineViewModel.getCalendarPosts(YearMonth.now().toString()+"-01",
                        "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")
                }
            } else {
                // A week that touches the present month, such as one running from the last days of
                // month 4 into month 5, always reloads the present month.
                calendarMonth = YearMonth.now()
                routineViewModel.getCalendarPlans(YearMonth.now().toString()+"-01",
                    "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")
                routineViewModel.getCalendarPosts(YearMonth.now().toString()+"-01",
                    "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")
            }
        }
    }

    /**
     * The show flag maps true to VISIBLE and false to GONE. GONE also frees the strips' space, so
     * the selected and today cells lay out without them.
     */
    private fun hideColorViewFromActivities(listOfViews: List<View>, show: Boolean) {
        listOfViews.forEach {
            if (show) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Times the landing-page analytics event across visibility changes. When userActionViewModel
     * exists, it also hides the menu whenever the fragment is hidden and registers the two
     * observers that reload data after an activity is planned or assigned.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.i("skdhfskfsc", "user visible hint $isVisibleToUser")
        // The framework can call this before initialize has run, so the analytics instance is
        // created here when it is still missing.
        if (mixPanelApi == null) {
            mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        }
        if (isVisibleToUser) {
            setTimeEvent = true
            Log.i("sjdhfks", "start  $setTimeEvent")
            // timeEvent starts a timer for this event name, and the later track call with the same
            // name records how long the screen was visible.
            mixPanelApi?.timeEvent(Constants.PLANNING_LANDING_PAGE)
        } else {
            // Tracks only if a start was recorded, so a hidden hint with no earlier visible hint
            // sends nothing.
            if (setTimeEvent) {
                Log.i("sjdhfks", "end  $setTimeEvent")
                mixPanelApi?.track(Constants.PLANNING_LANDING_PAGE)
                setTimeEvent = false
            }
        }
        // Skips the view and observer work until onCreateView has created the ViewModel, because a
        // lateinit read before that would throw.
        if (::userActionViewModel.isInitialized) {
            if (!isVisibleToUser) {
                fragment_plan_activity_menu_bar_container.visibility = View.GONE
            }
            // Handles a one-shot "plan updated" flag. It sets the full-redraw mode, reloads
            // routines for calendarDate and plans for the stored month range, and then resets the
            // flag so the same true value is not handled twice.
            userActionViewModel.onPlanActivityUpdated.observe(this, Observer { isActivityUpdated ->
                if (isActivityUpdated) {
                    Log.i("skdhfskfsc", "user planned acitivyt updated plaaning fragment")
                    fromNetwork = -1
                    if (calendarDate != null) {
                        routineViewModel.getRoutineFromApiToDb(calendarDate)
                        if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                            routineViewModel.getCalendarPlans(startDate!!, endDate!!)
                        }
                    }
                    userActionViewModel.setPlannedActivityUpdated(false)
                }
            })
            // Handles an activity being assigned to a routine on a given date. It switches to
            // select-by-id mode, moves the selection and the calendar to that date, reloads that
            // date's routines, and then clears the event.
            userActionViewModel.activityAssignedToRoutine.observe(this, Observer {
                Log.i("skdhfskfsc", "user planned acitivyt updated $it")
                // Both the date and the routine id are needed; an event missing either one is
                // ignored and is not cleared.
                if (it != null && it.calendar != null && it.routine != null) {
                    fromNetwork = -2
                    assignedRoutineId = it.routine
                    Log.i("xcmvxmbvm", "$today $it ${LocalDate.parse(it.calendar)}")
                    calendarDate = it.calendar
                    // LocalDate.parse expects ISO text such as year-month-day and throws on any
                    // other format.
                    selectedDates = LocalDate.parse(it.calendar)
                    // Shows the day number and the three-letter upper-case month; for example, day
                    // 5 of March becomes "5 MAR".
                    fragment_plan_activity_date_text_view.text = "${selectedDates?.dayOfMonth} ${selectedDates?.month?.name?.subSequence(0, 3)}"
                    fragment_plan_activity_calendar_view.scrollToDate(LocalDate.parse(it.calendar))
                    routineViewModel.getRoutineFromApiToDb(it.calendar)
                    if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                        routineViewModel.getCalendarPlans(startDate!!, endDate!!)
                    }

                    // Setting the value to null makes the null check above ignore it when the
                    // observer is delivered the value again.
                    userActionViewModel.setActivityAssignedToRoutine(null)
                }
            })
        }
    }

    /**
     * Builds a transparent dialog pinned near the top of the screen with the keyboard forced open.
     * The close button hides it, typing keeps newRoutine current, and the done button is handled
     * by AddRoutineDoneListener using this fragment, the field and the dialog.
     */
    private fun showAddRoutineDialog() {
        val view = layoutInflater.inflate(R.layout.view_add_routine, null)
        val builder =
            android.app.AlertDialog.Builder(
                context!!,
                R.style.alertDialog
            )
        builder.setView(view)
        val alertDialog = builder.create()
        // A transparent background inset 500 pixels from the top, combined with TOP gravity,
        // pushes the dialog's content down from the top edge.
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        //top-margin
        val toppDrawable = InsetDrawable(colorDrawable, 0, 500, 0, 0)
        alertDialog!!.window?.setGravity(Gravity.TOP)
        alertDialog.window?.setBackgroundDrawable(toppDrawable)

        alertDialog.show()
        // The soft input mode is set after show, once the dialog's window is in use.
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val routineNameEditText = view?.findViewById<EditText>(R.id.view_add_routine_edit_text)
        // The close button calls hide rather than dismiss, so the dialog object stays alive.
        view?.findViewById<TextView>(R.id.view_add_routine_close_text_view)?.setOnClickListener {
            hideSoftKeyboard(activity!!)
            alertDialog.hide()
        }

        // Returns false so the IME action keeps its default handling after the text is stored and
        // the keyboard is hidden.
        routineNameEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                newRoutine = routineNameEditText.text.toString()
                hideSoftKeyboard(activity!!)
            }
            false
        }

        // Keeps newRoutine in step with the field, so it holds the current text even when the IME
        // done action is never used.
        routineNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                newRoutine = text.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        view?.findViewById<TextView>(R.id.view_add_routine_done_text_view)
            ?.setOnClickListener(
                AddRoutineDoneListener(this, routineNameEditText, alertDialog)
            )

    }

    /**
     * Registers the observer that rebuilds calendarModel for calendarMonth from the stored posts,
     * grouped by each post's time, and then asks the calendar to rebind every day so the strips
     * are redrawn.
     */
    fun updateCalendarView() {
        routineViewModel.allCalendarPostFromDB.observe(this, Observer {
            if (it != null) {
                calendarModel = (getPostsForTheDay(calendarMonth, it).groupBy { post -> post.time })

                Log.i("sdkfskf", "plans successfull $currentMonth $calendarMonth ${calendarModel?.keys} ${calendarModel?.entries}")
                // notifyCalendarChanged rebinds all cells, so both new and removed posts show up
                // on days that are already visible.
                fragment_plan_activity_calendar_view.notifyCalendarChanged()
            }
        })
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * NavigationInterface, so such hosts fail as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    /**
     * Opens an activity for viewing. The date passed on is plan_date, falling back to createdAt
     * and then updatedAt. The activity is copied with its routine id replaced by the tapped
     * routine's id and placed in userActionViewModel, where the next screen can read it.
     */
    override fun onContentClicked(
        activityModel: ActivityModel,
        routineModel: RoutineModel
    ) {
        // For example, an activity with no plan_date but with createdAt passes createdAt; if all
        // three are null, null is passed.
        val plan_date = if (activityModel.plan_date != null) {
            activityModel.plan_date
        } else if (activityModel.createdAt != null) {
            activityModel.createdAt
        } else {
            activityModel.updatedAt
        }

        userActionViewModel.setActivityToEdit(
            ActivityModel(
                activityModel.activityId,
                activityModel.title,
                activityModel.icon,
                activityModel.color_code,
                activityModel.purpose_of_activity,
                activityModel.multiple_items,
                activityModel.multiple_steps,
                routineModel.routineId,
                activityModel.reminders,
                activityModel.done,
                activityModel.favourite,
                activityModel.createdAt,
                activityModel.updatedAt,
                activityModel.medias,
                activityModel.plan_date,
                activityModel.post_id
            )
        )

        // Navigation happens after setActivityToEdit, so the copied activity is already in the
        // shared ViewModel when the next screen opens.
        listener.onRoutineActivityClicked(activityModel.activityId, routineModel.routineId, plan_date)
    }

    /**
     * Follows the same date fallback and copy as onContentClicked, but opens the routine's edit
     * screen rather than the single activity.
     */
    override fun onContentEditClicked(activityModel: ActivityModel, routineModel: RoutineModel) {
        val plan_date = if (activityModel.plan_date != null) {
            activityModel.plan_date
        } else if (activityModel.createdAt != null) {
            activityModel.createdAt
        } else {
            activityModel.updatedAt
        }
        userActionViewModel.setActivityToEdit(
            ActivityModel(
                activityModel.activityId,
                activityModel.title,
                activityModel.icon,
                activityModel.color_code,
                activityModel.purpose_of_activity,
                activityModel.multiple_items,
                activityModel.multiple_steps,
                routineModel.routineId,
                activityModel.reminders,
                activityModel.done,
                activityModel.favourite,
                activityModel.createdAt,
                activityModel.updatedAt,
                activityModel.medias,
                activityModel.plan_date,
                activityModel.post_id
            )
        )
        listener.onRoutineActivityEditClicked(routineModel.routineId, plan_date)
    }

    /**
     * Does nothing for a null activity. Otherwise it asks for confirmation, and on yes it removes
     * the activity from the routine, tracks the deletion and shows the progress bar. The result is
     * handled by DeleteActivityObserver with the routine, position and activity.
     */
    override fun onContentDeleteClicked(
        activityModel: ActivityModel?,
        routineModel: RoutineModel,
        position: Int
    ) {
        if (activityModel != null) {
            val alertDialog = AlertDialog.Builder(context!!)
            alertDialog.setMessage(resources.getString(R.string.activity_delete_confirm))
            alertDialog.setPositiveButton(
                resources.getString(R.string.yes),
                DialogInterface.OnClickListener { dialog, which ->
                    routineViewModel.removeActivityFromRoutine(
                        routineModel.routineId,
                        activityModel.activityId
                    )
                    startMixPanel("deleteActivity",
                        null,
                        activityModel.activityId,
                        routineModel.routineId)
                    // The routine observer hides this progress bar again once a non-null routine
                    // list is emitted.
                    fragment_plan_activity_progress_bar_container.visibility = View.VISIBLE
                    dialog?.dismiss()
                })

            alertDialog.setNegativeButton(
                resources.getString(R.string.no),
                DismissClickListener()
            )
            alertDialog.show()
            // The response held from an earlier delete is delivered on observe and is skipped.
            val deleteObserver = DeleteActivityObserver(this, routineModel, position, activityModel)
            // The observer is registered when the dialog opens, not when yes is pressed, so it is
            // in place before any response to the removal can arrive.
            routineViewModel.removeActivityResponse.observeFresh(this, deleteObserver)
        }
    }

    /**
     * Sends the whole activity back with only done set to isChecked, together with the access
     * token from preferences, which may be null. CheckClickedObserver handles the result.
     */
    override fun onCheckClicked(
        isChecked: Boolean,
        activityModel: ActivityModel,
        routineModel: RoutineModel,
        position: Int
    ) {
        val string = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString(Constants.ACCESS_TOKEN, null)
        val updateActivityObject = UpdateActivityModel(
            string,
            activityModel.title,
            activityModel.purpose_of_activity,
            activityModel.multiple_steps,
            activityModel.multiple_items,
            activityModel.color_code,
            activityModel.icon,
            routineModel.routineId,
            activityModel.activityId,
            activityModel.favourite,
            isChecked,
            activityModel.reminders,
            activityModel.plan_date,
            activityModel.post_id,
            activityModel.medias
        )
        // updatePlannedActivity returns a LiveData for each call, and the observer is tied to this
        // fragment's lifecycle.
        routineViewModel.updatePlannedActivity(updateActivityObject).observe(
            this,
            CheckClickedObserver(this, isChecked, activityModel, routineModel, position)
        )
    }

    /**
     * Works like onCheckClicked, except that favourite is replaced by isFavorite and done is kept;
     * FavoriteObserver handles the result.
     */
    override fun onFavClicked(
        isFavorite: Boolean,
        activityModel: ActivityModel,
        routineModel: RoutineModel,
        position: Int
    ) {
        val string = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString(Constants.ACCESS_TOKEN, null)
        val updateActivityObject = UpdateActivityModel(
            string,
            activityModel.title,
            activityModel.purpose_of_activity,
            activityModel.multiple_steps,
            activityModel.multiple_items,
            activityModel.color_code,
            activityModel.icon,
            routineModel.routineId,
            activityModel.activityId,
            isFavorite,
            activityModel.done,
            activityModel.reminders,
            activityModel.plan_date,
            activityModel.post_id,
            activityModel.medias
        )
        routineViewModel.updatePlannedActivity(updateActivityObject).observe(
            this,
            FavoriteObserver(this, position, routineModel, activityModel, isFavorite)
        )
    }

    /**
     * Shows the routine information dialog; its close button is handled by
     * RoutineInfoCloseListener.
     */
    private fun showRoutineInfo() {
        val view = layoutInflater.inflate(R.layout.view_for_routine_info, null)
        val builder =
            AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.show()
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        view?.findViewById<TextView>(R.id.view_routine_info_close_text_view)
            ?.setOnClickListener(RoutineInfoCloseListener(alertDialog))
    }

    /**
     * Shows a panel that is part of this fragment's layout, not a dialog. Each call reassigns the
     * panel's three listeners, and each of them hides the panel before acting.
     */
    private fun showAddActivityDialog() {
        fragment_assign_post_add_post_layout.visibility = View.VISIBLE
        fragment_assign_post_add_post_close_image_view.setOnClickListener {
            fragment_assign_post_add_post_layout.visibility = View.GONE
        }
        fragment_assign_post_add_howapp_post_layout.setOnClickListener {
            fragment_assign_post_add_post_layout.visibility = View.GONE
            startMixPanel("plan", "find_activity", null, null)
            Log.i("xzmcnz", calendarDate)
            listener.findHowAppContent(calendarDate)
        }

        fragment_assign_post_add_post_plan_activity_layout.setOnClickListener {
            fragment_assign_post_add_post_layout.visibility = View.GONE
            startMixPanel("plan", "new_activity", null, null)
            listener.onAddRoutineActivityClicked()
        }
    }

    /**
     * Shows a top-aligned lesson-plan dialog that closes on an outside touch.
     * LessonPlanTitleWatcher drives the save button from the title field, and
     * LessonPlanSaveListener receives the fragment, the view and the dialog.
     */
    private fun showLessonPlanDialog() {
        val view = layoutInflater.inflate(R.layout.view_create_lesson_plan, null)
        val builder =
            androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window?.setGravity(Gravity.TOP)
        alertDialog.show()
        // The save button is looked up before the watcher and listener are attached, because both
        // of them use it.
        val saveButton =
            view.findViewById<TextView>(R.id.view_create_lesson_title_save_text_view)
        view.findViewById<TextView>(R.id.view_create_lesson_plan_back_text_view).setOnClickListener {
            hideSoftKeyboard(activity!!)
            alertDialog.dismiss()
        }

        view.findViewById<EditText>(R.id.view_create_lesson_title_edit_text)
            .addTextChangedListener(
                LessonPlanTitleWatcher(saveButton)
            )
        saveButton.setOnClickListener(LessonPlanSaveListener(this, view, alertDialog))

    }

    /**
     * Builds event properties from type, item and the ids. "editRoutine" and "favourite" are
     * tracked with no properties and return early. Every other type is mapped to an event name,
     * and an unlisted type maps to an empty name. For example, ("planDotMenu", "quick_post")
     * tracks PLANNING_DOT_MENU_CLICKED with {"type":"quick_post"}.
     */
    fun startMixPanel(type: String, item: String?, activityId: String?, routineId: String?) {
        try {
            val props = JSONObject()
            when (type) {
                "planDotMenu" -> {
                    props.put("type", item)
                }
                "calendar" -> {
                    props.put("date_clicked", calendarDate)
                }
                "plan" -> {
                    props.put("type", item)
                }
                "shelf" -> {
                    props.put("source", Constants.PLANNING_LANDING_PAGE)
                }
                "routine" -> {
                    props.put("source", Constants.PLANNING_LANDING_PAGE)
                }
                "deleteActivity" -> {
                    // activity_id is added only when both ids are present, while routine_id is
                    // always put; JSONObject.put with a null value removes the key rather than
                    // storing null.
                    if (activityId != null && routineId != null) {
                        props.put("activity_id", activityId)
                    }
                    props.put("routine_id", routineId)
                }

            }
            // Both early-return types skip the properties built above.
            when (type) {
                "editRoutine" -> {
                    mixPanelApi?.track(Constants.ROUTINE_EDIT)
                    return
                }
                "favourite" -> {
                    mixPanelApi?.track(Constants.PLANNING_FAVOURITE_CLICKED)
                    return
                }
            }

            // "shelf" and "routine" get their event names here, but nothing in this file calls
            // startMixPanel with either type.
            val writeMixPanel = when (type) {
                "planDotMenu" -> Constants.PLANNING_DOT_MENU_CLICKED
                "calendar" -> Constants.PLAN_DATE_CLICKED
                "plan" -> Constants.PLANNING_ACTIVITY_BUTTON
                "shelf" -> Constants.NEW_SHELF
                "deleteActivity" -> Constants.ACTIVITY_DELETED
                "routine" -> Constants.ROUTINE_CREATION
                else -> ""
            }
            Log.i("xmcmxv", "$props $writeMixPanel $type $item")
            mixPanelApi?.track(writeMixPanel, props)

        } catch (exception: JSONException) {
            Timber.i("Unable to create JSON object")
        }

    }

    /**
     * Taps coming from the date adapter are accepted and ignored.
     */
    override fun onDateItemClicked(calendar: MyCalendar) {
    }

    /**
     * Implemented by the host activity and bound in onAttach; the fragment does not navigate by
     * itself and only calls these methods.
     */
    interface NavigationInterface {
        fun onCalendarAddAQuickPostClicked()

        fun onCalendarLessonPlanClicked()

        fun onCalendarClicked(calendar: String?)

        fun onAddRoutineActivityClicked()

        fun onshowBillingFragmentClick()

        fun onshowSubscriptionFragmentClick()

        fun onCreateYourActivityClicked()

        /**
         * The calendar argument is the fallback date chosen in onContentClicked, which may be
         * null.
         */
        fun onRoutineActivityClicked(id: String, routineId: String?, calendar: String?)

        fun onRoutineActivityEditClicked(routineId: String?, calendar: String?)

        fun onFavoriteActivitiesClicked()

        fun onEditRoutineClicked(calendar: String?)

        /**
         * Takes calendarDate, so the content search knows which date the chosen content is being
         * planned for.
         */
        fun findHowAppContent(calendar: String?)

    }
}
