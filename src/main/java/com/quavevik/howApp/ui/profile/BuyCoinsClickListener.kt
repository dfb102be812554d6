/*
 * Forwards a tap on the add-coins icon to the fragment's buy-coins callback.
 */
package com.quavevik.howApp.ui.profile

import android.view.View

class BuyCoinsClickListener(private val observer: ProfileFetchUserInfoObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.listener.buyCoinsClicked()
    }
}
