/*
 * Shows each child's daily activity recommendations and manages the children themselves through an
 * add/edit dialog. On creation it reads the subscription flags from shared preferences and asks
 * TodayRecommendationViewModel for the children. The children response fills a horizontal child
 * list and one indicator dot per child. Tapping a child fetches and lists that child's recommended
 * posts. Dialog actions (add, update, delete) and post actions (mark done, add to routine, add to
 * shelf) go back through the view models, and their responses drive the progress overlay, error
 * toasts and reloads. Navigation goes to the host activity through NavigationInterface, and
 * analytics events go to Mixpanel.
 */
package com.quavevik.howApp.ui.addChild

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.ChildrenData
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.LessonPosts
import com.quavevik.howApp.entity.PostAuthor
import com.quavevik.howApp.ui.editProfile.EditProfileViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.postDetails.PostDetailsViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

class FragmentRecommendation : DaggerFragment(), AgeSelectionAdapter.ItemCallbacks,
    ItemRecommendationAdapter.ItemCallbacks, ItemChildrenAdapter.ItemCallbacks {
    /**
     * Backing list for ItemRecommendationAdapter. It is cleared and refilled in place on each
     * recommendations response, and a new adapter is built around it each time.
     */
    var listOfPosts = mutableListOf<DiscoverPostList>()
    /**
     * The same list instance is handed to ItemChildrenAdapter, so changes made with clear/addAll
     * only appear after notifyDataSetChanged. It is also passed to addChild when a new child is
     * submitted.
     */
    val listOfChildren = mutableListOf<ChildrenData>()
    lateinit var ageFilterAdapter: AgeSelectionAdapter
    lateinit var adapter: ItemRecommendationAdapter

    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel
    /**
     * Set in onAttach from the host activity, so it is available before any view callback runs.
     */
    lateinit var listener: NavigationInterface

    @Inject
    lateinit var todayRecommendationViewModel: TodayRecommendationViewModel
    /**
     * Obtained in initialize and again in every onResume. All tracking calls use ?. so they are
     * skipped while it is null.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Snapshot taken from preferences in initialize. Together with isAmbassador it decides whether
     * onAddToRoutineClicked proceeds.
     */
    private var isPaid = false
    /**
     * Age-group key last tapped in the open dialog, not the code sent to the server. Reset to null
     * each time a dialog opens.
     */
    var selectedAgeGroup: String? = null
    lateinit var childrenAdapter: ItemChildrenAdapter
    /**
     * Child chosen by the previous click. It is compared with the clicked child before being
     * replaced, which detects a second tap on the same child.
     */
    var selectedChildrenData: ChildrenData? = null
    private var isAmbassador = false
    /**
     * When a user may not add to routine, this decides whether they are sent to the cancelled flow
     * or the unpaid flow.
     */
    private var isCancelled = false
    /**
     * Id of the child whose recommendations are shown. onDoneClicked needs it before it can mark a
     * post as done.
     */
    var activeChildren: String? = null
    /**
     * Scoped to the activity rather than this fragment, so post models set here can be read by
     * other screens of the same activity.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * One indicator image per child, in the same order as listOfChildren. The array is rebuilt on
     * every non-empty children response, and onChildrenItemClicked indexes it by the adapter
     * position.
     */
    private var dots: Array<ImageView?>? = null

    @Inject
    lateinit var editProfileViewModel: EditProfileViewModel


    companion object {
        fun newInstance() = FragmentRecommendation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Throws when the fragment is not attached to an activity, because the shared view model
        // cannot be created without one.
        userActionViewModel = this.lifecycleActivity?.let {
            ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        return inflater.inflate(R.layout.fragment_recommendation_for_a_child, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        // Fetch the Mixpanel instance before any click handler can call startMixPanel.
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        // Each flag defaults to false when the key was never written, so a fresh install is
        // treated as unpaid, non-ambassador and not cancelled.
        isPaid = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
            .getBoolean(Constants.IS_PAID, false)
        isAmbassador = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
            .getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)
        isCancelled = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
            .getBoolean(Constants.CANCELLED_OR_EXPIRED, false)


        // The request is sent before the observers below are registered. The observer on
        // childrenData still receives the latest result once it subscribes, so the response is not
        // missed.
        todayRecommendationViewModel.getChildData()


        // Both add controls read the ambassador flag again at click time instead of using the
        // field. Non-ambassadors are sent to the subscription screen. Only this text control
        // records the add-child-clicked event.
        requireView().findViewById<TextView>(R.id.fragment_recommendation_for_a_child_add_text_view).setOnClickListener {
            val preferences = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
            val isAmbassador = preferences.getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)
            if (isAmbassador) {
                startMixPanel(Constants.ADD_CHILD_TODAY_CLICKED, null, null, null)
                showAddChildrenDialog(null)
            } else listener.onshowSubscriptionFragmentClick()
        }

        requireView().findViewById<ImageView>(R.id.fragment_recommendation_for_a_child_menu_image_view).setOnClickListener {

            // The menu icon toggles the menu container between shown and hidden.
            if (requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).visibility == View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).visibility = View.GONE
            else
                requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).visibility = View.VISIBLE

        }

        // A tap on the open menu container itself closes it.
        requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).setOnClickListener {
            if (requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).visibility == View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).visibility = View.GONE
        }


        requireView().findViewById<ImageView>(R.id.fragment_recommendation_for_a_child_add_image_view).setOnClickListener {
            val preferences = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
            val isAmbassador = preferences.getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)
            if (isAmbassador)
                showAddChildrenDialog(null)
            else listener.onshowSubscriptionFragmentClick()
        }
        // Choosing the plan-activity entry hides the menu before handing navigation to the host.
        requireView().findViewById<RelativeLayout>(R.id.fragment_recommendation_for_a_child_menu_layout).setOnClickListener {

            requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_menu_bar_container).visibility = View.GONE

            listener.onPlanActivityClicked()

        }


        todayRecommendationViewModel.addChildResponse.observe(viewLifecycleOwner, Observer {
            // Only failure is handled here: a null or any non-zero code hides the overlay and
            // shows the generic error toast. A success code of 0 leaves the overlay as it is.
            if (it == null || it != 0) {
                requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                    View.GONE
                Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
        childrenAdapter = ItemChildrenAdapter(requireContext(), listOfChildren, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_list_recycler_view).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_list_recycler_view).adapter =
            childrenAdapter

        // A successful update reloads the children, which rebuilds the child list and the dots. A
        // successful delete does the same; if that was the last child, the empty view is shown.
        val childChanged = Observer<Int?> {
            // 0 is the success code for both update and delete. Anything else, including null,
            // hides the overlay and shows the error toast.
            if (it != null && it == 0) {
                todayRecommendationViewModel.getChildData()
            } else {
                requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                    View.GONE
                Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        todayRecommendationViewModel.updateChildResponse.observe(viewLifecycleOwner, childChanged)
        todayRecommendationViewModel.deleteChildResponse.observe(viewLifecycleOwner, childChanged)
        todayRecommendationViewModel.childrenData.observe(viewLifecycleOwner, Observer {
            // Only code 0 is handled. Any other code leaves the screen in its current loading
            // state.
            if (it.code == 0) {
                if (it.extras.children.isNotEmpty()) {

                    val preferences = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
                    // The stored flag makes the topic subscription happen at most once per
                    // install. The flag is written before subscribeToTopic is called, so later
                    // responses skip this block even if the subscription does not complete.
                    val hasSubscribe = preferences.getBoolean(Constants.SUBSCRIBE_HOWAPP_TODAY, false)
                    if (!hasSubscribe) {


                        // Logs the first child's age group together with the topic keys computed
                        // for it.
                        Log.i(
                            "pqwoiqpsmndkeiqw",
                            it.extras.children[0].age_group + Constants.getTodayKeysToSubscribe(
                                it.extras.children[0].age_group
                            )
                        )


                        val editor = PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
                            .edit()
                        editor.putBoolean(Constants.SUBSCRIBE_HOWAPP_TODAY, true)
                        editor.apply()
                        FirebaseMessaging.getInstance()
                            .subscribeToTopic(Constants.HOWAPP_TODAY)

                    }

                    // At most three children can be added
                    requireView().findViewById<ImageView>(R.id.fragment_recommendation_for_a_child_add_image_view).isClickable =
                        it.extras.children.size < 3
                    // A non-empty list tells the host that recommendations are available. The else
                    // branch reports false.
                    listener.onTodayRecommendationChecked(true)
                    listOfChildren.clear()
                    // Replacing the contents rather than the list keeps the reference that
                    // childrenAdapter already holds.
                    listOfChildren.addAll(it.extras.children)

                    // Hide every loading indicator and the empty view, then show the content
                    // scroll view.
                    requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_empty_view).visibility =
                        View.GONE
                    requireView().findViewById<ProgressBar>(R.id.fragment_recommendation_for_a_child_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<ScrollView>(R.id.fragment_recommendation_for_a_child_view).visibility =
                        View.VISIBLE

                    Constants.getAgeGroupKeys(it.extras.children[0].age_group)
                    // Reset the adapter's selection state before the rebind, so the refreshed list
                    // starts with no child marked as selected.
                    childrenAdapter.setChildSelected(false)
                    childrenAdapter.notifyDataSetChanged()


                    // Clear the old dots first, so a reload after an add or delete leaves exactly
                    // one dot per child.
                    requireView().findViewById<LinearLayout>(R.id.fragment_recommendation_for_a_child_slider_dots)
                        .removeAllViews()
                    val dotsCount: Int = it.extras.children.size
                    // Array size matches the child count. For example, two children give dots[0]
                    // and dots[1], and dots[0] starts as selected.
                    dots = arrayOfNulls(dotsCount)


                    for (i in 0 until dotsCount) {
                        dots!![i] = ImageView(requireContext())
                        dots!![i]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.unselected_dot
                            )
                        )
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // LayoutParams margins are in pixels, so the spacing is 8 px on the left
                        // and right of each dot, not 8 dp.
                        params.setMargins(8, 0, 8, 0)
                        requireView().findViewById<LinearLayout>(R.id.fragment_recommendation_for_a_child_slider_dots)
                            .addView(dots!![i], params)
                    }
                    // The list is non-empty in this branch, so index 0 always exists.
                    dots!![0]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.selected_dot
                        )
                    )

                } else {
                    // No children: clear the shared list and swap the content view for the empty
                    // view, which holds the add prompt.
                    listOfChildren.clear()
                    listener.onTodayRecommendationChecked(false)
                    requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).visibility =
                        View.GONE
                    requireView().findViewById<ProgressBar>(R.id.fragment_recommendation_for_a_child_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_recommendation_for_a_child_empty_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<ScrollView>(R.id.fragment_recommendation_for_a_child_view).visibility =
                        View.GONE
                }
            }
        })
    }

    /**
     * Requests the recommendations for one child's age group at the current time, then rebinds the
     * post list from the response.
     */
    private fun getTodayRecommendation(children: ChildrenData) {
        // T and Z are quoted in the pattern, so they appear as literal characters around a local
        // date and time with milliseconds.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        val currentDate = simpleDateFormat.format(Date())
        // Captured before the new request so the observer below can tell the value already held
        // from a fresh response.
        val stalePosts = todayRecommendationViewModel.getListOfPosts().value
        todayRecommendationViewModel.getTodayRecommendation(
            currentDate,
            children.age_group
        )
        // Removing earlier observers stops one handler from piling up per child tap, since each
        // tap calls this method again.
        todayRecommendationViewModel.getListOfPosts().removeObservers(viewLifecycleOwner)
        todayRecommendationViewModel.getListOfPosts()
            .observe(viewLifecycleOwner, Observer { postData ->
                if (postData === stalePosts) return@Observer
                if (postData.code == 0) {
                    // A null or empty post list takes the else branch, which hides both the
                    // spinner and the list.
                    if (postData.extras.posts?.isNotEmpty() == true) {
                        listOfPosts.clear()
                        listOfPosts.addAll(postData.extras.posts!!)
                        // Posts already marked for this child are moved to the end of the list
                        for (post in postData.extras.posts!!) {
                            for (markedData in children.posts) {
                                if (markedData.post == post._id) {
                                    listOfPosts.remove(post)
                                    listOfPosts.add(post)
                                }
                            }
                        }
                        requireView().findViewById<ProgressBar>(R.id.fragment_recommendation_for_a_child_progress_bar).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).visibility =
                            View.VISIBLE

                        // A new adapter is built for every response. It receives the child's
                        // marked posts so it can flag them, and the stored language code, which
                        // defaults to "en".
                        adapter = ItemRecommendationAdapter(
                            requireContext(),
                            listOfPosts,
                            postDetailsViewModel.getListOfCategories(),
                            children.posts,
                            PreferenceManager.getDefaultSharedPreferences(this.lifecycleActivity as Context)
                                .getString(
                                    Constants.LANG_CODE, "en"
                                )!!,
                            this@FragmentRecommendation
                        )
                        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).layoutManager =
                            LinearLayoutManager(requireContext())
                        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).adapter =
                            adapter
                    } else {
                        requireView().findViewById<ProgressBar>(R.id.fragment_recommendation_for_a_child_progress_bar).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).visibility =
                            View.GONE
                    }
                } else {
                    requireView().findViewById<ProgressBar>(R.id.fragment_recommendation_for_a_child_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).visibility =
                        View.GONE
                }
            })
    }

    /**
     * Passing null opens the dialog in add mode. Passing a child opens edit mode, with its name
     * filled in, its age group preselected and the delete action shown.
     */
    private fun showAddChildrenDialog(children: ChildrenData?) {
        // Cleared so a choice from an earlier dialog cannot be submitted by this one.
        selectedAgeGroup = null
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.fragment_add_a_child, null)
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.alertDialog)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val nameEditText =
            dialogView.findViewById<EditText>(R.id.fragment_add_a_child_name_edit_text)
        val deleteTextView =
            dialogView.findViewById<TextView>(R.id.fragment_add_a_child_delete_text_view)
        val selectAgeRecyclerView =
            dialogView.findViewById<RecyclerView>(R.id.fragment_add_a_child_age_recycler_view)

        // Preselection handed to the age adapter. It does not set selectedAgeGroup, so Done only
        // has a code after onAgeGroupSelected fires during this dialog.
        var ageGroup: String? = null
        if (children != null) {
            nameEditText.setText(children.name)
            ageGroup = children.age_group
            deleteTextView.visibility = View.VISIBLE
        } else {
            deleteTextView.visibility = View.GONE
        }

        // The options shown are the keys of Constants.getAgeGroup, laid out three per row by the
        // grid below.
        ageFilterAdapter = AgeSelectionAdapter(
            requireContext(),
            Constants.getAgeGroup.keys.toTypedArray(),
            ageGroup,
            this
        )
        selectAgeRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        selectAgeRecyclerView.adapter = ageFilterAdapter

        dialogView.findViewById<ImageView>(R.id.fragment_add_a_child_back_image_view)
            .setOnClickListener {
                hideSoftKeyboard(this.lifecycleActivity!!)

                dialog.dismiss()
            }
        deleteTextView.setOnClickListener {
            if (children != null) {
                // The delete result arrives through deleteChildResponse and is handled by the
                // shared childChanged observer, which reloads the children or shows an error.
                todayRecommendationViewModel.deleteChild(children._id)
                requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                    View.VISIBLE
                dialog.dismiss()
            }
            dialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.fragment_add_a_child_done_text_view)
            .setOnClickListener {
                hideSoftKeyboard(this.lifecycleActivity!!)
                
                // Turns the tapped key into the code sent to the server. If nothing was tapped, or
                // the key has no value, the code is null and the empty-age-group toast is shown
                // with the dialog left open.
                val selectedAgeGroupCode = selectedAgeGroup?.let { it1 ->
                    Constants.getAgeGroupValues(
                        it1
                    )
                }
                if (selectedAgeGroupCode != null) {
                    dialog.dismiss()
                    // No child means add: track the submission, send the name, code and current
                    // children, and show the overlay until addChildResponse or childrenData hides
                    // it.
                    if (children == null) {
                        startMixPanel(
                            Constants.ADD_CHILD_TODAY_SUBMITTED,
                            nameEditText.text.toString(),
                            selectedAgeGroupCode,
                            null
                        )
                        todayRecommendationViewModel.addChild(
                            nameEditText.text.toString(),
                            selectedAgeGroupCode,
                            listOfChildren
                        )
                        requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                            View.VISIBLE
                    } else {
                        // Edit mode keeps the child's id and sends the new name and code. The
                        // result is handled by the childChanged observer.
                        todayRecommendationViewModel.updateChild(
                            children._id,
                            nameEditText.text.toString(),
                            selectedAgeGroupCode
                        )
                        requireView().findViewById<View>(R.id.fragment_recommendation_for_a_child_progress_bar_container).visibility =
                            View.VISIBLE
                    }
                } else {
                    Toast.makeText(this.requireActivity(), R.string.emptyAgeGroup, Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    /**
     * Called by AgeSelectionAdapter with the tapped key. The key is only converted to a code when
     * Done is pressed.
     */
    override fun onAgeGroupSelected(ageGroup: String) {
        selectedAgeGroup = ageGroup
    }

    /**
     * Navigation and paywall callbacks that the host activity must implement.
     */
    interface NavigationInterface {
        fun onshowSubscriptionFragmentClick()
        fun onSavePostClicked(postId: String, postTitle: String?, from: String)
        fun onAddToRoutineClicked(postId: String)
        fun onPostClicked(postId: String, source: String)
        fun onPlanActivityClicked()
        fun onTodayRecommendationChecked(checked: Boolean)
        fun unPaidUser()
        fun cancelledUser()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the hosting activity does not implement
        // NavigationInterface.
        listener = context as NavigationInterface

    }

    override fun onItemClicked(post: DiscoverPostList) {
        listener.onPostClicked(post._id, "today")
    }

    /**
     * Marks a post as done for the active child and refreshes that row when the server confirms.
     */
    override fun onDoneClicked(post: DiscoverPostList, position: Int) {
        // Captured by the observer below, so each tap triggers at most one reload of the children
        // on a non-success response.
        var isTried = true
        if (activeChildren != null)
            // When no child has been selected yet, no request is sent, but the observer is still
            // attached.
            todayRecommendationViewModel.markPostAsDone(activeChildren!!, post._id)
        todayRecommendationViewModel.getMarkPostAsDoneResponse()
            .observeFresh(viewLifecycleOwner, Observer {

                // This response treats 1 as success, unlike the 0 used by the child responses. The
                // adapter flag is cleared and only the tapped row is rebound.
                if (it != null && it == 1) {
                    adapter.setMarkedAsDone(false)
                    adapter.notifyItemChanged(position)

                } else {
                    if (isTried) {
                        // Any other result reloads the children once, which rebuilds the child
                        // list and the dots.
                        todayRecommendationViewModel.getChildData()
                        isTried = false
                    }
                }
            })
    }

    override fun onAddToRoutineClicked(model: DiscoverPostList) {
        // Uses the flags read in initialize. Without a paid or ambassador status, cancelled users
        // and unpaid users are sent to different host flows.
        if (isPaid || isAmbassador) {
            // A non-empty single media value is wrapped in a one-element list. The unused slots
            // are passed as null.
            val assignPostModel = AssignHowPostModel(
                model.title,
                null,
                model.multiple_steps,
                model.multiple_items,
                model._id,
                if (model.media.isNullOrEmpty()) null else listOf(model.media),
                model.multiple_media,
                model.materials_needed,
                model.steps,
                model.description,
                null,
                null
            )
            // Store the model in the activity-scoped view model before navigating, so the routine
            // screen can read it.
            userActionViewModel.setPostModel(assignPostModel)
            startMixPanel(Constants.ADD_TO_ROUTINE, null, null, model)
            listener.onAddToRoutineClicked(model._id)
        } else {
            if (isCancelled)
                listener.cancelledUser()
            else
                listener.unPaidUser()
        }
    }

    override fun onAddToLessonPlanClicked(model: DiscoverPostList) {
        // An author is built only when its id, name and image are all non-null. Otherwise the
        // shelf entry gets a null author.
        val author = model.author?.let {
            if (it.name != null && it._id != null && it.image != null) PostAuthor(
                it._id!!,
                it.name!!,
                it.image!!
            ) else null
        }
        userActionViewModel.setActivityShelfPostModel(
            LessonPosts(
                model._id,
                model.claps_count,
                model.paid_content,
                model.type,
                model.title,
                model.media,
                model.multiple_media,
                model.is_clapped,
                model.your_clap_count,
                author
            )
        )
        startMixPanel(Constants.ADD_TO_SHELF, null, null, model)
        // The source passed to the host is the fixed string "DashboardFragment", not this
        // fragment's name.
        listener.onSavePostClicked(model._id, model.title, "DashboardFragment")
    }

    /**
     * Builds the properties for an analytics event and sends it under a name mapped from type.
     */
    private fun startMixPanel(
        type: String,
        childName: String?,
        ageGroup: String?,
        model: DiscoverPostList?
    ) {
        try {
            val jsonObject = JSONObject()
            // Done-marked properties are only added when a post model is supplied.
            if (model != null)
                if (type == Constants.TODAY_ACTIVITY_DONE_MARKED) {
                    jsonObject.put("child_name", childName)
                    jsonObject.put("activity_id", model._id)
                    jsonObject.put("activity_name", model.title)
                }
            // For example, a submitted child gives properties with the keys "name" and
            // "age_group", where age_group holds the code produced by getAgeGroupValues.
            if (type == Constants.ADD_CHILD_TODAY_SUBMITTED) {
                jsonObject.put("name", childName)
                jsonObject.put("age_group", ageGroup)
            }
            if (model != null) {
                if (type == Constants.ADD_TO_ROUTINE || type == Constants.ADD_TO_SHELF) {
                    jsonObject.put("source", Constants.NEW_TODAY_PAGE)
                    jsonObject.put("status", Constants.INITIATED)
                    jsonObject.put("post_id", model._id)
                    jsonObject.put("title", model.title)
                }
            }
            // Most types are sent under their own name. The done-marked type is sent as
            // Constants.COMMENTED, and any unknown type is sent with an empty name.
            val eventName = when (type) {
                Constants.TODAY_ACTIVITY_DONE_MARKED -> {
                    Constants.COMMENTED
                }
                Constants.ADD_CHILD_TODAY_CLICKED -> {
                    Constants.ADD_CHILD_TODAY_CLICKED
                }
                Constants.ADD_CHILD_TODAY_SUBMITTED -> {
                    Constants.ADD_CHILD_TODAY_SUBMITTED
                }
                Constants.ADD_TO_ROUTINE -> {
                    Constants.ADD_TO_ROUTINE
                }
                Constants.ADD_TO_SHELF -> {
                    Constants.ADD_TO_SHELF
                }

                else -> ""
            }
            Log.i("xmcmxv", "$jsonObject  $eventName")

            mixPanelApi?.track(eventName, jsonObject)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    override fun onResume() {
        super.onResume()
        mixPanelApi = MixpanelAPI.getInstance(requireContext(), Constants.MIXPANEL_TOKEN)

        // Starts Mixpanel's timer for the page event. The track call in onPause then records how
        // long the page was open.
        mixPanelApi?.timeEvent(Constants.NEW_TODAY_PAGE)
    }

    override fun onPause() {
        mixPanelApi?.track(Constants.NEW_TODAY_PAGE)
        super.onPause()
    }

    /**
     * Selects a child: loads its recommendations, opens the edit dialog on a repeated tap, and
     * moves the selected dot.
     */
    override fun onChildrenItemClicked(clicked: Boolean, childrenData: ChildrenData, position: Int) {
        activeChildren = childrenData._id
        requireView().findViewById<ProgressBar>(R.id.fragment_recommendation_for_a_child_progress_bar).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.fragment_recommendation_for_a_child_recycler_view).visibility =
            View.GONE
        // The spinner is shown and the list hidden first; getTodayRecommendation hides the spinner
        // again once a response arrives.
        getTodayRecommendation(childrenData)
        // A second click on the already selected child opens it for editing
        if (clicked) {
            // The comparison runs before selectedChildrenData is updated at the end. If the update
            // came first, every tap would open the dialog.
            if (selectedChildrenData == childrenData) {
                showAddChildrenDialog(childrenData)
            }
        }
        // Reset every dot, then mark the one at the clicked position. This relies on dots having
        // the same size and order as listOfChildren.
        for (i in 0 until listOfChildren.size) {
            dots!![i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.unselected_dot
                )
            )
        }
        dots!![position]?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.selected_dot
            )
        )
        selectedChildrenData = childrenData
    }

}
