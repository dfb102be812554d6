/*
 * Forwards a tap on the become-VIP view to the profile fragment's listener.
 */
package com.quavevik.howApp.ui.profile

import android.view.View

class BecomeVipClickListener(private val observer: ProfileFetchUserInfoObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.listener.onBecomeVipClicked()
    }
}
