/*
 * Adds one clap from the current user to the shown post, capped at ten per user. Guests get the
 * login dialog. For others, the total rises at once before the clap request is sent. An observer
 * on the view model's clap response then rolls back on "error" or shows a quota message.
 */
package com.quavevik.howApp.ui.postDetails

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

internal class InitializeClapClickListener(private val outer: PostDetailsObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.outer.isGuest) {
            this.outer.fragment.showLoginDialogForGuest()
        } else {
            // The cap checks the user's own count: at 9 the click is accepted and the count
            // becomes 10; at 10 only the quota toast appears. yourClapCount must be non-null.
            if (this.outer.fragment.yourClapCount!! < 10) {
                this.outer.fragment.isClapped = true
                this.outer.fragment.clapCount = this.outer.fragment.clapCount?.plus(1)
                this.outer.fragment.yourClapCount = this.outer.fragment.yourClapCount?.plus(1)
                this.outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_clap_image_view).setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                this.outer.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_clap_count_text_view).text = this.outer.fragment.clapCount!!.toString()
                this.outer.fragment.bookMarkViewModel.clapPost(this.outer.fragment.postId!!, "false")
                Log.i("PostDetais", this.outer.fragment.bookMarkViewModel.clapResponse.toString())
                // The observer is tied to the fragment's lifecycle and is added again on each
                // accepted click.
                this.outer.fragment.bookMarkViewModel.clapResponse.observe(this.outer.fragment, Observer {
                    when (it) {
                        "error" -> {
                            // An error undoes both increments and refreshes the total; the icon
                            // and isClapped stay as set above.
                            this.outer.fragment.clapCount = this.outer.fragment.clapCount?.minus(1)
                            this.outer.fragment.yourClapCount = this.outer.fragment.yourClapCount?.minus(1)
                            this.outer.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_clap_count_text_view).text = this.outer.fragment.clapCount!!.toString()
                            Toast.makeText(this.outer.fragment.context!!, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                        "success" -> {
                        }
                        "Quota Reached" -> {
                            // A "Quota Reached" response only shows the message; the counts stay
                            // incremented.
                            Toast.makeText(this.outer.fragment.context!!, R.string.clapQuotaReached, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            } else {
                Toast.makeText(this.outer.fragment.context!!, R.string.clapQuotaReached, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
