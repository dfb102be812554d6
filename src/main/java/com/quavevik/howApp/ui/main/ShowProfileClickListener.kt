/*
 * Okay-button handler for the silent notification dialog that opens ProfileFragment for the id in
 * the model's extras and then closes the dialog.
 */
package com.quavevik.howApp.ui.main

import android.app.AlertDialog
import android.view.View

import com.quavevik.howApp.entity.UserDataResponseModel
import com.quavevik.howApp.ui.profile.ProfileFragment

class ShowProfileClickListener(
    private val observer: SilentNotificationObserver,
    private val userDataModel: UserDataResponseModel,
    private val alertDialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        observer.activity.showFragment(
            ProfileFragment.newInstance(userDataModel.extras._id),
            "ProfileFragment",
        )
        // The dialog is dismissed only after the fragment switch has been requested.
        alertDialog.dismiss()
    }

}
