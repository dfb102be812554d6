/*
 * Runs the settings screen. It sends menu taps to the host activity through
 * SettingsNavigationInterface, opens a mail chooser for support, shows the app version, and
 * connects or disconnects Insta and Twitter accounts. Each account's sync state is read from the
 * default shared preferences when the view is created and held in the two Synced flags. Every
 * connect or disconnect writes that state back and also calls ProfileViewModel and the
 * activity-scoped UserActionViewModel. Twitter login goes through TwitterAuthClient, whose result
 * must be passed back in onActivityResult. Insta login opens an AuthenticationDialog, and the code
 * given to onCodeReceived drives a chain: token, then profile, then a stored username.
 */
package com.quavevik.howApp.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.InstaGetTokenModel
import com.quavevik.howApp.entity.InstaTwitterConnectedModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.AuthenticationDialog
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_settings.*

import org.json.JSONException

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Implements AuthenticationListener so it can pass itself to AuthenticationDialog and receive
 * onCodeReceived and onTokenReceived.
 */
class SettingsFragment : DaggerFragment() , AuthenticationListener {

    /**
     * Set in onAttach. Every navigation click handler and onResume call it, so the host activity
     * must be attached first.
     */
    lateinit var listener: SettingsNavigationInterface
    var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * Chooses whether a tap on the Twitter button connects or disconnects. It mirrors the
     * TWITTER_SYNCED preference.
     */
    internal var twitterProfileSynced = false
    private var instaProfileSynced = false
    lateinit var userActionViewModel: UserActionViewModel

    private var twitterProfileName: String? = null
    private var instaProfileName: String? = null

    /**
     * Holds the last non-null value from onTokenReceived. Nulls are ignored there.
     */
    private var token: String? = null
    private var code: String? = null

    /**
     * Created in initialize. onActivityResult uses a safe call, so a result that arrives before
     * then is skipped.
     */
    var client: TwitterAuthClient? = null

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * The host activity must implement this; onAttach casts the context to it.
     */
    interface SettingsNavigationInterface {
        fun onAccountClicked()
        fun onPrivacyPolicyClicked()
        fun onTermsAndConditionsClicked()
        fun onSubscriptionClicked()
        fun onChangeAgeGroupClicked()
        fun onChangeLanguageClicked()
        fun onEditNotificationClicked()
        fun onDisconnectSocialMediaClicked()
        fun onDownloadsClicked()
        fun onSettingFragmentResume()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping the ViewModel to the activity lets other fragments of the same activity see the
        // connected state set here. A missing activity throws instead of returning a view.
        lifecycleActivity?.run {
            userActionViewModel = ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize(){

        // Runs from onViewCreated because the synthetic view properties used below only resolve
        // after the layout is inflated.
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN);
        client = TwitterAuthClient ()

        // Both reads use the same default preferences file. The false default means a fresh
        // install shows both accounts as not connected.
        val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
        this.twitterProfileSynced = preferences.getBoolean(Constants.TWITTER_SYNCED, false)

        val preferencesInsta = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
        this.instaProfileSynced = preferencesInsta.getBoolean(Constants.INSTA_SYNCED, false)


        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mail. If no
        // app can take it, the exception message is shown as a toast.
        fragment_settings_contact_support_button.setOnClickListener {
            val to = arrayOf("hello@mail.example")
            val subject = "Feedback"
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.type = "text/plain"
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_EMAIL, to)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(Intent.createChooser(intent, "Choose Email Client..."))
            }
            catch (ex: Exception) {
                Toast.makeText(context, ex.message, Toast.LENGTH_LONG)
                        .show()
            }
        }

        // Each label shows what a tap will do: connect when the flag is false, disconnect when it
        // is true.
        if (instaProfileSynced){
            fragment_settings_connect_insta.text = resources.getString(R.string.disConnectInsta)
        }
        else{
            fragment_settings_connect_insta.text= resources.getString(R.string.connectInsta)
        }

        if (twitterProfileSynced){
            fragment_settings_connect_twitter.text = resources.getString(R.string.disConnectTwitter)
        }
        else{
            fragment_settings_connect_twitter.text = resources.getString(R.string.connectTwitter)
        }


        fragment_settings_social_media_text_view.setOnClickListener{
            listener.onDisconnectSocialMediaClicked()
        }

        fragment_settings_connect_insta.setOnClickListener {
            if (!instaProfileSynced)
            {
                // The dialog receives this fragment as its listener and is sized to fill the
                // screen after show() is called.
                val authenticationDialog = AuthenticationDialog(context!!, this)
                authenticationDialog.setCancelable(true)
                authenticationDialog.show()
                val window = authenticationDialog.window
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }else
            {
                // Disconnect order: clear the shared connected state, remove the stored username,
                // reset the label, clear both preference keys, then drop the flag so the next tap
                // connects.
                userActionViewModel.setInstagramConnected(InstaTwitterConnectedModel(false, null))
                profileViewModel.removeUsername(Constants.TYPE_INSTA)
                fragment_settings_connect_insta.text= resources.getString(R.string.connectInsta)
                val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
                val editor = preferences.edit()
                editor.putBoolean(Constants.INSTA_SYNCED, false)
                editor.putString(Constants.INSTA_USER_NAME, null)
                editor.apply()
                instaProfileSynced = false
            }

        }

        fragment_settings_connect_twitter.setOnClickListener {

            if (!twitterProfileSynced)
            {
                // Login starts only when there is no active session. If a session exists while the
                // flag is false, the tap changes nothing.
                if(getTwitterSession() == null) {
                    fragment_settings_progress_bar_container.visibility = View.VISIBLE
                    // authorize opens the Twitter login. Its callback fires once onActivityResult
                    // forwards the result. The progress overlay stays up until fetchTwitterName
                    // finishes or login fails.
                    client!!.authorize(lifecycleActivity as Activity, object : Callback<TwitterSession>() {
                        override fun success(result: Result<TwitterSession>) {
                            Log.i("qqweoiuwo", "success " + result)
                            val session = result.data
                            fetchTwitterName(session)
                        }

                        override fun failure(exception: TwitterException) {
                            Log.i("qqweoiuwo", exception.localizedMessage + " " + exception.message + " " + exception)
                            fragment_settings_progress_bar_container.visibility = View.GONE
                            Toast.makeText(context!!, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
            else{
                userActionViewModel.setTwitterConected(InstaTwitterConnectedModel(false, null))
                profileViewModel.removeUsername(Constants.TYPE_TWITTER)
                // Clearing the active session makes getTwitterSession return null, so the next
                // connect goes through authorize again.
                TwitterCore.getInstance().sessionManager.clearActiveSession()
                fragment_settings_connect_twitter.text= resources.getString(R.string.connectTwitter)

                val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
                val editor = preferences.edit()
                editor.putBoolean(Constants.TWITTER_SYNCED, false)
                editor.putString(Constants.TWITTER_USER_NAME, null)
                editor.apply()
                twitterProfileSynced = false

            }

        }

        fragment_settings_downloads_text_view.setOnClickListener {
            listener.onDownloadsClicked()
        }

        fragment_settings_back_image_view.setOnClickListener {
            lifecycleActivity!!.onBackPressed()
        }

        fragment_settings_account_text_view.setOnClickListener {
            listener.onAccountClicked()
        }

        fragment_settings_change_language_text_view.setOnClickListener {
            listener.onChangeLanguageClicked()
        }

        fragment_settings_privacy_policy_text_view.setOnClickListener {
            listener.onPrivacyPolicyClicked()
        }

        fragment_settings_subscription_text_view.setOnClickListener {
            listener.onSubscriptionClicked()
        }

        fragment_settings_terms_and_condition_text_view.setOnClickListener {
            listener.onTermsAndConditionsClicked()
        }

        fragment_settings_select_age_group_text_view.setOnClickListener {
            listener.onChangeAgeGroupClicked()
        }

        // The label is the R.string.version text, a space, then versionName. A null packageInfo
        // prints as the literal text null.
        val packageInfo = context?.packageManager?.getPackageInfo(context?.packageName!!, PackageManager.GET_ACTIVITIES)
        fragment_settings_version_no_text_view.text = "${resources.getString(R.string.version)} ${packageInfo?.versionName}"


    }

    override fun onResume() {
        super.onResume()
        // Tells the host each time the screen becomes visible, including on return from screens
        // opened through the listener.
        listener.onSettingFragmentResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement SettingsNavigationInterface.
        listener = context as SettingsNavigationInterface
    }

    /**
     * A null code returns before the progress overlay is shown, so the screen stays as it was.
     */
    override fun onCodeReceived(code: String?) {

        if (code == null) {
            return
        }

        this.code = code

        fragment_settings_progress_bar_container.visibility = View.VISIBLE

        val tokenData = InstaGetTokenModel(code)

        // Exchanges the code, client id, secret, grant type and redirect URL for a token. The
        // result arrives through conentFromInsta.
        profileViewModel.getInstaToken(Constants.INSTA_CLIENT_ID, Constants.INSTA_SECRET, Constants.GRANT_TYPE, Constants.redirect_url, code)


        // Observers are bound to the fragment's lifecycle. A non-null token asks for the profile,
        // which feeds instaUserName. A null token only hides the overlay.
        profileViewModel.conentFromInsta.observe(this, Observer { token ->
            if (token != null)
            {
                profileViewModel.getInstaProfile(token)
            }
            else{
                fragment_settings_progress_bar_container.visibility = View.GONE
            }
        })

        // A non-null username completes the connect: update the label, store both preference keys,
        // track the event, publish the connected state, set the flag, and record the name in the
        // Insta slot of addUsername.
        profileViewModel.instaUserName.observe(this, Observer { userName ->
            if (userName != null)
            {
                fragment_settings_progress_bar_container.visibility = View.GONE
                fragment_settings_connect_insta.text= resources.getString(R.string.disConnectInsta)

                instaProfileName = userName
                val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
                val editor = preferences.edit()
                editor.putBoolean(Constants.INSTA_SYNCED, true)
                editor.putString(Constants.INSTA_USER_NAME, userName)
                editor.apply()
                startMixPanel("instaSynced")

                userActionViewModel.setInstagramConnected(InstaTwitterConnectedModel(true, userName))

                instaProfileSynced = true

                profileViewModel.addUsername(Constants.TYPE_INSTA, null, userName)

            }
            else{
                fragment_settings_progress_bar_container.visibility = View.GONE
            }
        })

    }

    /**
     * Returns the SDK's active session, or null when none exists, and logs it along with the
     * client.
     */
    internal fun getTwitterSession() : TwitterSession?{
        val session = TwitterCore.getInstance().sessionManager.activeSession

        Log.i("weiurwiw", session?.toString()+ " " + client.toString())

        return session
    }

    /**
     * Passing the result to TwitterAuthClient lets the authorize callback set up in the Twitter
     * click handler run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.i("weiurwiw", "activity result "+ client.toString())
        client?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * requestEmail acts as the final check after authorize. On success the name comes from
     * twitterSession.userName, not from the result string.
     */
    fun fetchTwitterName(twitterSession: TwitterSession?) {


        client!!.requestEmail(twitterSession, object : Callback<String>() {
            override fun success(result: Result<String>) {
                fragment_settings_progress_bar_container.visibility = View.GONE

                this@SettingsFragment.twitterProfileSynced = true

                twitterProfileName = twitterSession?.userName

                // The Twitter name goes in the second argument of addUsername. The Insta path
                // passes its name in the third.
                profileViewModel.addUsername(Constants.TYPE_TWITTER, twitterProfileName, null)

                val preferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context)
                val editor = preferences.edit()
                editor.putBoolean(Constants.TWITTER_SYNCED, true)
                editor.putString(Constants.TWITTER_USER_NAME, twitterProfileName)
                editor.apply()
                startMixPanel("twitterSynced")
                // The connected state is published only when the session has a username.
                this@SettingsFragment.twitterProfileName?.let {
                    userActionViewModel.setTwitterConected(InstaTwitterConnectedModel(true, it))
                }

                fragment_settings_connect_twitter.text= resources.getString(R.string.disConnectTwitter)

                profileViewModel.addUsername(Constants.TYPE_TWITTER, twitterProfileName, null)
            }

            // Hides the overlay and leaves the flag and preferences as they were, so a later tap
            // tries again.
            override fun failure(exception: TwitterException) {
                fragment_settings_progress_bar_container.visibility = View.GONE
                Toast.makeText(context!!, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Ignores null tokens. Otherwise it stores the token in the token field.
     */
    override fun onTokenReceived(auth_token: String?) {
        if (auth_token == null) {
            return
        }

        token = auth_token

    }

    // Tracks the Mixpanel event that matches the given sync type
    private fun startMixPanel(type: String){
        // Maps only "instaSynced" to INSTA_CONNECT and "twitterSynced" to TWITTER_CONNECT. Any
        // other type tracks the initial value of connect. A JSONException is logged and not
        // rethrown.
        try {
            var connect : String? =""
            when(type) {
                "instaSynced" -> connect = Constants.INSTA_CONNECT
                "twitterSynced" -> connect = Constants.TWITTER_CONNECT

            }
            Log.i("xmcmxv", " "+connect)
            mixPanelApi?.track(connect)
        }
        catch (e: JSONException) {
            Timber.i("Unable to create JSON object");
        }
    }


}
