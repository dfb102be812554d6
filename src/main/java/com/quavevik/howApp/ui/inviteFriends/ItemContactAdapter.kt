/*
 * Binds ContactModel rows to invite list items and filters them by name. It keeps listOfContact,
 * the caller's full list, and listOfContactFilter, the rows actually shown, which starts out as
 * that same list. performFiltering builds the matches off the UI thread, and publishResults swaps
 * them in, while an empty query points back at the full list. A row's invite button reports its
 * contact through onItemCallbacks.
 */
package com.quavevik.howApp.ui.inviteFriends

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ContactModel

class ItemContactAdapter(
    val context: Context,
    private val listOfContact: ArrayList<ContactModel>,
    val listener: onItemCallbacks
) : RecyclerView.Adapter<ItemContactAdapter.ItemContactViewHolder>() ,Filterable {

    /**
     * While it is the same object as listOfContact, changes the caller makes show here after a
     * notify; once a non-empty filter replaces it, they do not show until the query is cleared.
     */
    private var listOfContactFilter: ArrayList<ContactModel> = listOfContact

    interface onItemCallbacks{
        fun onContactItemClicked(contact : ContactModel)
    }

    /**
     * Each child view is looked up once per holder, so binding never searches the layout again.
     */
    class ItemContactViewHolder(val  view: View): RecyclerView.ViewHolder(view){
        val nameTextView : TextView = view.findViewById(R.id.textView_invite_name)
        val firstLetterTextView : TextView = view.findViewById(R.id.textView_invite_first_letter)
        val inviteButton : Button = view.findViewById(R.id.button_invite_invite)
        val circularImageView: ImageView = view.findViewById(R.id.imageView_invite_image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemContactViewHolder {
        val v= LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_invite, parent, false)
        return ItemContactViewHolder(v)

    }

    override fun onBindViewHolder(holder: ItemContactViewHolder, position: Int) {

        val nameModel = listOfContactFilter[position]
        holder.nameTextView.text = nameModel.name

        // Plain colour shown for contacts without a photo.
        val image = ColorDrawable(Color.parseColor("#EAAD02"))
        if (nameModel.image != null) {
            // Both the disk and memory caches are skipped, so every bind reloads the photo from
            // its URI.
            Glide.with(context).load(nameModel.image).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(holder.circularImageView)
        } else {
            holder.circularImageView.setImageDrawable(image)

            // Initials: "Ann Lee" gives index 4 and "AL"; "Cher" has no space, so "C" alone; "Bob
            // " ends in its space, so index 4 equals the length and only "B" shows.
            val index = nameModel.name.indexOf(" ") + 1
            val firstLetter = nameModel.name.substring(0, 1)
            val secondLetter = if (nameModel.name.contains(" ") && index < nameModel.name.length) {
                nameModel.name.substring(index, index + 1)
            } else {
                ""
            }
            holder.firstLetterTextView.text = "$firstLetter$secondLetter"
        }

        // The lambda captures this row's model, and a recycled holder gets a fresh listener on
        // every bind.
        holder.inviteButton.setOnClickListener {

            listener.onContactItemClicked(nameModel)
        }

    }

    override fun getItemCount(): Int {
        return  listOfContactFilter.size
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                val result: ArrayList<ContactModel>
                // An empty query returns the full list itself rather than a copy, so the shown
                // rows track the caller's list again.
                if (charString.isEmpty()) {
                    result = listOfContact
                } else {
                    val filteredList = ArrayList<ContactModel>()
                    for (item in listOfContact) {
                        // Case-insensitive substring match, so "an" keeps both "Ann Lee" and
                        // "Dan".
                        if (item.name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(item)
                        }
                    }
                    result = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = result
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                // The cast is unchecked because FilterResults stores values as Any; after the swap
                // every row is redrawn.
                listOfContactFilter = results!!.values as ArrayList<ContactModel>
                notifyDataSetChanged()
            }

        }
    }
}
