/*
 * Shows a fixed list of suggested contacts in a RecyclerView, one row per entry, with name,
 * thumbnail, a label and a follow toggle. Follow state lives only in the adapter's
 * listOfFollowingUser, which starts empty and changes only when followingViewModel.followResponse
 * reports "success". Close taps and name taps are passed to the OnItemCallbacks listener. Follow
 * taps call followingViewModel.follow and then observe its shared response against the fragment's
 * lifecycle, and that response updates both the list and the tapped row's label.
 */
package com.quavevik.howApp.ui.forYou

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.ui.following.FollowingViewModel
import de.hdodenhof.circleimageview.CircleImageView

class ItemSuggestedContactsAdapter(val context: Context, val listOfContacts: List<SuggestedContactsUser>, val listener: OnItemCallbacks, val fragment: ForYouFragment, val followingViewModel: FollowingViewModel) : RecyclerView.Adapter<ItemSuggestedContactsAdapter.ItemSuggestedContactsViewHolder>() {

    /**
     * Ids this adapter has seen followed successfully. It decides both the label and which branch
     * a follow tap takes. Because it starts empty, every row first shows the follow label,
     * whatever the server state is.
     */
    val listOfFollowingUser: MutableList<String> = mutableListOf()


    /**
     * Looks up the row's child views once per inflated layout, so that binding a recycled row does
     * not search the view tree again.
     */
    class ItemSuggestedContactsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val closeImageView = view.findViewById<ImageView>(R.id.item_suggested_parent_close_image_view)
        val userImageView = view.findViewById<CircleImageView>(R.id.item_suggested_parent_user_image_view)
        val userNameTextView = view.findViewById<TextView>(R.id.item_suggested_parent_user_name_text_view)
        val fromTextView = view.findViewById<TextView>(R.id.item_suggested_parent_from_text_view)
        val followTextView = view.findViewById<TextView>(R.id.item_suggested_parent_follow_text_view)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSuggestedContactsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_suggested_parents, parent, false)
        return ItemSuggestedContactsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfContacts.size
    }

    /**
     * Binding a recycled holder sets fresh click listeners, so each listener captures the model at
     * the current position rather than at an earlier one.
     */
    override fun onBindViewHolder(holder: ItemSuggestedContactsViewHolder, position: Int) {

        val model = listOfContacts[position]

        holder.userNameTextView.text = model.name

        // A non-null image name becomes the last path segment of an https thumbnail URI. Otherwise
        // the launcher icon is loaded as a placeholder.
        if (model.image != null) {
            val uriBuilder = Uri.Builder()
            uriBuilder.scheme("https").authority("media.example").appendPath("thumbnail").appendPath(model.image)

            val uri = uriBuilder.build()

            Glide.with(context).load(uri).into(holder.userImageView)
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.userImageView)
        }

        holder.fromTextView.text = context.resources.getString(R.string.contactFrom)

        // The label is recomputed on every bind, so a row scrolled back into view reflects the
        // latest list contents.
        holder.followTextView.text = context.resources.getString(if (listOfFollowingUser.contains(model._id)) R.string.following else R.string.follow)

        holder.closeImageView.setOnClickListener {

            listener.onCloseClicked(model)
        }

        holder.followTextView.setOnClickListener {

            // An id already in the list calls follow with true. On "success", the id is removed
            // and the label goes back to follow.
            if (listOfFollowingUser.contains(model._id)) {
                followingViewModel.follow(model._id, true)
                followingViewModel.followResponse.removeObservers(fragment)
                // followResponse is shared by every row, so each tap replaces the earlier observer
                // bound to the fragment's lifecycle. Only "success" and "error" are acted on; null and other
                // values are ignored.
                followingViewModel.followResponse.observe(fragment, Observer {
                    if (it != null) {
                        when (it) {
                            "success" -> {
                                listOfFollowingUser.remove(model._id)
                                holder.followTextView.text = context.resources.getString(R.string.follow)
                            }
                            "error" -> {

                                Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                            }

                        }
                    }

                })

            } else {
                // An id not in the list calls follow with false, and the response observer is
                // replaced the same way as in the branch above.
                followingViewModel.follow(model._id, false)
                followingViewModel.followResponse.removeObservers(fragment)
                followingViewModel.followResponse.observe(fragment, Observer {
                    if (it != null) {
                        when (it) {
                            "success" -> {
                                // The contains check keeps at most one entry per id, even if
                                // "success" is delivered more than once.
                                if (!listOfFollowingUser.contains(model._id))
                                    listOfFollowingUser.add(model._id)
                                holder.followTextView.text = context.resources.getString(R.string.following)
                            }
                            "error" -> {
                                Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                            }

                        }
                    }

                })
            }
        }

        holder.userNameTextView.setOnClickListener {

            listener.onUserItemClicked(model._id)
        }
    }

    /**
     * Implemented by the hosting screen. A close tap passes the whole model, while a name tap
     * passes only the user's _id.
     */
    interface OnItemCallbacks {

        fun onCloseClicked(model: SuggestedContactsUser)
        fun onUserItemClicked(userId:String)
    }
}
