/*
 * Forwards photo-edit taps, tagged "ProfileFragment", to the fragment listener, but only on the
 * user's own profile.
 */
package com.quavevik.howApp.ui.profile

import android.view.View

class UploadPhotoClickListener(private val observer: ProfileFetchUserInfoObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (observer.fragment.otherProfile.not())
            observer.fragment.listener.onUploadPhotoClicked("ProfileFragment")
    }
}
