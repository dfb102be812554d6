/*
 * Handles the status string from a social-provider login on LoginActivity. The value "0" means
 * success and runs the same follow-up as a manual login: icon caching, analytics, push-token
 * fetch, topic subscriptions for categories, own id and followed users, then profile setup or the
 * main screen. Any other value is treated as an error text and shown to the user as it is.
 */
package com.quavevik.howApp.ui.login

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.utils.Constants
import java.util.concurrent.Executors

class SocialLoginObserver(private val loginActivity: LoginActivity) :
    Observer<String> { // social login result
    override fun onChanged(s: String) {
        if (s == "0") {
            //fetch Icons
            loginActivity.loginViewModel.getIcons()
            // Each emitted icon list is written to the database on its own new single-thread
            // executor, off the main thread.
            loginActivity.loginViewModel.listOfIcon.observe(
                loginActivity, { t ->
                    Executors.newSingleThreadExecutor().execute {
                        loginActivity.loginViewModel.bulkSaveIconToDb(t)
                    }
                })
            loginActivity.setSuperPropertiesForMixPanel()
            loginActivity.mixPanelApi?.track(Constants.SOCIAL_LOGIN)
            loginActivity.registerViewModel.getAllCategory()
            loginActivity.getFcmToken()
            loginActivity.registerViewModel.listOfCategories.observe(
                loginActivity, { t ->
                    if (!t.isNullOrEmpty()) {
                        loginActivity.subscribeToAllCategories(t)
                    }
                })
            loginActivity.subscribeToOwnId()
            loginActivity.loginViewModel.getFollowingList()
            loginActivity.loginViewModel.listOfFollowing.observe(loginActivity, { t ->
                t.extras?.let {
                    if (it.followed != null) {
                        loginActivity.subscribeToOtherUser(it.followed)
                    }
                }
            })
            val sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(loginActivity)
            // With no stored IS_FRIST flag, the default false sends the user to
            // MainContainerActivity.
            if (sharedPrefs.getBoolean(Constants.IS_FRIST, false)) {
                // first launch: set up the profile
                loginActivity.showFragment(SetUpProfileFragment.newInstance(), "SetUpProfileFragment")
            } else {
                val i = Intent(loginActivity, MainContainerActivity::class.java)
                loginActivity.startActivity(i)
            }
        } else {
            // The status string itself becomes the toast text, so the user sees whatever message
            // the producer sent.
            loginActivity.findViewById<View>(R.id.loginProgressContainer).visibility = View.GONE
            val toast: Toast =
                Toast.makeText(loginActivity, s, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
