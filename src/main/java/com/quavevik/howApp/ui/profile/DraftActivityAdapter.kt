/*
 * Binds a list of draft CreateActivityModel items to profile cards in a RecyclerView. Each row
 * shows the title, falling back to "Untitled", and a fixed "Drafts " label. Card and options taps
 * are passed to the DraftItemCallbacks listener. The thumbnail comes from local media fields
 * (media, multipleMedia) when either is present. Otherwise it comes from server fields
 * (selectedMedia, multiple_media) through an https URL carrying the access token. In any other
 * case the launcher icon is shown.
 */
package com.quavevik.howApp.ui.profile

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CreateActivityModel

/**
 * The list is kept as passed in and read by position in onBindViewHolder and getItemCount. A
 * caller that changes its contents must notify the adapter. accessToken is used only in server
 * thumbnail URLs.
 */
class DraftActivityAdapter(val context: Context, val listener: DraftItemCallbacks, private val listOfactivity: List<CreateActivityModel>, val accessToken: String?) :  RecyclerView.Adapter<DraftActivityAdapter.DraftActivityViewHolder>() {
    /**
     * Looks up each row view once, when the holder is created, so rebinding a recycled row skips
     * the findViewById calls.
     */
    class DraftActivityViewHolder(view: View):RecyclerView.ViewHolder(view){
        val cardView: CardView = view.findViewById(R.id.item_profile_activity_card_view)
        val typeTextVIew: TextView = view.findViewById(R.id.item_profile_activity_type_text_view)
        val postTitleTextView: TextView = view.findViewById(R.id.item_profile_activity_title_text_view)
        val thumbnailImageView: ImageView = view.findViewById(R.id.item_profile_activity_post_image_view)
        val optionsImageView: ImageView = view.findViewById(R.id.item_profile_activity_more_options_image_view)
        val progressBar: ProgressBar = view.findViewById(R.id.item_profile_activity_progress_bar)
    }

    interface DraftItemCallbacks {
        fun onDraftItemClicked(model: CreateActivityModel)
        /**
         * Receives only the draft's id, which can be null, not the whole model.
         */
        fun onMoreOptionsClicked(id: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftActivityViewHolder {
        return DraftActivityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_profile_activity, parent, false))
    }

    override fun onBindViewHolder(holder: DraftActivityViewHolder, position: Int) {
        val model = listOfactivity[position]
        // A null title and an empty string both show "Untitled".
        if (model.title.isNullOrEmpty()) {
            holder.postTitleTextView.text = "Untitled"
        } else {
            holder.postTitleTextView.text = model.title
        }

        holder.typeTextVIew.text = "Drafts "
        holder.cardView.setOnClickListener {
            listener.onDraftItemClicked(model)
        }
        holder.optionsImageView.setOnClickListener {
            listener.onMoreOptionsClicked(model.id)
        }
        // The progress bar is hidden on every bind, so a recycled row never keeps a spinner.
        holder.progressBar.visibility = View.GONE

        var file_path: String? = null
        // No local media: the thumbnail is loaded from the server
        if (model.media == null && model.multipleMedia.isNullOrEmpty()) {
            // With no local or server media at all, the row shows the launcher icon and binding
            // ends here.
            if (model.selectedMedia == null && model.multiple_media.isNullOrEmpty()){
                Glide.with(context).load(R.mipmap.ic_launcher).into(holder.thumbnailImageView)
                return
            }
            // A path is taken only when exactly one server field is set. If both selectedMedia and
            // a non-empty multiple_media are set, file_path stays null and the image is not
            // loaded.
            if (model.selectedMedia != null && model.multiple_media.isNullOrEmpty()) {
                file_path = model.selectedMedia
            } else if (!model.multiple_media.isNullOrEmpty() && model.selectedMedia == null) {
                file_path = model.multiple_media[0].media
            }
            Log.i("dnsfs", file_path.toString())
            val uri = Uri.Builder().scheme("https")
                .authority("media-host.example")
                .appendPath("media")
                .appendPath(file_path)
                .appendPath(model.postId)
                .appendQueryParameter("access_token", accessToken)
                .build()

            if (file_path != null) {
                // IMAGE and VIDEO load the same URI. Any other type string, including null, shows
                // the launcher icon.
                when(model.type){
                    "IMAGE" ->{
                        Glide.with(context)

                            .load(uri)
                            .into(holder.thumbnailImageView)
                    }
                    "VIDEO"->{
                        Glide.with(context)
                            .load(uri)
                            .into(holder.thumbnailImageView)
                    }
                    else ->{
                        Glide.with(context).load(R.mipmap.ic_launcher).into(holder.thumbnailImageView)
                    }
                }

            }
            // Returning here keeps server-backed drafts out of the local-file branch below.
            return
        }
        // This is reached only when media is set or multipleMedia is non-empty. The same
        // exactly-one rule applies, so having both leaves file_path null.
        if (model.media != null && model.multipleMedia.isNullOrEmpty()){
            file_path = model.media?.filePath
        }else if(!model.multipleMedia.isNullOrEmpty() && model.media == null){
            file_path = model.multipleMedia[0].filePath
        }
        Log.i("dnsfs", file_path.toString())

        // Local drafts pass the filePath string to Glide directly, with no URL or token.
        if (file_path != null) {
            when(model.type){
                "IMAGE" ->{
                    Glide.with(context)
                        .load(file_path)
                        .into(holder.thumbnailImageView)
                }
                "VIDEO"->{
                    Glide.with(context)
                        .load(file_path)
                        .into(holder.thumbnailImageView)
                }
                else ->{
                    Glide.with(context).load(R.mipmap.ic_launcher).into(holder.thumbnailImageView)
                }
            }

        }

    }

    /**
     * The count is the current list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return listOfactivity.size
    }
}
