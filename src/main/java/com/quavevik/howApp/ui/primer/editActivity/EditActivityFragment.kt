/*
 * Runs the screen that edits a planned activity: its name, purposes, steps, materials, icon,
 * color, routines, date and reminders. onCreateView binds two activity-scoped view models, and
 * initialize then wires the week-strip calendar, the LiveData observers of the injected
 * RoutineViewModel and every click and editor listener. User edits land in the fragment's mutable
 * fields and lists, several of which are the very lists handed to the adapters, so each change is
 * followed by notifyDataSetChanged on the matching adapter. Save reads those fields and either
 * updates the activity in place or plans it into other routines, and the response observers then
 * report back through NavigationInterface. Reminders are collected in newReminders and
 * reminderToDelete and are only turned into alarms and database rows when setUpReminder runs.
 */
package com.quavevik.howApp.ui.primer.editActivity

import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.ReminderAlarm.ReminderAlarm
import com.quavevik.howApp.entity.ActivityAssignedToRoutineModel
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.entity.UpdateActivityModel
import com.quavevik.howApp.extensions.convertCalendarToDate
import com.quavevik.howApp.extensions.dateToUtc
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.createActivity.ItemMaterialAdapter
import com.quavevik.howApp.ui.createActivity.ItemStepAdapter
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.ItemDateAdapter
import com.quavevik.howApp.ui.primer.ItemReminderAdapter
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.calendarView.daysOfWeekFromLocale
import com.quavevik.howApp.ui.primer.calendarView.getPostsForTheDay
import com.quavevik.howApp.ui.primer.calendarView.setTextColorRes
import com.quavevik.howApp.ui.primer.routineActivity.ItemAssignRoutineAdapter
import com.quavevik.howApp.ui.primer.routineActivity.ItemPurposeAdapter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants.ACCESS_TOKEN
import com.quavevik.howApp.utils.Constants.ACTIVITY_ADDED_TO_ROUTINE
import com.quavevik.howApp.utils.Constants.MIXPANEL_TOKEN
import com.quavevik.howApp.utils.Constants.getCalendarMonth
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.yearMonth
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_activity.*
import kotlinx.android.synthetic.main.fragment_edit_activity.view.*
import kotlinx.android.synthetic.main.view_add_routine.view.*
import kotlinx.android.synthetic.main.view_reminder.view.*

import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Implements the callback interfaces of nine adapters, so every adapter reports taps straight into
 * this fragment's fields and lists. The host activity must implement NavigationInterface, because
 * onAttach casts the context to it.
 */
class EditActivityFragment : DaggerFragment(),ItemPurposeAdapter.OnItemCallbacks,
    ItemEditActivityRoutineAdapter.OnItemCallbacks,ItemAssignRoutineAdapter.OnItemCallbacks,ItemReminderAdapter.OnItemCallbacks,RoutineIconAdapter.OnItemCallbacks,ItemMaterialAdapter.OnItemCallback,ItemStepAdapter.OnItemCallback,RoutineColorAdapter.OnItemCallbacks,ItemDateAdapter.OnItemCallbacks {
    /**
     * Day drawn with the selected style in the week strip. It is set only from
     * selectedCalendarDate in setWeeklyCalendar, and the day binder checks it before today, so a
     * selected day never gets the today styling.
     */
    var selectedDates:LocalDate?=null
    /**
     * Activity-scoped, so the CreateActivityModel written by the publish button is visible to the
     * create-activity screen that reads it from the same activity.
     */
    lateinit var activityDataObservableViewModel: ActivityDataObservable
    lateinit var itemPurposeAdapter: ItemPurposeAdapter
    lateinit var assignRoutineAdapter: ItemAssignRoutineAdapter
    lateinit var reminderAdapter: ItemReminderAdapter
    lateinit var iconAdapter: RoutineIconAdapter
    lateinit var colorAdapter:RoutineColorAdapter
    lateinit var materialAdapter: ItemMaterialAdapter
    lateinit var stepsAdapter: ItemStepAdapter
    lateinit var dateAdapter: ItemDateAdapter
    /**
     * Activity-scoped as well; this fragment reads the activity to edit from it and writes the
     * edited activity and its routine assignment back after a successful save.
     */
    lateinit var userActionViewModel: UserActionViewModel
    @get:JvmName("getId_2")
    @set:JvmName("setId")
    var id:String?=null
    val listOfActivityForRoutine: MutableList<ActivityModel> = mutableListOf()
    val listOfPurpose: MutableList<String> = mutableListOf()
    val listOfSteps: MutableList<String> = mutableListOf()
    val listOfIcon:MutableList<IconData> = mutableListOf()
    /**
     * Routine ids the user ticked in this session only. A non-empty list sends save down the
     * plan-into-routines path even when the activity keeps its current routine.
     */
    var listOfSelectedRoutine: MutableList<String> = mutableListOf()
    /**
     * Every routine the activity should end up in: the routine from the arguments plus each ticked
     * one. Save iterates it, and unticking removes the id from both this list and
     * listOfSelectedRoutine.
     */
    var listOfAssignedRoutine: MutableList<String> = mutableListOf()
    /**
     * Same list instance handed to assignRoutineAdapter; the routine observer clears and refills
     * it in place, so the adapter must not be given a copy.
     */
    var listOfRoutine: MutableList<RoutineModel> = mutableListOf()
    /**
     * All reminder timestamps currently shown, kept in the formatter pattern; it is sent with
     * every update or plan request and in the analytics event.
     */
    var listOfReminder:MutableList<String> = mutableListOf()
    private val calendarList = arrayListOf<MyCalendar>()
    val listOfItems: MutableList<String> = mutableListOf()
    var selectedPosition:Int?=null
    var routineId:String?=null
    var activityName:String?=null
    var assignedRoutine:String?=null
    /**
     * Hour and minute last chosen in the reminder dialog. They hold picker indices and are reset
     * to 0 only by the dialog's cancel button, so a save without touching a picker reuses the
     * previous values.
     */
    var reminderHour:Int = 0
    var reminderMinute:Int=0
    var selectedColor:String?=null
    var iconData:String?=null
    /**
     * Planned day of the activity, sent on save. It is filled from selectedCalendarDate as
     * yyyy-MM-dd or by onDateItemClicked, and showReminderDialog parses it with LocalDate.parse.
     */
    var calendarDate:String?=null
    var startDate:String?=null
    var endDate:String?=null
    /**
     * Reminders added in this session and not yet scheduled; setUpReminder turns each into an
     * exact alarm and a database row.
     */
    var newReminders:MutableList<String> = mutableListOf()
    /**
     * Reminders removed in this session; setUpReminder asks the view model to delete each by name
     * and time. Every cancelled reminder lands here, including one that was only added in this
     * session.
     */
    var reminderToDelete:MutableList<String> = mutableListOf()
    /**
     * Read by setUpReminder as the name old reminders were stored under; it is used only while the
     * name field still shows exactly this text.
     */
    var previousTitle:String?=null
    /**
     * Planned date from the arguments, normalised to yyyy-MM-dd. setWeeklyCalendar reads it to
     * pick the selected day and the scroll target, so it must be set before that call.
     */
    var selectedCalendarDate:String?=null
    var today = LocalDate.now()
    var currentMonth = YearMonth.now()
    var calendarMonth = YearMonth.now()
    /**
     * Fixed when the fragment is constructed: the calendar spans ten months either side of the
     * month then current, 21 months in all, and cannot scroll beyond them.
     */
    val startMonth = currentMonth.minusMonths(10)
    val endMonth = currentMonth.plusMonths(10)
    /**
     * Calendar posts of calendarMonth grouped by day. The day binder looks each bound date up
     * here; a null map or a missing key leaves that day without color strips.
     */
    var calendarModel:Map<LocalDate, List<CalendarModel>>?=null
    lateinit var listener:NavigationInterface
    val calendarPosts = mutableListOf<CalendarModel>()
    /**
     * The Z is a quoted literal, so formatting a LocalDateTime writes its wall-clock time
     * unchanged with a trailing Z and no offset conversion; setUpReminder reads these strings back
     * with the same pattern.
     */
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Stays null until initialize runs; startMixPanel uses a safe call, so events sent before then
     * are dropped.
     */
    var mixPanelApi: MixpanelAPI? = null


    /**
     * Filled by dagger-android injection during attach, so it is ready before onCreateView and
     * initialize use it.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel

    /**
     * Only binds the view models and inflates the layout; all wiring waits for onViewCreated,
     * because initialize reads views through requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders.of with the activity returns the instance shared by every fragment of
        // that activity. If the fragment has no activity yet, the elvis branch throws instead of
        // continuing without the view models.
        activityDataObservableViewModel = lifecycleActivity?.let { ViewModelProviders.of(it).get(
            ActivityDataObservable::class.java) } ?: throw Exception("Invalid Activity")
        userActionViewModel = lifecycleActivity?.let { ViewModelProviders.of(it).get(
            UserActionViewModel::class.java) } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_edit_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Observers here are registered while their owner is only CREATED. LiveData
     * delivers nothing until the owner is STARTED, which is after this method returns. So adapters
     * assigned further down, such as assignRoutineAdapter and iconAdapter, exist before the first
     * callback uses them. The arguments block must stay ahead of setWeeklyCalendar, which reads
     * selectedCalendarDate.
     */
    private fun initialize()
    {
        mixPanelApi = MixpanelAPI.getInstance(context, MIXPANEL_TOKEN)
        // Back closes this screen through the activity and hides the keyboard; the !! requires the
        // fragment to still be attached when the click arrives.
        requireView().fragment_edit_activity_back_image_view.setOnClickListener{
            lifecycleActivity?.onBackPressed()
            hideSoftKeyboard(lifecycleActivity!!)
        }

        // Both keys come from newInstance. Only one of them is checked for null, while the add
        // below uses !!, so routine_id is expected to be present whenever arguments exist.
        arguments?.let {
            assignedRoutine = it.getString("routine_id")
            if (!listOfAssignedRoutine.contains(it.getString("routine_id")))
            {
                listOfAssignedRoutine.add(it.getString("routine_id")!!)
            }
            if (it.getString("routine_id") !=null)
            {
                // SimpleDateFormat.parse reads from the start of the text and ignores anything
                // after the date, so a planned_date that carries a time keeps only its date part;
                // formatting it back yields a zero-padded yyyy-MM-dd string, the form
                // LocalDate.parse needs later.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                try {
                    selectedCalendarDate = sdf.format(sdf.parse(it.getString("planned_date")))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                Log.i("sldkfjl","$selectedCalendarDate")
            }

        }
        val calendarDayLiveData = routineViewModel.getAllCalendarPostFromDB()
        // Each emission recomputes the month's plans and redraws the strip. Scrolling only changes
        // calendarMonth, so regrouping for a new month waits for the next emission of this
        // LiveData.
        calendarDayLiveData.observe(viewLifecycleOwner, Observer { calendarPostData ->
            if (calendarPostData!=null)
            {
                // Filters the posts down to calendarMonth, so the strip shows colors only for the
                // month last chosen by the scroll listener.
                val plans = getPostsForTheDay(calendarMonth,calendarPostData)
                // Groups by the LocalDate key the binder looks up; for example three posts, two on
                // one day and one on another, give two keys with lists of sizes 2 and 1. groupBy
                // never produces an empty list.
                calendarModel =  plans.groupBy { it.time }
                Log.i("sdkfskf", "plans successfull $currentMonth $calendarMonth ${calendarModel?.keys} ${calendarModel?.entries}")
                // Rebinds every visible day cell so the binder picks up the new calendarModel.
                requireView().fragment_edit_activity_calendar_view.notifyCalendarChanged()
            }
        })

        setWeeklyCalendar()

        setUpDataToEdit()

        // Replaces the routine list in place on each emission; a null emission leaves the previous
        // list and adapter untouched.
        routineViewModel.getRoutineFromDb().observe(viewLifecycleOwner, Observer { routineList ->
            Log.i("xvn","this is called notiifefds")

            if (routineList != null)
            {
                listOfRoutine.clear()
                listOfRoutine.addAll(routineList)
                assignRoutineAdapter.notifyDataSetChanged()
            }
        })

        // The adapter receives the fragment's own lists, so routines it shows as assigned are read
        // from listOfAssignedRoutine, which already contains the routine from the arguments at
        // this point.
        assignRoutineAdapter = ItemAssignRoutineAdapter(context!!, listOfRoutine,listOfAssignedRoutine,this)
        requireView().fragment_edit_activity_routine_recycler_view.layoutManager = GridLayoutManager(context!!,3)
        requireView().fragment_edit_activity_routine_recycler_view.adapter = assignRoutineAdapter


        // Icon and color pickers open and close together: if either one is visible both are hidden
        // and the arrow points down; otherwise both are shown and the arrow points up.
        requireView().fragment_edit_activity_icon_text_view.setOnClickListener {
            lifecycleActivity?.let { it1 -> hideSoftKeyboard(it1) }
            if (requireView().fragment_edit_activity_color_recycler_view.visibility==VISIBLE
                || requireView().fragment_edit_activity_icon_recycler_view.visibility==VISIBLE)
            {
                requireView().fragment_edit_activity_icon_image_view.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                requireView().fragment_edit_activity_color_recycler_view.visibility = GONE
                requireView().fragment_edit_activity_icon_recycler_view.visibility = GONE
            }
            else
            {
                requireView().fragment_edit_activity_icon_image_view.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                requireView().fragment_edit_activity_color_recycler_view.visibility = VISIBLE
                requireView().fragment_edit_activity_icon_recycler_view.visibility = VISIBLE
            }
        }

        // Each entry is a #RRGGBB string, the form Color.parseColor accepts in onColorSelected.
        // The 18 colors fill three rows of the six-column grid.
        val listOfColors = arrayListOf(
            "#F5D76E", "#FF6A6A", "#FFE4E1", "#D24D57", "#E08283", "#AEA8D3",
            "#EC644B", "#CDB79E", "#FAF0E6", "#EF4836", "#DCC6E0", "#BF55EC",
            "#E6E6FA", "#FFF0F5", "#F5DEB3", "#F1A9A0", "#947CB0", "#E4F1FE")
        colorAdapter = RoutineColorAdapter(context!!, listOfColors, this)
        requireView().fragment_edit_activity_color_recycler_view.layoutManager = GridLayoutManager(context!!,6)
        requireView().fragment_edit_activity_color_recycler_view.adapter = colorAdapter
        requireView().fragment_edit_activity_color_recycler_view.isNestedScrollingEnabled = false

        requireView().fragment_edit_activity_add_routine_button.setOnClickListener {
            showAddRoutineDialog()
        }
        // The fetch is started before the observer is attached. The safe call means that if
        // getIconResponse returns null, no observer is added and the progress bar never hides.
        routineViewModel.fetchAllIconFromDb()
        routineViewModel.getIconResponse()?.observe(viewLifecycleOwner, Observer { iconResponse ->
            if (iconResponse!=null)
            {
                requireView().fragment_edit_activity_icon_progress_bar.visibility = GONE
                // submitList hands the list to the adapter, unlike the other adapters here, which
                // are driven by notifyDataSetChanged on shared lists.
                iconAdapter.submitList(iconResponse)
            }
        })
        iconAdapter = RoutineIconAdapter(context!!,this)
        // With HORIZONTAL orientation the span count of 4 means four rows that scroll sideways.
        requireView().fragment_edit_activity_icon_recycler_view.layoutManager =
            GridLayoutManager(context!!,4, HORIZONTAL,false)
        requireView().fragment_edit_activity_icon_recycler_view.adapter =  iconAdapter
        requireView().fragment_edit_activity_icon_recycler_view.isNestedScrollingEnabled = false



        // Toggles only the purpose list; its visibility at the time of the tap decides the new
        // state.
        requireView().fragment_edit_activity_purpose_arrow_image_view.setOnClickListener {
            lifecycleActivity?.let { it1 -> hideSoftKeyboard(it1) }
            if (requireView().fragment_edit_activity_purpose_recycler_view.visibility == VISIBLE) {
                requireView().fragment_edit_activity_purpose_recycler_view.visibility = GONE
            } else {
                requireView().fragment_edit_activity_purpose_recycler_view.visibility = VISIBLE
            }
        }


        val arr = resources.getStringArray(R.array.activity_purpose)
        // Built over the purpose string array resource and the live listOfPurpose, whose contents
        // onItemChecked and onItemUnChecked keep free of duplicates.
        itemPurposeAdapter = ItemPurposeAdapter(context!!, arr,listOfPurpose,this)
        requireView().fragment_edit_activity_purpose_recycler_view.layoutManager =
            LinearLayoutManager(context!!)
        requireView().fragment_edit_activity_purpose_recycler_view.adapter = itemPurposeAdapter


        // The first branch covers a new activity, an activity with freshly ticked routines, or one
        // whose routine differs from the routine from the arguments; the else-if catches every
        // remaining case, since there activityModel is non-null and its routine equals
        // assignedRoutine.
        requireView().fragment_edit_activity_save_text_view.setOnClickListener {
            hideSoftKeyboard(lifecycleActivity!!)
            Log.i("sldkjsl","$listOfSteps $listOfItems $listOfPurpose ${activityModel?.routineId} $assignedRoutine ${activityModel?.post_id} $listOfReminder")
            // an activity kept in its own routine is updated in place, otherwise it is planned for every assigned routine
            if (activityModel == null
                ||  (!listOfSelectedRoutine.isEmpty() || activityModel!!.routineId != assignedRoutine)) {
                // When the routine from the arguments was unticked, the activity is first removed
                // from the routine it currently belongs to, before the remaining routines are
                // processed.
                if (!listOfAssignedRoutine.contains(assignedRoutine)) {
                    routineViewModel.removeActivityFromRoutine(
                        activityModel?.routineId.toString(),
                        activityModel?.activityId.toString()
                    )
                }
                Log.i("vmnbv","$calendarDate, ${convertCalendarToDate(calendarDate)}")
                // For each assigned routine: the routine from the arguments is updated in place,
                // and every other routine gets a new planned copy with the same name, purposes,
                // steps, items, color, icon, reminders and date.
                for (routineId in listOfAssignedRoutine) {
                    if (routineId == assignedRoutine) {
                        val sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        val accessToken = sharedPreferences.getString(ACCESS_TOKEN, null)

                        // The activity id is forced with !!, so reaching this line needs a loaded
                        // activityModel.
                        val updateActivityModel =
                            UpdateActivityModel(
                                accessToken,
                                activityName,
                                listOfPurpose,
                                listOfSteps,
                                listOfItems,
                                selectedColor,
                                iconData,
                                assignedRoutine,
                                activityModel?.activityId!!,
                                activityModel?.favourite,
                                activityModel?.done,
                                listOfReminder,
                                calendarDate,
                                activityModel?.post_id,
                                activityModel?.medias
                            )
                        routineViewModel.updatePlannedActivity(updateActivityModel)
                    } else {
                        val sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        val accessToken = sharedPreferences.getString(ACCESS_TOKEN, null)

                        // Carries the existing post id and medias across, so the copy in the other
                        // routine points at the same post.
                        val publishActivityModel =
                            PublishPostActivityModel(
                                accessToken,
                                activityName,
                                listOfPurpose,
                                listOfSteps,
                                listOfItems,
                                selectedColor,
                                iconData,
                                routineId,
                                activityModel?.post_id,
                                activityModel?.medias,
                                listOfReminder,
                                calendarDate)
                        routineViewModel.planActivity(publishActivityModel,1)
                    }
                }
            } else if (activityModel?.routineId == assignedRoutine) {
                // Only this in-place branch shows the progress overlay; the plan and edit response
                // observers are where it gets hidden again.
                requireView().fragment_edit_activity_progress_bar_container.visibility = VISIBLE
                dateToUtc(calendarDate)
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                // The access token is read fresh from default shared preferences on each save and
                // may be null if none was stored.
                val accessToken = sharedPreferences.getString(ACCESS_TOKEN, null)

                val updateActivityModel =
                    UpdateActivityModel(
                        accessToken,
                        activityName,
                        listOfPurpose,
                        listOfSteps,
                        listOfItems,
                        selectedColor,
                        iconData,
                        assignedRoutine,
                        activityModel?.activityId!!,
                        activityModel?.favourite,
                        activityModel?.done,
                        listOfReminder,
                        calendarDate,
                        activityModel?.post_id,
                        activityModel?.medias
                    )
                routineViewModel.updatePlannedActivity(updateActivityModel)
            }
        }

        // Registered on viewLifecycleOwner like the other response observers, so they detach when
        // the view is destroyed and reattach on a new view.
        routineViewModel.getRemoveActivityResponse().observe(viewLifecycleOwner, RoutineDeleteObserver(this))

        // A response is read as a code: null or any non-zero value shows the system error toast,
        // and 0 counts as success. Each of the three paths hides the overlay and calls
        // onActivityDataUpdated, so the host navigates on in every case.
        routineViewModel.getPlanActivityResponse().observe(viewLifecycleOwner, Observer { responseCode ->
            when {
                responseCode == null -> {
                    val toastMessage = resources.getString(R.string.systemErrorMessage)
                    Toast.makeText(requireActivity(),toastMessage, Toast.LENGTH_SHORT).show()
                    requireView().fragment_edit_activity_progress_bar_container.visibility = GONE
                    listener.onActivityDataUpdated()

                }

                responseCode == 0 -> {
                    // Rebuilds the activity from the edited fields plus the untouched values of
                    // the loaded activityModel. With no loaded activity the id becomes the string
                    // null through toString.
                    val userActionModel = ActivityModel(
                        activityModel?.activityId.toString(),
                        activityName,
                        iconData,
                        selectedColor,
                        listOfPurpose,
                        listOfItems,
                        listOfSteps,
                        assignedRoutine,
                        listOfReminder,
                        activityModel?.done,
                        activityModel?.favourite,
                        activityModel?.createdAt,
                        activityModel?.updatedAt,
                        activityModel?.medias,
                        activityModel?.plan_date,
                        activityModel?.post_id
                    )

                    // update user action view model
                    userActionViewModel.setActivityToEdit(userActionModel)
                    // Only the first assigned routine is reported back, or null when the list is
                    // empty; with several routines the others are not passed on.
                    val routineId = if (listOfAssignedRoutine.isNotEmpty()) listOfAssignedRoutine[0] else null
                    userActionViewModel.setActivityAssignedToRoutine(ActivityAssignedToRoutineModel(calendarDate,routineId))
                    requireView().fragment_edit_activity_progress_bar_container.visibility = GONE
                    // One analytics event per assigned routine, including the routine updated in
                    // place, each built the same way as a plan request.
                    for (routineId in listOfAssignedRoutine)
                    {
                        val sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        val accessToken = sharedPreferences.getString(ACCESS_TOKEN, null)

                        val publishActivityModel =
                            PublishPostActivityModel(
                                accessToken,
                                activityName,
                                listOfPurpose,
                                listOfSteps,
                                listOfItems,
                                selectedColor,
                                iconData,
                                routineId,
                                activityModel?.post_id,
                                activityModel?.medias,
                                listOfReminder,
                                calendarDate)
                        startMixPanel(publishActivityModel)
                    }
                    listener.onActivityDataUpdated()
                }

                else -> {
                    val toastMessage = resources.getString(R.string.systemErrorMessage)
                    Toast.makeText(requireActivity(),toastMessage, Toast.LENGTH_SHORT).show()
                    requireView().fragment_edit_activity_progress_bar_container.visibility = GONE
                    listener.onActivityDataUpdated()

                }
            }
        })

        // Edit responses go to ActivityEditObserver, which gets this fragment so it can read its
        // state.
        routineViewModel.getUpdatePlannedActivityResponse().observe(viewLifecycleOwner,ActivityEditObserver(this))

        // The value 6 set as imeOptions here is the same action code the editor listeners below
        // compare against, so the two must stay in step.
        requireView().fragment_edit_activity_materials_edit_text.setRawInputType(131072)
        requireView().fragment_edit_activity_materials_edit_text.imeOptions = 6
        // Replaced further down by the second materials listener, since a TextView holds only one
        // editor action listener; this block has no effect once initialize finishes.
        requireView().fragment_edit_activity_materials_edit_text.setOnEditorActionListener { _, p1, _ ->

            if (p1 == 6) {
                listOfItems.add(fragment_edit_activity_materials_edit_text.text.toString())
                materialAdapter.notifyDataSetChanged()
                fragment_edit_activity_materials_edit_text.text.clear()
                hideSoftKeyboard(lifecycleActivity!!)
                // Clearing focusable drops focus from the field; setting focusable in touch mode
                // back to true also makes it focusable again, so the next tap reopens it.
                fragment_edit_activity_materials_edit_text.isFocusable = false
                fragment_edit_activity_materials_edit_text.isFocusableInTouchMode = true
            }
            // Returning false leaves the action unconsumed, so the framework's own handling of the
            // editor action still runs.
            false
        }

        requireView().fragment_edit_activity_steps_edit_text.setRawInputType(131072)
        requireView().fragment_edit_activity_steps_edit_text.imeOptions = 6
        // On the action, the step is appended even when the field is empty, unlike the add-steps
        // button, which checks for empty text first.
        requireView().fragment_edit_activity_steps_edit_text.setOnEditorActionListener { _, p1, _ ->
            if (p1 == 6) {
                listOfSteps.add(fragment_edit_activity_steps_edit_text.text.toString())
                stepsAdapter.notifyDataSetChanged()
                fragment_edit_activity_steps_edit_text.text.clear()
                hideSoftKeyboard(lifecycleActivity!!)
                fragment_edit_activity_steps_edit_text.isFocusable = false
                fragment_edit_activity_steps_edit_text.isFocusableInTouchMode = true
            }
            false
        }
        requireView().fragment_edit_activity_add_reminder_button.setOnClickListener {
            showReminderDialog()
        }

        // The adapters are created after the editor listeners only because those listeners fire on
        // later user input, when these lateinit fields are already set.
        materialAdapter = ItemMaterialAdapter(lifecycleActivity!!, listOfItems,this)
        requireView().fragment_edit_activity_materials_recycler_view.layoutManager =
            LinearLayoutManager(context!!)
        requireView().fragment_edit_activity_materials_recycler_view.adapter = materialAdapter


        stepsAdapter = ItemStepAdapter(listOfSteps, lifecycleActivity!!, this)
        requireView().fragment_edit_activity_steps_recycler_view.layoutManager =
            LinearLayoutManager(context!!)
        requireView().fragment_edit_activity_steps_recycler_view.adapter = stepsAdapter

        // hide the publish button when the activity already has a post
        if (!activityModel?.post_id.isNullOrEmpty()) {

            // Decided once, when initialize runs, from activityModel as it is at that moment;
            // later changes to activityModel do not toggle the button.
            requireView().fragment_edit_activity_publish_button.visibility= GONE

        }
        else
        {
            requireView().fragment_edit_activity_publish_button.visibility= VISIBLE
        }
        // once clicked fill the purpose, steps, items and move to create your activity screen

        requireView().fragment_edit_activity_publish_button.setOnClickListener {
            // pass the data here to create activity screen

            val stringBuilder = StringBuilder()
             // Joins the loaded purposes with commas and then drops the last one, for example [a,
             // b] becomes a,b; no purposes give an empty string.
             activityModel?.purpose_of_activity?.forEach {
                stringBuilder.append("$it,")
            }

            // Only title, purposes, items and steps are carried over; every other field, including
            // postId, is null, so the create screen starts without icon, color, routine or media.
            val newActivityModel = CreateActivityModel(
                null,
                 activityModel?.title,
                 stringBuilder.removeSuffix(",").toString(),
                null,
                null,
                 activityModel?.multiple_items,
                 activityModel?.multiple_steps,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                postId = null)

            // Must run before the navigation call, so the next screen finds the data already in
            // the shared observable.
            activityDataObservableViewModel.setActivityData(newActivityModel)

            listener.onCreateYourActivityClicked()
        }

        // This is the materials listener that stays in effect: the action appends the text, even
        // when empty, and clears the field, without hiding the keyboard or dropping focus.
        requireView().fragment_edit_activity_materials_edit_text.setOnEditorActionListener { _, p1, _ ->

            if (p1 == 6) {
                listOfItems.add(requireView().fragment_edit_activity_materials_edit_text.text.toString())
                materialAdapter.notifyDataSetChanged()
                requireView().fragment_edit_activity_materials_edit_text.text.clear()
            }
            false
        }
        // Empty text is ignored here; otherwise the step is appended to listOfSteps, the list the
        // steps adapter displays.
        requireView().fragment_edit_activity_add_steps_button.setOnClickListener {
            hideSoftKeyboard(lifecycleActivity!!)
            if (!requireView().fragment_edit_activity_steps_edit_text.text.isNullOrEmpty()) {
                listOfSteps.add(requireView().fragment_edit_activity_steps_edit_text.text.toString())

                stepsAdapter.notifyDataSetChanged()
                requireView().fragment_edit_activity_steps_edit_text.text.clear()
            }
        }
        requireView().fragment_edit_activity_add_materials_button.setOnClickListener {
            hideSoftKeyboard(lifecycleActivity!!)
            if (!requireView().fragment_edit_activity_materials_edit_text.text.isNullOrEmpty()) {
                listOfItems.add(requireView().fragment_edit_activity_materials_edit_text.text.toString())

                materialAdapter.notifyDataSetChanged()
                requireView().fragment_edit_activity_materials_edit_text.text.clear()
            }
        }

        // Only onTextChanged does work, so activityName tracks every keystroke and save always
        // sends the current name.
        requireView().fragment_edit_activity_name_edit_text.addTextChangedListener(object:TextWatcher {
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    activityName = fragment_edit_activity_name_edit_text.text.toString()
                }

            })


        // Also copies the name on the action and drops focus the same way as the other fields.
        requireView().fragment_edit_activity_name_edit_text.setOnEditorActionListener { _, p1, _ ->
            if (p1 == 6) {
                hideSoftKeyboard(lifecycleActivity!!)
                activityName = fragment_edit_activity_name_edit_text.text.toString()
                fragment_edit_activity_name_edit_text.isFocusable = false
                fragment_edit_activity_name_edit_text.isFocusableInTouchMode = true
            }
            false
        }
    }

    /**
     * Observes with the fragment itself as owner, not viewLifecycleOwner, so this observer stays
     * registered until the fragment is destroyed.
     */
    private fun setUpDataToEdit() {

        userActionViewModel.getLoadActivityToEdit()
            .observe(this, SetUpDataToEditObserver(this))
    }

    /**
     * Adds a purpose at most once, so ticking the same purpose twice keeps a single entry.
     */
    override fun onItemChecked(purpose: String) {
        if (!listOfPurpose.contains(purpose)) {
            listOfPurpose.add(purpose)
        }
    }

    /**
     * Removes the first equal entry; unticking a purpose that is not in the list changes nothing.
     */
    override fun onItemUnChecked(purpose: String) {
        listOfPurpose.remove(purpose)
    }

    companion object {
        /**
         * Both values go into the arguments read by initialize; planned_date should begin with a
         * yyyy-MM-dd date for the week strip to open on it.
         */
        fun newInstance(routine: String?,calendar:String?) = EditActivityFragment().apply {
            arguments = Bundle().apply {
                putString("routine_id", routine)
                putString("planned_date",calendar)
            }
        }
    }

    /**
     * The activity being edited, null until something assigns it. Save, the publish button and the
     * response observers all read it, and several paths force its id with !!.
     */
    var activityModel:ActivityModel?=null

    private fun updateRoutineTable() {
        routineViewModel.getRoutineActivityFromDb()
            .observe(this, UpdateRoutineTableObserver(this))

    }


    /**
     * Implemented by the host activity: onActivityDataUpdated after each plan response,
     * onCreateYourActivityClicked after the publish button hands data over.
     */
    interface NavigationInterface {
        fun onActivityDataUpdated()
        fun onCreateYourActivityClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement NavigationInterface, so the
        // fragment cannot attach to another host.
        listener = context as NavigationInterface
    }
    override fun onDeleteItemClicked(item: String,pos:Int) {
        // Removes by value, ignoring pos, so with duplicate items the first equal item goes, not
        // necessarily the one tapped.
        listOfItems.remove(item)
        materialAdapter.notifyDataSetChanged()
    }
    override fun onMaterialItemEdited(newValue: String,pos:Int) {
        // Replaces the item at pos in place; pos must be a valid index, or removeAt throws.
        listOfItems.removeAt(pos)
        listOfItems.add(pos,newValue)
        materialAdapter.notifyDataSetChanged()
    }

    override fun onDeleteStepsClicked(step: String?) {
        // Removes the first equal step; a null or missing step leaves the list unchanged, but the
        // adapter is still refreshed.
        listOfSteps.remove(step)
        stepsAdapter.notifyDataSetChanged()
    }

    override fun onItemEdited(newValue: String, position: Int) {
        // Same in-place replacement as for materials, keeping the order of the other steps.
        listOfSteps.removeAt(position)
        listOfSteps.add(position,newValue)
        stepsAdapter.notifyDataSetChanged()
    }

    /**
     * Adds the routine to both lists without duplicates, so ticking a routine that is already
     * assigned still marks it as selected.
     */
    override fun onRoutineSelected(routineModel: RoutineModel) {
        if (!listOfAssignedRoutine.contains(routineModel.routineId))
        {
            listOfAssignedRoutine.add(routineModel.routineId)
        }
        if (!listOfSelectedRoutine.contains(routineModel.routineId))
        {
            listOfSelectedRoutine.add(routineModel.routineId)
        }
    }

    override fun onRoutineUnSelected(routineModel: RoutineModel) {
        // Removing from both lists means unticking the routine from the arguments leads save to
        // remove the activity from that routine.
        listOfAssignedRoutine.remove(routineModel.routineId)
        listOfSelectedRoutine.remove(routineModel.routineId)
    }

    /**
     * Removes the reminder from the shown list and from the unscheduled ones, then queues it for
     * deletion; reminderAdapter must already be assigned, or the lateinit access throws.
     */
    override fun onCancelClicked(reminder: String) {
        listOfReminder.remove(reminder)
        newReminders.remove(reminder)
        reminderAdapter.notifyDataSetChanged()
        reminderToDelete.add(reminder)
    }

    override fun onIconSelected(ic: IconData) {
        // Only the icon id is kept for saving; the media value is used just to show the thumbnail.
        iconData = ic.iconId
        Log.i("dfdgdfd", "${ic.media} ${ic.iconId}")
        // appendPath encodes its segment, so a media value containing a slash stays a single path
        // segment.
        val uri = Uri.Builder()
            .scheme("https")
            .authority("media.example")
            .appendPath("thumbnail")
            .appendPath(ic.media)
            .build()
        Glide.with(context!!).load(uri)
            .into(requireView().fragment_edit_activity_selected_icon_image_view)
    }

    /**
     * Stores the raw color string for saving and tints the icon card with it; Color.parseColor
     * throws on a string it cannot read.
     */
    override fun onColorSelected(colorValue: String) {
        selectedColor = colorValue
        requireView().fragment_edit_activity_selected_icon_card_view.setCardBackgroundColor(Color.parseColor(colorValue))
    }

    /**
     * The dialog builds a reminder from calendarDate plus the picked hour and minute, rejects past
     * times and stores accepted ones in both listOfReminder and newReminders.
     */
    private fun showReminderDialog()
    {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.view_reminder, null)
        val alertDialog = AlertDialog.Builder(context!!, R.style.alertDialog)
        alertDialog.setView(view)
        val dialog = alertDialog.create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        val hours:Array<String> = resources.getStringArray(R.array.hours)
        val minute:Array<String> = resources.getStringArray(R.array.minutes)

        view?.view_reminder_hour_picker?.minValue = 0
        // Pickers run from 0 to the last index of their arrays and show the array strings.
        view?.view_reminder_hour_picker?.maxValue = hours.size -1

        view?.view_reminder_hour_picker?.displayedValues = hours
        // The new value is the picker index, not the displayed string, so row i of the hours array
        // is taken as hour i; the same holds for minutes.
        view?.view_reminder_hour_picker?.setOnValueChangedListener { _, _, newVal ->
            reminderHour = newVal
        }

        view?.view_reminder_minute_picker?.minValue = 0
        view?.view_reminder_minute_picker?.maxValue = minute.size -1

        view?.view_reminder_minute_picker?.displayedValues = minute
        view?.view_reminder_minute_picker?.setOnValueChangedListener { _, _, newVal ->
            reminderMinute = newVal
        }
        // Cancel resets the pending time to midnight and hides the dialog without adding anything.
        view?.view_reminder_cancel_button?.setOnClickListener {
            reminderHour = 0
            reminderMinute =0
            dialog.hide()
        }

        view?.view_reminder_save_button?.setOnClickListener {
            dialog.hide()
            // LocalDate.parse needs calendarDate as a zero-padded yyyy-MM-dd string and throws if
            // it is null or in any other form.
            val reminderTime = LocalDate.parse(calendarDate).atTime(reminderHour,reminderMinute,0,0)
            val currentTime = LocalDateTime.now()
            // Both sides are local date-times turned into seconds with the same UTC offset, so
            // this is a plain wall-clock comparison; for example 09:00 today when it is now 10:15
            // shows the invalid-time toast, while a time equal to the current second is accepted.
            if (reminderTime.toEpochSecond(ZoneOffset.UTC) < currentTime.toEpochSecond(ZoneOffset.UTC))
            {
                val toastMessage = resources.getString(R.string.invalidTime)
                Toast.makeText(context!!,toastMessage, Toast.LENGTH_SHORT).show()
            }
            else
            {
                // Stored in the formatter pattern, for example T09:30:00.000Z after the date,
                // which is local time with a literal Z.
                listOfReminder.add(reminderTime.format(formatter))
                newReminders.add(reminderTime.format(formatter))
                reminderAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Applies the reminder changes of this session: deletions first, then alarms and database rows
     * for the new reminders. Neither list is cleared here, so calling it twice repeats both steps.
     */
    internal fun setUpReminder() {
        // Each queued reminder string is parsed back to epoch milliseconds and deleted under the
        // chosen activity name; a string that fails to parse is skipped.
        for (reminder in reminderToDelete) {
            try {
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(reminder)
                Log.i("sxcczc","$date.time")
                // Keeps the stored name while the title is unchanged, otherwise uses the edited
                // name.
                val reminderName =
                    if (previousTitle == fragment_edit_activity_name_edit_text.text.toString()) previousTitle else activityName
                routineViewModel.deleteReminder(reminderName, date.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Each new reminder goes through the same steps: parse, rebuild as a Calendar, schedule an
        // exact alarm, then save a ReminderModel.
        for(reminder in newReminders)
        {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            var date: Date = Date()

            if (reminder!=null)
            {
                try
                {
                    // The pattern quotes Z, so the string is read in the device's default zone,
                    // mirroring how showReminderDialog wrote it from local time; the alarm
                    // therefore targets that wall-clock time on the device.
                    date = simpleDateFormat.parse(reminder)

                    val day = DateFormat.format("dd",date) as String
                    val month = DateFormat.format("MM",date) as String
                    val year = DateFormat.format("yyyy",date) as String

                    val hour = DateFormat.format("HH",date) as String
                    val minute = DateFormat.format("mm",date) as String


                    // Year, month, day, hour and minute are copied into a fresh Calendar; the
                    // month first goes through getCalendarMonth.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.YEAR,year.toInt())
                    calendar.set(Calendar.MONTH,getCalendarMonth(month).toInt())
                    calendar.set(Calendar.DAY_OF_MONTH, day.toInt())
                    calendar.set(Calendar.HOUR_OF_DAY, hour.toInt())
                    calendar.set(Calendar.MINUTE,minute.toInt())
                    calendar.set(Calendar.SECOND, 0)

                    // The Calendar came from getInstance() and still carries the current
                    // milliseconds. Clearing them leaves the alarm time at an exact second.
                    val dateParsed = calendar.apply { set(Calendar.MILLISECOND, 0) }.time

                    // Id 0 and a fixed message; the same message, date, id and activity name go
                    // into the alarm intent below.
                    val reminderToSave = ReminderModel(
                        0,
                        dateParsed,
                        "Reminder: Don't forget to do your activity.",
                        activityName
                    )


                    // Set from dateParsed, whose seconds and milliseconds are already zero, so
                    // timeInMillis equals dateParsed's epoch time; a zone offset does not change
                    // the instant.
                    val calendar00 = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"))
                    calendar00.time = dateParsed
                    calendar00.set(Calendar.SECOND, 0)

                    // The explicit target class makes the broadcast reach ReminderAlarm when the
                    // alarm fires, carrying the reminder's details as extras.
                    val intent = Intent(context!!, ReminderAlarm::class.java)
                    intent.putExtra("Message", reminderToSave.message)
                    intent.putExtra("RemindDate", reminderToSave.date.toString())
                    intent.putExtra("id", reminderToSave.id)
                    intent.putExtra("ActivityName", reminderToSave.activityName)
                    // The request code is the alarm's minute, so each reminder time gets its own
                    // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras for the same minute.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context!!,
                        (calendar00.timeInMillis / 60000).toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val alarmManager = context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    // RTC_WAKEUP with an absolute wall-clock time wakes the device at exactly that
                    // instant.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar00.timeInMillis, pendingIntent)

                    // The row is saved only after the alarm was set; a parse failure skips both.
                    routineViewModel.saveReminderToDb(reminderToSave)
                    Log.i("sdkhfskfcmv",reminderToSave.toString())

                }
                catch (e:ParseException)
                {
                    e.printStackTrace()
                }

            }
        }
    }
    private fun dateAndTimeToDateTime2(date:String?,hour:Int?,minute:Int?):String?
    {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        var date0: Date = Date()
        var date00: String? = null

        if (date!=null)
        {
            try
            {
                date0 = simpleDateFormat.parse(date)
                val day = DateFormat.format("dd",date0) as String
                val month = DateFormat.format("MM",date0) as String
                val year = DateFormat.format("yyyy",date0) as String
                val d = Calendar.getInstance();
                d.setTime(date0);
                d.set(Calendar.DAY_OF_MONTH, day.toInt());
                d.set(Calendar.MONTH, month.toInt() - 1); // April is month number 3.
                d.set(Calendar.YEAR, year.toInt());
                if (hour!=null)
                {
                    d.set(Calendar.HOUR_OF_DAY, hour) // 2AM = 02:00
                }
                if (minute!=null)
                {
                    d.set(Calendar.MINUTE, minute)
                }

                val currentTime = Calendar.getInstance()
                Log.w("TIME", "" + System.currentTimeMillis())
                val timeLeft = d.timeInMillis - currentTime.timeInMillis
                if (timeLeft > 0) {
                    date00 = simpleDateFormat2.format(d.time)

                } else {
                    // Time has passed
                    val toastMessage = resources.getString(R.string.invalidTime)
                    Toast.makeText(context!!,toastMessage, Toast.LENGTH_SHORT).show()
                }

            }
            catch (e:ParseException)
            {
                e.printStackTrace()
            }

        }
        Log.i("skljfskdsdf","$date0 $date00")
        return date00
    }


    /**
     * Builds calendarDate from the tapped item without zero padding; for example month 3 and day 7
     * give ...-3-7, unlike the yyyy-MM-dd values that come from the arguments.
     */
    override fun onDateItemClicked(calendar: MyCalendar) {
        val year = calendar.year.toString()
        val month = calendar.monthNumber.toString()
        val day = calendar.date.toString()
        calendarDate = "$year-$month-$day"
    }


    /**
     * Shows the new-routine dialog near the top of the screen with the keyboard open; the done
     * button's handling lives in AddRoutineDialogClickListener.
     */
    private fun showAddRoutineDialog()
    {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.view_add_routine, null)
        val alertDialog = AlertDialog.Builder(context!!, R.style.alertDialog)
        alertDialog.setView(view)
        val dialog = alertDialog.create()
        val backgroundDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)
        // The transparent background is inset 500 pixels from the top, which pushes the visible
        // dialog down from the top edge.
        val inset = InsetDrawable(backgroundDrawable, 0, 500, 0, 0)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()
        // Set after show so the keyboard opens as soon as the dialog appears.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        view?.view_add_routine_close_text_view?.setOnClickListener{
            hideSoftKeyboard(lifecycleActivity!!)
            dialog.hide()
        }
        val editText = view?.view_add_routine_edit_text
        // The action only hides the keyboard; returning false lets the editor's default handling
        // run too.
        editText?.setOnEditorActionListener { text, p1, _ ->
            if (p1 == 6) {
                hideSoftKeyboard(lifecycleActivity!!)
            }
            false
        }
        // The listener receives this fragment, the text field and the dialog, so it can read the
        // routine name and close the dialog.
        view?.view_add_routine_done_text_view?.setOnClickListener(AddRoutineDialogClickListener(this,editText,dialog))
    }
    /**
     * Turns the month calendar into a one-row strip of days, selects the planned date, binds each
     * day cell with plan colors and the selected or today style, and refetches plans whenever the
     * visible week moves into another month.
     */
    fun setWeeklyCalendar() {
        daysOfWeekFromLocale()
        // Weeks start on Monday across the whole fixed range from startMonth to endMonth.
        requireView().fragment_edit_activity_calendar_view.setup(startMonth, endMonth, DayOfWeek.MONDAY)
        requireView().fragment_edit_activity_calendar_view.scrollToMonth(currentMonth)

        val dayHeight = requireView().fragment_edit_activity_calendar_view.dayHeight
        ValueAnimator.ofInt(dayHeight, dayHeight).apply {
            addUpdateListener { anim ->
                requireView().fragment_edit_activity_calendar_view.layoutParams =
                    requireView().fragment_edit_activity_calendar_view.layoutParams.apply { height = anim.animatedValue as Int }
            }
        }

        // Selection and calendarDate both come from the argument date; without one nothing is
        // selected and calendarDate stays as it was.
        selectedCalendarDate?.let {
            selectedDates = LocalDate.parse(it)
            calendarDate = selectedCalendarDate
        }

        // A maximum of one row shows a single week at a time; without boundaries the weeks scroll
        // continuously across month edges.
        requireView().fragment_edit_activity_calendar_view.inDateStyle = InDateStyle.FIRST_MONTH
        requireView().fragment_edit_activity_calendar_view.maxRowCount = 1
        requireView().fragment_edit_activity_calendar_view.hasBoundaries = false
        // Opens the strip on the planned date when one exists, otherwise on today.
        if (selectedCalendarDate!=null)
        {
            requireView().fragment_edit_activity_calendar_view.scrollToDate(LocalDate.parse(selectedCalendarDate))
        }
        else
        {
            requireView().fragment_edit_activity_calendar_view.scrollToDate(today)
        }

        // The binder reuses day containers, so every bind must reset colors and styles fully
        // instead of relying on a cell's previous state.
        requireView().fragment_edit_activity_calendar_view.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@EditActivityFragment, view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.setDay(day)
                val textView = container.selectedTextView
                val monthTextView = container.selectedMonth
                val layout = container.selectedDateBackground
                val bottomView = container.selectedDateIndicator
                textView.text = day.date.dayOfMonth.toString()
                // The first three letters of the month enum name, for example MARCH gives MAR.
                monthTextView.text = day.date.month.name.subSequence(0,3)

                val next1: View = container.weeklyDate1
                val next2: View = container.weeklyDate2
                val next3: View = container.weeklyDate3
                val next4: View = container.weeklyDate4
                val next5: View = container.weeklyDate5
                val next6: View = container.weeklyDate6
                val next7: View = container.weeklyDate7
                val next8: View = container.weeklyDate8
                val next9: View = container.weeklyDate9
                val next10: View = container.weeklyDate10
                val next11: View = container.weeklyDate11
                val next12: View = container.weeklyDate12

                // Clears the strips left over from the previous day bound to this container,
                // before only as many strips as there are plans get colored again.
                next1.background = null
                next2.background = null
                next3.background = null
                next4.background = null
                next5.background = null
                next6.background = null
                next7.background = null
                next8.background = null
                next9.background = null
                next10.background = null
                next11.background = null
                next12.background = null


                // All twelve strips go into one list so their visibility can be switched together.
                val calendarView = arrayListOf(next1,next2,next3,next4,next5,next6,next7,next8,next9,next10,next11,next12)

                // Only days owned by the month get plan colors and day styles; other days keep
                // cleared strips and the neutral look.
                if (day.owner == DayOwner.THIS_MONTH) {

                    val planseChanges = calendarModel?.get(day.date)

                    Log.i("dkjfkfgjhs","$planseChanges ${day.date}")
                    if (planseChanges!=null)
                    {
                        Log.i("dkjfkfgjhs","$planseChanges ${planseChanges.size} ${planseChanges.size}")
                        // The first n strips take the colors of the first n plans in list order,
                        // for example 3 plans color strips 1 to 3 and leave 4 to 12 blank. From 12
                        // plans upward, only the first twelve are shown.
                        when {
                            planseChanges.size == 1 -> {
                                // Throws on a color string that Color.parseColor cannot read.
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                            }
                            planseChanges.size == 2 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                            }
                            planseChanges.size == 3 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                            }
                            planseChanges.size == 4 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                            }
                            planseChanges.size == 5 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                            }
                            planseChanges.size == 6 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                            }
                            planseChanges.size == 7 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                                next7.setBackgroundColor(Color.parseColor(planseChanges[6].color))

                            }
                            planseChanges.size == 8 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                                next7.setBackgroundColor(Color.parseColor(planseChanges[6].color))
                                next8.setBackgroundColor(Color.parseColor(planseChanges[7].color))
                            }
                            planseChanges.size == 9 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                                next7.setBackgroundColor(Color.parseColor(planseChanges[6].color))
                                next8.setBackgroundColor(Color.parseColor(planseChanges[7].color))
                                next9.setBackgroundColor(Color.parseColor(planseChanges[8].color))
                            }
                            planseChanges.size == 10 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                                next7.setBackgroundColor(Color.parseColor(planseChanges[6].color))
                                next8.setBackgroundColor(Color.parseColor(planseChanges[7].color))
                                next9.setBackgroundColor(Color.parseColor(planseChanges[8].color))
                                next10.setBackgroundColor(Color.parseColor(planseChanges[9].color))
                            }
                            planseChanges.size == 11 -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                                next7.setBackgroundColor(Color.parseColor(planseChanges[6].color))
                                next8.setBackgroundColor(Color.parseColor(planseChanges[7].color))
                                next9.setBackgroundColor(Color.parseColor(planseChanges[8].color))
                                next10.setBackgroundColor(Color.parseColor(planseChanges[9].color))
                                next11.setBackgroundColor(Color.parseColor(planseChanges[10].color))
                            }
                            else -> {
                                next1.setBackgroundColor(Color.parseColor(planseChanges[0].color))
                                next2.setBackgroundColor(Color.parseColor(planseChanges[1].color))
                                next3.setBackgroundColor(Color.parseColor(planseChanges[2].color))
                                next4.setBackgroundColor(Color.parseColor(planseChanges[3].color))
                                next5.setBackgroundColor(Color.parseColor(planseChanges[4].color))
                                next6.setBackgroundColor(Color.parseColor(planseChanges[5].color))
                                next7.setBackgroundColor(Color.parseColor(planseChanges[6].color))
                                next8.setBackgroundColor(Color.parseColor(planseChanges[7].color))
                                next9.setBackgroundColor(Color.parseColor(planseChanges[8].color))
                                next10.setBackgroundColor(Color.parseColor(planseChanges[9].color))
                                next11.setBackgroundColor(Color.parseColor(planseChanges[10].color))
                                next12.setBackgroundColor(Color.parseColor(planseChanges[11].color))
                            }
                        }
                    }

                    // The selected day wins over today: white text, month label shown, strips
                    // hidden and the green background.
                    if (selectedDates==day.date)
                    {
                        Log.i("xcnvmdk","both are same")
                        textView.setTextColorRes(R.color.white)
                        monthTextView.setTextColorRes(R.color.white)
                        monthTextView.visibility = View.VISIBLE
                        hideColorViewFromActivities(calendarView,false)
                        bottomView.setBackgroundResource(R.color.colorPrimary)
                        layout.setBackgroundResource(R.drawable.date_green_background)

                    }
                    else if (today == day.date)
                    {
                        // Today, when not selected: black text, month label shown, strips hidden
                        // and the bordered background.
                        Log.i("xcnvmdk","today are same")
                        monthTextView.setTextColorRes(R.color.black)
                        textView.setTextColorRes(R.color.black)
                        monthTextView.visibility = View.VISIBLE
                        hideColorViewFromActivities(calendarView,false)
                        layout.setBackgroundResource(R.drawable.blue_button_boundry)
                        bottomView.setBackgroundResource(R.color.colorPrimary)
                    }
                    else
                    {
                        // Any other day: month label hidden, strips visible and the grey
                        // background.
                        Log.i("xcnvmdk","both are samdifferene")
                        textView.setTextColorRes(R.color.black)
                        bottomView.setBackgroundResource(android.R.color.transparent)
                        monthTextView.setTextColorRes(R.color.black)
                        monthTextView.visibility = View.GONE
                        hideColorViewFromActivities(calendarView,true)
                        layout.setBackgroundResource(R.drawable.grey_background)
                    }

                } else {
                    // Days outside the month get the same neutral look as an ordinary day, with
                    // blank strips.
                    textView.setTextColorRes(R.color.black)
                    monthTextView.setTextColorRes(R.color.black)
                    monthTextView.visibility = View.GONE
                    hideColorViewFromActivities(calendarView,true)
                    bottomView.setBackgroundResource(android.R.color.transparent)
                    layout.setBackgroundResource(R.drawable.grey_background)
                }
            }
        }

        // calendar on scroll
        requireView().fragment_edit_activity_calendar_view.monthScrollListener = { visibleMonth ->
            Log.i("mcnvc","$selectedDates ${selectedDates?.monthValue} ${visibleMonth.weekDays.first().first().date.monthValue} ${visibleMonth.weekDays.last().last().date.monthValue} ${currentMonth.monthValue} $visibleMonth ${visibleMonth.yearMonth} ${visibleMonth.equals(currentMonth)} ")

            if (visibleMonth.weekDays.first().first().date.monthValue != YearMonth.now().monthValue && visibleMonth.weekDays.last().last().date.monthValue != YearMonth.now().monthValue)
            {
                // Months are compared by number only, never by year. When the whole visible week
                // lies before the current month number, that month's plans and posts are fetched
                // from day 01 to its last day, for example 01 to 31 for a 31-day month.
                if (visibleMonth.weekDays.first().first().date.monthValue < YearMonth.now().monthValue) {
                    val date = visibleMonth.weekDays.first().first().date
                    // Updating calendarMonth makes the next emission of the calendar posts
                    // LiveData group posts for this month.
                    calendarMonth = date.yearMonth
                    routineViewModel.getCalendarPlans("${date.yearMonth}-01","${date.yearMonth}-${date.yearMonth.lengthOfMonth()}")
                    routineViewModel.getCalendarPosts("${date.yearMonth}-01","${date.yearMonth}-${date.yearMonth.lengthOfMonth()}")

                } else if (visibleMonth.weekDays.last().last().date.monthValue > YearMonth.now().monthValue) {
                    val date = visibleMonth.weekDays.last().last().date
                    calendarMonth = date.yearMonth
                    routineViewModel.getCalendarPlans("${date.yearMonth}-01","${date.yearMonth}-${date.yearMonth.lengthOfMonth()}")
                    routineViewModel.getCalendarPosts("${date.yearMonth}-01","${date.yearMonth}-${date.yearMonth.lengthOfMonth()}")

                } else {
                    // Reached when neither end of the week falls in the current month number and
                    // neither comparison holds; it fetches the current month but leaves
                    // calendarMonth unchanged.
                    routineViewModel.getCalendarPlans("${YearMonth.now()}-01","${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")
                    routineViewModel.getCalendarPosts("${YearMonth.now()}-01","${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")

                }
            }
            else
            {
                // A week touching the current month number resets calendarMonth and fetches the
                // whole current month.
                calendarMonth = YearMonth.now()
                routineViewModel.getCalendarPlans("${YearMonth.now()}-01","${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")
                routineViewModel.getCalendarPosts("${YearMonth.now()}-01","${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}")

            }

        }
    }

    /**
     * Despite the parameter name, true makes every strip VISIBLE and false makes them GONE.
     */
    private fun hideColorViewFromActivities(
        calendarView: List<View>,
        visibility: Boolean
    )
    {
        for (view in calendarView)
        {
            if (visibility)
            {
                view.visibility = View.VISIBLE
            }
            else
            {
                view.visibility = View.GONE
            }
        }
    }
    /**
     * Sends one analytics event for an added activity, built from the publish model's routine,
     * title, date and reminders.
     */
    private fun startMixPanel(publishActivityModel: PublishPostActivityModel)
    {
        try {
            val props = JSONObject()

            props.put("routine_id",publishActivityModel.routine_id)
            props.put("activity_name",publishActivityModel.title)
            props.put("plan_date",publishActivityModel.plan_date)
            // The reminder list goes in as its toString text, not as a JSON array.
            props.put("reminder_time", publishActivityModel.reminders.toString())

            Log.i("xmcmxv","$props   $ACTIVITY_ADDED_TO_ROUTINE")
            // JSONObject.put throws JSONException, caught below, which drops the event with a log
            // line instead of failing the save response.
            mixPanelApi?.track(ACTIVITY_ADDED_TO_ROUTINE, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }

    }

}
