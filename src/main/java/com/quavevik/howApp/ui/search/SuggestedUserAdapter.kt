/*
 * Shows a fixed list of suggested contacts in a RecyclerView, inflating one item_suggested_user
 * row per entry and forwarding taps to the OnItemCallback supplied by the host. Each bind loads
 * the avatar with Glide, fills in the name and attaches click listeners, so the list itself is
 * never changed here and the item count is simply its size.
 */
package com.quavevik.howApp.ui.search

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedContactsUser
import de.hdodenhof.circleimageview.CircleImageView

class SuggestedUserAdapter(
        val context: Context,
        val listOfContact: List<SuggestedContactsUser>,
        val listener: OnItemCallback
):
        RecyclerView.Adapter<SuggestedUserAdapter.SuggestedUserViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_user, parent, false)
        return SuggestedUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestedUserViewHolder, position: Int) {
        val model = listOfContact[position]!!

        // A non-null image value becomes one encoded path segment under "thumbnail" on an https
        // URI. With no image the launcher icon is loaded instead, which also replaces any avatar
        // left behind in a recycled row.
        if(model.image != null){
            val uri = Uri.Builder()
                    .scheme("https")
                    .authority("media-host.example")
                    .appendPath("thumbnail")
                    .appendPath(model.image)
                    .build()

            Glide.with(context)
                    .load(uri)
                    .into(holder.imageView)

        }else{
            Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .into(holder.imageView)

        }

        holder.nameTextView.text = model.name

        // Tapping the row reports the user id and name so the host can open that user.
        holder.rootLayout.setOnClickListener {
            listener.onItemClicked(model._id, model.name)
        }

        // The position captured here is the one from this bind, and this adapter always passes
        // false for invert.
        holder.followTextView.setOnClickListener {
                listener.onFollowClicked(position, model._id, false, model.name)
        }

    }

    override fun getItemCount(): Int {
        return listOfContact.size
    }

    interface OnItemCallback {
        fun onItemClicked(otherUserId: String, name: String)
        fun onFollowClicked(itemPosition: Int, followId: String, invert: Boolean, userName: String)
    }

    /**
     * Looks up the row's views once per inflated item so that later binds reuse them.
     */
    class SuggestedUserViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        val imageView: CircleImageView = view.findViewById(R.id.item_suggested_user_profile_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_suggested_user_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_suggested_user_layout)
        val titleTextView: TextView = view.findViewById(R.id.item_suggested_user_title_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_suggested_user_follow_text_view)

    }
}
