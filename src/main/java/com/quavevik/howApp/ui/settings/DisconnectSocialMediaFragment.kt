/*
 * Lets the user link or unlink Instagram and Twitter accounts from a settings screen. The check
 * boxes record which network the select button acts on. If that network is not yet marked synced,
 * the button starts a sign-in; if it is, the button clears the stored username and synced flag.
 * Twitter sign-in goes through TwitterAuthClient, whose result arrives via onActivityResult and
 * then fetchTwitterName. Instagram sign-in opens AuthenticationDialog, which calls back
 * onCodeReceived, and that code is traded for a profile through ProfileViewModel LiveData. Each
 * outcome is written to default SharedPreferences, pushed to the activity-scoped
 * UserActionViewModel and sent to ProfileViewModel.
 */
package com.quavevik.howApp.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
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
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import dagger.android.support.DaggerFragment

import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Implements AuthenticationListener so AuthenticationDialog can deliver the Instagram code and
 * token back to this fragment.
 */
class DisconnectSocialMediaFragment : DaggerFragment(), AuthenticationListener {

    /**
     * Filled in by Dagger through DaggerFragment, which injects when the fragment attaches, so it
     * is ready before onCreateView runs.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Holds the network named by the most recently checked box. Unchecking a box does not clear
     * it, and it stays null until some box is checked.
     */
    var disconnectType: String? = null
    /**
     * Loaded from SharedPreferences in initialize; this flag and the Twitter one decide whether
     * the select button signs in or unlinks.
     */
    var instaProfileSynced = false
    private var instaProfileName: String? = null
    var twitterProfileSynced = false
    private var twitterProfileName: String? = null
    /**
     * Set in onCreateView from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity; reading it before then throws.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Created in initialize; onActivityResult forwards results to it only once it is non-null.
     */
    var client: TwitterAuthClient? = null
    private var token: String? = null
    private var code: String? = null

    companion object {
        fun newInstance(): DisconnectSocialMediaFragment {
            return DisconnectSocialMediaFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // lifecycleActivity can be null when the fragment is not attached. In that case, or if the
        // view model lookup yields null, the method throws instead of returning a view.
        val activity = lifecycleActivity
        if (activity != null) {
            val mActionViewModel = ViewModelProviders.of(activity).get(
                    UserActionViewModel::class.java)
            if (mActionViewModel != null) {
                userActionViewModel = mActionViewModel
                return inflater.inflate(R.layout.fragment_disconnect_social_media, container, false)
            }
        }
        throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Wires the back arrow, the three check boxes and the select button, and loads the synced
     * flags. It needs the view from onCreateView, since every lookup goes through requireView.
     */
    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_disconnect_social_media_back_image_view).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
                lifecycleActivity?.onBackPressed()
            }
        })

        client = TwitterAuthClient()

        // Both flags default to false when the key was never written, so a fresh install shows
        // both boxes unchecked.
        twitterProfileSynced = PreferenceManager
            .getDefaultSharedPreferences(lifecycleActivity as Context)
            .getBoolean(Constants.TWITTER_SYNCED, false)
        instaProfileSynced = PreferenceManager
            .getDefaultSharedPreferences(lifecycleActivity as Context)
            .getBoolean(Constants.INSTA_SYNCED, false)

        // The boxes are set before their listeners are attached, so this initial state leaves
        // disconnectType untouched.
        requireView().findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_instagram).isChecked = instaProfileSynced
        requireView().findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_twitter).isChecked = twitterProfileSynced
        // Each listener acts only on checking. Later code that sets isChecked = true, such as
        // after a successful sign-in, also fires it and makes that network the current
        // disconnectType.
        requireView()
            .findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_instagram)
            .setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        disconnectType = "instagram"
                    }
                }
            })
        requireView()
            .findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_twitter)
            .setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        disconnectType = "twitter"
                    }
                }
            })
        requireView()
            .findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_facebook)
            .setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        disconnectType = "facebook"
                    }
                }
            })
        requireView().findViewById<Button>(R.id.fragment_disconnect_social_media_select_button).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
                // A facebook or null type matches no branch, so the button does nothing for it.
                when(disconnectType) {
                    "instagram" -> {
                        // When not synced, the dialog fills the screen, and its results come back
                        // through onCodeReceived and onTokenReceived.
                        if (!instaProfileSynced) {
                            val alert = AuthenticationDialog(context!!, this@DisconnectSocialMediaFragment as AuthenticationListener)
                            alert.setCancelable(true)
                            alert.show()
                            val window: Window = alert.getWindow()!!
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        } else {
                            // Unlinking first tells the shared view model and the profile view
                            // model, then clears the box and the stored preferences. It resets the
                            // in-memory flag last, so the next press signs in again.
                            userActionViewModel.setInstagramConnected(InstaTwitterConnectedModel(false, null))
                            profileViewModel.removeUsername(Constants.TYPE_INSTA)
                            requireView().findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_instagram).isChecked = false
                            val editor = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit()
                            editor.putBoolean(Constants.INSTA_SYNCED, false)
                            editor.putString(Constants.INSTA_USER_NAME, null)
                            editor.apply()
                            instaProfileSynced = false
                        }
                    }
                    "twitter" -> {
                        if (!twitterProfileSynced) {
                            // Sign-in starts only when TwitterCore holds no active session. The
                            // progress overlay stays visible until the failure callback or
                            // fetchTwitterName's callbacks hide it.
                            if (getTwitterSession() == null) {
                                requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.VISIBLE
                                // authorize launches the Twitter login. Its outcome comes back
                                // through onActivityResult, which passes it to this same client,
                                // and from there to these callbacks.
                                client!!.authorize(lifecycleActivity as Activity, object:
                                    Callback<TwitterSession>() {
                                    override fun success(result: Result<TwitterSession>) {
                                        Log.i("qqweoiuwo", "success " + result)
                                        fetchTwitterName(result.data)
                                    }

                                    override fun failure(exception: TwitterException) {
                                        Log.i("qqweoiuwo", exception.localizedMessage + " " + exception.message + " " +  exception)
                                        requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.GONE
                                        Toast.makeText(context!!, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show()
                                    }
                                })
                            }
                        } else {
                            userActionViewModel.setTwitterConected(InstaTwitterConnectedModel(false, null))
                            profileViewModel.removeUsername(Constants.TYPE_TWITTER)
                            val twitterCore = TwitterCore.getInstance()
                            val twitterSessionManager = twitterCore.sessionManager
                            // Clearing the active session makes getTwitterSession return null next
                            // time, so a later press goes through authorize again.
                            twitterSessionManager.clearActiveSession()
                            requireView().findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_twitter).isChecked = false
                            val editor = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit()
                            editor.putBoolean(Constants.TWITTER_SYNCED, false)
                            editor.putString(Constants.TWITTER_USER_NAME, null)
                            editor.apply()
                            twitterProfileSynced = false
                        }
                    }
                }
            }
        })
    }

    // Return the active session
    internal fun getTwitterSession(): TwitterSession? {
        // Reads TwitterCore's session manager directly; the result is null when no user is signed
        // in.
        val twitterCore = TwitterCore.getInstance()
        val twitterSessionManager = twitterCore.sessionManager
        val sess = twitterSessionManager.activeSession
        Log.i("weiurwiw", "$sess $client")

        return sess
    }

    // Hands the login result on to the Twitter auth client
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("weiurwiw", "activity result $client")

        // Results that arrive before initialize has created the client are passed only to super.
        if (client != null) {
            client!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The host activity implements this to learn when this screen resumes.
     */
    interface NavigationInterface {
        fun fragmentOnResume()
    }

    lateinit var listener: DisconnectSocialMediaFragment.NavigationInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement NavigationInterface; otherwise this cast throws
        // ClassCastException and the fragment cannot attach.
        listener = context as DisconnectSocialMediaFragment.NavigationInterface
    }

    override fun onResume() {
        super.onResume()
        // listener is assigned in onAttach, which runs before onResume, so it is initialised by
        // this point.
        listener.fragmentOnResume()
    }

    /**
     * The email string in the success result is not used. Reaching success is what triggers
     * storing the session's userName, and either callback hides the progress overlay. If
     * twitterSession is null, the name stored is null and the shared view model is not told, but
     * the synced flag is still written as true.
     */
    fun fetchTwitterName(twitterSession: TwitterSession?) {
        client!!.requestEmail(twitterSession, object:
            Callback<String>() {
            override fun success(result: Result<String>) {
                requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.GONE
                // Order: in-memory flag, name, preferences, then the shared view model only for a
                // non-null name, then the box. Checking the box fires its listener, which sets
                // disconnectType to twitter.
                twitterProfileSynced = true
                twitterProfileName = twitterSession?.userName
                profileViewModel.addUsername(Constants.TYPE_TWITTER, twitterProfileName, null)
                val editor = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit()
                editor.putBoolean(Constants.TWITTER_SYNCED, true)
                editor.putString(Constants.TWITTER_USER_NAME, twitterProfileName)
                editor.apply()
                if (twitterProfileName != null) {
                    userActionViewModel.setTwitterConected(InstaTwitterConnectedModel(true,
                        twitterProfileName!!))
                }
                requireView().findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_twitter).isChecked = true
                profileViewModel.addUsername(Constants.TYPE_TWITTER, twitterProfileName, null)
            }

            override fun failure(exception: TwitterException) {
                requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.GONE
                Toast.makeText(context!!, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Ignores a null code. Otherwise it shows the overlay, requests the token and observes two
     * LiveData streams. Both observers use the fragment as lifecycle owner, so they stop when it
     * is destroyed, and each call adds another pair.
     */
    override fun onCodeReceived(auth_code: String?) {
        if (auth_code == null) {
            return
        }
        code = auth_code

        requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.VISIBLE

        val instaGetTokenModel = InstaGetTokenModel(auth_code)

        profileViewModel.getInstaToken(Constants.INSTA_CLIENT_ID, Constants.INSTA_SECRET, Constants.GRANT_TYPE, Constants.redirect_url, auth_code)
        profileViewModel.getConentFromInsta().observe(this, object : Observer<String> {
            override fun onChanged(profileData: String?) {
                // A null result ends the flow by hiding the overlay. A non-null one is passed to
                // getInstaProfile, whose result arrives through getInstaUserName below.
                if (profileData != null) {
                    profileViewModel.getInstaProfile(profileData)
                } else {
                    requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.GONE
                }
            }
        })
        profileViewModel.getInstaUserName().observe(this, object : Observer<String> {
            override fun onChanged(instaUserName: String?) {
                // A non-null name is persisted the same way as the Twitter path, so initialize
                // restores the checked state next time. Checking the box also sets disconnectType
                // to instagram through its listener.
                if (instaUserName != null) {
                    requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.GONE
                    requireView().findViewById<AppCompatCheckBox>(R.id.fragment_disconnect_social_instagram).isChecked = true
                    instaProfileName = instaUserName
                    val editor = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity as Context).edit()
                    editor.putBoolean(Constants.INSTA_SYNCED, true)
                    editor.putString(Constants.INSTA_USER_NAME, instaUserName)
                    editor.apply()
                    userActionViewModel.setInstagramConnected(InstaTwitterConnectedModel(true, instaUserName))
                    instaProfileSynced = true
                    profileViewModel.addUsername(Constants.TYPE_INSTA, null, instaUserName)
                } else {
                    requireView().findViewById<View>(R.id.fragment_disconnect_social_media_progress_bar_container).visibility = View.GONE
                }
            }
        })

        Log.i("weiurwiw", "code received")
    }

    override fun onTokenReceived(auth_token: String?) {
        // A null token is ignored; otherwise it is kept in token.
        if (auth_token == null) {
            return
        }
        token = auth_token

        Log.i("weiurwiw", "token received")
    }

}
