/*
 * Reacts to a newly added shelf by showing a tappable banner that opens that shelf's lesson plan,
 * and schedules HideAddedToShelfRunnable to hide the banner 5000 ms later.
 */
package com.quavevik.howApp.ui.main

import android.view.View

import androidx.lifecycle.Observer

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.Shelf

class ShelfAddedObserver(val activity: MainContainerActivity) : Observer<Shelf?> {
    override fun onChanged(shelf: Shelf?) {
        if (shelf != null) {
            activity.findViewById<View>(R.id.activity_main_container_activity_added_to_shelf).visibility =
                View.VISIBLE
            activity.findViewById<View>(R.id.activity_main_container_activity_added_to_shelf)
                .setOnClickListener(ShelfClickListener(this, shelf))
            activity.handler.postDelayed(HideAddedToShelfRunnable(this), 5000)
        } else {
            // HideAddedToShelfRunnable and ShelfClickListener both write null back to
            // activityAddedToShelf, and null hides the banner.
            activity.findViewById<View>(R.id.activity_main_container_activity_added_to_shelf).visibility =
                View.GONE
        }
    }

}
