/*
 * Shows the signed-in user's conversations as a paged list, lets them search for another user, and
 * passes navigation requests to the host activity. onAttach casts the host to NavigationInterface,
 * and onCreateView takes the activity-scoped UserActionViewModel. After the view exists,
 * initialize wires the click handlers, the refresh gesture and a network-state observer, then
 * starts the paged load through ConversationViewModel. Adapter callbacks return through the
 * ConversationItemCallback methods, which either send read-status updates through the view model
 * or call the listener. The searchForUser flag and query string carry state from the floating
 * button and text watcher to the editor-action handler, and Mixpanel times the inbox page from
 * onResume to onPause.
 */
package com.quavevik.howApp.ui.conversation

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ConversationList
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

/**
 * Acts as the adapter's ConversationItemCallback, so row taps land in the override methods near
 * the end of the class.
 */
class ConversationFragment : DaggerFragment(),
    ItemConversationAdapter.ConversationItemCallback {

    /**
     * Not injected: it is fetched from the activity's ViewModel scope, so the activity and its
     * other fragments share one instance, including its network state. It must be assigned before
     * initialize or fetchConversations runs.
     */
    lateinit var userActionViewModel: UserActionViewModel

    @Inject
    lateinit var conversationViewModel: ConversationViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    lateinit var adapter: ItemConversationAdapter

    /**
     * Assigned in onAttach, so it is set before any view callback can call it.
     */
    lateinit var listener: ConversationFragment.NavigationInterface

    /**
     * Becomes true only when the floating button is tapped; the search icon sets it back to false.
     * The editor action navigates only while it is true.
     */
    var searchForUser = false

    /**
     * Filled by the text watcher added on the floating button tap. Clearing the field also fires
     * the watcher, which resets this to an empty string.
     */
    var query: String? = null

    /**
     * Stays null until the first onResume, so the safe calls below do nothing before then.
     */
    var mixPanelApi: MixpanelAPI? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The lambda ends in an assignment and so yields Unit, which is non-null. The elvis branch
        // therefore throws only when lifecycleActivity itself is null.
        lifecycleActivity?.run {
            userActionViewModel = ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_conversation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // initialize relies on requireView(), which works only after onCreateView has returned a
        // view, so it is called here.
        initialize()
    }

    fun initialize() {

        //back arrow functionality
        requireView().findViewById<ImageView>(R.id.fragment_conversation_back_image_view)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The keyboard is hidden before going back, while the activity still holds
                    // focus on this screen.
                    hideSoftKeyboard(lifecycleActivity!!)
                    lifecycleActivity!!.onBackPressed()
                }
            })

        //creating the sharedPreference
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val userId = sharedPreference.getString(Constants.USER_ID, "")

        //setting up the recycler view
        adapter =
            ItemConversationAdapter(
                context!!,
                userId!!,
                this
            )

        // Uses a vertical linear layout for the list; the adapter below is attached to the same
        // RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.fragment_conversation_recycler_view).layoutManager =
            LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_conversation_recycler_view).adapter =
            adapter

        //fetching the conversations
        fetchConversations()

        //making the api call to get the info.
        conversationViewModel.getAdminConversation()
        // Both admin requests are sent once per view creation, alongside the paged fetch above.
        conversationViewModel.getAdminMessages()

        //searching part
        requireView().findViewById<ImageView>(R.id.fragment_conversation_search_image_view).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // Clears the user-search mode, so pressing done in the field only returns false
                // and does nothing else.
                searchForUser = false
                requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_toolbar).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_search_layout).visibility =
                    View.VISIBLE
            }
        })

        requireView().findViewById<FloatingActionButton>(R.id.fragment_conversation_floatingActionButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Switches the shared search field into user-search mode and changes its hint
                    // to match.
                    searchForUser = true
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_toolbar).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_search_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<EditText>(R.id.fragment_conversation_search_edit_text).hint =
                        resources.getString(
                            R.string.search_for_a_user
                        )

                    // The watcher is added inside this click handler, so query is updated only
                    // after the floating button has been tapped at least once.
                    requireView().findViewById<EditText>(R.id.fragment_conversation_search_edit_text).addTextChangedListener(
                        object : TextWatcher {
                            override fun afterTextChanged(s : Editable?) {
                                // The close icon is shown after every edit, including the one
                                // caused by clearing the field.
                                requireView().findViewById<ImageView>(R.id.fragment_conversation_search_close_image_view).visibility =
                                    View.VISIBLE
                                query = s.toString()
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                            }
                        }
                    )

                }

            })

        //setting the action listener on the edit text
        requireView().findViewById<EditText>(R.id.fragment_conversation_search_edit_text).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // A hardware Enter key supplies a KeyEvent, so any non-null event passes this
                // check. The soft keyboard's done button passes IME_ACTION_DONE with a null event.
                if (p2 != null || p1 == EditorInfo.IME_ACTION_DONE){
                    if (searchForUser){
                        // Example: after one successful search the field is cleared, query becomes
                        // empty, and a second press with no new text shows the error toast.
                        if (!query.isNullOrEmpty()){

                            //mixpanel
                            startMixPanel()
                            listener.onUserSearchClicked(query!!)
                            hideSoftKeyboard(lifecycleActivity!!)
                            // Clearing fires the watcher, which resets query to empty before the
                            // search layout is hidden.
                            requireView().findViewById<EditText>(R.id.fragment_conversation_search_edit_text).text.clear()

                            requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_search_layout).visibility = View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_toolbar).visibility = View.VISIBLE
                        }else{

                            Toast.makeText(context!!, R.string.searchEmptyError, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Returning false lets the system also run its default handling for the action.
                return false
            }
        })

        // Cancel restores the toolbar and empties the field but leaves searchForUser as it was.
        requireView().findViewById<Button>(R.id.fragment_conversation_search_cancel_button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {

                hideSoftKeyboard(lifecycleActivity!!)
                requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_toolbar).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.fragment_conversation_search_layout).visibility = View.GONE

                //clearing the edit text
                requireView().findViewById<EditText>(R.id.fragment_conversation_search_edit_text).text.clear()
            }
        })

        //set onClickListener
        requireView().findViewById<ImageView>(R.id.fragment_conversation_search_close_image_view).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                requireView().findViewById<EditText>(R.id.fragment_conversation_search_edit_text).text.clear()
            }
        })

        //refresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_conversation_refresh).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            // The spinner is stopped right away and does not wait for the new page to arrive.
            override fun onRefresh() {
                fetchConversations()
                requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_conversation_refresh).isRefreshing = false
            }

        })

        //setting up the observer for the api call
        userActionViewModel.getNetworkState().observe(viewLifecycleOwner, object : Observer<NetworkState> {
            override fun onChanged(networkState: NetworkState?) {
                if (networkState != null) {
                    // The view model is shared with the activity, so only states tagged with this
                    // caller string are handled here; all others are ignored.
                    if (networkState.getCaller() == "ConversationFragment") {

                        // An empty result shows the no-data text; otherwise the list is shown. In
                        // both cases the progress bar is hidden.
                        if (networkState.isEmpty()) {
                            requireView().findViewById<TextView>(R.id.fragment_conversation_no_data_text_view).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.fragment_conversation_recycler_view).visibility =
                                View.GONE
                            requireView().findViewById<ProgressBar>(R.id.fragment_conversation_progress_bar).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.fragment_conversation_no_data_text_view).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.fragment_conversation_recycler_view).visibility =
                                View.VISIBLE
                            requireView().findViewById<ProgressBar>(R.id.fragment_conversation_progress_bar).visibility =
                                View.GONE
                        }

                        // Setting the value to null consumes the state, so a later observer does
                        // not replay it. The null is delivered back to this observer and is
                        // skipped by the null check above.
                        userActionViewModel.getNetworkState().value = null
                    }
                }
            }

        })
    }

    private fun fetchConversations(){
        // Must run before getItemPagedList; the non-null assertion below depends on that call
        // having prepared the list.
        conversationViewModel.getDataSource(userActionViewModel)
        // The fragment, not viewLifecycleOwner, is the owner here, so this observer lives until
        // the fragment is destroyed. Each call, including each refresh, registers another
        // observer.
        conversationViewModel.getItemPagedList()!!.observe(this, object :Observer<PagedList<ConversationList>>{
            override fun onChanged(t: PagedList<ConversationList>?) {
                if (t != null){
                    adapter.submitList(t!!)
                    adapter.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.fragment_conversation_recycler_view).visibility = View.VISIBLE
                    // The off-screen view cache is set to the number of loaded items. For example,
                    // a list of 20 items keeps up to 20 detached row views.
                    requireView().findViewById<RecyclerView>(R.id.fragment_conversation_recycler_view).setItemViewCacheSize(t.size)
                }
            }
        })
    }

    /**
     * Sends the status update, then listens for its response. On "error" the adapter is told the
     * message is unread and the row at position is redrawn; "success" changes nothing.
     */
    override fun unReadConversationClicked(conversationId: String, position: Int) {
        conversationViewModel.updateMessageStatus(conversationId)
        conversationViewModel.getUpdateMessageStatusResponse().observeFresh(this, object : Observer<String>{
            override fun onChanged(s: String?) {
                if(s != null){
                    when(s){
                        "error"->{
                            adapter.setMessageRead(false)
                            adapter.notifyItemChanged(position)
                        }

                        "success"->{
                        }
                    }

                }
            }
        })
    }

    override fun conversationDetails(userId: String, otherUserId: String) {
        listener.conversationDetailsClicked(
            userId,
            otherUserId,
            false
        )
    }

    /**
     * Example with current id A: otherUserId A and userId B opens B; otherUserId B and userId A
     * opens B; otherUserId B and userId C opens A. If no id is stored and neither id matches, the
     * null reaches the non-null assertion and it throws.
     */
    override fun userProfileClicked(otherUserId: String, userId: String) {
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        val currentUserId = sharedPreference.getString(Constants.USER_ID, null)
        var profileToBeOpenedUserId: String? = otherUserId
        if (otherUserId == currentUserId)
            profileToBeOpenedUserId = userId
        else if (userId != currentUserId)
            profileToBeOpenedUserId = currentUserId
        listener.onUserClicked(profileToBeOpenedUserId!!)
    }

    override fun adminConversationDetails(conversation: ConversationList, position: Int) {
        // The seen update is sent only for conversations not yet clicked. The response observer
        // and the navigation below still run on every tap.
        if (!conversation.getClicked()){
            conversationViewModel.updateAdminMessageSeen(conversation.get_id())
        }
        conversationViewModel.getUpdateAdminMessageStatusResponse().observeFresh(this, object : Observer<String>{
            override fun onChanged(s: String?) {
                if(s != null){
                    when(s){
                        "error"->{
                            adapter.setMessageRead(false)
                            adapter.notifyItemChanged(position)
                        }

                        "success"->{
                        }
                    }

                }
            }

        })

        // Admin conversations open with no user ids and the type flag set to true.
        listener.conversationDetailsClicked(
            null,
            null,
            true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NavigationInterface makes this cast throw
        // ClassCastException.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun conversationDetailsClicked(userId: String?, otherUser: String?, type: Boolean)

        fun onUserClicked(userId: String)

        fun onUserSearchClicked(query : String)
    }

    companion object {
        /**
         * Returns a fragment with no arguments bundle; all of its setup happens in the lifecycle
         * methods.
         */
        fun newInstance(): ConversationFragment {

            return ConversationFragment()
        }
    }

    private fun startMixPanel(){
        mixPanelApi?.track(Constants.MESSAGE_INBOX_SEARCH)
    }

    override fun onResume() {
        super.onResume()
        // The instance is looked up on every resume and then used by the search tracking and by
        // onPause.
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)

        Log.i("xmcnbvkjd","conversation details is resumed")
        // Starts Mixpanel's timer for the inbox page event; the matching track call in onPause
        // records the elapsed time.
        mixPanelApi?.timeEvent(Constants.MESSAGE_INBOX_PAGE)
    }

    override fun onPause() {

        Log.i("xmcnbvkjd","conversation details is paused")
        // The timed event is tracked before super.onPause, so each resume–pause cycle records one
        // duration.
        mixPanelApi?.track(Constants.MESSAGE_INBOX_PAGE)
        super.onPause()
    }


}
