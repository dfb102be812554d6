/*
 * Builds a three-tab screen (suggested users, Facebook friends, phone contacts) where the user
 * finds people to follow by syncing Facebook friends and device contacts, and passes a tapped
 * contact to createDynamicLink. initialize wires the views and restores from default shared
 * preferences whether each source was synced. It also registers LiveData observers on
 * FindFriendsViewModel, WelcomeViewModel and FollowingViewModel, which copy server results into
 * lists that the three RecyclerView adapters hold by reference and then call notifyDataSetChanged.
 * Facebook sync runs through the Facebook login and a Graph friends request to syncFbContacts;
 * contact sync asks for READ_CONTACTS, reads phone rows on a background thread in contacts() and
 * finishes on the main thread in syncContacts. The shared flags selectedTab and noSuggestedUser
 * decide how follow-all results and fallback suggestions are applied, and follows, syncs and
 * invites are logged to Mixpanel.
 */
package com.quavevik.howApp.ui.findFriends

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ContactModel
import com.quavevik.howApp.entity.SuggestedContactsModel
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.entity.UserFollowed
import com.quavevik.howApp.extensions.checkReadContactPermission
import com.quavevik.howApp.extensions.createDynamicLink
import com.quavevik.howApp.ui.following.FollowingViewModel
import com.quavevik.howApp.ui.inviteFriends.ItemContactAdapter
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.search.ItemSuggestedUserAdapter
import com.quavevik.howApp.ui.search.SearchViewModel
import com.quavevik.howApp.ui.welcome.WelcomeViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.google.android.material.tabs.TabLayout
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.io.IOException
import java.io.InputStream
import java.util.Random

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.textColor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Hosts the find-friends screen and acts as the item callback for the three list adapters it
 * creates. Dagger injects the FindFriends, Welcome, Following, Search and Routine view models,
 * while userActionViewModel is fetched from the activity in onCreateView.
 */
class FragmentInviteFriends : DaggerFragment(), ItemSuggestedUserAdapter.OnItemCallback, SyncContactItemAdapter.OnItemCallback, SyncFacebookItemAdapter.OnItemCallback, ItemContactAdapter.onItemCallbacks {


    /**
     * Stays null until onResume assigns it. startMixPanel and onPause call it through safe calls,
     * so events fired before the first onResume are not tracked.
     */
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Contact list adapter over nameList. The search field feeds its filter, so the contacts tab
     * shows the part of nameList that matches the typed text.
     */
    lateinit var adapter: ItemContactAdapter
    /**
     * Taken from the activity's ViewModelProvider, so the follow state set here is shared with
     * other screens of the same activity.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Assigned only when a Facebook login is started, in syncFaceBookFriends or
     * initializeFacebookLogin. onActivityResult forwards into it, so a login must have been
     * started before a result reaches this fragment.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Holds listOfSuggestedContacts by reference. The code below changes that list in place and
     * then calls notifyDataSetChanged, rather than giving the adapter a new list.
     */
    lateinit var syncContactItemAdapter: SyncContactItemAdapter
    /**
     * Same arrangement as the contact suggestion adapter, over listOfFbSuggestedContacts.
     */
    lateinit var syncFacebookItemAdapter: SyncFacebookItemAdapter
    private lateinit var tabLayout: TabLayout.Tab
    private lateinit var tabSuggested: TabLayout.Tab
    private lateinit var tabFacebook: TabLayout.Tab
    private lateinit var tabContacts: TabLayout.Tab
    /**
     * Index i of tabIcons and tabNames describes the tab at position i. Both arrays must keep the
     * order of the tabs added in initialize: 0 suggested, 1 Facebook, 2 contacts.
     */
    val tabIcons: Array<Int> =
        arrayOf(R.drawable.ic_people_icon, R.drawable.ic_facebook_icon, R.drawable.ic_contact_icon)
    val tabNames: Array<Int> =
        arrayOf(R.string.suggested, R.string.facebook, R.string.contacts)
    var progressBar: ProgressBar? = null


    /**
     * Used as a fallback: when the server returns no contact or Facebook suggestions,
     * suggestionsParentsToFollow is called and its response fills the lists.
     */
    @Inject
    lateinit var welcomeViewModel: WelcomeViewModel


    /**
     * Source of contact suggestions, Facebook suggestions and the syncFbContacts result, each
     * observed in initialize.
     */
    @Inject
    lateinit var viewModel: FindFriendsViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel


    lateinit var itemSuggestedUserAdapter: ItemSuggestedUserAdapter
    var userRecyclerView: RecyclerView? = null
    /**
     * Read from shared preferences at start and set to true after a successful Facebook friends
     * fetch. Several observers use it to decide whether the Facebook tab should show results.
     */
    var facebookSynced: Boolean = false
    /**
     * Read from shared preferences and set to true once syncContacts finds at least one contact.
     * Together with facebookSynced, it decides whether the suggested tab shows connect prompts or
     * a list.
     */
    var contactSynced: Boolean = false
    /**
     * Records which source the last sync or follow-all tap came from. The follow-all observer
     * treats "FbContacts" as the Facebook list and every other value, null included, as the
     * contact list.
     */
    var selectedTab: String? = null
    val emailList = ArrayList<String>()
    /**
     * Facebook friend ids collected from the Graph friends response and passed as a whole to
     * syncFbContacts.
     */
    val listOfFacebookId: MutableList<String> = ArrayList()
    /**
     * Contact-based suggestions on the suggested tab. They come from the server's suggestions or,
     * as a fallback, from the welcome view model's suggestions.
     */
    val listOfSuggestedContacts: MutableList<SuggestedContactsUser> = ArrayList()
    /**
     * Facebook-based suggestions on the Facebook tab. A user can be in this list and in
     * listOfSuggestedContacts at once, so the follow handlers remove a followed user from both.
     */
    val listOfFbSuggestedContacts: MutableList<SuggestedContactsUser> = ArrayList()

    /**
     * Device contacts read by contacts(). The list is cleared and refilled on each read and is
     * shared with the contact adapter.
     */
    val nameList = ArrayList<ContactModel>()
    /**
     * True while the server has no contact suggestions for the user. Only while it is true may
     * fallback suggestions from welcomeViewModel fill the suggested tab.
     */
    var noSuggestedUser: Boolean = true

    /**
     * Set from the host context in onAttach, which runs before any view callback that uses it.
     */
    lateinit var listener: NavigationInterface

    /**
     * Only fetches the activity-scoped view model and inflates the layout. All view wiring waits
     * for onViewCreated, because initialize calls requireView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // lifecycleActivity is null when the fragment is not attached; view creation then fails
        // with this exception instead of going on without an activity.
        val activity = lifecycleActivity ?: throw Exception("Invalid Activity")
        userActionViewModel = ViewModelProviders.of(activity).get(UserActionViewModel::class.java)


        return inflater.inflate(R.layout.fragment_invite_friends, container, false)
    }

    /**
     * initialize runs here, after the view exists, because every lookup in it goes through
     * requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    /**
     * Creates the adapters and restores sync state, then sets the first visible state of each tab.
     * Next it registers click listeners, and last the LiveData observers that apply server results
     * to the shared lists.
     */
    private fun initialize() {

        adapter = ItemContactAdapter(
            context!!,
            nameList,
            this
        )

        syncContactItemAdapter = SyncContactItemAdapter(
            context!!, listOfSuggestedContacts, followingViewModel,
            this
        )
        syncFacebookItemAdapter = SyncFacebookItemAdapter(
            context!!, listOfFbSuggestedContacts, followingViewModel,
            this
        )


        // Both flags come from the same default shared preferences, under separate keys, and are
        // false on first run.
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        facebookSynced = sharedPreference.getBoolean(Constants.FACEBOOK_SYNCED, false)
        val sharedPreferenceContact =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        contactSynced = sharedPreferenceContact.getBoolean(Constants.CONTACT_SYNCED, false)



        // With no source synced yet, the Facebook and contacts tabs show their connect layouts and
        // hide lists, spinners and the contact search. The contacts button and the suggested-tab
        // contacts prompt are labelled with the syncContacts string.
        if (!facebookSynced && !contactSynced) {
            requireView().findViewById<ConstraintLayout>(R.id.view_facebook_tab_recycler_layout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.view_facebook_tab_connect_layout).visibility =
                View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.view_contacts_tab_layout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.view_contacts_tab_recycler_layout).visibility =
                View.GONE
            requireView().findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_contacts_tab_search_divider).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.view_contacts_tab_connect_button).text =
                resources.getString(
                    R.string.syncContacts
                )
            requireView().findViewById<TextView>(R.id.view_suggested_tab_contacts_text_view1).text =
                resources.getString(
                    R.string.syncContacts
                )
        } else {
            // With at least one source synced, the suggested tab's connect prompts are hidden and
            // its spinner stays up until a suggestions observer answers.
            requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                View.GONE
            requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                View.VISIBLE



            // Contact-based suggestions are requested in both synced cases; Facebook suggestions
            // are requested only when Facebook was synced.
            viewModel.getSuggestedContacts()
            if (facebookSynced) {
                facebookSynced = true
                requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                    View.VISIBLE

                viewModel.getFBSuggestedContacts()
            }
            // Once contacts have been synced, they are read again on every start, and the labels
            // switch to the re-sync text. checkReadContactPermission asks for the permission first
            // if it is not granted.
            if (contactSynced) {
                requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                    View.VISIBLE

                contactSynced = true
                checkReadContactPermission()
                requireView().findViewById<Button>(R.id.view_contacts_tab_connect_button).text =
                    resources.getString(
                        R.string.reSyncContacts
                    )
                requireView().findViewById<TextView>(R.id.view_suggested_tab_contacts_text_view1).text =
                    resources.getString(
                        R.string.reSyncContacts
                    )
                requireView().findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.view_contacts_tab_search_divider).visibility =
                    View.VISIBLE
            }

        }


        // Tapping this control goes through the activity's back handling.
        // fragment_invite_friends_back_image_view, further down, only restores the header layout.
        requireView().findViewById<ImageView>(R.id.fragment_invite_friends_back_text_view)
            .setOnClickListener {
                lifecycleActivity?.onBackPressed()
            }

        // The host handles the invite action through NavigationInterface.
        requireView().findViewById<FrameLayout>(R.id.fragment_invite_friends_invite_layout)
            .setOnClickListener {
                listener.onInviteButtonClicked()
            }



        // All three tabs are created on the same TabLayout and added in order, so positions 0, 1
        // and 2 match tabNames, tabIcons and the when block in onTabSelected.
        tabSuggested = requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).newTab()
        tabFacebook = requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).newTab()
        tabContacts = requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).newTab()

        requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).addTab(tabSuggested)
        requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).addTab(tabFacebook)
        requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).addTab(tabContacts)
        // setUpTabs must run after the tabs are added. It attaches custom views through getTabAt,
        // which returns null for a position that has no tab.
        setUpTabs()

        requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // Only the text colour goes back to textColor; the icon keeps what setUpTabs set.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val afterView: View? = tab?.customView
                    val afterTabText =
                        afterView?.findViewById<TextView>(R.id.view_invite_friends_tab_text_view)
                    val afterTabImage =
                        afterView?.findViewById<ImageView>(R.id.view_invite_friends_tab_icon_image_view)


                    afterTabText?.textColor = ContextCompat.getColor(
                        context!!,
                        R.color.textColor
                    )

                }

                // Each selection hides the keyboard and clears the contact search, so neither
                // stays active across tabs.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    lifecycleActivity?.let{hideSoftKeyboard(it) }

                    // Clearing the field fires the TextWatcher below, which filters the contact
                    // adapter again with the empty text and so shows the full list.
                    requireView().findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).text.clear()
                    val afterView: View? = tab?.customView
                    val afterTabText =
                        afterView?.findViewById<TextView>(R.id.view_invite_friends_tab_text_view)
                    val afterTabImage =
                        afterView?.findViewById<ImageView>(R.id.view_invite_friends_tab_icon_image_view)


                    afterTabText?.textColor = ContextCompat.getColor(context!!, R.color.black)


                    // Exactly one of the three tab containers is visible at a time. For example,
                    // selecting the Facebook tab (position 1) hides tab1 and tab3 and shows tab2;
                    // any other position falls back to the suggested tab.
                    when (requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout).selectedTabPosition) {
                        0 -> {
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab1).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab2).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab3).visibility =
                                View.GONE
                        }
                        1 -> {
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab1).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab2).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab3).visibility =
                                View.GONE

                        }
                        2 -> {
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab1).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab2).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab3).visibility =
                                View.VISIBLE

                        }
                        else -> {
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab1).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab2).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.fragment_invite_friends_tab3).visibility =
                                View.GONE

                        }
                    }
                }
            })


        // Both contact entry points log the sync tap, mark the contacts source, start the
        // permission check and show the suggested tab spinner. The check either reads contacts at
        // once or waits for the permission result.
        requireView().findViewById<Button>(R.id.view_contacts_tab_connect_button)
            .setOnClickListener {
                startMixPanel(type = "contact", item = null, followedId = null, followedName = null, contactModel = null)
                selectedTab = "Contacts"
                checkReadContactPermission()
                requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                    View.VISIBLE
            }

        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout)
            .setOnClickListener {
                startMixPanel(type = "contact", item = null, followedId = null, followedName = null, contactModel = null)
                selectedTab = "Contacts"
                checkReadContactPermission()
                requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                    View.VISIBLE
            }


        // Restores the header: this button hides itself and shows the back text view, option
        // layout, hint and invite layout again.
        requireView().findViewById<ImageView>(R.id.fragment_invite_friends_back_image_view)
            .setOnClickListener {

                hideSoftKeyboard(lifecycleActivity!!)


                requireView().findViewById<ImageView>(R.id.fragment_invite_friends_back_image_view).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.fragment_invite_friends_back_text_view).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.fragment_invite_friends_option_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.fragment_invite_friends_hint_text_view).visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.fragment_invite_friends_invite_layout).visibility =
                    View.VISIBLE


            }


        // Starts the Facebook friends sync. The connect button also shows the suggested tab's
        // spinner; the suggested-tab shortcut below does not.
        requireView().findViewById<Button>(R.id.view_facebook_tab_connect_button)
            .setOnClickListener {
                selectedTab = "FbContacts"
                startMixPanel(type = "facebook", item = null, followedId = null, followedName = null, contactModel = null)
                syncFaceBookFriends()
                requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                    View.VISIBLE

            }

        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout)
            .setOnClickListener {
                selectedTab = "FbContacts"
                startMixPanel(type = "facebook", item = null, followedId = null, followedName = null, contactModel = null)
                syncFaceBookFriends()
            }

        requireView().findViewById<RecyclerView>(R.id.view_suggested_contacts_recycler_view)
            .layoutManager = LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.view_suggested_contacts_recycler_view)
            .adapter = syncContactItemAdapter
        requireView().findViewById<RecyclerView>(R.id.view_suggested_contacts_recycler_view)
            .isNestedScrollingEnabled = false


        requireView().findViewById<RecyclerView>(R.id.view_facebook_tab_recycler_view).layoutManager =
            LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.view_facebook_tab_recycler_view).adapter =
            syncFacebookItemAdapter
        requireView().findViewById<RecyclerView>(R.id.view_facebook_tab_recycler_view).isNestedScrollingEnabled =
            false

        requireView().findViewById<RecyclerView>(R.id.view_contacts_tab_recycler_view).layoutManager =
            LinearLayoutManager(context!!)
        requireView().findViewById<RecyclerView>(R.id.view_contacts_tab_recycler_view).adapter =
            adapter
        requireView().findViewById<RecyclerView>(R.id.view_contacts_tab_recycler_view).isNestedScrollingEnabled =
            false


        requireView().findViewById<RecyclerView>(R.id.view_contacts_tab_recycler_view)
            .addOnScrollListener(InitializeScrollListener())

        //here suggested users
        viewModel.listOfSuggestedContacts.observe(this,
            Observer<SuggestedContactsModel> {
                // Non-empty server suggestions replace the list as a whole and hide the suggested
                // tab's connect prompts. Null or empty results clear the list, set noSuggestedUser
                // and ask welcomeViewModel for general suggestions, which the
                // suggestedParentsResponse observer then applies.
                if(it.extras.users != null && it.extras.users.isNotEmpty()) {
                    noSuggestedUser = false
                    requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                        View.GONE

                    listOfSuggestedContacts.clear()
                    listOfSuggestedContacts.addAll(it.extras.users)
                    // The label is the list size followed by the parentsToFollow string. For
                    // example, 4 users give "4 " followed by that string.
                    requireView().findViewById<TextView>(R.id.view_suggested_contacts_total_text_view).text =
                        listOfSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)

                    requireView().findViewById<ConstraintLayout>(R.id.view_suggested_contacts_recycler_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                        View.GONE


                    syncContactItemAdapter.notifyDataSetChanged()
                } else {
                    listOfSuggestedContacts.clear()
                    noSuggestedUser = true
                    welcomeViewModel.suggestionsParentsToFollow()

                }

            })


        viewModel.listOfFBSuggestedContacts.observe(this,
            Observer<SuggestedContactsModel> {
                Log.i("weoiww", "this is fb suggested contact $it ")
                // Same pattern for the Facebook tab. A non-empty result also hides the suggested
                // tab's connect prompts; null or empty results clear the Facebook list and request
                // fallback suggestions.
                if(it.extras.users != null && it.extras.users.isNotEmpty()) {
                    requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                        View.GONE

                    listOfFbSuggestedContacts.clear()
                    listOfFbSuggestedContacts.addAll(it.extras.users)
                    requireView().findViewById<ConstraintLayout>(R.id.view_facebook_tab_recycler_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.view_facebook_tab_connect_layout).visibility =
                        View.GONE

                    requireView().findViewById<TextView>(R.id.view_facebook_tab_total_contact_text_view).text =
                        listOfFbSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)


                    requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.view_suggested_contacts_recycler_layout).visibility =
                        View.VISIBLE
                    syncFacebookItemAdapter.notifyDataSetChanged()
                } else {
                    listOfFbSuggestedContacts.clear()
                    welcomeViewModel.suggestionsParentsToFollow()

                }
                // The full-screen progress container shown during sync and follow-all is hidden
                // here, whatever the result.
                requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                    View.GONE
            })


        // Applies the fallback suggestions. A non-zero code only hides the two spinners and leaves
        // the lists as they are.
        welcomeViewModel.suggestedParentsResponse.observe(this, Observer {
            Log.i("weoiww", "this is  suggested contact $it")
            if (it.code == 0) {
                if(it.extras.users != null && it.extras.users.isNotEmpty()) {
                    requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                        View.GONE
                    // The contact list takes the fallback only when some source has been synced
                    // and the server had no contact suggestions, so this observer leaves real
                    // contact suggestions untouched.
                    if ((facebookSynced || contactSynced) && noSuggestedUser) {
                        listOfSuggestedContacts.clear()
                        // Each fallback user is copied into a SuggestedContactsUser with only its
                        // _id, name and image.
                        it.extras.users.forEach {
                            listOfSuggestedContacts.add(
                                SuggestedContactsUser(
                                    it._id,
                                    it.name,
                                    it.image
                                )
                            )
                        }
                        requireView().findViewById<TextView>(R.id.view_suggested_contacts_total_text_view).text =
                            listOfSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)

                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_contacts_recycler_layout).visibility =
                            View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout).visibility =
                            View.GONE
                        syncContactItemAdapter.notifyDataSetChanged()
                    }
                    // The Facebook list takes the fallback whenever Facebook was synced, replacing
                    // any Facebook suggestions on screen.
                    if (facebookSynced) {
                        listOfFbSuggestedContacts.clear()
                        it.extras.users.forEach {
                            listOfFbSuggestedContacts.add(
                                SuggestedContactsUser(
                                    it._id,
                                    it.name,
                                    it.image
                                )
                            )
                        }
                        requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.view_facebook_tab_connect_layout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.view_facebook_tab_recycler_layout).visibility =
                            View.VISIBLE

                        requireView().findViewById<TextView>(R.id.view_facebook_tab_total_contact_text_view).text =
                            listOfFbSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)

                        syncFacebookItemAdapter.notifyDataSetChanged()
                    }


                } else {
                    // An empty fallback shows the Facebook connect layout again if Facebook was
                    // synced. It also shows the suggested tab's contacts prompt under the same
                    // condition that guards the contact fallback above.
                    requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                        View.GONE
                    requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                        View.GONE
                    if (facebookSynced) {
                        requireView().findViewById<ConstraintLayout>(R.id.view_facebook_tab_recycler_layout).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.view_facebook_tab_connect_layout).visibility =
                            View.VISIBLE
                    }


                    if ((facebookSynced || contactSynced) && noSuggestedUser) {
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                            View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_contacts_recycler_layout).visibility =
                            View.GONE
                    }
                }

            } else {
                requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.view_facebook_tab_progress_bar).visibility =
                    View.GONE
            }

        })

        // The reconnect buttons repeat the sync paths of the connect buttons, without showing the
        // suggested tab spinner.
        requireView().findViewById<Button>(R.id.view_facebook_tab_reconnect_button)
            .setOnClickListener {
                selectedTab = "FbContacts"
                startMixPanel(type = "facebook", item = null, followedId = null, followedName = null, contactModel = null)
                syncFaceBookFriends()
            }



        requireView().findViewById<Button>(R.id.view_contacts_tab_reconnect_button)
            .setOnClickListener {
                startMixPanel(type = "contact", item = null, followedId = null, followedName = null, contactModel = null)
                selectedTab = "Contacts"
                checkReadContactPermission()
            }



        // Follow-all for the Facebook tab: for each listed user it logs a follow event, then makes
        // one followAll call with the list size as the third argument. The full-screen progress
        // stays up until followAllResponse arrives.
        requireView().findViewById<TextView>(R.id.view_facebook_tab_state_text_view)
            .setOnClickListener {
                selectedTab = "FbContacts"
                for (user in listOfFbSuggestedContacts) {
                    startMixPanel(
                        type = "followTapped",
                        item = null,
                        followedId = user._id,
                        followedName = user.name,
                        contactModel = null
                    )
                    followingViewModel.followAll(user._id, false, listOfFbSuggestedContacts.size)
                }
                requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                    View.VISIBLE
            }

        // Same follow-all loop for the contact suggestions. selectedTab tells the observer which
        // list was followed.
        requireView().findViewById<TextView>(R.id.view_suggested_contacts_state_text_view)
            .setOnClickListener {
                selectedTab = "Contacts"
                for (user in listOfSuggestedContacts) {
                    startMixPanel(
                        type = "followTapped",
                        item = null,
                        followedId = user._id,
                        followedName = user.name,
                        contactModel = null
                    )
                    followingViewModel.followAll(user._id, false, listOfSuggestedContacts.size)
                }
                requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                    View.VISIBLE
            }


        // On "success", the followed users are marked in the shared view model and taken off the
        // screen; any other value shows a generic error toast. Either way, the full-screen
        // progress is hidden.
        followingViewModel.followAllResponse.observe(this, Observer {
            when (it) {
                "success" -> {
                    // Facebook list: each user is flagged as followed and the Facebook list is
                    // hidden. Users also found among the contact suggestions are removed there, so
                    // they are not offered twice.
                    if (selectedTab == "FbContacts") {
                        for (user in listOfFbSuggestedContacts) {
                            userActionViewModel.setUserFollowed(UserFollowed(user._id, true))
                        }
                        requireView().findViewById<LinearLayout>(R.id.view_facebook_tab_total_friends_layout).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.view_facebook_tab_recycler_view).visibility =
                            View.GONE

                        // For example, with Facebook users A and B and contact suggestions A and
                        // C, only A leaves the contact list, and its label drops from 2 to 1. If
                        // the contact list becomes empty, fallback suggestions are requested.
                        for (user in listOfFbSuggestedContacts) {
                            if (listOfSuggestedContacts.contains(user)) {
                                listOfSuggestedContacts.remove(user)
                                requireView().findViewById<TextView>(R.id.view_suggested_contacts_total_text_view).text =
                                    listOfSuggestedContacts.size.toString() + " " + resources.getString(
                                        R.string.parentsToFollow
                                    )

                                syncContactItemAdapter.notifyDataSetChanged()
                                if (listOfSuggestedContacts.size == 0) {
                                    noSuggestedUser = true
                                    welcomeViewModel.suggestionsParentsToFollow()
                                }
                            }
                        }
                        userActionViewModel.setFollowedUser(true)

                        // The Facebook list is cleared only after the overlap loop above, which
                        // iterates over it.
                        listOfFbSuggestedContacts.clear()
                        syncFacebookItemAdapter.notifyDataSetChanged()


                    } else {
                        // Contact list: every user is flagged as followed, and the list and its
                        // prompt are hidden behind the spinner. Users who are also in the Facebook
                        // list are removed from it.
                        for (user in listOfSuggestedContacts) {
                            userActionViewModel.setUserFollowed(UserFollowed(user._id, true))
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_contacts_recycler_layout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                            View.GONE
                        requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.view_suggested_tab_contacts_text_view1).text =
                            resources.getString(R.string.reSyncContacts)


                        for (user in listOfSuggestedContacts) {
                            if (listOfFbSuggestedContacts.contains(user)) {
                                listOfFbSuggestedContacts.remove(user)
                                requireView().findViewById<TextView>(R.id.view_facebook_tab_total_contact_text_view).text =
                                    listOfFbSuggestedContacts.size.toString() + " " + resources.getString(
                                        R.string.parentsToFollow
                                    )
                                syncFacebookItemAdapter.notifyDataSetChanged()
                            }
                        }
                        userActionViewModel.setFollowedUser(true)
                        // After clearing, noSuggestedUser is set so that the fallback suggestions
                        // requested next may refill the contact list.
                        listOfSuggestedContacts.clear()
                        noSuggestedUser = true
                        welcomeViewModel.suggestionsParentsToFollow()
                        syncContactItemAdapter.notifyDataSetChanged()

                    }

                }
                else -> {
                    val toast = Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.systemErrorMessage),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                View.GONE

        })


        // Each edit filters the contact adapter with the whole current text.
        requireView().findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    adapter.filter.filter(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

        // Result of syncFbContacts. 0 fetches Facebook suggestions again and confirms with a
        // toast; 1 hides the spinners and shows an error toast; any other value is ignored.
        viewModel.syncFbContactResponse.observe(this, androidx.lifecycle.Observer {
            when (it) {
                0 -> {
                    viewModel.getFBSuggestedContacts()
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                        View.GONE

                    val toast = Toast.makeText(
                        requireActivity(),
                        R.string.contactsSynced,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
                1 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                        View.GONE
                    requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                        View.GONE


                    val toast = Toast.makeText(
                        requireActivity(),
                        R.string.errorWhileSyncingContact,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }

            }
        })

    }

    /**
     * Facebook login results come back as an activity result. They must be passed to the callback
     * manager so that the registered login callback runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the full-screen progress, then picks a path by token state. No token starts a full
     * login; a token without user_friends asks only for that permission; a token with it requests
     * the friends list directly.
     */
    private fun syncFaceBookFriends() {

        requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
            View.VISIBLE
        if (AccessToken.getCurrentAccessToken() == null) {
            initializeFacebookLogin()

        } else {
            val currentAccessToken = AccessToken.getCurrentAccessToken()
            if (currentAccessToken.permissions.contains("user_friends")) {
                val request: GraphRequest =
                    GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken()) { objects, response ->
                        Log.i("xxmv", "friends response received")

                        // A null JSON body skips everything below.
                        val friendsObject: JSONObject? = response!!.jsonObject
                        if (friendsObject != null) {
                            try {
                                val result: JSONArray = friendsObject.getJSONArray("data")
                                val length: Int = result.length()
                                // Each entry of the data array adds its id to listOfFacebookId.
                                for (i1 in 0 until length) {
                                    val id: String = result.getJSONObject(i1).getString("id")
                                    result.getJSONObject(i1).getString("name")
                                    listOfFacebookId.add(id)
                                }
                                // If the view is gone when the response arrives, the callback
                                // stops here, before the sync flag is saved.
                                val v = view ?: return@newMyFriendsRequest
                                v.findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout).visibility =
                                    View.GONE
                                v.findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                                    View.GONE


                                // Saving FACEBOOK_SYNCED makes the next initialize start in the
                                // synced state.
                                val sharedPreference =
                                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)

                                val editor = sharedPreference.edit()
                                editor.putBoolean(
                                    Constants.FACEBOOK_SYNCED,
                                    true
                                )

                                editor.apply()
                                facebookSynced = true

                                // The host is told only when both sources are synced; syncContacts
                                // makes the same check from the contact side.
                                if (contactSynced && facebookSynced) {
                                    listener.contactSynced()
                                }
                                // The ids go to syncFbContacts, whose result reaches the
                                // syncFbContactResponse observer.
                                viewModel.getSuggestedContacts()
                                viewModel.syncFbContacts(listOfFacebookId)

                            } catch (e: JSONException) {
                                // A malformed friends array closes the host activity.
                                lifecycleActivity?.finish()
                            }
                        }
                    }
                request.executeAsync()

            } else {
                // The login call only opens the login UI and returns. The callback manager is
                // created and registered right after, before the result can come back through
                // onActivityResult.
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, listOf("user_friends"))
                callbackManager = CallbackManager.Factory.create()
                LoginManager.getInstance()
                    .registerCallback(
                        callbackManager, SyncFaceBookFriendsCallback(
                            this
                        )
                    )

            }
        }
    }


    /**
     * Gives each of the three tabs a custom view with its label and icon. Position 0 starts black
     * because the first tab added is the selected one; the others keep the layout's text colour
     * until onTabSelected or onTabUnselected recolours them.
     */
    private fun setUpTabs() {
        for (i in 0..2) {


            val linearlayout =
                LayoutInflater.from(context!!)
                    .inflate(R.layout.view_invite_friends_tabs, null) as LinearLayout
            val beforeTabText = linearlayout.findViewById<TextView>(R.id.view_invite_friends_tab_text_view)
            val beforeTabImage = linearlayout.findViewById<ImageView>(R.id.view_invite_friends_tab_icon_image_view)
            beforeTabText.text = resources.getString(tabNames[i])
            beforeTabImage.setImageResource(tabIcons[i])
            if (i == 0) {
                val selectedColor1 = ContextCompat.getColor(context!!, R.color.black)
                beforeTabText.setTextColor(selectedColor1)
            }
            // The safe calls mean a position without a tab is skipped quietly.
            requireView().findViewById<TabLayout>(R.id.fragment_invite_friends_tabLayout)?.getTabAt(i)?.customView =
                linearlayout
        }
    }


    /**
     * If READ_CONTACTS is missing, it asks for it, and the read continues in
     * onRequestPermissionsResult. If the permission is already granted, it shows the progress
     * container and reads contacts on a background thread.
     */
    private fun checkReadContactPermission() {
        // This calls the Context extension of the same name, imported from the extensions package,
        // not this method, so there is no recursion.
        if (!context!!.checkReadContactPermission()) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                Constants.REQUEST_READ_CONTACT
            )

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                View.VISIBLE
            doAsync {
                contacts()
            }
        }
    }

    /**
     * Only the contact request code is handled. A grant repeats the granted branch of
     * checkReadContactPermission; a denial or cancel is only logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            Constants.REQUEST_READ_CONTACT -> {
                // An empty result means the request was cancelled
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                        View.VISIBLE
                    doAsync {
                        contacts()
                    }

                } else {
                    Log.i("InviteFragment", "Permission denied")
                }
                return
            }
        }

    }


    /**
     * Called from contacts() on the main thread; turns nameList into UI state. A non-empty list
     * saves CONTACT_SYNCED, requests contact suggestions again and shows the searchable contact
     * list. An empty list hides the list and search, shows the connect layout and shows a
     * noContact toast.
     */
    private fun syncContacts() {

        if (nameList.size != 0) {
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)

            val editor = sharedPreference.edit()
            editor.putBoolean(
                Constants.CONTACT_SYNCED,
                true
            )

            editor.apply()
            contactSynced = true

            // Mirror of the Facebook-side check: the host gets contactSynced only once both
            // sources are synced.
            if (facebookSynced) {
                listener.contactSynced()
            }


            requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_facebook_layout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                View.GONE
            viewModel.getSuggestedContacts()
            adapter.notifyDataSetChanged()
            requireView().findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.view_contacts_tab_search_divider).visibility =
                View.VISIBLE


            requireView().findViewById<ConstraintLayout>(R.id.view_contacts_tab_recycler_layout).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.view_contacts_tab_layout).visibility =
                View.GONE
            requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                View.GONE
        } else {
            // No contacts: the contacts tab goes back to its connect layout and every spinner is
            // hidden.
            requireView().findViewById<EditText>(R.id.view_contacts_tab_search_edit_text).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.view_contacts_tab_search_divider).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.view_contacts_tab_recycler_layout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.view_contacts_tab_layout).visibility =
                View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.view_suggested_contacts_progress_bar).visibility =
                View.GONE
            adapter.notifyDataSetChanged()

            val toast =
                Toast.makeText(requireActivity(), R.string.noContact, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Reads phone rows from the contacts provider into nameList, then posts syncContacts to the
     * main thread. The callers here run it inside doAsync, so it must not touch views directly.
     */
    fun contacts(): ArrayList<ContactModel> {
        nameList.clear()

        // Name, number and photo URI make up each ContactModel; MIMETYPE drives the row filter in
        // the loop.
        val projection = arrayOf(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE
        )
        var selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
        // From API 18 on, the Contactables URI is used, otherwise the generic Data URI. The query
        // keeps only contacts that have a phone number and sorts by SORT_KEY_ALTERNATIVE.
        val uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ContactsContract.CommonDataKinds.Contactables.CONTENT_URI
            else ContactsContract.Data.CONTENT_URI
        // If query returns null, use is skipped, so nameList stays empty and syncContacts is not
        // called.
        lifecycleActivity!!.contentResolver.run {
            query(
                uri,
                projection,
                ContactsContract.Data.MIMETYPE + " in (?, ?) AND " +
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = '1'",
                selectionArgs,
                ContactsContract.Contacts.SORT_KEY_ALTERNATIVE
            )
        }?.use { cursor ->
            val mimeTypeIdx = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
            val idIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
            val nameIdx = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
            val numberIdx =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val photoIdx = cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI)

            while (cursor.moveToNext()) {

                cursor.getInt(idIdx)
                val photo = cursor.getString(photoIdx)
                val name = cursor.getString(nameIdx)
                val number = cursor.getString(numberIdx)
                val mimeType = cursor.getString(mimeTypeIdx)
                // Only phone rows become contacts, so a contact with two numbers gives two
                // ContactModel entries, one per number.
                if (mimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                    val contacts = ContactModel(
                        name,
                        number,
                        photo
                    )

                    // A row equal to one already stored, by ContactModel.equals, is not added
                    // again.
                    if (!nameList.contains(contacts))
                        nameList.add(contacts)
                    Log.i("wpoeipwew", "contact row read")

                }
            }


            // Views may only be changed on the main thread, so the UI update is posted there
            // rather than run from this background block.
            requireActivity().runOnUiThread(Runnable {
                syncContacts()
            })

        }


        // Returns the same nameList instance the adapter shows.
        return nameList

    }



    /**
     * Looks up a phone number through PhoneLookup.CONTENT_FILTER_URI and returns the matching
     * contact _ID. When several contacts match, the last row read wins.
     */
    fun getContactIDFromNumber(contactNumber: String?, context: Context): Long {
        var id = Random().nextInt().toLong()
        val phoneLookupProjection =
            arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID)
        val cursor = context.contentResolver?.query(
            Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(contactNumber)
            ),
            phoneLookupProjection, null, null, null
        )

        while (cursor!!.moveToNext()) {
            id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
        }
        cursor.close()
        return id
    }


    /**
     * Opens the contact's photo stream, which by default gives the thumbnail, and decodes it. A
     * contact with no photo gives a null stream, and decodeStream then returns null.
     */
    fun getContactPhotoThumbnail(context: Context, contactId: Long): Bitmap? {
        val contactUri: Uri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId
        )
        val dataStream: InputStream? =
            ContactsContract.Contacts.openContactPhotoInputStream(
                context.contentResolver,
                contactUri
            )
        return BitmapFactory.decodeStream(dataStream)
    }

    /**
     * Reads the full-size display photo through the contact's DISPLAY_PHOTO sub-URI. A contact
     * without one makes openAssetFileDescriptor throw FileNotFoundException, an IOException, so
     * null is returned.
     */
    fun getContactPhoto(context: Context, contactId: Long): Bitmap? {
        val contactUri: Uri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId
        )
        val photoUri =
            Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO)
        return try {
            val fd = context.contentResolver.openAssetFileDescriptor(photoUri, "r")
            BitmapFactory.decodeStream(fd?.createInputStream())

        } catch (e: IOException) {
            null
        }
    }


    /**
     * The host must implement NavigationInterface; otherwise this cast throws ClassCastException
     * and attaching fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    /**
     * Callbacks the host activity supplies: the invite action, notice that both sources are
     * synced, a tap on a user id, and a hook called from onResume.
     */
    interface NavigationInterface {
        fun onInviteButtonClicked()
        fun contactSynced()
        fun onUserClicked(otherUserId: String)
        fun FragmentInviteFriendsOnResume()

    }


    /**
     * Creates the fragment with no arguments; its state comes from injection and shared
     * preferences.
     */
    companion object {
        fun newInstance(): FragmentInviteFriends {
            return FragmentInviteFriends()
        }
    }


    /**
     * The host receives only the tapped user's id.
     */
    override fun onItemClicked(otherUserId: String, name: String) {
        listener.onUserClicked(otherUserId)

    }

    /**
     * Sends a follow request for one contact suggestion, with invert passed through. On success,
     * the user leaves both lists and both counts update; if the contact list becomes empty, it
     * swaps back to the contacts prompt.
     */
    override fun onFollowClicked(
        otherUserId: String,
        invert: Boolean,
        position: Int,
        model: SuggestedContactsUser
    ) {
        startMixPanel(
            type = "followTapped",
            item = null,
            followedId = otherUserId,
            followedName = model.name,
            contactModel = null
        )
        followingViewModel.follow(otherUserId, invert)
        followingViewModel.followResponse.observe(this, Observer {
            when (it) {
                "success" -> {
                    userActionViewModel.setUserFollowed(UserFollowed(otherUserId, true))
                    userActionViewModel.setFollowedUser(true)
                    listOfSuggestedContacts.remove(model)
                    syncContactItemAdapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.view_suggested_contacts_total_text_view).text =
                        listOfSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)
                    // contains and remove on the Facebook list find the model through
                    // SuggestedContactsUser.equals.
                    if (listOfFbSuggestedContacts.contains(model)) {
                        listOfFbSuggestedContacts.remove(model)
                        syncFacebookItemAdapter.notifyDataSetChanged()
                        requireView().findViewById<TextView>(R.id.view_facebook_tab_total_contact_text_view).text =
                            listOfFbSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)
                    }
                    // Example: following the only remaining contact suggestion leaves 0, hides the
                    // list and shows the contacts prompt again.
                    if (listOfSuggestedContacts.size == 0) {
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_contacts_recycler_layout).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.view_suggested_tab_contacts_layout).visibility =
                            View.VISIBLE
                    }
                }
                else -> {
                    val toast = Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.systemErrorMessage),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                View.GONE

        })


    }

    /**
     * Builds event properties by type and sends them to Mixpanel. searchUser carries source and
     * keyword; followTapped carries source, followed id and name; contactInvite carries the
     * contact's name and number; facebook and contact carry no properties.
     */
    private fun startMixPanel(
        type: String,
        item: String?,
        followedId: String?,
        followedName: String?,
        contactModel: ContactModel?
    ) {
        try {
            var jsonObject = JSONObject()
            if (type == "searchUser") {
                jsonObject.put("source", Constants.INVITE_PAGE)
                jsonObject.put("keyword", item)
            }
            if (type == "followTapped") {
                jsonObject.put("source", Constants.INVITE_PAGE)
                jsonObject.put("following_user_id", followedId)
                jsonObject.put("following_user_name", followedName)
            }
            if (type == "contactInvite") {
                if (contactModel != null) {
                    jsonObject.put("contact_name", contactModel.name)
                }
                if (contactModel != null) {
                    jsonObject.put("contact_number", contactModel.phoneNumber)
                }
            }
            // searchUser is tracked under SEARCH_USER; other types map to their event constant.
            // For example, "followTapped" with id u1 and name Ann sends FOLLOW_TAPPED with source
            // INVITE_PAGE, following_user_id u1 and following_user_name Ann.
            if (type == "searchUser") {
                Log.i("xmcmxv", Constants.SEARCH_USER)

                mixPanelApi?.track(Constants.SEARCH_USER, jsonObject)

            } else {
                val eventName = when (type) {
                    "facebook" -> Constants.FB_CONNECT_TAPPED
                    "contact" -> Constants.CONTACTS_SYNC_TAPPED
                    "followTapped" -> Constants.FOLLOW_TAPPED
                    "contactInvite" -> Constants.INVITE_USER_CONTACT
                    else -> ""
                }
                Log.i("xmcmxv", eventName)
                mixPanelApi?.track(eventName, jsonObject)

            }
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    /**
     * Hides progressBar and shows userRecyclerView, each only when it has been set.
     */
    private fun hideProgressBar() {
        progressBar?.let {
            if (it != null)
                it.visibility = View.GONE
        }
        userRecyclerView?.let {
            if (it != null)
                it.visibility = View.VISIBLE
        }
    }

    /**
     * Tells the host the screen resumed, gets the Mixpanel instance for the project token and
     * starts timing INVITE_PAGE. onPause tracks that event, so Mixpanel records the time spent on
     * the screen.
     */
    override fun onResume() {
        super.onResume()
        listener.FragmentInviteFriendsOnResume()
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.INVITE_PAGE)
    }

    /**
     * Sends the timed INVITE_PAGE event before the fragment pauses.
     */
    override fun onPause() {
        mixPanelApi?.track(Constants.INVITE_PAGE)
        super.onPause()
    }

    /**
     * Starts a new Facebook login when there is no access token. The result goes to
     * FacebookLoginCallback through a new callback manager.
     */
    private fun initializeFacebookLogin() {
        // The friends permission is asked for with the basic profile and email, since the login
        // callback requests the friends list with this token.
        LoginManager.getInstance().logInWithReadPermissions(
            this,
            listOf("public_profile", "email", "user_friends")
        )
        // Like the permission-only path, the manager is ready before onActivityResult can deliver
        // the login result.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            FacebookLoginCallback(this)
        )


    }

    /**
     * Facebook-tab version of onFollowClicked. On success, the user leaves the Facebook list and,
     * if present, the contact list; an empty Facebook list hides its header and RecyclerView.
     */
    override fun onFollowFbContactClicked(
        otherUserId: String,
        invert: Boolean,
        position: Int,
        model: SuggestedContactsUser
    ) {
        startMixPanel(
            type = "followTapped",
            item = null,
            followedId = otherUserId,
            followedName = model.name,
            contactModel = null
        )
        followingViewModel.follow(otherUserId, invert)
        followingViewModel.followResponse.observe(this, Observer {
            when (it) {
                "success" -> {
                    userActionViewModel.setUserFollowed(UserFollowed(otherUserId, true))
                    userActionViewModel.setFollowedUser(true)
                    listOfFbSuggestedContacts.remove(model)
                    syncFacebookItemAdapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.view_facebook_tab_total_contact_text_view).text =
                        listOfFbSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)
                    if (listOfSuggestedContacts.contains(model)) {
                        listOfSuggestedContacts.remove(model)
                        syncContactItemAdapter.notifyDataSetChanged()
                        requireView().findViewById<TextView>(R.id.view_suggested_contacts_total_text_view).text =
                            listOfSuggestedContacts.size.toString() + " " + resources.getString(R.string.parentsToFollow)
                    }
                    if (listOfFbSuggestedContacts.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.view_facebook_tab_total_friends_layout).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.view_facebook_tab_recycler_view).visibility =
                            View.GONE
                    }
                }
                else -> {
                    val toast = Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.systemErrorMessage),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.fragment_invite_friends_progress_bar_container).visibility =
                View.GONE

        })


    }

    /**
     * Logs the invite with the contact's name and number and hides the keyboard. It then passes
     * the contact to createDynamicLink with the fragment's context and false as the third
     * argument.
     */
    override fun onContactItemClicked(contact: ContactModel) {
        startMixPanel(
            type = "contactInvite",
            item = null,
            followedId = null,
            followedName = null,
            contactModel = contact
        )
        hideSoftKeyboard(lifecycleActivity!!)
        val context = this.context!!
        createDynamicLink(contact, context, false)
    }

}
