/*
 * Handles the done button while a post is being edited. It reads the typed title and description,
 * switches the screen back to read-only mode, attaches a fresh EditPostResponseObserver and sends
 * the edit to PostDetailsViewModel. The observer shows the result dialog, and a successful edit
 * leads ResponseDialogTask to reload the post.
 */
package com.quavevik.howApp.ui.postDetails

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.quavevik.howApp.extensions.lifecycleActivity
import com.quavevik.howApp.extensions.observeFresh

class EditPostClickListener(
    val fragment: PostDetailsFragment
):View.OnClickListener{
    override fun onClick(view: View?) {

        // The keyboard closes first; lifecycleActivity!! throws if the fragment has been detached.
        hideSoftKeyboard(fragment.lifecycleActivity!!)

        // The values captured here are what gets sent; hiding the edit texts afterwards does not
        // clear them.
        val editedTitle = fragment.view!!.findViewById<EditText>(R.id.fragment_post_details_title_edit_text).text.toString()
        val editedDescription = fragment.view!!.findViewById<EditText>(R.id.fragment_post_details_description_edit_text).text.toString()
        // The read-only title and description come back at once and show the previous text until
        // new details arrive.
        fragment.view!!.findViewById<ConstraintLayout>(R.id.fragment_post_details_edit_action_layout).visibility = View.GONE
        fragment.view!!.findViewById<EditText>(R.id.fragment_post_details_title_edit_text).visibility = View.GONE
        fragment.view!!.findViewById<EditText>(R.id.fragment_post_details_description_edit_text).visibility = View.GONE
        fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_post_title_text_view).visibility = View.VISIBLE
        fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_description_text_view).visibility = View.VISIBLE
        fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_close_image_view).visibility = View.VISIBLE
        // Title and description are sent as typed, even if unchanged or empty.
        // Earlier observers are dropped, and the response already held from a previous edit is skipped.
        val response = fragment.postDetailsViewModel.editPostResponse
        val responseObserver = EditPostResponseObserver(this)
        response.observeFresh(fragment, responseObserver)

        // Sent after the observer is attached, so the response to this request is the first fresh
        // value it handles.
        fragment.postDetailsViewModel.editPost(fragment.postId!!,editedTitle,editedDescription)
    }
}
