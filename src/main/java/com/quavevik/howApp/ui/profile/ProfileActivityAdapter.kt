/*
 * Turns each DiscoverPostList entry into a profile card showing its title and a thumbnail chosen
 * by the post type, and sends card and options taps to PostItemsCallbacks. onBindViewHolder picks
 * the media id and the branch by type. setUpThumbnail builds the request Uri and starts a Glide
 * load. For IMAGE posts the Uri points at the media endpoint and carries the access token; for
 * VIDEO posts it points at the thumbnail endpoint. Other types get the launcher icon. The progress
 * bar stays visible until Glide reports that the load is ready or has failed.
 */
package com.quavevik.howApp.ui.profile

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.preference.PreferenceManager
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.utils.SharedPreferenceUtils

/**
 * The adapter keeps listOfData as the caller's own list rather than a copy, so the owner fills or
 * clears that list and then calls notify to refresh the rows.
 */
class ProfileActivityAdapter(
    val context: Context,
    val accessToken: String,
    val listOfData: List<DiscoverPostList?>,
    val listener: PostItemsCallbacks,
    val bookMarkViewModel: BookMarkViewModel,
    val otherUser: Boolean,
) : RecyclerView.Adapter<ProfileActivityAdapter.ProfileActivityAdapterViewHolder>() {

    /**
     * Implemented by the screen hosting the list: onPostClicked fires for a tap on the card, and
     * onActionDotClicked fires for a tap on the options icon.
     */
    interface PostItemsCallbacks {
        fun onPostClicked(postId: String, mediaType: String)
        fun onActionDotClicked(postId: String, postTitle: String, authorId: String, model: DiscoverPostList?)
    }


    var isBookmarked =false
    var isClapped  = false
    private var preferences: SharedPreferences? = null
    var yourClapCount = 0

    var sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var sharedPreferenceUtils = SharedPreferenceUtils(sharedPreferences)

    var data: List<CategoriesModel> = emptyList()

    private var clapCount: Int? = 0




    /**
     * Looks up the card's child views once per inflated layout, so rebinding a recycled holder
     * does no further findViewById calls.
     */
    class ProfileActivityAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val cardView: CardView = view.findViewById(R.id.item_profile_activity_card_view)
        val postTitleTextView: TextView = view.findViewById(R.id.item_profile_activity_title_text_view)
        val thumbnailImageView: ImageView = view.findViewById(R.id.item_profile_activity_post_image_view)
        val optionsImageView: ImageView = view.findViewById(R.id.item_profile_activity_more_options_image_view)
        val progressBar: ProgressBar = view.findViewById(R.id.item_profile_activity_progress_bar)
        val publishedTextView: TextView = view.findViewById(R.id.item_profile_activity_type_text_view)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileActivityAdapterViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_activity, parent, false)
        return ProfileActivityAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileActivityAdapterViewHolder, position: Int) {

        // A null entry skips the whole let block, so nothing is rebound for that position.
        val model = listOfData[position]
        Log.i("askhdkjad", "profile acivtih ${model?.type} ${model?.media}${model?.medias} ${model?.multiple_media}")
        model?.let {

            // The first of several media serves as the thumbnail source
            var mediaId = when {
                it.multiple_media.isNullOrEmpty() -> it.media
                it.multiple_media.isNotEmpty() -> it.multiple_media.first().media
                else -> it.media
            }

            // Set when the fragment was given any userId; the published label is hidden for those
            // profiles.
            if (otherUser){
                holder.publishedTextView.visibility = View.GONE
            }

            holder.postTitleTextView.text = it.title
            // Cancels any load still pending on this recycled ImageView, so a thumbnail requested
            // for an earlier row cannot land in this one.
            Glide.with(context).clear(holder.thumbnailImageView)
            // Only VIDEO and IMAGE go to the network. AUDIO, URL and any other type show the
            // launcher icon and hide the spinner at once.
            when (it.type) {
                "VIDEO" -> {
                    setUpThumbnail(it.type, mediaId, it._id, holder.progressBar, holder.thumbnailImageView)
                }

                "IMAGE" -> {
                    setUpThumbnail(it.type, mediaId, it._id, holder.progressBar, holder.thumbnailImageView)
                }
                "AUDIO" -> {
                    holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                    holder.progressBar.visibility = View.GONE

                }
                "URL" -> {
                    holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                    holder.progressBar.visibility = View.GONE

                }
                else -> {
                    holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                    holder.progressBar.visibility = View.GONE

                }
            }
            // Both listeners capture the item from this bind, and setting them again on the next
            // bind replaces them, so a recycled row reports its current post.
            holder.cardView.setOnClickListener { _ ->

                listener.onPostClicked(it._id, it.type)
            }
            holder.optionsImageView.setOnClickListener { _ ->
                listener.onActionDotClicked(it._id, it.title, it.author._id, model)
            }
        }
    }

    /**
     * id is the media id chosen in onBindViewHolder and postID is the post id. The builder only
     * gets a scheme, host and path inside the IMAGE and VIDEO branches, the only types passed in
     * here.
     */
    private fun setUpThumbnail(
        type: String,
        id: String?,
        postID: String?,
        progressBar: ProgressBar,
        thumbnailImageView: ImageView,
    ) {
        val builder = Uri.Builder()
        when (type) {
            "IMAGE" -> {
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                builder.scheme("https")
                    .authority("service.example")
                    .appendPath("media")
                    .appendPath(id)
                    .appendPath(postID)
                    .appendQueryParameter("access_token", "$accessToken")
            }

            "VIDEO" -> {
                thumbnailImageView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                // Video thumbnails use /thumbnail/<id> with no post id and no token.
                builder.scheme("https")
                    .authority("service.example")
                    .appendPath("thumbnail")
                    .appendPath(id)
            }
        }

        val uri = builder.build()

        // Both listener methods return false, so Glide still places the loaded image or its
        // failure result in the target; the listener only hides the spinner.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(thumbnailImageView)
    }

    /**
     * The count includes null entries, which get a row that is never filled in.
     */
    override fun getItemCount(): Int {
        return listOfData.size
    }
}
