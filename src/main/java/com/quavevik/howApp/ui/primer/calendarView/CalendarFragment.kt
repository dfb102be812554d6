/*
 * Shows a month calendar in which each day cell carries up to twelve colored bars, one for each
 * calendar post on that date. A list below the calendar holds the selected day's posts, and a menu
 * hands navigation to the hosting activity. onViewCreated reads the arguments, wires the menu and
 * sets the month range. It then asks RoutineViewModel to load plans and posts for the shown month
 * and observes the stored posts, grouping each emission by date into calendarModel and redrawing
 * the calendar. The day binder and updateAdapterForDate both read calendarModel and selectedDate,
 * so those fields must be set before a redraw meant to reflect them.
 */
package com.quavevik.howApp.ui.primer.calendarView

import android.content.Context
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
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.kizitonwose.calendarview.utils.yearMonth
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_calendar.*

import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

import timber.log.Timber

/**
 * Expects its host activity to implement NavigationInterface, which is cast in onAttach.
 * routineViewModel is injected and must be ready before onViewCreated, which uses it at once. The
 * calendar, list and menu views come from the fragment_calendar layout through synthetic
 * accessors, so they can only be touched after onCreateView has returned that layout.
 */
class CalendarFragment : DaggerFragment() {
    /**
     * Fetched in onCreateView from the activity's ViewModelProviders scope, not the fragment's, so
     * the routine-created flag set after a successful routine creation lands on the activity-wide
     * instance.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Date string from the calendar_date argument, passed unchanged to the search and
     * plan-activity callbacks. When selected_date is given, this is overwritten with that value,
     * so both callbacks then receive the selected day.
     */
    var calendarDate: String? = null
    /**
     * ISO date string from the selected_date argument. When present, it picks the first shown
     * month and the first selection. bind compares selectedDate's text against it on every cell.
     */
    var selectedCalendarDate: String? = null
    lateinit var calendarAdapter: CalendarItemAdapter
    /**
     * Month that the first load and the next and previous buttons build their ranges from.
     * onViewCreated resets it from selected_date or the current month. It is also passed to
     * getPostsForTheDay on each emission of stored posts.
     */
    var currentMonth = YearMonth.now()
    /**
     * startDate and endDate bound currentMonth's days as yyyy-MM-dd strings. YearMonth.toString
     * gives yyyy-MM, so appending -01 gives the first day and appending -lengthOfMonth gives the
     * last, for example -30 for a 30-day month.
     */
    var startDate: String? = null
    /**
     * Posts keyed by date, rebuilt on each emission of the stored posts. It stays null until the
     * first emission; until then cells get no bars and updateAdapterForDate shows an empty list.
     */
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    var endDate: String? = null
    /**
     * Assigned in onResume and read by startMixPanel and onPause. Before the first onResume it is
     * null, so events fired earlier are not sent.
     */
    var mixPanelApi: MixpanelAPI? = null

    /**
     * Full month-name pattern in the default locale, used for the header title when the saved
     * language code isn't pl.
     */
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")

    /**
     * Host activity, cast in onAttach; every menu action and the payment gate route their
     * navigation through it.
     */
    lateinit var listener: NavigationInterface
    /**
     * Icon list handed to CalendarItemAdapter by reference. Each icon emission is appended to it,
     * and the adapter is then told to redraw.
     */
    val listOfIcon = mutableListOf<IconData>()
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * List the adapter holds by reference. updateAdapterForDate clears and refills this same
     * instance, so the adapter sees the change without being given a new list.
     */
    val calendarPosts = mutableListOf<CalendarModel>()
    /**
     * Day currently highlighted, or null for none. Day clicks, the month scroll listener, the
     * posts observer and bind all read or change it. Any change needs notifyDateChanged for both
     * the old and new days so both cells redraw.
     */
    internal var selectedDate: LocalDate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws when the fragment has no activity, because the activity-scoped
        // UserActionViewModel can't be fetched without one. Otherwise it inflates the calendar
        // layout without attaching it to the container.
        activity?.let {
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
            return inflater.inflate(R.layout.fragment_calendar, container, false)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys are read as strings and may be null; newInstance is what writes them.
        arguments?.let {
            calendarDate = arguments?.getString("calendar_date")
            selectedCalendarDate = arguments?.getString("selected_date")
        }

        routineViewModel.getRoutineFromDb().observe(this, Observer { })

        // Icons can arrive after the list has drawn, so each emission triggers a full list redraw.
        // calendarAdapter is assigned further down in this method. LiveData delivers to a
        // lifecycle owner only once it is started, which comes after onViewCreated returns, so the
        // adapter exists by the time this runs.
        routineViewModel.getIconFromDb().observe(this, Observer {
            listOfIcon.addAll(it)
            calendarAdapter.notifyDataSetChanged()
        })


        // Only the first entry of this week order is used, as the calendar's first day of the
        // week.
        val daysOfWeek = daysOfWeekFromLocale()
        // LONG localized date format for the "my day" label under the calendar.
        val formatterInput = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        // Close goes through the activity's back handling rather than removing the fragment
        // directly.
        fragment_calendar_close_text_view.setOnClickListener {
            activity?.onBackPressed()
        }
        // Tapping the open menu's container closes it and logs a cancel event. The back arrow
        // below closes the menu the same way but logs nothing.
        fragment_calendar_menu_bar_container.setOnClickListener {
            startMixPanel("cancel")
            fragment_calendar_menu_bar_container.visibility = View.GONE
            fragment_calendar_back_image_view.visibility = View.GONE
            fragment_calendar_close_text_view.visibility = View.VISIBLE
        }

        fragment_calendar_back_image_view.setOnClickListener {
            fragment_calendar_menu_bar_container.visibility = View.GONE
            fragment_calendar_back_image_view.visibility = View.GONE
            fragment_calendar_close_text_view.visibility = View.VISIBLE
        }

        // Opens the menu by showing the bar and back arrow and hiding the close text. Each action
        // below reverses these three visibilities when it finishes.
        fragment_calendar_menu_image_view.setOnClickListener {
            fragment_calendar_menu_bar_container.visibility = View.VISIBLE
            fragment_calendar_back_image_view.visibility = View.VISIBLE
            fragment_calendar_close_text_view.visibility = View.GONE
        }

        // Gated on the IS_PAID preference. Unpaid users go to billing when CANCELLED_OR_EXPIRED is
        // true and to the subscription screen otherwise, and in those branches the menu stays
        // open. Both flags default to false when absent, so a user with neither flag stored lands
        // on the subscription screen.
        fragment_calendar_search_activity_menu_layout.setOnClickListener {
            startMixPanel("search_activity")
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(activity)
            val ispaid = sharedPreference.getBoolean(Constants.IS_PAID, false)
            if (ispaid) {
                listener.onCalendarSearchForActivityClicked(calendarDate)
                fragment_calendar_menu_bar_container.visibility = View.GONE
                fragment_calendar_back_image_view.visibility = View.GONE
                fragment_calendar_close_text_view.visibility = View.VISIBLE
            } else {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val cancelled = sharedPreferences.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
                if (cancelled) {
                    listener.onshowBillingFragmentClick()
                } else {
                    listener.onshowSubscriptionFragmentClick()
                }
            }
        }

        // Hands off to the host and then closes the menu; the event is logged before navigation.
        fragment_calendar_add_quick_post_menu_layout.setOnClickListener {
            startMixPanel("quick_post")
            listener.onCalendarAddAQuickPostClicked()
            fragment_calendar_menu_bar_container.visibility = View.GONE
            fragment_calendar_back_image_view.visibility = View.GONE
            fragment_calendar_close_text_view.visibility = View.VISIBLE
        }

        // Same order as quick post: log, hand off to the host, then close the menu.
        fragment_calendar_create_your_activity_menu_layout.setOnClickListener {
            startMixPanel("new_activity")
            listener.onCreateYourActivityClicked()
            fragment_calendar_menu_bar_container.visibility = View.GONE
            fragment_calendar_back_image_view.visibility = View.GONE
            fragment_calendar_close_text_view.visibility = View.VISIBLE
        }

        // The menu bar hides before the dialog opens. The back arrow and close text change only
        // after showAddRoutineDialog returns, which happens right after the dialog is shown, not
        // when it closes.
        fragment_calendar_add_routine_menu_layout.setOnClickListener {
            startMixPanel("new_routine")
            fragment_calendar_menu_bar_container.visibility = View.GONE
            showAddRoutineDialog()
            fragment_calendar_back_image_view.visibility = View.GONE
            fragment_calendar_close_text_view.visibility = View.VISIBLE
        }

        // Closes the menu first and then opens the title dialog; nothing is passed to the host
        // here.
        fragment_calendar_create_activity_shelf_menu_layout.setOnClickListener {
            startMixPanel("activity_shelf")
            fragment_calendar_menu_bar_container.visibility = View.GONE
            fragment_calendar_back_image_view.visibility = View.GONE
            fragment_calendar_close_text_view.visibility = View.VISIBLE
            showLessonPlanDialog()
        }

        // Same payment gate as search. When paid, calendarDate is passed on and the menu closes.
        // Otherwise the menu stays open while billing or subscription is shown.
        fragment_calendar_plan_new_activity_menu_layout.setOnClickListener {
            startMixPanel("plan_new_activity")
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val ispaid = sharedPreferences.getBoolean(Constants.IS_PAID, false)
            if (ispaid) {
                listener.onCalendarPlanNewActivityClicked(calendarDate)
                fragment_calendar_back_image_view.visibility = View.GONE
                fragment_calendar_menu_bar_container.visibility = View.GONE
                fragment_calendar_close_text_view.visibility = View.VISIBLE
            } else {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val cancelled = sharedPreferences.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
                if (cancelled) {
                    listener.onshowBillingFragmentClick()
                } else {
                    listener.onshowSubscriptionFragmentClick()
                }
            }
        }

        // context!! throws if the fragment is detached. The adapter is built on the shared
        // calendarPosts and listOfIcon lists, so later in-place changes to them reach it after a
        // notify call.
        calendarAdapter = CalendarItemAdapter(context!!, calendarPosts, listOfIcon)

        // setting up recyclerview..
        exFiveRv.layoutManager = LinearLayoutManager(context!!)
        exFiveRv.adapter = calendarAdapter
        // The cache size is taken once from the list's length at this moment; later changes to the
        // list don't change it.
        exFiveRv.setItemViewCacheSize(calendarPosts.size)

        Log.i("skdhfkssdfhalfa", currentMonth.toString() + " " + currentMonth.lengthOfMonth())

        // A selected_date argument overrides calendarDate and sets both the selection and the
        // first month. LocalDate.parse expects ISO yyyy-MM-dd and throws DateTimeParseException
        // for anything else, which would end onViewCreated.
        if (selectedCalendarDate != null) {
            val parsedDate = LocalDate.parse(selectedCalendarDate)
            calendarDate = selectedCalendarDate
            selectedDate = parsedDate
            currentMonth = parsedDate?.yearMonth
            Log.i(
                "xcmbnjksd",
                "this hs value $ " + parsedDate.toString() + " " + calendarDate.toString() + " " + currentMonth.toString() + " " + parsedDate.yearMonth + "-" + parsedDate.dayOfMonth + " "
            )

        } else {
            currentMonth = YearMonth.now()
        }
        // The first day of the week comes from the locale order, for example Monday where weeks
        // start on Monday.
        val firstDayOfWeek = daysOfWeek.first()

        // The scroll range is fixed here: ten months on either side of currentMonth, 21 months in
        // total. Reaching months outside it would need setup to be called again.
        exFiveCalendar.setup(
            currentMonth.minusMonths(10),
            currentMonth.plusMonths(10),
            firstDayOfWeek
        )

        // Range for the first load. The month buttons rebuild startDate and endDate the same way
        // for the month they move to.
        startDate = currentMonth.toString() + "-01"
        endDate = currentMonth.toString() + "-" + currentMonth.lengthOfMonth()

        // Neither request's return value is used here. The calendar is fed by the stored-posts
        // LiveData observed below.
        routineViewModel.getCalendarPlans(
            startDate!!,
            endDate!!
        )

        routineViewModel.getCalendarPosts(
            startDate!!,
            endDate!!
        )
        // Each non-null emission passes all stored posts with currentMonth through
        // getPostsForTheDay, groups the result by each post's time, and redraws every cell. For
        // example, three posts whose time is the same day become one key with a list of three. A
        // null emission keeps the previous map. When selected_date was given, selectedDate is set
        // back to it after the redraw call, restoring a selection the month scroll listener may
        // have cleared.
        routineViewModel.getAllCalendarPostFromDB().observe(this, Observer { calendarPost ->
            if (calendarPost != null) {
                calendarModel =
                    getPostsForTheDay(currentMonth, calendarPost).groupBy { it.time }
                Log.i(
                    "sdkfskf",
                    "plans successfull " + calendarModel?.keys + " " + calendarModel?.entries
                )
                exFiveCalendar.notifyCalendarChanged()
                if (selectedCalendarDate != null) {
                    selectedDate = LocalDate.parse(selectedCalendarDate)
                }
            }

        })

        // Jumps without animation to the first month.
        exFiveCalendar.scrollToMonth(currentMonth)
        // today is taken in the fixed America/Hermosillo zone, not the device zone, and is used
        // only for label text. currentDate below uses the device default instead.
        val today = LocalDate.now(ZoneId.of("America/Hermosillo"))

        // With a selection, the label shows that day, its cell is redrawn and the list is filled.
        // On first creation calendarModel is still null here, so the list starts empty until the
        // posts observer fires.
        if (selectedDate != null) {
            exFiveCurrentDate.text =
                resources.getString(R.string.myDay) + " - " + selectedDate?.format(formatterInput)
            exFiveCalendar.notifyDateChanged(selectedDate!!)
            updateAdapterForDate(selectedDate)
        } else {
            exFiveCurrentDate.text =
                resources.getString(R.string.myDay) + " - ${today.format(formatterInput)}"
        }



        // Holds one cell's views. day is lateinit and set by bind before the cell can be clicked,
        // so the click handler can read it. The twelve flight views are the bars that bind colors,
        // in order.
        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay
            val textView = view.findViewById<TextView>(R.id.exFiveDayText)
            val layout = view.findViewById<ConstraintLayout>(R.id.exFiveDayLayout)
            val flight1 = view.findViewById<View>(R.id.exFiveDayLayout1)
            val flight2 = view.findViewById<View>(R.id.exFiveDayLayout2)
            val flight3 = view.findViewById<View>(R.id.exFiveDayLayout3)
            val flight4 = view.findViewById<View>(R.id.exFiveDayLayout4)
            val flight5 = view.findViewById<View>(R.id.exFiveDayLayout5)
            val flight6 = view.findViewById<View>(R.id.exFiveDayLayout6)
            val flight7 = view.findViewById<View>(R.id.exFiveDayLayout7)
            val flight8 = view.findViewById<View>(R.id.exFiveDayLayout8)
            val flight9 = view.findViewById<View>(R.id.exFiveDayLayout9)
            val flight10 = view.findViewById<View>(R.id.exFiveDayLayout10)
            val flight11 = view.findViewById<View>(R.id.exFiveDayLayout11)
            val flight12 = view.findViewById<View>(R.id.exFiveDayLayout12)


            init {
                // Only days of the shown month react to clicks. A different day moves the
                // selection, redraws the new and old cells, refills the list and updates the
                // label. Tapping the selected day again refreshes the whole calendar, but only
                // when it is idle and not computing layout, since RecyclerView rejects data-change
                // notifications during a layout pass.
                view.setOnClickListener {
                    if (day.owner == DayOwner.THIS_MONTH) {
                        if (selectedDate != day.date) {
                            val oldDate = selectedDate
                            selectedDate = day.date
                            exFiveCalendar.notifyDateChanged(day.date)
                            if (oldDate != null) {
                                exFiveCalendar.notifyDateChanged(oldDate)
                            }
                            updateAdapterForDate(day.date)
                            exFiveCurrentDate.text =
                                resources.getString(R.string.myDay) + " - ${day.date.format(
                                    formatterInput
                                )}"
                        } else if (exFiveCalendar.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                            !exFiveCalendar.isComputingLayout
                        ) {
                            exFiveCalendar.adapter?.notifyDataSetChanged()
                        }

                    }
                }
            }
        }

        // bind runs for every visible cell and again after each notify, so it must fully reset
        // recycled cells. All twelve bars are cleared first and then set from calendarModel.
        exFiveCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                val linearLayout = container.layout
                val linearLayout1 = container.flight1
                val linearLayout2 = container.flight2
                val linearLayout3 = container.flight3
                val linearLayout4 = container.flight4
                val linearLayout5 = container.flight5
                val linearLayout6 = container.flight6
                val linearLayout7 = container.flight7
                val linearLayout8 = container.flight8
                val linearLayout9 = container.flight9
                val linearLayout10 = container.flight10
                val linearLayout11 = container.flight11
                val linearLayout12 = container.flight12

                textView.text = day.date.dayOfMonth.toString()


                // Cleared on every bind because containers are reused across days. Without this, a
                // day with fewer posts would keep bars from the day previously bound into the same
                // container.
                linearLayout1.background = null
                linearLayout2.background = null
                linearLayout3.background = null
                linearLayout4.background = null
                linearLayout5.background = null
                linearLayout6.background = null
                linearLayout7.background = null
                linearLayout8.background = null
                linearLayout9.background = null
                linearLayout10.background = null
                linearLayout11.background = null
                linearLayout12.background = null
                // currentDate is evaluated here for the log only.
                Log.i(
                    "skdjfklf",
                    "" + day.date.toString() + " " + currentDate + " " + (day.date.toString() == currentDate).toString() + " " + day.owner + DayOwner.THIS_MONTH
                )

                // When the selection equals the selected_date argument, every bound cell refills
                // the list and, if the calendar is idle and not laying out, asks for a full
                // calendar redraw. The string match works because LocalDate.toString gives the
                // same ISO form the argument was parsed from.
                if (selectedDate?.toString() != null) {
                    if (selectedDate.toString() == selectedCalendarDate) {
                        Log.i(
                            "xcmvdfs",
                            "this is called " + selectedDate.toString() + " " + selectedCalendarDate
                        )
                        updateAdapterForDate(selectedDate)
                        if (!exFiveCalendar.isComputingLayout &&

                            exFiveCalendar.scrollState == RecyclerView.SCROLL_STATE_IDLE
                        ) {
                            exFiveCalendar.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                // Days of this month get black text, the selected background when selected, and
                // bars. Days shown from neighbouring months get grey text and no background, and
                // their bars stay cleared.
                if (day.owner == DayOwner.THIS_MONTH) {
                    textView.setTextColorRes(R.color.black)
                    // Resource 0 removes the background, so a cell that was selected at its last
                    // bind loses the highlight.
                    linearLayout.setBackgroundResource(if (selectedDate == day.date) R.drawable.example_5_selected_bg else 0)

                    // Looked up by the cell's LocalDate. Keys come from grouping on
                    // CalendarModel.time, so a post appears only on the date equal to its time
                    // value.
                    val posts = calendarModel?.get(day.date)
                    Log.i(
                        "dkjfkfgjhs",
                        "" + posts.toString() + " " + day.date.toString() + " " + selectedDate.toString()
                    )
                    if (posts != null) {
                        Log.i("dkjfkfgjhs", "" + posts.toString() + " " + posts.size + " " + posts.size)
                        // Bars fill left to right in post order. For n posts from 1 to 11, bars 1
                        // to n are colored; the else branch colors all twelve from the first
                        // twelve posts and ignores the rest. groupBy never yields an empty list,
                        // so else only sees 12 or more. For example, 3 posts color bars 1 to 3 and
                        // leave 4 to 12 cleared. Color.parseColor throws IllegalArgumentException
                        // for a color string it can't read, which ends the bind.
                        when (posts.size) {
                            1 -> {
                                val postone = posts[0]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                            }

                            2 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                            }

                            3 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                            }

                            4 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                            }

                            5 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                            }

                            6 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                            }

                            7 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                val postseven = posts[6]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                                linearLayout7.setBackgroundColor(
                                    Color.parseColor(
                                        postseven.color
                                    )
                                )
                            }

                            8 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                val postseven = posts[6]
                                val posteight = posts[7]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                                linearLayout7.setBackgroundColor(
                                    Color.parseColor(
                                        postseven.color
                                    )
                                )
                                linearLayout8.setBackgroundColor(
                                    Color.parseColor(
                                        posteight.color
                                    )
                                )
                            }

                            9 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                val postseven = posts[6]
                                val posteight = posts[7]
                                val postnine = posts[8]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                                linearLayout7.setBackgroundColor(
                                    Color.parseColor(
                                        postseven.color
                                    )
                                )
                                linearLayout8.setBackgroundColor(
                                    Color.parseColor(
                                        posteight.color
                                    )
                                )
                                linearLayout9.setBackgroundColor(
                                    Color.parseColor(
                                        postnine.color
                                    )
                                )
                            }

                            10 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                val postseven = posts[6]
                                val posteight = posts[7]
                                val postnine = posts[8]
                                val postten = posts[9]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                                linearLayout7.setBackgroundColor(
                                    Color.parseColor(
                                        postseven.color
                                    )
                                )
                                linearLayout8.setBackgroundColor(
                                    Color.parseColor(
                                        posteight.color
                                    )
                                )
                                linearLayout9.setBackgroundColor(
                                    Color.parseColor(
                                        postnine.color
                                    )
                                )
                                linearLayout10.setBackgroundColor(
                                    Color.parseColor(
                                        postten.color
                                    )
                                )
                            }

                            11 -> {
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                val postseven = posts[6]
                                val posteight = posts[7]
                                val postnine = posts[8]
                                val postten = posts[9]
                                val posteleven = posts[10]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                                linearLayout7.setBackgroundColor(
                                    Color.parseColor(
                                        postseven.color
                                    )
                                )
                                linearLayout8.setBackgroundColor(
                                    Color.parseColor(
                                        posteight.color
                                    )
                                )
                                linearLayout9.setBackgroundColor(
                                    Color.parseColor(
                                        postnine.color
                                    )
                                )
                                linearLayout10.setBackgroundColor(
                                    Color.parseColor(
                                        postten.color
                                    )
                                )
                                linearLayout11.setBackgroundColor(
                                    Color.parseColor(
                                        posteleven.color
                                    )
                                )
                            }

                            else -> {
                                // Twelve or more posts: only posts 0 to 11 get a bar, so a
                                // thirteenth post has no mark on the calendar, though it still
                                // appears in the list.
                                val postone = posts[0]
                                val posttwo = posts[1]
                                val postthree = posts[2]
                                val postfour = posts[3]
                                val postfive = posts[4]
                                val postsix = posts[5]
                                val postseven = posts[6]
                                val posteight = posts[7]
                                val postnine = posts[8]
                                val postten = posts[9]
                                val posteleven = posts[10]
                                val posttwelve = posts[11]
                                linearLayout1.setBackgroundColor(
                                    Color.parseColor(
                                        postone.color
                                    )
                                )
                                linearLayout2.setBackgroundColor(
                                    Color.parseColor(
                                        posttwo.color
                                    )
                                )
                                linearLayout3.setBackgroundColor(
                                    Color.parseColor(
                                        postthree.color
                                    )
                                )
                                linearLayout4.setBackgroundColor(
                                    Color.parseColor(
                                        postfour.color
                                    )
                                )
                                linearLayout5.setBackgroundColor(
                                    Color.parseColor(
                                        postfive.color
                                    )
                                )
                                linearLayout6.setBackgroundColor(
                                    Color.parseColor(
                                        postsix.color
                                    )
                                )
                                linearLayout7.setBackgroundColor(
                                    Color.parseColor(
                                        postseven.color
                                    )
                                )
                                linearLayout8.setBackgroundColor(
                                    Color.parseColor(
                                        posteight.color
                                    )
                                )
                                linearLayout9.setBackgroundColor(
                                    Color.parseColor(
                                        postnine.color
                                    )
                                )
                                linearLayout10.setBackgroundColor(
                                    Color.parseColor(
                                        postten.color
                                    )
                                )
                                linearLayout11.setBackgroundColor(
                                    Color.parseColor(
                                        posteleven.color
                                    )
                                )
                                linearLayout12.setBackgroundColor(
                                    Color.parseColor(
                                        posttwelve.color
                                    )
                                )
                            }
                        }
                    }

                } else {
                    // A neighbouring-month cell drops any selected background it carried from an
                    // earlier bind.
                    textView.setTextColorRes(R.color.example_5_text_grey_light)
                    linearLayout.background = null
                }
            }
        }

        // Headers carry no data; the month title is written by the scroll listener instead.
        exFiveCalendar.monthHeaderBinder = object : MonthHeaderFooterBinder<ViewContainer> {
            override fun create(view: View) = ViewContainer(view)
            override fun bind(container: ViewContainer, month: CalendarMonth) {
            }
        }
        // Runs when the visible month changes. It writes the title, using the Polish month helper
        // when LANG_CODE is pl and the default-locale full name otherwise. It then drops any
        // selection, redraws that cell and empties the list. It changes neither currentMonth nor
        // the loaded range; the month buttons do that.
        exFiveCalendar.monthScrollListener = { month ->
            Log.i(
                "skhdfwiew",
                month.month.toString() + " " + month.yearMonth.toString() + " " + month.toString()
            )
            val sharePreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val lang_code = sharePreferences.getString(Constants.LANG_CODE, null)
            var year: String
            if (lang_code == "pl") {
                var monthof = Constants.getCalendarMonthNameInPolish(month.month.toString())
                year = monthof + " " + month.yearMonth.year
            } else {
                var monthTitle = monthTitleFormatter.format(month.yearMonth)
                year = monthTitle + " " + month.yearMonth.year
            }
            exFiveMonthYearText.text = year
            selectedDate?.let {
                selectedDate = null
                exFiveCalendar.notifyDateChanged(it)
                updateAdapterForDate(null)
            }
        }

        // Moves one month forward from the first visible month, not from currentMonth, so a swipe
        // followed by a tap still lands on the month after the one shown. The label returns to
        // today, currentMonth follows, and plans and posts are requested for the new month's
        // first-to-last-day range. Nothing happens while no month is visible.
        exFiveNextMonthImage.setOnClickListener {
            val currentmonth = exFiveCalendar.findFirstVisibleMonth()
            if (currentmonth != null) {
                exFiveCurrentDate.text =
                    resources.getString(R.string.myDay) + " - ${today.format(formatterInput)}"
                // Set before the scroll, so the next posts emission hands getPostsForTheDay the
                // month being scrolled to.
                currentMonth =
                    currentmonth.yearMonth.next
                exFiveCalendar.smoothScrollToMonth(currentmonth.yearMonth.next)
                startDate =
                    currentmonth.yearMonth.next
                        .toString() + "-01"
                // lengthOfMonth accounts for leap years, so a February range ends at -29 in those
                // years and -28 otherwise.
                endDate =
                    currentmonth.yearMonth.next
                        .toString() + "-" + currentmonth.yearMonth.next.lengthOfMonth()
                routineViewModel.getCalendarPlans(
                    startDate!!,
                    endDate!!
                )
                routineViewModel.getCalendarPosts(
                    startDate!!,
                    endDate!!
                )
            }
        }

        // Mirror of the next button, one month back from the first visible month, with the same
        // label reset and reload.
        exFivePreviousMonthImage.setOnClickListener {
            val currentmonth = exFiveCalendar.findFirstVisibleMonth()
            if (currentmonth != null) {
                exFiveCurrentDate.text =
                    resources.getString(R.string.myDay) + " - ${today.format(formatterInput)}"
                currentMonth =
                    currentmonth.yearMonth.previous
                exFiveCalendar.smoothScrollToMonth(currentmonth.yearMonth.previous)
                Log.i("xcvxvx", "" + currentmonth.yearMonth.previous)
                startDate =
                    currentmonth.yearMonth.previous.toString() + "-01"
                endDate =
                    currentmonth.yearMonth.previous
                        .toString() + "-" + currentmonth.yearMonth.previous.lengthOfMonth()
                routineViewModel.getCalendarPlans(
                    startDate!!,
                    endDate!!
                )
                routineViewModel.getCalendarPosts(
                    startDate!!,
                    endDate!!
                )
            }

        }


    }

    /**
     * Replaces the list's contents with the posts for date. It uses an empty list when date is
     * null, when the date has no posts, or when calendarModel is still null. It then redraws the
     * whole list. Because the adapter holds calendarPosts itself, this in-place refill is what it
     * displays.
     */
    internal fun updateAdapterForDate(date: LocalDate?) {
        calendarPosts.clear()
        calendarPosts.addAll(calendarModel?.get(date) ?: listOf())
        Log.i("sdfjsk", "" + date.toString() + " " + calendarPosts.size + " " + calendarPosts)
        calendarAdapter.notifyDataSetChanged()
    }

    /**
     * Today as yyyy-MM-dd in the device's default zone, rebuilt on each read; only bind's log line
     * uses it.
     */
    private val currentDate: String
        get() {
            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            return dateFormat.format(calendar.getTime()).toString()

        }

    /**
     * Callbacks the host activity implements, and onAttach requires that. The two String?
     * callbacks receive calendarDate, which may be null when no argument was given.
     */
    interface NavigationInterface {
        fun onCalendarSearchForActivityClicked(calendar: String?)
        fun onCalendarAddAQuickPostClicked()
        fun onCreateYourActivityClicked()
        fun onCalendarPlanNewActivityClicked(calendar: String?)
        fun onCalendarCreateActivityShelfClicked()
        fun onCalendarLessonPlanClicked()
        fun onshowBillingFragmentClick()
        fun onshowSubscriptionFragmentClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host doesn't implement NavigationInterface,
        // so the fragment can only be attached to such an activity.
        listener = context as NavigationInterface
    }

    /**
     * Shows a top-aligned title dialog that closes on an outside touch. Save is enabled only while
     * the typed text is non-blank, and its click checks again. On a non-blank title it logs the
     * shelf event, hides the keyboard and dismisses. Nothing happens when the fragment has no
     * context.
     */
    private fun showLessonPlanDialog() {
        context?.let {
            val alertLayout = (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.view_create_lesson_plan, null)
            val dialogBuilder = AlertDialog.Builder(it, R.style.alertDialog).apply {
                setView(alertLayout)
            }
            val alertDialog = dialogBuilder.create().apply {
                setCanceledOnTouchOutside(true)
                window?.setGravity(Gravity.TOP)
            }

            alertDialog.show()

            // Views are looked up from alertLayout after show; the dialog holds that same inflated
            // view, so the listeners reach the shown widgets.
            val save = alertLayout.findViewById<TextView>(R.id.view_create_lesson_title_save_text_view)
            val backTextView = alertLayout.findViewById<TextView>(R.id.view_create_lesson_plan_back_text_view)
            backTextView.setOnClickListener {
                activity?.let { hideSoftKeyboard(it) }
                alertDialog.dismiss()
            }

            alertLayout.findViewById<EditText>(R.id.view_create_lesson_title_edit_text).addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Runs after each edit, so save tracks the text as the user types;
                            // text set before this listener was added isn't checked.
                            save.isEnabled = !s.isNullOrBlank()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }
                    })

            save.setOnClickListener {
                // Checked again on click, so save does nothing if it was enabled before the text
                // became blank.
                val title = alertLayout.findViewById<EditText>(R.id.view_create_lesson_title_edit_text)
                if (title.text.isNotBlank()) {
                    startMixPanel("shelf")
                    activity?.let { hideSoftKeyboard(it) }
                    alertDialog.dismiss()
                }
            }
        }
    }



    /**
     * Add-routine dialog aligned to the top over a transparent background inset 500 pixels from
     * the top, with the keyboard forced visible. Done with non-blank text creates the routine and
     * listens for the result. Close and Done both hide the dialog rather than dismiss it.
     */
    private fun showAddRoutineDialog() {
        val rootView: View? = layoutInflater.inflate(R.layout.view_add_routine, null)
        val alertDialog = android.app.AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            setView(rootView)
        }.create()
        // InsetDrawable insets are in pixels, so the visual gap above the dialog varies with
        // screen density.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 500, 0, 0)
        alertDialog!!.window?.setGravity(Gravity.TOP)
        alertDialog.window?.setBackgroundDrawable(inset)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)


        val closeImageView = rootView?.findViewById<TextView>(R.id.view_add_routine_close_text_view)
        closeImageView?.setOnClickListener {
            hideSoftKeyboard(activity!!)
            alertDialog.hide()
        }
        val editText = rootView?.findViewById<EditText>(R.id.view_add_routine_edit_text)
        // Returning false lets the editor's default handling run after the keyboard is hidden on
        // Done.
        editText?.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(activity!!)
            }
            return@setOnEditorActionListener false
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Blank or empty text does nothing, and the dialog stays open.
        rootView?.findViewById<TextView>(R.id.view_add_routine_done_text_view)
            ?.setOnClickListener {
                if (!editText?.text.isNullOrBlank()) {
                    // Creates the routine as the other add-routine dialogs do; on success the
                    // planning screen reloads its routines.
                    routineViewModel.createRoutine(editText?.text.toString())
                    // Earlier observers go, and a result held from an earlier routine is skipped.
                    routineViewModel.createRoutineResponse.observeFresh(this, Observer { result ->
                        if (result == 0) userActionViewModel.setPlannedActivityUpdated(true)
                        else Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                    })
                    // Logged right after the request, before the result arrives, so the event is
                    // recorded whether or not creation succeeds.
                    startMixPanel("routine")
                    hideSoftKeyboard(activity!!)
                    alertDialog.hide()
                }
            }
    }

    /**
     * timeEvent starts a timer for the page event; the matching track in onPause sends that event
     * with the elapsed time.
     */
    override fun onResume() {
        super.onResume()
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        if (mixPanelApi != null) {
            mixPanelApi!!.timeEvent(Constants.MONTHLY_CALENDAR_PAGE)
        }
    }

    override fun onPause() {
        if (mixPanelApi != null) {
            // Tracked before super.onPause, so the timed page event is sent each time the fragment
            // leaves the foreground.
            mixPanelApi!!.track(Constants.MONTHLY_CALENDAR_PAGE)
        }
        super.onPause()
    }

    /**
     * Builds and sends one event. routine and shelf carry the page as source and use their own
     * event keys. Every other type goes under PLANNING_DOT_MENU_CLICKED with type set to the given
     * string; for example, quick_post gives type quick_post. A JSONException from put is logged
     * and the event dropped, and with no Mixpanel instance yet nothing is sent.
     */
    internal fun startMixPanel(type: String) {
        try {
            val json = JSONObject()
            when (type) {
                "routine" -> json.put("source", Constants.MONTHLY_CALENDAR_PAGE)
                "shelf" -> json.put("source", Constants.MONTHLY_CALENDAR_PAGE)
                else -> json.put("type", type)
            }
            var key = Constants.PLANNING_DOT_MENU_CLICKED
            if (type == "routine")
                key = Constants.ROUTINE_CREATION
            else if (type == "shelf")
                key = Constants.NEW_SHELF

            Log.i("xmcmxv", "" + json.toString() + "  " + type + " " + key)
            if (mixPanelApi != null) {
                mixPanelApi!!.track(key, json)
            }
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }

    }

    companion object {

        /**
         * Both arguments may be null. The keys written here are the strings onViewCreated reads
         * and the constants below hold.
         */
        fun newInstance(calendar: String?, date: String?): CalendarFragment {
            val fragment = CalendarFragment()
            val bundle = Bundle()
            bundle.putString("calendar_date", calendar)
            bundle.putString("selected_date", date)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * Same strings as the bundle keys written in newInstance and read in onViewCreated.
 */
const val SELECTED_DATE = "selected_date"
const val CALENDAR_DATE = "calendar_date"
