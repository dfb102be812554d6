/*
 * Lists suggested users for tagging in a RecyclerView and filters them through Filterable by a
 * case-insensitive name substring. Rows are read from listOfContactFilter, which starts as the
 * full list. Each published filter result replaces it and is followed by notifyDataSetChanged.
 * Tapping a row passes the user's id and name to OnItemCallback. Avatars load through Glide from a
 * thumbnail URI, or fall back to the launcher icon when no image is set.
 */
package com.quavevik.howApp.ui.comments

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedTagUser

import de.hdodenhof.circleimageview.CircleImageView

class ItemTagUserAdapter(val context: Context,
                         val list: List<SuggestedTagUser>,
                         val listener: OnItemCallback
) : RecyclerView.Adapter<ItemTagUserAdapter.ItemTagUserViewHolder>(), Filterable{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTagUserViewHolder {
        return ItemTagUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_user, parent, false))
    }

    override fun onBindViewHolder(holder: ItemTagUserViewHolder, position: Int) {
        // position indexes the currently filtered list, not the full list.
        val model = listOfContactFilter[position]

        if (model.image != null) {
            // appendPath encodes model.image as one path segment, so any slash inside it is
            // escaped rather than adding a path level.
            val builder = Uri.Builder()
            builder.scheme("https")
                .authority("cdn.example")
                .appendPath("thumbnail")
                .appendPath(model.image)
            val myUri = builder.build()
            Glide.with(context).load(myUri).into(holder.imageView)
        } else {
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.imageView)
        }

        holder.nameTextView.text = model.name
        // The follow label is hidden on every row this adapter binds.
        holder.followTextView.visibility = View.GONE

        // The click listener captures this bind's model, and rebinding the holder replaces it with
        // the new row's listener.
        holder.rootLayout.setOnClickListener {
            listener.onItemClicked(model._id, model.name)
        }
    }

    override fun getItemCount(): Int {
        return listOfContactFilter.size
    }

    /**
     * Initialized at construction to the full list. It holds whatever subset is currently shown
     * and is what getItemCount and onBindViewHolder read.
     */
    private var listOfContactFilter = list

    override fun getFilter(): Filter {
        return object: Filter(){
            /**
             * A null constraint turns into the text "null" through Kotlin's nullable toString and
             * is matched like any other key.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val key:String = constraint.toString()

                val filtered: List<SuggestedTagUser>
                // An empty key restores the full, unfiltered list.
                if (key.isEmpty()){
                    filtered = list
                }else{
                    val filterList = mutableListOf<SuggestedTagUser>()
                    Log.i("skjfnskdfs","filtered list " + key)
                    for (i in list){
                        Log.i("skjfnskdfs","filtered list contiane " + key)
                        // Both sides are lowercased, so key "AN" matches the name "Joanna".
                        if (i.name.toLowerCase().contains(key.toLowerCase())){
                            filterList.add(i)
                        }
                    }
                    Log.i("skjfnskdfs","filtered list contiane " + filterList)
                    filtered = filterList
                }
                val filteredResult = FilterResults()
                filteredResult.values = filtered
                return filteredResult
            }

            override fun publishResults(charSequence: CharSequence?, result: FilterResults?) {
                // The published values replace the displayed list, and the full
                // notifyDataSetChanged then rebinds every visible row.
                listOfContactFilter = result!!.values as ArrayList<SuggestedTagUser>
                notifyDataSetChanged()
            }

        }
    }

    interface OnItemCallback {
        fun onItemClicked(otherUserId: String, name: String)
    }

    /**
     * Looks up the row's views once when the holder is created, so later binds reuse them without
     * searching the layout again.
     */
    class ItemTagUserViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: CircleImageView = view.findViewById(R.id.item_suggested_user_profile_image_view)
        val nameTextView: TextView = view.findViewById(R.id.item_suggested_user_name_text_view)
        val rootLayout: RelativeLayout = view.findViewById(R.id.item_suggested_user_layout)
        val titleTextView: TextView = view.findViewById(R.id.item_suggested_user_title_text_view)
        val followTextView: TextView = view.findViewById(R.id.item_suggested_user_follow_text_view)
    }
}
