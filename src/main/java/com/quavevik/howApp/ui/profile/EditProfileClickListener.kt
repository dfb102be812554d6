/*
 * Forwards edit-profile taps to the fragment listener, ignoring them while another user's profile
 * is shown.
 */
package com.quavevik.howApp.ui.profile

import android.view.View

class EditProfileClickListener(private val observer: ProfileFetchUserInfoObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (observer.fragment.otherProfile.not())
            observer.fragment.listener.onEditProfileButtonClicked()
    }
}
