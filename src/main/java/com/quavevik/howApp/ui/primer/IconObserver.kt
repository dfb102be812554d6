/*
 * Observes a single icon looked up by id and, when one arrives, loads its thumbnail into the
 * fragment's post image view with Glide.
 */
package com.quavevik.howApp.ui.primer

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.IconData

internal class IconObserver internal constructor(private val outer: PostModelObserver): Observer<IconData> {
    override fun onChanged(res: IconData?) {
        // A null emission leaves whatever image the view already shows.
        if (res != null) {

            val builder: Uri.Builder = Uri.Builder()
            builder.scheme("https")
                .authority("media.example")
                .appendPath("thumbnail")
                .appendPath(res.media)
            val uri: Uri = builder.build()

            // Requires the fragment to be attached and its view created; the !! calls throw
            // otherwise.
            Glide.with(outer.fragment.context!!).load(uri).into(outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_assign_post_image_view))
        }

    }
}
