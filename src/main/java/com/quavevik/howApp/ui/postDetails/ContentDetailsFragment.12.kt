package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Shows a post's media in one of three layouts: a single image, a pager of images with slider
 * dots, or one video at a time with previous and next arrows.
 */
class ContentDetailsFragment : DaggerFragment(), SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener {

    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel

    lateinit var adapter: GalleryImageViewPagerAdapter
    /**
     * One dot per pager page. It stays null until setUpMultipleMedia runs and is rebuilt on every
     * call.
     */
    private var dots: Array<ImageView?>? = null
    /**
     * Used as the last path segment of each online media URL.
     */
    private var postId: String? = null

    /**
     * function to setup Single image view posts
     */
    private fun setUpSingleMedia(mediaUrl: Uri?, offlineImage: Boolean) {

        Log.i("weouiwewewe", "this is single media")
        // The image view and progress bar are shown while the pager and both player layouts are
        // hidden, so only the single image area is visible.
        requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
            View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
            View.GONE
        requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
            View.GONE

        setUpThumbnail(mediaUrl, offlineImage)

    }

    /**
     *  function to setup Multiple image view posts
     */
    private fun setUpMultipleMedia(
        listOfMedia: List<ForYouPostMultipleMedia>?,
        listOfOfflineMedia: List<String>?,
        fileType: String
    ) {

        // The image view is hidden and the pager container is shown. The player layouts stay
        // hidden.
        requireView().findViewById<AppCompatImageView>(R.id.fragment_content_details_image_view).visibility =
            View.GONE
        requireView().findViewById<ProgressBar>(R.id.fragment_content_details_progress_bar).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_view_pager_relative_layout).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.fragment_content_details_player_view_layout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.fragment_content_details_player_view_relative_layout).visibility =
            View.GONE

        var sliderDotsCount = 0
        val listOfMedia1 = arrayListOf<MediaInfoModel>()

        listOfMedia?.let { media ->
            if (media.isNotEmpty()) {
                media.forEach {
                    val uri =
                        Uri.Builder().scheme("https").authority("content.example")
                            .appendPath("media")
                            .appendPath(it.media).appendPath(postId)
                            .appendQueryParameter(
                                "access_token",
                                postDetailsViewModel.getAccessToken()
                            ).build()

                    val mediaObject = updateMediaInfo(uri.toString(), it.type)

                    Log.i("dfjskfs", mediaObject.toString())
                    // Duplicates are dropped using MediaInfoModel equality. Online items keep
                    // their order and come before offline ones.
                    if (!listOfMedia1.contains(mediaObject)) {
                        listOfMedia1.add(mediaObject)
                    }

                }
            }
        }


        listOfOfflineMedia?.let { media ->
            if (media.isNotEmpty()) {
                media.forEach {
                    // Every offline entry gets the same fileType, whatever its own file is.
                    val mediaObject = updateMediaInfo(it, fileType)

                    Log.i("dfjskfs", mediaObject.toString())
                    if (!listOfMedia1.contains(mediaObject)) {
                        listOfMedia1.add(mediaObject)
                    }

                }
            }
        }


        adapter = GalleryImageViewPagerAdapter(requireContext(), listOfMedia1)
        val mViewPager = requireView().findViewById<ViewPager>(R.id.fragment_content_details_view_pager)
        mViewPager.adapter = adapter

        // Clears dots left from an earlier call so they don't pile up.
        requireView().findViewById<LinearLayout>(R.id.fragment_content_details_slider_dots)
            .removeAllViews()

        // Taken from the adapter so the dot count always matches the page count.
        sliderDotsCount = adapter.count
        dots = arrayOfNulls(sliderDotsCount)


        for (i in 0 until sliderDotsCount) {
            dots!![i] = ImageView(requireContext())
            dots!![i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.non_active_dots
                )
            )
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // setMargins takes pixels, not dp.
            params.setMargins(8, 0, 8, 0)
            requireView().findViewById<LinearLayout>(R.id.fragment_content_details_slider_dots)
                .addView(dots!![i], params)
        }

        // The pager opens on page 0, so the first dot starts active.
        dots!![0]?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.active_dot
            )
        )

        val mPageListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {

                    // Resets every dot before highlighting the selected one, so exactly one dot is
                    // active at a time.
                    for (i in 0 until sliderDotsCount) {
                        dots!![i]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.non_active_dots
                            )
                        )
                    }
                    dots!![position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.active_dot
                        )
                    )
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        mViewPager.addOnPageChangeListener(mPageListener)

    }


    /**
     *  function to setup Multiple video view posts
     */
    private fun setUpMultipleVideo(
        mediaUri: Uri?,
        listOfMedia: List<ForYouPostMultipleMedia>?,
        listOfOfflineMedia: List<String>?,
        mediaFile: Boolean
    ) {
        // This index is captured by both arrow listeners below, so each click changes the same
        // position. It always starts at the first item.
        var count = 0
        // The chosen list bounds the next arrow. The other list is passed as null to
        // setUpExoPlayer, so only one source plays.
        val listOfMediaToPlay = if (mediaFile) listOfOfflineMedia else listOfMedia

        listOfMediaToPlay?.let {
            if (it.isNotEmpty()) {
                if (count == it.size) {
                    requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                        View.INVISIBLE
                }
            }
        }


        // Both arrows are shown here, which overrides the check above. The previous arrow is then
        // hidden again for the first item.
        requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
            View.VISIBLE
        requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
            View.VISIBLE



        // count is 0 here, so the previous arrow always starts hidden.
        if (count == 0) {
            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                View.INVISIBLE
        }

        if (mediaFile) {
            setUpExoPlayer(mediaUri, null, listOfOfflineMedia, count)
        } else {
            setUpExoPlayer(mediaUri, listOfMedia, null, count)
        }


        requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view)
            .setOnClickListener {

                view?.findViewById<ImageView>(R.id.fragment_content_details_next_image_view)?.visibility =
                    View.VISIBLE

                // Stops at 0. The previous arrow is hidden whenever the first item is showing.
                if (count != 0) {
                    count -= 1
                    if (count == 0) {
                        view?.findViewById<ImageView>(R.id.fragment_content_details_previous_image_view)?.visibility =
                            View.INVISIBLE
                    } else {

                        view?.findViewById<ImageView>(R.id.fragment_content_details_previous_image_view)?.visibility =
                            View.VISIBLE
                    }

                    if (mediaFile) {
                        setUpExoPlayer(mediaUri, null, listOfOfflineMedia, count)
                    } else {
                        setUpExoPlayer(mediaUri, listOfMedia, null, count)
                    }

                }

            }
        requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view)
            .setOnClickListener {

                if (listOfMediaToPlay != null) {
                    // Advances only while count is below size - 1, so count stays within
                    // 0..size-1. For 3 items the clicks go 0 → 1 → 2, and the next arrow hides on
                    // reaching 2.
                    if (listOfMediaToPlay.isNotEmpty() && count != listOfMediaToPlay.size - 1) {
                        count += 1

                        if (count == listOfMediaToPlay.size - 1) {
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                                View.INVISIBLE

                            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_next_image_view).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.fragment_content_details_previous_image_view).visibility =
                                View.VISIBLE
                        }


                        if (mediaFile) {
                            setUpExoPlayer(mediaUri, null, listOfOfflineMedia, count)
                        } else {
                            setUpExoPlayer(mediaUri, listOfMedia, null, count)
                        }
                    }
                }

            }

    }

}
