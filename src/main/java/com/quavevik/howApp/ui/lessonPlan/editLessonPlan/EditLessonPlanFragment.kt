/*
 * Shows one lesson plan's title and its posts, and lets the user rename, create or delete the
 * plan; item taps are forwarded to the host activity. The arguments carry the plan's name and id,
 * and an empty id means the plan has not been saved yet, so saving creates it instead of renaming
 * it. Lessons arrive through the activity-scoped UserActionViewModel's hasLessonPosts and fill
 * listOfLesson. That list backs the adapter, the empty-state views and up to three header
 * thumbnails. When a post moves to another shelf, the fragment reloads all lessons from
 * LessonPlanViewModel and hands this plan's lessons back through setPostsOnLesson. Rename, create
 * and delete results come back as strings on LessonPlanViewModel LiveData, and each one hides the
 * progress overlay and shows a toast.
 */
package com.quavevik.howApp.ui.lessonPlan.editLessonPlan

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.LessonPosts
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.view_edit_lesson_plan.*

import javax.inject.Inject

/**
 * EditLessonPlanFragment is for editing lesson plan.
 */
class EditLessonPlanFragment : DaggerFragment(), PostsInLessonAdapter.onItemCallbacks {

    companion object {
        /**
         * Stores the name and id under the keys "name" and "id", which initialize reads back from
         * the arguments.
         */
        fun newInstance(name: String, id: String): EditLessonPlanFragment {
            val dialogFragment = EditLessonPlanFragment()
            val args = Bundle()
            args.putString("name", name)
            args.putString("id", id)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    /**
     * DaggerFragment injects this during onAttach, so it is ready before onCreateView or
     * initialize touches it.
     */
    @Inject
    lateinit var lessonPlanViewModel: LessonPlanViewModel

    /**
     * Taken from the activity's ViewModelStore in onCreateView, so it is shared with other
     * fragments of the same activity; it must be set before initialize runs from onViewCreated.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Built in initialize around listOfLesson itself, so every in-place change to that list needs
     * a notifyDataSetChanged call to show.
     */
    lateinit var adapter: PostsInLessonAdapter
    /**
     * The list the adapter and the thumbnails read. It is cleared and refilled in place rather
     * than replaced, so the adapter's reference stays valid.
     */
    var listOfLesson = mutableListOf<Lesson>()
    /**
     * Scratch list filled from the all-lessons response for this plan's id, then passed to
     * setPostsOnLesson.
     */
    var list_of_lesson = mutableListOf<Lesson>()
    /**
     * Name and id come from the arguments. A null or empty id makes save create a new plan and
     * makes delete close the screen without any server call.
     */
    var name: String? = null
    var id: String? = null
    /**
     * Assigned in onAttach by casting the host context, so a host that does not implement
     * NavigationInterface fails there with a ClassCastException.
     */
    lateinit var listener: NavigationInterface
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Ensures the editTitleResponse observer is registered only once, so repeated saves do not
     * stack observers that would each toast and update the title.
     */
    private var editTitleObserved = false


    interface NavigationInterface {
        fun onPostInLessonSelected(postId: String, lessonId: String)
        fun onClosePreviewFragmentClicked()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Fails fast with an exception when the fragment has no activity, because the shared view
        // model can only come from the activity scope.
        activity?.let {
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.view_edit_lesson_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Initialize data of the fragment.
     * Also handles listeners of all the views on the fragment
     */
    fun initialize() {
        mixPanelApi =
            MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        arguments?.let {
            name = it.getString("name")
            id = it.getString("id")
        }

        // A null or empty value clears the list and any other value replaces it. The view refresh
        // runs in both cases. LiveData delivers only once the fragment is started, so the adapter
        // created below exists before the first callback.
        userActionViewModel!!.hasLessonPosts.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                listOfLesson.clear()
                listOfLesson.addAll(it)
            } else {
                listOfLesson.clear()
            }
            fetchAllLesson()
        })

        // The access token is read from the default shared preferences. The !! throws if no token
        // has been stored.
        adapter = PostsInLessonAdapter(
            context!!,
            listOfLesson,
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Constants.ACCESS_TOKEN, null)!!,
            this
        )

        // Recycler view and its adapter
        fragment_edit_lesson_recycler_view.layoutManager = LinearLayoutManager(context)
        fragment_edit_lesson_recycler_view.adapter = adapter

        fragment_edit_lesson_title_edit_text.setText(name)

        /**
         * OnClick Listeners
         */
        // Back button
        fragment_edit_lesson_plan_back_text_view.setOnClickListener {
            // Resetting postMovedToAnotherShelf to false before popping keeps a stale true from
            // triggering another reload when the flag is next observed.
            hideSoftKeyboard(activity!!)
            userActionViewModel!!.postMovedToAnotherShelf.value = false
            activity!!.supportFragmentManager.popBackStack()
        }

        // Set onEditor listener to edit text
        fragment_edit_lesson_title_edit_text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action hides the keyboard. Returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(activity!!)
                }
                return false
            }
        })

        // Save button, this save's only the new name of lesson plan
        fragment_edit_lesson_save_text_view.setOnClickListener {
            // Saves only a non-empty title that differs from the name passed in. For example, with
            // name "Math", a field reading "Math" or "" only logs the message below and sends
            // nothing.
            if (fragment_edit_lesson_title_edit_text.text.toString().count() > 0 &&
                fragment_edit_lesson_title_edit_text.text.toString() != name) {
                fragment_edit_lesson_plan_progress_bar_container.visibility = View.VISIBLE
                hideSoftKeyboard(activity!!)
                // An empty id means the plan does not exist on the server yet, so it is created
                // with the typed title.
                if (id.isNullOrEmpty()) {
                    createLessonPlan(fragment_edit_lesson_title_edit_text.text.toString())
                } else {
                    lessonPlanViewModel.editLessonTitle(fragment_edit_lesson_title_edit_text.text.toString(), id!!)
                    // The observer is attached on the first rename only. Later renames rely on
                    // that same observer to handle their responses.
                    if (!editTitleObserved) {
                    editTitleObserved = true
                    lessonPlanViewModel.editTitleResponse.observe(this@EditLessonPlanFragment, Observer {
                        // Any value other than "error" is treated as success, and that value is
                        // written back into the title field.
                        when (it) {
                            "error" -> {
                                fragment_edit_lesson_plan_progress_bar_container.visibility = View.GONE
                                Toast.makeText(context!!, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                            }
                            else -> {
                                fragment_edit_lesson_plan_progress_bar_container.visibility = View.GONE
                                userActionViewModel!!.setActivityShelfName(fragment_edit_lesson_title_edit_text.text.toString())
                                // Setting HAS_DATA_CHANGED to "yes" flags the change in shared
                                // preferences for readers outside this screen.
                                with(PreferenceManager.getDefaultSharedPreferences(activity).edit()) {
                                    putString(Constants.HAS_DATA_CHANGED, "yes")
                                    apply()
                                }
                                Toast.makeText(context!!, R.string.titleEdited, Toast.LENGTH_SHORT).show()
                                // Update the title view
                                fragment_edit_lesson_title_edit_text.setText(it)
                                // Turning focusable off and back on drops focus from the field
                                // while keeping it editable.
                                fragment_edit_lesson_title_edit_text.isFocusable = false
                                fragment_edit_lesson_title_edit_text.isFocusable = true
                            }
                        }
                    })
                    }
                }
            } else {
                Log.i("skdfjskfs", "Value not changed")
            }
        }

        fragment_edit_lesson_delete_text_view.setOnClickListener {
            // A saved plan is deleted only after confirmation. An unsaved one is dropped locally
            // by setting REMOVE_FIRST_SHELF, marking shelves deleted and closing through the
            // listener.
            if (!id.isNullOrEmpty()) {
                showDeleteDialog()
            } else {
                with(PreferenceManager.getDefaultSharedPreferences(activity).edit()) {
                    putBoolean(Constants.REMOVE_FIRST_SHELF, true)
                    apply()
                }
                userActionViewModel!!.setShelvesDeleted(true)
                listener.onClosePreviewFragmentClicked()
            }
        }

        // Function to load all the lessons
        fetchAllLesson()

        // Observe result of all lesson, if received through API
        lessonPlanViewModel.getAllLessonResponse.observe(this, Observer {
            // Scans every plan for the one whose _id matches this fragment's id and stops at the
            // first match. If the first lesson's post has no _id, the plan counts as empty, so an
            // empty list is sent on.
            for(i in 0 until it.extras.lessons.size) {
                if (it.extras.lessons[i]._id == id) {
                    if (!it.extras.lessons[i].lesson[0].posts._id.isNullOrEmpty()) {
                        list_of_lesson.clear()
                        list_of_lesson.addAll(it.extras.lessons[i].lesson)
                    } else {
                        list_of_lesson.clear()
                    }
                    userActionViewModel!!.setPostsOnLesson(list_of_lesson)
                    break
                }
            }
        })

        // A true value means a post left this plan, so all lessons are reloaded. The response
        // observer above then pushes the updated lessons out.
        userActionViewModel!!.postMovedToAnotherShelf.observe(this, Observer {
            if(it) {
                lessonPlanViewModel.getAllLesson()
            }
        })
    }

    /**
     * Updates the views according to the added lessons
     */
    private fun fetchAllLesson() {
        // Despite its name, this fetches nothing; it redraws from the current listOfLesson. When
        // the list is empty, the no-item text shows, the URL list empties and all three image
        // views are cleared through Glide.
        if (listOfLesson.isEmpty()) {
            fragment_edit_lesson_progress_bar.visibility = View.GONE
            fragment_edit_lesson_no_item_text_view.visibility = View.VISIBLE
            fragment_edit_lesson_recycler_view.visibility = View.GONE
            // Clear the url list
            imageUrl.clear()
            // clear all the images in ImageView
            arrayOf(
                fragment_edit_lesson_image_view1,
                fragment_edit_lesson_image_view2,
                fragment_edit_lesson_image_view3
            ).forEach {
                Glide.with(context!!).clear(it)
            }
        } else {
            setUpImagesInImageViews()
            fragment_edit_lesson_progress_bar.visibility = View.GONE
            fragment_edit_lesson_no_item_text_view.visibility = View.GONE
            fragment_edit_lesson_recycler_view.visibility = View.VISIBLE
        }
        // Called in both branches because the adapter shares listOfLesson and cannot see in-place
        // changes on its own.
        adapter.notifyDataSetChanged()
    }

    /**
     * Distinct thumbnail URIs in list order. A null entry stands for posts that have no media.
     */
    val imageUrl = ArrayList<Uri?>()

    /**
     * This function displays images at the top of the page (3 images).
     */
    private fun setUpImagesInImageViews() {
        // Each post with an _id contributes one URI: the first multiple_media entry's media if
        // present, otherwise media, otherwise null. Duplicates are skipped. For example, A(media
        // "m1"), B(multiple_media[0] "m1") and C(no media) give two entries: the URI for m1, then
        // null.
        imageUrl.clear()
        for (i in listOfLesson) {
            if (!i.posts._id.isNullOrEmpty()) {
                // Get url of the media to load in Glide
                val mediaId = when {
                    i.posts.multiple_media.isNullOrEmpty() -> if (!i.posts.media.isNullOrEmpty()) i.posts.media else null
                    else -> i.posts.multiple_media[0].media
                }
                val url = getMediaUrl(mediaId, i.posts.type, i.posts._id)
                if (!imageUrl.contains(url)) {
                    imageUrl.add(url)
                }
            }
        }

        // Array UI elements to load images into
        val imageView = arrayOf(
            fragment_edit_lesson_image_view1,
            fragment_edit_lesson_image_view2,
            fragment_edit_lesson_image_view3
        )
        // clear all the images in ImageView
        imageView.forEach {
            // Clearing first keeps images from an earlier, longer list out of views that get no
            // new URL.
            Glide.with(context!!).clear(it)
        }

        if (imageUrl.isNotEmpty()) {
            // hold the count for images to be loaded.
            val countImage: Int = if (imageUrl.size <= 3) {
                imageUrl.size
            } else {
                3
            }

            for (i in 0 until countImage) {
                // A null URL loads the launcher icon instead, so the m1 example above shows m1 in
                // the first view and the icon in the second.
                if (imageUrl[i] != null) {
                    Glide.with(context!!).load(imageUrl[i]).into(imageView[i])
                } else {
                    Glide.with(context!!).load(R.mipmap.ic_launcher).into(imageView[i])
                }
            }
        }
    }

    /**
     * @return a url to be loaded in glide, according to the media
     */
    private fun getMediaUrl(mediaId: String?, mediaType: String?, postId: String?): Uri? {
        // Builds an https URI with a fixed authority, a "thumbnail" path segment and then the
        // media id. It returns null when there is no media id.
        val builtUri: Uri?
        builtUri = if (mediaId != null) {
            Uri.Builder().scheme("https").authority("app.example").appendPath("thumbnail")
                .appendPath(mediaId).build()
        } else null
        return builtUri
    }

    /**
     * A dialog is shown when user attempts to delete a lesson plan.
     */
    private fun showDeleteDialog() {
        // A confirm dialog. Only "yes" sends the delete request and waits for its result.
        AlertDialog.Builder(context!!)
            .setMessage(R.string.deleteActivityShelf)
            .setPositiveButton(R.string.yes) { di, _ ->
                fragment_edit_lesson_plan_progress_bar_container.visibility = View.VISIBLE
                // Reached only from the delete listener after id was checked to be non-empty.
                lessonPlanViewModel.deleteLessonPlan(id!!)
                // On "success" the fragment closes through the listener and marks shelves as
                // deleted. On "error" only a message is shown.
                // Earlier observers go, and a result held from an earlier delete is skipped.
                lessonPlanViewModel.deleteLessonResponse.observeFresh(this, Observer {
                    when(it) {
                        "success" -> {
                            fragment_edit_lesson_plan_progress_bar_container.visibility = View.GONE
                            Toast.makeText(requireActivity(), R.string.deleteSuccessful, Toast.LENGTH_SHORT).show()
                            // Dismisses the dialog before the shared state is updated and the host
                            // is told to close this screen.
                            di?.dismiss()
                            userActionViewModel!!.setShelvesDeleted(true)
                            listener.onClosePreviewFragmentClicked()
                        }
                        "error" -> {
                            fragment_edit_lesson_plan_progress_bar_container.visibility = View.GONE
                            Toast.makeText(context!!, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            .setNegativeButton("No") { di, _ ->
                di?.dismiss()
            }.show()
    }

    /**
     * This function is called when any lesson has been clicked inside a lesson plan.
     * It can be curated post or an activity.
     *
     * @param postId : Post model of the clicked item
     * @param lessonId : Lesson id of the clicked item
     */
    override fun onItemClicked(postId: LessonPosts, lessonId: String) {

        // The clicked post model is stored in the shared view model before the listener navigates,
        // so it is in place for the next screen.
        userActionViewModel!!.setActivityShelfPostModel(postId)
        // Throws if the clicked post has no _id.
        listener.onPostInLessonSelected(postId._id!!, lessonId)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * This function is reached only if new lesson plan was added
     */
    fun createLessonPlan(title: String) {
        // The request goes out first, and the result is observed below.
        lessonPlanViewModel.createLesson(title)
        // Earlier observers go, and a result held from an earlier save is skipped.
        lessonPlanViewModel.createLessonResponse.observeFresh(this, Observer {
            when(it) {
                "success" -> {
                    fragment_edit_lesson_plan_progress_bar_container.visibility = View.GONE
                    // Success mirrors a rename: it updates the shared shelf name, flags
                    // HAS_DATA_CHANGED, shows a toast and refreshes the title without focus. The
                    // fragment's id is not updated here.
                    userActionViewModel!!.setActivityShelfName(fragment_edit_lesson_title_edit_text.text.toString())
                    with(PreferenceManager.getDefaultSharedPreferences(activity).edit()) {
                        putString(Constants.HAS_DATA_CHANGED, "yes")
                        apply()
                    }
                    Toast.makeText(context!!, R.string.titleEdited, Toast.LENGTH_SHORT).show()
                    // Update the title view
                    fragment_edit_lesson_title_edit_text.setText(title)
                    fragment_edit_lesson_title_edit_text.isFocusable = false
                    fragment_edit_lesson_title_edit_text.isFocusable = true
                }
                "error" -> {
                    fragment_edit_lesson_plan_progress_bar_container.visibility = View.GONE
                    Toast.makeText(context!!, resources.getString(R.string.systemErrorMessage), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the navigation callback that is used by delete, close and item-click handling.
        listener = context as NavigationInterface
    }
}

/**
 * These constants hold the same strings as the argument keys used in newInstance and initialize,
 * plus a key for a lesson list.
 */
const val ID = "id"
const val NAME = "name"
const val LIST_OF_LESSON = "list_of_lesson"
