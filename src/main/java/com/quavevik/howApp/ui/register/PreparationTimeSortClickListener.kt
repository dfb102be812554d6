/*
 * Toggles the Preparation Time sort option on the register screen, reading the state from whether
 * its check mark is visible. A click while selected turns the label and icon black and hides all
 * four check marks. A click while unselected stores "Preparation Time" in the shared Ref.ObjectRef
 * holder, highlights the label and shows the mark. It then resets the other three options through
 * RegisterActivity.sortByItemUnSelected. Here the next button is shown only by the select branch.
 */
package com.quavevik.howApp.ui.register

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavevik.howApp.R

import kotlin.jvm.internal.Ref

internal class PreparationTimeSortClickListener(
        private val activity: RegisterActivity,
        private val checkBoxForPreparationTime: ImageView,
        private val prepTextView: TextView,
        private val checkBoxForLikes: ImageView,
        private val checkBoxForCommented: ImageView,
        private val checkBoxForReleaseDate: ImageView,
        private val sortBy: Ref.ObjectRef<String>,
        private val releaseDateTextView: TextView,
        private val likesTextView: TextView,
        private val commentedTextView: TextView,
        private val nextTextView: TextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Deselect branch: sortBy.element is not cleared, and the next button's visibility is left
        // unchanged.
        if (checkBoxForPreparationTime.visibility == View.VISIBLE) {
            prepTextView.setTextColor(ContextCompat.getColor(activity, R.color.black))
            prepTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_watch_later_black_24dp, 0, 0, 0)
            checkBoxForPreparationTime.visibility = View.GONE

            checkBoxForLikes.visibility = View.GONE
            checkBoxForCommented.visibility = View.GONE
            checkBoxForReleaseDate.visibility = View.GONE
        } else {
            sortBy.element = "Preparation Time"
            prepTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            prepTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_watch_later_green_24dp, 0, 0, 0)
            checkBoxForPreparationTime.visibility = View.VISIBLE

            // Indices 4, 2 and 3 go with release date, likes and commented in this listener.
            activity.sortByItemUnSelected(4, releaseDateTextView, checkBoxForReleaseDate)
            activity.sortByItemUnSelected(2, likesTextView, checkBoxForLikes)
            activity.sortByItemUnSelected(3, commentedTextView, checkBoxForCommented)

            // Inside the else, so only selecting this option reveals the next button.
            nextTextView.visibility = View.VISIBLE
        }
    }
}
