/*
 * Supplies the rows of a mention suggestion dropdown, with each row showing a Mentionable's
 * display name and avatar. getView reuses recycled rows by keeping a ViewHolder in each row's tag.
 * For an item with an avatar it builds an https thumbnail URI on a fixed CDN host and hands that
 * to Glide.
 */
package com.quavevik.howApp.ui.comments

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.hendraanggrian.appcompat.socialview.Mentionable
import com.hendraanggrian.appcompat.widget.SocialArrayAdapter

/**
 * Renders [Mentionable] items (avatar and display name) in the tag suggestion box
 */
class SuggestedTagAdapter<T : Mentionable> @JvmOverloads constructor(context: Context, private val defaultAvatar: Int = R.drawable.socialview_ic_mention_placeholder) : SocialArrayAdapter<T>(context, R.layout.item_search_user, R.id.item_search_user_name_text_view) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_user, parent, false)
            // The holder is kept in the tag so reused rows skip the findViewById lookups; the cast
            // below depends on every row having been inflated here.
            convertView!!.tag = ViewHolder(convertView)
        }

        val holder = convertView.tag as ViewHolder

        val item: Mentionable? = getItem(position)

        // A null item leaves a recycled row showing whatever it last displayed.
        if (item != null) {
            holder.usernameView.text = item.displayname
            if (item.avatar != null) {
                val builder: Uri.Builder = Uri.Builder()
                // appendPath encodes each segment, so an avatar value of 42 yields the path
                // /thumbnail/42.
                builder.scheme("https").authority("cdn.example")
                        .appendPath("thumbnail")
                        .appendPath(item.avatar.toString())
                val uri: Uri = builder.build()
                Glide.with(context).load(uri).into(holder.avatarView)
            } else {
                // Without an avatar the row falls back to the launcher icon.
                holder.avatarView.setImageResource(R.mipmap.ic_launcher)
            }
        }

        return convertView
    }

    /**
     * The three child views are looked up once per inflated row.
     */
    private class ViewHolder(itemView: View?) {
        val avatarView: ImageView = itemView!!.findViewById(R.id.item_search_user_profile_image_view)
        val usernameView: TextView = itemView!!.findViewById(R.id.item_search_user_name_text_view)
        val rootLayout: RelativeLayout = itemView!!.findViewById(R.id.item_search_user_layout)
    }

}
