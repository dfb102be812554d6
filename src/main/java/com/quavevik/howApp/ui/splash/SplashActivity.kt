/*
 * Runs the app's entry screen: an onboarding ViewPager with dot indicators, buttons that lead to
 * registration, login or a skip path, and a check that sends an already signed-in user straight to
 * MainContainerActivity. onCreate wires the views and hides the action buttons, and onResume
 * reveals them and, when a login type is stored in default SharedPreferences, asks SplashViewModel
 * for the session state. A Firebase dynamic link in the launching intent is read once per
 * instance: a referId is saved to preferences, while a param link is saved, enriched with a
 * geocoded address and device text, and handed to the view model. The skip path and a successful
 * session both register Mixpanel super properties before opening the main screen.
 */
package com.quavevik.howApp.ui.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.OnBoardingViewPagerAdapter
import com.quavevik.howApp.base.NetworkObservingBaseActivity
import com.quavevik.howApp.entity.StoreDeepLinkModel
import com.quavevik.howApp.extensions.checkForLocationPermission
import com.quavevik.howApp.ui.login.LoginActivity
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.register.RegisterActivity
import com.quavevik.howApp.ui.register.RegisterViewModel
import com.quavevik.howApp.utils.Constants
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class SplashActivity : NetworkObservingBaseActivity() {
    /**
     * One indicator ImageView per onboarding page, created in onCreate; index i matches ViewPager
     * page i, so dotscount must equal the adapter count used to size this array.
     */
    private var dots: Array<ImageView?>? = null
    private var dotscount: Int = 0
    /**
     * Address line from getAddress for the stored coordinates; stays null when no coordinates are
     * saved or geocoding finds nothing, and is passed as-is into StoreDeepLinkModel.
     */
    var location: String?=null
    /**
     * Created only in the param branch of handleDynamicLink, before checkForLocationPermission,
     * whose granted path dereferences it with !!.
     */
    var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Last known device location; set just before updateSharedPrefData, which reads it with !!.
     */
    var currentLocation : Location? = null
    var mixPanelApi : MixpanelAPI? = null
    /**
     * Guard flags so each LiveData observer is added once per activity instance; repeated skip
     * taps or onResume calls would otherwise stack observers and run the navigation once per
     * observer.
     */
    private var tempTokenObserved = false
    private var toastMessageObserved = false
    /**
     * Makes handleDynamicLink act only once per instance even though both onCreate and onStart
     * call it.
     */
    private var dynamicLinkHandled = false
    @Inject
    lateinit var viewModel: SplashViewModel

    @Inject
    lateinit var registerViewModel: RegisterViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Log.i("mnmcxbv", Build.VERSION.RELEASE)
        val reset = intent.getBooleanExtra("reset", false)
        Log.i("SplashActivity",reset.toString())
        mixPanelApi = MixpanelAPI.getInstance(this, Constants.MIXPANEL_TOKEN)
        handleDynamicLink()
        // The action buttons start hidden here and are made visible in onResume, so they appear
        // only after the first resume.
        findViewById<Button>(R.id.button_splash_getting_started1).visibility=View.GONE
        findViewById<TextView>(R.id.textView_splash_already_have_account).visibility=View.GONE
        findViewById<TextView>(R.id.activity_splash_skip_text_view).visibility=View.GONE
        findViewById<Button>(R.id.view_on_boarding_open_tour).visibility=View.GONE
        findViewById<Button>(R.id.button_splash_getting_started1).setOnClickListener {
            mixPanelApi?.track(Constants.GET_STARTED)
            val intent = Intent(this, RegisterActivity::class.java)
            intent.putExtra("FROM_SPLASH_ACTIVITY", true)
            startActivity(intent) }

        findViewById<TextView>(R.id.textView_splash_already_have_account).setOnClickListener {
            mixPanelApi?.track(Constants.ALREADY_HAVE_ACCOUNT)
            val intent =
                Intent(this, LoginActivity::class.java)
            intent.putExtra("FROM_SPLASH_ACTIVITY", true)
            startActivity(intent) }

        findViewById<TextView>(R.id.activity_splash_skip_text_view).setOnClickListener { onSkip() }

        //hiding the progress bar if no login type is stored
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Despite the name, this holds the stored login type; null means no earlier sign-in was
        // saved, and onResume then skips the session check, so the progress bar is hidden here.
        val userId = preferences.getString(Constants.USER_LOGIN_TYPE, null)
        if (userId == null) {
            findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility=View.GONE
        }

        val adapter = OnBoardingViewPagerAdapter()
        findViewById<ViewPager>(R.id.activity_on_boarding_viewpager).adapter = adapter
        // Keeps up to eight pages on each side of the current one attached, so swiping back and
        // forth does not recreate page views.
        findViewById<ViewPager>(R.id.activity_on_boarding_viewpager).offscreenPageLimit =
            8

        // Worked example: an adapter count of 4 builds four dots, each with a 24-pixel right
        // margin, added left to right into the slider LinearLayout.
        dotscount = adapter.count
        dots = arrayOfNulls(dotscount)

        for (i in 0 until dotscount) {

            dots!![i] = ImageView(this)
            dots!![i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.non_activie_dot
                )
            )

            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(0, 0, 24, 0)
            findViewById<LinearLayout>(R.id.fragment_on_boarding_slider_dots).addView(
                dots!![i],
                params
            )

        }
        // The first dot starts active because the pager opens on page 0; indexing dots[0] requires
        // the adapter to have at least one page.
        dots!![0]?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active_dots))
        findViewById<ViewPager>(R.id.activity_on_boarding_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixel: Int) {}

            // Resets every dot to the inactive drawable, then marks the selected one; for position
            // 2 with four pages, dots 0, 1 and 3 end inactive and dot 2 active.
            override fun onPageSelected(position: Int) {
                for (i in 0 until dotscount) {
                    dots!![i]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SplashActivity,
                            R.drawable.non_activie_dot
                        )
                    )
                }
                dots!![position]?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SplashActivity,
                        R.drawable.active_dots
                    )
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        //8th onBording screen

        findViewById<TextView>(R.id.view_on_boarding_eight_already_have_account).setOnClickListener {
            // Tracks the event before navigating; a JSONException here is only logged, so the
            // login screen still opens.
            try{
                mixPanelApi?.track(Constants.ALREADY_HAVE_ACCOUNT)}
            catch (e:JSONException){
                Timber.i("Unable to create JSON object")
            }
            val intent =
                Intent(this, LoginActivity::class.java)
            intent.putExtra("FROM_SPLASH_ACTIVITY", true)
            startActivity(intent) }

        findViewById<Button>(R.id.view_on_boarding_eight_getting_started1).setOnClickListener {
            try
            {
                mixPanelApi?.track(Constants.GET_STARTED)
            }
            catch (e:JSONException){
                Timber.i("Unable to create JSON object")
            }
            val intent = Intent(this, RegisterActivity::class.java)
            intent.putExtra("FROM_SPLASH_ACTIVITY", true)
            startActivity(intent) }

        // The page-eight skip shows that page's own progress bar; the observer in onSkip hides it
        // again on both success and error.
        findViewById<TextView>(R.id.view_on_boarding_eight_skip_text_view).setOnClickListener {
            findViewById<ProgressBar>(R.id.view_on_boarding_eight_progress_bar).visibility=View.VISIBLE
            onSkip()
        }

        //Open Tour
        findViewById<Button>(R.id.view_on_boarding_open_tour).setOnClickListener {
            mixPanelApi?.track(Constants.OPEN_TOUR)
            // Open Tour rewinds to the first page and swaps from the login layout to the info
            // layout; onResume reverses this swap.
            findViewById<ViewPager>(R.id.activity_on_boarding_viewpager).currentItem=0
            findViewById<RelativeLayout>(R.id.activity_splash_info_constraintLayout).visibility=View.VISIBLE
            findViewById<ConstraintLayout>(R.id.activity_splash_login_constraintLayout).visibility=View.GONE
        }
    }

    /**
     * onSkip()
     * call api to get temp token
     * redirect user to home screen on success
     * */
    private fun onSkip() {
        // Each call asks the view model for a fresh temp token, but the observer below is attached
        // only on the first call; later results arrive through that same observer.
        findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility = View.VISIBLE
        viewModel.getTempToken()
        if (tempTokenObserved) return
        tempTokenObserved = true
        // Only the strings "success" and "error" are handled; any other value leaves the progress
        // bars as they are. Success registers placeholder Mixpanel super properties through
        // skip=true before opening the main screen.
        viewModel.getTempTokenResponse().observe(this, Observer {
            when (it) {
                "success" -> {
                    findViewById<ProgressBar>(R.id.view_on_boarding_eight_progress_bar).visibility=View.GONE
                    findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility=View.GONE
                    setSuperPropertiesForMixPanel(true)
                    startActivity(Intent(this, MainContainerActivity::class.java)) }
                "error" -> {
                    findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility=View.GONE
                    findViewById<ProgressBar>(R.id.view_on_boarding_eight_progress_bar).visibility=View.GONE
                    Toast.makeText(this, resources.getString(R.string.systemErrorMessage), Toast.LENGTH_SHORT).show() }
            }
        })
    }

    override fun onResume() {
        // Same login-type key as in onCreate: only when one is stored does the session check run,
        // and it may start MainContainerActivity.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val userId = preferences.getString(Constants.USER_LOGIN_TYPE, null)
        if(userId!=null){
        checkForExistingLoginSession()}

        // These run after the session check whatever its result, so on every resume the login
        // layout and all four action buttons become visible and the info layout is hidden.
        findViewById<RelativeLayout>(R.id.activity_splash_info_constraintLayout).visibility=View.GONE
        findViewById<ConstraintLayout>(R.id.activity_splash_login_constraintLayout).visibility=View.VISIBLE
        findViewById<Button>(R.id.button_splash_getting_started1).visibility=View.VISIBLE
        findViewById<TextView>(R.id.textView_splash_already_have_account).visibility=View.VISIBLE
        findViewById<TextView>(R.id.activity_splash_skip_text_view).visibility=View.VISIBLE
        findViewById<Button>(R.id.view_on_boarding_open_tour).visibility=View.VISIBLE
        super.onResume()
    }

    /**
     * checkForExistingLoginSession()
     * ask the viewModel whether the user has already signed in
     * if so, start activity MainContainerActivity
     * otherwise show the login options
     * */
    private fun checkForExistingLoginSession() {
        // Starts the category load on the register view model before the session state is read.
        registerViewModel.getAllCategory()
        // The session check returns an Int; 1 leads to the main screen, while 2 and any other
        // value both hide the progress bar and show the action buttons.
        val loginSession=viewModel.checkForExistingLoginSession()
        Log.i("cnvxbnmvjhdgs",loginSession.toString())
        when (loginSession) {
            1 -> {
                //call subscribe get date and un subscribe and subscribe to new topic
                findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility =
                    View.GONE
                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(this)
                //get the Inactive topic
                val topic =
                    sharedPreferences.getString(Constants.IN_ACTIVE, null)
                // Moves the push subscription to a topic for the current date: the previously
                // stored topic, if any, is unsubscribed, then HOWAPP_DATE_ plus the yyyy_MM_dd
                // date is stored under IN_ACTIVE and subscribed, so the next session check
                // unsubscribes it in turn.
                topic?.apply {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(
                        topic
                    )
                }
                //format the current date as yyyy_MM_dd
                var simpleDateFormat =
                    SimpleDateFormat("yyyy_MM_dd", Locale.US)
                var newDate =simpleDateFormat.format(Date())
                val sharedPreference =
                    PreferenceManager.getDefaultSharedPreferences(this)
                val editor = sharedPreference.edit()
                Log.i("skdjhfsjdfs", "splahs manual login unsubscrvie " + topic+" subscribe HOWAPP_DATE_" + newDate)
                editor.putString(Constants.IN_ACTIVE, "HOWAPP_DATE_" + newDate)
                editor.apply()
                FirebaseMessaging.getInstance().subscribeToTopic("HOWAPP_DATE_" + newDate);
                startActivity(Intent(this, MainContainerActivity::class.java))
            }
            2 -> {
                Log.i("Social Signup", "Data")
                // switch to login screen
                findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility =
                    View.GONE
                findViewById<Button>(R.id.button_splash_getting_started1).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.textView_splash_already_have_account).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.activity_splash_skip_text_view).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.view_on_boarding_open_tour).visibility = View.VISIBLE

            }
            else -> {

                // switch to login screen
                findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility =
                    View.GONE
                findViewById<Button>(R.id.button_splash_getting_started1).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.textView_splash_already_have_account).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.activity_splash_skip_text_view).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.view_on_boarding_open_tour).visibility = View.VISIBLE
            }
        }

        // The toast observer is attached only on the first session check of this instance, since
        // onResume may call this method many times.
        if (toastMessageObserved) return
        toastMessageObserved = true
        viewModel.getToastMessage().observe(this, Observer<String> { toastMessage ->
            findViewById<ProgressBar>(R.id.activity_splash_progress_bar).visibility=View.GONE
            // The message "0" is treated as success: it registers the user's stored Mixpanel
            // properties and opens the main screen; any other text is shown as a toast.
            if(toastMessage == "0"){
                setSuperPropertiesForMixPanel(skip = false)
                val intent2 = Intent(this,MainContainerActivity::class.java)
                startActivity(intent2)
            }
            else{
                val toast =
                    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT)
                toast.show()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The link is already handled in onCreate, so this call returns without acting again
        // for the same activity instance.
        handleDynamicLink()
    }

    private fun handleDynamicLink() {
        if (dynamicLinkHandled) return
        dynamicLinkHandled = true
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
                // A referId takes precedence: when present only it is stored, and the param branch
                // runs only when referId is absent. A null result or one without a link clears
                // DEEP_LINK_URL.
                if (it != null && it?.link!=null) {
                    Log.i("SplashActivityData","we have a dynamic link "+ it?.link)
                    val referId = it?.link?.getQueryParameter("referId")
                    val params = it?.link?.getQueryParameter("param")
                    if (referId != null){
                        val preferance = PreferenceManager.getDefaultSharedPreferences(this)
                        val editor = preferance.edit()
                        editor.putString(Constants.DYNAMIC_LINK_REFER_ID, referId)
                        editor.apply()
                        Log.i("SplashActivityData", "Dynamic link $referId")
                    }

                    //param
                    else if(params != null){
                        val preferance = PreferenceManager.getDefaultSharedPreferences(this)
                        val editor = preferance.edit()
                        // Stores the whole link text, not just the param value, under
                        // DEEP_LINK_URL.
                        editor.putString(Constants.DEEP_LINK_URL, it?.link?.toString())
                        editor.apply()
                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                        // Either requests the permission or, when already granted, starts an
                        // asynchronous last-location fetch that saves coordinates to preferences;
                        // the lines below read whatever coordinates are stored at this moment.
                        checkForLocationPermission()
                        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
                        val latitude = sharedPref.getString(Constants.LATITUDE, null)
                        val longitude = sharedPref.getString(Constants.LONGITUDE, null)
                        if(latitude!=null && longitude!=null){
                            val userLatlng = LatLng(sharedPref.getString(Constants.LATITUDE, "0")!!.toDouble(),sharedPref.getString(Constants.LONGITUDE, "0")!!.toDouble())
                            location = getAddress(userLatlng)
                        }
                        var deviceInfo = getDeviceInformation()
                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
                        // The deep link is passed to the view model only when an access token is
                        // already stored; otherwise only the saved DEEP_LINK_URL remains.
                        val token = sharedPreferences.getString(Constants.ACCESS_TOKEN, null)
                        //do store deeplink api call here
                            if (token != null) {
                                viewModel.storeDeepLink(StoreDeepLinkModel(token,params,location,deviceInfo))
                            }
                    }

                }
                else{
                    val preference = PreferenceManager.getDefaultSharedPreferences(this)
                    val editor = preference.edit()
                    // Writing null removes the key, so a launch without a link leaves no earlier
                    // deep link URL behind.
                    editor.putString(Constants.DEEP_LINK_URL,null)
                    editor.apply()
                }
            }
            .addOnFailureListener(
                object : OnFailureListener {
                    // A failure is only logged; stored preferences are left unchanged.
                    override fun onFailure(e: Exception) {
                        Log.i("SplashActivityData","oops!! couldn't receive the dynamic link ")
                    }
                }
            )
    }

    /**
     * Returns the first address line of the first geocoder match, or null when there is no match
     * or the lookup throws IOException, for example when the network is unavailable.
     */
    private fun getAddress(latLng: LatLng): String? {
        val geocoder = Geocoder(this)
        var addressText: String? = null

        try {
            val addresses: List<Address>? = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            // first address line of the first match
            if (null != addresses && addresses.isNotEmpty()) {
                addressText = addresses[0].getAddressLine(0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return addressText
    }

    /**
     * Builds one line of text with the OS release, manufacturer and model, passed as the device
     * field of StoreDeepLinkModel.
     */
    private fun getDeviceInformation(): String {
        return "Android version ${Build.VERSION.RELEASE} Device name ${Build.MANUFACTURER} ${Build.MODEL}"
    }

    /**
     * This private method shares its name with the imported extension; the call with an argument
     * resolves to the imported checkForLocationPermission, not to this method. It either requests
     * ACCESS_FINE_LOCATION or, when granted, reads the last known location.
     */
    private fun checkForLocationPermission() {
        if(!checkForLocationPermission(this)){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), Constants.REQUEST_LOCATION)
        }
        else{
            // lastLocation can deliver null, for example when no fix is cached, in which case
            // nothing is stored.
            fusedLocationProviderClient!!.lastLocation.addOnSuccessListener {
                if(it!=null){
                    currentLocation = it
                    updateSharedPrefData()
                }
            }
        }
    }

    //on permission accept result
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On grant this re-enters checkForLocationPermission, which now takes the fetch branch;
        // fusedLocationProviderClient was already set, because handleDynamicLink is the only other
        // caller and it sets the client before requesting.
        if(requestCode == Constants.REQUEST_LOCATION){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkForLocationPermission()
            }
        }
    }

    private fun updateSharedPrefData() {
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreference.edit()
        editor.putString(Constants.LATITUDE, currentLocation!!.latitude.toString())
        editor.putString(Constants.LONGITUDE, currentLocation!!.longitude.toString())
        editor.apply()

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Registers Mixpanel super properties, which the Mixpanel SDK attaches to later tracked
     * events. With skip true every identity field is the placeholder temp; otherwise each field is
     * added only when its preference is present, and login_type uses USER_PROVIDER instead when
     * the stored type is social.
     */
    private fun setSuperPropertiesForMixPanel(skip: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("os_version",Build.VERSION.RELEASE)
        jsonObject.put("device","Android")
        if(skip){
            jsonObject.put("user_id","temp")
            jsonObject.put("user_name","temp")
            jsonObject.put("email","temp")
            jsonObject.put("login_type","temp")
            jsonObject.put("age_group", emptyList<String>())
            Log.i("xpqoe",jsonObject.toString())
            mixPanelApi?.registerSuperProperties(jsonObject)
        }
        else{
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
            if(sharedPref.getString(Constants.USER_ID, null)!=null){
                jsonObject.put("user_id", sharedPref.getString(Constants.USER_ID, null))
            }
            if(sharedPref.getString(Constants.USER_NAME, null)!=null){
                jsonObject.put("user_name",sharedPref.getString(Constants.USER_NAME, null))
            }
            if(sharedPref.getString(Constants.USER_EMAIL, null)!=null){
                jsonObject.put("email",sharedPref.getString(Constants.USER_EMAIL, null))
            }
            if(sharedPref.getString(Constants.USER_LOGIN_TYPE, null)!=null){
                if(sharedPref.getString(Constants.USER_LOGIN_TYPE, null) == "social"){
                    jsonObject.put("login_type",sharedPref.getString(Constants.USER_PROVIDER, null))
                }
                else{
                    jsonObject.put("login_type",sharedPref.getString(Constants.USER_LOGIN_TYPE, null))
                }
            }
            // age_group comes from the routine view model here, while the skip branch sends an
            // empty list.
            jsonObject.put("age_group", routineViewModel.getAge())
            Log.i("xpqoe",jsonObject.toString())
            mixPanelApi?.registerSuperProperties(jsonObject)
        }
    }
}
