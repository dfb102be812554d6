/*
 * Shows an onboarding list of suggested parents and lets the user follow one, follow all, or go on
 * to the next step. WelcomeViewModel loads the suggestions into listOfSuggestedParents, and the
 * same list object is handed to the adapter, so the fragment changes that list and then notifies
 * the adapter. Row follow taps come back through onFollowClicked, which logs a Mixpanel event,
 * asks FollowingViewModel to follow, and removes the row on success. The host activity must
 * implement NavigationInterface, which is called when Next is tapped or when follow-all succeeds.
 */
package com.quavevik.howApp.ui.welcome

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedParentsToFollowList
import com.quavevik.howApp.entity.SuggestionsParentsToFollow
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class FragmentOnBoardingFollow : DaggerFragment(),
    ItemSuggestedParentsToFollowAdapter.OnItemCallback {

    companion object {
        fun newInstance() = FragmentOnBoardingFollow()
    }

    /**
     * Implemented by the host activity to move the onboarding flow forward.
     */
    interface NavigationInterface {
        fun onNextButtonClicked()
    }

    @Inject
    lateinit var welcomeViewModel: WelcomeViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    lateinit var adapter: ItemSuggestedParentsToFollowAdapter
    lateinit var listener: NavigationInterface
    /**
     * Shared with the adapter by reference; every change here must be followed by a notify call,
     * or the rows stop matching the list.
     */
    val listOfSuggestedParents = mutableListOf<SuggestedParentsToFollowList>()
    var mixPanelApi: MixpanelAPI? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_on_boarding_follow,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /** initialize view elements*/
    private fun initialize() {
        // Until this assignment runs, mixPanelApi is null and startMixPanel builds its properties
        // but tracks nothing.
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)
        requireView().findViewById<Button>(R.id.fragment_on_boarding_follow_next_button)
            .setOnClickListener {
                listener.onNextButtonClicked()
            }


        // The fragment is passed as the adapter's OnItemCallback, which is why it implements
        // onItemClicked and onFollowClicked.
        adapter = ItemSuggestedParentsToFollowAdapter(
            context!!,
            listOfSuggestedParents,
            "FragmentOnBoardingFollow", this
        )


        /** get suggestion list of parents to follow*/
        welcomeViewModel.suggestionsParentsToFollow()
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed. Only
        // a response with code 0 changes the screen; any other code leaves the progress bar as it
        // is.
        welcomeViewModel.suggestedParentsResponse.observe(viewLifecycleOwner, Observer<SuggestionsParentsToFollow> { responseBody ->
            if (responseBody.code == 0) {
                // For an empty or null users list, the progress bar and the follow-all text are
                // hidden, and the list is left untouched.
                if (!responseBody.extras.users.isNullOrEmpty()) {
                    requireView().findViewById<ProgressBar>(R.id.fragment_on_boarding_follow_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_on_boarding_follow_recycler_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_state_text_view).visibility =
                        View.VISIBLE
                    // Clearing before adding makes a repeated emission replace the rows rather
                    // than append to them: 4 users sent twice gives 4 rows, not 8.
                    listOfSuggestedParents.clear()
                    listOfSuggestedParents.addAll(responseBody.extras.users)
                    // The count is the number of rows, e.g. 4 users gives "4 " followed by the
                    // parentsToFollow string.
                    requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_counts_text_view).text =
                        listOfSuggestedParents.size.toString() + " " + resources.getString(R.string.parentsToFollow)
                    adapter.notifyDataSetChanged()
                } else {
                    requireView().findViewById<ProgressBar>(R.id.fragment_on_boarding_follow_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_state_text_view).visibility =
                        View.GONE
                }
            }
        })


        val layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration: DividerItemDecoration

        requireView().findViewById<RecyclerView>(R.id.fragment_on_boarding_follow_recycler_view)
            .apply {
                // The explicit this is needed because the local layoutManager shadows the
                // RecyclerView property of the same name.
                this.layoutManager = layoutManager
                // Inside apply, adapter refers to the RecyclerView's property, so the fragment's
                // adapter has to be qualified with this@FragmentOnBoardingFollow.
                adapter = this@FragmentOnBoardingFollow.adapter


                /**add a divider line between items in recyclerview*/
                dividerItemDecoration = DividerItemDecoration(
                    this.context, layoutManager.orientation
                )
                addItemDecoration(dividerItemDecoration)

            }

        /** when user click show more text view, data bind to all data*/
        requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_show_more_text_view)
            .setOnClickListener {
                // Passes true to the adapter and redraws every row, then hides the text view so
                // this can happen only once.
                adapter.setShowMore(true)
                adapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_show_more_text_view).visibility =
                    View.GONE
            }


        /** when user click this text view, send follow all request for all parent in list*/
        requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_state_text_view)
            .setOnClickListener {
                // The progress overlay stays visible until the followAllResponse observer below
                // hides it.
                requireView().findViewById<View>(R.id.fragment_calendar_progress_bar_container).visibility =
                    View.VISIBLE
                // Every parent in the list gets its own Mixpanel event and its own followAll call.
                // The list is not changed here, so the loop cannot skip or repeat entries.
                for (item in listOfSuggestedParents) {
                    startMixPanel(
                        "followTapped",
                        item._id,
                        item.name
                    )
                    // Each call passes the same total list size as its third argument. The result
                    // arrives through followAllResponse, not from this call.
                    followingViewModel.followAll(
                        item._id,
                        false,
                        listOfSuggestedParents.size
                    )
                }

            }


        // Any value other than "success" hides the overlay and shows a generic error toast. On
        // "success" the overlay is hidden and the flow moves on, the same as tapping Next.
        followingViewModel.followAllResponse.observe(viewLifecycleOwner, Observer<String> {
            if (it != "success") {
                requireView().findViewById<View>(R.id.fragment_calendar_progress_bar_container).visibility =
                    View.GONE
                Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                requireView().findViewById<View>(R.id.fragment_calendar_progress_bar_container).visibility =
                    View.GONE
                listener.onNextButtonClicked()
            }
        })

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // NavigationInterface. Setting the listener here means it is ready before onViewCreated
        // wires up the click handlers.
        listener = context as NavigationInterface
    }


    /**[onItemClicked] is callback for each item in recyclerview */
    override fun onItemClicked(
        otherUserId: String,
        name: String
    ) {
    }

    /**[onFollowClicked] is callback for each follow button clicked in recyclerview */
    override fun onFollowClicked(
        otherUserId: String,
        position: Int,
        otherUserName: String
    ) {
        // The event is sent before the follow request, so it is tracked even when the follow later
        // fails.
        startMixPanel("followTapped", otherUserId, otherUserName)
        followingViewModel.follow(otherUserId, false)
        followingViewModel.followResponse.observe(this, Observer<String> {
            if (it != "success") {
                Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Removes the followed parent's row, found by id: the position reported by the
                // adapter is stale once an earlier row is gone, and every earlier follow's observer
                // runs again. Then refreshes the count, e.g. 5 becomes 4.
                val index = listOfSuggestedParents.indexOfFirst { parent -> parent._id == otherUserId }
                // indexOfFirst returns -1 when no row has that id, for example when an earlier run
                // already removed it; the guard then leaves the list and the adapter alone.
                if (index >= 0) {
                    listOfSuggestedParents.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }

                requireView().findViewById<TextView>(R.id.fragment_on_boarding_follow_friends_counts_text_view).text =
                    listOfSuggestedParents.size.toString() + " " + resources.getString(R.string.parentsToFollow)
            }
        })
    }

    private fun startMixPanel(
        type: String,
        followId: String,
        followName: String
    ) {
        val props: JSONObject
        try {
            props = JSONObject()

            // Only the followTapped type adds fields; any other type would track an empty
            // properties object.
            if (type == "followTapped") {
                props.put("source", Constants.ON_BOARDING_FOLLOW)
                props.put("following_user_id", followId)
                props.put("following_user_name", followName)
            }

            Log.i("xmcmxv", "$props ${Constants.FOLLOW_TAPPED}")
            // The safe call skips tracking while mixPanelApi is still null.
            mixPanelApi?.track(Constants.FOLLOW_TAPPED, props)

        } catch (e: JSONException) {
            // If a put throws, the track call above is skipped, and this log line is the only
            // record of the event.
            Timber.i("Unable to create JSON object")
        }
    }

}
