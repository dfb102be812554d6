/*
 * Toggles the Likes sort option on the register screen, treating a visible Likes check mark as
 * "selected". Deselecting restores the black label and icon and hides all four check marks.
 * Selecting writes "Likes" into the shared Ref.ObjectRef holder, turns the label green and shows
 * its mark. It then passes the other three options to RegisterActivity.sortByItemUnSelected. The
 * next button is made visible after either branch.
 */
package com.quavevik.howApp.ui.register

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavevik.howApp.R

import kotlin.jvm.internal.Ref

internal class LikesSortClickListener(
        private val activity: RegisterActivity,
        private val checkBoxForLikes: ImageView,
        private val likesTextView: TextView,

        private val checkBoxForPreparationTime: ImageView,
        private val checkBoxForCommented: ImageView,
        private val checkBoxForReleaseDate: ImageView,
        private val sortBy: Ref.ObjectRef<String>,
        private val prepTextView: TextView,
        private val releaseDateTextView: TextView,
        private val commentedTextView: TextView,
        private val nextTextView: TextView

) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Deselect branch: sortBy.element is left as it was; only the views change.
        if (checkBoxForLikes.visibility == View.VISIBLE) {
            likesTextView.setTextColor(ContextCompat.getColor(activity, R.color.black))
            likesTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pan_tool_black_24dp, 0, 0, 0)
            checkBoxForLikes.visibility = View.GONE

            checkBoxForPreparationTime.visibility = View.GONE
            checkBoxForCommented.visibility = View.GONE
            checkBoxForReleaseDate.visibility = View.GONE
        } else {
            sortBy.element = "Likes"
            likesTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            likesTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pan_tool_green_24dp, 0, 0, 0)
            checkBoxForLikes.visibility = View.VISIBLE
            // The preparation-time mark is hidden here directly and is also passed to
            // sortByItemUnSelected with index 1 just below.
            checkBoxForPreparationTime.visibility = View.GONE

            // The indices used here are 1, 3 and 4, paired with preparation time, release date and
            // commented.
            activity.sortByItemUnSelected(1, prepTextView, checkBoxForPreparationTime)
            activity.sortByItemUnSelected(3, releaseDateTextView, checkBoxForReleaseDate)
            activity.sortByItemUnSelected(4, commentedTextView, checkBoxForCommented)
        }
        // Runs after both branches, so any click on this row shows the next button.
        nextTextView.visibility = View.VISIBLE
    }
}
