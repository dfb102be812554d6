/*
 * Shows the home feed: a paged list of posts, a horizontal row of suggested parents to follow, a
 * subscribe prompt, and an offline view that a connection monitor switches on and off.
 * onCreateView gets the activity-scoped UserActionViewModel. onViewCreated then calls initialize,
 * which reads user flags from the default shared preferences, builds the adapters and one
 * ExoPlayer, starts the server fetches and registers LiveData observers. Adapter callbacks return
 * to this fragment, which logs analytics events, shows a login dialog to guests, calls view models
 * and passes navigation to the host through DashboardNavigationInterface. The suggested-parent
 * list and the dismissed-user list are shared mutable state; onAttach must set the listener before
 * any click arrives, and onDestroyView releases the player.
 */
package com.quavevik.howApp.ui.dashboard

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.DashboardViewPager
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.LessonPosts
import com.quavevik.howApp.entity.MyCalendar
import com.quavevik.howApp.entity.PostAuthor
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.entity.SuggestedParentsToFollowList
import com.quavevik.howApp.entity.SuggestionsParentsToFollow
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.comments.CommentsViewModel
import com.quavevik.howApp.ui.explore.ExploreViewModel
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.ItemDateAdapter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.welcome.WelcomeViewModel
import com.quavevik.howApp.utils.ConnectionStateMonitor
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.TouchDetectableScrollView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The same instance is passed as the callback object to the date, post, feed and suggested-parent
 * adapters and to the connection monitor, so all their events come back to the overrides below.
 */
class DashboardFragment : DaggerFragment(),
    ItemDateAdapter.OnItemCallbacks,
    ItemRecommendedPostAdapter.ItemClickCallbacks,
    ItemFeedPostAdapter.ItemClickCallbacks,
    ItemSuggestedParentsAdapter.OnItemCallback,
    ConnectionStateMonitor.OnNetworkAvailableCallbacks {

    /**
     * Set in initialize, or by getExoPlayerInstance, and handed to feedPostAdapter; onDestroyView
     * releases it and sets it back to null.
     */
    var exoPlayer: SimpleExoPlayer? = null

    var mixPanelApi: MixpanelAPI? = null
    /**
     * True when no USER_LOGIN_TYPE is stored; most click handlers check it and show the login
     * dialog instead of acting.
     */
    var isGuest = false

    /**
     * Loaded from preferences in initialize, each defaulting to false. isPaid or isAmbassador
     * hides the subscribe prompt and allows add-to-routine; isCancelled then decides which host
     * method handles an unpaid user.
     */
    private var isPaid = false
    private var isAmbassador = false
    private var isCancelled = false

    /**
     * Scoped to the activity, so other screens of the same activity see the same scrollToTop,
     * subscribed and follow events. Assigned in onCreateView; setUserVisibleHint checks
     * isInitialized because it can run before that.
     */
    lateinit var userActionViewModel: UserActionViewModel

    /**
     * Created only once per fragment instance. onDestroyView only disables it, so a recreated view
     * re-enables the same monitor.
     */
    private var connectionStateMonitor: ConnectionStateMonitor? = null

    /**
     * Backing list handed to recommendedPostAdapter when the adapter is built.
     */
    private val listOfRecommendedPost: MutableList<RecommendedPostLists> = mutableListOf()
    val listOfFeedPost: MutableList<RecommendedPostLists> = mutableListOf()
    /**
     * suggestedParentAdapter holds this same list object, so any removal or refill here must be
     * followed by a notify call. getSuggestedParentsToFollow refills it, and the follow and close
     * handlers remove entries from it.
     */
    val listOfSuggestedParents: MutableList<SuggestedParentsToFollowList> = mutableListOf()
    /**
     * Ids of users dismissed from suggestions. It is seeded from welcomeViewModel, extended in
     * onCloseClicked and saved as JSON under CANCELLED_USER; incoming suggestions whose id is
     * listed here are dropped.
     */
    val listOfCancelledUser: MutableList<String> = mutableListOf()

    /**
     * The injected view models are filled by DaggerFragment's injection in onAttach, before
     * initialize uses them.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var commentsViewModel: CommentsViewModel

    @Inject
    lateinit var exploreViewModel: ExploreViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    @Inject
    lateinit var welcomeViewModel: WelcomeViewModel

    /**
     * Assigned in onAttach by casting the host context.
     */
    lateinit var listener: DashboardNavigationInterface

    lateinit var pagerAdpater: DashboardViewPager
    lateinit var recommendedPostAdapter: ItemRecommendedPostAdapter
    lateinit var feedPostAdapter: ItemFeedPostAdapter
    lateinit var suggestedParentAdapter: ItemSuggestedParentsAdapter

    companion object {
        fun newInstance() = DashboardFragment()
    }

    /**
     * Stores a new SimpleExoPlayer, built from a default track selector and load control, in
     * exoPlayer, replacing any reference held there.
     */
    fun getExoPlayerInstance() {
        val bandwidthMeter = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        // Builds an HTTP data source factory with user agent "HowAppExoPlayer", no transfer
        // listener, the library's default connect and read timeouts, and cross-protocol redirects
        // allowed.
        val dataSourceFactory = DefaultHttpDataSourceFactory(
            "HowAppExoPlayer", null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true
        )
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, bandwidthMeter, loadControl)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders.of(activity) ties the instance to the activity rather than to this
        // fragment; with no attached activity an exception is thrown before any view is inflated.
        userActionViewModel = activity?.let {
            ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize depends on requireView throughout, so it can only run once the view has been
        // created.
        initialize(view)
    }

    private fun initialize(view: View) {
        if (connectionStateMonitor == null) {
            connectionStateMonitor = ConnectionStateMonitor(requireContext(), this)
        }

        // After the monitor is enabled, the current state is checked at once, so the offline or
        // main layout is chosen without waiting for a network change.
        connectionStateMonitor?.enable()

        // With no connection, onNegative shows the offline view and hides the main layout; in
        // every other case, including a null monitor, onPositive does the reverse.
        if (connectionStateMonitor != null && !connectionStateMonitor!!.hasNetworkConnection()) {
            onNegative()
        } else {
            onPositive()
        }

        // The offline view's download button hands control to the host through the listener.
        requireView().findViewById<TextView>(R.id.view_offline_message_go_to_download_button)
            .run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        listener.onDownloadsClicked()
                    }
                })
            }

        // The instance is kept for startMixPanel; until this runs, mixPanelApi is null and
        // tracking is skipped.
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this.activity)
        // Only an absent value marks a guest. A stored empty string still counts as logged in.
        isGuest = (prefs.getString(Constants.USER_LOGIN_TYPE, null) == null)

        // The flag reads below come from the same default preferences, and each falls back to
        // false when its key is missing.
        val ispaid = PreferenceManager.getDefaultSharedPreferences(this.activity)
        ispaid.let {
            isPaid = it.getBoolean(Constants.IS_PAID, false)
        }

        val isCreator = PreferenceManager.getDefaultSharedPreferences(this.activity)
        isCreator.let {
            isAmbassador = it.getBoolean(Constants.PROFILE_IS_AMBASSADOR, false)
        }

        val isCancelledOrExpired = PreferenceManager.getDefaultSharedPreferences(this.activity)
        isCancelledOrExpired.let {
            isCancelled = it.getBoolean(Constants.CANCELLED_OR_EXPIRED, false)
        }

        // Adds the dismissed ids the view model already knows, so suggestions filtered in earlier
        // sessions stay hidden.
        listOfCancelledUser.addAll(welcomeViewModel.getCancelledUser())

        val count = PreferenceManager.getDefaultSharedPreferences(this.activity)
        val followingCount = count.getInt(Constants.FOLLOWING_COUNT,0)
        // A following count of 50 or more hides the suggestion row and skips creating
        // suggestedParentAdapter; 49 shows the row and fetches suggestions. The refresh handler
        // later builds the adapter if the recycler view still has none.
        if(followingCount >=50) {
            requireView().findViewById<RelativeLayout>(R.id
                .fragment_dashboard_suggested_parents_layout).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id
                .fragment_dashboard_suggested_parents_layout).visibility = View.VISIBLE

            // The adapter is built over listOfSuggestedParents itself, not over a copy.
            suggestedParentAdapter = ItemSuggestedParentsAdapter(requireContext(), listOfSuggestedParents, this)
            requireView().findViewById<RecyclerView>(R.id.fragment_dashboard_feed_suggested_parents_recycler_view).run {
                layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
                adapter = suggestedParentAdapter
            }

            // The fetch runs after the adapter exists, because its observer calls
            // notifyDataSetChanged on suggestedParentAdapter.
            getSuggestedParentsToFollow()
        }

        val feedPostRecyclerView = requireView()
            .findViewById<RecyclerView>(R.id.fragment_dashboard_feed_post_recycler_view).apply {
                // With no item animator, the notifyItemChanged and notifyItemRemoved calls on the
                // feed apply without animation.
                itemAnimator = null
            }

        // The prompt is hidden for paid users and ambassadors. The subscribed observer below can
        // change it again later.
        if (isPaid || isAmbassador) {
            requireView().findViewById<TextView>(R.id.fragment_dashboard_subscribe_text_view)
                .visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.fragment_dashboard_subscribe_text_view)
                .visibility = View.VISIBLE
        }
        val subscribe =
            requireView().findViewById<TextView>(R.id.fragment_dashboard_subscribe_text_view)
        subscribe.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Logs a SUBSCRIBE_BUTTON_TAPPED event with only the source property, then
                    // lets the host handle the subscription.
                    startMixPanel("subscribe", null, null, null, null, null)
                    listener.subscribe()

                }
            })
        }

        // Made visible before any load starts. The same view is passed to feedPostAdapter.
        val progressBar =
            requireView().findViewById<ProgressBar>(R.id.fragment_dashboard_progress_bar).apply {
                visibility = View.VISIBLE
            }

        exploreViewModel.getAllThemes()

        val prefs1 = PreferenceManager.getDefaultSharedPreferences(this.activity)
        // userImage holds the USER_ID preference value, or an empty string when unset, and is
        // passed to both post adapters.
        val userImage = prefs1.getString(Constants.USER_ID, "")
        val prefs2 = PreferenceManager.getDefaultSharedPreferences(this.activity)
        val fcmToken = prefs2.getString(Constants.FCM_TOKEN, "")

        val mNotificationSubscribeInitiated = PreferenceManager.getDefaultSharedPreferences(this.activity)
        // Topic subscription is attempted until IS_CATEGORIES_SUBSCRIBED is saved. That happens
        // only in a success callback, so each initialize retries until one topic subscription
        // succeeds.
        if (!mNotificationSubscribeInitiated.getBoolean(Constants.IS_CATEGORIES_SUBSCRIBED, false)) {
            subscribeAllCategories()
        }

        // Row widths come from the screen width: on a 1080-pixel-wide screen, feed rows get 930
        // pixels and recommended rows 880.
        val displayMetrics =
            activity!!.resources.displayMetrics //or application instead of activity

        // The player is created before the feed adapter, which keeps the instance it is given.
        val bandwidthMeter = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        // Each created view gets its own player; onDestroyView releases it and clears exoPlayer.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, bandwidthMeter, loadControl)

        //created a common instance of feed post adapter.
        feedPostAdapter = ItemFeedPostAdapter(
            requireContext(),
            progressBar,
            displayMetrics.widthPixels - 150,
            this,
            bookMarkViewModel,
            isGuest,
            isAmbassdor = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean(
                Constants.PROFILE_IS_AMBASSADOR,
                false
            ),
            userImage,
            PreferenceManager.getDefaultSharedPreferences(this.activity).getString(
                Constants.ACCESS_TOKEN,
                null
            ),exoPlayer
        )

        // The database fetch runs before observing, because feedPostResponse is read with a safe
        // call: if it is still null, no observer is attached.
        profileViewModel.fetchAllFeedPostsFromDb()
        // These observers use the fragment itself as lifecycle owner, so they stay registered
        // across view recreation until the fragment is destroyed.
        profileViewModel.feedPostResponse?.observe(this, object :
            Observer<PagedList<RecommendedPostLists>> {
            override fun onChanged(list: PagedList<RecommendedPostLists>?) {
                Log.i("xvccv", "${list!!.size} ${this@DashboardFragment.isMenuVisible}")

                list.loadedCount
                // The adapter receives the new PagedList, and notifyDataSetChanged then rebinds
                // every visible row.
                feedPostAdapter.submitList(list)
                feedPostAdapter.notifyDataSetChanged()
            }

        })

        // Guests request recommended posts and signed-in users request their own feed.
        if (isGuest) {
            profileViewModel.getRecommendedPostsFromServer()
        } else {
            profileViewModel.getFeedPostFromServer()
        }

        Log.i("skdfjffskfs", "${displayMetrics.widthPixels}")

        // Built over listOfRecommendedPost with the screen width minus 200. The follow error
        // handling uses it to revert a row's follow state.
        recommendedPostAdapter = ItemRecommendedPostAdapter(
            context!!,
            displayMetrics.widthPixels - 200,
            listOfRecommendedPost,
            this,
            bookMarkViewModel,
            isGuest,
            userImage
        )

        feedPostRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = feedPostAdapter

        }
        // This cast holds because a LinearLayoutManager was set just above.
        val linearLayoutManager =
            feedPostRecyclerView.layoutManager as LinearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.fragment_dashboard_feed_post_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Plays the video of the first fully shown post, or of the second one when more than two are visible
                    var startPos = linearLayoutManager.findFirstVisibleItemPosition()
                    val endPos = linearLayoutManager.findLastVisibleItemPosition()
                    // The difference counts visible rows minus one. For example, first 4 and last
                    // 6 give 2, so position 5 is used; first 4 and last 5 give 1, so position 4
                    // stays.
                    val numberOfItems = endPos - startPos
                    if (numberOfItems > 1) {
                        startPos++
                    }
                    // The holder is null when the row at that position is not laid out, and then
                    // no video is started.
                    var holder = recyclerView.findViewHolderForAdapterPosition(startPos) as ItemFeedPostAdapter.ItemRecommendedPostViewHolder?
                    var adapter = recyclerView.adapter as ItemFeedPostAdapter
                    val list = adapter.currentList
                    list?.let {
                        if (list.isNotEmpty()) {
                            var currentModel = list[startPos]
                            if (currentModel != null) {
                                if (holder!= null && currentModel.post_type == "VIDEO") {
                                    val medialist = currentModel.multiple_media
                                    // A video post uses post_media when multiple_media is null or
                                    // empty; otherwise it uses the media of the first
                                    // multiple_media entry.
                                    var mediaUrl = if (medialist == null || medialist.isEmpty()) {
                                        currentModel.post_media
                                    } else if (currentModel.multiple_media!!.isNotEmpty()) {
                                        currentModel.multiple_media!![0].media
                                    } else {
                                        currentModel.post_media
                                    }
                                    // This runs on every scroll callback while a video row sits at
                                    // the chosen position, passing the row's image, player view,
                                    // progress bar and video image along with the post id, URL and
                                    // position.
                                    feedPostAdapter.setVideo(
                                        holder!!.postImageView,
                                        holder!!.playerView, holder!!.playerProgressBar,currentModel.post_id,mediaUrl , startPos,holder!!.videoImageView
                                    )
                                }
                            }
                        }
                    }
                }
            })

        // A true value from the shared view model jumps the feed to position 0 with no offset;
        // null and false are ignored.
        userActionViewModel.scrollToTop.observe(
            this,
            Observer<Boolean> { scroll ->
                if (scroll != null && scroll) {
                    linearLayoutManager.scrollToPositionWithOffset(0, 0)
                }
            }
        )

        // True hides the ad in the first row, if that row is bound, and hides the subscribe
        // prompt. False or null shows the prompt again.
        userActionViewModel.subscribed.observe(this, object : Observer<Boolean> {
            override fun onChanged(p0: Boolean?) {
                if (p0 != null && p0) {
                    val holder =
                        requireView().findViewById<RecyclerView>(R.id.fragment_dashboard_feed_post_recycler_view).findViewHolderForAdapterPosition(
                            0
                        ) as ItemFeedPostAdapter.ItemRecommendedPostViewHolder?
                    holder?.let {
                        feedPostAdapter.hideAd(holder.adView)
                    }
                    requireView().findViewById<TextView>(R.id.fragment_dashboard_subscribe_text_view)
                        .run {
                            visibility = View.GONE
                        }
                } else {
                    requireView().findViewById<TextView>(R.id.fragment_dashboard_subscribe_text_view)
                        .run {
                            visibility = View.VISIBLE
                        }
                }
            }
        })


        // A pull-to-refresh shows the progress bar, hides the suggestion list and refetches.
        // isRefreshing is cleared at the end of this handler, so the swipe spinner stops at once
        // and the progress bar stands for the load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_recyclerView)
            .setOnRefreshListener {
                requireView().findViewById<ProgressBar>(R.id.fragment_dashboard_progress_bar).apply {
                    visibility = View.VISIBLE
                }

                // getSuggestedParentsToFollow makes this list visible again when it receives a
                // non-empty result.
                requireView().findViewById<RecyclerView>(R.id.fragment_dashboard_feed_suggested_parents_recycler_view)
                    .visibility = View.GONE

                if (isGuest) {
                    profileViewModel.getRecommendedPostsFromServer()
                    // For guests the suggestion list is shown again straight away, with no refetch
                    // of suggestions.
                    requireView().findViewById<RecyclerView>(R.id.fragment_dashboard_feed_suggested_parents_recycler_view)
                        .visibility = View.VISIBLE
                } else {
                    val count = PreferenceManager.getDefaultSharedPreferences(this@DashboardFragment.activity)
                    val followingCount = count.getInt(Constants.FOLLOWING_COUNT,0)
                    // Re-applies the 50-follow gate, because the following count may have changed
                    // since initialize.
                    if(followingCount >=50) {
                        requireView().findViewById<RelativeLayout>(R.id
                            .fragment_dashboard_suggested_parents_layout).visibility = View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id
                            .fragment_dashboard_suggested_parents_layout).visibility = View.VISIBLE
                        val suggestedRecyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_dashboard_feed_suggested_parents_recycler_view)
                        // The adapter is still null here when initialize skipped creating it
                        // because the count was 50 or more at that time.
                        if (suggestedRecyclerView.adapter == null) {
                            suggestedParentAdapter = ItemSuggestedParentsAdapter(requireContext(), listOfSuggestedParents, this@DashboardFragment)
                            suggestedRecyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
                            suggestedRecyclerView.adapter = suggestedParentAdapter
                        }
                        getSuggestedParentsToFollow()
                    }

                    profileViewModel.getFeedPostFromServer()
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_recyclerView).apply {
                    isRefreshing = false
                }
            }

        // Receives follow events from the shared view model. Only the first suggestion is
        // compared: it is removed if its id matches the followed user, and any other match stays
        // in the list.
        userActionViewModel.userFollowed.observe(this, Observer { userFollowed ->
            Log.i("aaslkdjflsd", "${userFollowed}")
            if (userFollowed != null) {
                if (userFollowed.is_followed) {
                    if (listOfSuggestedParents.size > 0) {
                        var index = 0
                        Log.i("aaslkdjflsd", "${index}")

                        if (listOfSuggestedParents[index]._id   == userFollowed._id) {
                            listOfSuggestedParents.removeAt(index)
                        }
                        suggestedParentAdapter.notifyDataSetChanged()

                    }

                    // Setting null fires the observers again with null, which the null check
                    // skips, so the same event is not handled twice.
                    userActionViewModel.userFollowed.value = null

                }
            }
        })

        // True hides the suggestion row and is then reset to null so it is handled once.
        userActionViewModel.followingCountExceed.observe(
            this,
            Observer { countExceeded ->
            if(countExceeded != null && countExceeded) {
                requireView().findViewById<RelativeLayout>(R.id.fragment_dashboard_suggested_parents_layout).visibility = View.GONE
                userActionViewModel.followingCountExceed.value = null
            }
        })

    }

    /**
     * Requests suggestions and observes the response. On code 0, the list is cleared and refilled
     * with users that are neither dismissed nor the current user, and the row is shown or hidden
     * to match. Code 0 with null or empty users hides the row, list and title. Any other code
     * changes nothing.
     */
    private fun getSuggestedParentsToFollow() {
        welcomeViewModel.suggestionsParentsToFollow()
        welcomeViewModel.getSuggestedParentsResponse().observe(this,
            Observer<SuggestionsParentsToFollow> { follow ->
                if (follow.code == 0) {
                    if(!listOfSuggestedParents.isEmpty()) listOfSuggestedParents.clear()
                    if (follow.code == 0 && follow.extras!!.users != null && follow.extras!!.users!!.isNotEmpty()) {
                        for (i in follow.extras!!.users!!) {
                            if (!listOfCancelledUser.contains(i._id)) {
                                val prefs = PreferenceManager.getDefaultSharedPreferences(this.activity)
                                // When no USER_ID is stored, userId is null, so every
                                // non-dismissed user with a non-null id is kept.
                                val userId = prefs.getString(Constants.USER_ID, null)
                                if (userId != i._id) {
                                    listOfSuggestedParents.add(i)
                                }
                            }
                        }
                        suggestedParentAdapter.notifyDataSetChanged()

                        if (listOfSuggestedParents.size > 0) {
                            requireView().findViewById<RelativeLayout>(R.id
                                .fragment_dashboard_suggested_parents_layout).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id
                                .fragment_dashboard_feed_suggested_parents_recycler_view).visibility = View
                                .VISIBLE
                            requireView().findViewById<TextView>(R.id
                                .fragment_dashboard_suggested_parents_text_view).visibility = View
                                .VISIBLE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id
                                .fragment_dashboard_suggested_parents_layout).visibility = View.GONE
                        }

                    } else {
                        requireView().findViewById<RelativeLayout>(R.id
                            .fragment_dashboard_suggested_parents_layout).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id
                            .fragment_dashboard_feed_suggested_parents_recycler_view).visibility = View
                            .GONE
                        requireView().findViewById<TextView>(R.id
                            .fragment_dashboard_suggested_parents_text_view).visibility = View
                            .GONE
                    }

                }
            })
    }
    /**
     * Makes the scroll view focusable in touch mode, then jumps it to the top and also
     * smooth-scrolls it to 0,0.
     */
    fun moveToTop(scrollView: TouchDetectableScrollView) {
        scrollView.setFocusableInTouchMode(true)
        scrollView.fullScroll(View.FOCUS_UP)
        scrollView.smoothScrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // The host is notified on every resume, not only the first.
        listener.dashboardFragmentOnResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // exoPlayer is set to null after release, so the next initialize starts with a fresh
        // player.
        connectionStateMonitor?.disable()
        exoPlayer?.release()
        exoPlayer = null
    }


    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // The parameter is a Context despite its name. A host that does not implement
        // DashboardNavigationInterface makes this cast throw ClassCastException.
        listener = activity as DashboardNavigationInterface
    }

    /**
     * Implemented by the host activity. The fragment forwards navigation requests and
     * account-state outcomes such as subscribe, unpaid and cancelled through it.
     */
    interface DashboardNavigationInterface {

        fun onPostClicked(postId: String, source: String)
        fun onPostCommentsClicked(postId: String, postAuthorId: String?)
        fun onClapDetailsClicked(postParentId: String?)
        fun onSavePostClicked(postId: String, title: String?, from: String)
        fun onAddToRoutineClicked(postId: String)
        fun onPostAuthorDetailsClicked(postAuthorId: String)
        fun dashboardFragmentOnResume()
        fun findFriendsClicked()
        fun subscribe()
        fun onDownloadsClicked()
        fun unPaidUser()
        fun cancelledUser()
    }

    override fun onClapResponseReceived(
        clapCount: String, yourClapCount: String,
        postId: String, model: RecommendedPostLists
    ) {

        // The adapter reports the new counts, and the profile view model stores them for the post
        // id.
        profileViewModel.updateClapCount(clapCount, yourClapCount, postId)
    }

    override fun onClapsDetailsClicked(parentPostId: String?) {
        listener.onClapDetailsClicked(parentPostId)
    }

    /**
     * Builds event properties: source is always HOME_PAGE; a model adds post_id and title, and its
     * author only for clap and comment events. Profile fields are added only when both are
     * non-null. Add-to-shelf and add-to-routine events get status INITIATED. For example,
     * ("followTapped", null, null, null, "Ann", "u1") tracks FOLLOW_TAPPED with source,
     * following_user_id and following_user_name. Android's JSONObject drops a key whose value is
     * null.
     */
    private fun startMixPanel(
        type: String, model: RecommendedPostLists?, profile_name: String?,
        profile_id: String?,
        followingCancelName: String?,
        followingCancelId: String?
    ) {
        try {
            val mixPanelObj = JSONObject()
            mixPanelObj.put("source", Constants.HOME_PAGE)
            if (model != null) {
                mixPanelObj.put("post_id", model.post_id)
                mixPanelObj.put("title", model.title)
                if (type == "clap" || type == "comment") {
                    if (model.author != null)
                        mixPanelObj.put("post_author", model.author!!._id)
                }

            }
            if (type == "profile") {
                if (profile_id != null && profile_name != null) {
                    mixPanelObj.put("profile_name", profile_name)
                    mixPanelObj.put("profile_id", profile_id)
                }
            }
            if (type == "addToShelf" || type == "addToRoutine") {
                mixPanelObj.put("status", Constants.INITIATED)
            }
            if (type == "followTapped") {
                mixPanelObj.put("following_user_id", followingCancelId)
                mixPanelObj.put("following_user_name", followingCancelName)
            }
            if (type == "followCancelled") {
                mixPanelObj.put("follow_cancel_id", followingCancelId)
                mixPanelObj.put("follow_cancel_name", followingCancelName)
            }

            // An unrecognised type maps to an empty event name, and track is still called with it.
            val mStatus = when (type) {
                "clap" -> Constants.TAPPED_CLAP
                "comment" -> Constants.COMMENT_TAPPED
                "profile" -> Constants.PROFILE_VIEWED
                "subscribe" -> Constants.SUBSCRIBE_BUTTON_TAPPED
                "addToShelf" -> Constants.ADD_TO_SHELF
                "addToRoutine" -> Constants.ADD_TO_ROUTINE
                "followTapped" -> Constants.FOLLOW_TAPPED
                "followCancelled" -> Constants.FOLLOW_CANCELLED

                else -> ""
            }
            Log.i("xmcmxv", "${mixPanelObj} ${type} ${mStatus}")
            mixPanelApi?.track(
                mStatus,
                mixPanelObj
            )
        } catch (e: JSONException) {
            // Only JSON building errors are caught; the tracking call itself is not wrapped in any
            // other handling.
            Timber.i("Unable to create JSON object")
        }

    }

    /**
     * Follow from a post row. On success, the first suggestion is removed if it is the same user,
     * and the shared view model and the profile view model's following state are updated. On
     * error, the follow state on the named adapter is reverted and a toast is shown.
     */
    override fun onFollowClicked(itemPosition: Int, followId : String, invert: Boolean, adapter: String, followName: String) {
        if (isGuest) {
            showLoginDialogForGuest()

        } else {
            startMixPanel("followTapped", null, null, null, followName, followId)
            followingViewModel.follow(followId, invert)
            followingViewModel.getFollowResponse().observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    when (t) {
                        "success" -> {

                            if(listOfSuggestedParents.size > 0) {
                                var index = 0
                                if (listOfSuggestedParents[index]._id == followId) {
                                    listOfSuggestedParents.removeAt(index)
                                    suggestedParentAdapter.notifyDataSetChanged()
                                }
                            }

                            userActionViewModel.setFollowedUser(true)
                            profileViewModel.updateFollowingState(true,followId)

                        }
                        "error" -> {
                            // The adapter string chooses which adapter reverts the row. Any other
                            // value only shows the toast.
                            when(adapter) {
                                "RecommendAdapter" -> {
                                    recommendedPostAdapter.notifyItemChanged(itemPosition)
                                    recommendedPostAdapter.setFollowed(false)
                                }
                                "FeedAdapter" -> {
                                    feedPostAdapter.notifyItemChanged(itemPosition)
                                    feedPostAdapter.setFollowed(false)
                                }
                            }

                            Toast.makeText(
                                requireActivity(), getString(R.string.systemErrorMessage),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        }
    }

    /**
     * A PostAuthor is built only when the author and its id, name and image are all non-null;
     * otherwise the lesson post carries a null author. The post is set on the shared view model
     * before the host is told, so it is in place when the host acts.
     */
    override fun onAddToLessonPlanClicked(model: RecommendedPostLists) {
        if (isGuest) {
            showLoginDialogForGuest()
        } else {
            var author: PostAuthor? = null
            if (model.author != null && model.author!!.name != null && model.author!!._id != null && model.author!!.image != null) {
                author = PostAuthor(model.author!!._id!!, model.author!!.name!!, model.author!!.image!!)
            }
            userActionViewModel.setActivityShelfPostModel(
                LessonPosts(
                    model.post_id,model.claps_count,model.paid_content,model.post_type,model.title,
                    model.post_media,model.multiple_media,model.is_clapped ,model.your_clap_count,
                author)
            )
            startMixPanel("addToShelf", model, null, null, null, null)
            listener.onSavePostClicked(model.post_id, model.title, "DashboardFragment")
        }
    }

    override fun findFriendsClicked() {
        listener.findFriendsClicked()
    }

    /**
     * The clap event is logged before the guest check, so guests are tracked too. The result
     * observer then either updates counts or reverts the clapped state with a matching toast.
     */
    override fun onClapClicked(
        model: RecommendedPostLists,
        itemPosition: Int,
        clapCount: String,
        yourClapCount: String
    ) {
        startMixPanel("clap", model, null, null, null, null)
        if (isGuest) {
            showLoginDialogForGuest()
        } else {

            bookMarkViewModel.clapPost(model.post_id, "false")
            // Earlier observers are removed first, so only this tap's observer, with this model
            // and these counts, reacts to the response.
            bookMarkViewModel.clapResponse.removeObservers(this)
            bookMarkViewModel.clapResponse.observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    when (t) {
                        "success" -> {
                            Log.i("sdlkjfsl","success $clapCount $yourClapCount")
                            profileViewModel.updateClapCount(clapCount, yourClapCount,model.post_id)
                        }
                        "error" -> {
                            Log.i("sdlkjfsl","error")
                            feedPostAdapter.setClapped(false)
                            Toast.makeText(
                                context, getString(R.string.systemErrorMessage),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        "Quota Reached" -> {
                            Log.i("sdlkjfsl","quota reaches")
                            feedPostAdapter.setClapped(false)
                            Toast.makeText(
                                context, getString(R.string.clapQuotaReached),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        }
    }

    override fun onAddToRoutineClicked(model: RecommendedPostLists) {
        if (isGuest) {
            showLoginDialogForGuest()
        } else {
            Log.i("xmmvn", "${model}")
            // Only paid users and ambassadors get the routine flow. Other users go to
            // cancelledUser when isCancelled is set, and to unPaidUser otherwise.
            if (isPaid || isAmbassador) {
                // post_media is wrapped in a one-item list unless it is null or empty: "" gives
                // null, and "a.mp4" gives listOf("a.mp4").
                val assignHowPostModel = AssignHowPostModel(
                    model.title,
                    null,
                    model.multiple_steps,
                    model.multiple_items,
                    model.post_id,
                    if (model.post_media == null || model.post_media!!.length == 0) null else listOf(
                        model.post_media
                    ),
                    model.multiple_media, model.materials_needed, model.steps, model.description,
                    null, null
                )
                userActionViewModel.setPostModel(assignHowPostModel)
                startMixPanel("addToRoutine", model, null, null, null, null)
                listener.onAddToRoutineClicked(model.post_id)

            } else {
                if (isCancelled){
                    listener.cancelledUser()
                } else {
                    listener.unPaidUser()
                }

            }
        }

    }

    override fun onViewCommentsClicked(model: RecommendedPostLists) {
        if (isGuest) {
            showLoginDialogForGuest()
        } else {
            startMixPanel("comment", model, null, null, null, null)
            // The author id may be null when the post has no author.
            listener.onPostCommentsClicked(model.post_id, model.author?._id)
        }
    }

    override fun onPostDetailsClicked(model: RecommendedPostLists) {
        // Guests may also open a post; "home" is passed as the source.
        listener.onPostClicked(model.post_id, "home")
    }

    override fun onFeedPostAuthorDetailsClicked(userId: String, userName: String) {
        // Logs a profile view with the name and id, then opens that profile; guests are not
        // stopped.
        startMixPanel("profile", null, userName!!, userId!!, null, null)
        listener.onPostAuthorDetailsClicked(userId!!)
    }

    override fun onFeedPostClapClicked(
        model: RecommendedPostLists,
        position: Int,
        invert: String,
        yourClapCount: Int
    ) {
        // Shows the guest login dialog on every call, without checking isGuest or using its
        // arguments.
        showLoginDialogForGuest()
    }

    override fun hideRecommendedPostClicked(model: RecommendedPostLists, position: Int) {
        if (isGuest) {
            showLoginDialogForGuest()
        } else {
            // Asks the server to hide the post. Old observers and the last value are cleared
            // first, because LiveData delivers its current value to a new observer, and a stale 0
            // would delete the post before the new response arrives.
            profileViewModel.updateRecommendation(model.post_id)
            profileViewModel.updateRecommendedResponse.removeObservers(this)
            profileViewModel.updateRecommendedResponse.value = null
            profileViewModel.updateRecommendedResponse.observe(this, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    // Only a result of 0 deletes the post from the local database and removes the
                    // row at the position passed in.
                    if(t!= null && t==0) {
                        profileViewModel.deleteFeedPostById(model.post_id)
                        feedPostAdapter.notifyItemRemoved(position)
                    }

                }
            })
        }

    }

    override fun onRecommendPostAuthorDetailsClicked(userId: String, userName: String) {
        startMixPanel("profile", null, userName!!, userId!!, null, null)
        listener.onPostAuthorDetailsClicked(userId!!)
    }

    /**
     * Date clicks from ItemDateAdapter cause no action here.
     */
    override fun onDateItemClicked(calendar: MyCalendar) {
    }

    private fun subscribeAllCategories() {
        val prefs2 = PreferenceManager.getDefaultSharedPreferences(this.activity)
        val fcmToken = prefs2.getString(Constants.FCM_TOKEN, "")
        // Each category id becomes a Firebase Messaging topic. The first successful subscription
        // sets IS_CATEGORIES_SUBSCRIBED, and later successes write the same flag again.
        for (category in exploreViewModel.getCategory()) {
            FirebaseMessaging.getInstance().subscribeToTopic(category._id)
                .addOnSuccessListener {
                    // When the fragment is detached by the time the callback arrives, activity is
                    // null and the flag is not saved.
                    val pref = activity?.let { PreferenceManager.getDefaultSharedPreferences(it) }
                    pref?.let { prefs ->
                        val editor = prefs.edit()
                        editor?.let { editor_ ->
                            editor_.putBoolean(Constants.IS_CATEGORIES_SUBSCRIBED, true)
                            editor_.apply()
                        }
                    }
                }
        }

    }

    /**
     * Shows a bottom-aligned dialog that closes on an outside touch. Cancel only dismisses it,
     * while login and sign-up dismiss it and then start LoginActivity or RegisterActivity.
     */
    private fun showLoginDialogForGuest() {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.view_suggestion_for_guest, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(dialogLayout)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        val window = alertDialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        alertDialog.show()
        dialogLayout.findViewById<TextView>(R.id.view_guest_cancel_text_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                }
            })

        dialogLayout.findViewById<TextView>(R.id.view_guest_login_text_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                    val intent = Intent(this@DashboardFragment.activity, LoginActivity::class.java)
                    startActivity(intent)
                }
            })

        dialogLayout.findViewById<TextView>(R.id.view_guest_signup_text_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                    val intent =
                        Intent(this@DashboardFragment.activity, RegisterActivity::class.java)
                    startActivity(intent)
                }
            })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager can call this before onCreateView, so the view model may not be assigned yet.
        // Each call with it assigned adds another observer.
        if (this::userActionViewModel.isInitialized) {

            userActionViewModel.quickPostAdded.observe(this, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    // When quickPostAdded becomes true and the IS_FRIST preference is true, the
                    // value is reset to false; a false value needs no action.
                    when (t!!) {
                        true ->
                            if (PreferenceManager.getDefaultSharedPreferences(activity)
                                    .getBoolean(Constants.IS_FRIST, false)
                            ) {
                                userActionViewModel.quickPostAdded.value = false
                            }
                        false -> {}
                    }
                }
            })

        }
    }

    /**
     * Dismisses a suggestion: logs it, removes the row at the given position and records the id
     * once in the dismissed list. The row is hidden when the list is empty, and the server is
     * informed.
     */
    override fun onCloseClicked(otherUserId: String, position: Int, otherUserName: String) {
        startMixPanel("followCancelled", null, null, null, otherUserName, otherUserId)
        listOfSuggestedParents.removeAt(position)
        suggestedParentAdapter.notifyDataSetChanged()
        if(!listOfCancelledUser.contains(otherUserId)){
                listOfCancelledUser.add(otherUserId)
        }

        if (listOfSuggestedParents.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id
                .fragment_dashboard_suggested_parents_layout).visibility = View.GONE
        }

        val gson = Gson()
        // Gson writes the dismissed ids as a JSON string array; with "a" already saved, closing
        // "b" stores ["a","b"] under CANCELLED_USER.
        val cancelled = gson.toJson(listOfCancelledUser)
        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        pref?.let { prefs ->
            val editor = prefs.edit()
            editor?.let { editor_ ->
                editor_.putString(Constants.CANCELLED_USER, cancelled)
                editor_.apply()
            }
        }

        welcomeViewModel.updateParentsSuggestionsRecommendation(otherUserId)

    }

    /**
     * Follow from the suggestion row, always with invert false. Earlier response observers are
     * removed first, so only this follow's handler reacts.
     */
    override fun onFollowClicked(otherUserId: String, position: Int, otherUserName: String) {
        if (isGuest) {
            showLoginDialogForGuest()

        } else {
            startMixPanel("followTapped", null, null, null, otherUserName, otherUserId)
            followingViewModel.follow(otherUserId, false)
            followingViewModel.getFollowResponse().removeObservers(this)
            followingViewModel.getFollowResponse().observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    when (t) {
                        "success" -> {

                            // Removes the entry at the position captured when the button was
                            // tapped.
                            listOfSuggestedParents.removeAt(position)
                            suggestedParentAdapter.notifyDataSetChanged()

                            if(listOfSuggestedParents.isEmpty()){
                                requireView().findViewById<RelativeLayout>(R.id.fragment_dashboard_suggested_parents_layout).visibility = View.GONE
                            }

                            userActionViewModel.setFollowedUser(true)
                            profileViewModel.updateFollowingState(true,otherUserId)
                            // After a successful follow, the progress bar is shown and the feed is
                            // fetched again from the server.
                            requireView().findViewById<ProgressBar>(R.id.fragment_dashboard_progress_bar).apply {
                                visibility = View.VISIBLE
                            }
                            profileViewModel.getFeedPostFromServer()
                        }
                        "error" -> {
                            Toast.makeText(
                                requireActivity(), getString(R.string.systemErrorMessage),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        }
    }

    override fun onProfileClicked(otherUserId: String, otherUserName: String) {
        startMixPanel("profile", null, otherUserName!!, otherUserId!!, null, null)
        listener.onPostAuthorDetailsClicked(otherUserId!!)
    }

    override fun onPositive() {
        // The switch is posted with runOnUiThread, so the monitor may call it from any thread; it
        // hides the offline view and shows the main layout.
        requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                requireView().findViewById<View>(R.id.fragment_dashboard_offline_view)
                    .run { visibility = View.GONE }
                requireView().findViewById<LinearLayout>(R.id.fragment_dashboard_main_layout)
                    .run { visibility = View.VISIBLE }
            }
        })
    }

    override fun onNegative() {

        // Posted to the UI thread like onPositive, but it shows the offline view and hides the
        // main layout.
        requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                requireView().findViewById<View>(R.id.fragment_dashboard_offline_view)
                    .run { visibility = View.VISIBLE }
                requireView().findViewById<LinearLayout>(R.id.fragment_dashboard_main_layout)
                    .run { visibility = View.GONE }
            }
        })
    }
}
