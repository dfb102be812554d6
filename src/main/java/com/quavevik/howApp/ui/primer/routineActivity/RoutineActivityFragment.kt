/*
 * Drives the screen where an activity is created, or loaded for editing, and assigned to routines.
 * The user sets a name, steps, materials, purposes, colour, icon, reminder times and a day picked
 * on a one-row weekly calendar. All form state lives in mutable lists and fields of
 * RoutineActivityFragment. The adapters, DayViewContainer, the click listeners and the icon
 * observer read and write those same objects directly, so a change to a list must be followed by a
 * notify on the adapter that holds it. onCreateView gets the activity-scoped UserActionViewModel
 * and inflates the layout, and onViewCreated runs initialize, which reads the arguments,
 * subscribes to RoutineViewModel data and wires every widget. Saving goes through
 * PlanActivityClickListener, which on success calls setUpReminder to turn listOfReminder into
 * exact alarms and showResponse to confirm and leave.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.ReminderAlarm.ReminderAlarm
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.extensions.compareCurrentTimeWithSelectedTime
import com.quavevik.howApp.ui.createActivity.AddItemAdapter
import com.quavevik.howApp.ui.createActivity.AddMaterialAdapter
import com.quavevik.howApp.ui.createActivity.ItemMaterialAdapter
import com.quavevik.howApp.ui.createActivity.ItemStepAdapter
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.ItemColorAdapter
import com.quavevik.howApp.ui.primer.ItemDateAdapter
import com.quavevik.howApp.ui.primer.ItemReminderAdapter
import com.quavevik.howApp.ui.primer.activityDetails.RoutinePurposeAdapter
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.calendarView.daysOfWeekFromLocale
import com.quavevik.howApp.ui.primer.calendarView.getPostsForTheDay
import com.quavevik.howApp.ui.primer.calendarView.setTextColorRes
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.utils.getYearMonth
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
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
 * Holds the views of one weekly-calendar day cell. The fragment's day binder creates one per cell
 * and calls setDay on every bind, so day is always the date currently drawn in this reused cell. A
 * click reads and writes selection fields on the fragment.
 */
class DayViewContainer(private val fragment: RoutineActivityFragment, view: View) : ViewContainer(view) {
    /**
     * The binder sets this before the cell is shown, and the click handler reads it, so a click
     * can only be handled after the first bind.
     */
    lateinit var day: CalendarDay
    /**
     * A lateinit var already gets a JVM setter named setDay(CalendarDay). Giving this function a
     * different JVM name avoids the signature clash, while Kotlin callers still call setDay.
     */
    @JvmName("setDayOf") fun setDay(value: CalendarDay) { day = value }

    /**
     * Day-of-month number and three-letter month label. The binder recolours both depending on
     * whether the day is selected, is today, or is neither.
     */
    val selectedTextView: TextView = view.findViewById(R.id.weeklyCalendarDayTextView)
    val selectedMonth: TextView = view.findViewById(R.id.weeklyCalendarMonthTextView)
    val selectedDateBackground: ConstraintLayout = view.findViewById(R.id.weeklyCalendarRootLayout)
    val selectedDateIndicator: View = view.findViewById(R.id.weeklyCalendarSelectedDayIndicator)
    /**
     * Twelve colour strips, weeklyDate1 to weeklyDate12. For a day with n plans the binder colours
     * the first n strips, at most twelve, and leaves the rest cleared.
     */
    val weeklyDate1: View = view.findViewById(R.id.weeklyCalendarDayView1)
    val weeklyDate2: View = view.findViewById(R.id.weeklyCalendarDayView2)
    val weeklyDate3: View = view.findViewById(R.id.weeklyCalendarDayView3)
    val weeklyDate4: View = view.findViewById(R.id.weeklyCalendarDayView4)
    val weeklyDate5: View = view.findViewById(R.id.weeklyCalendarDayView5)
    val weeklyDate6: View = view.findViewById(R.id.weeklyCalendarDayView6)
    val weeklyDate7: View = view.findViewById(R.id.weeklyCalendarDayView7)
    val weeklyDate8: View = view.findViewById(R.id.weeklyCalendarDayView8)
    val weeklyDate9: View = view.findViewById(R.id.weeklyCalendarDayView9)
    val weeklyDate10: View = view.findViewById(R.id.weeklyCalendarDayView10)
    val weeklyDate11: View = view.findViewById(R.id.weeklyCalendarDayView11)
    val weeklyDate12: View = view.findViewById(R.id.weeklyCalendarDayView12)

    init {
        // Selects a tapped day of the current month and refreshes both the new and the previous selection
        view.setOnClickListener {
            // Only days that belong to the displayed month count. A day marked as part of a
            // neighbouring month does nothing, and so does a tap on the day already selected.
            if (day.owner == DayOwner.THIS_MONTH && fragment.selectedDates != day.date) {
                // LocalDate.toString gives ISO yyyy-MM-dd. The reminder code later reads that form
                // with LocalDate.parse and with SimpleDateFormat("yyyy-MM-dd").
                fragment.calendarDate = day.date.toString()
                // The previous day is kept before being overwritten. After the new day is redrawn,
                // the old one is redrawn too and loses its highlight. On the first tap there is no
                // previous day.
                val previousDate = fragment.selectedDates
                fragment.selectedDates = day.date
                // notifyDayChanged rebinds just this cell, which then takes the selected look
                // because selectedDates now equals its date.
                fragment.requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).notifyDayChanged(day)
                if (previousDate != null) {
                    fragment.requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).notifyDateChanged(previousDate)
                }
            }
        }
    }
}

/**
 * The fragment owns the form state and implements the callback interface of every adapter it
 * builds. Taps and edits inside list rows come back here as calls that change the shared lists and
 * then notify the matching adapter.
 */
class RoutineActivityFragment : DaggerFragment(),
    ItemStepAdapter.OnItemCallback, ItemMaterialAdapter.OnItemCallback,
    AddItemAdapter.OnItemCallbacks, AddMaterialAdapter.OnItemCallbacks,
    ItemColorAdapter.OnItemCallbacks, ItemPurposeAdapter.OnItemCallbacks,
    ItemAssignRoutineAdapter.OnItemCallbacks, ItemIconAdapter.OnItemCallbacks,
    ItemReminderAdapter.OnItemCallbacks, RoutinePurposeAdapter.OnItemCallbacks,
    ItemDateAdapter.OnItemCallbacks {

    /**
     * Scoped to the host activity and obtained in onCreateView. Other fragments of the same
     * activity therefore see the flags set through it, such as activity planned and activity
     * assigned to routine.
     */
    lateinit var userActionViewModel: UserActionViewModel
    lateinit var itemsAdapter: ItemMaterialAdapter
    lateinit var addItemViewAdapter: AddItemAdapter
    lateinit var purposeAdapter: ItemPurposeAdapter
    lateinit var addMaterialViewAdapter: AddMaterialAdapter
    lateinit var colorAdapter: ItemColorAdapter
    lateinit var assignRoutineAdapter: ItemAssignRoutineAdapter
    lateinit var stepsAdapter: ItemStepAdapter
    lateinit var iconAdapter: ItemIconAdapter
    lateinit var reminderAdapter: ItemReminderAdapter
    lateinit var itemPurposeAdapter: RoutinePurposeAdapter
    lateinit var dateAdapter: ItemDateAdapter
    /**
     * The same list instance is given to purposeAdapter and itemPurposeAdapter. initialize seeds
     * it with the first entry of the purpose array, and ticks and unticks add or remove strings
     * from it.
     */
    var purposeOfActivity: MutableList<String> = mutableListOf()
    /**
     * Step and material texts in display order. The same instances back stepsAdapter and
     * itemsAdapter and are sent as they are in every plan request.
     */
    val listOfSteps = mutableListOf<String>()
    val listOfItems = mutableListOf<String>()
    /**
     * One entry per open inline add row, for steps here and for materials below. Values come from
     * the counters i and j, while rows are removed by position.
     */
    val listOfStepsAddLayout = mutableListOf<Int>()
    val listOfMaterialAddLayout = mutableListOf<Int>()
    var reminderModel = mutableListOf<ReminderModel>()
    /**
     * Reminder times as strings in the formatter pattern. They are shown by reminderAdapter, sent
     * with the plan, and turned into alarms by setUpReminder after a successful save.
     */
    var listOfReminder = mutableListOf<String>()
    var listOfRoutine = mutableListOf<RoutineModel>()
    var listOfSelectedRoutine = mutableListOf<RoutineModel>()
    /**
     * Routine ids the activity will be planned into; PlanActivityClickListener sends one request
     * per id. Every add in this class checks contains first, so an id added here appears only
     * once. The first routine from the database is added by default.
     */
    var listOfAssignedRoutine = mutableListOf<String>()
    val listOfActivityForRoutine = mutableListOf<ActivityModel>()
    val listOfIcon = mutableListOf<IconData>()
    /**
     * Becomes true once an inline add-step row reports non-empty text. It switches the add-steps
     * button from opening a new row to committing that row. onAddMaterialButtonClicked does the
     * same for materials.
     */
    var onAddItemButtonClicked = false
    var onAddMaterialButtonClicked = false
    /**
     * Icon id sent with the plan. It is set from the first loaded icon by IconListObserver, from a
     * tapped icon, or from the activity being edited.
     */
    var iconData: String? = null
    /**
     * Hex colour string such as "#F5D76E", passed to Color.parseColor, which throws on a malformed
     * value.
     */
    var selectedColor: String? = null
    /**
     * Latest text and row index reported by an inline add-step row; the add button uses them to
     * commit or close that row. The material pair below works the same way.
     */
    var temporaryItemData: String? = null
    var temporaryItemPosition: Int? = null
    var temporaryMaterialData: String? = null
    var temporaryMaterialPosition: Int? = null
    /**
     * Last routine ticked in the grid. It stays set after that routine is unticked.
     */
    var selectedRoutineId: RoutineModel? = null
    /**
     * Picker positions from the reminder dialog, used directly as hour and minute. Cancel resets
     * both to 0.
     */
    var reminderHour = 0
    var reminderMinute = 0
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Filled from the name field and null until a non-empty name is typed. Save refuses to run
     * while it is null or empty.
     */
    var activityName: String? = null
    /**
     * Day the activity is planned for, in ISO yyyy-MM-dd. It starts as today and changes when a
     * calendar day is tapped.
     */
    var calendarDate: String = LocalDate.now().toString()
    var endDate: String? = null
    var startDate: String? = null
    private val calendarList = ArrayList<MyCalendar>()
    /**
     * Currently highlighted calendar day. It is null until the first tap, so until then only today
     * is marked.
     */
    var selectedDates: LocalDate? = null
    /**
     * Filled by Dagger injection into the DaggerFragment when it attaches. Every data load and
     * save goes through it.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * Counters that label new inline add rows, i for steps and j for materials. They only
     * increase, so each new row gets a value not used before on this screen.
     */
    var i = 0
    var j = 0
    var routineId: String? = null
    /**
     * Activity id from the arguments. When present, initialize loads that activity from routine
     * routineId and fills the form.
     */
    var id_2: String? = null
    /**
     * Captured once when the fragment is built, so they don't advance if the screen stays open
     * past midnight or the end of a month.
     */
    var today = LocalDate.now()
    var currentMonth = YearMonth.now()
    /**
     * Month passed to getPostsForTheDay when stored posts arrive. The scroll listener moves it to
     * the month in view.
     */
    var calendarMonth = YearMonth.now()
    /**
     * The calendar range is fixed at ten months before and ten after the month at construction, 21
     * months in all.
     */
    val startMonth = currentMonth.minusMonths(10)
    val endMonth = currentMonth.plusMonths(10)
    /**
     * Plans for calendarMonth keyed by date. The binder looks up each day here and gets null for
     * days without plans.
     */
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    val calendarPosts = mutableListOf<CalendarModel>()
    /**
     * 'T' and 'Z' are quoted literals, so a local date-time is written as it is, with a trailing Z
     * and no offset applied. setUpReminder and dateAndTimeToDateTime2 use the same pattern with
     * SimpleDateFormat.
     */
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ViewModel is scoped to the host activity. Without an activity there is nothing to
        // scope it to, so this throws and the view is never inflated.
        val fragmentActivity = this.lifecycleActivity
        if (fragmentActivity != null) {
            userActionViewModel = ViewModelProviders.of(fragmentActivity)[UserActionViewModel::class.java]
        } else {
            throw Exception("Invalid Activity")
        }
        return inflater.inflate(R.layout.fragment_routine_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize runs here, not in onCreateView, because it finds every widget through
        // requireView(). That only works once onCreateView has returned the view.
        initialize()
    }

    private fun initialize() {

        // The keys match those written by newInstance. Missing arguments leave both ids null,
        // which means a new activity.
        arguments?.let {
            id_2 = it.getString("ID")
            routineId = it.getString("routine_id")
        }

        if (id_2 != null) {
            setActivityData()
        }

        // Each emission of stored calendar posts rebuilds calendarModel for calendarMonth and
        // redraws the calendar.
        val calendarResponse = routineViewModel.getAllCalendarPostFromDB()
        calendarResponse.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                val plans = getPostsForTheDay(calendarMonth, it)

                // Groups the month's plans by their time value, which is the LocalDate key the
                // binder looks up. For example, three plans on one day become one entry holding a
                // list of three.
                val plansPerDay = plans.groupBy { it.time }
                calendarModel = plansPerDay

                Log.i("sdkfskf", "plans successfull "+currentMonth+" "+calendarMonth+calendarModel?.keys+" "+calendarModel?.entries)
                // notifyCalendarChanged rebinds every cell, so the colour strips follow the new
                // map.
                requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).notifyCalendarChanged()
            }
        })

        setWeeklyCalendar()

        requireView().findViewById<TextView>(R.id.fragment_routine_activity_close_text_view).setOnClickListener {
            lifecycleActivity?.onBackPressed()
            hideSoftKeyboard(lifecycleActivity!! as Activity)
        }

        requireView().findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).imeOptions = EditorInfo.IME_ACTION_DONE
        // Only non-empty text is copied. Clearing the field keeps the last non-empty name in
        // activityName, so the save check still passes.
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    activityName = s.toString()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Done copies the whole field. Returning false leaves the action unconsumed, so the
        // platform's default Done handling still runs.
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activityName = requireView().findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).text.toString()
            }
            return@setOnEditorActionListener false
        }

        // Each emission replaces listOfRoutine with the stored routines and makes sure the first
        // one is assigned. A new activity is therefore planned into the first routine unless the
        // user unticks it.
        routineViewModel.getRoutineFromDb().observe(this, androidx.lifecycle.Observer { routineResponse ->
            if (routineResponse != null) {
                listOfRoutine.clear()
            }
            listOfRoutine.addAll(routineResponse)
            if (listOfRoutine.isNotEmpty()) {
                if(!listOfAssignedRoutine.contains(listOfRoutine[0].routineId))
                    listOfAssignedRoutine.add(listOfRoutine[0].routineId)
            }
            assignRoutineAdapter.notifyDataSetChanged()
        })

        // The adapter gets the same lists that the observer and the routine callbacks change, so a
        // notify is enough to redraw it. The grid shows three routines per row.
        assignRoutineAdapter = ItemAssignRoutineAdapter(context!!, listOfRoutine, listOfAssignedRoutine, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_routine_recycler_view).layoutManager = GridLayoutManager(context!!, 3)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_routine_recycler_view).adapter = assignRoutineAdapter

        // For Steps
        stepsAdapter = ItemStepAdapter(listOfSteps, lifecycleActivity!!, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_steps_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_steps_recycler_view).adapter = stepsAdapter
        // The cache size is read once, from the list's size at setup time, and doesn't follow
        // later additions.
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_steps_recycler_view).setItemViewCacheSize(listOfSteps.size)

        requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).imeOptions = EditorInfo.IME_ACTION_DONE
        // Done on the step field adds the text as a step only when it is non-empty, then clears
        // the field. The keyboard is hidden either way.
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.toString()
                if(requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.isNotEmpty()) {
                    listOfSteps.add(value)
                    stepsAdapter.notifyDataSetChanged()
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.clear()
                }
                hideSoftKeyboard(lifecycleActivity!!)
                // Turning focusable off drops focus from the field. Turning
                // focusable-in-touch-mode back on also makes it focusable again, so the next tap
                // can still edit it.
                requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).isFocusable=false
                requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).isFocusableInTouchMode=true
            }
            return@setOnEditorActionListener false
        }
        // Inline add rows for steps are driven by listOfStepsAddLayout. The adapter reports back
        // through onItemAdded, onViewDeleted and onItemViewContentChanged.
        addItemViewAdapter = AddItemAdapter(context!!, listOfStepsAddLayout, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_add_steps_recycler_view).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_add_steps_recycler_view).adapter = addItemViewAdapter

        // The add-steps button has three cases. It commits a pending inline row, opens a new
        // inline row when the main field is empty, or adds the main field's text as a step.
        requireView().findViewById<FloatingActionButton>(R.id.fragment_routine_activity_add_steps_button).setOnClickListener {
            if(onAddItemButtonClicked) {
                // The row's text may have been cleared after the flag was set. In that case
                // nothing is added, but the row still closes.
                if(!temporaryItemData.isNullOrEmpty()) {
                    listOfSteps.add(temporaryItemData!!)
                    stepsAdapter.notifyDataSetChanged()
                }
                // The flag only turns true after onItemViewContentChanged has stored a position,
                // so this value is set whenever this branch runs.
                listOfStepsAddLayout.removeAt(temporaryItemPosition!!)
                addItemViewAdapter.notifyDataSetChanged()
                addItemViewAdapter.clearEditText()
                hideSoftKeyboard(lifecycleActivity!!)
                onAddItemButtonClicked = false
            } else {
                if(requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.isNullOrEmpty()) {
                    // The new row is tagged with the current counter, and then the counter moves
                    // on. For example, three taps with an empty field give rows 0, 1 and 2.
                    listOfStepsAddLayout.add(i)
                    addItemViewAdapter.notifyDataSetChanged()
                    i++
                    hideSoftKeyboard(lifecycleActivity!!)
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).isFocusable=false
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).isFocusableInTouchMode=true
                } else {
                    val value = requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.toString()
                    if(requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.isNotEmpty()) {
                        listOfSteps.add(value)
                        stepsAdapter.notifyDataSetChanged()
                        requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).text.clear()
                    }
                    hideSoftKeyboard(lifecycleActivity!!)
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).isFocusable=false
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_steps_edit_text).isFocusableInTouchMode=true
                }
            }
        }

        //For Items
        itemsAdapter = ItemMaterialAdapter(lifecycleActivity!!, listOfItems, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_materials_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_materials_recycler_view).adapter = itemsAdapter
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_materials_recycler_view).setItemViewCacheSize(listOfItems.size)

        requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).imeOptions = EditorInfo.IME_ACTION_DONE
        // Done here adds the field text without an emptiness check, so Done on an empty field adds
        // an empty material.
        requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).text.toString()
                listOfItems.add(value)
                itemsAdapter.notifyDataSetChanged()
                requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).text.clear()
                hideSoftKeyboard(lifecycleActivity!!)
                requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).isFocusable=false
                requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).isFocusableInTouchMode=true
            }
            return@setOnEditorActionListener false
        }

        addMaterialViewAdapter = AddMaterialAdapter(context!!, listOfMaterialAddLayout, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_add_materials_recycler_view).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_add_materials_recycler_view).adapter = addMaterialViewAdapter

        // Same three cases as the steps button, using the material row state,
        // listOfMaterialAddLayout and counter j.
        requireView().findViewById<FloatingActionButton>(R.id.fragment_routine_activity_add_materials_button).setOnClickListener {
            if(onAddMaterialButtonClicked) {
                if(!temporaryMaterialData.isNullOrEmpty()) {
                    listOfItems.add(temporaryMaterialData!!)
                    itemsAdapter.notifyDataSetChanged()
                }
                // Closes the inline row even when its text was cleared and nothing was committed.
                listOfMaterialAddLayout.removeAt(temporaryMaterialPosition!!)
                addMaterialViewAdapter.notifyDataSetChanged()
                addMaterialViewAdapter.clearEditText()
                hideSoftKeyboard(lifecycleActivity!!)
                onAddMaterialButtonClicked = false
            } else {
                if(requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).text.isNullOrEmpty()) {
                    listOfMaterialAddLayout.add(j)
                    addMaterialViewAdapter.notifyDataSetChanged()
                    j++
                    hideSoftKeyboard(lifecycleActivity!!)
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).isFocusable=false
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).isFocusableInTouchMode=true
                } else {
                    val value = requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).text.toString()
                    listOfItems.add(value)
                    itemsAdapter.notifyDataSetChanged()
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).text.clear()
                    hideSoftKeyboard(lifecycleActivity!!)
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).isFocusable=false
                    requireView().findViewById<EditText>(R.id.fragment_routine_activity_materials_edit_text).isFocusableInTouchMode=true
                }
            }
        }

        // For Purpose
        requireView().findViewById<TextView>(R.id.fragment_routine_activity_purpose_text_view).setOnClickListener {
            // Tapping the purpose header switches between the full checklist and the list of
            // chosen purposes, and flips the arrow. This toggle never shows the two lists
            // together.
            lifecycleActivity?.let { it1 -> hideSoftKeyboard(it1) }
            if (requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_purpose_recycler_view).visibility == View.VISIBLE){
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_purpose_recycler_view).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_selected_purpose_recycler_view).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.fragment_routine_activity_purpose_arrow_image_view).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            } else {
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_purpose_recycler_view).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_selected_purpose_recycler_view).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.fragment_routine_activity_purpose_arrow_image_view).setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            }
        }

        // The first purpose string is pre-selected. If the resource array is empty, nothing is
        // selected.
        val purposeArray = resources.getStringArray(R.array.activity_purpose)
        if (purposeArray.isNotEmpty()) {
            val defaultPurpose = purposeArray[0]
            purposeOfActivity.add(defaultPurpose)
        }

        // Gets the array of choices plus the shared purposeOfActivity list. Its ticks come back
        // through onItemChecked and onItemUnChecked.
        purposeAdapter = ItemPurposeAdapter(context!!, purposeArray, purposeOfActivity, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_purpose_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_purpose_recycler_view).adapter = purposeAdapter
        // End of work for purpose

        requireView().findViewById<FloatingActionButton>(R.id.fragment_routine_activity_add_reminder_button).setOnClickListener {
            showReminderDialog()
        }

        requireView().findViewById<FloatingActionButton>(R.id.fragment_routine_activity_add_routine_button).setOnClickListener {
            showAddRoutineDialog()
        }

        // Color Work
        val colors = listOf("#F5D76E","#FF6A6A","#FFE4E1","#D24D57","#E08283","#AEA8D3","#EC644B","#CDB79E","#FAF0E6","#EF4836","#DCC6E0","#BF55EC","#E6E6FA","#FFF0F5","#F5DEB3","#F1A9A0","#947CB0","#E4F1FE")
        // The first of the 18 colours is pre-selected and tints the icon card. With six per row
        // they fill three rows.
        if (colors.isNotEmpty()) {
            selectedColor = colors[0]
            requireView().findViewById<CardView>(R.id.fragment_routine_activity_selected_icon_card_view).setCardBackgroundColor(Color.parseColor(selectedColor))
        }
        colorAdapter = ItemColorAdapter(context!!, colors, selectedColor, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_color_recycler_view).layoutManager=GridLayoutManager(context!!, 6)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_color_recycler_view).adapter=colorAdapter
        // With nested scrolling off, the grid moves with the surrounding page instead of scrolling
        // on its own.
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_color_recycler_view).isNestedScrollingEnabled = false

        // For Icon Selected
        requireView().findViewById<TextView>(R.id.fragment_routine_activity_icon_text_view).setOnClickListener {

            lifecycleActivity?.let { it1 -> hideSoftKeyboard(it1) }

            // Colour and icon grids open and close together. If either is visible, both are
            // hidden; otherwise both are shown.
            if (requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_color_recycler_view).visibility == View.VISIBLE || requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view).visibility == View.VISIBLE){
                requireView().findViewById<ImageView>(R.id.fragment_routine_activity_icon_image_view).setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_color_recycler_view).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.fragment_routine_activity_icon_image_view).setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_color_recycler_view).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view).visibility = View.VISIBLE
            }
        }

        // Starts loading icons and then observes them. IconListObserver submits each page list and
        // picks the first icon as the default. If getIconResponse returns null, no observer is
        // attached.
        routineViewModel.fetchAllIconFromDb()
        routineViewModel.getIconResponse()?.observe(this, IconListObserver(this))
        iconAdapter = ItemIconAdapter(context!!, this)
        // Horizontal grid with four rows, so icons fill each column from top to bottom and the
        // grid scrolls sideways.
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view).layoutManager=GridLayoutManager(context!!, 4, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view).adapter=iconAdapter
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_icon_recycler_view).isNestedScrollingEnabled = false

        // Observes stored routine activities through ActivityObserver.
        updateRoutineTable()

        //Save Activity
        requireView().findViewById<TextView>(R.id.fragment_routine_activity_save_text_view).setOnClickListener(PlanActivityClickListener(this))

        // Reminder chips, three per row, backed by listOfReminder. Removing one comes back through
        // onCancelClicked.
        reminderAdapter = ItemReminderAdapter(context!!, listOfReminder, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_reminder_recycler_view).layoutManager = GridLayoutManager(context!!, 3)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_reminder_recycler_view).adapter = reminderAdapter

        // Shows the chosen purposes from the same shared list.
        itemPurposeAdapter = RoutinePurposeAdapter(purposeOfActivity, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_selected_purpose_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_routine_activity_selected_purpose_recycler_view).adapter = itemPurposeAdapter

        // Adds a default reminder at 08:00 on calendarDate when the extension accepts that time
        // and dateAndTimeToDateTime2 also finds it still ahead. If accepted, opening the screen at
        // 07:30 adds a string ending T08:00:00.000Z; at 09:00 nothing is added.
        val isValidTime = compareCurrentTimeWithSelectedTime(calendarDate, 8,0)

        if (isValidTime) {
            val selectedTime = dateAndTimeToDateTime2(calendarDate, 8, 0)
            if (selectedTime != null) {
                listOfReminder.add(selectedTime)
                reminderAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the first step equal to this text, so with duplicate steps the earliest copy goes. A
     * null step throws.
     */
    override fun onDeleteStepsClicked(step: String?) {
        listOfSteps.remove(step!!)
        stepsAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the step at the row's position in place, keeping the order.
     */
    override fun onItemEdited(newValue: String, position: Int) {
        listOfSteps.removeAt(position)
        listOfSteps.add(position, newValue)
        stepsAdapter.notifyDataSetChanged()
    }

    /**
     * Removes by value, not by the given position, so the earliest equal material is removed.
     */
    override fun onDeleteItemClicked(item: String, pos: Int) {
        listOfItems.remove(item)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the material at the given position, keeping the order.
     */
    override fun onMaterialItemEdited(newValue: String, pos: Int) {
        Log.i("dkjdfdfsf", "value $newValue $pos")
        listOfItems.removeAt(pos)
        listOfItems.add(pos, newValue)
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * An inline row committed its own text. The text becomes the last step and that row is
     * removed, so the add button goes back to opening rows.
     */
    override fun onItemAdded(item: String, position: Int) {
        onAddItemButtonClicked = false
        listOfSteps.add(item)
        stepsAdapter.notifyDataSetChanged()
        listOfStepsAddLayout.removeAt(position)
        addItemViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Closes the inline row without adding anything.
     */
    override fun onViewDeleted(position: Int) {
        onAddItemButtonClicked = false
        listOfStepsAddLayout.removeAt(position)
        addItemViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Every change stores the text and position. Only non-empty text sets the flag, and nothing
     * here clears it; it is reset when the row is committed or deleted.
     */
    override fun onItemViewContentChanged(item: String?, position: Int) {
        if(item?.isNotEmpty() == true) {
            onAddItemButtonClicked = true
        }
        temporaryItemData = item
        temporaryItemPosition = position
    }

    override fun onMaterialViewAdded(item: String, position: Int) {
        onAddMaterialButtonClicked = false
        listOfItems.add(item)
        itemsAdapter.notifyDataSetChanged()
        listOfMaterialAddLayout.removeAt(position)
        addMaterialViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    override fun onMaterialViewDeleted(position: Int) {
        onAddMaterialButtonClicked = false
        listOfMaterialAddLayout.removeAt(position)
        addMaterialViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    /**
     * Same bookkeeping for inline material rows.
     */
    override fun onMaterialViewContentChanged(item: String?, position: Int) {
        if(item?.isNotEmpty() == true) {
            onAddMaterialButtonClicked = true
        }
        temporaryMaterialData = item
        temporaryMaterialPosition = position
    }

    /**
     * Opens a dialog anchored at the bottom, with hour and minute pickers labelled from string
     * arrays. Picker positions go into reminderHour and reminderMinute, and Save turns them into a
     * reminder on calendarDate.
     */
    private fun showReminderDialog() {
        val inflater: LayoutInflater = layoutInflater
        val view = inflater.inflate(R.layout.view_reminder, null)
        val builder = android.app.AlertDialog.Builder(
            context!!, R.style.alertDialog
        )
        builder
            .setView(view)
        val mBottomSheetDialog: AlertDialog = builder.create()
        mBottomSheetDialog.window?.setGravity(Gravity.BOTTOM)
        mBottomSheetDialog.show()
        val hourArray = resources.getStringArray(R.array.hours)
        val minuteArray = resources.getStringArray(R.array.minutes)
        val hoursPicker = view?.findViewById<NumberPicker>(R.id.view_reminder_hour_picker)
        hoursPicker?.minValue = 0
        // Positions run from 0 to size-1, and position n is later used as hour n. The minute
        // picker works the same way.
        hoursPicker?.maxValue = hourArray.size-1
        hoursPicker?.displayedValues = hourArray
        hoursPicker?.setOnValueChangedListener { picker, oldVal, newVal ->
            reminderHour = newVal
        }
        val  minutePicker = view?.findViewById<NumberPicker>(R.id.view_reminder_minute_picker)
        minutePicker?.minValue =0
        minutePicker?.maxValue = minuteArray.size-1
        minutePicker?.displayedValues = minuteArray
        minutePicker?.setOnValueChangedListener { picker, oldVal, newVal->
            reminderMinute = newVal
        }
        view?.findViewById<Button>(R.id.view_reminder_cancel_button)?.setOnClickListener {
            reminderHour =0
            reminderMinute=0
            mBottomSheetDialog.hide()
        }
        // The dialog is hidden first, so an invalid time only shows a toast and the user must
        // reopen the dialog.
        view?.findViewById<Button>(R.id.view_reminder_save_button)?.setOnClickListener {
            mBottomSheetDialog.hide()
            // Combines the planned day with the picked time at zero seconds. For example, hour 14
            // and minute 30 give a reminder string ending T14:30:00.000Z.
            val date = LocalDate.parse(calendarDate).atTime(reminderHour,reminderMinute,0,0)
            val currentTime = LocalDateTime.now()
            // Both sides use the same UTC offset, so this compares local wall-clock times. A time
            // earlier than now is rejected with the invalidTime toast.
            if(date.toEpochSecond(ZoneOffset.UTC) < currentTime.toEpochSecond(ZoneOffset.UTC)) {
                Toast.makeText(context!!, resources.getString(R.string.invalidTime), Toast.LENGTH_SHORT).show()
            } else {
                val selectedTime = date.format(formatter)
                listOfReminder.add(selectedTime)
                reminderAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * For each reminder string, rebuilds the local time, stores a ReminderModel and schedules an
     * exact wake-up alarm. The alarm broadcasts to ReminderAlarm with the message, date, id and
     * activity name as extras. PendingIntent calls this after a successful save.
     */
    internal fun setUpReminder() {
        for (selectedTime in listOfReminder) {
            var remindDateCopy = Date()
            if(selectedTime != null) {
                try {
                    // Same pattern as formatter. Because 'Z' is quoted, SimpleDateFormat reads the
                    // string in the default time zone, matching how the strings were written.
                    val simpleDateFormat = SimpleDateFormat(("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                    val date = simpleDateFormat.parse(selectedTime)
                    val dayOfMonth = DateFormat.format("dd", date).toString()
                    val monthString = DateFormat.format("MM", date).toString()
                    // The month text goes through Constants.getCalendarMonth before reaching
                    // Calendar. A null result throws at the !! below, and the ParseException
                    // handler doesn't catch that.
                    val monthNumber = Constants.getCalendarMonth(monthString)
                    val year = DateFormat.format("yyyy", date).toString()
                    val hour = DateFormat.format("HH", date).toString()
                    val minute = DateFormat.format("mm", date).toString()
                    val calendar = Calendar.getInstance()
                    // The indexed assignment calls Calendar.set(year, month, date, hourOfDay,
                    // minute, second) with second 0. Milliseconds keep whatever getInstance had.
                    calendar[year.toInt(), monthNumber!!.toInt(), dayOfMonth.toInt(), hour.toInt(), minute.toInt()] = 0
                    val calendarDate = calendar.time.toString()
                    val trimmedDate = calendarDate.trim().toString()
                    // Truncating the time to whole seconds drops the leftover milliseconds. The
                    // result is the reminder time at
                    // :00.000 in the default time zone.
                    remindDateCopy = Date(calendar.timeInMillis / 1000 * 1000)
                    // The id is always 0 here and the message is fixed text; only the date and
                    // activity name vary.
                    val reminderModel = ReminderModel(
                        id = 0,
                        date = remindDateCopy,
                        message = "Reminder: Don't forget to do your activity.",
                        activityName = activityName
                    )
                    // Built from the truncated date, so its time falls on a whole minute.
                    val reminderCalendar = Calendar.getInstance()
                    reminderCalendar!!.time = remindDateCopy
                    reminderCalendar[Calendar.SECOND] = 0
                    val intent = Intent(context!!, ReminderAlarm::class.java)
                    intent.putExtra("Message", reminderModel.message);
                    intent.putExtra("RemindDate", reminderModel.date.toString());
                    intent.putExtra("id", reminderModel.id);
                    intent.putExtra("ActivityName", reminderModel.activityName);
                    // The request code is minutes since the epoch, so each distinct minute gets
                    // its own PendingIntent. Two reminders in the same minute share one, and
                    // FLAG_UPDATE_CURRENT lets the later extras replace the earlier, leaving a
                    // single alarm.
                    val pendingIntent =
                        PendingIntent.getBroadcast(context!!, (reminderCalendar.timeInMillis / 60000).toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    val alarmManager =
                        context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // RTC_WAKEUP wakes the device at the reminder's wall-clock time, and setExact
                    // fires at that moment rather than in a batched window.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderCalendar.timeInMillis, pendingIntent)
                    // The reminder is stored through the view model after its alarm is set.
                    routineViewModel.saveReminderToDb(reminderModel)
                    Log.i("sdkhfskfcmv", "${reminderModel}")
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Turns a yyyy-MM-dd day plus hour and minute into the formatter pattern. It returns null when
     * the day is null or unparsable, or when the result isn't strictly after now; in that last
     * case it also shows the invalidTime toast. For example, a future day with hour 8 and minute 0
     * gives a string ending T08:00:00.000Z.
     */
    private fun dateAndTimeToDateTime2(date: String?, hour: Int?, minute: Int?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val simpleDateFormat2 = SimpleDateFormat(("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        var date2 = Date()
        var dateTime: String? = null
        if(date != null) {
            try {
                // Parsing gives midnight in the default zone, so seconds and milliseconds are
                // already 0.
                date2 = simpleDateFormat.parse(date)
                try {
                    val dayOfMonth = DateFormat.format("dd", date2).toString()
                    val monthString = DateFormat.format("MM", date2).toString()
                    val monthNumber = Constants.getCalendarMonth(monthString)
                    val year = DateFormat.format("yyyy", date2).toString()
                    val calendar = Calendar.getInstance()
                    // Day, month and year are set again from the parsed date's own fields, with
                    // the month going through Constants.getCalendarMonth. A null month throws.
                    calendar.time = date2
                    calendar[Calendar.DATE] = dayOfMonth.toInt()
                    calendar[Calendar.MONTH] = monthNumber!!.toInt()
                    calendar[Calendar.YEAR] = year.toInt()
                    if(hour!= null) {
                        calendar[Calendar.HOUR_OF_DAY] = hour
                    }
                    if(minute!= null) {
                        calendar[Calendar.MINUTE] = minute
                    }
                    val calendar1 = Calendar.getInstance()
                    Log.w("TIME", "" + System.currentTimeMillis().toString())
                    // The comparison is strict, so a time equal to now is rejected.
                    if (calendar.timeInMillis - calendar1.timeInMillis > 0) {
                        dateTime = simpleDateFormat2.format(calendar.time)
                    } else
                        Toast.makeText(context!!, resources.getString(R.string.invalidTime), Toast.LENGTH_SHORT).show()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        Log.i("skljfskdsdf", "$date2 $dateTime")

        return dateTime
    }

    /**
     * Only the card is retinted here; selectedColor is the value the plan sends.
     */
    override fun onColorSelected(colorValue: String) {
        selectedColor = colorValue
        requireView().findViewById<CardView>(R.id.fragment_routine_activity_selected_icon_card_view).setCardBackgroundColor(Color.parseColor(selectedColor))
    }

    /**
     * A purpose already present is ignored, so ticking it twice doesn't duplicate it.
     */
    override fun onItemChecked(purpose: String) {
        if(!purposeOfActivity.contains(purpose))
            purposeOfActivity.add(purpose)
        itemPurposeAdapter.notifyDataSetChanged()
    }

    /**
     * Removes one matching entry. Only the selected-purpose list is notified; purposeAdapter is
     * not.
     */
    override fun onItemUnChecked(purpose: String) {
        purposeOfActivity.remove(purpose)
        itemPurposeAdapter.notifyDataSetChanged()
    }

    /**
     * Adds the routine to both lists unless it is already there. selectedRoutineId always becomes
     * the tapped routine.
     */
    override fun onRoutineSelected(routineModel: RoutineModel) {
        selectedRoutineId = routineModel
        if(!listOfSelectedRoutine.contains(routineModel))
            listOfSelectedRoutine.add(routineModel)

        if (!listOfAssignedRoutine.contains(routineModel.routineId))
            listOfAssignedRoutine.add(routineModel.routineId)
    }

    /**
     * Removes the routine from both lists. Unticking the last one makes save show the
     * empty-routine toast.
     */
    override fun onRoutineUnSelected(routineModel: RoutineModel) {
        listOfSelectedRoutine.remove(routineModel)
        listOfAssignedRoutine.remove(routineModel.routineId)
    }

    /**
     * Opens a dialog pinned to the top, with the keyboard forced visible. Done is handled by
     * AddRoutineClickListener, which gets this dialog's field.
     */
    private fun showAddRoutineDialog() {
        val inflater: LayoutInflater = layoutInflater
        val view = inflater.inflate(R.layout.view_add_routine, null)
        val builder = android.app.AlertDialog.Builder(
            context!!, R.style.alertDialog
        )
        builder.setView(view)
        val mBottomSheetDialog: AlertDialog = builder.create()

        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // The transparent background is inset 500 pixels from the top. InsetDrawable insets are in
        // pixels, so the gap varies with screen density.
        val insetDrawable = InsetDrawable(colorDrawable, 0, 500, 0, 0)
        mBottomSheetDialog.window?.setGravity(Gravity.TOP )
        mBottomSheetDialog.window?.setBackgroundDrawable(insetDrawable)

        mBottomSheetDialog.show()

        // Set after show(). It asks for the keyboard to be shown whenever the dialog's window has
        // input focus.
        mBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // hide() only hides the dialog and doesn't dismiss it.
        view?.findViewById<TextView>(R.id.view_add_routine_close_text_view)?.setOnClickListener {
            hideSoftKeyboard(lifecycleActivity!! as Activity)
            mBottomSheetDialog.hide()
        }

        // Done on the field only hides the keyboard. The routine is created only by the done text
        // view.
        val editText = view?.findViewById<EditText>(R.id.view_add_routine_edit_text)
        editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(lifecycleActivity!!)
            }
            return@setOnEditorActionListener false
        }

        view?.findViewById<TextView>(R.id.view_add_routine_done_text_view)?.setOnClickListener(
            AddRoutineClickListener(this, editText, mBottomSheetDialog)
        )
    }

    /**
     * Stores the tapped icon's id, reapplies the current colour to the card and loads that icon's
     * thumbnail into the preview.
     */
    override fun onIconSelected(ic: IconData) {
        iconData = ic.iconId
        requireView().findViewById<CardView>(R.id.fragment_routine_activity_selected_icon_card_view).setCardBackgroundColor(Color.parseColor(selectedColor))

        Log.i("dfdgdfd", "${ic.media} ${ic.iconId}")
        val builder = Uri.Builder()
        val url= builder.scheme("https")
            .authority("media.example")
            .appendPath("thumbnail")
            .appendPath(ic.media).build()
        Glide.with(context!!).load(url).into(requireView().findViewById<ImageView>(R.id.fragment_routine_activity_selected_icon_image_view))
    }

    /**
     * Edit mode. Loads routine routineId and, for the activity whose id equals id_2, copies its
     * title, icon, colour, steps, materials, purposes and routine into the form. Lists are
     * appended to, not cleared.
     */
    private fun setActivityData() {
        routineViewModel.getRoutineById(routineId).observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                val activities = it.activities
                if (!activities.isNullOrEmpty()) {
                    for (value in activities) {
                        if (value.activityId == id_2) {
                            // setText fires the name TextWatcher, so activityName is filled as
                            // well.
                            requireView().findViewById<EditText>(R.id.fragment_routine_activity_name_edit_text).setText(value.title)

                            iconData = value.icon
                            if (value.icon != null) {
                                val builder = Uri.Builder()
                                val builderValue =
                                    builder.scheme("https").authority("media.example")
                                        .appendPath("thumbnail").appendPath(value.icon)
                                val url = builderValue.build()
                                Glide.with(context!!).load(url)
                                    .into(
                                        requireView().findViewById<ImageView>(R.id.fragment_routine_activity_selected_icon_image_view)
                                    )
                            }

                            // The colour is only stored, for the plan.
                            selectedColor = value.color_code
                            val stepList = value.multiple_steps
                            if (! stepList.isNullOrEmpty()) {
                                for(stepValue in stepList) {
                                    listOfSteps.add(stepValue)
                                }
                                stepsAdapter.notifyDataSetChanged()
                            }

                            val multipleItem = value.multiple_items
                            if(! multipleItem.isNullOrEmpty()) {
                                for(itemValue in multipleItem) {
                                    listOfItems.add(itemValue)
                                }
                                itemsAdapter.notifyDataSetChanged()
                            }
                            val purpose = value.purpose_of_activity
                            if(! purpose.isNullOrEmpty()) {
                                for(purposeOfActivity in purpose) {
                                    this.purposeOfActivity.add(purposeOfActivity)
                                }
                                purposeAdapter.notifyDataSetChanged()
                            }
                            // The activity's own routine is added to the assigned ids if it is
                            // missing.
                            if(value.routineId!= null && !listOfAssignedRoutine.contains(value.routineId)) {
                                listOfAssignedRoutine.add(value.routineId!!)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Subscribes ActivityObserver to stored routine activities for the lifetime of the fragment.
     */
    private fun updateRoutineTable() {
        routineViewModel.getRoutineActivityFromDb().observe(this, ActivityObserver(this))
    }

    /**
     * Removes the first reminder equal to the given string.
     */
    override fun onCancelClicked(reminder: String) {
        listOfReminder.remove(reminder)
        reminderAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the calendar up as a one-row week strip between startMonth and endMonth, Monday first,
     * scrolled to today. It also installs the binder that draws each day and the scroll listener
     * that requests plans for the month in view.
     */
    @SuppressLint("SetTextI18n")
    fun setWeeklyCalendar() {
        daysOfWeekFromLocale()

        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).setup(startMonth, endMonth, DayOfWeek.MONDAY)
        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).scrollToMonth(currentMonth)

        val calendarHeight = requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).dayHeight

        ValueAnimator.ofInt(calendarHeight, calendarHeight)
            .apply {
                addUpdateListener { valueAnimator ->
                    val calendarView = requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view)
                    val layoutParams = calendarView.layoutParams
                    layoutParams.height = valueAnimator.animatedValue as Int
                    calendarView.layoutParams = layoutParams
                }
            }

        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).inDateStyle = InDateStyle.FIRST_MONTH
        // maxRowCount 1 shows one week per page. With hasBoundaries false, days run on across
        // month ends, so one row can hold the end of one month and the start of the next.
        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).maxRowCount = 1
        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).hasBoundaries = false
        // Scrolls to the week containing today, not to the start of the month.
        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).scrollToDate(today)

        // The binder runs for a cell each time it becomes visible or is notified. It reads
        // calendarModel, selectedDates and today at that moment.
        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) : DayViewContainer {
                return DayViewContainer(this@RoutineActivityFragment, view)
            }

            // Cells are reused, so every branch sets text, colours, visibility and backgrounds
            // afresh.
            override fun bind(container: DayViewContainer, day: CalendarDay) {

                // This must come first, because the cell's click handler reads day.
                container.setDay(day)

                val weeklyDate = container.selectedTextView
                val selectedMonth = container.selectedMonth

                val weeklyDateBackground = container.selectedDateBackground
                val selectedDateIndicator = container.selectedDateIndicator

                weeklyDate.text = day.date.dayOfMonth.toString()
                // First three letters of the month's enum name; for example, JANUARY becomes JAN.
                selectedMonth.text = day.date.month.name.subSequence(0,3)

                val dayView1Red = container.weeklyDate1
                val dayView2Red = container.weeklyDate2
                val dayView3Red = container.weeklyDate3
                val dayView4Red = container.weeklyDate4
                val dayView5Red = container.weeklyDate5
                val dayView6Red = container.weeklyDate6
                val indicatorView7Yellow = container.weeklyDate7
                val indicatorView8Yellow = container.weeklyDate8
                val indicatorView9Yellow = container.weeklyDate9
                val indicatorView10Yellow = container.weeklyDate10
                val indicatorView11Yellow = container.weeklyDate11
                val indicatorView12Yellow = container.weeklyDate12

                // All twelve strips are cleared before colouring, so a reused cell doesn't keep
                // strips from its previous day.
                dayView1Red.background = null
                dayView2Red.background = null
                dayView3Red.background = null
                dayView4Red.background = null
                dayView5Red.background = null
                dayView6Red.background = null
                indicatorView7Yellow.background = null
                indicatorView8Yellow.background = null
                indicatorView9Yellow.background = null
                indicatorView10Yellow.background = null
                indicatorView11Yellow.background = null
                indicatorView12Yellow.background = null

                // The same twelve views in strip order, handed to hideColorViewFromActivities as
                // one group.
                val listOfViews = arrayListOf(dayView1Red, dayView2Red, dayView3Red, dayView4Red,
                    dayView5Red, dayView6Red, indicatorView7Yellow, indicatorView8Yellow,indicatorView9Yellow,
                    indicatorView10Yellow,indicatorView11Yellow,indicatorView12Yellow)

                // Plan colours are applied only to days of the current month; other days keep
                // cleared strips.
                if (day.owner == DayOwner.THIS_MONTH ) {
                    val calendarPost =  calendarModel?.get(day.date)
                    Log.i("dkjfkfgjhs", "$calendarPost ${day.date}")
                    if (calendarPost != null) {
                        Log.i("dkjfkfgjhs", "$calendarPost ${calendarPost.size} ${calendarPost.count()}")
                        // The first n strips take the colours of the first n plans in list order;
                        // with 12 or more plans only the first 12 show. For example, 3 plans
                        // colour strips 1 to 3 and leave 4 to 12 empty. Color.parseColor throws on
                        // a malformed colour string.
                        when(calendarPost.count()) {
                            1 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                            }
                            2 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                            }
                            3 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                            }
                            4 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                            }
                            5 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                            }
                            6 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                            }
                            7 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                                indicatorView7Yellow.setBackgroundColor(Color.parseColor(calendarPost[6].color))
                            }
                            8 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                                indicatorView7Yellow.setBackgroundColor(Color.parseColor(calendarPost[6].color))
                                indicatorView8Yellow.setBackgroundColor(Color.parseColor(calendarPost[7].color))
                            }
                            9 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                                indicatorView7Yellow.setBackgroundColor(Color.parseColor(calendarPost[6].color))
                                indicatorView8Yellow.setBackgroundColor(Color.parseColor(calendarPost[7].color))
                                indicatorView9Yellow.setBackgroundColor(Color.parseColor(calendarPost[8].color))
                            }
                            10 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                                indicatorView7Yellow.setBackgroundColor(Color.parseColor(calendarPost[6].color))
                                indicatorView8Yellow.setBackgroundColor(Color.parseColor(calendarPost[7].color))
                                indicatorView9Yellow.setBackgroundColor(Color.parseColor(calendarPost[8].color))
                                indicatorView10Yellow.setBackgroundColor(Color.parseColor(calendarPost[9].color))
                            }
                            11 -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                                indicatorView7Yellow.setBackgroundColor(Color.parseColor(calendarPost[6].color))
                                indicatorView8Yellow.setBackgroundColor(Color.parseColor(calendarPost[7].color))
                                indicatorView9Yellow.setBackgroundColor(Color.parseColor(calendarPost[8].color))
                                indicatorView10Yellow.setBackgroundColor(Color.parseColor(calendarPost[9].color))
                                indicatorView11Yellow.setBackgroundColor(Color.parseColor(calendarPost[10].color))
                            }
                            else -> {
                                dayView1Red.setBackgroundColor(Color.parseColor(calendarPost[0].color))
                                dayView2Red.setBackgroundColor(Color.parseColor(calendarPost[1].color))
                                dayView3Red.setBackgroundColor(Color.parseColor(calendarPost[2].color))
                                dayView4Red.setBackgroundColor(Color.parseColor(calendarPost[3].color))
                                dayView5Red.setBackgroundColor(Color.parseColor(calendarPost[4].color))
                                dayView6Red.setBackgroundColor(Color.parseColor(calendarPost[5].color))
                                indicatorView7Yellow.setBackgroundColor(Color.parseColor(calendarPost[6].color))
                                indicatorView8Yellow.setBackgroundColor(Color.parseColor(calendarPost[7].color))
                                indicatorView9Yellow.setBackgroundColor(Color.parseColor(calendarPost[8].color))
                                indicatorView10Yellow.setBackgroundColor(Color.parseColor(calendarPost[9].color))
                                indicatorView11Yellow.setBackgroundColor(Color.parseColor(calendarPost[10].color))
                                indicatorView12Yellow.setBackgroundColor(Color.parseColor(calendarPost[11].color))
                            }
                        }
                    }

                    // The selected day shows white text on the green background with the month
                    // label and indicator, and hides its strips. This check comes before the today
                    // check, so a selected today is drawn as selected.
                    if(selectedDates == day.date) {
                        setTextColorRes(weeklyDate, R.color.white)
                        setTextColorRes(selectedMonth, R.color.white)
                        selectedMonth.visibility = View.VISIBLE
                        hideColorViewFromActivities(listOfViews, false)
                        selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)
                        weeklyDateBackground.setBackgroundResource(R.drawable.date_green_background)
                    } else if(today == day.date) {
                        setTextColorRes(selectedMonth, R.color.black)
                        setTextColorRes(weeklyDate, R.color.black)
                        selectedMonth.visibility = View.VISIBLE
                        hideColorViewFromActivities(listOfViews, false)
                        weeklyDateBackground.setBackgroundResource(R.drawable.blue_button_boundry)
                        selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)
                    } else {
                        // Any other day of the month shows its strips on grey, without month label
                        // or indicator.
                        setTextColorRes(weeklyDate, R.color.black)
                        selectedDateIndicator.setBackgroundResource(android.R.color.transparent)
                        setTextColorRes(selectedMonth, R.color.black)
                        selectedMonth.visibility = View.GONE
                        hideColorViewFromActivities(listOfViews, true)
                        weeklyDateBackground.setBackgroundResource(R.drawable.grey_background)
                    }
                } else {
                    // Days outside the month get the same grey look with strips visible. Their
                    // strips were cleared above, so they show no colours.
                    setTextColorRes(weeklyDate, R.color.black)
                    setTextColorRes(selectedMonth, R.color.black)
                    selectedMonth.visibility = View.GONE
                    hideColorViewFromActivities(listOfViews, true)
                    selectedDateIndicator.setBackgroundResource(android.R.color.transparent)
                    weeklyDateBackground.setBackgroundResource(R.drawable.grey_background)
                }
            }
        }

        // Runs when a new week row comes into view. If either end of the row is in the current
        // month number, the current month is loaded. Otherwise it loads the first day's month when
        // that month number is lower, the last day's month when it is higher, or else the current
        // month. Only month numbers 1 to 12 are compared, not years. Each load asks for plans and
        // posts from day 01 to the month's last day.
        requireView().findViewById<CalendarView>(R.id.fragment_routine_activity_calendar_view).monthScrollListener = {
            Log.i("mcnvc", "$selectedDates ${selectedDates?.monthValue} ${it.weekDays.first().first().date.monthValue} ${it.weekDays.last().last().date.monthValue} ${currentMonth.monthValue} $it ${it.yearMonth} ${it.equals(currentMonth)} ")
            if(( it.weekDays.first().first().date.monthValue != YearMonth.now().monthValue ) && (it.weekDays.last().last().date.monthValue != YearMonth.now().monthValue))
            when {
                it.weekDays.first().first().date.monthValue < YearMonth.now().monthValue -> {
                    // calendarMonth changes here, but calendarModel is rebuilt only when the
                    // stored posts next emit.
                    calendarMonth = getYearMonth(it.weekDays.first().first().date)
                    // The range runs from yyyy-MM-01 to yyyy-MM-n, where n is lengthOfMonth. For
                    // example, a 30-day month ends at -30, and February in a leap year ends at
                    // -29.
                    routineViewModel.getCalendarPlans( getYearMonth(it.weekDays.first().first().date).toString()+"-01", getYearMonth(it.weekDays.first().first().date).toString()+"-"+getYearMonth(it.weekDays.first().first().date).lengthOfMonth())
                    routineViewModel.getCalendarPosts( getYearMonth(it.weekDays.first().first().date).toString()+"-01", getYearMonth(it.weekDays.first().first().date).toString()+"-"+getYearMonth(it.weekDays.first().first().date).lengthOfMonth())
                }
                it.weekDays.last().last().date.monthValue > YearMonth.now().monthValue -> {
                    calendarMonth = getYearMonth(it.weekDays.last().last().date)
                    routineViewModel.getCalendarPlans( getYearMonth(it.weekDays.last().last().date).toString()+"-01", getYearMonth(it.weekDays.last().last().date).toString()+"-"+getYearMonth(it.weekDays.last().last().date).lengthOfMonth())
                    routineViewModel.getCalendarPosts( getYearMonth(it.weekDays.last().last().date).toString()+"-01", getYearMonth(it.weekDays.last().last().date).toString()+"-"+getYearMonth(it.weekDays.last().last().date).lengthOfMonth())
                }
                else -> {
                    // This branch loads the current month without changing calendarMonth.
                    routineViewModel.getCalendarPlans( YearMonth.now().toString()+"-01", YearMonth.now().toString()+"-"+YearMonth.now().lengthOfMonth())
                    routineViewModel.getCalendarPosts( YearMonth.now().toString()+"-01", YearMonth.now().toString()+"-"+YearMonth.now().lengthOfMonth())
                }
            } else {
                // Resets calendarMonth to the current month, so returning to the current week
                // brings its plans back once the posts next emit.
                calendarMonth = YearMonth.now()
                routineViewModel.getCalendarPlans( YearMonth.now().toString()+"-01", YearMonth.now().toString()+"-"+YearMonth.now().lengthOfMonth())
                routineViewModel.getCalendarPosts( YearMonth.now().toString()+"-01", YearMonth.now().toString()+"-"+YearMonth.now().lengthOfMonth())
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun hideColorViewFromActivities(listOfViews: List<View>, show: Boolean) {
        for (view in listOfViews) {
            if(show) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Confirmation dialog shown after a successful save. It can't be dismissed by tapping outside
     * and is inset 20 pixels on each side. Tapping its content dismisses it, logs a popUp event
     * and leaves the screen.
     */
    internal fun showResponse() {
        val alertInflater =
            (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val alertDialogView =
            alertInflater.inflate(R.layout.view_system_message, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(
            context!!, R.style.alertDialog
        )
        builder.setView(alertDialogView)
        val mBottomSheetDialog = builder.create()
        mBottomSheetDialog.setCanceledOnTouchOutside(false)

        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        val insetDrawable = InsetDrawable(colorDrawable, 20, 0, 20, 0)
        mBottomSheetDialog.window?.setBackgroundDrawable(insetDrawable)
        mBottomSheetDialog.show()
        alertDialogView.findViewById<TextView>(R.id.view_system_message_text_view).setText(R.string.activityAddedToRoutine)

        alertDialogView.findViewById<RelativeLayout>(R.id.view_system_message_root_layout).setOnClickListener { view ->
            mBottomSheetDialog.dismiss()
            startMixPanel("popUp", null)
            lifecycleActivity?.onBackPressed()
        }
    }

    /**
     * Builds the event properties for source "routine", "popUp" or "assignActivity" and sends them
     * under the matching event name. Any other source sends an empty object under an empty name.
     * Nothing is sent while mixPanelApi is null, which is the case until onResume.
     */
    internal fun startMixPanel(source: String, fragmentClickData: PublishPostActivityModel?) {
        try {
            val eventData = run {
                val obj = JSONObject()
                when (source) {
                    "routine" -> obj.put("source", Constants.CREATE_ACTIVITY_ROUTINE_PAGE)
                    "popUp" -> {
                        obj.put("type", Constants.ROUTINE)
                    }
                    "assignActivity" -> {
                        // assignActivity carries the routine id, title, plan date and the reminder
                        // list as text. A null model sends the event name with no properties.
                        if (fragmentClickData != null) {
                            obj.put("routine_id", fragmentClickData.routine_id)
                            obj.put("activity_name", fragmentClickData.title)
                            obj.put("plan_date", fragmentClickData.plan_date)
                            obj.put("reminder_time", fragmentClickData.reminders.toString())
                        }
                    }
                }
                obj
            }
            val trackEvent = when (source) {
                "routine" -> Constants.ROUTINE_CREATION
                "popUp" -> {
                    Constants.POPUP_CLICKED
                }
                "assignActivity" -> {
                    Constants.ACTIVITY_ADDED_TO_ROUTINE
                } else -> ""
            }
            Log.i("xmcmxv", "$eventData  $trackEvent ")
            mixPanelApi?.track(trackEvent, eventData)
        } catch (e: JSONException) {
            // A JSON error is logged and the event is dropped.
            Timber.i("Unable to create JSON object")
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh instance is fetched on every resume. timeEvent starts the timer for the page
        // event, and the track call in onPause sends that event with the elapsed time.
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.CREATE_ACTIVITY_ROUTINE_PAGE)
    }

    override fun onPause() {
        mixPanelApi?.track(Constants.CREATE_ACTIVITY_ROUTINE_PAGE)
        super.onPause()
    }

    /**
     * Required by the date adapter's callback interface; date taps from that adapter are ignored
     * here.
     */
    override fun onDateItemClicked(calendar: MyCalendar) {
    }

    /**
     * Required callback; deleting a purpose from a row does nothing on this screen.
     */
    override fun onDeleteItemPurposeClicked(purpose: String) {
    }

    companion object {
        /**
         * Stores the ids under "ID" and "routine_id", the keys initialize reads. A null activityId
         * opens the form for a new activity.
         */
        fun newInstance(
            activityId: String?,
            routineId: String?
        ): RoutineActivityFragment {
            val fragment = RoutineActivityFragment()
            val bundle = Bundle()
            Log.i("skdjfk", "initializs $activityId ")
            bundle.putString("ID", activityId)
            bundle.putString("routine_id", routineId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
