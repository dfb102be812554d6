/*
 * Handles the result of a clap request after ReportClapClickListener has already updated the icon
 * and count. On "success" nothing changes. On "error" the outlined clap icon comes back, the count
 * is rewritten from the fragment's clapCount and a system error toast is shown. Null and any other
 * value are ignored.
 */
package com.quavevik.howApp.ui.postDetails

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R

class ClapResponseObserver(
    private val listener: ReportClapClickListener
) : Observer<String?> {
    override fun onChanged(response: String?) {
        when(response){
            "success"->{

            }

            "error"->{

                // Works on the fragment's current view, so it throws once that view is destroyed.
                listener.fragment.view!!.findViewById<ImageView>(R.id.fragment_post_details_clap_image_view).setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                listener.fragment.view!!.findViewById<TextView>(R.id.fragment_post_details_total_clap_count_text_view).text = listener.fragment.clapCount.toString()
                Toast.makeText(listener.fragment.context!!,R.string.systemErrorMessage,Toast.LENGTH_SHORT).show()
            }
        }
    }

}
