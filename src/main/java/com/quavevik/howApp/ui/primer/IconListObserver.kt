/*
 * Observes the icon list and loads the thumbnail of the entry whose iconId equals the post model's
 * icon into the fragment's post image view, reaching the fragment through the PostModelObserver
 * that registered it.
 */
package com.quavevik.howApp.ui.primer

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.IconData

internal class IcooListObserver internal constructor(private val outer: PostModelObserver, private val model: AssignHowPostModel): Observer<List<IconData>> {
    override fun onChanged(res: List<IconData>) {

        for (iconData in res) {
            if (iconData.iconId == model.icon) {
                // appendPath encodes its segment, so a media value of "a/b" becomes the single
                // segment "a%2Fb" rather than two.
                val builder: Uri.Builder = Uri.Builder()
                builder.scheme("https")
                    .authority("media.example")
                    .appendPath("thumbnail")
                    .appendPath(iconData.media)
                val uri: Uri = builder.build()
                Glide.with(outer.fragment.context!!).load(uri).into(outer.fragment.view!!.findViewById<ImageView>(R.id.fragment_assign_post_image_view))
            }
        }
    }

}
