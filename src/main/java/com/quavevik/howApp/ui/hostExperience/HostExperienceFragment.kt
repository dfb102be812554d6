/*
 * Shows the user's hosted events near their last known location in a horizontal list, and opens
 * the screen for creating a new one. onCreateView takes view models scoped to the activity, and
 * onViewCreated calls initialize, which wires the buttons, builds the location client and checks
 * location permission. Once a location arrives it is saved to shared preferences and sent to the
 * view model, whose LiveData fills the list. Users with no stored login type are treated as guests
 * and get a bottom dialog leading to login or registration. The host activity must implement
 * NavigationInterface, and shared flags in UserActionViewModel trigger reloads.
 */
package com.quavevik.howApp.ui.hostExperience

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.createActivity.ActivityDataObservable
import com.quavevik.howApp.ui.forYou.ItemHostedAdapter
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.utils.Constants
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Also acts as the adapter's item callback, passing play, open and clap taps on to the host
 * activity or the guest dialog.
 */
class HostExperienceFragment : DaggerFragment(),
    ItemHostedAdapter.OnItemCallback {

    /**
     * A new adapter is built each time the observed list arrives non-empty, so this always holds
     * the latest list.
     */
    lateinit var hostedEventAdapter : ItemHostedAdapter

    /**
     * Created in initialize before the first permission check, which dereferences it with !!.
     */
    var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Set only when the fused provider returns a non-null last location; setUpHostExperienceView
     * returns early while it is null.
     */
    var currentLocation: Location? = null

    /**
     * Read once in initialize: true when shared preferences hold no USER_LOGIN_TYPE, and handed to
     * the adapter.
     */
    var isGuest = false

    /**
     * Assigned in onAttach by casting the context; a host that does not implement the interface
     * fails there with ClassCastException.
     */
    lateinit var listener: NavigationInterface

    var mixPanelApi : MixpanelAPI? = null

    /**
     * Supplied by Dagger through DaggerFragment's injection before the view is created.
     */
    @Inject
    lateinit var hostExperienceViewModel : HostExperienceViewModel

    @Inject
    lateinit var bookMarkViewModel: BookMarkViewModel

    /**
     * Scoped to the activity, so its activityData is shared with other screens of that activity;
     * it is cleared before the create screen opens.
     */
    lateinit var activityDataObservableViewModel : ActivityDataObservable

    /**
     * Activity-scoped holder of the postsDeleted and eventsAdded flags that setUserVisibleHint
     * observes.
     */
    lateinit var userActionViewModel: UserActionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Scoping to the activity returns the same instance other fragments in that activity get;
        // throws if the fragment has no activity.
        userActionViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(UserActionViewModel::class.java)?:throw Exception("Invalid Activity")

        activityDataObservableViewModel = ViewModelProviders.of(lifecycleActivity ?: throw Exception("Invalid Activity")).get(ActivityDataObservable::class.java)?:throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_host, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    fun initialize() {

        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)

        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        // Example: a stored login type of any string gives isGuest false; a missing key gives
        // true.
        isGuest = sharedPreferences.getString(Constants.USER_LOGIN_TYPE, null) == null

        requireView().findViewById<Button>(R.id.fragment_host_experience_button).setOnClickListener {

            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
            // TEMPORARY_EXPERIENCE_DATA is removed on every tap, before the guest check.
            sharedPreferences.edit().remove(Constants.TEMPORARY_EXPERIENCE_DATA).apply()

            requireView().findViewById<ConstraintLayout>(R.id.fragment_host_constrainLayout).visibility =
                View.VISIBLE

            val sharedPreferences1 =
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)

            // Login state is re-read at tap time rather than from isGuest, so a login after
            // initialize is recognised here.
            if (sharedPreferences1.getString(Constants.USER_LOGIN_TYPE, null) == null) {
                showLoginDialogForGuest()
            } else {
                activityDataObservableViewModel.activityData.value = null

                lifecycleActivity?.run {
                    // The top bar menu is hidden while the create screen covers the main
                    // container.
                    findViewById<ConstraintLayout>(R.id.activity_main_container_top_bar_menu_layout)?.let{
                        it.visibility = View.GONE
                    }
                    // The create fragment is added over this one, not replacing it, and put on the
                    // back stack as "create" so Back removes it.
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.activity_main_container,
                            HostExperienceCreateFragment.newInstance(),
                            "create"
                        )
                        .addToBackStack("create")
                        .commit()
                }
            }
        }

        // Needs an attached activity; the !! throws otherwise.
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(lifecycleActivity!!)

        checkForLocationPermission()

        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_host_swipe_refresh_layout)
            .setOnRefreshListener {
                checkForLocationPermission()
                // The spinner is stopped at once, while the location lookup runs on its own, so
                // the list may change after the spinner is gone.
                requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_host_swipe_refresh_layout).isRefreshing = false
            }

    }

    private fun checkForLocationPermission() {

        // Either fine or coarse permission is enough to go on; only when both are missing is fine
        // location requested.
        if (ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), Constants.REQUEST_LOCATION)
        } else {
            // lastLocation can deliver null, for instance with no cached fix; then nothing is
            // saved or loaded.
            fusedLocationProviderClient!!.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    currentLocation = location
                    updateSharedPrefData()
                    setUpHostExperienceView()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                // grantResults[0] belongs to the single permission requested; on a grant the check
                // runs again and now takes the location branch, while a denial leaves the list
                // empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkForLocationPermission()
                }
            }
        }
    }

    /**
     * Stores coordinates as strings, e.g. latitude 12.5 becomes "12.5"; skipped when the fragment
     * has no activity.
     */
    private fun updateSharedPrefData() {
        lifecycleActivity?.let {
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)

            sharedPreferences.edit {
                putString(Constants.LATITUDE, currentLocation!!.latitude.toString())
                putString(Constants.LONGITUDE, currentLocation!!.longitude.toString())
            }
        }
    }

    /**
     * Starts the fetch with the coordinates as strings, then observes the result LiveData with the
     * fragment as lifecycle owner.
     */
    private fun setUpHostExperienceView() {
        val location = currentLocation ?: return
        hostExperienceViewModel.getHostedEvents(
            location.latitude.toString(), location.longitude.toString()
        )

        hostExperienceViewModel.getListOfHostedEvents().observe(this, Observer { response ->
            val data = response.extras.posts
            // A null or empty list leaves any earlier adapter and its items in place.
            if (!data.isNullOrEmpty()) {
                Log.i("sdjfhsk", data.isNullOrEmpty().toString())

                // The adapter is given the stored ACCESS_TOKEN and the guest flag along with the
                // posts.
                hostedEventAdapter = ItemHostedAdapter(context!!,
                    response.extras.posts, this,
                    bookMarkViewModel,
                    PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                        .getString(Constants.ACCESS_TOKEN, null)!!, isGuest)

                // Horizontal, not reversed, so posts scroll left to right in list order.
                requireView().findViewById<RecyclerView>(R.id.fragment_created_host_experience_recycler_view).layoutManager =
                    LinearLayoutManager(
                        context!!
                        , LinearLayoutManager.HORIZONTAL, false)

                requireView().findViewById<RecyclerView>(R.id.fragment_created_host_experience_recycler_view).adapter = hostedEventAdapter
            }

            // Set on every emission, even an empty one, so "see all" works with no items shown.
            requireView().findViewById<TextView>(R.id.fragment_for_you_experience_see_all_text_view)
                .setOnClickListener {
                    listener.onSeeAllExperienceClicked("HostedExperience")
                }
        })
    }

    /**
     * Bottom-anchored dialog that closes on an outside touch; each of its three actions dismisses
     * it first.
     */
    private fun showLoginDialogForGuest() {

        val view =
            layoutInflater.inflate(R.layout.view_suggestion_for_guest, null)

        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.show()

        view.findViewById<TextView>(R.id.view_guest_cancel_text_view).setOnClickListener {
            if (alertDialog.isShowing)
                alertDialog.dismiss()
        }

        view.findViewById<TextView>(R.id.view_guest_login_text_view).setOnClickListener {

            if (alertDialog.isShowing)
                alertDialog.dismiss()

            lifecycleActivity?.run {
                // Launched through the fragment's startActivity, with the activity as the Intent's
                // context.
                this@HostExperienceFragment.startActivity(
                    Intent(this, LoginActivity::class.java)
                )
            }
        }

        view.findViewById<TextView>(R.id.view_guest_signup_text_view).setOnClickListener {

            if (alertDialog.isShowing)
                alertDialog.dismiss()

            lifecycleActivity?.run {
                this@HostExperienceFragment.startActivity(
                    Intent(
                        this,
                        RegisterActivity::class.java
                    )
                )
            }
        }

    }

    override fun onHostedEventPlayButtonClickedListener(mediaUri: Uri) {
        // Full-screen playback is left to the host activity.
        listener.playMediaInFullScreenClicked(mediaUri)
    }

    override fun onHostedEventItemClickedListener(postId: String, mediaType : String) {
        // mediaType is not used; the post is always reported with source "host".
        listener.onPostClicked(postId,"host")
    }

    override fun onHostEventClapClickedListener() {
        // Clap taps reported by the adapter open the guest login prompt.
        showLoginDialogForGuest()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is stored as the navigation target for all later callbacks.
        listener = context as NavigationInterface
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Observers are attached only once onCreateView has set the view model; each handler
        // reloads the list and resets its flag to false so the same change is not handled again.
        if(::userActionViewModel.isInitialized) {
            userActionViewModel.postsDeleted.observe(this, Observer { isDeleted->
                if(isDeleted) {
                    Log.i("dkfdk", "host deleted")
                    setUpHostExperienceView()
                    userActionViewModel.postsDeleted.value = false
                }
            })

            userActionViewModel.eventsAdded.observe(this, Observer {
                if(it) {
                    Log.i("dkfdk", "host added")
                    setUpHostExperienceView()
                    userActionViewModel.eventsAdded.value = false
                }
            })
        }
    }

    /**
     * Navigation the host activity must provide: full-screen media, the see-all list and opening a
     * post by id.
     */
    interface NavigationInterface {
        fun playMediaInFullScreenClicked(mediaUri: Uri)
        fun onSeeAllExperienceClicked(type: String)
        fun onPostClicked(postId: String, source : String)
    }
}
