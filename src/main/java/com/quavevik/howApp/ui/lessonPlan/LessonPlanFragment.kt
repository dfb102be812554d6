/*
 * Shows the lessons of one lesson plan in a two-column grid and sends the user's navigation
 * choices to the host activity. The lessons come from the activity-scoped UserActionViewModel's
 * hasLessonPosts and are copied into listOfLesson, the same list the adapter reads.
 * fetchAllLessons then switches between the list and the no-data layout. Calls must come in order:
 * onAttach sets listener, onCreateView gets the shared view model, and onViewCreated runs
 * initialize, which reads the name and id that newInstance put into arguments.
 */
package com.quavevik.howApp.ui.lessonPlan

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_lesson_plan.*
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Bundle keys. NAME and ID are written by newInstance and read back in initialize, so both sides
 * must use these same constants.
 */
const val LIST_OF_LESSON = "list_of_lesson"
const val ID = "id"
const val NAME = "name"

class LessonPlanFragment : DaggerFragment() , ItemLessonPlanAdapter.OnItemCallbacks {

    @Inject
    lateinit var lessonPlanViewModel: LessonPlanViewModel

    lateinit var userActionViewModel :UserActionViewModel
    lateinit var adapter: ItemLessonPlanAdapter
    lateinit var listener:NavigationInterface
    var mixPanelApi:MixpanelAPI? =null

    var name : String? =null
    // Fragment already declares getId(), so the getter gets its own JVM name
    @get:JvmName("getId_2")
    var id : String? =null
    /**
     * This exact list object is handed to the adapter, so it is only changed in place with clear
     * and addAll. Assigning a new list would leave the adapter showing the old one.
     */
    var listOfLesson = mutableListOf<Lesson>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the activity, so values posted by other fragments of that
        // activity reach this one. This throws if the fragment has no activity.
        ViewModelProviders.of(lifecycleActivity?:throw Exception("Invalid Activity"))
            .get(UserActionViewModel::class.java).also { userActionViewModel =
                it ?: throw Exception("Invalid Activity")
            }

        return inflater.inflate(R.layout.fragment_lesson_plan, container, false)
    }

    companion object {
        /**
         * Name and id travel in the arguments Bundle, and initialize reads them back from there.
         */
        fun newInstance(name:String ,id : String) =
            LessonPlanFragment().apply {
                arguments = Bundle().apply {
                    putString(NAME, name)
                    putString(ID,id)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    fun initialize() {

        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        arguments?.let {
            name = it.getString(NAME)
            id = it.getString(ID)
            Log.i("xcmxcz",""+name+" "+id)
        }

        // The list contents are replaced in place. A null or empty value clears the list, so
        // posting null to hasLessonPosts ends with the no-data layout shown.
        userActionViewModel.hasLessonPosts.observe(this , Observer {
            if (!it.isNullOrEmpty()) {
                listOfLesson.clear()
                listOfLesson.addAll(it)
            }else listOfLesson.clear()
            fetchAllLessons()
        })
        // The adapter needs the access token from the default shared preferences, and the !!
        // throws if no token is stored.
        adapter = ItemLessonPlanAdapter(context!! , PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.ACCESS_TOKEN,null)!! ,listOfLesson , this)
        fragment_lesson_plan_recycler_view.layoutManager = GridLayoutManager(context , 2)


        fragment_lesson_plan_recycler_view.adapter = adapter
        fragment_lesson_plan_title_text_view.text = name

        // Both activity-scoped values are reset before leaving, because they outlive this
        // fragment.
        fragment_lesson_plan_back_image_view.setOnClickListener {
            userActionViewModel.postRemovedFromShelf.value = false
            userActionViewModel.hasLessonPosts.value = null
            lifecycleActivity!!.onBackPressed()}
        // HAS_DATA_CHANGED is set to "no" before the current name, id and list are handed to the
        // host.
        fragment_lesson_plan_edit_text_view.setOnClickListener  {
                val sharedPreferenceEditor =
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit()
                sharedPreferenceEditor.putString(Constants.HAS_DATA_CHANGED, "no")
                sharedPreferenceEditor.apply()

                listener.onEditLessonPlanClicked(name!!, id!!, listOfLesson)

        }

        // Keep the current name and id in the fragment arguments
        lessonPlanViewModel.getAllLessonResponse.observe(this, Observer {
            try {
                val bundle = Bundle()
                bundle.putString(NAME, name)
                bundle.putString(ID, id)
                arguments = bundle
            } catch (e: Exception) {
                e.printStackTrace()
            }

        })
        // Sets the views right away for the current list. The observers above only deliver once
        // the lifecycle is started.
        fetchAllLessons()

        // The flag is consumed here: one reload, then a reset to false, so each removal triggers
        // just one reload.
        userActionViewModel.postRemovedFromShelf.observe(this , Observer {
            if (it){
                lessonPlanViewModel.getAllLesson()

                userActionViewModel.postRemovedFromShelf.value = false
            }
        })

        // An empty or null name is ignored. After the name is applied, the value is set to null so
        // the same rename is not applied twice.
        userActionViewModel.activityShelfNameUpdated.observe(this , Observer {
            if (!it.isNullOrEmpty()){
                fragment_lesson_plan_title_text_view.text = it
                name =  it
                userActionViewModel.activityShelfNameUpdated.value = null
            }
        })

        fragment_lesson_add_activity_text_view.setOnClickListener {
            id?.let { it ->  listener.onAddActivityToShelfClicked(it)}

        }
    }

    /**
     * Nothing is fetched here. It only sets visibility from listOfLesson, and it refreshes the
     * adapter only when the list has items.
     */
    private fun fetchAllLessons() {
        if (listOfLesson.isNullOrEmpty()){
            fragment_lesson_plan_progress_bar.visibility = View.GONE
            fragment_lesson_plan_no_data_layout.visibility  = View.VISIBLE
            fragment_lesson_plan_refresh.visibility = View.GONE
        } else {
            fragment_lesson_plan_progress_bar.visibility = View.GONE
            fragment_lesson_plan_no_data_layout.visibility  = View.GONE
            fragment_lesson_plan_refresh.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement NavigationInterface, or this cast throws
        // ClassCastException.
        listener = context as NavigationInterface

    }

    override fun onItemClicked(postId: String?, mediaType: String?) {
        // The source tag "lessonPlan" goes along with the post id, and a null postId throws.
        listener.onPostClicked(postId!!, "lessonPlan")
    }

    interface NavigationInterface {
        fun onEditLessonPlanClicked(name: String, id: String, listOfLesson: List<Lesson>)
        fun onAddActivityToShelfClicked(lessonId:String)
        fun onPostClicked(postId: String, source: String)
    }

}
