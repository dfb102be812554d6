/*
 * Tap handler for the added-to-shelf banner that sends a "popUp" event through startMixPanel,
 * loads the shelf's lessons, opens LessonPlanFragment for that shelf, and then clears the
 * added-shelf value.
 */
package com.quavevik.howApp.ui.main

import android.view.View

import androidx.fragment.app.Fragment

import com.quavevik.howApp.entity.Shelf
import com.quavevik.howApp.ui.lessonPlan.LessonPlanFragment

class ShelfClickListener(
    private val observer: ShelfAddedObserver,
    private val shelf: Shelf
) : View.OnClickListener {

    override fun onClick(view: View?) {
        observer.activity.startMixPanel("popUp", null, null, null)
        observer.activity.getAllLesson(shelf._id)
        observer.activity.showFragment(
            LessonPlanFragment.newInstance(
                shelf.name,
                shelf._id
            ) as Fragment, "LessonPlanFragment"
        )
        // Clearing the value hides the banner at once, and the delayed hide that is already
        // pending still runs later.
        observer.activity.userActionViewModel.activityAddedToShelf.value = null
    }


}
