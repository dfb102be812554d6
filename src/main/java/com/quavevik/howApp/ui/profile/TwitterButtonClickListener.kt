/*
 * Handles the Twitter button on a profile. For another user it opens their Twitter account when
 * profileData.twitter is set. For the user's own profile it either runs the Twitter login through
 * fragment.client and fetches the name from the new session, or, when a session is already held,
 * fetches the name again and opens the account once twitterProfileSynced is true.
 */
package com.quavevik.howApp.ui.profile

import android.util.Log
import android.view.View
import android.widget.Toast

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.quavevik.howApp.extensions.lifecycleActivity

class TwitterButtonClickListener(val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.otherProfile) {
            if(fragment.profileViewModel.profileData.twitter!=null) {
                fragment.openTwitterAccount(fragment.profileViewModel.profileData.twitter)
            }
        } else {
            if (fragment.twitterSession == null) {
                // client must be non-null here or the !! throws; on failure the user gets a toast
                // and nothing else changes.
                fragment.client!!.authorize(
                    fragment.lifecycleActivity, object : Callback<TwitterSession>() {
                        override fun success(result: Result<TwitterSession>) {
                            Log.i("qqweoiuwo", "success " + result)
                            val session = result.data
                            fragment.fetchTwitterName(session)

                        }

                        // fragment.context!! throws if the fragment is detached by the time this
                        // callback runs.
                        override fun failure(exception: TwitterException) {
                            Log.i(
                                "qqweoiuwo",
                                "" + exception.localizedMessage + " " + exception.message + " " + exception
                            )
                            Toast.makeText(
                                fragment.context!!,
                                "Failed to authenticate. Please try again.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    })
            } else {
                fragment.fetchTwitterName(fragment.twitterSession)
                if (fragment.twitterProfileSynced) {
                    fragment.openTwitterAccount(fragment.twitterProfileName)
                }
            }
        }
    }

}
