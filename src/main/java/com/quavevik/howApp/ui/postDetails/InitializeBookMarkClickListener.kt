/*
 * Toggles the bookmark on the shown post when clicked. Guests get the login dialog. For others,
 * the icon and count change at once, then a bookmark request is sent. If the view model's response
 * already reads "error", the change is rolled back. The count lives in a shared Ref.LongRef, so
 * each click builds on the last value. The fragment's listener is told about the click afterwards.
 */
package com.quavevik.howApp.ui.postDetails

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.quavevik.howApp.R
import kotlin.jvm.internal.Ref

/**
 * bookMarkCount is a mutable holder owned by the caller, so changes made here outlive the click
 * and stay visible to whoever created this listener.
 */
internal class InitializeBookMarkClickListener(private val outer: PostDetailsObserver, private val bookMarkCount: Ref.LongRef) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.outer.isGuest) {
            this.outer.fragment.showLoginDialogForGuest()
        } else {
            // Not yet bookmarked, so the change is applied optimistically: for example, a count of
            // 4 shows 5 with the filled icon before the request goes out.
            if (!this.outer.fragment.isBookMarked) {
                this.outer.fragment.isBookMarked = true
                this.outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view).setImageResource(R.drawable.bookmarked_24dp)
                this.bookMarkCount.element += 1
                this.outer.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_saved_count_text_view).text = bookMarkCount.element.toString()
                // The flag string is "false" on this adding path and "true" on the removing path
                // below.
                this.outer.fragment.bookMarkViewModel.bookMarkPost(this.outer.fragment.postId!!, "false")
                // The response is read straight after the call, so only a value already present at
                // this moment can cause a rollback.
                val bookMarkResponse = this.outer.fragment.bookMarkViewModel.bookMarkResponse

                if (bookMarkResponse != null) {
                    when (bookMarkResponse) {
                        "error" -> {
                            // On error, every optimistic step is undone: the count goes from 5
                            // back to 4 and the outline icon returns.
                            Toast.makeText(this.outer.fragment.requireActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show()
                            this.outer.fragment.isBookMarked = false
                            bookMarkCount.element -= 1
                            this.outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view).setImageResource(R.drawable.ic_bookmark_border_black_24dp)
                            this.outer.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_saved_count_text_view).text = bookMarkCount.element.toString()
                        }
                        "success" -> {

                        }
                    }
                }
            } else {
                // Already bookmarked, so the removal is shown first (count 5 shows 4 with the
                // outline icon), then the removal request is sent.
                this.outer.fragment.isBookMarked = false
                bookMarkCount.element -= 1
                this.outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view).setImageResource(R.drawable.ic_bookmark_border_black_24dp)
                this.outer.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_saved_count_text_view).text = bookMarkCount.element.toString()
                this.outer.fragment.bookMarkViewModel.bookMarkPost(this.outer.fragment.postId!!, "true")
                Log.i("PostDetais", this.outer.fragment.bookMarkViewModel.bookMarkResponse.toString())
                val bookMarkResponse = this.outer.fragment.bookMarkViewModel.bookMarkResponse

                if (bookMarkResponse != null) {
                    when (bookMarkResponse) {
                        "error" -> {
                            // A failed removal restores the bookmarked state and adds the count
                            // back.
                            this.outer.fragment.isBookMarked = true
                            bookMarkCount.element += 1
                            this.outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view).setImageResource(R.drawable.bookmarked_24dp)
                            this.outer.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_saved_count_text_view).text = bookMarkCount.element.toString()
                        }
                        "success" -> {

                        }
                    }
                }
            }
        }
        // Runs on every click after the branch above, guests included; the title may be null.
        this.outer.fragment.listener.onSavePostClicked(this.outer.fragment.postId!!, this.outer.fragment.postModel?.extras?.title, "PostDetailsFragment")
    }

}
