/*
 * Lets the user edit where a post sits in a lesson plan: the post is removed from its lesson, or
 * moved to another lesson picked from a list. newInstance stores the post and lesson ids as
 * arguments, and initialize reads them back. onCreateView must run first, because it fetches the
 * activity-scoped UserActionViewModel whose activityShelfPostModel supplies the preview. A move is
 * two chained view-model calls: the post is removed from the current lesson, and only after that
 * succeeds is it added to the selected one. Both the remove and the move end by writing
 * HAS_DATA_CHANGED to default preferences, raising three flags on the shared view model and
 * popping the back stack.
 */
package com.quavevik.howApp.ui.lessonPlan.editPostInLesson

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.extensions.observeFresh
import com.quavevik.howApp.ui.lessonPlan.LessonPlanViewModel
import com.quavevik.howApp.ui.lessonPlan.savePostToLesson.AllLessonAdapter
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Top-level in this package; newInstance and initialize write the same keys as literals.
 * SavePostToLessonFragment declares its own POST_ID in another package, so the names do not clash.
 */
const val POST_ID = "post_id"
const val LESSON_ID = "lesson_id"

class EditPostInLessonFragment : DaggerFragment(), AllLessonAdapter.OnItemCallbacks {

    companion object {
        /**
         * Both ids should be given: later code unwraps postId and lessonID with !!, which throws
         * if either argument is missing.
         */
        fun newInstance(postId: String, lessonId: String): EditPostInLessonFragment {
            val fragment = EditPostInLessonFragment()
            val bundle = Bundle()
            bundle.putString("post_id", postId)
            bundle.putString("lesson_id", lessonId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled in by Dagger when DaggerFragment attaches, so it is ready before onViewCreated uses
     * it.
     */
    @Inject
    lateinit var lessonPlanViewModel: LessonPlanViewModel

    /**
     * Null until initialize copies it from the arguments.
     */
    var postId: String? = null
    var lessonID: String? = null
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Assigned only once a lesson list arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AllLessonAdapter
    lateinit var userActionViewModel: UserActionViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so this fragment shares one instance with the activity and its
        // other fragments; the call throws if the fragment is not attached.
        userActionViewModel =
            activity?.let { ViewModelProviders.of(it).get(UserActionViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_edit_post_in_lesson, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        arguments?.let {
            postId = it.getString("post_id")
            lessonID = it.getString("lesson_id")

        }

        // Observers of activityShelfPostModel owned by this fragment are dropped at once, not when
        // its lifecycle ends.
        requireView().findViewById<TextView>(R.id.fragment_edit_post_in_lesson_plan_back_text_view).setOnClickListener {
            activity!!.supportFragmentManager.popBackStack()
            userActionViewModel.activityShelfPostModel.removeObservers(this)
        }

        // LiveData hands the current value to a new observer once the owner is started, so the
        // preview shows whichever post was last set before this screen opened.
        userActionViewModel.activityShelfPostModel.observe(this, Observer {
            // First of the multiple media if present, otherwise the single media
            val media = if (!it.multiple_media.isNullOrEmpty())
                it.multiple_media!![0].media
            else
                if (!it.media.isNullOrEmpty())
                    it.media
                else
                    null
            // IMAGE and VIDEO load a network thumbnail and leave the progress bar to
            // setUpThumbnail's listener; every other case hides it at once and shows a local
            // drawable.
            if (!media.isNullOrEmpty()) {
                when (it.type) {
                    "IMAGE" -> {
                        // Example: media "abc" yields an https URI with path thumbnail/abc.
                        val thumbnailUri = Uri.Builder()
                            .scheme("https")
                            .authority("media-host.example")
                            .appendPath("thumbnail")
                            .appendPath(media)
                            .build()
                        setUpThumbnail(thumbnailUri)
                        requireView().findViewById<TextView>(R.id.fragment_save_activity_post_title_text_view).text =
                            it.title
                    }
                    "VIDEO" -> {
                        val thumbnailUri = Uri.Builder()
                            .scheme("https")
                            .authority("media-host.example")
                            .appendPath("thumbnail")
                            .appendPath(media)
                            .build()
                        setUpThumbnail(thumbnailUri)
                        requireView().findViewById<TextView>(R.id.fragment_save_activity_post_title_text_view).text =
                            it.title
                    }
                    "AUDIO" -> {
                        requireView().findViewById<ProgressBar>(R.id.fragment_edit_post_in_lesson_progress_bar).visibility =
                            View.GONE
                        Glide.with(context!!)
                            .load(R.drawable.music_placeholder_new)
                            .into(requireView().findViewById<ImageView>(R.id.fragment_save_activity_post_image_view))
                        requireView().findViewById<TextView>(R.id.fragment_save_activity_post_title_text_view).text =
                            it.title
                    }
                    "URL" -> {
                        requireView().findViewById<ProgressBar>(R.id.fragment_edit_post_in_lesson_progress_bar).visibility =
                            View.GONE
                        Glide.with(context!!)
                            .load(R.mipmap.ic_launcher)
                            .into(requireView().findViewById<ImageView>(R.id.fragment_save_activity_post_image_view))
                        requireView().findViewById<TextView>(R.id.fragment_save_activity_post_title_text_view).text =
                            it.title
                    }
                    else -> {
                        requireView().findViewById<ProgressBar>(R.id.fragment_edit_post_in_lesson_progress_bar).visibility =
                            View.GONE
                        Glide.with(context!!)
                            .load(R.mipmap.ic_launcher)
                            .into(requireView().findViewById<ImageView>(R.id.fragment_save_activity_post_image_view))
                        requireView().findViewById<TextView>(R.id.fragment_save_activity_post_title_text_view).text =
                            it.title
                    }
                }
            } else {
                requireView().findViewById<ProgressBar>(R.id.fragment_edit_post_in_lesson_progress_bar).visibility =
                    View.GONE
                Glide.with(context!!)
                    .load(R.mipmap.ic_launcher)
                    .into(requireView().findViewById<ImageView>(R.id.fragment_save_activity_post_image_view))
                requireView().findViewById<TextView>(R.id.fragment_save_activity_post_title_text_view).text =
                    it.title
            }
        })

        // Passes the fragment's own lessonID, so the confirmation always removes the post from the
        // lesson it was opened with.
        requireView().findViewById<TextView>(R.id.fragment_edit_lesson_remove_post_text_view)
            .setOnClickListener {
                showRemovePostDialog(lessonID!!)
            }

        fetchAllLesson()
    }

    /**
     * Shows the list spinner, starts the request, then rebuilds the adapter on each emission.
     * While extras.lessons is null, the spinner stays visible and the list stays hidden.
     */
    private fun fetchAllLesson() {
        requireView().findViewById<ProgressBar>(R.id.fragment_edit_post_all_lesson_progress_bar).visibility =
            View.VISIBLE
        lessonPlanViewModel.getAllLesson()
        lessonPlanViewModel.getAllLessonResponse.observe(this, Observer {
            if (it.extras.lessons != null) {
                requireView().findViewById<ProgressBar>(R.id.fragment_edit_post_all_lesson_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.fragment_edit_post_in_lesson_recycler_view).visibility =
                    View.VISIBLE
                // The access token comes from default shared preferences; the !! throws if no
                // token is stored.
                adapter = AllLessonAdapter(
                    context!!,
                    it.extras.lessons!!,
                    PreferenceManager.getDefaultSharedPreferences(activity).getString(
                        Constants.ACCESS_TOKEN, null
                    )!!,
                    this
                )
                requireView().findViewById<RecyclerView>(R.id.fragment_edit_post_in_lesson_recycler_view).layoutManager =
                    LinearLayoutManager(context!!)
                requireView().findViewById<RecyclerView>(R.id.fragment_edit_post_in_lesson_recycler_view).adapter =
                    adapter
                // A cache as large as the list keeps that many off-screen rows bound, so scrolling
                // back does not rebind them and reload their thumbnails.
                requireView().findViewById<RecyclerView>(R.id.fragment_edit_post_in_lesson_recycler_view).setItemViewCacheSize(
                    it.extras.lessons!!.size
                )
            }
        })
    }

    /**
     * Both callbacks hide the progress bar, so it goes away whether the load works or fails.
     * Returning false lets Glide still put the image or error result into the target. view?. is
     * used because the callback can arrive after the view is gone.
     */
    private fun setUpThumbnail(mediaUrl: Uri) {
        Glide.with(context!!)
            .setDefaultRequestOptions(RequestOptions())
            .load(mediaUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    view?.findViewById<ProgressBar>(R.id.fragment_edit_post_in_lesson_progress_bar)?.visibility =
                        View.GONE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    view?.findViewById<ProgressBar>(R.id.fragment_edit_post_in_lesson_progress_bar)?.visibility =
                        View.GONE
                    return false
                }
            })
            .into(requireView().findViewById<ImageView>(R.id.fragment_save_activity_post_image_view))
    }

    /**
     * Picking the lesson the post is already in only shows a toast. Any other pick starts the
     * two-step move, and the add request is sent only from the remove step's "success" branch.
     */
    override fun onLessonSelected(lessonId: String, lessonName: String, allLesson: List<Lesson>) {
        if (lessonID != lessonId) {
            requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                View.VISIBLE
            lessonPlanViewModel.removePostFromLesson(lessonID!!, postId!!)

            lessonPlanViewModel.removePostFromLessonResponse.observeFresh(this, Observer {
                // Only "error" and "success" are handled; any other value leaves the progress
                // overlay showing.
                when (it) {
                    "error" -> {
                        requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                            View.GONE
                        Toast.makeText(
                            context!!,
                            R.string.systemErrorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    "success" -> {
                        // Once removed from the current lesson, add the post to the selected one
                        lessonPlanViewModel.addPostToLesson(lessonId, postId!!)
                        lessonPlanViewModel.addPostToLessonResponse.observeFresh(this, Observer {
                            when (it) {
                                "error" -> {
                                    // The post has already left its lesson, so it is put back
                                    // there and a new pick can move it again.
                                    lessonPlanViewModel.addPostToLessonResponse.removeObservers(this)
                                    // The observer was removed just above, so the result of this
                                    // restoring call is not handled here and can trigger neither
                                    // another restore nor the success path.
                                    lessonPlanViewModel.addPostToLesson(lessonID!!, postId!!)
                                    requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                                        View.GONE
                                    Toast.makeText(
                                        context!!,
                                        R.string.systemErrorMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                "success" -> {
                                    requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                                        View.GONE
                                    // apply() writes the preference in the background; any code
                                    // reading Constants.HAS_DATA_CHANGED later sees "yes".
                                    val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                    editor.putString(Constants.HAS_DATA_CHANGED, "yes")
                                    editor.apply()
                                    // The same three flags are raised as after a plain removal in
                                    // showRemovePostDialog.
                                    userActionViewModel.setPostMovedToAnotherShelf(true)
                                    userActionViewModel.setPostRemovedFromShelf(true)
                                    userActionViewModel.setLessonPlanActivityChanged(true)
                                    Toast.makeText(
                                        context!!,
                                        R.string.movedToAnotherShelf,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Leaves this screen only after both calls have succeeded; on
                                    // an error the user stays here.
                                    activity!!.supportFragmentManager.popBackStack()
                                }
                            }
                        })
                    }
                }
            })

        } else {
            Toast.makeText(
                context!!,
                R.string.activityAlreadyAdded,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Yes starts the removal and shows the overlay; the outcome is shown by toast. On success the
     * same preference and flags as a move are set before the screen closes. No just closes the
     * dialog.
     */
    private fun showRemovePostDialog(lessonId: String) {
        AlertDialog.Builder(context!!)
            .setMessage(R.string.deleteActivityShelf)
            .setPositiveButton(R.string.yes) { di, _ ->
                requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                    View.VISIBLE
                lessonPlanViewModel.removePostFromLesson(lessonId, postId!!)
                // Earlier observers go, and a result held from an earlier removal is skipped.
                lessonPlanViewModel.removePostFromLessonResponse.observeFresh(
                    this,
                    Observer {
                        when (it) {
                            "error" -> {
                                requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                                    View.GONE
                                Toast.makeText(
                                    context!!,
                                    R.string.systemErrorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            "success" -> {
                                requireView().findViewById<View>(R.id.fragment_edit_post_in_lesson_plan_progress_bar_container).visibility =
                                    View.GONE
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.removedSuccessfully,
                                    Toast.LENGTH_SHORT
                                ).show()
                                di?.dismiss()
                                val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                editor.putString(Constants.HAS_DATA_CHANGED, "yes")
                                editor.apply()
                                userActionViewModel.setPostRemovedFromShelf(true)
                                userActionViewModel.setPostMovedToAnotherShelf(true)
                                userActionViewModel.setLessonPlanActivityChanged(true)
                                activity!!.supportFragmentManager.popBackStack()
                            }
                        }
                    })
            }
            .setNegativeButton(R.string.no) { di, _ ->
                di?.dismiss()
            }
            .show()
    }
}
