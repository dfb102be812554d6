/*
 * Cancel-all-claps option of the report sheet. It dismisses the sheet, calls clapPost with "true"
 * for this post, and sets the clap icon and count right away. It then observes clapResponse with a
 * ClapResponseObserver, which reverts the icon and count on error.
 */
package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavevik.howApp.R

class ReportClapClickListener(
    val fragment: PostDetailsFragment,
    private val dialog: AlertDialog
):View.OnClickListener{

    override fun onClick(view: View?) {

        dialog.dismiss()
        fragment.bookMarkViewModel.clapPost(fragment.postId!!,"true")

        fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_clap_image_view).setImageResource(R.drawable.ic_clapp_green_24)
        fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_clap_count_text_view).text = fragment.clapCount.toString()

        fragment.bookMarkViewModel.clapResponse.observe(fragment,
            ClapResponseObserver(this)
        )


    }
}
