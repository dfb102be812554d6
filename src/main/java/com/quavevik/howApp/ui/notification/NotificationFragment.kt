/*
 * Shows a two-tab screen that switches between a paged list of notifications and a paged list of
 * conversations, and opens dialogs for finding a user and sending that user a message. initialize
 * wires both RecyclerViews, starts both fetches and installs the tab and refresh handlers. The
 * activity-scoped UserActionViewModel then reports through networkState which list came back
 * empty; the observer records that in emptyNotification or emptyMessage and changes the views only
 * when that list's tab is selected. selectedTag is the shared state that picks the visible list,
 * the refresh target and the empty-state text. Adapter callbacks leave the fragment through
 * NavigationInterface, which the host activity must implement, and a search result leads to the
 * new-message dialog, which sends a direct message and a topic notification.
 */
package com.quavevik.howApp.ui.notification

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ConversationList
import com.quavevik.howApp.entity.Data
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.Notification
import com.quavevik.howApp.entity.Payload
import com.quavevik.howApp.entity.UpdateCountModel
import com.quavevik.howApp.ui.conversation.ConversationViewModel
import com.quavevik.howApp.ui.conversation.ItemConversationAdapter
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.ui.searchUser.ItemSearchUserAdapter
import com.quavevik.howApp.ui.searchUser.SearchUserViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

/**
 * The fragment implements all three adapter callback interfaces, so this same instance is passed
 * as the callback to the notification, conversation and search adapters.
 */
class NotificationFragment : DaggerFragment(), ItemNotificationAdapter.OnItemCallbacks,
    ItemConversationAdapter.ConversationItemCallback, ItemSearchUserAdapter.OnItemCallback {

    /**
     * Assigned in initialize, which must run before any conversation callback or conversation
     * fetch touches it.
     */
    lateinit var conversationAdapter: ItemConversationAdapter
    /**
     * Replaced with a new instance on every search in fetchDataFromSource, so only the adapter for
     * the latest query is attached to the dialog's list.
     */
    lateinit var searchAdapter: ItemSearchUserAdapter

    /**
     * Field-injected by Dagger through DaggerFragment when the fragment attaches, so the injected
     * view models are ready before onCreateView and initialize use them.
     */
    @Inject
    lateinit var notificationViewModel: NotiFicationViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var searchUserViewModel: SearchUserViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var conversationViewModel: ConversationViewModel

    lateinit var adapter: ItemNotificationAdapter
    /**
     * Taken from the activity's ViewModelProviders scope in onCreateView, not injected, so its
     * networkState is shared with the activity; the caller string on each state tells the observer
     * which list it refers to.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Set in onAttach by casting the context; a host that does not implement NavigationInterface
     * fails there with a ClassCastException.
     */
    lateinit var listener: NavigationInterface
    val NOTIFICATION_TAG = "notifications"
    val MESSAGE_TAG = "messages"
    /**
     * Starts on the notifications tab and is compared by equality with the two tags above; the tab
     * click handlers are the only code that changes it.
     */
    var selectedTag: String = NOTIFICATION_TAG
    /**
     * Three-state flags: null means no networkState result for that list has arrived yet, so a tab
     * click shows the progress bar; true or false is set by the networkState observer and picks
     * between the empty-state layout and the list.
     */
    var emptyMessage: Boolean? = null
    var emptyNotification: Boolean? = null
    /**
     * Created in onResume, so a call to startMixPanel before the first resume sends nothing
     * because of the safe call.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Kept as a field so the search-result callbacks can dismiss the search dialog before opening
     * the message dialog.
     */
    var searchDialog: AlertDialog?=null

    /**
     * Every navigation out of this screen goes through the host activity via these calls; the
     * fragment never replaces itself.
     */
    interface NavigationInterface {
        fun onPostClicked(postId: String,source:String)
        fun onUserClicked(userId: String)
        fun onPostCommentsClicked(postId: String,postAuthor:String?)
        fun openPaidContentFragment()
        fun onUserSearchClicked(query: String)
        fun conversationDetailsClicked(userId: String?, otherUser: String?, type: Boolean)
        fun onMessageSend(userId: String)
        fun NotificationFragmentOnResume()
    }

    companion object {
        /**
         * Takes no arguments and sets none, so the fragment needs no Bundle to restore.
         */
        fun newInstance(): NotificationFragment {
            val notificationFragment = NotificationFragment()
            return notificationFragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model must exist before onViewCreated calls initialize, because the
        // networkState observer and both fetches pass it on; with no activity an Exception with
        // "Invalid Activity" stops creation.
        userActionViewModel = lifecycleActivity?.run {
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    /**
     * initialize depends on requireView, so it can only run here, after onCreateView has returned
     * the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Runs once per created view; it starts the notification and conversation loads together, so
     * both lists fill in the background whichever tab is shown.
     */
    fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_notification_back_image_view).setOnClickListener {
            this.lifecycleActivity!!.onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.fragment_notification_add_new_message_text_view)
            .setOnClickListener {
                showSearchForUserDialog()
            }

        // The adapter receives the current user id from default shared preferences, or null when
        // none is stored.
        adapter =
            ItemNotificationAdapter(
                context!!,
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_ID, null),
                this
            )
        requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).layoutManager =
                LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).adapter =
                adapter
        // Called before the conversation list is set up; it only touches the progress bar, the
        // no-data layout and the notification list.
        fetchNotification()

        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.fragment_notification_refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A pull-to-refresh reloads only the list of the selected tab; the refresh
                    // spinner is cleared at once, and for notifications fetchNotification's own
                    // progress bar marks the load instead.
                    if(selectedTag == NOTIFICATION_TAG){
                        fetchNotification()
                    }else{
                        fetchConversations()
                    }
                    requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_notification_refresh)
                        .isRefreshing = false
                }
            })

        // Unlike the notification adapter, this one falls back to an empty string when no user id
        // is stored.
        conversationAdapter =
            ItemConversationAdapter(
                context!!,
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                    .getString(Constants.USER_ID, "")!!,
                this
            )
        requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).layoutManager =
                LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).adapter =
                conversationAdapter
        fetchConversations()

        // Notifications tab: hides the new-message button, shows the list, the empty-state text or
        // the progress bar depending on emptyNotification, and then swaps the tab highlight.
        requireView().findViewById<TextView>(R.id.fragment_notification_text_view)
            .setOnClickListener {
                requireView().findViewById<TextView>(R.id.fragment_notification_add_new_message_text_view).visibility = View.GONE

                selectedTag = NOTIFICATION_TAG
                // Example: once networkState has reported empty notifications, emptyNotification
                // is true, so tapping this tab shows the no-data layout with the notification
                // texts at once without a new request.
                if(emptyNotification!=null){
                    if(emptyNotification==true) {
                        requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.fragment_notification_no_data_view).text =
                            resources.getString(R.string.noSuchNotification)
                        requireView().findViewById<TextView>(R.id.fragment_notification_try_once_view).text =
                            resources.getString(R.string.updateFromHowapp)
                    }else{
                        requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                            View.GONE
                    }
                }else{
                    // With no result yet the progress bar stays up; the networkState observer
                    // later hides it and shows the list or the empty state.
                    requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                        View.GONE
                }


                // The two lists share one screen area, so the message list is hidden in every
                // branch of this tab.
                requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.GONE

                // The selected tab gets the filled yellow background and white text, while the
                // other tab loses its background and falls back to the light text colour.
                requireView().findViewById<TextView>(R.id.fragment_notification_text_view).background =
                    resources.getDrawable(R.drawable.filled_background_yellow, null)
                requireView().findViewById<TextView>(R.id.fragment_notification_text_view)
                    .setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                requireView().findViewById<TextView>(R.id.fragment_message_text_view).background =
                    null
                requireView().findViewById<TextView>(R.id.fragment_message_text_view).setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.textLightColor
                    )
                )
            }

        // Messages tab: mirrors the notifications handler, using emptyMessage and the message
        // texts and hiding the notification list instead.
        requireView().findViewById<TextView>(R.id.fragment_message_text_view)
            .setOnClickListener {
                selectedTag = MESSAGE_TAG
                // The new-message button exists only on the messages tab, so it is shown here and
                // hidden by the notifications handler.
                requireView().findViewById<TextView>(R.id.fragment_notification_add_new_message_text_view).visibility = View.VISIBLE

                if(emptyMessage!=null){
                    if(emptyMessage==true) {
                        requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.fragment_notification_no_data_view).text =
                            resources.getString(R.string.noSuchMessages)
                        requireView().findViewById<TextView>(R.id.fragment_notification_try_once_view).text =
                            resources.getString(R.string.noMessageSuggestion)
                    }else{
                        requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                            View.GONE
                    }
                }else{
                    requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                        View.GONE
                }

                requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.fragment_message_text_view).background =
                    resources.getDrawable(R.drawable.filled_background_yellow, null)
                requireView().findViewById<TextView>(R.id.fragment_message_text_view)
                    .setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                requireView().findViewById<TextView>(R.id.fragment_notification_text_view).background =
                    null
                requireView().findViewById<TextView>(R.id.fragment_notification_text_view).setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.textLightColor
                    )
                )

            }
        // Dispatches each state by its caller string; the empty flag is always recorded, but the
        // views change only when that list's tab is selected, so a late result for the hidden tab
        // does not replace what is on screen.
        userActionViewModel.networkState.observe(this, Observer {
            if (it != null) {
                // States with any other caller, such as "SearchUserFragment" from the user search,
                // match no branch and only get cleared below.
                when (it.caller) {
                    "ConversationFragment"->{
                        // Example: an empty conversation result while the notifications tab is
                        // selected only sets emptyMessage to true; the no-data layout appears
                        // later when the messages tab is tapped.
                        if (it.isEmpty()) {
                            emptyMessage = true
                            if(selectedTag == MESSAGE_TAG){
                                requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.GONE
                            }
                        } else {
                            emptyMessage = false
                            if(selectedTag == MESSAGE_TAG) {
                                requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.VISIBLE
                            }
                        }
                    }
                    "NotificationFragment"->{
                        if (it.isEmpty()) {
                            emptyNotification = true
                            if(selectedTag == NOTIFICATION_TAG) {
                                requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.GONE
                            }
                        } else {
                            emptyNotification = false
                            if(selectedTag == NOTIFICATION_TAG) {
                                requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility = View.GONE
                            }
                        }
                    }
                }
                // Clearing the value stops LiveData from delivering the same state again to a
                // re-started observer; the null this posts is skipped by the null check above.
                userActionViewModel.networkState.value = null
            }
        })
    }

    /**
     * getDataSource must run first because it prepares itemPagedList, which is read with !! right
     * after.
     */
    private fun fetchConversations() {
        conversationViewModel.getDataSource(userActionViewModel)
        // Each new page list replaces the adapter's contents; the message list is made visible
        // only on the messages tab, because the networkState observer owns the rest of the
        // visibility.
        conversationViewModel.itemPagedList!!.observe(this, Observer {
            if (it != null) {
                conversationAdapter.submitList(it)
                // Forces every bound row to be redrawn after the new list is submitted.
                conversationAdapter.notifyDataSetChanged()
                if(selectedTag == MESSAGE_TAG) {
                    requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).visibility =
                        View.VISIBLE
                }
                // The offscreen view cache is sized to the loaded list, so with 25 conversations
                // up to 25 scrolled-away rows are kept instead of being rebound.
                requireView().findViewById<RecyclerView>(R.id.fragment_message_recycler_view).setItemViewCacheSize(
                    it!!.size
                )
            }
        })
    }

    /**
     * Shows the progress bar and hides the no-data layout and list before requesting, since the
     * list is revealed only by the networkState observer once the result is known.
     */
    private fun fetchNotification() {
        requireView().findViewById<ProgressBar>(R.id.fragment_notification_progress_bar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fragment_notification_no_data_layout).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).visibility = View.GONE
        notificationViewModel.getDataSource(userActionViewModel)
        requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).setVisibility(
            View.GONE
        )
        // This observer only submits data and sizes the view cache; it does not change visibility.
        notificationViewModel.itemPageList!!.observe(this, Observer {
            adapter.submitList(it)
            requireView().findViewById<RecyclerView>(R.id.fragment_notification_recycler_view).setItemViewCacheSize(
                it!!.size
            )
        })

    }


    /**
     * Builds the user-search dialog from view_search_user and stores it in searchDialog; its
     * children are looked up on the inflated view, which works whether or not the dialog is
     * showing yet.
     */
    private fun showSearchForUserDialog() {

        val dialogView = layoutInflater.inflate(R.layout.view_search_user, null)

        val builder =
            AlertDialog.Builder(context!!, R.style.alertDialog)

// Set the custom layout as alert dialog view
        builder.setView(dialogView)

        searchDialog = builder.create()

        searchDialog?.setCanceledOnTouchOutside(true)
        searchDialog?.show()

        val searchEditText = dialogView.findViewById<EditText>(R.id.view_search_user_edit_text)
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.view_search_user_progress_bar)
        val recyclerView =
            dialogView.findViewById<RecyclerView>(R.id.view_search_user_recycler_view)


        // A search runs on any key event, such as a hardware Enter, or on the Done action;
        // returning false leaves the action unconsumed, so the default editor handling still runs.
        searchEditText.setOnEditorActionListener { v, actionId, event ->


            if (event != null || actionId == EditorInfo.IME_ACTION_DONE) {

                lifecycleActivity!!.hideSoftKeyboard()

                // Only a zero-length field is rejected with a toast; any other text, including
                // spaces, goes to the search as it is.
                if (!(searchEditText.text.length > 0)) {
                    Toast.makeText(
                        context!!,
                        R.string.searchEmptyError,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    fetchDataFromSource(searchEditText.text.toString(), recyclerView, progressBar)

                }
            }

            return@setOnEditorActionListener false
        }



        // The back icon hides the keyboard before dismissing, so it does not stay open over the
        // fragment.
        dialogView.findViewById<ImageView>(R.id.view_search_user_back_image_view)
            .setOnClickListener {
                lifecycleActivity!!.hideSoftKeyboard()
                searchDialog?.dismiss()
            }

    }

    /**
     * Shows the dialog's progress bar, creates a fresh adapter that is handed the progress bar,
     * and starts the search with the caller tag "SearchUserFragment".
     */
    private fun fetchDataFromSource(
        searchQuery: String,
        recyclerView: RecyclerView,
        progressBar: ProgressBar
    ) {
        progressBar.visibility = View.VISIBLE
        searchAdapter = ItemSearchUserAdapter(
            context!!,
            progressBar,
            this
        )

        searchUserViewModel.fetchUserFromDataSource(
            searchQuery, userActionViewModel, "SearchUserFragment"
        )

        // On each delivered list the dialog's RecyclerView gets its layout manager and adapter
        // again, becomes visible, and caches as many offscreen rows as the list has items.
        searchUserViewModel.itemPagedList!!.observe(this, Observer {
            if (it != null) {
                searchAdapter.submitList(it)
                searchAdapter.notifyDataSetChanged()
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager =
                        LinearLayoutManager(context!!)

                recyclerView.adapter =
                        searchAdapter
                recyclerView.setItemViewCacheSize(it.size)
            }
        })
    }

    /**
     * Builds the new-message dialog for one recipient; the resize soft-input mode lets the window
     * shrink when the keyboard opens so the input stays in view.
     */
    private fun showNewMessageDialog(userId: String, userName: String) {

        val dialogView = layoutInflater.inflate(R.layout.view_new_message, null)
        val builder =
            AlertDialog.Builder(context!!, R.style.alertDialog)

// Set the custom layout as alert dialog view
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        dialog?.setCanceledOnTouchOutside(true)

        dialog.show()

        val editMessageEditText =
            dialogView.findViewById<EditText>(R.id.view_send_message_edit_text)
        // Capitalised-sentence and multi-line flags are set on the raw input type, and Done is
        // requested as the keyboard action below.
        editMessageEditText.setRawInputType(
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        )
        editMessageEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // The keyboard action only hides the keyboard and toasts on empty text; it returns false
        // in every case, so sending happens only through the publish icon.
        editMessageEditText.setOnEditorActionListener { _, actionId, event ->


            if (!(event != null || actionId == EditorInfo.IME_ACTION_DONE)) {
                return@setOnEditorActionListener false
            }
            lifecycleActivity!!.hideSoftKeyboard()
            if (!(editMessageEditText.text.length > 0)) {
                Toast.makeText(
                    context!!,
                    R.string.searchEmptyError,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnEditorActionListener false
            } else {
                return@setOnEditorActionListener false
            }
        }

        // Shows the recipient's name in the dialog header.
        dialogView.findViewById<TextView>(R.id.view_send_message_to_text_view).text = userName

        // Publish: hides the keyboard and shows the fragment's progress overlay, then sends only
        // when the text is not empty.
        dialogView.findViewById<ImageView>(R.id.view_send_message_publish_image_view)
            .setOnClickListener {
                lifecycleActivity!!.hideSoftKeyboard()
                requireView().findViewById<View>(R.id.fragment_notification_progress_bar_container)
                    .visibility = View.VISIBLE
                val editText = editMessageEditText.text.toString()
                if (editText.length > 0) {
                    // The direct message is sent first; its result arrives on messageSendResponse,
                    // observed below.
                    profileViewModel.sendMessage(userId, editText)
                    try {
                        // The topic is the recipient id with the prefix "/topics/", so id "abc"
                        // gives "/topics/abc"; the notification carries the text, the sender's
                        // stored name and "1", and the data carries the sender id, the type
                        // "message" and the sender name.
                        val topic = "/topics/" + userId
                        val notification = Notification(
                            editText,
                            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                .getString(Constants.USER_NAME, null), "1"
                        )
                        val data = Data(
                            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                .getString(Constants.USER_ID, null),"message",PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                .getString(Constants.USER_NAME, null)
                        )
                        val notificationBody = FcmModel(topic, notification,data)
                        profileViewModel.sendTopicMessage(
                            Constants.KEY,
                            notificationBody
                        )
                    } catch (ex: Exception) {
                        Log.i("sdkfs", ex.message.toString())
                    }

                    // The overlay is hidden only when this response arrives: "success" also tells
                    // the host through onMessageSend with the recipient id, "error" shows a toast,
                    // and any other value leaves the overlay up.
                    profileViewModel.messageSendResponse.observeFresh(
                        this,
                        Observer {
                            if (it != null) {
                                when (it) {
                                    "success" -> {
                                        requireView().findViewById<View>(R.id.fragment_notification_progress_bar_container)
                                            .visibility = View.GONE
                                        listener.onMessageSend(userId)
                                    }
                                    "error" -> {
                                        requireView().findViewById<View>(R.id.fragment_notification_progress_bar_container)
                                            .visibility = View.GONE
                                        Toast.makeText(
                                            requireActivity(),
                                            resources.getString(R.string.errorWhileSendingMessage),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    )

                    // The topic notification result never changes the UI; an error is only logged.
                    profileViewModel.topicMessageSendResponse.observe(
                        this,
                        Observer {
                            if (it != null) {
                                when (it) {
                                    "success" -> {

                                    }
                                    "error" -> {
                                        Log.i("MessageSendingFailed", "Message Sending Failed")

                                    }
                                }
                            }
                        }
                    )


                    // The dialog closes right after the requests start, without waiting for a
                    // response; the overlay on the fragment's own view stays up until
                    // messageSendResponse arrives.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } else {
                    // Nothing is sent, so no response will hide the progress overlay
                    requireView().findViewById<View>(R.id.fragment_notification_progress_bar_container)
                        .visibility = View.GONE
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.emptyMessageError),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        dialogView.findViewById<ImageView>(R.id.view_send_message_back_image_view)
            .setOnClickListener {
                lifecycleActivity!!.hideSoftKeyboard()
                dialog.dismiss()
            }
    }

    /**
     * Routes a tapped notification. Example: postId empty, type "COIN_RECEIVED_INVITE" and userId
     * null opens the paid content screen; postId "p1" with type "REPLIED" opens that post's
     * comments; postId empty with any other type and a null userId does nothing.
     */
    override fun onNotificationItemClicked(postId: String?,notificationType:String?,userId:String?,mediaType:String?,isSeen:Boolean?) {

        // The analytics event is sent before navigating, whatever route is chosen.
        startMixPanel(notificationType)

        if(postId.isNullOrEmpty()){
            if(notificationType == "COIN_RECEIVED_INVITE" || notificationType == "COIN_RECEIVED_SUBSCRIPTION") {
                if(userId != null){
                    listener.onUserClicked(userId)
                }else{
                    listener.openPaidContentFragment()
                }
            }else{
                if(userId != null) {
                    listener.onUserClicked(userId)
                }
            }
        }else {
            if (notificationType == "COMMENT" || notificationType == "REPLIED" ||
                notificationType == "REPLY_CLAPPED" || notificationType == "COMMENT_CLAPPED"
            ) {
                listener.onPostCommentsClicked(postId,userId)
            } else {
                listener.onPostClicked(postId,"notification")
            }
        }

    }

    /**
     * Stamps the current time with milliseconds and a numeric zone offset such as +0530, using the
     * default locale and time zone, and sends it with the stored access token, or an empty one,
     * for the stored user id.
     */
    override fun updateSeenStatus() {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val currentDate = sdf.format(Date())
        val payload = Payload(currentDate, null)

        val model = UpdateCountModel(
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.ACCESS_TOKEN, ""), payload
        )
        profileViewModel.updateSeenStatus(
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.USER_ID, "")!!, model
        )
    }

    /**
     * Tells the host that this screen resumed, then starts timing the page event; the matching
     * track in onPause records the time spent on the page.
     */
    override fun onResume() {
        super.onResume()
        listener.NotificationFragmentOnResume()

        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.NOTIFICATION_PAGE)
    }

    override fun onPause() {
        // Sent before super.onPause so the page event is recorded each time the fragment leaves
        // the foreground.
        mixPanelApi?.track(Constants.NOTIFICATION_PAGE)
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.listener = context as NavigationInterface
    }

    /**
     * Maps the notification type to the lowercase name sent as "type"; unlisted types such as
     * "REPLIED" or "COIN_RECEIVED_INVITE" leave newType empty, so an empty string is sent.
     */
    private fun startMixPanel(type:String?) {
        try {
            val props = JSONObject()
            var newType = ""
            when(type){
                "CLAP"->{
                    newType = "clap"
                }
                "COMMENT"->{
                    newType = "comment"
                }
                "FOLLOW"->{
                    newType = "follow"
                }
                "CONTENT" -> {
                    newType = "content"
                }
                "HOWCONTENT"->{
                    newType = "how_content"
                }
                "MESSAGE"->{
                    newType = "message"
                }
                "ACTIVITY"->{
                    newType = "activity"
                }
            }
            props.put("type", newType)
            Log.i("xmcmxv",props.toString()+" "+type+" "+newType+" "+Constants.NOTIFICATION_TAPPED)
            mixPanelApi?.track(Constants.NOTIFICATION_TAPPED, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    /**
     * Asks for the conversation to be marked read; on "error" the adapter's read flag is set back
     * to false and the row at position is redrawn, while "success" changes nothing.
     */
    override fun unReadConversationClicked(conversationId: String, position: Int) {
        conversationViewModel.updateMessageStatus(conversationId)
        conversationViewModel.updateMessageStatusResponse.observe(this, Observer {
            when (it) {
                "success" -> {

                }
                "error" -> {
                    conversationAdapter.setMessageRead(false)
                    conversationAdapter.notifyItemChanged(position)
                }
            }
        })
    }

    /**
     * Ordinary conversations pass both ids and false, while admin conversations below pass null
     * ids and true.
     */
    override fun conversationDetails(userId: String, otherUserId: String) {
        listener.conversationDetailsClicked(userId, otherUserId,false)
    }

    /**
     * Picks the id to open from the two participants. With current user "me": ("me", "x") opens
     * "x", ("x", "me") opens "x", and ("x", "y"), where neither is the current user, opens "me".
     */
    override fun userProfileClicked(otherUserId: String, userId: String) {
        var otherid: String? = otherUserId
        var preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            .getString(Constants.USER_ID, null)
        if (otherUserId == preferences) {
            otherid = userId
        } else if (userId != preferences) {
            otherid = preferences
        }
        listener.onUserClicked(otherid!!)
    }

    /**
     * Marks the admin conversation seen only when it was not clicked before, reverts the row's
     * read state on an "error" response, and navigates to the admin conversation right away
     * without waiting for that response.
     */
    override fun adminConversationDetails(conversation: ConversationList,position: Int) {
        if(!conversation.clicked) {
            conversationViewModel.updateAdminMessageSeen(conversation._id)
        }
        conversationViewModel.updateAdminMessageStatusResponse.observe(
            this,
            Observer {
                when (it) {
                    "success" -> {

                    }
                    "error" -> {
                        conversationAdapter.setMessageRead(false)
                        conversationAdapter.notifyItemChanged(
                            position
                        )
                    }
                }
            }
        )
        listener.conversationDetailsClicked(null, null,true)
    }

    /**
     * Selecting a search result closes the search dialog and opens the message dialog for that
     * user's id and name.
     */
    override fun onItemClicked(otherUserId: String, name: String) {
        if (searchDialog!=null) {
            searchDialog?.dismiss()
        }
        showNewMessageDialog(otherUserId, name)
    }

    /**
     * A tap on a result's image behaves exactly like a tap on the row itself.
     */
    override fun onUserImageCicked(otherUserId: String, name: String) {
        if (searchDialog!=null) {
            searchDialog?.dismiss()
        }
        showNewMessageDialog(otherUserId, name)
    }
}
