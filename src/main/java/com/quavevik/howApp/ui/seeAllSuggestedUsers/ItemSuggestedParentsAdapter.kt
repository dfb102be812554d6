/*
 * Binds each suggested contact to a row that shows the name, a thumbnail and a "from" label, and
 * passes taps on the close icon and on the name to the OnItemCallbacks listener. Taps on the
 * follow label call FollowingViewModel.follow and then observe its followResponse LiveData with
 * the fragment as lifecycle owner, so results are delivered only while that fragment is active.
 * listOfFollowingUser is the adapter's own record of ids followed from these rows. It starts
 * empty, gains an id on a successful follow and loses it on a successful unfollow, and it decides
 * which of the two requests a tap sends.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers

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

/**
 * The contact list is only read here. onCloseClicked just reports the model, so no row is removed
 * and getItemCount does not change within this class.
 */
class ItemSuggestedParentsAdapter(val context: Context,
                                  private val listOfContacts: List<SuggestedContactsUser>,
                                  val listener: OnItemCallbacks,
                                  val fragment: FragmentSeeAllSuggestedUser,
                                  val followingViewModel: FollowingViewModel
                                                  ) : RecyclerView.Adapter<ItemSuggestedParentsAdapter.ItemSuggestedParentsViewHolder>() {
    /**
     * Ids are matched with contains. Only the follow path checks before adding, so that is where
     * duplicates are kept out.
     */
    internal val listOfFollowingUser: MutableList<String> = arrayListOf()
    /**
     * Close passes the whole model, while a name tap passes only its _id.
     */
    interface OnItemCallbacks{
        fun onCloseClicked(model: SuggestedContactsUser)
        fun onUserItemClicked(userrId: String)
    }

    class ItemSuggestedParentsViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        val closeImageView: ImageView = view.findViewById(R.id.item_see_all_suggested_parent_close_image_view)
        val userImageView: CircleImageView = view.findViewById(R.id.item_see_all_suggested_parent_user_image_view)
        val userNameTextView: TextView = view.findViewById(R.id.item_see_all_suggested_parent_user_name_text_view)
        val fromTextView: TextView = view.findViewById(R.id.item_see_all_suggested_parent_from_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_see_all_suggested_parent_follow_text_view)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSuggestedParentsViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_all_suggested_parents, parent, false)
        return ItemSuggestedParentsViewHolder(view)
    }

    override fun getItemCount(): Int  = this.listOfContacts.size


    override fun onBindViewHolder(holder: ItemSuggestedParentsViewHolder, position: Int) {
        val model = this.listOfContacts[position]
        holder.userNameTextView.text = model.name
        // With an image, the thumbnail URL ends in model.image, added through appendPath so it is
        // encoded as a single path segment. Without one, the launcher icon is loaded, which also
        // replaces any picture left in a recycled row.
        if (model.image != null) {
            val builder = Uri.Builder()
            builder.scheme("https")
                .authority("media.example")
                .appendPath("thumbnail")
                .appendPath(model.image)
            val uri: Uri = builder.build()
            Glide.with(context).load(uri).into(holder.userImageView)
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.userImageView)
        }
        holder.fromTextView.text = context.resources.getString(R.string.contactFrom)
        // Listeners are set again on every bind, so a recycled holder reports the model at its new
        // position.
        holder.closeImageView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                listener.onCloseClicked(model)
            }
        })
        holder.followTextView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Already followed users get unfollowed, others followed
                if (listOfFollowingUser.contains(model._id)){
                    followingViewModel.follow(model._id, true)
                    // The observer only acts on the strings "error" and "success"; any other value
                    // is ignored. On success it updates the label through the holder captured at
                    // bind time.
                    followingViewModel.followResponse.observe(fragment,
                        Observer<String> { userBehaviorResult ->
                            when (userBehaviorResult) {
                                "error" -> {
                                    Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                                }
                                "success" -> {
                                    listOfFollowingUser.remove(model._id)
                                    holder.followTextView.text = context.resources.getString(R.string.follow)
                                }
                            }
                        }
                    )
                }else{
                    followingViewModel.follow(model._id, false)
                    followingViewModel.followResponse.observe(fragment,
                        Observer<String> { userBehaviorResult ->
                            when (userBehaviorResult) {
                                "error" -> {
                                    Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                                }
                                "success" -> {
                                    // This guard keeps the id from being recorded twice if
                                    // "success" is delivered more than once.
                                    if (!listOfFollowingUser.contains(model._id))
                                        listOfFollowingUser.add(model._id)
                                    holder.followTextView.text = context.resources.getString(R.string.following)
                                }
                            }
                        }
                    )
                }
            }
        })


        // Only the name text is clickable for opening the user; taps on the photo are not wired
        // here.
        holder.userNameTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.onUserItemClicked(model._id)
            }
        })

    }

}
