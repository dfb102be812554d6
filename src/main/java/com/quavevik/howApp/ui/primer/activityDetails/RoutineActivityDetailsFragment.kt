/*
 * Shows one activity of a routine: its name, colour, icon or first media thumbnail, reminders,
 * materials, steps, purposes and the routine's name. onAttach takes the host as the
 * NavigationListener. onCreateView then gets the view models shared across the activity, and
 * onViewCreated runs initialize, which reads the arguments, registers the observers and builds the
 * adapters. Each adapter wraps one of the fragment's own mutable lists, so the observer refreshes
 * a list by clearing it, refilling it and calling notifyDataSetChanged. Nested observers on
 * RoutineViewModel look up the icon thumbnail and the routine name among the items those LiveData
 * hold.
 */
package com.quavevik.howApp.ui.primer.activityDetails

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.ItemReminderAdapter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel

import dagger.android.support.DaggerFragment

import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Serves as the callback target for all four list adapters; of those callbacks only
 * onCancelClicked changes any state.
 */
class RoutineActivityDetailsFragment : DaggerFragment(),
    ItemReminderAdapter.OnItemCallbacks,
    RoutineMaterialAdapter.OnItemCallbacks, RoutineStepsAdapter.OnItemCallbacks , RoutinePurposeAdapter.OnItemCallbacks {

    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * NavigationListener fails with ClassCastException there.
     */
    lateinit var listener: NavigationListener


    lateinit var reminderAdapter: ItemReminderAdapter
    lateinit var materialAdapter : RoutineMaterialAdapter
    lateinit var stepsAdapter : RoutineStepsAdapter
    lateinit var purposeAdapter : RoutinePurposeAdapter
    var routineId: String? = null
    /**
     * The setter is exposed to Java callers under the name setId instead of the default generated
     * name.
     */
    @set:JvmName("setId")
    var id_2: String? = null
    var calendarDate: String? = null
    var selectedColor: String? = null
    var iconData: String? = null
    var activityName: String? = null
    var activityModel: ActivityModel? = null

    /**
     * The materials, purposes, steps and reminders lists are passed by reference to their
     * adapters, so they are mutated in place rather than reassigned.
     */
    val listOfMaterial: MutableList<String> = mutableListOf()
    val listOfPurpose: MutableList<String> = mutableListOf()
    val listOfSteps: MutableList<String> = mutableListOf()
    /**
     * Filled from routineViewModel.iconFromDb and searched for the entry whose iconId equals the
     * activity's icon.
     */
    val listOfIcon: MutableList<IconData> = mutableListOf()
    var listOfRoutine: List<RoutineModel> =  mutableListOf()
    var listOfReminder: MutableList<String> = mutableListOf()


    lateinit var activityDataObservableViewModel: ActivityDataObservable

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    lateinit var userActionViewModel: UserActionViewModel



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Scoping to the activity hands this fragment the same ActivityDataObservable and
        // UserActionViewModel instances as other fragments of that activity; with no activity an
        // Exception is thrown instead.
        activityDataObservableViewModel =
            lifecycleActivity?.let {
                ViewModelProviders.of(it)
                    .get(ActivityDataObservable::class.java)
            }
                ?: throw Exception("Invalid Activity")

        userActionViewModel =
            lifecycleActivity?.let { ViewModelProviders.of(it).get(UserActionViewModel::class.java) }
                ?: throw  Exception("Invalid Activity")

        return inflater.inflate(R.layout.fragment_routine_activity_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {
        view!!.findViewById<ImageView>(R.id.fragment_routine_activity_details_back_image_view).setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        // The keys read here are the ones newInstance writes; without arguments routineId and
        // calendarDate stay null and are passed on as null on edit.
        val buddy = arguments

        if (buddy != null) {
            routineId = buddy.getString("routineName")
            calendarDate = buddy.getString("calendar_date")
        }



        // Registered before the adapters exist, but LiveData delivers only once the owner is at
        // least STARTED, by which point the lines below have assigned materialAdapter,
        // stepsAdapter and purposeAdapter, which the observer notifies unchecked.
        setUpDataToEdit()


        view!!.findViewById<TextView>(R.id.fragment_routine_activity_details_edit_text_view).setOnClickListener {
            listener.onRoutineActivityEditClicked(routineId, calendarDate)
        }


        materialAdapter =
            RoutineMaterialAdapter(lifecycleActivity!! as Activity, listOfMaterial, this)

        view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_materials_recycler_view).layoutManager =
            LinearLayoutManager(context!!)
            view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_materials_recycler_view).adapter = materialAdapter


        stepsAdapter = RoutineStepsAdapter(listOfSteps, lifecycleActivity!! as Activity, this)
            view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_steps_recycler_view).layoutManager =
                LinearLayoutManager(context!!)
            view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_steps_recycler_view).adapter = stepsAdapter

        reminderAdapter= ItemReminderAdapter(context!!, listOfReminder, this)
        view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_reminder_recycler_view).layoutManager =
            GridLayoutManager(context!!, 3)
            view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_reminder_recycler_view).adapter = reminderAdapter

        purposeAdapter = RoutinePurposeAdapter(listOfPurpose, this)
        view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_purpose_recycler_view).layoutManager =
            LinearLayoutManager(context!!)
            view!!.findViewById<RecyclerView>(R.id.fragment_routine_activity_details_purpose_recycler_view).adapter = purposeAdapter

    }



    private fun setUpDataToEdit() {
        // Runs on every emission of the activity to show; each section is replaced only when the
        // new value is non-empty, so an empty field leaves the previous contents on screen.
        userActionViewModel.loadActivityToEdit.observe(this, Observer {
            activityModel = it
            Log.i("xccss", it.toString())

            view!!.findViewById<EditText>(R.id.fragment_routine_activity_details_name_edit_text)
                .setText(it.title)

            if (!it.reminders.isNullOrEmpty()) {
                listOfReminder.clear()
                listOfReminder.addAll(it.reminders)
                if (::reminderAdapter.isInitialized) {
                    reminderAdapter.notifyDataSetChanged()
                }
            }
            // Color.parseColor accepts forms such as "#FF5722" and throws IllegalArgumentException
            // for an unrecognised string.
            if (!it.color_code.isNullOrEmpty()) {
                selectedColor = it.color_code
                view!!.findViewById<CardView>(R.id.fragment_routine_activity_details_selected_icon_card_view)
                    .setCardBackgroundColor(Color.parseColor(it.color_code))
            }

            routineViewModel.iconFromDb.observe(
                this@RoutineActivityDetailsFragment,
                androidx.lifecycle.Observer<List<IconData>> { t ->
                    listOfIcon.addAll(t!!)
                    if (activityModel?.icon != null) {

                        for (item in listOfIcon) {

                            if (item.iconId == activityModel?.icon) {
                                val url = Uri.Builder().scheme("https")
                                    .authority("cdn.example").appendPath("thumbnail")
                                    .appendPath(item.media).build()
                                Glide.with(context!!).load(url)
                                    .into(view!!.findViewById(R.id.fragment_routine_activity_details_selected_icon_image_view))
                            }
                        }
                    }
                })

            // When the activity has media, a thumbnail of its first entry is loaded into the same
            // ImageView the icon uses.
            if (!activityModel?.medias.isNullOrEmpty()) {
                val url = Uri.Builder().scheme("https")
                    .authority("cdn.example").appendPath("thumbnail")
                    .appendPath(activityModel?.medias?.get(0)).build()
                Glide.with(context!!).load(url)
                    .into(view!!.findViewById(R.id.fragment_routine_activity_details_selected_icon_image_view))
            }


            // Copies item by item into the list the material adapter already holds, rather than
            // replacing the list object.
            if (!activityModel?.multiple_items.isNullOrEmpty()) {

                listOfMaterial.clear()
                activityModel?.multiple_items?.forEach {
                    listOfMaterial.add(it)
                }

                    materialAdapter.notifyDataSetChanged()
            }

            if (!activityModel?.multiple_steps.isNullOrEmpty()) {

                listOfSteps.clear()
                activityModel?.multiple_steps?.forEach {
                    listOfSteps.add(it)
                }

                stepsAdapter.notifyDataSetChanged()
            }

            if (!activityModel?.purpose_of_activity.isNullOrEmpty()) {

                listOfPurpose.clear()
                activityModel?.purpose_of_activity?.forEach {
                    listOfPurpose.add(it)
                }

                purposeAdapter.notifyDataSetChanged()
            }

            Log.i("lckvclvx",listOfPurpose.toString() + " " + listOfMaterial + "  "+ it)

            // Shows the name of the routine whose routineId equals the activity's routineId; with
            // no match or a null or empty id the routine name text stays unchanged.
            routineViewModel.routineFromDb.observe(
                this,
                androidx.lifecycle.Observer<List<RoutineModel>> { t ->

                    if (t != null) {
                        if (!activityModel?.routineId.isNullOrEmpty()) {

                            for (item in t) {

                                if (activityModel?.routineId == item.routineId) {
                                    view!!.findViewById<TextView>(R.id.fragment_routine_activity_details_routine_name_text_view)
                                        .text = item.name
                                }
                            }
                        }
                    }
                })


        })

    }

    /**
     * These adapter callbacks are left empty, so delete and edit actions from the material, steps
     * and purpose rows have no effect here.
     */
    override fun onDeleteItemClicked(item: String, pos: Int) {

    }

    override fun onMaterialItemEdited(newValue: String, pos: Int) {
    }

    override fun onDeleteStepsClicked(step: String?) {
    }

    override fun onDeleteItemPurposeClicked(purpose: String) {
    }

    override fun onItemEdited(newValue: String, position: Int) {
    }


    /**
     * Removes only the first entry equal to the reminder from the list the reminder adapter holds.
     */
    override fun onCancelClicked(reminder: String) {
        listOfReminder.remove(reminder)
    }


    /**
     * Implemented by the host activity, which receives the routine id and calendar date when the
     * edit text is tapped.
     */
    interface NavigationListener {
        fun onRoutineActivityEditClicked(routineId: String?, calendar: String?)
    }

    companion object {
        /**
         * Either argument may be null; both are stored under the keys initialize reads back.
         */
        fun newInstance(routineId: String?, plannedDate: String?): RoutineActivityDetailsFragment {
            val buddy = Bundle()

            val fragment = RoutineActivityDetailsFragment()
            buddy.putString("routineName", routineId)
            buddy.putString("calendar_date", plannedDate)
            fragment.arguments = buddy
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as NavigationListener
    }

    }

/**
 * These hold the same key strings that newInstance and initialize use as literals.
 */
const val ROUTINE_NAME: String = "routineName"
const val CALENDAR_DATE: String = "calendar_date"
