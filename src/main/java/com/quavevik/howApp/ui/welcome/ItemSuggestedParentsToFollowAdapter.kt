/*
 * Lists suggested parents from a list fixed at construction, each row with an avatar, a name, a
 * post count and a follow button. getItemCount caps how many rows appear, using calledFrom and
 * showMore, and onBindViewHolder fills only positions inside the list. Taps on the follow button
 * and on the row go to the listener with the parent's id and name, and follow taps also pass the
 * bound position.
 */
package com.quavevik.howApp.ui.welcome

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
import com.quavevik.howApp.entity.SuggestedParentsToFollowList
import de.hdodenhof.circleimageview.CircleImageView

class ItemSuggestedParentsToFollowAdapter(
    val context: Context,
    private val listOfParents: List<SuggestedParentsToFollowList>,
    val calledFrom: String,
    val listener: OnItemCallback
) :
    RecyclerView.Adapter<ItemSuggestedParentsToFollowAdapter.ItemSuggestedParentsToFollowViewHolder>() {


    interface OnItemCallback {
        fun onFollowClicked(otherUserId: String, position: Int, otherUserName: String)
        fun onItemClicked(otherUserId: String, name: String)
    }


    /**
     * When true, getItemCount returns the whole list. Changing it does not notify the adapter, so
     * the visible rows change only when the caller refreshes it.
     */
    var showMore = false

    /**
     * The public var already generates a JVM setter named setShowMore, so this function needs
     * another JVM name to avoid a signature clash. From Kotlin, both write the same field.
     */
    @JvmName("setShowMoreOf")
    fun setShowMore(value: Boolean) { showMore = value }


    class ItemSuggestedParentsToFollowViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {

        val imageView: CircleImageView = view.findViewById(R.id.item_suggested_user_profile_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_suggested_user_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_suggested_user_layout)
        val titleTextView: TextView = view.findViewById(R.id.item_suggested_user_title_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_suggested_user_follow_text_view)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSuggestedParentsToFollowViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_user, parent, false)
        return ItemSuggestedParentsToFollowViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: ItemSuggestedParentsToFollowViewHolder,
        position: Int
    ) {

        // Positions past the list bind nothing.
        if (listOfParents.size > position) {
            val model = listOfParents[position]

            if (model.image != null) {
                val imageUri = Uri.Builder()
                    .scheme("https")
                    .authority("cdn.example")
                    .appendPath("thumbnail")
                    .appendPath(model.image)
                    .build()
                Glide.with(context).load(imageUri).into(holder.imageView)
            } else {
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
            }

            holder.nameTextView.text = model.name
            // With post_count 12 the title reads 12, then two spaces, then the activities string.
            holder.titleTextView.text = "${model.post_count}  ${context.resources.getString(R.string.activities)}"
            // These padding values are raw pixels, so the button's size on screen varies with
            // display density.
            holder.followTextView.setPadding(40, 10, 40, 10)
            // The position passed back is the one captured when this row was bound.
            holder.followTextView.setOnClickListener { listener.onFollowClicked(model._id, position, model.name) }
            holder.rootLayout.setOnClickListener { listener.onItemClicked(model._id, model.name) }

        }

    }


    // Shows all parents when expanded; otherwise at most 3 on the search screen, else 5
    override fun getItemCount(): Int {
        val size = when {
            // When expanded, every parent is shown, even past the caps below, and an empty list
            // still gives 0.
            showMore -> {
                listOfParents.size
            }
            listOfParents.isNotEmpty() -> {
                // calledFrom must equal "SearchFragment" exactly. With 7 parents the search screen
                // shows 3 and with 2 it shows 2. Other callers get at most 5.
                if (calledFrom == "SearchFragment" && listOfParents.size >= 3) {
                    3
                } else if (calledFrom == "SearchFragment" && listOfParents.size < 3){
                    listOfParents.size
                } else
                    minOf(5, listOfParents.size)
            }
            else -> {
                0
            }
        }
        return size
    }

}
