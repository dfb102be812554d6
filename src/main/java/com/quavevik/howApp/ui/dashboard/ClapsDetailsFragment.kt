/*
 * Shows the users who clapped on a post, a comment or a comment reply, and the "from" argument set
 * by newInstance decides which of these it is. initialize reads the Bundle arguments once the view
 * exists, picks the matching adapter and fetch path, and wires up back navigation and
 * pull-to-refresh. Post claps arrive as a paged list from the welcome view model. Comment and
 * reply claps are copied into listOfCommentClapUser, which the comment adapter holds by reference.
 * List and spinner visibility follow either the shared UserActionViewModel network state or the
 * comment clap results, and user taps log Mixpanel events before navigation is handed to the host
 * through NavigationInterface.
 */
package com.quavevik.howApp.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ClapDetailsList
import com.quavevik.howApp.entity.ClapDetailsUser
import com.quavevik.howApp.ui.comments.CommentsViewModel
import com.quavevik.howApp.ui.comments.ItemCommentClapUserAdapter
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.welcome.WelcomeViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Implements both adapters' click callbacks so either list reports taps here. The hosting context
 * must implement NavigationInterface, because onAttach casts it.
 */
class ClapsDetailsFragment : DaggerFragment(), ItemClapDetailsAdapter.ItemClickCallbacks, ItemCommentClapUserAdapter.ItemClickCallbacks {
    /**
     * These four values are copied from the fragment arguments in initialize and stay null until
     * then.
     */
    var postId: String? = null
    var from: String? = null
    var commentId: String? = null
    var replyId: String? = null
    /**
     * Assigned only in the "DashboardFragment" branch of initialize.
     */
    lateinit var adapter: ItemClapDetailsAdapter
    /**
     * Assigned in the comment and reply branches, and it reads listOfCommentClapUser directly.
     */
    lateinit var commentClapAdapter: ItemCommentClapUserAdapter
    lateinit var userActionViewModel: UserActionViewModel
    lateinit var listener: NavigationInterface
    var mixPanelApi: MixpanelAPI? = null
    /**
     * The list is refilled in place by fetchCommentClapUserDetails so that commentClapAdapter sees
     * the new rows without being rebuilt.
     */
    var listOfCommentClapUser: MutableList<ClapDetailsUser> = arrayListOf()

    @Inject
    lateinit var welcomeViewModel: WelcomeViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    @Inject
    lateinit var commentsViewModel: CommentsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Scoping the view model to the activity shares one UserActionViewModel with the
        // activity's other fragments. With no activity, an exception is thrown before any view is
        // inflated.
        lifecycleActivity?.let {
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_claps_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Must run after onCreateView, since it needs both requireView and the userActionViewModel set
     * there.
     */
    private fun initialize() {
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // The stored user id is passed to either adapter and is null if it was never saved.
        val userId = preferences.getString(Constants.USER_ID, null)
        postId = arguments?.getString("post_id")
        from = arguments?.getString("from")
        commentId = arguments?.getString("comment_id")
        replyId = arguments?.getString("reply_id")

        requireView().findViewById<ImageView>(R.id.fragment_claps_details_back_image_view).setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }
        requireView().findViewById<RecyclerView>(R.id.fragment_claps_details_recycler_view).layoutManager = LinearLayoutManager(requireContext())
        // A "from" value matching none of the three branches, null included, leaves the
        // RecyclerView without an adapter.
        when (from) {
            "DashboardFragment" -> {
                // The fetch starts before adapter is assigned. Its observer is bound to the
                // fragment lifecycle, which is only CREATED during onViewCreated, and LiveData
                // delivers nothing until the owner is started, by which point adapter is set.
                fetchClapDetails()
                adapter = ItemClapDetailsAdapter(requireContext(), userId, this)
                requireView().findViewById<RecyclerView>(R.id.fragment_claps_details_recycler_view).adapter = adapter
            }
            "CommentFragment" -> {
                fetchCommentClapUserDetails()
                commentClapAdapter = ItemCommentClapUserAdapter(requireContext(), listOfCommentClapUser, userId, this)
                requireView().findViewById<RecyclerView>(R.id.fragment_claps_details_recycler_view).adapter = commentClapAdapter
            }
            "CommentReplyFragment" -> {
                fetchCommentClapUserDetails()
                commentClapAdapter = ItemCommentClapUserAdapter(requireContext(), listOfCommentClapUser, userId, this)
                requireView().findViewById<RecyclerView>(R.id.fragment_claps_details_recycler_view).adapter = commentClapAdapter
            }
        }
        // Only states tagged with the caller "ClapsFragment" are handled. An empty state hides the
        // list and any other state shows it, and both hide the spinner. Resetting the value to
        // null afterwards stops the same state from being replayed to a later observer.
        userActionViewModel.networkState.observe(this, Observer {
            if (it != null && it.caller == "ClapsFragment") {
                if (it.isEmpty()) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_claps_details_refresh).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.fragment_claps_details_progress_bar).visibility = View.GONE
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_claps_details_refresh).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.fragment_claps_details_progress_bar).visibility = View.GONE
                }
                userActionViewModel.networkState.value = null
            }
        })

        // isRefreshing is cleared at once, so the progress bar shown by the fetch methods is the
        // loading indicator instead.
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_claps_details_refresh).setOnRefreshListener {
            when (from) {
                "DashboardFragment" -> {
                    fetchClapDetails()
                }
                "CommentFragment" -> {
                    fetchCommentClapUserDetails()
                }
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_claps_details_refresh).isRefreshing = false
        }

    }

    /**
     * track here pairs with timeEvent in onResume, so Mixpanel attaches the visible duration to
     * the CLAP_DETAIL_PAGE event.
     */
    override fun onPause() {
        mixPanelApi?.track(Constants.CLAP_DETAIL_PAGE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mixPanelApi?.timeEvent(Constants.CLAP_DETAIL_PAGE)
    }

    /**
     * Shows the spinner, asks welcomeViewModel to build the paged clap source for postId, and then
     * observes clapItemPagedList. The userActionViewModel is passed along, presumably so the
     * source can post the network state handled in initialize.
     */
    private fun fetchClapDetails() {
        requireView().findViewById<ProgressBar>(R.id.fragment_claps_details_progress_bar).visibility = View.VISIBLE
        // With a null postId no fetch is started, but clapItemPagedList is still observed if it
        // exists.
        postId?.let { welcomeViewModel.fetchClapsDetailsFromDataSource(it, userActionViewModel) }
        welcomeViewModel.clapItemPagedList?.observe(this, Observer { clapsList ->
            if (clapsList != null) {
                adapter.submitList(clapsList)
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * For "CommentFragment" the comment id alone selects the comment's clappers. Any other source
     * requests reply clappers and needs both commentId and replyId. If commentId is null nothing
     * is requested or observed, and the spinner stays visible.
     */
    private fun fetchCommentClapUserDetails() {
        Log.i("wpeopq", from + " " + commentId)
        requireView().findViewById<ProgressBar>(R.id.fragment_claps_details_progress_bar).visibility = View.VISIBLE
        commentId?.let {
            if (from == "CommentFragment") {
                commentsViewModel.getClapUserForComment(it)
            } else {
                replyId?.let { it1 ->
                    commentsViewModel.getClapUserForCommentReply(it, it1)
                }
            }
            // A null or empty result hides both the list and the spinner. A non-empty one replaces
            // the list contents and shows the list.
            commentsViewModel.getCommentClapUserList().observe(this, Observer {
                if (it != null && it.isNotEmpty()) {
                    listOfCommentClapUser.clear()
                    listOfCommentClapUser.addAll(it)
                    commentClapAdapter.notifyDataSetChanged()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_claps_details_refresh).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.fragment_claps_details_progress_bar).visibility = View.GONE
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_claps_details_refresh).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.fragment_claps_details_progress_bar).visibility = View.GONE
                }
            })
        }
    }

    /**
     * invert is passed to follow unchanged. An "error" response resets the adapter's followed
     * state, redraws the tapped row and shows a toast, while "success" updates the shared followed
     * flag and the profile's following state for userId.
     */
    override fun onFollowClicked(userId: String, username: String, invert: Boolean, itemPosition: Int) {
        startMixPanel("followTapped", null, null, userId, username)
        followingViewModel.follow(userId, invert)
        followingViewModel.getFollowResponse().observe(this, Observer {
            it?.let { response ->
                when (response) {
                    "error" -> {
                        adapter.setFollowed(false)
                        adapter.notifyItemChanged(itemPosition)
                        Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                    }
                    "success" -> {
                        userActionViewModel.setFollowedUser(true)
                        profileViewModel.updateFollowingState(true, userId)
                    }
                }
            }
        })
    }

    /**
     * Called by the comment clap adapter with a plain id and name. The overload below receives a
     * whole post clap row.
     */
    override fun onItemClicked(userId: String, name: String) {
        startMixPanel("profileTapped", name, userId, null, null)
        listener.onUserClicked(userId)
    }

    override fun onItemClicked(userId: ClapDetailsList) {
        Log.i("weopirwpe", userId.toString() + " " + userId.user_id)
        // The profile id and name come from the row's nested user object, not from its user_id
        // field.
        startMixPanel("profileTapped", userId.user.name, userId.user._id, null, null)
        listener.onUserClicked(userId.user._id)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NavigationInterface fails here with a ClassCastException.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun onUserClicked(userId: String)
    }

    // Sends a Mixpanel event; type is "followTapped" or "profileTapped"
    private fun startMixPanel(type: String, profileName: String?, profileId: String?, followId: String?, followName: String?) {

        // If building the JSON fails, the JSONException is logged through Timber and no event is
        // tracked.
        try {
            val props = JSONObject()
            props.put("source", Constants.CLAP_DETAIL_PAGE)
            // Only the property pair matching type is added. For example, onItemClicked("u1", "N")
            // gives props source, profile_id "u1", profile_name "N" and the event PROFILE_VIEWED.
            if (type == "followTapped") {
                props.put("following_user_id", followId)
                props.put("following_user_name", followName)
            }
            if (type == "profileTapped") {
                props.put("profile_id", profileId)
                props.put("profile_name", profileName)
            }
            // Any type other than the two known ones maps to an empty event name.
            val mixPanelEvent: String = when (type) {
                "profileTapped" -> Constants.PROFILE_VIEWED
                "followTapped" -> Constants.FOLLOW_TAPPED
                else -> ""
            }
            Log.i("xmcmxv", "$props $mixPanelEvent")
            mixPanelApi?.track(mixPanelEvent, props)
        } catch (exception: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    companion object {
        /**
         * Stores the four values under the same literal keys that initialize later reads. from
         * must be one of the three names initialize matches for the list to load.
         */
        fun newInstance(postId: String?, from: String, commentId: String?, replyId: String?): ClapsDetailsFragment {
            val clapsDetailsFragment = ClapsDetailsFragment()
            val argument = Bundle()
            argument.putString("post_id", postId)
            argument.putString("from", from)
            argument.putString("comment_id", commentId)
            argument.putString("reply_id", replyId)
            clapsDetailsFragment.arguments = argument
            return clapsDetailsFragment
        }
    }
}

/**
 * These constants hold the same strings as the Bundle keys, but newInstance and initialize use the
 * literals directly.
 */
const val POST_ID = "post_id"
const val COMMENT_ID = "comment_id"
const val REPLY_ID = "reply_id"
const val FROM = "from"
