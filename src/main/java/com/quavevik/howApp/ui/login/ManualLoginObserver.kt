/*
 * Reacts to the status string of a username/password login and drives LoginActivity accordingly.
 * "Success" starts icon caching, push-token and analytics setup, and topic subscriptions for
 * categories, the user's own id and followed users, then opens profile setup or the main screen.
 * "email not verified" shows a reusable alert dialog. A wrong-credentials status and every other
 * value, null included, hide the progress overlay and show a toast. All state it touches, such as
 * alert11, dialoglayout and builder, lives on the activity.
 */
package com.quavevik.howApp.ui.login

import android.app.AlertDialog
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.welcome.SetUpProfileFragment
import com.quavevik.howApp.utils.Constants
import java.util.concurrent.Executors

class ManualLoginObserver(private val loginActivity: LoginActivity) : Observer<String> {
    override fun onChanged(s: String?) {
        when (s) {
            "Success" -> {
                //fetch Icons
                loginActivity.loginViewModel.getIcons()
                // Each emitted icon list is saved to the database on a fresh single-thread
                // executor, which keeps the bulk write off the main thread.
                loginActivity.loginViewModel.listOfIcon.observe(
                    loginActivity, { t ->
                        Executors.newSingleThreadExecutor().execute {
                            loginActivity.loginViewModel.bulkSaveIconToDb(t)
                        }
                    })
                // Closes any dialog left from an earlier "email not verified" result before
                // leaving the login screen.
                if (loginActivity.alert11 != null) loginActivity.alert11!!.dismiss()
                loginActivity.findViewById<View>(R.id.loginProgressContainer).visibility = View.GONE
                loginActivity.getFcmToken()
                loginActivity.setSuperPropertiesForMixPanel()
                loginActivity.mixPanelApi?.track(Constants.MANUAL_LOGIN)
                loginActivity.registerViewModel.getAllCategory()
                // Category topics are subscribed only when the loaded list has at least one entry.
                loginActivity.registerViewModel.listOfCategories.observe(
                    loginActivity, { t ->
                        if (!t.isNullOrEmpty()) {
                            loginActivity.subscribeToAllCategories(t)
                        }
                    })
                loginActivity.subscribeToOwnId()
                loginActivity.loginViewModel.getFollowingList()
                // Subscriptions for other users happen only when a response's extras carry a
                // non-null followed value.
                loginActivity.loginViewModel.listOfFollowing.observe(loginActivity,
                    { t ->
                        t.extras?.let {
                            if (it.followed != null) {
                                loginActivity.subscribeToOtherUser(it.followed)
                            }
                        }
                    })
                val sharedPrefs =
                    PreferenceManager.getDefaultSharedPreferences(loginActivity)
                // IS_FRIST defaults to false, so with no stored flag the user goes straight to
                // MainContainerActivity.
                if (sharedPrefs.getBoolean(Constants.IS_FRIST, false)) {
                    // first launch: set up the profile
                    loginActivity.showFragment(
                        SetUpProfileFragment.newInstance(),
                        "SetUpProfileFragment"
                    )
                } else {
                    val i = Intent(loginActivity, MainContainerActivity::class.java)
                    loginActivity.startActivity(i)
                }
            }
            "email not verified" -> {
                loginActivity.findViewById<View>(R.id.loginProgressContainer).visibility = View.GONE
                val inflater = loginActivity.layoutInflater
                // The dialog layout is inflated once and reused, so later calls only reset its
                // texts and click handler.
                if (loginActivity.dialoglayout == null) loginActivity.dialoglayout =
                    inflater.inflate(R.layout.alert_dialog, null)
                loginActivity.dialoglayout!!.findViewById<TextView>(R.id.alert_dialog_message_text_view).text = loginActivity.getString(
                    R.string.email_not_verified)
                loginActivity.dialoglayout!!.findViewById<TextView>(R.id.alert_dialog_action_text_view).text = loginActivity.getString(
                    R.string.resend_verification)
                loginActivity.dialoglayout!!.findViewById<TextView>(R.id.alert_dialog_action_text_view)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The action button only dismisses the dialog.
                            loginActivity.alert11!!.dismiss()
                        }
                    })
                loginActivity.builder = AlertDialog.Builder(loginActivity)

                loginActivity.builder!!.setView(loginActivity.dialoglayout)
                // alert11 is created only when absent, so a later result shows the same dialog
                // again even though builder is replaced each time.
                if (loginActivity.alert11 == null) loginActivity.alert11 =
                    loginActivity.builder!!.create()
                loginActivity.alert11!!.show()
            }
            "Incorrect Username/Password" -> {
                loginActivity.findViewById<View>(R.id.loginProgressContainer).visibility = View.GONE
                val toast: Toast =
                    Toast.makeText(
                        loginActivity,
                        R.string.incorrectUserNamePassword,
                        Toast.LENGTH_SHORT)
                toast.show()
            }
            else -> {
                // Covers every other status, including null. Unlike the wrong-credentials branch,
                // it also closes any open dialog.
                if (loginActivity.alert11 != null) loginActivity.alert11!!.dismiss()
                loginActivity.findViewById<View>(R.id.loginProgressContainer).visibility = View.GONE
                val toast: Toast =
                    Toast.makeText(
                        loginActivity,
                        R.string.systemErrorMessage,
                        Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }
}
