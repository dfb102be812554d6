/*
 * Runs once ShelfAddedObserver's 5000 ms delay ends and hides the added-to-shelf banner.
 */
package com.quavevik.howApp.ui.main

import android.view.View

import com.quavevik.howApp.R

class HideAddedToShelfRunnable(private val observer: ShelfAddedObserver) : Runnable {
    override fun run() {
        observer.activity.findViewById<View>(R.id.activity_main_container_activity_added_to_shelf).visibility =
            View.GONE
        // Clearing the value means a later observer callback receives null, which keeps the banner
        // hidden.
        observer.activity.userActionViewModel.activityAddedToShelf.value = null
    }

}
