/*
 * Shows a paged list of the users that one user follows, or of that user's followers, with live
 * search, swipe-to-refresh and follow toggling. The mode and the user come from the fragment
 * arguments, which initialize reads before wiring the views and loading the first page.
 * fetchFollowingData and fetchSearchResult ask FollowingViewModel for a data source and observe
 * the resulting paged list, and each delivered list is submitted to the adapter. The
 * activity-scoped UserActionViewModel reports load state tagged with a caller string, and the
 * fragment switches between progress bar, empty text and list only for states tagged
 * "FollowingFragment". onAttach and onCreateView must run before initialize, because it relies on
 * the listener and userActionViewModel they set.
 */
package com.quavevik.howApp.ui.following

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Hosts the list and receives row callbacks from ItmFolowingAdapter for follow taps and user taps.
 */
class FollowingFragment : DaggerFragment(), ItmFolowingAdapter.ItemClickCallbacks {

    @Inject
    lateinit var followingViewModel: FollowingViewModel
    lateinit var adapter: ItmFolowingAdapter
    /**
     * Either "following" or "followers" selects the list, title and empty-state text; any other
     * value, including null, falls through to the default branches.
     */
    var from: String? = null
    /**
     * Set in onAttach from the host context and used only to forward user taps.
     */
    lateinit var listener: NavigationInterface
    /**
     * Assigned in onCreateView from the activity's ViewModelProviders scope, so this fragment and
     * its activity share one instance.
     */
    lateinit var userActionViewModel: UserActionViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Null means the signed-in user's own list; otherwise the list belongs to this user id.
     */
    var otherUserId: String? = null
    /**
     * Cached with swipeRefreshLayout so that hideProgressBar can toggle them without looking them
     * up again; most other code looks these views up by id each time.
     */
    var progressBar: ProgressBar? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Created in onResume and used in onPause to time how long the page stays visible.
     */
    var mixPanelApi: MixpanelAPI? = null
    // addWeakCallback holds the callback weakly, so the fragment keeps it alive.
    private var pagedListCallback: PagedList.Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws when the fragment has no activity, because initialize observes this view model's
        // state and passes it to every data-source request.
        userActionViewModel = activity?.let { ViewModelProviders.of(it)[UserActionViewModel::class.java] }
            ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_following, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Only reads the arguments when a bundle exists; a missing "user_id" key yields null, which
     * selects the signed-in user's list.
     */
    fun initialize() {
        if (arguments != null) {
            from = arguments?.getString("from")
            otherUserId = arguments?.getString("user_id")
        }
        progressBar = view?.findViewById(R.id.fragment_following_progress_bar)
        swipeRefreshLayout = view?.findViewById(R.id.fragment_following_refresh)
        // Setting the raw input type changes only the keyboard flags, and imeOptions then asks the
        // keyboard for a Done action.
        requireView().findViewById<EditText>(R.id.fragment_following_search_edit_text)
                .setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        requireView().findViewById<EditText>(R.id.fragment_following_search_edit_text)
                .imeOptions = EditorInfo.IME_ACTION_DONE
        requireView().findViewById<ImageView>(R.id.fragment_following_back_image_view).setOnClickListener {
            activity?.let {
                hideSoftKeyboard(it)
                // With a single back-stack entry the activity handles the back press itself;
                // otherwise only the top fragment transaction is popped.
                if (activity!!.supportFragmentManager.backStackEntryCount == 1) {
                    activity!!.onBackPressed()
                } else {
                    activity!!.supportFragmentManager.popBackStack()
                }
            }
        }
        requireView().findViewById<EditText>(R.id.fragment_following_search_edit_text)
                .addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // Clearing the field hides the keyboard and reloads the full list, while
                        // any other text runs a new search on each keystroke.
                        if (p0 == null || p0.isEmpty()) {
                            hideSoftKeyboard(activity!!)
                            fetchFollowingData()
                        } else {
                            fetchSearchResult(p0.toString())
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                })
        // Loads the unfiltered list once when the view is first set up.
        fetchFollowingData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_following_refresh).setOnRefreshListener {
            fetchFollowingData()
            // The refresh spinner is switched off at once because fetchFollowingData hides the
            // refresh layout and shows the progress bar while it loads.
            requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_following_refresh).isRefreshing = false
        }
        userActionViewModel.networkState.observe(this, Observer {
            if (it != null) {
                // The shared view model can carry states for other screens, so only states tagged
                // with this fragment's caller string are handled.
                if (it.caller == "FollowingFragment") {
                    // An empty result shows mode-specific text, for example "followers" shows
                    // R.string.noFollowers, and hides both the progress bar and the list.
                    if (it.isEmpty()) {
                        val noDataView = requireView().findViewById<TextView>(R.id.fragment_following_no_data_text_view)
                        when (from) {
                            "following" -> noDataView.text = resources.getString(R.string.noFollowing)
                            "followers" -> noDataView.text = resources.getString(R.string.noFollowers)
                            else -> noDataView.text = resources.getString(R.string.noData)
                        }
                        requireView().findViewById<ProgressBar>(R.id.fragment_following_progress_bar).visibility = View.GONE
                        noDataView.visibility = View.VISIBLE
                        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_following_refresh).visibility = View.GONE
                    } else {
                        requireView().findViewById<ProgressBar>(R.id.fragment_following_progress_bar).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.fragment_following_no_data_text_view).visibility = View.GONE
                        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_following_refresh).visibility = View.VISIBLE
                    }

                    // Resetting to null stops a later observer of this activity-scoped LiveData
                    // from being handed the same stale state; the null that this set delivers is
                    // skipped by the check above.
                    userActionViewModel.networkState.value = null
                }
            }

        })
    }

    /**
     * Shows only the progress bar, then requests the data source for the current mode, observes
     * the paged list and attaches a new adapter.
     */
    private fun fetchFollowingData() {
        requireView().findViewById<ProgressBar>(R.id.fragment_following_progress_bar).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.fragment_following_no_data_text_view).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_following_refresh).visibility = View.GONE
        // When from is neither "following" nor "followers", no title is set, no data is requested
        // and the progress bar stays visible.
        when (from) {
            "following" -> {
                requireView().findViewById<TextView>(R.id.fragment_following_title_text_view).text =
                        resources.getString(R.string.following)
                // Passes null as the user when otherUserId is null, and otherUserId itself
                // otherwise.
                if (otherUserId == null) {
                    followingViewModel.getDataSource(
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
                        "following", null, userActionViewModel, "FollowingFragment"
                    )
                } else {
                    followingViewModel.getDataSource(
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
                        "following",
                        otherUserId,
                        userActionViewModel,
                        "FollowingFragment"
                    )
                }

                // itemPageList is expected to be non-null once getDataSource has run; each list
                // that arrives replaces the adapter's contents.
                followingViewModel.itemPageList!!.observe(this, Observer {
                    if (it != null) {
                        adapter.submitList(it)
                        adapter.notifyDataSetChanged()
                    }
                })
            }
            "followers" -> {
                requireView().findViewById<TextView>(R.id.fragment_following_title_text_view).text =
                        resources.getString(R.string.followers)
                if (otherUserId == null) {
                    followingViewModel.getDataSource(
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
                        "followers", null, userActionViewModel, "FollowingFragment"
                    )
                } else {
                    followingViewModel.getDataSource(
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
                        "followers",
                        otherUserId,
                        userActionViewModel,
                        "FollowingFragment"
                    )
                }
                followingViewModel.itemPageList!!.observe(this, Observer {
                    if (it != null) {
                        adapter.submitList(it)
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        }

        // Each call builds a new adapter and attaches it to the recycler view; the observers above
        // read the adapter field at the time they run.
        adapter = ItmFolowingAdapter(requireContext(), this, progressBar)
        requireView().findViewById<RecyclerView>(R.id.fragment_following_recycler_view).layoutManager =
                LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.fragment_following_recycler_view).adapter =
                adapter
    }

    /**
     * Runs a search within the current mode and observes searchItemPageList instead of
     * itemPageList, leaving the empty and list views as they are.
     */
    private fun fetchSearchResult(query: String) {
        requireView().findViewById<ProgressBar>(R.id.fragment_following_progress_bar).visibility = View.VISIBLE
        // Anything other than "following" searches followers, so a null from also searches
        // followers.
        val notSearched = if (from == "following") {
            "following"
        } else {
            "followers"
        }
        Log.i("woeiuowe", "search folling ")
        // The search is scoped by otherUserId, or by the user id stored in preferences when it is null.
        followingViewModel.getSearchDataSource(
            PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
            notSearched,
            otherUserId ?: PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.USER_ID, null),
            userActionViewModel,
            "FollowingFragment",
            query
        )
        // searchItemPageList is expected to be non-null after getSearchDataSource, and each list
        // it delivers replaces the adapter's contents.
        followingViewModel.searchItemPageList!!.observe(this, Observer {
            Log.i("woeiuowe", "search empy show full list ${it != null} ")
            if (it != null) {
                adapter.submitList(it)
                adapter.notifyDataSetChanged()
            }
        })

    }

    /**
     * Sends the follow change, then reloads the current list when the view model reports
     * "success"; a null response is ignored.
     */
    override fun onFollowClicked(itemPosition: Int, followId: String, invert: Boolean) {
        followingViewModel.follow(followId, invert)
        // A new observer is added on followResponse for every tap.
        followingViewModel.followResponse.observe(this, Observer {
            if (it != null) {
                when (it) {
                    "success" -> {
                        // Both flags go to the shared view model so that other screens can react
                        // to the follow change.
                        userActionViewModel.setFollowedUser(true)
                        userActionViewModel.setLoadFeedContent(true)
                        when (from) {
                            "following" -> {
                                if (otherUserId == null) {
                                    followingViewModel.getDataSource(
                                        PreferenceManager.getDefaultSharedPreferences(activity).getString(

                                            Constants.ACCESS_TOKEN, null),
                                        "following",
                                        null,
                                        userActionViewModel,
                                        "FollowingFragment"
                                    )
                                } else {
                                    followingViewModel.getDataSource(
                                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
                                        "following",
                                        otherUserId,
                                         userActionViewModel,
                                        "FollowingFragment"
                                    )
                                }

                                // The reloaded list is submitted and also gets a callback that
                                // hides the progress bar when items arrive.
                                followingViewModel.itemPageList!!.observe(this, Observer {
                                    if (it != null) {
                                        adapter.submitList(it)
                                        // A null snapshot means only changes after registration
                                        // are reported; for example, an insert of 20 rows at
                                        // position 0 hides the progress bar, and an insert with
                                        // count 0 leaves it shown.
                                        it.addWeakCallback(null, object : PagedList.Callback() {
                                            override fun onInserted(position: Int, count: Int) {
                                                if (count > 0) hideProgressBar()
                                            }

                                            override fun onChanged(position: Int, count: Int) {
                                            }

                                            override fun onRemoved(position: Int, count: Int) {
                                            }


                                        }.also { callback -> pagedListCallback = callback })
                                        // Redraws only the tapped row, at the position the adapter
                                        // reported.
                                        adapter.notifyItemChanged(itemPosition)
                                    }
                                })
                                // Only the "following" branch updates the profile view model,
                                // passing false with the id that was toggled.
                                profileViewModel.updateFollowingState(false, followId)
                            }
                            "followers" -> {
                                if (otherUserId == null) {
                                    followingViewModel.getDataSource(
                                        PreferenceManager.getDefaultSharedPreferences(activity).getString(

                                            Constants.ACCESS_TOKEN, null),
                                        "followers",
                                        null,
                                        userActionViewModel,
                                        "FollowingFragment"
                                    )
                                } else {
                                    followingViewModel.getDataSource(
                                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, null),
                                        "followers",
                                        otherUserId,
                                        userActionViewModel,
                                        "FollowingFragment"
                                    )
                                }

                                // Same reload and callback handling as the "following" branch,
                                // without the profile update.
                                followingViewModel.itemPageList!!.observe(this, Observer {
                                    if (it != null) {
                                        adapter.submitList(it)
                                        it.addWeakCallback(null, object : PagedList.Callback() {
                                            override fun onInserted(position: Int, count: Int) {
                                                if (count > 0) hideProgressBar()
                                            }

                                            override fun onChanged(position: Int, count: Int) {
                                            }

                                            override fun onRemoved(position: Int, count: Int) {
                                            }


                                        }.also { callback -> pagedListCallback = callback })
                                        adapter.notifyItemChanged(itemPosition)
                                    }
                                })
                            }
                        }
                    }
                    "error" -> {

                    }
                }
            }
        })
    }

    companion object {
        /**
         * Stores the mode and the optional user id under the keys that initialize reads; a null
         * otherUserId is stored as null and later opens the signed-in user's list.
         */
        fun newInstance(from: String, otherUserId: String?) =
            FollowingFragment().apply {
                arguments = Bundle().apply {
                    putString("from", from)
                    putString("user_id", otherUserId)
                }
            }

    }

    /**
     * Does nothing to a view cached as null, for example when initialize has not run yet.
     */
    internal fun hideProgressBar() {
        progressBar?.visibility = View.GONE
        swipeRefreshLayout?.visibility = View.VISIBLE
    }

    /**
     * Forwards only the user id to the host; the name is dropped.
     */
    override fun onUserClicked(userId: String, name: String) {
        listener.onUserClicked(userId)
    }

    /**
     * Must be implemented by the hosting context so that onAttach can cast it.
     */
    interface NavigationInterface {
        fun onUserClicked(userId: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host context does not implement NavigationInterface.
        listener = context as NavigationInterface
    }

    override fun onResume() {
        super.onResume()

        // timeEvent starts a timer for this event, which the matching track call in onPause
        // reports as a duration.
        mixPanelApi = MixpanelAPI.getInstance(requireContext(), Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.FOLLOWING_PAGE)
    }

    override fun onPause() {
        // Tracked before super.onPause, so each resume and pause pair records one timed page view.
        mixPanelApi?.track(Constants.FOLLOWING_PAGE)
        super.onPause()
    }


}

/**
 * These hold the same strings as the literal keys used in newInstance and initialize, which use
 * the literals instead.
 */
const val FROM = "from"
const val USER_ID = "user_id"
