package com.quavevik.howApp.ui.welcome

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.SearchUserExtras
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.entity.SyncContactsModel
import com.quavevik.howApp.ui.findFriends.FindFriendsViewModel
import com.quavevik.howApp.ui.findFriends.SyncContactItemAdapter
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.facebook.AccessToken
import com.facebook.GraphRequest

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.json.JSONException

/**
 * Acts as the item callback for both adapters it creates, so follow taps in the suggestion rows
 * come back to onFollowClicked here.
 */
class ConnectToFriendsFragment : DaggerFragment(), ItemFriendsAdapter.OnItemCallback,
        SyncContactItemAdapter.OnItemCallback {
    @Inject
    lateinit var viewModel :WelcomeViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    /**
     * Not injected: onCreateView takes it from the activity-scoped ViewModelProviders store, so it
     * is the same instance that other fragments of this activity get. That is why its networkState
     * observer filters on a caller tag.
     */
    lateinit var userActionViewModel: UserActionViewModel
    @Inject
    lateinit var findFriendsViewModel: FindFriendsViewModel



    /**
     * Holds the current text of the search field, updated by the text watcher. It is null only
     * before the first edit. After any clear() it becomes "", so a later Done action still sends a
     * search with an empty string.
     */
    var query: String? = null
    lateinit var itemFriendsAdapter: ItemFriendsAdapter

    /**
     * Filled by the Graph friends callback and passed whole to syncFbContacts. Nothing in this
     * class clears it, so each tap on the Facebook row appends to the ids that earlier taps added.
     */
    val listOfFacebookId: MutableList<String> = mutableListOf()

    lateinit var syncContactItemAdapter: SyncContactItemAdapter

    /**
     * This exact list instance is handed to SyncContactItemAdapter, so it must be changed in place
     * (clear, addAll, remove) and followed by notifyDataSetChanged. Reassigning it would leave the
     * adapter showing the old list.
     */
    private val listOfSuggestedContacts: MutableList<SuggestedContactsUser> = mutableListOf()

    /**
     * These flags make each sync-response observer register once per fragment instance, even
     * though the sync rows can be tapped any number of times. Later syncs reuse the observer from
     * the first tap.
     */
    private var syncContactObserved = false
    private var syncFbContactObserved = false

    /**
     * Lets the host move past this screen; it is called by the skip button and after every
     * email-sync response.
     */
    interface NavigationInterface{
        fun onContactSync()
    }

    lateinit var listener: NavigationInterface

    /**
     * Holds "FbContacts" or "Contacts" depending on which sync row was tapped last. It stays null
     * until then, and null falls into the contacts branch of the suggestions observer.
     */
    var selectedTab:String? = null

    companion object {
        fun newInstance(): ConnectToFriendsFragment {
            return ConnectToFriendsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs in onCreateView so the field is set before initialize, called from onViewCreated,
        // observes it. It throws if the fragment has no activity.
        userActionViewModel =
            activity?.let { ViewModelProviders.of(it).get(UserActionViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        val rootView = inflater.inflate(R.layout.fragment_follow_friends, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything in initialize looks views up through requireView, so it can only run once the
        // view exists.
        initialize()

    }

    private fun initialize() {

        // The prompt dialog is shown every time the view is created, before the rest of the screen
        // is wired.
        showSearchFriendsDialog()
        val defaultPreference = PreferenceManager.getDefaultSharedPreferences(activity)
        // A missing value defaults to "", so the Facebook row stays hidden unless the stored
        // provider is exactly "FB".
        val provider: String? = defaultPreference.getString(Constants.USER_PROVIDER, "")

        if (provider == "FB"){
            requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_friends_connect_facebook_layout).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_friends_connect_facebook_layout).visibility = View.GONE
        }

        // Sets selectedTab before starting the sync so that, when suggestions arrive, the observer
        // fills the Facebook list rather than the contacts list.
        requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_friends_connect_facebook_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                selectedTab = "FbContacts"
                hideSoftKeyboard(activity!!)
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).text.clear()
                syncFaceBookFriends()
            }
        })

        // Sets the tab to "Contacts" and then either syncs at once or waits for the permission
        // result in onRequestPermissionsResult.
        requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_friends_sync_contacts_layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                selectedTab = "Contacts"
                hideSoftKeyboard(activity!!)
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).text.clear()
                checkReadContactPermission()
            }
        })


        requireView().findViewById<TextView>(R.id.fragment_follow_friends_skip_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                hideSoftKeyboard(activity!!)
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).text.clear()
                listener.onContactSync()
            }
        })


        requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                query = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // This adapter serves only the search results; the suggestion lists use
        // syncContactItemAdapter below.
        itemFriendsAdapter = ItemFriendsAdapter(
            context!!,
            this,
            followingViewModel,
            this
        )

        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_from_how_recycler_view).layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_from_how_recycler_view).adapter = itemFriendsAdapter

        // The branch runs for any key event (event non-null) or for the IME Done action. Returning
        // false marks the action as not consumed, so the framework's default handling still runs.
        requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null || actionId == EditorInfo.IME_ACTION_DONE){
                    hideSoftKeyboard(activity!!)
                    if (query != null){
                        // Shows the spinner and hides both the list and the empty view until the
                        // networkState observer reports the outcome for this caller.
                        requireView().findViewById<ProgressBar>(R.id.fragment_follow_friends_from_how_progress_bar).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_from_how_recycler_view).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.fragment_follow_friends_from_how_no_data_view).visibility = View.GONE
                        // This caller string must match the one checked in the networkState
                        // observer, or the spinner is never hidden.
                        viewModel.fetchUserFromDataSource(query!!, userActionViewModel, "ConnectToFriendsFragment")
                        // Reads itemPagedList only after fetchUserFromDataSource and throws if it
                        // is still null. The observer is tied to the fragment's lifecycle.
                        viewModel.itemPagedList!!.observe(this@ConnectToFriendsFragment, object : Observer<PagedList<SearchUserExtras>> {
                            override fun onChanged(itemPagedList: PagedList<SearchUserExtras>) {
                                itemFriendsAdapter.submitList(itemPagedList)
                                // The search results layout first appears here, when the first
                                // page arrives, and the close icon hides it again.
                                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_friends_from_how_search_layout).visibility = View.VISIBLE
                            }
                        })
                    }
                }
                return false
            }
        })


        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_from_how_recycler_view).isNestedScrollingEnabled = false

        // Clearing the field also sets query to "" through the text watcher, and the results
        // layout is hidden.
        requireView().findViewById<ImageView>(R.id.fragment_follow_friends_from_how_search_close_image_view).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).text.clear()
                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_friends_from_how_search_layout).visibility = View.GONE

            }
        })

        // One adapter backs both the Facebook and the contacts recycler views; only the visibility
        // toggles in the suggestions observer decide which one shows the shared list.
        syncContactItemAdapter = SyncContactItemAdapter(context!!, listOfSuggestedContacts, followingViewModel, this)

        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_facebook_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_facebook_recycler_view).adapter = syncContactItemAdapter
        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_facebook_recycler_view).isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.fragment_follow_contacts_recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_follow_contacts_recycler_view).adapter = syncContactItemAdapter
        requireView().findViewById<RecyclerView>(R.id.fragment_follow_contacts_recycler_view).isNestedScrollingEnabled = false


        // A non-empty result replaces the shared list and updates the count in the tab's header;
        // for example, 3 users gives "3 " followed by the parentsToFollow string. A null or empty
        // result hides both lists but leaves the old contents in listOfSuggestedContacts. The
        // progress container is hidden in every case, which is where a successful Facebook sync
        // clears it.
        findFriendsViewModel.listOfSuggestedContacts.observe(this, object : Observer<SuggestedContactsModel>{
            override fun onChanged(suggestedContactsModel: SuggestedContactsModel) {
                if (suggestedContactsModel.extras.users != null && !suggestedContactsModel.extras.users!!.isEmpty())
                {
                    listOfSuggestedContacts.clear()
                    listOfSuggestedContacts.addAll(suggestedContactsModel.extras.users!!)
                    if (selectedTab == "FbContacts"){
                        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_facebook_recycler_view).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.fragment_follow_contacts_recycler_view).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.fragment_follow_friends_counts_text_view).text = listOfSuggestedContacts.size.toString()+" "+resources.getString(R.string.parentsToFollow)
                    }else{
                        requireView().findViewById<RecyclerView>(R.id.fragment_follow_contacts_recycler_view).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_facebook_recycler_view).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.fragment_follow_contacts_count_text_view).text = listOfSuggestedContacts.size.toString()+" "+resources.getString(R.string.parentsToFollow)
                    }
                    syncContactItemAdapter.notifyDataSetChanged()
                }else{
                    requireView().findViewById<RecyclerView>(R.id.fragment_follow_contacts_recycler_view).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_facebook_recycler_view).visibility = View.GONE
                }
                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.GONE
            }

        })

        // Calls followAll once per suggested user and passes the full list size each time; for
        // example, 4 suggestions produce 4 calls, each with 4. The progress container then stays
        // up until followAllResponse emits.
        requireView().findViewById<TextView>(R.id.fragment_follow_friends_state_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                for (suggestedUser in listOfSuggestedContacts){
                    followingViewModel.followAll(suggestedUser._id, false, listOfSuggestedContacts.size)
                }
                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.VISIBLE
            }
        })

        // Does the same as the Facebook follow-all button, acting on the same shared list.
        requireView().findViewById<TextView>(R.id.fragment_follow_contacts_state_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                for (suggestedUser in listOfSuggestedContacts){
                    followingViewModel.followAll(suggestedUser._id, false, listOfSuggestedContacts.size)
                }
                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.VISIBLE
            }
        })

        // On "success" it hides both suggestion layouts and empties the shared list; any other
        // value, including null, shows the generic error toast. Either way the progress container
        // is hidden for each emitted value.
        followingViewModel.followAllResponse.observe(this, object : Observer<String>{
            override fun onChanged(data: String?) {
                when (data){
                    "success" -> {
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_recycler_layout).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_facebook_friends_recycler_layout).visibility = View.GONE
                        listOfSuggestedContacts.clear()
                        syncContactItemAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        Toast.makeText(requireActivity(), resources.getString(R.string.systemErrorMessage), Toast.LENGTH_SHORT).show()
                    }
                }
                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.GONE
            }
        })


        // The state comes from the activity-scoped view model, so only states tagged with this
        // fragment's caller string move its search spinner, empty view and list.
        userActionViewModel.networkState.observe(this, object : Observer<NetworkState> {
            override fun onChanged(networkState: NetworkState?) {
                if (networkState != null) {
                    if (networkState.caller.equals("ConnectToFriendsFragment")) {
                        if (networkState.isEmpty()) {
                            requireView().findViewById<ProgressBar>(R.id.fragment_follow_friends_from_how_progress_bar).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.fragment_follow_friends_from_how_no_data_view).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_from_how_recycler_view).visibility = View.GONE
                        }else{
                            requireView().findViewById<ProgressBar>(R.id.fragment_follow_friends_from_how_progress_bar).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.fragment_follow_friends_from_how_no_data_view).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.fragment_follow_friends_from_how_recycler_view).visibility = View.VISIBLE
                        }
                        // Setting the value to null notifies observers again, and they skip it at
                        // the null check. It also stops a later subscriber from receiving this
                        // already-handled state.
                        userActionViewModel.networkState.value = null
                    }
                }

            }
        })

    }



    /**
     * If the permission is held, the sync starts synchronously. Otherwise the system dialog opens,
     * and the answer arrives in onRequestPermissionsResult with REQUEST_READ_CONTACT.
     */
    private fun checkReadContactPermission() {
        if (com.quavevik.howApp.extensions.checkReadContactPermission(context!!)) {
            syncContacts()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), Constants.REQUEST_READ_CONTACT)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, because exactly one permission is requested. A
        // denial just logs, since no progress UI has been shown yet.
        if (requestCode == Constants.REQUEST_READ_CONTACT) {
            // An empty result means the request was cancelled
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                syncContacts()
            } else {
                Log.i("InviteFragment", "Permission denied")
            }

        }
    }

    /**
     * Accumulates across syncs: getAllContacts only appends addresses it has not seen, so a second
     * sync sends the union of everything read so far.
     */
    private val emailList = ArrayList<String>()

    /**
     * Shows progress, reads the emails, and, if there are any, posts them with the stored access
     * token, which is null when none is saved. The response observer is added only on the first
     * sync.
     */
    private fun syncContacts() {
        requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.VISIBLE
        // The returned list is ignored; the steps below read emailList, which this call fills.
        getAllContacts()
        //syncContact
        if (emailList.size != 0){
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val accessToken = defaultSharedPreferences.getString(Constants.ACCESS_TOKEN, null)
            viewModel.syncContacts(SyncContactsModel(access_token = accessToken, contacts = emailList ))

            if (!syncContactObserved) {
            syncContactObserved = true
            viewModel.syncContactResponse.observe(this, object : Observer<Int> {
                override fun onChanged(isSynced: Int?) {
                    // 0 means synced and triggers a suggestions fetch, and 1 means failure. For
                    // any value, including null, the progress container is hidden and the host's
                    // onContactSync is called, so the screen hands off even after an error.
                    if (isSynced == 0) {
                        findFriendsViewModel.getSuggestedContacts()
                        Toast.makeText(requireActivity(), resources.getString(R.string.contactsSynced), Toast.LENGTH_SHORT).show()
                    } else if (isSynced == 1){
                        Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileSyncingContact), Toast.LENGTH_SHORT).show()
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.GONE
                    listener.onContactSync()
                }
            })
            }
        }else{
            // With no email addresses on the device, nothing is sent to the server; the progress
            // container is hidden again and a toast is shown.
            requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.GONE
            Toast.makeText(requireActivity(), resources.getString(R.string.noContact), Toast.LENGTH_SHORT).show()
        }




    }

    /**
     * Queries the Email data table, which returns one row per address, so a contact with two
     * addresses produces two rows. A null cursor leaves the list unchanged, and the cursor is
     * closed in finally even if a read throws.
     */
    private fun getAllContacts(): ArrayList<String> {
        // Run query
        val uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.DATA
        )

        val contentResolver = context!!.contentResolver
        val pCur = contentResolver.query(uri, projection, null, null, null)
        if (pCur != null) {
            try {
                val columnIndexName =
                    pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
                val columnIndexNumber = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                val columnIndexId = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                val columnIndexEmail = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                while (pCur.moveToNext()) {
                    val name: String = pCur.getString(columnIndexName)
                    val phoneNumber: String = pCur.getString(columnIndexNumber)
                    val userId = pCur.getString(columnIndexId)
                    val email = pCur.getString(columnIndexEmail)
                    // Null addresses are skipped and duplicates are dropped; for example, the same
                    // address stored on two contacts is added once.
                    if (email != null && !emailList.contains(email)) {
                        emailList.add(email)
                    }
                    Log.i("dkjfdskfs", "contact email row read")

                }
            } finally {
                pCur.close()
            }
        }

        return emailList
    }

    /**
     * The layout is inflated with no parent, and the dialog can be dismissed by touching outside
     * it.
     */
    private fun showSearchFriendsDialog()
    {
        val layoutInflater = this.layoutInflater
        val holder = layoutInflater.inflate(R.layout.view_search_friend, null)


        val dialogBuilder = AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogBuilder.setView(holder)
        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        // The transparent inset background leaves 50 px of margin on the left and right of the
        // dialog window.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50, 0, 50, 0)
        alertDialog.window?.setBackgroundDrawable(insetDrawable)
        alertDialog.show()






        // Dismisses the dialog and moves focus to the search field; clearFocus before requestFocus
        // makes the field take focus again even if it already had it. The soft keyboard request is
        // posted to run 300 ms later, after the field has focus.
        holder.findViewById<TextView>(R.id.view_search_friends_text_view).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                alertDialog.dismiss()
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).isFocusableInTouchMode = true
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).clearFocus()
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).requestFocus()
                requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text).postDelayed(object : Runnable{
                    override fun run() {
                        val keyboard: InputMethodManager =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        keyboard.showSoftInput(requireView().findViewById<EditText>(R.id.fragment_follow_friends_edit_text), InputMethodManager.SHOW_IMPLICIT)
                    }

                }, 300)



            }
        })

        holder.findViewById<TextView>(R.id.view_search_friends_maybe_later_text_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                alertDialog.dismiss()
            }
        })
    }

    /**
     * The host context must implement NavigationInterface; any other host makes this cast throw
     * ClassCastException during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as ConnectToFriendsFragment.NavigationInterface
    }

    /**
     * Shows progress, then starts an asynchronous Graph request for the current user's friends
     * using the current access token. The callback collects each friend's id from the response's
     * "data" array and hands the accumulated ids to syncFbContacts. A JSONException is caught and
     * ignored, so nothing is sent when parsing fails.
     */
    private fun syncFaceBookFriends() {
        requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.VISIBLE
        val afterLoginRequest: GraphRequest =
            GraphRequest.newMyFriendsRequest(
                AccessToken.getCurrentAccessToken(),
                GraphRequest.GraphJSONArrayCallback() { `object`, response ->
                    Log.i("xxmv", "friends response received")


                    val jsonobject = response.jsonObject
                    if (jsonobject != null) {
                        try {
                            val jarray = jsonobject.getJSONArray("data")
                            var size = jarray.length()
                            for (i in 0 until size) {
                                val ID = jarray.getJSONObject(i).getString("id")
                                val NAME = jarray.getJSONObject(i).getString("name")

                                listOfFacebookId.add(ID)

                            }
                            findFriendsViewModel.syncFbContacts(listOfFacebookId)

                        } catch (e: JSONException) {

                        }
                    }
                })
        // Returns at once, so the response observer below is registered before the friends
        // callback runs.
        afterLoginRequest.executeAsync()

        // Unlike the email sync, this observer does not call the listener. On success the
        // container is hidden when the suggestions observer runs; on error it is hidden here.
        if (!syncFbContactObserved) {
        syncFbContactObserved = true
        findFriendsViewModel.syncFbContactResponse.observe(this, object : Observer<Int> {
            override fun onChanged(isSynced: Int?) {
                // 0 requests suggestions, and the suggestions observer later hides the progress.
                // Only 1 hides the progress here.
                if (isSynced == 0) {
                    findFriendsViewModel.getSuggestedContacts()
                    Toast.makeText(requireActivity(), R.string.contactsSynced, Toast.LENGTH_SHORT).show()
                } else if (isSynced == 1){
                    Toast.makeText(requireActivity(), R.string.errorWhileSyncingContact, Toast.LENGTH_SHORT).show()
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.GONE
                }

            }
        })
        }

    }

    /**
     * Sends the follow or unfollow, then attaches an observer to followResponse, tied to the
     * fragment's lifecycle, that acts on the model captured from this tap.
     */
    override fun onFollowClicked(
        otherUserId: String,
        invert: Boolean,
        position: Int,
        model: SuggestedContactsUser
    ) {
        followingViewModel.follow(otherUserId, invert)
        followingViewModel.followResponse.observe(this, object : Observer<String>{
            override fun onChanged(data: String?) {
                when (data){
                    "success" -> {
                        // Removes the tapped user by equality, and only after the server confirms
                        // the follow.
                        listOfSuggestedContacts.remove(model)
                        syncContactItemAdapter.notifyDataSetChanged()
                        // When the last suggestion is followed, both suggestion layouts are
                        // hidden, the same way a successful follow-all hides them.
                        if (listOfSuggestedContacts.size == 0){
                            requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_recycler_layout).visibility = View.GONE
                            requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_facebook_friends_recycler_layout).visibility = View.GONE
                        }
                    }
                    else -> {
                        Toast.makeText(requireActivity(), resources.getString(R.string.systemErrorMessage), Toast.LENGTH_SHORT).show()
                    }
                }
                // The progress container is hidden for every response, even though this method
                // never shows it.
                requireView().findViewById<ConstraintLayout>(R.id.fragment_follow_contacts_progress_bar_container).visibility = View.GONE
            }
        })

    }

    /**
     * This second callback signature has an empty body, so taps reported through it have no effect
     * on this screen.
     */
    override fun onFollowClicked(otherUserId: String, name: String) {

    }
}
