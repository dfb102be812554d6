/*
 * Runnable that ResponseDialogTask puts on the UI thread to make the activity's profile view model
 * fetch the stored user's profile.
 */
package com.quavevik.howApp.ui.main

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants

class FetchProfileRunnable(private val task: ResponseDialogTask): Runnable {
    override fun run() {
        val viewModel: ProfileViewModel = task.activity.profileViewModel
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(task.activity)
        // When no user id is saved, the empty default is passed to fetchUserProfile unchanged.
        val userId = prefs.getString(Constants.USER_ID, "")
        viewModel.fetchUserProfile(userId)
    }

}
