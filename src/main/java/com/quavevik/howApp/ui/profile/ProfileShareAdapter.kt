/*
 * Binds paged post entries into rows of the item_post layout, each showing author, title,
 * category, description, clap and bookmark state and a media thumbnail. onBindViewHolder fills a
 * row from one post, picks a thumbnail source by the post type and attaches click listeners that
 * either call the host's PostItemsCallbacks or send clap and bookmark requests through the
 * BookMarkViewModel. setUpThumbnail builds a media or thumbnail URI and loads it with Glide,
 * hiding the row's progress bar once loading ends. Adapter-wide fields are overwritten on every
 * bind, so each row's listeners work on local copies taken during its own bind.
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
import android.widget.Toast

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.quavevik.howApp.ui.seeAllMedia.DIFF_UTILS
import com.quavevik.howApp.utils.SharedPreferenceUtils
import com.google.android.exoplayer2.ui.PlayerView

/**
 * accessToken is appended as a query parameter to image and playback URIs. DIFF_UTILS decides
 * which paged items count as changed when a new page list is submitted.
 */
class ProfileShareAdapter(val context: Context, val accessToken: String, val listener: PostItemsCallbacks,
                          val bookMarkViewModel: BookMarkViewModel)
    : PagedListAdapter<DiscoverPostList, ProfileShareAdapter.ItemCategoryViewHolder>(DIFF_UTILS) {

    /**
     * Default preferences, wrapped by sharedPreferenceUtils in init, which turns a post's category
     * value into the name shown in the row.
     */
    lateinit var sharedPreferences : SharedPreferences
    lateinit var sharedPreferenceUtils: SharedPreferenceUtils
    lateinit var data: List<CategoriesModel>

    /**
     * These flags and yourClapCount are shared by all rows and reset on each bind, so after
     * binding they hold the last bound post's values, not those of a given row.
     */
    var isClapped = false
    var isBookmarked = false
    /**
     * Starts as the last bound post's claps_count, then any row's clap tap adds one; a null stays
     * null because of the safe call.
     */
    private var clapCount: Long? = 0
    var yourClapCount = 0           //To keep track of clap count of each post

    private var preferences: SharedPreferences? = null

    init {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferenceUtils = SharedPreferenceUtils(sharedPreferences)
        data = emptyList()

    }

    /**
     * Every row uses the same layout, with no view types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileShareAdapter.ItemCategoryViewHolder {
        return ProfileShareAdapter.ItemCategoryViewHolder(
            LayoutInflater.from(parent.context).
            inflate(R.layout.item_post, parent, false))
    }

    override fun onBindViewHolder(holder: ProfileShareAdapter.ItemCategoryViewHolder, position: Int) {
        val model = getItem(position)
        Log.i("askhdkjad","prfilesharw ${model?.type} ${model?.media}${model?.medias} ${model?.multiple_media}")
        // A null item, which paging can return for a placeholder, stops binding with an exception
        // rather than showing an empty row.
        if (model==null) {
            throw NullPointerException()
        }
        // Posts without an author show the fixed label "HowApp", which the name click listener
        // below compares against.
        if (model?.author != null) {
            holder.profleNameTextview.text = model?.author?.name
        } else {
            holder.profleNameTextview.text = "HowApp"
        }
        holder.titleOfPost.text = model?.title

        holder.clapCount.text = model?.bookmarks_count.toString()
        holder.clapCount.text = model?.claps_count.toString()
        // Only the value 1 counts as bookmarked or clapped; any other value, null included, takes
        // the else branch.
        if (model?.is_bookmarked == 1) {
            isBookmarked = true
            holder.bookMarkImage.setImageResource(R.drawable.bookmarked_24dp)
        } else {
            isBookmarked = false
            holder.bookMarkImage.setImageResource(R.drawable.ic_bookmark_border_green_24dp)
        }
        if (model?.is_clapped == 1) {
            isClapped = true
            // A clapped post starts its row's clap limit from the user's stored count; an
            // unclapped one starts from 0.
            yourClapCount = model!!.your_clap_count
            holder.clapImage.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
        } else {
            yourClapCount = 0
            holder.clapImage.setImageResource(R.drawable.ic_clapp_green_24)
        }

        // These copies are captured by this row's listeners, so toggling one row is not disturbed
        // when later binds overwrite isBookmarked and yourClapCount for other rows.
        var rowBookmarked = isBookmarked
        var rowClapCount = yourClapCount

        if (model?.description == null) {
            holder.descriptionOfPost.visibility = View.GONE
        } else {
            holder.descriptionOfPost.visibility = View.VISIBLE
            holder.descriptionOfPost.text = model?.description
        }

        // The play icon shows only for the exact type string "VIDEO"; any other type or null hides
        // it.
        if(model?.type != "VIDEO") {
            holder.playIcon.visibility = View.GONE
        } else {
            holder.playIcon.visibility = View.VISIBLE
        }

        holder.postCategory.text = sharedPreferenceUtils.getCategoryNameFromSharedPreference(model.category)

        // The first entry of multiple_media wins over media; for example, a post with media "a"
        // and multiple_media [ {media "b"} ] gets "b", while an empty or null list falls back to
        // "a".
        val mediaId =  if (model.multiple_media == null || model.multiple_media.isEmpty()) {
            model.media
        } else if(!model.multiple_media.isEmpty()) {
            model.multiple_media[0].media
        } else {
            model.media
        }

        // Only IMAGE and VIDEO load a remote thumbnail; URL, AUDIO and any other type show the
        // launcher icon and hide the progress bar, since nothing is loading.
        when(model.type) {
            "IMAGE" -> {
                setUpThumbnail(model.type, mediaId, model._id, holder.progressBar, holder.thumbnailImageView)
            }
            "VIDEO" -> {
                setUpThumbnail(model.type, mediaId, model._id, holder.progressBar, holder.thumbnailImageView)
            }
            "URL"-> {
                holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                holder.progressBar.visibility = View.GONE
            }
            "AUDIO" -> {
                holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                holder.progressBar.visibility = View.GONE
            }
            else -> {
                holder.thumbnailImageView.setImageResource(R.mipmap.ic_launcher)
                holder.progressBar.visibility = View.GONE
            }
        }

        clapCount = model.claps_count

        holder.clapImage.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Each user may clap a post at most 10 times. rowClapCount starts at the post's
                // your_clap_count when it was already clapped, or 0 otherwise. So a post bound
                // with your_clap_count = 8 takes two more taps, and after that taps do nothing.
                if (rowClapCount < 10) {
                    isClapped = true
                    // Only the local icon and counters change; the clap count text in the row is
                    // not updated here.
                    clapCount = clapCount?.plus(1)
                    rowClapCount = rowClapCount.plus(1)
                    // The post id is forced with !!, so a post without an id fails here on tap.
                    bookMarkViewModel.clapPost(model?._id!!, "false")
                    holder.clapImage.setImageResource(R.drawable.ic_clapp_green_white_outline_24)}

            }
        })

        holder.optionsView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener.onActionDotClicked(model._id)
            }
        })

        holder.bookMarkImage.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The icon is switched before the request, and bookMarkResponse is read straight
                // after bookMarkPost returns; only "error" restores the previous icon and row
                // state and shows a toast, while "success" or any other value keeps the new state.
                if(rowBookmarked) {
                    // if its bookmarked, remove bookmark
                    rowBookmarked = false
                    holder.bookMarkImage.setImageResource(R.drawable.ic_bookmark_border_green_24dp)
                    // "true" is sent when removing a bookmark and "false" when adding one.
                    bookMarkViewModel.bookMarkPost(model?._id!!, "true")
                    Log.i("ViewModel", bookMarkViewModel.bookMarkResponse.toString())
                    when(bookMarkViewModel.bookMarkResponse) {
                        "success" -> {

                        }
                        "error" -> {
                            rowBookmarked = true
                            holder.bookMarkImage.setImageResource(R.drawable.bookmarked_24dp)
                            Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    rowBookmarked = true
                    holder.bookMarkImage.setImageResource(R.drawable.bookmarked_24dp)
                    bookMarkViewModel.bookMarkPost(model?._id!!, "false")
                    when(bookMarkViewModel.bookMarkResponse) {
                        "success" -> {

                        }
                        "error" -> {
                            rowBookmarked = false
                            holder.bookMarkImage.setImageResource(R.drawable.ic_bookmark_border_green_24dp)
                            Toast.makeText(context, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })

        holder.profleNameTextview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // see if that input profile is "HowApp Profile"
                if (!holder.profleNameTextview.text.equals("HowApp")) {
                    listener.onPostAuthorClicked(model?.author!!._id)
                }
            }
        })

        // Thumbnail and player taps both report the post id and type, leaving the host to choose
        // the screen by type.
        holder.thumbnailImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onPostClicked(model._id, model.type)
            }
        })

        holder.playerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onPostClicked(model._id, model.type)
            }
        })

        // Unlike the thumbnail, the playback URI always uses model.media, not the first
        // multiple_media entry, followed by the post id and the access token.
        val mediaUrl = with (Uri.Builder()) {
            scheme("https")
            authority("content.example")
            appendPath("media")
            appendPath(model.media)
            appendPath(model._id)
            appendQueryParameter("access_token", accessToken)
            build()
        }

        holder.playIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onPlayButtonClicked(mediaUrl)
            }
        })

    }

    /**
     * Shows the image view and progress bar, then builds the URI per type: IMAGE gives
     * media/<mediaId>/<postId> with the access token, VIDEO gives thumbnail/<mediaId> with no
     * token. Any other type leaves the builder unset, so an empty URI is loaded; onBindViewHolder
     * passes only IMAGE and VIDEO.
     */
    private fun setUpThumbnail(mediaType: String, mediaId: String?, postId: String, progressBar: ProgressBar,
                               thumbnailImageView: ImageView) {
        val url = with (Uri.Builder()) {
            when(mediaType) {
                "IMAGE" -> {
                    thumbnailImageView.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    scheme("https")
                    authority("content.example")
                    appendPath("media")
                    appendPath(mediaId)
                    appendPath(postId)
                    appendQueryParameter("access_token", accessToken)
                }
                "VIDEO" -> {
                    thumbnailImageView.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    scheme("https")
                    authority("content.example")
                    appendPath("thumbnail")
                    appendPath(mediaId)
                }
            }
            build()
        }

        // Glide is scoped to the adapter's context, not the row's view, and loads straight into
        // the row's image view, replacing any earlier load on that view.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(url)
            .listener(object: RequestListener<Drawable> {
                // Returning false in both callbacks lets Glide go on with its own handling,
                // setting the drawable on success or its failure handling on error; the listener
                // only hides the spinner.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                             dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                                          isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(thumbnailImageView)
    }

    /**
     * Looks up each row view once when the row is inflated; the !! makes a missing id in item_post
     * fail at creation instead of at bind time.
     */
    class ItemCategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val logoImageView = v.findViewById<ImageView>(R.id.app_icon)!!
        val profleNameTextview = v.findViewById<TextView>(R.id.textView_profile_name)!!
        val postCreatedDate = v.findViewById<TextView>(R.id.item_post_date_text_view)!!
        val postCategory = v.findViewById<TextView>(R.id.item_post_category_name_text_view)!!
        val titleOfPost = v.findViewById<TextView>(R.id.item_post_title_name_text_view)!!
        val descriptionOfPost = v.findViewById<TextView>(R.id.item_post_material_required_text_view)!!
        val clapImage = v.findViewById<ImageView>(R.id.item_post_clap_image_view)!!
        val clapCount = v.findViewById<TextView>(R.id.item_post_total_clap_text_view)!!
        val bookMarkImage = v.findViewById<ImageView>(R.id.item_post_save_post_image_view)!!
        val progressBar = v.findViewById<ProgressBar>(R.id.item_post_progress_bar)!!
        val playIcon = v.findViewById<ImageView>(R.id.item_post_play_media_image_view)!!
        val thumbnailImageView = v.findViewById<ImageView>(R.id.item_post_image_view)!!
        val playerView = v.findViewById<PlayerView>(R.id.item_post_player_view)!!
        val optionsView = v.findViewById<ImageView>(R.id.item_post_more_options_image_view)!!
    }

    /**
     * Implemented by the host screen; this adapter calls onActionDotClicked, onPostAuthorClicked,
     * onPostClicked and onPlayButtonClicked, while claps and bookmarks go through the
     * BookMarkViewModel.
     */
    interface PostItemsCallbacks {
        fun onItemCategoryPostClicked(postId: String)
        fun onBookMarkButtonClicked(postId: String)
        fun onClapButtonClicked(postId: String)
        fun onPostAuthorClicked(authorId: String)
        fun onPostClicked(postId: String, mediaType: String)
        fun onActionDotClicked(postId: String)
        fun onPlayButtonClicked(mediaUri: Uri)
    }
}
