package com.quavevik.howApp.ui.createActivity

import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.adapters.ImageViewPagerAdapter
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.Constants
import com.google.android.exoplayer2.ui.PlayerView
import dagger.android.support.DaggerFragment

class CreateActivityFragment : DaggerFragment(), AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
        ItemTagAdapter.OnItemTagCallbacks,
        ItemThemeAdapter.ItemCallbacks, ItemCategoryAdapter.ItemCallbacks,
        ItemStepAdapter.OnItemCallback,
        ItemMaterialAdapter.OnItemCallback,
        AddItemAdapter.OnItemCallbacks,
        AddMaterialAdapter.OnItemCallbacks {

    // editing selected media
    private fun showSelectedMediaForEdit(selectedMedia: String, postId: String, mediaType: String?) {

        // This keeps the bare media id, not the built URL.
        selectedMediaUri = selectedMedia

        val selectedImage = Uri.Builder()
                .scheme("https")
                .authority("media-server.example")
                .appendPath("media")
                .appendPath(selectedMedia)
                .appendPath(postId)
        // The token is read from the default shared preferences on every call and sent as the
        // access_token query parameter, so it travels with the URL handed to the player and to
        // Glide.
        selectedImage
                .appendQueryParameter("access_token",
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, ""))

        val selectedUri: Uri = selectedImage.build()

        // requireView() throws IllegalStateException unless the fragment's view currently exists,
        // so this must run between view creation and destruction.
        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE
        // The edit path shows "add new media" and hides "add more media", the reverse of
        // showSingleMedia and showMultipleMedia.
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.GONE

        // A null mediaType, or one other than exactly "VIDEO" or "IMAGE" (the match is
        // case-sensitive), leaves type unchanged and only applies the visibility changes above.
        if (mediaType != null) {
            when {
                mediaType.equals("VIDEO") -> {
                    type = "VIDEO"
                    requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.VISIBLE
                    playVideo(selectedUri.toString())
                }
                mediaType.equals("IMAGE") -> {
                    type = "IMAGE"
                    requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.VISIBLE
                    // context!! throws if the fragment is no longer attached.
                    Glide.with(context!!)
                            .load(selectedUri)
                            .into(requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view))
                    // Only the image branch hides the pager layout; the video branch leaves it as
                    // it was.
                    requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
                }
            }
        }


    }

    // editing multiple media
    private fun showSelectedMultipleMediaForEdit(multipleMedia: List<ForYouPostMultipleMedia>, postId: String) {
        val selectedUris: MutableList<Uri> = ArrayList()
        for (media in multipleMedia) {
            // The stored list grows across calls and skips items already equal to one in it. The
            // URL list below is built from every input item, including duplicates.
            if (!selectedMultipleMediaUri.contains(media)) {
                selectedMultipleMediaUri.add(media)
            }
            val photoUri = Uri.Builder()
                    .scheme("https")
                    .authority("media-server.example")
                    .appendPath("media")
                    .appendPath(media.media)
                    .appendPath(postId)
            photoUri
                    .appendQueryParameter("access_token",
                            PreferenceManager.getDefaultSharedPreferences(activity).getString(Constants.ACCESS_TOKEN, ""))

            val selectedUri: Uri = photoUri.build()
            selectedUris.add(selectedUri)
        }

        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE

        // The adapter is replaced on each call and shows only this call's items, not everything
        // gathered in selectedMultipleMediaUri.
        imageViewPagerAdapter = ImageViewPagerAdapter(context!!,
                selectedUris)
        requireView().findViewById<ViewPager>(R.id.create_activity_view_one_selected_image_view_pager).adapter = imageViewPagerAdapter

        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.GONE

    }

    /*
     * Time for Preparation
     */

    private var preparingHour = 0
    private var preparingMinute = 0
    private var totalPreparingTime = 0

    private fun totalPreparingTime() {

        // Converts to whole minutes, e.g. 1 hour and 25 minutes gives 60 + 25 = 85.
        totalPreparingTime = (preparingHour * 60) + preparingMinute
        val time = totalPreparingTime

        // Renders with no space, e.g. 85 becomes "85min".
        val update = "" + time + "min"
        val displayPreparingTime = requireView().findViewById<TextView>(R.id.create_activity_view_text_prep_time_text_view)
        displayPreparingTime.text = update

    }

    /*
     * Time for Playing
     */

    private var playingHour = 0
    private var playingMinute = 0
    private var totalPlayingTime = 0

    private fun totalPlayingTime() {
        // Same conversion as preparation time, e.g. 2 hours and 5 minutes gives 125, shown as
        // "125min".
        totalPlayingTime = (playingHour * 60) + playingMinute
        val time = totalPlayingTime

        val update = "" + time + "min"
        requireView().findViewById<TextView>(R.id.create_activity_view_text_play_time_text_view).text = update

    }

    private var media: MediaInfoModel? = null
    private var type: String? = null
    private var i: Int = 0
    private var listOfMedia: MutableList<MediaInfoModel> = ArrayList()
    lateinit var viewPagerAdapter: GalleryImageViewPagerAdapter
    lateinit var imageViewPagerAdapter: ImageViewPagerAdapter
    private var selectedMultipleMediaUri: MutableList<ForYouPostMultipleMedia> = ArrayList()

    private var selectedMediaUri: String? = null

    private fun showSingleMedia(mediaInfoModel: MediaInfoModel) {
        media = mediaInfoModel
        // If fileType is neither "VIDEO" nor "IMAGE", media and type are still stored, but the
        // player and image views keep their previous visibility.
        type = mediaInfoModel.fileType

        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.VISIBLE


        when {
            mediaInfoModel.fileType.equals("VIDEO") -> {
                requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.VISIBLE
                playVideo(mediaInfoModel.filePath)
            }
            mediaInfoModel.fileType.equals("IMAGE") -> {
                requireView().findViewById<PlayerView>(R.id.create_activity_view_one_video_player_view).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.VISIBLE

                Glide.with(context!!)
                        .load(mediaInfoModel.filePath)
                        .into(requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view))
                requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
            }
        }


    }


    private fun showMultipleMedia(mediaInfoModel: List<MediaInfoModel>) {
        // Cleared so an earlier single selection does not outlive a switch to multiple media.
        media = null
        for (i in mediaInfoModel.indices) {
            // listOfMedia accumulates across calls without duplicates, while the pager below shows
            // only this call's list.
            if (!listOfMedia.contains(mediaInfoModel[i])) {
                listOfMedia.add(mediaInfoModel[i])
            }
            // After the loop, type holds the last item's fileType. An empty list leaves it
            // unchanged.
            type = mediaInfoModel[i].fileType

        }

        requireView().findViewById<RelativeLayout>(R.id.create_activity_view_one_upload_photo_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_image_view_linear_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_new_media_text_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.create_activity_view_one_add_more_media_text_view).visibility = View.VISIBLE

        viewPagerAdapter = GalleryImageViewPagerAdapter(context!!, mediaInfoModel)
        requireView().findViewById<ViewPager>(R.id.create_activity_view_one_selected_image_view_pager).adapter = viewPagerAdapter
        requireView().findViewById<LinearLayout>(R.id.create_activity_view_one_viewPager_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.create_activity_view_one_selected_image_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.create_activity_view_one_player_view_relative_layout).visibility = View.GONE
    }


}
