/*
 * Toggles the Commented sort option on the register screen when its row is clicked, using the
 * Commented check mark's visibility as the selection state. A click on a selected option clears
 * its styling and hides all four check marks. A click on an unselected option writes "Commented"
 * into the shared Ref.ObjectRef holder and styles the label green. It then hands each other option
 * to RegisterActivity.sortByItemUnSelected. Either way the next button ends up visible.
 */
package com.quavevik.howApp.ui.register

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavevik.howApp.R

import kotlin.jvm.internal.Ref

internal class CommentedSortClickListener(
        private val activity: RegisterActivity,
        private val checkBoxForCommented: ImageView,
        private val commentedTextView: TextView,
        private val checkBoxForPreparationTime: ImageView,
        private val checkBoxForLikes: ImageView,
        private val checkBoxForReleaseDate: ImageView,
        private val sortBy: Ref.ObjectRef<String>,
        private val prepTextView: TextView,
        private val likesTextView: TextView,
        private val releaseDateTextView: TextView,
        private val nextTextView: TextView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Deselect branch: the label goes back to black with the black icon and every check mark
        // is hidden, while sortBy.element keeps whatever value it had.
        if (checkBoxForCommented.visibility == View.VISIBLE) {
            commentedTextView.setTextColor(ContextCompat.getColor(activity, R.color.black))
            commentedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_black_24dp, 0, 0, 0)
            checkBoxForCommented.visibility = View.GONE

            checkBoxForPreparationTime.visibility = View.GONE
            checkBoxForLikes.visibility = View.GONE
            checkBoxForReleaseDate.visibility = View.GONE
        } else {
            // Writing into the Ref's element rather than replacing the reference lets any other
            // holder of the same Ref see the new key.
            sortBy.element = "Commented"
            commentedTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            commentedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_green_24dp, 0, 0, 0)
            checkBoxForCommented.visibility = View.VISIBLE

            // Each other option is passed with its index, label and check mark so the activity can
            // reset it.
            activity.sortByItemUnSelected(1, prepTextView, checkBoxForPreparationTime)
            activity.sortByItemUnSelected(2, likesTextView, checkBoxForLikes)
            activity.sortByItemUnSelected(4, releaseDateTextView, checkBoxForReleaseDate)
        }
        nextTextView.visibility = View.VISIBLE
    }
}
