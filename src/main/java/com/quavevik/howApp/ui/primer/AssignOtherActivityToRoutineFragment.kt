/*
 * Runs the screen where a post is planned into routines: the user picks routines from a grid, a
 * day on a one-row scrolling calendar, and any number of reminder times, then confirms.
 * newInstance supplies the post id and, optionally, a routine and a preset day; when either of
 * those two is missing, isFromHome is set. State lives in plain fields. listOfAssignedRoutine and
 * listOfReminder are the same list objects the routine and reminder adapters draw, calendarDate
 * and selectedDates track the chosen day, and calendarModel holds each day's colored events for
 * the day binder. Scrolling the calendar requests the visible month's plans and posts, and the
 * database observer regroups them and redraws the calendar. Helper listeners and observers in this
 * package read and write these fields, and setUpReminder turns the queued reminder strings into
 * exact alarms.
 */
package com.quavevik.howApp.ui.primer

import android.animation.ValueAnimator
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
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.ReminderAlarm.ReminderAlarm
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.extensions.compareCurrentTimeWithSelectedTime
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.calendarView.CalendarModel
import com.quavevik.howApp.ui.primer.calendarView.daysOfWeekFromLocale
import com.quavevik.howApp.ui.primer.calendarView.getPostsForTheDay
import com.quavevik.howApp.ui.primer.calendarView.setTextColorRes
import com.quavevik.howApp.ui.primer.routineActivity.ItemAssignRoutineAdapter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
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

/**
 * Argument keys. newInstance and initialize write the same strings out literally, so a change here
 * must be repeated there.
 */
const val ROUTINE_ID = "routine_id"
const val POST_ID = "post_id"
const val CALENDAR = "calendar"

/**
 * Implements the callbacks of the date, routine and reminder adapters, so every tap in those lists
 * lands directly in this fragment's fields.
 */
class AssignOtherActivityToRoutineFragment : DaggerFragment(), ItemDateAdapter.OnItemCallbacks,
    ItemAssignRoutineAdapter.OnItemCallbacks, ItemReminderAdapter.OnItemCallbacks {

    /**
     * DaggerFragment injects this in onAttach, so it is ready by the time initialize runs.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * The property already yields a JVM getter of this name, so each explicit accessor here gets a
     * different JVM name to avoid a signature clash; Kotlin callers can use either form.
     */
    @JvmName("routineViewModelOf") fun getRoutineViewModel() = routineViewModel
    /**
     * Filled from the post_id argument in initialize.
     */
    var postId: String? = null
    @JvmName("postIdOf") fun getPostId() = postId
    /**
     * The host activity, cast in onAttach; showResponse hands navigation to it.
     */
    lateinit var listener: NavigationInterface
    lateinit var dateAdapter: ItemDateAdapter
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Becomes true in initialize when the routine id or the preset day is missing from the
     * arguments.
     */
    var isFromHome = false
    @JvmName("isFromHomeOf") fun isFromHome() = isFromHome
    var routineId: String? = null
    @JvmName("routineIdOf") fun getRoutineId() = routineId
    /**
     * The preset day from the calendar argument, reformatted to yyyy-MM-dd. It stays null when the
     * argument is absent or fails to parse.
     */
    var selectedCalendarDate: String? = null
    lateinit var assignRoutineAdapter: ItemAssignRoutineAdapter
    lateinit var reminderAdapter: ItemReminderAdapter
    lateinit var userActionViewModel: UserActionViewModel
    @JvmName("userActionViewModelOf") fun getUserActionViewModel() = userActionViewModel
    /**
     * Set from outside through setPostModel; its title becomes the activity name in each reminder
     * that setUpReminder saves.
     */
    var postModel: AssignHowPostModel? = null
    @JvmName("postModelOf") fun getPostModel() = postModel
    @JvmName("setPostModelOf") fun setPostModel(value: AssignHowPostModel?) { postModel = value }
    private val calendarList = ArrayList<MyCalendar>()
    /**
     * Rebuilt in place on every database emission. assignRoutineAdapter holds this exact instance,
     * so the list must be mutated and never reassigned.
     */
    var listOfRoutine: MutableList<RoutineModel> = ArrayList()
    /**
     * Ids of the chosen routines, in the order they were chosen. The routine adapter shares this
     * list, and the first routine from the database is added automatically.
     */
    var listOfAssignedRoutine: MutableList<String> = ArrayList()
    @JvmName("listOfAssignedRoutineOf") fun getListOfAssignedRoutine() = listOfAssignedRoutine
    val listOfSteps: MutableList<String> = ArrayList()
    @JvmName("listOfStepsOf") fun getListOfSteps() = listOfSteps
    val listOfItems: MutableList<String> = ArrayList()
    @JvmName("listOfItemsOf") fun getListOfItems() = listOfItems
    val medias: MutableList<String> = ArrayList()
    @JvmName("mediasOf") fun getMedias() = medias
    /**
     * Reminder times as strings in formatter's pattern. reminderAdapter shows this same list, and
     * setUpReminder turns each entry into an alarm.
     */
    val listOfReminder: MutableList<String> = ArrayList()
    @JvmName("listOfReminderOf") fun getListOfReminder() = listOfReminder
    var reminderModel: MutableList<ReminderModel> = ArrayList()
    /**
     * Picker indices from the reminder dialog, used directly as hour and minute. Cancel resets
     * both to 0; save leaves them as they are for the next dialog.
     */
    var reminderHour = 0
    var reminderMinute = 0
    /**
     * The day the binder paints as selected. Taps on a day cell and the preset argument set it.
     */
    var selectedDates: LocalDate? = null
    var startDate: String? = null
    var endDate: String? = null
    /**
     * The chosen day as yyyy-MM-dd text and the base date for new reminders. showReminderDialog's
     * save button passes it to LocalDate.parse, so it must stay in ISO form.
     */
    var calendarDate: String? = null
    @JvmName("calendarDateOf") fun getCalendarDate() = calendarDate
    @JvmName("setCalendarDateOf") fun setCalendarDate(value: String?) { calendarDate = value }
    /**
     * Captured when the fragment object is built. The binder uses it to style today's cell, and
     * setWeeklyCalendar uses it for the default reminder.
     */
    var today = LocalDate.now()
    var currentMonth = YearMonth.now()
    /**
     * The month whose posts the database observer keeps; the scroll listener moves it.
     */
    var calendarMonth = YearMonth.now()
    /**
     * The calendar can scroll 10 months either side of the construction month, 21 months in all.
     */
    val startMonth = currentMonth.minusMonths(10)
    val endMonth = currentMonth.plusMonths(10)
    /**
     * Events keyed by day. It is null until the first database emission, and in that case the
     * binder colors no bars.
     */
    var calendarModel: Map<LocalDate, List<CalendarModel>>? = null
    val calendarPosts: MutableList<CalendarModel> = ArrayList()
    var selectedPosition: Int? = null
    /**
     * Produces text such as ...T08:00:00.000Z. The Z is a literal character and no zone conversion
     * happens, so the string holds local wall-clock time; setUpReminder parses it back with the
     * same pattern in the default zone.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The model is scoped to the activity, so other fragments of the same activity share it. A
        // detached fragment throws here.
        userActionViewModel =
            activity?.let { ViewModelProviders.of(it).get(UserActionViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_assign_post_to_routine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()

    }

    private fun initialize() {
        userActionViewModel.postModel.observe(this, ModelLogObserver())
        // Arguments come from newInstance; any key may be null except post_id.
        arguments?.let {
            postId = it.getString("post_id")
            routineId = it.getString("routine_id")
            // Parsing and re-formatting normalises the preset day to yyyy-MM-dd. On a
            // ParseException, selectedCalendarDate stays null, which in turn sets isFromHome.
            if(it.getString("calendar") != null){
                val format = SimpleDateFormat("yyyy-MM-dd")
                val date: Date
                try {
                    date = format.parse(arguments?.getString("calendar"))
                    selectedCalendarDate = format.format(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            Log.i("sldfjslk", " $routineId $selectedCalendarDate $postId")
        }
        if (routineId == null || selectedCalendarDate == null) {
            isFromHome = true
        }

        // LiveData delivers only once the fragment is started, so this runs after the calendar is
        // set up. Posts are filtered to calendarMonth and grouped by their LocalDate time, and
        // notifyCalendarChanged rebinds every visible cell so the bars pick up the new groups.
        routineViewModel.getAllCalendarPostFromDB().observe(this, Observer {
            if(it != null){
                val events = getPostsForTheDay(calendarMonth, it)
                calendarModel = events.groupBy { it.time }
                Log.i("sdkfskf","plans successfull ${currentMonth} ${calendarMonth} ${calendarModel?.keys} ${calendarModel?.entries}")
                view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).notifyCalendarChanged()
            }
        })

        // Must run after the arguments are parsed, because it reads selectedCalendarDate to select
        // a day and queue the default reminder.
        setWeeklyCalendar()

        // Contents are replaced in place so the adapter's reference stays valid. The first routine
        // is preselected only if it is not already chosen, so repeated emissions add no
        // duplicates.
        routineViewModel.getRoutineFromDb().observe(this, Observer {
            if (it != null) {
                listOfRoutine.clear()
            }
            listOfRoutine.addAll(it)
            if(listOfRoutine.isNotEmpty() && !listOfAssignedRoutine.contains(listOfRoutine[0].routineId)){
                listOfAssignedRoutine.add(listOfRoutine[0].routineId)
            }
            assignRoutineAdapter.notifyDataSetChanged()
        })

        // The adapter is created after the observer above is registered. LiveData does not
        // dispatch until the fragment starts, so the adapter exists before the first emission
        // reaches notifyDataSetChanged.
        assignRoutineAdapter =
            ItemAssignRoutineAdapter(context!!, listOfRoutine, listOfAssignedRoutine, this)
        // Routines are laid out three per row.
        view!!.findViewById<RecyclerView>(R.id.fragment_assign_post_routine_recycler_view).layoutManager =
            GridLayoutManager(context!!, 3)
        view!!.findViewById<RecyclerView>(R.id.fragment_assign_post_routine_recycler_view).adapter =
            assignRoutineAdapter
        userActionViewModel.postModel.observe(this, PostModelObserver(this))

        // Plans the post into every chosen routine; on success PlanResponseObserver schedules the
        // alarms, shows the confirmation and then logs the events.
        view!!.findViewById<TextView>(R.id.fragment_assign_post_done_text_view).setOnClickListener(PlanClickListener(this))

        // Clears the shared post so observers of the activity-scoped model see null after leaving.
        view!!.findViewById<TextView>(R.id.fragment_assign_post_close_text_view).setOnClickListener {
            activity?.onBackPressed()
            userActionViewModel.postModel.value = null
        }

        view!!.findViewById<FloatingActionButton>(R.id.fragment_assign_post_add_reminder_button)
            .setOnClickListener {
                showReminderDialog()
            }

        // Shares listOfReminder; each cancel tap comes back through onCancelClicked.
        reminderAdapter = ItemReminderAdapter(context!!, listOfReminder, this)
        view!!.findViewById<RecyclerView>(R.id.fragment_assign_post_reminder_recycler_view).layoutManager =
            GridLayoutManager(context!!, 3)
        view!!.findViewById<RecyclerView>(R.id.fragment_assign_post_reminder_recycler_view).adapter =
            reminderAdapter

        view!!.findViewById<FloatingActionButton>(R.id.fragment_assign_post_add_routine_button)
            .setOnClickListener {
                showAddRoutineDialog()
            }

    }

    /**
     * Opens the new-routine dialog pinned to the top of the screen. A transparent inset of 500
     * pixels pushes its content down, and the keyboard is forced open. The done button hands off
     * to RoutineDialogClickListener.
     */
    private fun showAddRoutineDialog() {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.view_add_routine, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val alertDialog = builder.create()
        val insetDrawable =
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 500, 0, 0)
        alertDialog.window?.setGravity(Gravity.TOP)
        alertDialog?.window?.setBackgroundDrawable(insetDrawable)
        alertDialog.show();
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        view?.findViewById<TextView>(R.id.view_add_routine_close_text_view)?.setOnClickListener {
            activity!!.hideSoftKeyboard()
            alertDialog.hide()
        }
        val editText = view?.findViewById<EditText>(R.id.view_add_routine_edit_text)
        // Returning false lets the editor also run its default handling for the action.
        editText?.setOnEditorActionListener { editView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity!!.hideSoftKeyboard()
            }
            false
        }
        // The listener gets this dialog and text field, so it can read the name and close the
        // dialog.
        view?.findViewById<TextView>(R.id.view_add_routine_done_text_view)?.setOnClickListener(RoutineDialogClickListener(this, editText, alertDialog))


    }

    /**
     * Builds an https URI whose path is thumbnail followed by mediaId (appendPath encodes the id)
     * and lets Glide load it into the header image.
     */
    internal fun showThumbnail(mediaId: String?) {
        Log.i("skdfjskl", "$mediaId")
        val builder = Uri.Builder()
        builder.scheme("https")
            .authority("media.example")
            .appendPath("thumbnail")
            .appendPath(mediaId)
        val uri = builder.build();
        Log.i("skdfjskl", "$mediaId $uri")
        Glide.with(context!!).load(uri)
            .into(view!!.findViewById<ImageView>(R.id.fragment_assign_post_image_view))
    }

    /**
     * Joins the pieces exactly as given. LocalDate.parse in the reminder dialog needs two-digit
     * month and day text, for example 03 and 05 rather than 3 and 5.
     */
    override fun onDateItemClicked(calendar: MyCalendar) {
        calendarDate = "${calendar.year}-${calendar.monthNumber}-${calendar.date}"
    }

    /**
     * Opens a bottom dialog with hour and minute pickers. Each picker's value is an index into its
     * resource array, and that index is used as the number itself, so both arrays must list values
     * in order from 00.
     */
    private fun showReminderDialog() {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.view_reminder, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.show()
        val hours: Array<String> =
            resources.getStringArray(R.array.hours)
        val minutes: Array<String> =
            resources.getStringArray(R.array.minutes)
        view?.findViewById<NumberPicker>(R.id.view_reminder_hour_picker)?.minValue = 0
        view?.findViewById<NumberPicker>(R.id.view_reminder_hour_picker)?.maxValue =
            hours.size - 1
        view?.findViewById<NumberPicker>(R.id.view_reminder_hour_picker)?.displayedValues = hours
        view?.findViewById<NumberPicker>(R.id.view_reminder_hour_picker)
            ?.setOnValueChangedListener { picker, oldVal, newVal ->
                reminderHour = newVal // 00,01,02
            }

        view?.findViewById<NumberPicker>(R.id.view_reminder_minute_picker)?.minValue = 0
        view?.findViewById<NumberPicker>(R.id.view_reminder_minute_picker)?.maxValue =
            minutes.size - 1
        view?.findViewById<NumberPicker>(R.id.view_reminder_minute_picker)?.displayedValues =
            minutes
        view?.findViewById<NumberPicker>(R.id.view_reminder_minute_picker)
            ?.setOnValueChangedListener { picker, oldVal, newVal ->
                reminderMinute = newVal
            }

        view?.findViewById<Button>(R.id.view_reminder_cancel_button)?.setOnClickListener {
            reminderHour = 0
            reminderMinute = 0
            alertDialog.hide()
        }
        view?.findViewById<Button>(R.id.view_reminder_save_button)?.setOnClickListener {
            alertDialog.hide()
            val timeHour = reminderHour
            // Both sides are converted with the same UTC offset, so this is a plain wall-clock
            // comparison. For example, choosing 07:30 on calendarDate when it is 09:00 that day
            // shows the invalidTime toast and adds nothing. Equal or duplicate times are not
            // filtered out.
            val dateTime = LocalDate.parse(calendarDate!!).atTime(reminderHour, reminderMinute, 0, 0)
            val now = LocalDateTime.now()
            if (dateTime.toEpochSecond(ZoneOffset.UTC) < now.toEpochSecond(ZoneOffset.UTC)) {
                Toast.makeText(
                    context!!,
                    resources.getString(R.string.invalidTime),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val time = dateTime.format(formatter)
                listOfReminder.add(time)
                reminderAdapter.notifyDataSetChanged()
            }
        }
    }



    /**
     * For each queued reminder: parse it, rebuild a Calendar from its parts, schedule an exact
     * alarm, and store a ReminderModel. A ParseException skips only that entry, and the loop
     * continues.
     */
    internal fun setUpReminder() {
        for (reminders in listOfReminder) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            var date1: Date? = Date()
            if (reminders != null) {
                try {
                    date1 = simpleDateFormat.parse(reminders)
                    val day = DateFormat.format("dd", date1) as String // 20
                    val monthWord = DateFormat.format("MM", date1) as String
                    val year = DateFormat.format("yyyy", date1) as String // 2013
                    val hour = DateFormat.format("HH", date1) as String
                    val minute = DateFormat.format("mm", date1) as String

                    // Calendar.MONTH takes whatever getCalendarMonth returns for the two-digit
                    // month text.
                    val month = Constants.getCalendarMonth(monthWord).toInt()
                    Log.i("xcnvx", "$year $monthWord $month $day $hour $minute")
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = year.toInt()
                    calendar[Calendar.MONTH] = month
                    calendar[Calendar.DATE] = day.toInt()
                    calendar[Calendar.HOUR_OF_DAY] = hour.toInt()
                    calendar[Calendar.MINUTE] = minute.toInt()
                    calendar[Calendar.SECOND] = 0
                    // Truncating to whole seconds drops the milliseconds that
                    // Calendar.getInstance carried over from the current time, so the alarm
                    // lands exactly on the minute.
                    val remindDate = calendar.time.toString().trim()
                    val date = Date(calendar.timeInMillis / 1000 * 1000)

                    // The id is always 0 here; the message is fixed text and the activity name
                    // comes from postModel.
                    val reminderModel = ReminderModel(
                        0,
                        date,
                        "Reminder: Don't forget to do your activity.",
                        postModel?.title
                    )

                    // Assigning time keeps date's instant, because the zone only changes how
                    // fields are read. Since date already has zero seconds and this zone's offset
                    // is a whole number of minutes, clearing SECOND leaves timeInMillis unchanged.
                    val alarmCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"))
                    alarmCalendar.time = date
                    alarmCalendar[Calendar.SECOND] = 0
                    val context = context!!
                    // These extras travel to the ReminderAlarm broadcast under these keys.
                    val intent = Intent(context, ReminderAlarm::class.java)
                    intent.putExtra("Message", reminderModel.message)
                    intent.putExtra("RemindDate", reminderModel.date.toString())
                    intent.putExtra("id", reminderModel.id)
                    intent.putExtra("ActivityName", reminderModel.activityName)
                    // The request code is the alarm's minute, so each reminder time gets its own
                    // PendingIntent; FLAG_UPDATE_CURRENT swaps in the extras for the same minute.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        (alarmCalendar.timeInMillis / 60000).toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    // RTC_WAKEUP fires at the wall-clock instant and wakes the device. The
                    // reminder is saved to the database only after scheduling succeeds.
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        alarmCalendar.timeInMillis,
                        pendingIntent
                    )
                    routineViewModel.saveReminderToDb(reminderModel)
                    Log.i("sdkhfskfcmv", "$reminderModel")
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns the day at the given hour and minute, formatted like the reminder strings, only if
     * that moment is strictly in the future; otherwise it shows a toast and returns null. A null
     * date or a parse failure also returns null. A null hour or minute keeps the parsed midnight
     * value. For example, today with 8 and 0 succeeds at 07:59 and returns null at 08:00.
     */
    private fun dateAndTimeToDateTime2(date: String?, hour: Int?, minute: Int?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val simpleDateFormatForTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        var date1: Date? = Date()
        var date2: String? = null
        if (date != null) {
            try {
                date1 = simpleDateFormat.parse(date)
                val day = DateFormat.format("dd", date1) as String // 20
                val monthWord = DateFormat.format("MM", date1) as String
                val year = DateFormat.format("yyyy", date1) as String // 2013

                val month = Constants.getCalendarMonth(monthWord)
                val calendar = Calendar.getInstance()
                // Starting from the parsed date keeps seconds and milliseconds at zero.
                calendar.time = date1
                calendar[Calendar.DAY_OF_MONTH] = day.toInt()
                calendar[Calendar.MONTH] = month.toInt()
                calendar[Calendar.YEAR] = year.toInt()
                hour?.let { calendar[Calendar.HOUR_OF_DAY] = it }
                minute?.let { calendar[Calendar.MINUTE] = it }
                val presentDate = Calendar.getInstance()
                Log.w("TIME", System.currentTimeMillis().toString() + "")
                if (calendar.timeInMillis - presentDate.timeInMillis > 0) {
                    date2 = simpleDateFormatForTime.format(calendar.time)
                } else {
                    Toast.makeText(
                        context!!,
                        resources.getString(R.string.invalidTime),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        Log.i("skljfskdsdf", "$date1 $date2")
        return date2
    }

    /**
     * Implemented by the host activity and called when the user taps the confirmation pop-up.
     */
    interface NavigationInterface {
        fun onAssignedActivityPopUpClicked()
    }

    /**
     * Only non-null ids are added, and never twice, so the list stays a set in selection order.
     */
    override fun onRoutineSelected(routineModel: RoutineModel) {
        if (!listOfAssignedRoutine.contains(routineModel.routineId)) {
            routineModel.routineId?.let { listOfAssignedRoutine.add(it) }
        }
    }

    /**
     * Removes the first matching id; an id that is not present is ignored.
     */
    override fun onRoutineUnSelected(routineModel: RoutineModel) {
        routineModel.routineId?.let { listOfAssignedRoutine.remove(it) }
    }

    /**
     * Removes the first equal string, so when two reminders have the same time, each tap removes
     * only one of them.
     */
    override fun onCancelClicked(reminder: String) {
        listOfReminder.remove(reminder)
        reminderAdapter.notifyDataSetChanged()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement NavigationInterface, or this cast throws ClassCastException.
        listener = context as NavigationInterface
    }

    /**
     * Shows the activity-added confirmation. Touches outside it are ignored, so the only way out
     * is tapping the message, which dismisses it, logs the popUp event and hands navigation to the
     * activity.
     */
    internal fun showResponse() {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate a custom view using layout inflater
        val view = inflater.inflate(R.layout.view_system_message, null)
        // Initialize a new instance of alert dialog
        val builder = androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.alertDialog)

        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        val insetDrawable =
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20, 0, 20, 0)
        dialog?.window?.setBackgroundDrawable(insetDrawable)
        dialog.show()

        view.findViewById<TextView>(R.id.view_system_message_text_view)
            .setText(R.string.activityAddedToRoutine)
        view.findViewById<RelativeLayout>(R.id.view_system_message_root_layout)
            .setOnClickListener {
                dialog?.dismiss()
                startMixPanel("popUp", null, null, null)
                listener.onAssignedActivityPopUpClicked()
            }

    }

    companion object {

        /**
         * Packs the arguments that initialize reads. A null routineId or calendar leads to
         * isFromHome mode.
         */
        fun newInstance(
            postId: String,
            routineId: String?,
            calendar: String?
        ): AssignOtherActivityToRoutineFragment {
            val assignPostToRoutineFragment = AssignOtherActivityToRoutineFragment()
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("routine_id", routineId)
            bundle.putString("calendar", calendar)
            assignPostToRoutineFragment.arguments = bundle
            return assignPostToRoutineFragment
        }
    }

    /**
     * Sets up the one-row calendar, selects the preset day or today, queues the default 08:00
     * reminder when it is still ahead, and installs the day binder and the month scroll listener.
     */
    fun setWeeklyCalendar() {
        daysOfWeekFromLocale()
        // The scroll range is startMonth to endMonth, with Monday as the first day of the week.
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).setup(startMonth, endMonth, DayOfWeek.MONDAY)
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).scrollToMonth(currentMonth)

        val dayHeight = view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).dayHeight
        val heights = intArrayOf(dayHeight, dayHeight)
        val hour: Int? = 8
        val minute: Int? = 0
        ValueAnimator.ofInt(*heights).addUpdateListener {
            val params = view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).getLayoutParams() as ViewGroup.LayoutParams
            params.height = it.animatedValue as Int
            view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).setLayoutParams(params)
        }
        // With a preset day, that day is selected and 08:00 on it is queued. If that time has
        // already passed, for example the preset day is today and it is 09:00, only the toast
        // appears.
        if (selectedCalendarDate != null) {
            calendarDate = selectedCalendarDate
            selectedDates = LocalDate.parse(selectedCalendarDate)
            val dateTime = LocalDate.parse(selectedCalendarDate).atTime(8, 0, 0, 0)
            val finalTime = LocalDateTime.now()
            if (dateTime.toEpochSecond(ZoneOffset.UTC) < finalTime.toEpochSecond(
                    ZoneOffset.UTC
                )
            ) {
                Toast.makeText(
                    context!!,
                    resources.getString(R.string.invalidTime),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val dateTime2 =
                    LocalDate.parse(selectedCalendarDate).atTime(8, 0, 0, 0)
                        .format(formatter)
                listOfReminder.add(dateTime2)
            }
        } else {
            // Without a preset day, today's 08:00 is queued only when
            // compareCurrentTimeWithSelectedTime passes and dateAndTimeToDateTime2 also finds it
            // in the future.
            calendarDate = LocalDate.now().toString()
            Log.i("xcmv",
                "$today ${compareCurrentTimeWithSelectedTime(today.toString(), hour, minute)}"
            )
            if (compareCurrentTimeWithSelectedTime(
                    today.toString(),
                    hour,
                    minute
                )
            ) {
                val time = dateAndTimeToDateTime2(today.toString(), hour, minute)
                if (time != null) {
                    listOfReminder.add(time)
                }
            }
        }

        // One row per month makes the calendar scroll a week at a time. With hasBoundaries off,
        // weeks run straight across month ends, so one row can hold days of two months.
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).inDateStyle = InDateStyle.FIRST_MONTH
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).maxRowCount = 1
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).hasBoundaries = false
        // Brings the preset day, or else today, into view.
        if(selectedCalendarDate != null){
            view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).scrollToDate(LocalDate.parse(
                selectedCalendarDate!!
            ))
        }else {
            view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view).scrollToDate(today)
        }

        class DayViewContainer(view: View) : ViewContainer(view) {
            val selectedTextView: TextView = view.findViewById(R.id.calendar_day_text)
            val selectedMonth = view.findViewById<TextView>(R.id.calendar_date_text)
            val selectedDateBackground: ConstraintLayout =
                view.findViewById(R.id.single_day_relative_layout)
            val selectedDateIndicator = view.findViewById<View>(R.id.selection_indicator)
            val weeklyDate1: View = view.findViewById(R.id.date1)
            val weeklyDate2: View = view.findViewById(R.id.date2)
            val weeklyDate3: View = view.findViewById(R.id.date3)
            val weeklyDate4: View = view.findViewById(R.id.date4)
            val weeklyDate5: View = view.findViewById(R.id.date5)
            val weeklyDate6: View = view.findViewById(R.id.date6)
            val weeklyDate7: View = view.findViewById(R.id.date7)
            val weeklyDate8: View = view.findViewById(R.id.date8)
            val weeklyDate9: View = view.findViewById(R.id.date9)
            val weeklyDate10: View = view.findViewById(R.id.date10)
            val weeklyDate11: View = view.findViewById(R.id.date11)
            val weeklyDate12: View = view.findViewById(R.id.date12)

            lateinit var day: CalendarDay // Will be set when this container is bound

            init {
                view.setOnClickListener {
                    if (day.owner == DayOwner.THIS_MONTH) {
                        // Update the new selection
                        val monthStr = day.date.month.value
                        calendarDate = "${day.date}"

                        selectedDates = day.date

                        val myCalendar = MyCalendar(
                            date = "%02d".format(day.date.dayOfMonth),
                            monthNumber = "%02d".format(monthStr),
                            year = day.date.year.toString()
                        )
                        onDateItemClicked(myCalendar)
                    }
                }
            }
        }

        // Cells use the standalone container class, which receives this fragment so its tap
        // handler can update the selection.
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view)
            .dayBinder = object : DayBinder<AssignOtherActivityToRoutineFragmentSetWeeklyCalendarDayViewContainer> {
                override fun create(view: View) = AssignOtherActivityToRoutineFragmentSetWeeklyCalendarDayViewContainer(this@AssignOtherActivityToRoutineFragment, view)
                override fun bind(container: AssignOtherActivityToRoutineFragmentSetWeeklyCalendarDayViewContainer, day: CalendarDay) {
                    // The container's tap handler reads day, so it must be assigned before any
                    // other work in bind.
                    container.day = day
                    val selectedTextView = container.selectedTextView
                    val selectedMonth = container.selectedMonth
                    val selectedDateBackground = container.selectedDateBackground
                    val selectedDateIndicator = container.selectedDateIndicator
                    selectedTextView.text = day.date.dayOfMonth.toString()
                    // Shows the first three letters of the upper-case enum name, for example MARCH
                    // becomes MAR.
                    selectedMonth.text = day.date.month.name.subSequence(0, 3)
                    val listOfDate1 = container.weeklyDate1
                    val listOfDate2 = container.weeklyDate2
                    val listOfDate3 = container.weeklyDate3
                    val listOfDate4 = container.weeklyDate4
                    val listOfDate5 = container.weeklyDate5
                    val listOfDate6 = container.weeklyDate6
                    val listOfDate7 = container.weeklyDate7
                    val listOfDate8 = container.weeklyDate8
                    val listOfDate9 = container.weeklyDate9
                    val listOfDate10 = container.weeklyDate10
                    val listOfDate11 = container.weeklyDate11
                    val listOfDate12 = container.weeklyDate12
                    // Containers are reused for other days, so every bar is cleared first;
                    // otherwise colors from a previous day would remain.
                    listOfDate1.background = null
                    listOfDate2.background = null
                    listOfDate3.background = null
                    listOfDate4.background = null
                    listOfDate5.background = null
                    listOfDate6.background = null
                    listOfDate7.background = null
                    listOfDate8.background = null
                    listOfDate9.background = null
                    listOfDate10.background = null
                    listOfDate11.background = null
                    listOfDate12.background = null
                    val listOfDate =
                        arrayListOf<View>(
                            listOfDate1,
                            listOfDate2,
                            listOfDate3,
                            listOfDate4,
                            listOfDate5,
                            listOfDate6,
                            listOfDate7,
                            listOfDate8,
                            listOfDate9,
                            listOfDate10,
                            listOfDate11,
                            listOfDate12
                        )
                    // Only days owned by this month get event bars and selection styling.
                    if (day.owner == DayOwner.THIS_MONTH) {
                        val events = calendarModel?.get(day.date)
                        Log.i("dkjfkfgjhs","$events ${day.date}")
                        if (events != null) {
                            Log.i("dkjfkfgjhs",events.toString() + " " + events.size + " " + events.size)
                            // The first n bars take the colors of the first n events. groupBy
                            // never yields an empty list, so n is at least 1, and the else branch
                            // covers 12 or more events, drawing only the first 12.
                            // Color.parseColor throws IllegalArgumentException on color text it
                            // cannot read.
                            when (events.size) {
                                1 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                }

                                2 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                }

                                3 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                }

                                4 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                }

                                5 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                }

                                6 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                }

                                7 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                    listOfDate7.setBackgroundColor(Color.parseColor(events[6].color))
                                }

                                8 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                    listOfDate7.setBackgroundColor(Color.parseColor(events[6].color))
                                    listOfDate8.setBackgroundColor(Color.parseColor(events[7].color))
                                }

                                9 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                    listOfDate7.setBackgroundColor(Color.parseColor(events[6].color))
                                    listOfDate8.setBackgroundColor(Color.parseColor(events[7].color))
                                    listOfDate9.setBackgroundColor(Color.parseColor(events[8].color))
                                }

                                10 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                    listOfDate7.setBackgroundColor(Color.parseColor(events[6].color))
                                    listOfDate8.setBackgroundColor(Color.parseColor(events[7].color))
                                    listOfDate9.setBackgroundColor(Color.parseColor(events[8].color))
                                    listOfDate10.setBackgroundColor(Color.parseColor(events[9].color))
                                }

                                11 -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                    listOfDate7.setBackgroundColor(Color.parseColor(events[6].color))
                                    listOfDate8.setBackgroundColor(Color.parseColor(events[7].color))
                                    listOfDate9.setBackgroundColor(Color.parseColor(events[8].color))
                                    listOfDate10.setBackgroundColor(Color.parseColor(events[9].color))
                                    listOfDate11.setBackgroundColor(Color.parseColor(events[10].color))
                                }

                                else -> {
                                    listOfDate1.setBackgroundColor(Color.parseColor(events[0].color))
                                    listOfDate2.setBackgroundColor(Color.parseColor(events[1].color))
                                    listOfDate3.setBackgroundColor(Color.parseColor(events[2].color))
                                    listOfDate4.setBackgroundColor(Color.parseColor(events[3].color))
                                    listOfDate5.setBackgroundColor(Color.parseColor(events[4].color))
                                    listOfDate6.setBackgroundColor(Color.parseColor(events[5].color))
                                    listOfDate7.setBackgroundColor(Color.parseColor(events[6].color))
                                    listOfDate8.setBackgroundColor(Color.parseColor(events[7].color))
                                    listOfDate9.setBackgroundColor(Color.parseColor(events[8].color))
                                    listOfDate10.setBackgroundColor(Color.parseColor(events[9].color))
                                    listOfDate11.setBackgroundColor(Color.parseColor(events[10].color))
                                    listOfDate12.setBackgroundColor(Color.parseColor(events[11].color))
                                }
                            }
                        }
                        // Selection is checked before today, so a selected today gets the selected
                        // style. The selected and today cells hide their bars; other cells keep
                        // them visible.
                        if (selectedDates == day.date) {
                            Log.i("xcnvmdk","both are same")
                            // If this is the selected date, show a round background and change text color.
                            selectedTextView.setTextColorRes(R.color.white)
                            selectedMonth.setTextColorRes(R.color.white)
                            selectedMonth.visibility = View.VISIBLE
                            hideColorViewFromActivities(listOfDate, false)
                            selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)
                            selectedDateBackground.setBackgroundResource(R.drawable.date_green_background)
                        } else if (today == day.date) {
                            Log.i("xcnvmdk","today are same")
                            // If this is today's date, color the text appropriately.
                            selectedMonth.setTextColorRes(R.color.black)
                            selectedTextView.setTextColorRes(R.color.black)
                            selectedMonth.visibility = View.VISIBLE
                            hideColorViewFromActivities(listOfDate, false)
                            selectedDateBackground.setBackgroundResource(R.drawable.blue_button_boundry)
                            selectedDateIndicator.setBackgroundResource(R.color.colorPrimary)
                        } else {
                            Log.i("xcnvmdk","both are samdifferene")
                            // Otherwise use the grey background,
                            // and make the text black (default color).
                            selectedTextView.setTextColorRes(R.color.black)
                            selectedDateIndicator.setBackgroundResource(android.R.color.transparent)
                            selectedMonth.setTextColorRes(R.color.black)
                            selectedMonth.visibility = View.GONE
                            hideColorViewFromActivities(listOfDate, true)
                            selectedDateBackground.setBackgroundResource(R.drawable.grey_background)

                        }
                    } else {
                        // If this is an outDate (not a part of this month), we make the text black.
                        selectedTextView.setTextColorRes(R.color.black)
                        selectedMonth.setTextColorRes(R.color.black)
                        selectedMonth.visibility = View.GONE
                        hideColorViewFromActivities(listOfDate, true)
                        selectedDateIndicator.setBackgroundResource(android.R.color.transparent)
                        selectedDateBackground.setBackgroundResource(R.drawable.grey_background)
                    }
                }
            }
        // In week mode each emitted month holds a single week, so the first and last day are the
        // row's ends. Only month numbers are compared with the current month. If either end falls
        // in the current month, the current month is fetched; if the first end's number is lower,
        // its year-month is fetched; if the last end's number is higher, that one is fetched. Each
        // range runs from -01 to the month's last day, for example -30 for a 30-day month.
        // calendarMonth follows the fetched month except in the final branch.
        view!!.findViewById<CalendarView>(R.id.fragment_assign_post_calendar_view)
            .monthScrollListener = {
                Log.i("mcnvc",
                    "$selectedDates ${selectedDates?.monthValue} ${
                        it.weekDays.first().first().date.monthValue
                    } ${it.weekDays.last().last().date.monthValue} ${currentMonth.monthValue} $it ${it.yearMonth} ${
                        it.equals(
                            currentMonth
                        )
                    } "
                )

                if (it.weekDays.first().first().date.monthValue == YearMonth.now().monthValue || it.weekDays.last()
                        .last().date.monthValue == YearMonth.now().monthValue
                ) {
                    calendarMonth = YearMonth.now()
                    routineViewModel.getCalendarPlans(
                        "${YearMonth.now()}-01",
                        "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}"
                    )
                    routineViewModel.getCalendarPosts(
                        "${YearMonth.now()}-01",
                        "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}"
                    )
                } else if (it.weekDays.first().first().date.monthValue < YearMonth.now().monthValue) {
                    val date = it.weekDays.first().first().date.yearMonth
                    calendarMonth = date
                    routineViewModel.getCalendarPlans("$date-01", "$date-${date.lengthOfMonth()}")
                    routineViewModel.getCalendarPosts("$date-01", "$date-${date.lengthOfMonth()}")
                } else if (it.weekDays.last().last().date.monthValue > YearMonth.now().monthValue) {
                    val date = it.weekDays.last().last().date.yearMonth
                    calendarMonth = date
                    routineViewModel.getCalendarPlans("$date-01", "$date-${date.lengthOfMonth()}")
                    routineViewModel.getCalendarPosts("$date-01", "$date-${date.lengthOfMonth()}")
                } else {
                    routineViewModel.getCalendarPlans(
                        "${YearMonth.now()}-01",
                        "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}"
                    )
                    routineViewModel.getCalendarPosts(
                        "${YearMonth.now()}-01",
                        "${YearMonth.now()}-${YearMonth.now().lengthOfMonth()}"
                    )
                }

            }
    }

    /**
     * Sets every view to VISIBLE when show is true and to GONE otherwise.
     */
    private fun hideColorViewFromActivities(listOfViews: List<View>, show: Boolean) {
        for (view in listOfViews) {
            if (show) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * The type selects both the properties and the event name. An unknown type sends empty
     * properties under an empty name. The assignActivity and activityAdded properties are added
     * only when their inputs are non-null. Nothing is sent before onResume creates the client.
     */
    internal fun startMixPanel(type:String, model: PublishPostActivityModel?, postId: String?, postTitle: String?){
        try {
            val props = JSONObject()
            when(type){
                "assignActivity" ->{
                    if(model != null) {
                        props.put("routine_id", model.routine_id)
                        props.put("activity_name", model.title)
                        props.put("plan_date", model.plan_date)
                        props.put("reminder_time", model.reminders.toString())
                    }
                }
                "activityAdded" ->{
                    if(postId != null && postTitle != null) {
                        props.put("source", Constants.ADD_TO_ROUTINE_PAGE)
                        props.put("post_id", postId)
                        props.put("title", postTitle)
                        props.put("status", Constants.COMPLETE)
                    }
                }
                "routine" ->{
                    props.put("source", Constants.ADD_TO_ROUTINE_PAGE)
                }
                "popUp" ->{
                    props.put("type", Constants.ROUTINE)
                }
            }

            // Maps the short type to the event name that is sent.
            val type = when(type){
                "assignActivity" -> Constants.ACTIVITY_ADDED_TO_ROUTINE
                "activityAdded" -> Constants.ADD_TO_ROUTINE
                "routine" -> Constants.ROUTINE_CREATION
                "popUp" -> Constants.POPUP_CLICKED
                else -> ""
            }
            Log.i("xmcmxv", "$props   $type")
            mixPanelApi?.track(type, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    override fun onResume() {
        super.onResume()
        // Initialize Mixpanel
        mixPanelApi = MixpanelAPI.getInstance(
            context,
            Constants.MIXPANEL_TOKEN
        )
        mixPanelApi?.timeEvent(Constants.ADD_TO_ROUTINE_PAGE)
    }

    override fun onPause() {
        mixPanelApi?.track(Constants.ADD_TO_ROUTINE_PAGE)
        super.onPause()
    }
}
