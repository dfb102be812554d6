/*
 * Adds a post to a lesson plan (shown to users as a shelf), either one picked from a list or one
 * the user creates here. The post's id, title and caller name come from newInstance arguments, and
 * the preview comes from the activity-scoped activityShelfPostModel. fetchAllLesson fills the
 * list, and a pick goes through addPostToLesson. That method skips posts already in the lesson,
 * then calls the view model. On success it shows a popup, or publishes a Shelf and goes back,
 * depending on the caller. Creating a lesson refetches the list, and when it is the user's first
 * lesson the post is added to it without a pick. The host activity must implement
 * NavigationInterface, and analytics events are timed between onResume and onPause.
 */
package com.quavevik.howApp.ui.lessonPlan.savePostToLesson

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.Lessons
import com.quavevik.howApp.entity.Shelf
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_add_activity_to_lesson_plan.*
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

/**
 * newInstance writes the same keys as literals.
 */
const val POST_ID = "post_id"
const val POST_TITLE = "post_title"
const val CALLED_FROM = "called_from"

class SavePostToLessonFragment : DaggerFragment(), AllLessonAdapter.OnItemCallbacks {

    /**
     * Both are filled in by Dagger when the fragment attaches.
     */
    @Inject lateinit var lessonPlanViewModel: LessonPlanViewModel
    @Inject lateinit var routineViewModel: RoutineViewModel
    lateinit var adapter: AllLessonAdapter
    lateinit var userActionViewModel: UserActionViewModel

    /**
     * Set in onAttach from the host activity.
     */
    lateinit var listener: NavigationInterface
    /**
     * Created in onResume, so it is null before the first resume and the ?. calls skip tracking
     * then.
     */
    var mixPanelApi: MixpanelAPI? = null

    /**
     * Compared with "ContentDetailsFragment" to choose what happens after a successful add.
     */
    var from: String? = null
    var postId: String? = null
    var postTitle: String? = null
    var lessonID: String? = null
    /**
     * A copy of the last list fetched; whether it is empty when a lesson is created decides if the
     * post is added to the new lesson without a pick.
     */
    var listOfLesson: MutableList<Lessons> = mutableListOf()
    var loadData = false

    companion object {
        /**
         * postTitle may be null; startMixPanel then sends the add event with no properties.
         */
        fun newInstance(postId: String, postTitle: String?, calledFrom: String): SavePostToLessonFragment {
            val fragment = SavePostToLessonFragment()
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("post_title", postTitle)
            bundle.putString("called_from", calledFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws when lifecycleActivity is null, so the screen cannot open without an activity.
        userActionViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity"))
            .get(UserActionViewModel::class.java)
        return inflater.inflate(R.layout.view_add_activity_to_lesson_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    fun initialize() {

        arguments?.let {
            postId = it.getString("post_id")
            postTitle = it.getString("post_title")
            from = it.getString("called_from")
        }
        fragment_save_activity_to_lesson_plan_back_text_view.setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        /**
         * SETTING UP POST DETAILS
         */
        userActionViewModel.activityShelfPostModel.observe(this) {
            // Checked in order. Example: empty multiple_media with media "m" gives "m"; a
            // non-empty multiple_media gives its first media whatever media holds.
            val media: String? = when {
                it.multiple_media.isNullOrEmpty() && !it.media.isNullOrEmpty() -> {
                    it.media
                }
                !it.multiple_media.isNullOrEmpty() -> {
                    it.multiple_media[0].media
                }
                else -> null
            }
            // Declared without a value; only the VIDEO and IMAGE branches assign it, once each,
            // before it is read.
            val thumbnailUrl: Uri
            if (!media.isNullOrEmpty()) {
                when (it.type) {
                    "VIDEO" -> {
                        thumbnailUrl = Uri.Builder()
                            .scheme("https")
                            .authority("media.example")
                            .appendPath("thumbnail")
                            .appendPath(media)
                            .build()
                        setUpThumbnail(thumbnailUrl)
                        fragment_save_activity_post_title_text_view.text = it.title
                    }
                    "IMAGE" -> {
                        thumbnailUrl = Uri.Builder()
                            .scheme("https")
                            .authority("media.example")
                            .appendPath("thumbnail")
                            .appendPath(media)
                            .build()
                        setUpThumbnail(thumbnailUrl)
                        fragment_save_activity_post_title_text_view.text = it.title
                    }
                    "AUDIO" -> {
                        // No network load happens here, so the progress bar is hidden at once.
                        fragment_save_activity_progress_bar.visibility = View.GONE
                        Glide.with(requireContext()).load(R.drawable.music_placeholder_new).into(fragment_save_activity_post_image_view)
                        fragment_save_activity_post_title_text_view.text = it.title
                    }
                    "URL" -> {
                        fragment_save_activity_progress_bar.visibility = View.GONE
                        Glide.with(requireContext()).load(R.mipmap.ic_launcher).into(fragment_save_activity_post_image_view)
                        fragment_save_activity_post_title_text_view.text = it.title
                    }
                    else -> {
                        fragment_save_activity_progress_bar.visibility = View.GONE
                        Glide.with(requireContext()).load(R.mipmap.ic_launcher).into(fragment_save_activity_post_image_view)
                        fragment_save_activity_post_title_text_view.text = it.title
                    }
                }
            } else {
                fragment_save_activity_progress_bar.visibility = View.GONE
                Glide.with(requireContext()).load(R.mipmap.ic_launcher).into(fragment_save_activity_post_image_view)
                fragment_save_activity_post_title_text_view.text = it.title
            }
        }

        /**
         * CREATE NEW LESSON PLAN CLICKED
         */
        fragment_save_activity_create_new_lesson_text_view.setOnClickListener {
            showLessonPlanDialog()
        }

        /**
         * FETCHING ALL LESSON
         */
        fetchAllLesson(false)


        // This layout is visible only when the fetch finds no usable lesson; a tap creates one
        // from the firstShelf string without a toast.
        fragment_save_activity_default_shelf_root_layout.setOnClickListener {
            createDefaultShelf()
        }
    }

    /**
     * Hides the add overlay, shows the list spinner and requests all lessons; each emission
     * rebuilds the adapter. newLessonAdded asks for the post to be added to the returned lesson
     * when exactly one comes back.
     */
    private fun fetchAllLesson(newLessonAdded: Boolean) {
        view_add_activity_lesson_progress_container.visibility = View.GONE
        fragment_save_activity_recycler_progress_bar.visibility = View.VISIBLE
        lessonPlanViewModel.getAllLesson()

        lessonPlanViewModel.getAllLessonResponse.observe(this) {
            // A list is shown only if it is non-empty and its first lesson has an id; otherwise
            // the default-shelf option replaces it.
            if (!it.extras.lessons.isNullOrEmpty() && (it.extras.lessons[0]._id != null)) {
                fragment_save_activity_recycler_progress_bar.visibility = View.GONE
                fragment_save_activity_default_shelf_root_layout.visibility = View.GONE
                fragment_save_activity_recycler_view.visibility = View.VISIBLE
                adapter = AllLessonAdapter(
                    requireContext(),
                    it.extras.lessons,
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN, null)!!,
                    this
                )
                // Cleared before refilling, so the copy matches the latest response and holds no
                // duplicates.
                listOfLesson.clear()
                listOfLesson.addAll(it.extras.lessons)
                fragment_save_activity_recycler_view.layoutManager = LinearLayoutManager(requireContext())
                fragment_save_activity_recycler_view.adapter = adapter
                fragment_save_activity_recycler_view.setItemViewCacheSize(it.extras.lessons.size)
                // Example: with no lessons, the user taps the default shelf. createLessonPlan
                // succeeds while listOfLesson is empty and calls fetchAllLesson(true). The
                // response holds one lesson, and the post is added to it here.
                if (newLessonAdded && listOfLesson.size == 1) {
                    addPostToLesson(
                        it.extras.lessons[0]._id,
                        it.extras.lessons[0].lesson[0].title,
                        false,
                        it.extras.lessons[0].lesson
                    )
                }
            } else {
                fragment_save_activity_recycler_progress_bar.visibility = View.GONE
                fragment_save_activity_default_shelf_root_layout.visibility = View.VISIBLE
                fragment_save_activity_recycler_view.visibility = View.GONE
            }
        }
    }


    /**
     * Both callbacks hide the preview progress bar; returning false lets Glide still set the image
     * or error result. view?. guards callbacks that arrive after the view is gone.
     */
    private fun setUpThumbnail(mediaUrl: Uri) {
        Glide.with(requireContext())
            .setDefaultRequestOptions(RequestOptions())
            .load(mediaUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    view?.findViewById<ProgressBar>(R.id.fragment_save_activity_progress_bar)?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    view?.findViewById<ProgressBar>(R.id.fragment_save_activity_progress_bar)?.visibility = View.GONE
                    return false
                }
            })
            .into(fragment_save_activity_post_image_view)
    }

    /**
     * ADDING POST TO LESSON CLICKED
     */
    override fun onLessonSelected(lessonId: String, lessonName: String, allLessons: List<Lesson>) {
        loadData = false
        addPostToLesson(lessonId, lessonName, false, allLessons)
    }

    /**
     * HIT API FOR ADD POST TO LESSON
     */

    private fun addPostToLesson(lessonId: String?, lessonName: String, closeView: Boolean, allLessons: List<Lesson>) {
        // A null id does nothing; the caller in fetchAllLesson passes the first lesson's _id
        // unchecked.
        if (lessonId != null) {
            var isInList = false
            // Example: the lesson's entries hold posts p1 and p2 and postId is p2, so a toast
            // shows and no request is sent. postId!! throws if the argument was missing.
            for (lesson in allLessons) {
                if (lesson.posts._id == postId!!) {
                    Log.i("xcmvnxmvjskd", "already in the list")
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.activityAlreadyAdded),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    isInList = true
                    break
                }
            }
            if (!isInList) {
                Log.i("xcmvnxmvjskd", "not in the list")
                view_add_activity_lesson_progress_container.visibility = View.VISIBLE
                // The observer is in place before the request below starts, and it handles that
                // request's outcome.
                lessonPlanViewModel.addPostToLessonResponse.observeFresh(this) {
                    if (it != null) {
                        when (it) {
                            "error" -> {
                                view_add_activity_lesson_progress_container.visibility = View.GONE
                                Toast.makeText(requireContext(), R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            "success" -> {
                                view_add_activity_lesson_progress_container.visibility = View.GONE
                                startMixPanel("addedToShelf")
                                userActionViewModel.setLessonPlanActivityChanged(true)

                                /**
                                 * CALLED FROM CONTENT DETAILS -> SHOW SYSTEM RESPONSE
                                 * OTHERWISE -> PASS THE SHELF BACK AND CLOSE THIS PAGE
                                 */
                                if (from == "ContentDetailsFragment") {
                                    // From content details the user stays on this screen and a
                                    // popup offers to open the lesson. From anywhere else a Shelf
                                    // with the lesson's id and name is published on the shared
                                    // view model and the screen closes.
                                    showResponse(lessonId, lessonName)
                                } else {
                                    userActionViewModel.setActivityAddedToShelf(Shelf(lessonId, lessonName))
                                    lifecycleActivity?.onBackPressed()
                                }
                            }
                        }

                    }
                }
                lessonPlanViewModel.addPostToLesson(lessonId, postId!!)
            }
        }
    }

    /**
     * LESSON CREATION
     */
    private fun showLessonPlanDialog() {

        // Nothing happens if the fragment has no context.
        context?.let { ctx ->
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The dialog supplies the parent, so the view is inflated without one.
            val promptsView = inflater.inflate(R.layout.view_create_lesson_plan, null)

            val mBuilder = AlertDialog.Builder(ctx, R.style.alertDialog)
            mBuilder.setView(promptsView)
            val mAlertDialog = mBuilder.create()
            mAlertDialog.setCanceledOnTouchOutside(true)

            mAlertDialog.window?.setGravity(Gravity.TOP)
            mAlertDialog.show()

            val saveTextView = promptsView.findViewById<TextView>(R.id.view_create_lesson_title_save_text_view)
            promptsView.findViewById<TextView>(R.id.view_create_lesson_plan_back_text_view)
                .setOnClickListener {
                    mAlertDialog.dismiss()
                }
            promptsView.findViewById<EditText>(R.id.view_create_lesson_title_edit_text)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Save is enabled only while the title has a non-blank character; its state
                    // before any typing comes from the layout.
                    override fun afterTextChanged(s: Editable?) {
                        saveTextView.isEnabled = !s.isNullOrBlank()
                    }
                })
            saveTextView.setOnClickListener {
                val lessonTitle = promptsView.findViewById<EditText>(R.id.view_create_lesson_title_edit_text)
                    .text.toString()
                // The dialog closes at once; progress and the result then show on this fragment
                // through createLessonPlan.
                createLessonPlan(lessonTitle, true)
                mAlertDialog.dismiss()
            }
        }

    }

    /**
     * The popup closes when its root is tapped, logs the "popUp" event and asks the host to open
     * the lesson through NavigationInterface.
     */
    private fun showResponse(
        lessonId: String,
        lessonName: String
    ) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.view_system_message, null)

        val alert = AlertDialog.Builder(requireContext(), R.style.alertDialog)
        alert.setView(alertLayout)
        val dialog = alert.create()
        dialog.setCanceledOnTouchOutside(true)

        val back = ColorDrawable(Color.TRANSPARENT)
        // A transparent background inset by 20 pixels on the left and right, so the dialog content
        // does not touch the screen edges.
        val inset = InsetDrawable(back, 20, 0, 20, 0)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.show()


        val root = alertLayout.findViewById<RelativeLayout>(R.id.view_system_message_root_layout)

        root.setOnClickListener {
            dialog.dismiss()
            startMixPanel("popUp")
            listener.onActivityAddedToShelfClicked(lessonId, lessonName)
        }
    }

    private fun updateViewModel(lessonId: String?, lessonName: String, allLessons: List<Lesson>) {
        if (lessonId != null) {
            listener.onActivityAddedToShelfClicked(lessonId, lessonName)
            lifecycleActivity?.onBackPressed()
        }
    }

    private fun createDefaultShelf() {
        val shelfName = resources.getString(R.string.firstShelf)
        createLessonPlan(shelfName, false)
    }

    /**
     * Shows the overlay and creates the lesson. On success it refetches, passing
     * listOfLesson.isEmpty(), so the post is added without a pick only when no lessons existed
     * before. Errors show a toast and keep the current list.
     */
    fun createLessonPlan(lessonTitle: String, showToast: Boolean) {
        view_add_activity_lesson_progress_container.visibility = View.VISIBLE
        lessonPlanViewModel.createLessonResponse.observeFresh(this) {
            if (it != null) {
                when (it) {
                    "error" -> {
                        view_add_activity_lesson_progress_container.visibility = View.GONE
                        Toast.makeText(requireContext(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                    }
                    "success" -> {
                        view_add_activity_lesson_progress_container.visibility = View.GONE
                        if (showToast) {
                            Toast.makeText(requireContext(), R.string.shelfCreated, Toast.LENGTH_SHORT).show()
                        }
                        startMixPanel("shelf")
                        fetchAllLesson(listOfLesson.isEmpty())
                    }
                }
            }
        }
        lessonPlanViewModel.createLesson(lessonTitle)
    }

    /**
     * LISTENER
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement NavigationInterface.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun onActivityAddedToShelfClicked(lessonId: String, lessonName: String)
    }

    /**
     * Builds the event properties and event name from type. "addedToShelf" sends ADD_TO_SHELF,
     * with properties only when postId and postTitle are both non-null. "popUp" maps to
     * POPUP_CLICKED and "shelf" to NEW_SHELF. Any other type sends ADD_TO_SHELF with no
     * properties. A JSONException is caught and logged, and no event is sent.
     */
    private fun startMixPanel(type: String) {
        try {
            var addToShelfJsonObject = JSONObject()
            when (type) {
                "addedToShelf" -> {
                    if (postId != null && postTitle != null) {
                        addToShelfJsonObject.put("source", Constants.ADD_TO_SHELF_PAGE)
                        addToShelfJsonObject.put("post_id", postId)
                        addToShelfJsonObject.put("title", postTitle)
                        addToShelfJsonObject.put("status", Constants.COMPLETE)
                    }
                }
                "popUp" -> {
                    addToShelfJsonObject.put("type", Constants.SHELF)
                }
                "shelf" -> {
                    addToShelfJsonObject.put("source", Constants.ADD_TO_SHELF_PAGE)
                }
            }
            var methodToLog = when (type) {
                "addedToShelf" -> {
                    Constants.ADD_TO_SHELF
                }
                "popUp" -> {
                    Constants.POPUP_CLICKED
                }
                "shelf" -> {
                    Constants.NEW_SHELF
                }
                else -> Constants.ADD_TO_SHELF
            }
            Log.i("xmcmxv", addToShelfJsonObject.toString() + "  " + type + " " + methodToLog)
            mixPanelApi?.track(methodToLog, addToShelfJsonObject)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    override fun onResume() {
        super.onResume()
        // timeEvent starts Mixpanel's timer for ADD_TO_SHELF_PAGE; the track call in onPause sends
        // that event with the time spent on the screen.
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        Log.i("xmcmxv", "save to lesson resumed")
        mixPanelApi?.timeEvent(Constants.ADD_TO_SHELF_PAGE)
    }

    override fun onPause() {
        Log.i("xmcmxv", "save to lesson paused")
        // Sends the timed page event before the fragment finishes pausing.
        mixPanelApi?.track(Constants.ADD_TO_SHELF_PAGE)
        super.onPause()
    }

}
