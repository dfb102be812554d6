/*
 * Shows one conversation's messages in a paged list and sends new ones, either to the user whose
 * id comes in the arguments or, when the boolean argument is true, to the admin through separate
 * view-model calls. initialize runs once the view exists: it reads the arguments, wires the back,
 * send and pull-to-refresh controls, and observes send results and network errors. fetchMessages
 * asks ConversationViewModel for a data source for the current mode, then observes the paged list
 * it returns and feeds it to the adapter. A successful send triggers another fetch, and each send
 * also posts a topic notification addressed to "/topics/" plus userId.
 */
package com.quavevik.howApp.ui.conversation.message

import android.content.Context
import android.preference.PreferenceManager
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Data
import com.quavevik.howApp.entity.FcmModel
import com.quavevik.howApp.entity.Notification
import com.quavevik.howApp.ui.conversation.ConversationViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Receives profile taps from ItemMessageAdapter through MessageItemCallback and forwards them to
 * the host activity.
 */
class MessageFragment : DaggerFragment(), ItemMessageAdapter.MessageItemCallback {

    /**
     * Read from the arguments in initialize. It is passed as conversationId when fetching and as
     * the recipient when sending in non-admin mode.
     */
    var userId: String? = null
    /**
     * True selects the admin calls (getAdminMessageDataSource, sendMessageToAdmin). False selects
     * the calls keyed by userId.
     */
    var type: Boolean = false
    lateinit var listener: NavigationInterface

    /**
     * Only the other user's id is forwarded; the second parameter is ignored.
     */
    override fun userProfileClicked(otherUserId: String, userId: String) {
        listener.onUserClicked(otherUserId)
    }

    @Inject
    lateinit var conversationViewModel: ConversationViewModel
    lateinit var adapter : ItemMessageAdapter
    lateinit var userActionViewModel: UserActionViewModel
    var mixPanelApi: MixpanelAPI?=null

    var  progressbar: ProgressBar?=null

    /**
     * Holds the paged list observed last, so fetchMessages can detach its observers before
     * observing a newer list. Without this, every refresh would add an observer, and older lists
     * would keep overwriting the adapter.
     */
    private var messageLiveData: LiveData<*>? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onViewCreated(view : View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because initialize reads view with !!, which is
        // set only after onCreateView returns.
        initialize()
    }

    fun initialize() {

        progressbar = view?.findViewById(R.id.fragment_message_progress_bar)
        // Scoped to this fragment and handed to the data source requests, so paging errors come
        // back through its network state.
        userActionViewModel = ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        // A first page that fails to load hides the progress bar and says so; pulling to refresh
        // asks again. The state is reset so that it is handled once.
        userActionViewModel.getNetworkState().observe(viewLifecycleOwner, Observer {
            if (it != null && it.getCaller() == "MessageFragment") {
                view!!.findViewById<ProgressBar>(R.id.fragment_message_progress_bar).visibility = View.GONE
                Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                userActionViewModel.getNetworkState().value = null
            }
        })
        // Setting the raw input type instead of inputType lets long text wrap over several lines,
        // while the Done action set below still shows in place of a newline key.
        view!!.findViewById<EditText>(R.id.fragment_message_edit_text)
            .setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        view!!.findViewById<EditText>(R.id.fragment_message_edit_text)
            .imeOptions = EditorInfo.IME_ACTION_DONE
        // Without arguments, userId stays null and type stays false, so the non-admin fetch would
        // fail at userId!!. Create the fragment through newInstance.
        arguments?.let{
            userId = it.getString(USER_ID)
            type = it.getBoolean(TYPE)
        }

        val prefID: String? = userId
        val message: String = type.toString()
        val prefUser =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_NAME,"")
        Log.i("wpoiep",prefID + " " + message + " "+ prefUser)

        view!!.findViewById<ImageView>(R.id.fragment_message_back_image_view)
            .setOnClickListener {

                if (lifecycleActivity!=null) {
                    // The keyboard is hidden first so it does not stay open over the previous
                    // screen.
                    hideSoftKeyboard(
                        lifecycleActivity!!
                    )
                    val manager = fragmentManager
                    // If a fragment tagged "ConversationFragment" is in this fragment's manager,
                    // popping the back stack returns to it. Otherwise the activity's own back
                    // handling decides.
                    if (manager?.findFragmentByTag("ConversationFragment")!=null){
                        lifecycleActivity!!.supportFragmentManager
                            .popBackStack()
                    }else {
                        lifecycleActivity!!.onBackPressed()
                    }
                }

            }
        view!!.findViewById<RecyclerView>(R.id.fragment_message_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@MessageFragment.context!!)
        }


        // This runs before adapter is assigned. That works because LiveData delivers to an
        // observer only once its owner is started, which happens after initialize returns.
        fetchMessages()
        // Receives the saved user name (an empty string when none is saved) and the progress bar.
        adapter = ItemMessageAdapter(
            context!!, this, PreferenceManager
                .getDefaultSharedPreferences(
                    lifecycleActivity
                ).getString(
                    Constants.USER_NAME,
                    ""
                ),progressbar
        )
        view!!.findViewById<RecyclerView>(R.id.fragment_message_recycler_view).adapter = adapter
        view!!.findViewById<ImageView>(R.id.fragment_message_publish_text_view).setOnClickListener {
            hideSoftKeyboard(lifecycleActivity!!)
            val enteredMessage = view!!.findViewById<EditText>(R.id.fragment_message_edit_text).text
            if (enteredMessage.isNotEmpty()) {
                view!!.findViewById<ProgressBar>(R.id.fragment_message_progress_bar).visibility =
                    View.VISIBLE
                val message = view!!
                    .findViewById<EditText>(R.id.fragment_message_edit_text)
                    .text.toString()

                // The mode fixed by the arguments picks the endpoint. The request result arrives
                // later through messageSendResponse.
                if (type){
                    conversationViewModel.sendMessageToAdmin(message)
                }else {

                    conversationViewModel.sendMessage(userId!!, message)
                }

                // An exception while building or posting the notification is logged and swallowed,
                // so it never blocks the message send requested above.
                try {
                    // Firebase topic address. For example, userId "42" gives "/topics/42",
                    // reaching devices subscribed to that topic.
                    val token = "/topics/${userId!!}"
                    val notification = Notification(message,PreferenceManager
                        .getDefaultSharedPreferences(
                            lifecycleActivity
                        ).getString(
                            Constants.USER_NAME,null
                        ), "1")
                    // The sender's saved id and name are read with a null default, so they are
                    // null when not saved.
                    val data = Data(
                       PreferenceManager
                            .getDefaultSharedPreferences(
                                lifecycleActivity
                            ).getString(
                                Constants.USER_ID,null
                            ),"message",PreferenceManager
                            .getDefaultSharedPreferences(
                                lifecycleActivity
                            ).getString(
                                Constants.USER_NAME,null
                            )

                    )

                    val fcmModel = FcmModel(token, notification, data)

                    conversationViewModel.sendTopicMessage(Constants.KEY, fcmModel)
                }catch (e: Exception){

                    Log.i("sdkfs",e.message.toString())
                }

            } else {
                Toast.makeText(requireActivity(), R.string.emptyMessageError, Toast.LENGTH_SHORT).show()
            }
        }

        // On success, the list is fetched again so the new message appears, and the field is
        // cleared. The "error" branch changes nothing on screen.
        conversationViewModel.messageSendResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                "success" -> {
                    fetchMessages()
                    view!!.findViewById<EditText>(R.id.fragment_message_edit_text)
                        .text.clear()

                    // Turning focusability off drops focus from the field, and re-enabling
                    // touch-mode focus lets the next tap focus it again.
                    view!!.findViewById<EditText>(R.id.fragment_message_edit_text).isFocusable = false
                    view!!.findViewById<EditText>(R.id.fragment_message_edit_text).isFocusableInTouchMode = true

                }
                "error" -> {
                }
            }
        })
        // The notification result is only logged and never changes the screen.
        conversationViewModel.topicMessageSendResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                "success" -> {
                }
                "error" -> {
                    Log.i("MessageSendingFailed", "Message Sending Failed")
                }
            }
        })

        view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_message_refresh).setOnRefreshListener {
            fetchMessages()
            // The swipe spinner is stopped at once. The progress bar shown by fetchMessages marks
            // the loading instead.
            view!!.findViewById<SwipeRefreshLayout>(R.id.fragment_message_refresh).isRefreshing = false
        }
    }

    /**
     * Each call requests a fresh data source for the current mode, then reads the paged list from
     * the view model after that request.
     */
    private fun fetchMessages() {
        if (type){
            conversationViewModel.getAdminMessageDataSource(userActionViewModel)


        }else {
            conversationViewModel.getMessageDataSource(conversationId=userId!!, userActionViewModel = userActionViewModel)

        }
        view!!.findViewById<ProgressBar>(R.id.fragment_message_progress_bar).visibility = View.VISIBLE

        conversationViewModel
            .getMessageItemPagedList()!!
            .also { messageLiveData?.removeObservers(viewLifecycleOwner); messageLiveData = it }
            .observe(viewLifecycleOwner, Observer {

                adapter.submitList(it)
                // A full rebind follows submitList, so every visible row is redrawn even when the
                // list diff finds no change.
                adapter.notifyDataSetChanged()
                // The cache grows to the loaded count. For example, with 30 messages loaded, up to
                // 30 off-screen rows are kept instead of being rebound while scrolling.
                view!!.findViewById<RecyclerView>(R.id.fragment_message_recycler_view).setItemViewCacheSize(it.size)

            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement NavigationInterface.
        listener = context as NavigationInterface
    }



    override fun onResume() {
        super.onResume()
        // timeEvent starts a timer here, and the matching track in onPause sends the event with
        // the time spent visible.
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.INBOX_DETAIL_PAGE)
    }

    override fun onPause() {
        // Sent before super.onPause, so each resume–pause span is recorded once.
        mixPanelApi?.track(Constants.INBOX_DETAIL_PAGE)
        super.onPause()
    }



    companion object {


        /**
         * Stores both values in the arguments so they survive re-creation and are read back in
         * initialize.
         */
        fun newInstance(userId: String?,type:Boolean) : MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle().apply {
                putString(USER_ID, userId)
                putBoolean(TYPE, type)

            }
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Implemented by the host activity to open a user's profile from a message row.
     */
    interface NavigationInterface{
        fun onUserClicked(userId:String)
    }

}
