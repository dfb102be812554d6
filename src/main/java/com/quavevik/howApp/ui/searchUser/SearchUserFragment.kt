/*
 * Shows a paged list of users matching a search query passed in the fragment arguments, and lets
 * the user open a profile or send a quick message from a dialog. Once the view exists, the query
 * is read and SearchUserViewModel builds the paged source. Its itemPagedList is observed,
 * switching between the list and a no-data label, and swipe-to-refresh repeats the same fetch.
 * Adapter callbacks send row taps to the message dialog, and avatar taps to an analytics event
 * plus host navigation. The host activity must implement NavigationInterface, and
 * UserActionViewModel is scoped to that activity so other fragments of it get the same instance.
 */
package com.quavevik.howApp.ui.searchUser

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Data
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.Notification
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

/**
 * A [SearchUserFragment] for searching any other users to send message to.
 * Use [Companion.newInstance] to create an instance of this fragment.
 */
class SearchUserFragment : DaggerFragment(),
        ItemSearchUserAdapter.OnItemCallback {

    /**
     * Rebuilt every time the paged list emits, so it always wraps the latest list.
     */
    lateinit var adapter: ItemSearchUserAdapter
    /**
     * Created in initialize; while it is still null, startMixPanel tracks nothing because of the
     * safe call.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Read from the "query" argument; when it stays null, fetchDataFromSource does nothing and the
     * list is never shown.
     */
    var query: String? = null
    /**
     * Set in onAttach by casting the host context; a host that does not implement
     * NavigationInterface fails there with ClassCastException.
     */
    lateinit var listener: NavigationInterface

    /**
     * Injected through DaggerFragment; supplies the paged search results and both send calls used
     * by the dialog.
     */
    @Inject
    lateinit var searchUserViewModel: SearchUserViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    /**
     * Taken from the activity's ViewModel store, so the instance passed into the search source is
     * the one other fragments of the same activity see.
     */
    lateinit var userActionViewModel: UserActionViewModel


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Without an activity the ViewModel cannot be scoped to it, so view creation is aborted
        // with an exception instead.
        userActionViewModel = if (lifecycleActivity != null) {
            ViewModelProviders.of(lifecycleActivity as FragmentActivity).get(UserActionViewModel::class.java)
        } else {
            throw Exception("Invalid Activity")
        }
        return inflater.inflate(R.layout.fragment_search_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize looks views up with requireView, so it can only run once the view has been
        // returned from onCreateView.
        initialize()
    }


    private fun initialize() {
        // The context!! here relies on the fragment being attached, which holds during
        // onViewCreated.
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)
        // Requires creation through newInstance; with no arguments bundle this throws, and with a
        // bundle lacking the key, query stays null.
        query = arguments!!.getString("query")
        requireView().findViewById<ImageView>(R.id.fragment_search_user_back_image_view).setOnClickListener {
            // Pops the activity's fragment back stack, returning to whatever screen opened the
            // search.
            lifecycleActivity!!.supportFragmentManager.popBackStack()
        }
        fetchDataFromSource()
        // Refresh reruns the fetch and clears the spinner at once, without waiting for the new
        // list to arrive.
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_search_user_refresh)
                .setOnRefreshListener {
                    fetchDataFromSource()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_search_user_refresh).isRefreshing = false
                }
    }


    private fun fetchDataFromSource() {
        // query is a mutable property, so the !! below is still needed after this check.
        if (query != null) {
            // Passes the activity-scoped userActionViewModel and a caller label; itemPagedList is
            // read right after, and the !! throws if this call left it null.
            searchUserViewModel.fetchUserFromDataSource(query!!, userActionViewModel, "SearchUserFragment")
            // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
            // destroyed.
            searchUserViewModel.itemPagedList!!.observe(this, Observer<PagedList<SearchUserExtras>> { itemFetchList ->
                if (itemFetchList != null) {
                    // A fresh adapter per emission, given the progress bar to drive and this
                    // fragment as the click callback.
                    adapter = ItemSearchUserAdapter(
                            context!!,
                            requireView().findViewById<ProgressBar>(R.id.fragment_search_user_progress_bar),
                            this
                    )
                    adapter.submitList(itemFetchList)
                    adapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.fragment_search_user_no_data_text_view).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_user_recycler_view).apply {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(this@SearchUserFragment.context!!)
                        adapter = this@SearchUserFragment.adapter
                        // Cache size follows the current list size; for example, 20 loaded rows
                        // keeps 20 off-screen views instead of RecyclerView's default of two.
                        setItemViewCacheSize(itemFetchList.size)
                    }
                } else {
                    // A null list hides the recycler view and shows the no-data label instead.
                    requireView().findViewById<TextView>(R.id.fragment_search_user_no_data_text_view).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.fragment_search_user_recycler_view).visibility = View.GONE
                }
            })
        }


    }

    /**
     * Tapping a row opens the compose dialog for that user.
     */
    override fun onItemClicked(otherUserId: String, name: String) {
        showMessageDialog(otherUserId, name)
    }

    /**
     * Tapping an avatar logs a profile-view event first, then hands navigation to the host.
     */
    override fun onUserImageCicked(otherUserId: String, name: String) {
        startMixPanel(otherUserId, name)
        listener.onUserClicked(otherUserId)
    }

    /**
     * Implemented by the host activity; onAttach casts the context to it.
     */
    interface NavigationInterface {
        fun onUserClicked(otherUserId: String)

        fun goToMessageDetail(userId: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }


    /**
     * Returns without showing anything when the tapped id equals the signed-in user's stored id,
     * so users cannot message themselves.
     */
    private fun showMessageDialog(otherUserId: String, otherUserName: String) {
        val preferences = PreferenceManager
                .getDefaultSharedPreferences(lifecycleActivity as Context?)
        val oldId: String? = preferences.getString(Constants.USER_ID, "")
        if (otherUserId == oldId) {
            return
        }
        // Inflated with a null root because the view is handed to the dialog rather than attached
        // to a parent.
        val view: View = layoutInflater.inflate(R.layout.view_send_message, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        // Places the dialog at the top of the screen instead of the centre.
        dialog.window?.setGravity(Gravity.TOP)
        dialog.show()

        view.findViewById<TextView>(R.id.view_send_message_to_text_view).text = "To $otherUserName"
        view.findViewById<ImageView>(R.id.view_send_message_back_image_view).setOnClickListener {
            // Hides the keyboard before dismissing so it does not stay open over the list.
            hideSoftKeyboard(lifecycleActivity!!)
            if (dialog.isShowing)
                dialog.dismiss()
        }
        //Send button
        view.findViewById<TextView>(R.id.view_send_message_text_view)
                .setOnClickListener {
                    hideSoftKeyboard(lifecycleActivity!!)
                    val editText = view.findViewById<EditText>(R.id.view_send_message_edit_text)
                    val message = editText.text.toString()
                    // An empty message keeps the dialog open and only shows an error toast.
                    if (message.isNotEmpty()) {
                        // The direct message is sent outside the try, so a failure while building
                        // the push does not stop it.
                        searchUserViewModel.sendMessage(otherUserId, message)
                        try {

                            // Built from the message text, the sender's stored name (null if never
                            // saved) and a fixed "1".
                            var notification = Notification(
                                    message,
                                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context?)
                                            .getString(Constants.USER_NAME, null),
                                    "1"
                            )

                            // Carries the sender's stored id, the literal "message" and the
                            // sender's stored name; either preference may be null.
                            var data = Data(
                                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context?)
                                            .getString(Constants.USER_ID, null),
                                    "message",
                                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context?)
                                            .getString(Constants.USER_NAME, null))


                            // The topic is named after the recipient id; for example, recipient
                            // "42" gives "/topics/42".
                            val topicModel = FcmModel(
                                    "/topics/" + "$otherUserId",
                                    notification,
                                    data
                            )
                            // Any exception from building or sending the push is only logged, so
                            // navigation and dismissal below still run.
                            searchUserViewModel.sendTopicMessage(Constants.KEY, topicModel)
                        } catch (e: Exception) {
                            Log.i("sdkfs", e.message.toString())
                        }

                        // Navigation happens immediately, before any send result arrives; the
                        // result toasts are shown against requireActivity.
                        listener.goToMessageDetail(otherUserId)
                        // Only "success" and "error" produce toasts; any other value, or null, is
                        // ignored.
                        searchUserViewModel.messageSendResponse.observeFresh(this, Observer {
                            if (it != null)
                                when (it) {
                                    "success" -> {
                                        Toast.makeText(
                                                requireActivity(),
                                                resources.getString(R.string.messageSent),
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    "error" -> {
                                        Toast.makeText(
                                                requireActivity(),
                                                resources.getString(R.string.errorWhileSendingMessage),
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }

                        })
                        // The topic push result is only logged on "error"; "success" does nothing.
                        searchUserViewModel.topicMessageSendResponse.observe(this, Observer {
                            if (it != null) {
                                if (it == "success") {
                                } else if (it == "error") {
                                    Log.i("MessageSendingFailed", "Message Sending Failed")
                                }
                            }
                        })



                        // The dialog closes only on this non-empty path, after both sends have
                        // been started.
                        if (dialog.isShowing)
                            dialog.dismiss()

                    } else {
                        Toast.makeText(
                                requireActivity(),
                                resources.getString(R.string.emptyMessageError),
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
    }


    /**
     * Tags the profile-view event with the search-page source plus the viewed profile's id and
     * name; a JSON failure is logged and no event is tracked.
     */
    private fun startMixPanel(profileId: String, profileName: String) {
        try {
            val properties = JSONObject()
            properties.put("source", Constants.SEARCH_PAGE)
            properties.put("profile_id", profileId)
            properties.put("profile_name", profileName)
            Log.i("xmcmxv", "$properties ${Constants.PROFILE_VIEWED}")
            mixPanelApi?.track(Constants.PROFILE_VIEWED, properties)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }


    /**
     * newInstance stores the query under "query", the same key initialize reads back.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of this fragment for the given search query.
         */
        fun newInstance(query: String) =
                SearchUserFragment().apply {
                    arguments = Bundle().apply {
                        putString("query", query)
                    }
                }
    }


}

/**
 * Keep every use of this key pointing at this constant so they match.
 */
const val QUERY = "query"
