/*
 * Handles the result of a Facebook login on the invite-friends screen. On success it starts an
 * asynchronous Graph request for the user's friends. When that request returns, its callback
 * copies each friend id into the fragment's list, hides the Facebook and contacts prompt layouts,
 * and records the sync in default shared preferences and on the fragment. It then asks the view
 * model to refresh suggestions and sync the ids. Cancel and error both call onBackPressed on the
 * host activity.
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

class FacebookLoginCallback(
    private val fragment: FragmentInviteFriends
) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult?) {
        // onCompleted runs later, after executeAsync, so the fragment's view and activity are
        // looked up at that point rather than now.
        val facebookRequest = GraphRequest.newMyFriendsRequest(result!!.accessToken,
            object : GraphRequest.GraphJSONArrayCallback {
                override fun onCompleted(objects: JSONArray?, response: GraphResponse?) {
                    // The parsed body comes from the response, not from the objects array, and a
                    // null body skips all the work below, including the preference write.
                    val friendsObj = response!!.jsonObject
                    if (friendsObj != null) {
                        try {
                            val dataArray = friendsObj.getJSONArray("data")
                            // Ids are appended to the fragment's list without clearing it: a data
                            // array of three friends adds three ids, and a repeated success
                            // appends them again. A missing "data", "id" or "name" key throws
                            // JSONException, which is caught below.
                            for (i in 0 until dataArray.length()) {
                                val friendObj = dataArray.getJSONObject(i)
                                val friendId = friendObj.getString("id")
                                friendObj.getString("name")
                                fragment.listOfFacebookId.add(friendId)
                            }
                            // Both layouts are hidden through safe calls, so with no view this
                            // step is skipped and the code carries on.
                            val fbLayout =
                                fragment.view
                                    ?.findViewById<ConstraintLayout>(
                                        R.id.view_suggested_tab_facebook_layout
                                    )
                            fbLayout?.visibility = View.GONE
                            val contactLayout =
                                fragment.view
                                    ?.findViewById<ConstraintLayout>(
                                        R.id.view_suggested_tab_contacts_layout
                                    )
                            contactLayout?.visibility = View
                                .GONE
                            // Without an activity the method returns here, after the ids were
                            // collected but before the flag is saved or the view model is called.
                            val ctx = fragment.lifecycleActivity ?: return
                            val preferenceManger =  PreferenceManager.getDefaultSharedPreferences(ctx as Context)
                            val editor = preferenceManger.edit()
                            editor.putBoolean(Constants.FACEBOOK_SYNCED, true)
                            editor.apply()
                            fragment.facebookSynced = true
                            // The listener fires only if the contacts sync has also finished,
                            // since facebookSynced was just set.
                            if(fragment.contactSynced && fragment.facebookSynced){
                                fragment.listener.contactSynced()
                            }
                            fragment.viewModel.getSuggestedContacts()
                            fragment.viewModel.syncFbContacts(fragment.listOfFacebookId)
                        } catch (e: JSONException) {
                            // Malformed friend data closes the whole activity.
                            fragment.lifecycleActivity?.finish()
                        }
                    }
                }
            })
        facebookRequest.executeAsync()

    }

    override fun onCancel() {
        fragment.lifecycleActivity?.onBackPressed()
    }

    override fun onError(error: FacebookException?) {
        error!!.printStackTrace()
        fragment.lifecycleActivity?.onBackPressed()
    }
}
