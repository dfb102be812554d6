/*
 * Builds a home feed screen with a first-run "get started" panel and three horizontal rows:
 * suggested contacts, featured community posts and activity posts, each requested from
 * ForYouViewModel and drawn when its LiveData emits. Control runs onAttach (which binds the host
 * as listener), then onCreateView (which takes the activity-scoped UserActionViewModel), then
 * onViewCreated, initialize and fetchAllPosts; pull-to-refresh runs fetchAllPosts again. The
 * adapters call back into the fragment, which forwards taps to the host or opens a bottom sheet
 * asking a guest to log in or sign up. The ExoPlayer reported by the activity row is kept so it
 * can be released when the fragment is hidden or destroyed.
 */
package com.quavevik.howApp.ui.forYou

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.FcmTokenRegisterModel
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_for_you_main.*
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Passes itself as the callback object to each adapter it builds, so all adapter events arrive
 * through the overrides below.
 */
class ForYouFragment : DaggerFragment(),
    ForYouPostAdapter.ForYouAdapterNavigationInterface,
    TodayActivityAdapter.TodaysActivityNavigationInterface,
    ItemSuggestedContactsAdapter.OnItemCallbacks {
    var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var forYouViewModel: ForYouViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    /**
     * Set in onAttach by casting the host context; any click handler that runs before attach would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var listener: ForYouFragmentNavigationInterface
    private lateinit var forYouPostAdapter: ForYouPostAdapter
    lateinit var todayActivityAdapter: TodayActivityAdapter
    lateinit var suggestedContactsAdapter: ItemSuggestedContactsAdapter
    /**
     * Holds the latest player reported through onTodaysExoPlayerInitialized; a player reported
     * earlier is replaced here without being released.
     */
    private var todayAdapterExoPlayer: SimpleExoPlayer? = null
    private var videoUri: String? = null
    /**
     * Comes from the activity's ViewModelProvider, so the host and any other fragment asking the
     * same provider share this instance and its quickPostAdded value.
     */
    lateinit var userActionViewModel: UserActionViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    /**
     * Gathers contacts from every suggested-contacts emission and is the list the row is rebuilt
     * from when a card is closed.
     */
    val suggestedContactsList = mutableListOf<SuggestedContactsUser>()
    /**
     * True when no login type is stored; it is read once in initialize and handed to both post
     * adapters when they are built.
     */
    var isGuest = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws when no activity is attached, so the view is never inflated without the shared
        // view model.
        userActionViewModel = lifecycleActivity?.let {
            ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        val view = inflater.inflate(R.layout.fragment_for_you_main, container, false)
        return view



    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {

        var defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // IS_FRIST defaults to false, so the get-started panel stays hidden unless the flag was
        // stored as true.
        if (defaultSharedPreferences.getBoolean(Constants.IS_FRIST, false)) {
            fragment_for_you_get_started_layout.visibility = View.VISIBLE
        } else {
            fragment_for_you_get_started_layout.visibility = View.GONE
        }
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val loginType = defaultSharedPreferences.getString(Constants.USER_LOGIN_TYPE, null)
        isGuest = loginType == null
        // Reads the login type again when clicked rather than using isGuest, so the check follows
        // whatever is stored at that moment.
        button_for_you_host_experience.setOnClickListener {
            val defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            val loginType = defaultSharedPreferences.getString(Constants.USER_LOGIN_TYPE, null)
            if (loginType == null) {
                showLoginDialogForGuest()
            } else {
                listener.onHostExperienceClicked()
            }
        }
        fetchAllPosts()
        // Refresh requests all three rows again; the spinner is cleared at once rather than when
        // the data arrives.
        fragment_for_you_main_refresh.setOnRefreshListener {
            fetchAllPosts()
            fragment_for_you_main_refresh.isRefreshing = false
        }
        fragment_for_you_suggested_contacts_see_all_text_view.setOnClickListener {
            listener.onSeeAllSuggestedParents()
        }


    }

    private fun fcmTokenRegistration() {
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        if (!defaultSharedPreferences.getBoolean(Constants.FCM_REGISTRATION, false)) {
            val userId = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.USER_ID, null)
            val fcmToken = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.FCM_TOKEN, null)
            val fcmTokenRegister = FcmTokenRegisterModel(userId, fcmToken)
            forYouViewModel.registerFcmToken(fcmTokenRegister)
        }
    }

    /**
     * Starts each request and then attaches one observer per LiveData; removing the old observers
     * first keeps a single observer per stream across repeated refreshes.
     */
    private fun fetchAllPosts() {


        forYouViewModel.getSuggestedContacts()
        forYouViewModel.listOfSuggestedContacts.removeObservers(viewLifecycleOwner)
        forYouViewModel.listOfSuggestedContacts.observe(viewLifecycleOwner, Observer { user ->
            user.extras.users?.let {
                // Merges by equals, so a contact that comes back on refresh is not added twice:
                // stored [A, B] plus emitted [B, C] gives [A, B, C].
                for (it in it) {
                    if (!suggestedContactsList.contains(it)) {
                        suggestedContactsList.add(it)
                    }
                }
                if (user.extras.users.isEmpty()) {
                    fragment_for_you_suggested_contacts_see_all_text_view.visibility =
                        View.GONE
                    fragment_for_you_suggested_contacts_relative_layout.visibility =
                        View.GONE
                } else {
                    fragment_for_you_suggested_contacts_see_all_text_view.visibility =
                        View.VISIBLE
                    fragment_for_you_suggested_contacts_relative_layout.visibility =
                        View.VISIBLE
                }

                // The adapter is built from the emitted list, not from suggestedContactsList; each
                // emission installs a new adapter and layout manager.
                suggestedContactsAdapter =
                    ItemSuggestedContactsAdapter(
                        context!!,
                        user.extras.users,
                        this,
                        this,
                        followingViewModel
                    )
                fragment_for_you_suggested_contacts_recycler_view.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                fragment_for_you_suggested_contacts_recycler_view.adapter = suggestedContactsAdapter
            }
        })

        forYouViewModel.getAllThemes()

        forYouViewModel.getPostForCategories("COMMUNITY")
        forYouViewModel.listOfCommunityActivities.removeObservers(viewLifecycleOwner)
        // A null posts list leaves the row and progress bar unchanged; an empty list still shows
        // the row with no items.
        forYouViewModel.listOfCommunityActivities.observe(viewLifecycleOwner, Observer { communityPosts ->
            communityPosts.extras.posts?.let {
                forYouPostAdapter =
                    ForYouPostAdapter(
                        forYouViewModel.accessToken!!,
                        context!!,
                        communityPosts.extras.posts,
                        "other",
                        emptyList(),
                        this, bookMarkViewModel, isGuest
                    )
                // The progress bar is shared, so whichever post row gets data first hides it.
                fragment_for_you_progress_bar.visibility = View.GONE
                fragment_for_you_featured_community_relative_layout.visibility = View.VISIBLE
                fragment_for_you_featured_community_recycler_view.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                fragment_for_you_featured_community_recycler_view.adapter = forYouPostAdapter
            }
        })
        // Set again on every fetchAllPosts call; each assignment replaces the previous listener.
        fragment_for_you_featured_community_see_all_text_view.setOnClickListener {


            listener.seeAllPostClicked("COMMUNITY")
        }


        forYouViewModel.getPostForCategories("ACTIVITY")
        forYouViewModel.listOfTodaysActivities.removeObservers(viewLifecycleOwner)
        forYouViewModel.listOfTodaysActivities.observe(viewLifecycleOwner, Observer { activityPosts ->
            if (!activityPosts.extras.posts.isNullOrEmpty()) {
                todayActivityAdapter =
                    TodayActivityAdapter(
                        forYouViewModel.accessToken!!,
                        context!!,
                        activityPosts.extras.posts,
                        this,
                        bookMarkViewModel, isGuest
                    )
                fragment_for_you_progress_bar.visibility = View.GONE
                fragment_for_you_todays_activity_relative_layout.visibility = View.VISIBLE
                fragment_for_you_todays_activity_recycler_view.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                fragment_for_you_todays_activity_recycler_view.adapter = todayActivityAdapter
            }
        })

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding the fragment frees the activity row's player; the field still refers to the
        // released player until the adapter reports a new one.
        if (!isVisibleToUser) {
            if (todayAdapterExoPlayer != null) {
                todayAdapterExoPlayer?.release()
            }
        }

        // This can run before onCreateView has set the property, so the observer is registered
        // only once the view model exists.
        if (this::userActionViewModel.isInitialized) {
            userActionViewModel.quickPostAdded.observe(this, Observer { isModified ->

                if (isModified!!) {
                    val defaultSharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    if (defaultSharedPreferences.getBoolean(Constants.IS_FRIST, false)) {

                        fragment_for_you_get_started_layout.visibility = View.VISIBLE
                        fragment_for_you_get_started_view3.visibility = View.GONE
                        fragment_for_you_get_started_track_text_view.visibility = View.GONE
                        fragment_for_you_get_started_view2.visibility = View.GONE
                        fragment_for_you_get_started_view1.visibility = View.GONE
                        fragment_for_you_get_started_add_activity_text_view.visibility = View.GONE
                        fragment_for_you_first_activity_text_view.visibility = View.VISIBLE
                        fragment_for_you_tips_text_view.visibility = View.GONE
                        fragment_for_you_get_started_text_view.visibility = View.GONE
                        fragment_for_you_get_started_see_friends_text_view.visibility = View.VISIBLE

                        // Resetting the shared value to false makes it a one-shot signal, so the
                        // panel switch is not repeated for the same post.
                        userActionViewModel.quickPostAdded.value = false

                    }
                }

            })
        }

    }

    /**
     * Both post rows send taps to the same destination with source "forYou"; mediaType is ignored.
     */
    override fun onItemClickedListener(postId: String, mediaType: String) {

        listener.onPostClicked(postId, "forYou")

    }

    /**
     * Stores the URI as a string, then asks the host to play it full screen.
     */
    override fun onPlayButtonClickedListener(mediaUri: Uri) {
        videoUri = mediaUri.toString()
        listener.playMediaInFullScreenClicked(mediaUri)
    }

    override fun onTodayItemClickedListener(postId: String, mediaType: String) {
        listener.onPostClicked(postId, "forYou")
    }

    override fun onTodaysExoPlayerInitialized(exoPlayer: SimpleExoPlayer) {
        todayAdapterExoPlayer = exoPlayer
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the player before the base class tears the fragment down.
        todayAdapterExoPlayer?.release()
        super.onDestroy()
    }

    /**
     * Inflates view_suggestion_for_guest into a dialog pinned to the bottom that closes on an
     * outside touch; each of its three buttons dismisses it, and login or sign-up then starts its
     * activity only while an activity is attached.
     */
    private fun showLoginDialogForGuest() {
        val view = layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)
        val alertDialog =
            AlertDialog.Builder(
                context!!,
                R.style.alertDialog
            ).setView(
                view
            ).create()
        alertDialog.setCanceledOnTouchOutside(true)
        val dialogWindow: Window? = alertDialog.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        alertDialog.show()

        view.findViewById<TextView>(R.id.view_guest_cancel_text_view).setOnClickListener {
            // The isShowing check skips dismissing a dialog that is already closed.
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            lifecycleActivity?.let {
                val intent = Intent(it, LoginActivity::class.java)
                startActivity(intent)
            }
        }
        view.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener {
            if (alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            lifecycleActivity?.let {
                val intent = Intent(it, RegisterActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Both clap callbacks open the guest dialog without checking isGuest here; the adapters got
     * isGuest when they were built.
     */
    override fun onTodaysPostClapClickedListener() {
        showLoginDialogForGuest()
    }

    override fun onPostClapClickedListener() {
        showLoginDialogForGuest()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ForYouFragmentNavigationInterface or this cast throws
        // ClassCastException.
        listener = context as ForYouFragmentNavigationInterface
    }

    /**
     * Removes the closed card from the gathered list and rebuilds the row from that list: with [A,
     * B], closing A leaves [B] and the row stays visible, and closing B then empties it and hides
     * the row; a model not in the list changes nothing.
     */
    override fun onCloseClicked(model: SuggestedContactsUser) {
        if (suggestedContactsList.contains(model)) {
            suggestedContactsList.remove(model)
            if (suggestedContactsList.size == 0) {
                fragment_for_you_suggested_contacts_relative_layout.visibility = View.GONE
                fragment_for_you_suggested_contacts_see_all_text_view.visibility = View.GONE

            } else {
                fragment_for_you_suggested_contacts_see_all_text_view.visibility = View.VISIBLE
                fragment_for_you_suggested_contacts_relative_layout.visibility = View.VISIBLE
            }
            suggestedContactsAdapter =
                ItemSuggestedContactsAdapter(
                    context!!,
                    suggestedContactsList,
                    this,
                    this,
                    followingViewModel
                )

            fragment_for_you_suggested_contacts_recycler_view.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            fragment_for_you_suggested_contacts_recycler_view.adapter = suggestedContactsAdapter
        }
    }

    override fun onUserItemClicked(userId: String) {
        listener.onUserClicked(userId)
    }

    /**
     * Implemented by the host activity; the source and type strings are the literals this fragment
     * passes, such as "forYou" and "COMMUNITY".
     */
    interface ForYouFragmentNavigationInterface {
        fun onPostClicked(postId: String, source: String)
        fun onHostExperienceClicked()
        fun seeAllPostClicked(type: String)
        fun playMediaInFullScreenClicked(mediaUri: Uri)
        fun onSeeAllExperienceClicked(type: String)
        fun onSeeAllSuggestedParents()
        fun onUserClicked(userId: String)

    }

}
