/*
 * Handles a tap on the post's clap control, using counters held on ContentDetailsFragment. Guests
 * get the login dialog. Signed-in users under the cap get an immediate local increment and
 * refreshed clap views, and then a server call through bookMarkViewModel. The listener then
 * observes clapResponse: "success" pushes the new totals to profileViewModel, and "error" undoes
 * the increment. Users at the cap get a quota toast.
 */
package com.quavevik.howApp.ui.postDetails

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

internal class ClapClickListener(
    private val fragment: ContentDetailsFragment,
    private val isGuest: Boolean
) : View.OnClickListener {


    override fun onClick(view: View) {
        if (isGuest)
            fragment.showLoginDialogForGuest()
        else if (fragment.yourClapCount!! < 10) {

            fragment.startMixPanel("clap", fragment.postModel, null, null)

            // The counters change before the server replies so the screen reacts at once, and the
            // "error" branch relies on undoing exactly this single increment.
            fragment.isClapped = true
            fragment.clapCount = fragment.clapCount?.plus(1)
            fragment.yourClapCount = fragment.yourClapCount?.plus(1)

            fragment.requireView()
                .findViewById<ImageView>(R.id.fragment_content_details_clap_icon)
                .setImageResource(R.drawable.ic_clapp_green_white_outline_24)

            // The text shows the user's own clap count, not the post total; after a third tap it
            // reads 3.
            fragment.requireView()
                .findViewById<TextView>(R.id.fragment_content_details_clap_count_text_view)
                .text = fragment.yourClapCount!!.toString()

            fragment.clapCount?.let { clap ->
                val clapAndYourClapCountDiff = 1
                fragment.setClapUserView(
                    clapCount = clap.toLong(),
                    clapped = clapAndYourClapCountDiff,
                    clapDetails = fragment.clap_users
                )
            }

            fragment.bookMarkViewModel.clapPost(fragment.postId!!, invert = "false")
            Log.i("PostDetais", fragment.bookMarkViewModel.clapResponse.toString())
            // The fragment is the lifecycle owner, so updates are delivered only while it is
            // active.
            fragment.bookMarkViewModel.clapResponse.observe(fragment, object : Observer<String> {
                override fun onChanged(response: String?) {
                    response?.let {
                        when (it) {
                            "success" -> {
                                fragment.profileViewModel.updateClapCount(
                                    fragment.clapCount.toString(),
                                    fragment.yourClapCount.toString(),
                                    fragment.postId!!
                                )
                            }
                            "Quota Reached" -> {
                                Toast.makeText(fragment.context!!, R.string.clapQuotaReached, Toast.LENGTH_SHORT).show()
                            }
                            "error" -> {
                                fragment.clapCount = fragment.clapCount?.minus(1)
                                fragment.yourClapCount = fragment.yourClapCount?.minus(1)
                                // After the rollback the user may still have earlier claps; going
                                // from 2 to 1 keeps this at 1, while going from 1 to 0 gives 0.
                                val clapAndYourClapCountDiff = if (fragment.yourClapCount!! > 0) 1 else 0
                                fragment.clapCount?.let { clap ->
                                    fragment.setClapUserView(
                                        clapCount = clap.toLong(),
                                        clapped = clapAndYourClapCountDiff,
                                        clapDetails = fragment.clap_users
                                    )
                                }
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.fragment_content_details_clap_count_text_view)
                                    .text = fragment.yourClapCount!!.toString()
                                Toast.makeText(fragment.context!!, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            })
        } else
            Toast.makeText(fragment.context!!, R.string.clapQuotaReached, Toast.LENGTH_SHORT)
                .show()
    }
}
