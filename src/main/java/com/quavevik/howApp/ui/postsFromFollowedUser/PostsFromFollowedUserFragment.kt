/*
 * Shows posts from followed users in a two-column grid. When the view is created, it empties the
 * profile view model's post list, asks that view model to fetch "following" data for the stored
 * user id, and hands that same list to the adapter. Item clicks are passed to the host activity
 * through NavigationInterface, which onAttach obtains by casting.
 */
package com.quavevik.howApp.ui.postsFromFollowedUser

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class PostsFromFollowedUserFragment : DaggerFragment(), PostFromFollowedUserAdapter.OnItemCallbacks {


    /**
     * Scoped to the activity through ViewModelProviders.of, so it is shared with other fragments
     * there; it is set in onCreateView, before initialize uses it.
     */
    lateinit var userActionViewModel: UserActionViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel
    lateinit var postFromFollowedUserAdapter: PostFromFollowedUserAdapter
    /**
     * Set in onAttach; the cast throws ClassCastException if the host does not implement
     * NavigationInterface.
     */
    lateinit var listener: NavigationInterface
    var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel
    /**
     * True when no login type is stored in default shared preferences.
     */
    var isGuest = false

    override fun onPause() {

        Log.i("slkjfskl", "post from followers Fragment paused")



        super.onPause()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Fails fast with an exception if the fragment has no activity when its view is built.
        activity?.let {
            userActionViewModel =
                ViewModelProviders.of(it).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        return inflater.inflate(R.layout.fragment_post_from_followed_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        isGuest =
            PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.USER_LOGIN_TYPE, null) == null


        // Emptied before fetching, so rows from an earlier visit do not stay ahead of the new
        // results.
        profileViewModel.listOfPosts.clear()

        // Falls back to an empty string when no user id is stored.
        val userId = PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.USER_ID, "")


        profileViewModel.fetchProfileData("following", userId, userActionViewModel, "PostsFromFollowedUserFragment")

        val postFromFollowedUserRecyclerView: RecyclerView =
            requireView().findViewById(R.id.fragment_post_from_followed_user_recycler_view)
        postFromFollowedUserRecyclerView.layoutManager = GridLayoutManager(context ?: throw NullPointerException(), 2)
        // The !! throws a NullPointerException if the view model has no access token, and the
        // adapter shares listOfPosts by reference.
        postFromFollowedUserAdapter = PostFromFollowedUserAdapter(requireContext(), profileViewModel.getAccessToken()!!, profileViewModel.listOfPosts, this, bookMarkViewModel)
        postFromFollowedUserRecyclerView.adapter = postFromFollowedUserAdapter
    }


    override fun onPlayButtonClicked(mediaUri: Uri) {
    }

    override fun onItemClicked(postId: String, mediaType: String) {

        // The fixed source string "followedUser" tells the host which list the click came from.
        listener.onPostClicked(postId, "followedUser")

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun onPostClicked(postId: String, source: String)
        fun playMediaFromSeeAllOnFullScreen(mediaUri: String)
    }


}
