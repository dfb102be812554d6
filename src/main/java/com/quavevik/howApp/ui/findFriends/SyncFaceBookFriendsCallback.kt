/*
 * Handles a Facebook login result by fetching the user's friends with an asynchronous Graph
 * request. When the request returns, it stores each friend id on the fragment, hides the Facebook
 * and contacts prompt layouts, and saves the synced flag to default shared preferences and to the
 * fragment. It then asks the view model to reload suggestions and sync the ids. Cancel, error and
 * malformed friend data each finish the host activity.
 */
package com.quavevik.howApp.ui.findFriends

import android.content.Context
import android.preference.PreferenceManager
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult

import org.json.JSONArray
import org.json.JSONException
import com.quavevik.howApp.extensions.lifecycleActivity

class SyncFaceBookFriendsCallback(
    private val fragment: FragmentInviteFriends
) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult?) {
        val facebookRequest = GraphRequest.newMyFriendsRequest(result!!.accessToken,
            object : GraphRequest.GraphJSONArrayCallback {
                override fun onCompleted(objects: JSONArray?, response: GraphResponse?) {
                    // Only the response's JSON body is read, and if it is null nothing happens.
                    val friendsObj = response!!.jsonObject
                    if (friendsObj != null) {
                        try {
                            val dataArray = friendsObj.getJSONArray("data")
                            // Each entry's id is appended to the fragment's existing list, so two
                            // entries grow it by two. A missing key throws JSONException before
                            // any UI or preference change.
                            for (i in 0 until dataArray.length()) {
                                val friendObj = dataArray.getJSONObject(i)
                                val friendId = friendObj.getString("id")
                                friendObj.getString("name")
                                fragment.listOfFacebookId.add(friendId)
                            }
                            // Both the view and the activity must exist before anything is hidden
                            // or saved. Otherwise the method returns with the ids collected and
                            // nothing else done.
                            val fragmentView = fragment.view ?: return
                            val hostActivity = fragment.lifecycleActivity ?: return
                            // The casts expect both ids to resolve to a ConstraintLayout inside
                            // the fragment's view.
                            val fbLayout = fragmentView
                                .findViewById(R.id.view_suggested_tab_facebook_layout) as
                                    ConstraintLayout
                            fbLayout.visibility = View.GONE
                           val contactLayout = fragmentView
                                .findViewById(R.id.view_suggested_tab_contacts_layout) as
                                    ConstraintLayout
                            contactLayout.visibility = View.GONE
                            val preferenceManger =  PreferenceManager.getDefaultSharedPreferences(hostActivity as Context)
                            val editor = preferenceManger.edit()
                            editor.putBoolean(Constants.FACEBOOK_SYNCED, true)
                            editor.apply()
                            fragment.facebookSynced = true
                            // contactSynced is called only once the contacts side has also set its
                            // flag.
                            if(fragment.contactSynced && fragment.facebookSynced){
                                fragment.listener.contactSynced()
                            }
                            fragment.viewModel.getSuggestedContacts()
                            fragment.viewModel.syncFbContacts(fragment.listOfFacebookId)
                        } catch (e: JSONException) {
                            // A JSONException from the parsing above closes the activity, leaving
                            // the preference unchanged.
                            fragment.lifecycleActivity?.finish()
                        }
                    }
                }
            })
        facebookRequest.executeAsync()

    }

    override fun onCancel() {
        fragment.lifecycleActivity?.finish()
    }

    override fun onError(error: FacebookException?) {
        fragment.lifecycleActivity?.finish()
    }
}
