/*
 * Renders a post delivered through an androidx Observer onto the views of PostDetailsFragment.
 * When the post has extras, it copies ids and clap and bookmark state into fragment fields, fills
 * texts and icons, and attaches click listeners that are each built around this observer. It then
 * picks one media layout by the post type. Media URLs are built from the post's media id, an id
 * and the view model's access token, and the resulting Uri goes to fragment methods such as
 * loadAudio, setUpThumbnail or setUpExoPlayer. When extras is null, the action icons are hidden
 * and a toast is shown instead. Every step reads views through requireView, so an emission must
 * arrive while the fragment's view exists.
 */
package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.getCategoryNameFromSharedPreference
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own beyond the fragment and the isGuest flag. Every value it derives is
 * written to fragment fields or views.
 */
internal class PostDetailsObserver(val fragment: PostDetailsFragment, val isGuest: Boolean) :
    Observer<PostModel>{
    /**
     * Redoes the whole binding on each emitted model. Non-null extras takes the full rendering
     * path, and null extras takes the not-found path at the bottom.
     */
    override fun onChanged(model: PostModel) {
        if (model.extras != null) {
            // The model is stored only for posts that have extras, so a null-extras emission
            // leaves the previous postModel on the fragment.
            fragment.postModel = model
            // hosted_event is compared with true, so both false and null hide the event block.
            if (model.extras!!.hosted_event == true) {
                fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_post_event_details_layout).visibility =
                    View.VISIBLE
                // The amount comes before the symbol with no separator. For example, a total
                // printing as 25 with symbol € shows 25€.
                fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_event_currency_text_view).text =
                    model.extras!!.event_amount.total.toString() + model.extras!!.event_amount.symbol
                fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_event_address_text_view).text =
                    model.extras!!.event_address
            } else {
                fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_post_event_details_layout).visibility =
                    View.GONE
            }

            // The contact-host listener is attached whether or not the post is a hosted event.
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_contact_host_text_view)
                .setOnClickListener(InitializeAuthorClickListener(this))
            // authorId is only assigned when an author is present. Without one, the fragment keeps
            // whatever authorId it already held, and the ownership checks further down read that
            // value; the byline falls back to a fixed text.
            if (model.extras!!.author != null) {
                fragment.authorId = model.extras!!.author!!._id
                fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_by_text_view).text =
                    model.extras!!.author!!.name
            } else
                fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_by_text_view).text = "Example Studio"

            fragment.mediaId = model.extras!!.media
            // The clap total is kept on the fragment as an Int, converted from claps_count.
            fragment.clapCount = model.extras!!.claps_count.toInt()
            // Only the value 1 means clapped. Any other value takes the else branch, which resets
            // isClapped but leaves yourClapCount as it was.
            if (model.extras!!.is_clapped == 1) {
                fragment.isClapped = true
                fragment.yourClapCount = model.extras!!.your_clap_count
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_clap_image_view)
                    .setImageResource(R.drawable.ic_clapp_green_white_outline_24)
            } else {
                fragment.isClapped = false
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_clap_image_view)
                    .setImageResource(R.drawable.ic_clapp_green_24)
            }
            // As with claps, only 1 counts as bookmarked; every other value shows the empty
            // bookmark outline.
            if (model.extras!!.is_bookmarked == 1)
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view)
                    .setImageResource(R.drawable.bookmarked_24dp)
            else
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view)
                    .setImageResource(R.drawable.ic_bookmark_border_black_24dp)
            // Uses the same == 1 test as the icon choice above, so the flag and the icon stay in
            // step.
            fragment.isBookMarked = model.extras!!.is_bookmarked == 1
            // The listener receives its own LongRef seeded with this count. Long is a value type,
            // so changes the listener makes to that holder do not change this local variable.
            var bookMarkCount: Long = model.extras!!.bookmarks_count
            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view)
                .setOnClickListener (
                    InitializeBookMarkClickListener(
                        this,
                        Ref.LongRef().apply { element = bookMarkCount }
                    )
                )

            // The clap, share and profile listeners are each built with this observer.
            // setOnClickListener replaces any listener attached by an earlier emission, so
            // listeners do not pile up.
            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_clap_image_view)
                .setOnClickListener (
                    InitializeClapClickListener(
                        this
                    )
                )
            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_share_image_view)
                .setOnClickListener (
                    InitializeShareClickListener(
                        this
                    )
                )
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_by_text_view)
                .setOnClickListener (
                    InitializeProfileClickListener(
                        this
                    )
                )
            Helper.buttonEffect(fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_report_post_image_view))
            // The post counts as the user's own when authorId equals the USER_ID stored in default
            // shared preferences. Own posts show more-options and hide report; other posts get the
            // reverse.
            if (fragment.authorId != null && fragment.authorId == PreferenceManager.getDefaultSharedPreferences(
                    fragment.activity
                ).getString(Constants.USER_ID, "")
            ) {

                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_report_post_image_view)
                    .visibility = View.GONE
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_more_options_image_view)
                    .visibility = View.VISIBLE
            } else {
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_report_post_image_view)
                    .visibility = View.VISIBLE
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_more_options_image_view)
                    .visibility = View.GONE
            }
            // This check runs after the ownership test and overrides it. A null or empty authorId
            // hides both report and more-options, so neither action is offered.
            if (fragment.authorId.isNullOrEmpty()) {
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_report_post_image_view)
                    .visibility = View.GONE
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_more_options_image_view)
                    .visibility = View.GONE
            }
            // Listeners are attached even when the icons were just hidden. A GONE view receives no
            // taps, so the listeners only act while the icons are visible.
            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_report_post_image_view)
                .setOnClickListener(InitializeReportClickListener(this))
            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_more_options_image_view)
                .setOnClickListener(
                    InitializeMoreOptionsClickListener(
                        this
                    )
                )
            // Shows the count as copied above, not the listener's LongRef, so later changes made
            // through the listener are not reflected by this assignment.
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_total_saved_count_text_view).text =
                bookMarkCount.toString()
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_total_clap_count_text_view).text =
                model.extras!!.claps_count.toString()
            // Captured here for the URL branch, where it is passed to the web-view click listener.
            val title = model.extras!!.title
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_post_title_text_view).text =
                model.extras!!.title
            // Positive counts are shown as they are. Zero or a negative value both display 0; for
            // example, -1 shows 0.
            if (model.extras!!.comments_count > 0) {
                fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_total_comments_count_text_view).text =
                    model.extras!!.comments_count.toString()
            } else
                fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_total_comments_count_text_view).text =
                    0.toString()
            val commentsCount = model.extras!!.comments_count
            fragment.requireView().findViewById<LinearLayout>(R.id.fragment_post_details_comments_layout)
                .setOnClickListener (
                    InitializeCommentsClickListener(
                        this
                    )
                )

            // The category value is turned into a display name using the language code derived
            // from LANG_CODE in preferences (default "en") and the view model's category list.
            val category = model.extras!!.category
            fragment.requireView()
                .findViewById<TextView>(R.id.fragment_post_details_post_category_text_view).text =
                getCategoryNameFromSharedPreference(
                    category,
                    getLanguageCode(
                        PreferenceManager.getDefaultSharedPreferences(fragment.activity).getString(
                            Constants.LANG_CODE, "en"
                        )!!
                    ), fragment.postDetailsViewModel.listOfCategories
                )
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_description_text_view).text =
                model.extras!!.description

            // calculateTime converts the creation time into the relative text shown beside the
            // post.
            val time = model.extras!!.created_at
            val time_ago = fragment.calculateTime(time)
            fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_time_text_view).text = time_ago
            // The mute listener is attached for every post type, not only for audio or video.
            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_volume_control_image_view)
                .setOnClickListener (
                    InitializeMuteClickListener(
                        this
                    )
                )

            val imagePostUrl = Uri.Builder()
                .scheme("https")
                .authority("media-host.example")
                .appendPath("media")
                .appendPath(model.extras!!.media)
                .appendPath(model.extras!!._id)
                .appendQueryParameter("access_token", fragment.postDetailsViewModel.accessToken)

            val imageUri = imagePostUrl.build()

            // The type must match one of these strings exactly, including case. Each branch sets
            // the same group of media containers so that only the area for that type stays
            // visible.
            when (model.extras!!.type) {
                "AUDIO" -> {
                    // The field is given a fresh MediaPlayer, which gets the fragment as its
                    // completion listener before loadAudio runs.
                    fragment.mediaPlayer?.release()
                    fragment.mediaPlayer = MediaPlayer()
                    if (fragment.mediaPlayer != null) {
                        fragment.mediaPlayer!!.setOnCompletionListener(fragment)
                    }
                    // Hides the image, video and gallery areas along with the progress bar, so
                    // unlike VIDEO, no spinner is shown while audio loads.
                    fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_image_view).visibility =
                        View.GONE
                    fragment.requireView().findViewById<PlayerView>(R.id.fragment_post_details_player_view).visibility =
                        View.GONE
                    fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_player_view_relative_layout).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_view_pager_relative_layout).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                        View.VISIBLE
                    // The media URL built above is passed to loadAudio. The audio container is the
                    // only media view left visible.
                    fragment.loadAudio(imageUri.toString())
                }

                "IMAGE" -> {

                    // The audio container is hidden first, because an earlier AUDIO emission may
                    // have left it visible.
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                        View.GONE
                    // A null or empty multiple_media list means a single image: the plain image
                    // view and the spinner are shown, and the pager stays hidden.
                    if (model.extras!!.multiple_media.isNullOrEmpty()) {
                        fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_image_view).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar).visibility =
                            View.VISIBLE
                        fragment.requireView()
                            .findViewById<ConstraintLayout>(R.id.fragment_post_details_view_pager_relative_layout).visibility =
                            View.GONE

                        fragment.requireView().findViewById<PlayerView>(R.id.fragment_post_details_player_view).visibility =
                            View.GONE

                        fragment.requireView()
                            .findViewById<ConstraintLayout>(R.id.fragment_post_details_player_view_relative_layout).visibility =
                            View.GONE
                        // The same Uri built above is used as the thumbnail source.
                        fragment.setUpThumbnail(imageUri)
                    } else { // set up gallery
                        if (model.extras!!.multiple_media!!.isNotEmpty()) {
                            fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_image_view).visibility =
                                View.GONE
                            fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar).visibility =
                                View.VISIBLE
                            fragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.fragment_post_details_view_pager_relative_layout).visibility =
                                View.VISIBLE

                            fragment.requireView().findViewById<PlayerView>(R.id.fragment_post_details_player_view).visibility =
                                View.GONE

                            fragment.requireView()
                                .findViewById<ConstraintLayout>(R.id.fragment_post_details_player_view_relative_layout).visibility =
                                View.GONE
                            // Items are added in the order of multiple_media, so page i of the
                            // pager corresponds to entry i of the list.
                            var itemList = ArrayList<MediaInfoModel>()

                            for (item: ForYouPostMultipleMedia in model.extras!!.multiple_media!!) {
                                // Each page URL follows the single-media pattern but uses the
                                // item's media id and the fragment's postId.
                                val mediaUri = Uri.Builder()
                                    .scheme("https")
                                    .authority("media-host.example")
                                    .appendPath("media")
                                    .appendPath(item.media)
                                    .appendPath(fragment.postId)
                                    .appendQueryParameter(
                                        "access_token",
                                        fragment.postDetailsViewModel.accessToken
                                    )
                                // updateMediaInfo pairs the built URL with the item's own type to
                                // form the entry the gallery adapter shows.
                                val multiMediaItem = fragment.updateMediaInfo(
                                    mediaUri.build().toString(),
                                    item.type
                                )
                                itemList.add(multiMediaItem)
                            }

                            // context!! requires the fragment to be attached; a detached fragment
                            // throws here.
                            fragment.adapter = GalleryImageViewPagerAdapter(fragment.context!!, itemList)
                            fragment.requireView().findViewById<ViewPager>(R.id.fragment_post_details_view_pager).adapter = fragment.adapter
                            // setup slider dots
                            fragment.dotscount = fragment.adapter.count
                            // Creates one dot slot per adapter page. arrayOfNulls leaves every
                            // slot null until the loop below fills it, so three pages give three
                            // dots.
                            fragment.dots = arrayOfNulls(fragment.dotscount) // create array for dots ImageView

                            for (i in 0 until fragment.dotscount) {
                                fragment.dots!![i] = ImageView(fragment.context)
                               fragment.dots!![i]?.setImageDrawable(ContextCompat.getDrawable(fragment.context!!, R.drawable.non_active_dots))
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                // The margins are raw pixel values, 8 on the left and right, so
                                // the visible gap between dots changes with screen density.
                                params.setMargins(8, 0, 8, 0) // setting margin for dots
                                fragment.requireView().findViewById<LinearLayout>(R.id.fragment_post_details_slider_dots)
                                    .addView(fragment.dots!![i], params) // attaching to linear layout
                            }
                            // Marks the first page's dot active to match the pager's initial page;
                            // the other dots keep the inactive drawable.
                            fragment.dots!![0]?.setImageDrawable(ContextCompat.getDrawable(fragment.context!!, R.drawable.active_dot))
                            // The page-change listener is built with this observer.
                            fragment.requireView()
                                .findViewById<ViewPager>(R.id.fragment_post_details_view_pager)
                                .addOnPageChangeListener(InitializePageChangeListener(this ))

                        }
                    }
                }

                "VIDEO" -> {
                    // VIDEO shows the player, its container and the progress bar, and hides the
                    // image, gallery and audio areas.
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                        View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_image_view).visibility =
                        View.GONE
                    fragment.requireView().findViewById<PlayerView>(R.id.fragment_post_details_player_view).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_player_view_relative_layout).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_view_pager_relative_layout).visibility =
                        View.GONE
                    // The player is set up with the same media Uri built above.
                    fragment.setUpExoPlayer(imageUri)
                }

                "URL" -> {
                    // URL posts hide every media area; the post is reached only through its title.
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.view_audio_post_audio_player_relative_rl).visibility =
                        View.GONE
                    fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar).visibility =
                        View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_image_view).visibility =
                        View.GONE
                    fragment.requireView().findViewById<PlayerView>(R.id.fragment_post_details_player_view).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_player_view_relative_layout).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_view_pager_relative_layout).visibility =
                        View.GONE
                    // The title is tinted with tms_blue and made clickable, and its listener
                    // receives the title captured earlier.
                    fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_post_title_text_view)
                        .setTextColor(
                            ContextCompat.getColor(
                                fragment.requireView().context,
                                R.color.tms_blue
                            )
                        )
                    fragment.requireView().findViewById<TextView>(R.id.fragment_post_details_post_title_text_view)
                        .setOnClickListener (
                            InitializePlayInWebViewClickListener(
                                this,
                                title
                            )
                        )
                }
                else -> {
                    // Unknown types show the image view with the app launcher icon as a
                    // placeholder. Glide runs only when the fragment still has a context.
                    fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_image_view).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_view_pager_relative_layout).visibility =
                        View.GONE
                    fragment.requireView().findViewById<PlayerView>(R.id.fragment_post_details_player_view).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ConstraintLayout>(R.id.fragment_post_details_player_view_relative_layout).visibility =
                        View.GONE
                    fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar)?.visibility =
                        View.GONE
                    fragment.context?.let { context ->
                        run {
                            Glide.with(context).load(R.mipmap.ic_launcher)
                                .into(fragment.requireView().findViewById(R.id.fragment_post_details_image_view)
                                )
                        }
                    }
                }
            }
        } else {
            // Not-found path: the clap, save, share and more-options icons and the spinner are
            // hidden, but only while the fragment has a context.
            val context = fragment.context
            if (context != null) {
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_clap_image_view).visibility =
                    View.GONE
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_saved_post_image_view).visibility =
                    View.GONE
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_share_image_view).visibility =
                    View.GONE
                fragment.requireView().findViewById<ImageView>(R.id.fragment_post_details_more_options_image_view).visibility =
                    View.GONE
                fragment.requireView().findViewById<ProgressBar>(R.id.fragment_post_details_progress_bar).visibility =
                    View.GONE
                // The noSuchPost message is shown as a short toast, using the context checked
                // above.
                Toast.makeText(context, R.string.noSuchPost, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
